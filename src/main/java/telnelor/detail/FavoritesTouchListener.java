/*
 * Hides the favorites fragment's menu on every touch of its root view and returns true, which
 * consumes the event so the view's own touch handling does not run.
 */
package telnelor.detail;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class FavoritesTouchListener implements OnTouchListener {
    final FavoritesFragment owner;

    FavoritesTouchListener(FavoritesFragment owner) {
        this.owner = owner;
    }

    @Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.menuItem.setVisibility(View.GONE);
		 return true;
	}

}
