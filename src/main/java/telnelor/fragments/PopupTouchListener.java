/*
 * Dismisses the image popup on any touch of its image.
 */
package telnelor.fragments;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
    private final Dialog dialog;
    final ImagePopupListener listener;

    PopupTouchListener(ImagePopupListener imagePopupListener, Dialog dialog) {
        this.listener = imagePopupListener;
        this.dialog = dialog;
    }

    public boolean onTouch(View view, MotionEvent event) {
        this.dialog.dismiss();
        // Returning false leaves the event unconsumed, so other handlers still receive it.
        return false;
    }
}
