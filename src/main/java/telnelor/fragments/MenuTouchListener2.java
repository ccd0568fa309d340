package telnelor.fragments;

import android.view.MotionEvent;
import android.view.View;

class MenuTouchListener2 implements View.OnTouchListener {
	final CategoryFragment owner;

	MenuTouchListener2(CategoryFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false only hides the menu and leaves the touch for normal handling.
		owner.menuItem.setVisibility(View.GONE);
		return false;
	}
}
