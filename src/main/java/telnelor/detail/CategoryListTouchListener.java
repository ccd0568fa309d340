/*
 * Hides the owner's menu on every touch of the category list and returns false, so scrolling and
 * item clicks still happen.
 */
package telnelor.detail;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class CategoryListTouchListener implements OnTouchListener {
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
