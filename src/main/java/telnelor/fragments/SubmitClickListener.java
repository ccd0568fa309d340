/*
 * Submit handler for an order preview dialog. It passes the name, e-mail and message to the cart's
 * validateAndSubmit and acts only on a true result: it dismisses the dialog and replaces the frame
 * container with the category grid.
 */
package telnelor.fragments;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.handybuzz.cosmotricycleindustries.R;

class SubmitClickListener implements View.OnClickListener {
    final OrderPreviewFragment cart;
    private final String name;
    private final String email;
    private final String message;
    private final Dialog dialog;

    SubmitClickListener(OrderPreviewFragment cart, String name, String email, String message, Dialog dialog) {
        this.cart = cart;
        this.name = name;
        this.email = email;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Uses the strings given to the constructor, not whatever the dialog fields hold when the
        // button is clicked.
        boolean ok = this.cart.validateAndSubmit(this.name, this.email, this.message);
        if (ok) {
            this.dialog.dismiss();
            Fragment fTrans = new CategoryFragment("gridview");
            FragmentTransaction mFragmentTransaction = this.cart.getActivity().getSupportFragmentManager().beginTransaction();
            mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            mFragmentTransaction.replace(R.id.frameLayout, fTrans);
            // Unlike showFragment in the quote form, this transaction is added to the back stack,
            // so Back can return to the previous screen.
            mFragmentTransaction.addToBackStack(null);
            mFragmentTransaction.commit();
        }
    }
}
