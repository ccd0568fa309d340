/*
 * Touch handler for the category fragment. It hides that fragment's menu item on any touch and
 * returns false so the touched view still handles the event.
 */
package telnelor.fragments;

import android.view.MotionEvent;
import android.view.View;

class CategoryGridTouchListener implements View.OnTouchListener {
    final CategoryFragment fragment;

    CategoryGridTouchListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.fragment.menuItem.setVisibility(View.GONE);
        return false;
    }
}
