/*
 * On any touch of the favourites root view, makes the host menu invisible and consumes the touch.
 */
package telnelor.fragments;

import android.view.MotionEvent;
import android.view.View;

class MainTouchListener implements View.OnTouchListener {

	final FavouriteItemsFragment fragment;
	MainTouchListener(FavouriteItemsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		fragment.menuItem.setVisibility(View.INVISIBLE);
		return true;
	}
}
