/*
 * Hides the owning category fragment's menu item on any touch, and returns false so the touched
 * view still handles the event as usual.
 */
package telnelor.fragments;

import android.view.MotionEvent;
import android.view.View;

class CategoryListTouchListener implements View.OnTouchListener {
	final CategoryFragment owner;

	CategoryListTouchListener(CategoryFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.menuItem.setVisibility(View.GONE);
		return false;
	}
}
