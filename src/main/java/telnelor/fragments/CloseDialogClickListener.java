/*
 * Click handler that dismisses the given dialog and then hides the soft keyboard through the order
 * preview fragment. It does the same steps, in the same order, as the cancel handler.
 */
package telnelor.fragments;

import android.app.Dialog;
import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    final OrderPreviewFragment cart;
    private final Dialog dialog;

    CloseDialogClickListener(OrderPreviewFragment cart, Dialog dialog) {
        this.cart = cart;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        cart.hideKeyboard();
    }
}
