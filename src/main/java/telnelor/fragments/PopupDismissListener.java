/*
 * Receives the dismissal of the image popup and does nothing; the owning listener is only stored.
 */
package telnelor.fragments;

import android.content.DialogInterface;

class PopupDismissListener implements DialogInterface.OnDismissListener {
    final ImagePopupListener listener;

    PopupDismissListener(ImagePopupListener imagePopupListener) {
        this.listener = imagePopupListener;
    }

    public void onDismiss(DialogInterface dialog) {
    }
}
