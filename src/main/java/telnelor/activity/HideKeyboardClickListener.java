/*
 * Click handler for a LoginActivity: on any click it closes the soft keyboard of the focused
 * window, then asks the activity to validate its form.
 */
package telnelor.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardClickListener implements View.OnClickListener {
	final LoginActivity activity ; 
	
	HideKeyboardClickListener(LoginActivity activity ) {
		this.activity = activity ; 
		
	}

	@Override
	public void onClick(View v) {
		    // Hide the keyboard 
			InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),0);
			activity.validateForm() ; 
	}

}
