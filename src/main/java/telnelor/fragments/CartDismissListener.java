/*
 * Dismiss listener that hides the soft keyboard through the order preview fragment whenever its
 * dialog closes, whatever caused the dismissal.
 */
package telnelor.fragments;

import android.content.DialogInterface;

class CartDismissListener implements DialogInterface.OnDismissListener {
    final OrderPreviewFragment cart;

    CartDismissListener(OrderPreviewFragment cart) {
        this.cart = cart;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.cart.hideKeyboard();
    }
}
