/*
 * Click handler for a dialog opened by the order preview fragment. It dismisses the dialog first
 * and then asks the fragment to hide the soft keyboard.
 */
package telnelor.fragments;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final OrderPreviewFragment cart;
    private final Dialog dialog;

    CancelDialogClickListener(OrderPreviewFragment cart, Dialog dialog) {
        this.cart = cart;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.cart.hideKeyboard();
    }
}
