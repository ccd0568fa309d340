/*
 * Touch handler set on the quote form's name field. Each touch hides the menu item, search field
 * and search close icon and shows the icon name label.
 */
package telnelor.fragments;

import android.view.MotionEvent;
import android.view.View;

class NameFieldTouchListener implements View.OnTouchListener {
    final RequestQuoteFragment fragment;

    NameFieldTouchListener(RequestQuoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.fragment.menuItem.setVisibility(View.GONE);
        this.fragment.iconName.setVisibility(View.VISIBLE);
        this.fragment.searchField.setVisibility(View.GONE);
        this.fragment.searchClose.setVisibility(View.GONE);
        // False lets the field still take focus and show its suggestions.
        return false;
    }
}
