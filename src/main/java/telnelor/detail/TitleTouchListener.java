/*
 * Touch handler for InfoFragment's titleView: hides menuItem, searchEdit and searchClose, shows
 * iconName, and returns false so the touch still reaches the view's other handling.
 */
package telnelor.detail;

import android.view.MotionEvent;
import android.view.View;

class TitleTouchListener implements View.OnTouchListener {
	final InfoFragment owner;
	TitleTouchListener(InfoFragment owner) {
		this.owner=owner;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.menuItem.setVisibility(View.GONE);
		owner.iconName.setVisibility(View.VISIBLE);
		owner.searchEdit.setVisibility(View.GONE);
		owner.searchClose.setVisibility(View.GONE);
		return false;
	}
}
