/*
 * Hides the map fragment's menu when its root view is touched, and returns true to consume the
 * touch.
 */
package telnelor.fragments;

import android.view.MotionEvent;
import android.view.View;

class MapRootTouchListener implements View.OnTouchListener {
	final MapFragment owner;

	MapRootTouchListener(MapFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.menuLayout.setVisibility(View.GONE);
		return true;
	}
}
