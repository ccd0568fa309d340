package telnelor.fragments;

import android.view.View;

import telnelor.model.Settings;

/**
 * Switches the enabled flag of the allItems entry whose index is stored in the clicked checkbox's
 * tag.
 */
class CartPageCheckBoxListener implements View.OnClickListener
{
    final CartPageLoadTask loader;
    
    CartPageCheckBoxListener(final CartPageLoadTask task) {
        this.loader = task;
    }
    
    @Override
    public void onClick(final View view) {
        // The tag is the itemCount value that CartPageLoadTask stored, so it has to be a valid index
        // into allItems.
        final int index = Integer.parseInt(view.getTag().toString());
        // Every allItems entry must be a Settings, and a tag outside the list's range throws
        // IndexOutOfBoundsException.
        final Settings in_cart = (Settings)this.loader.fragment.allItems.get(index);
        // Only the stored flag flips here; the checkbox has already changed its own checked state.
        if (in_cart.isEnabled()) {
            in_cart.setEnabled(false);
            in_cart.getSubtitle();
        }
        else {
            in_cart.setEnabled(true);
        }
    }
}
