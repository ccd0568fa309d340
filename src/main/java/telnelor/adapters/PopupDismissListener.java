/*
 * Dismiss callback for the image popup; it holds the ImageClickListener that opened the popup and
 * does nothing when the popup closes.
 */
package telnelor.adapters;

import android.content.DialogInterface;

class PopupDismissListener implements DialogInterface.OnDismissListener {
	final ImageClickListener parent;
	
	PopupDismissListener(ImageClickListener parent){
		this.parent = parent;
	}
	
	 @Override

     public void onDismiss(DialogInterface arg0) {

     }
}
