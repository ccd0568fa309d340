/*
 * On any touch of the info image, hides the host menu and search views and shows the icon name.
 */
package telnelor.fragments;

import android.view.MotionEvent;
import android.view.View;

class InfoImageTouchListener implements View.OnTouchListener {

	final InfoFragment fragment;
	InfoImageTouchListener(InfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		fragment.menuItem.setVisibility(View.GONE);
		fragment.iconName.setVisibility(View.VISIBLE);
		fragment.searchEdit.setVisibility(View.GONE);
		fragment.searchClose.setVisibility(View.GONE);
		// Returns false so the view's own touch handling still runs.
		return false;
	}
}
