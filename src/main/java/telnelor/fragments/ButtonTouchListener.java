/*
 * Touch handler for the quote form's send button. On every touch it hides the menu item, search
 * field and search close icon and shows the icon name label.
 */
package telnelor.fragments;

import android.view.MotionEvent;
import android.view.View;

class ButtonTouchListener implements View.OnTouchListener {
    final RequestQuoteFragment fragment;

    ButtonTouchListener(RequestQuoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.fragment.menuItem.setVisibility(View.GONE);
        this.fragment.iconName.setVisibility(View.VISIBLE);
        this.fragment.searchField.setVisibility(View.GONE);
        this.fragment.searchClose.setVisibility(View.GONE);
        // Returning false leaves the touch unconsumed, so the button still gets its click and
        // SendQuoteClickListener runs.
        return false;
    }
}
