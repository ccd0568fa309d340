/*
 * Closes the dialog whose negative button was pressed; the stored fragment is not used by the
 * click.
 */
package telnelor.fragments;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final ItemDetailFragment fragment;

    CancelClickListener(ItemDetailFragment itemDetailFragment) {
        this.fragment = itemDetailFragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
