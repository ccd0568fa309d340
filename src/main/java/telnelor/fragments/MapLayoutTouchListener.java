/*
 * Hides the map fragment's menu when its content layout is touched, and returns true so the touch
 * is consumed there.
 */
package telnelor.fragments;

import android.view.MotionEvent;
import android.view.View;

class MapLayoutTouchListener implements View.OnTouchListener {
	final MapFragment owner;

	MapLayoutTouchListener(MapFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.menuLayout.setVisibility(View.GONE);
		return true;
	}
}
