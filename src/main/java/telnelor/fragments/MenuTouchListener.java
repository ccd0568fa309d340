/*
 * On any touch of the favourites content frame, removes the host menu from layout and consumes the
 * touch.
 */
package telnelor.fragments;

import android.view.MotionEvent;
import android.view.View;

class MenuTouchListener implements View.OnTouchListener {

	final FavouriteItemsFragment fragment;
	MenuTouchListener(FavouriteItemsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		fragment.menuItem.setVisibility(View.GONE);
		return true;
	}
}
