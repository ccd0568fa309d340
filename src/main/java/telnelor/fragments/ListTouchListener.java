/*
 * Hides the item list fragment's menu layout whenever its list is touched, and returns false so
 * scrolling and item clicks still work.
 */
package telnelor.fragments;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements View.OnTouchListener {
	final ItemListFragment owner;

	ListTouchListener(ItemListFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.menuLayout.setVisibility(View.GONE);
		return false;
	}
}
