/*
 * Click handler for the preferences checkbox. It first stores the new checked state through
 * onToggleClicked and then hides the menu item, search field and search close icon and shows the
 * icon name label.
 */
package telnelor.fragments;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final PreferencesFragment fragment;

    ToggleClickListener(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onToggleClicked(view);
        this.fragment.menuItem.setVisibility(View.GONE);
        this.fragment.iconName.setVisibility(View.VISIBLE);
        this.fragment.searchField.setVisibility(View.GONE);
        this.fragment.searchClose.setVisibility(View.GONE);
    }
}
