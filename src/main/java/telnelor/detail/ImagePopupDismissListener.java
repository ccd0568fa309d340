/*
 * Receives the image popup's dismissal and does nothing with it; it only keeps a reference to the
 * listener that opened the popup.
 */
package telnelor.detail;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

class ImagePopupDismissListener implements OnDismissListener {
	
	final ImagePopupClickListener imageListener;
	
	ImagePopupDismissListener(ImagePopupClickListener imageListener) {
		this.imageListener = imageListener;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

	}

}
