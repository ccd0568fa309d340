/*
 * Receives the zoom popup's dismiss event; onDismiss does nothing, so closing the popup leaves the
 * detail screen as it was.
 */
package telnelor.detail;

import android.content.DialogInterface;

class ZoomDismissListener implements DialogInterface.OnDismissListener {

    final ImageZoomClickListener owner;

    ZoomDismissListener(ImageZoomClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
    }
}
