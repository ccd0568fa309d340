/*
 * Touch handler on the popup image: the first touch event of any kind closes the dialog, and
 * returning false leaves the event unconsumed.
 */
package telnelor.adapters;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
	
	final ImageClickListener parent;
	private final Dialog popup;

	PopupTouchListener(ImageClickListener parent,Dialog popup){
		this.parent = parent;
		this.popup = popup;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {

    this.popup.dismiss();

			return false;
	}

}
