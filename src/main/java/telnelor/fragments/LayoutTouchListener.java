/*
 * Touch handler set on the quote form's background layout. Any touch there hides the menu item,
 * search field and search close icon and shows the icon name label.
 */
package telnelor.fragments;

import android.view.MotionEvent;
import android.view.View;

class LayoutTouchListener implements View.OnTouchListener {
    final RequestQuoteFragment fragment;

    LayoutTouchListener(RequestQuoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.fragment.menuItem.setVisibility(View.GONE);
        this.fragment.iconName.setVisibility(View.VISIBLE);
        this.fragment.searchField.setVisibility(View.GONE);
        this.fragment.searchClose.setVisibility(View.GONE);
        // False leaves the event to the layout's normal handling.
        return false;
    }
}
