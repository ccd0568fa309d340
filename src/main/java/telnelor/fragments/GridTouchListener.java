/*
 * Hides the item list fragment's menu layout whenever its grid is touched, and returns false so
 * scrolling and item clicks still go ahead.
 */
package telnelor.fragments;

import android.view.MotionEvent;
import android.view.View;

class GridTouchListener implements View.OnTouchListener {
	final ItemListFragment owner;

	GridTouchListener(ItemListFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.menuLayout.setVisibility(View.GONE);
		return false;
	}
}
