/*
 * Closes the zoom popup on the first touch of any kind on its image. It returns false, leaving the
 * event unconsumed; the dialog comes from ImageZoomClickListener, which created it.
 */
package telnelor.detail;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

class ZoomTouchListener implements View.OnTouchListener {

    final ImageZoomClickListener owner;

    private final Dialog dialog;

    ZoomTouchListener(ImageZoomClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        dialog.dismiss();
        return false;

    }
}
