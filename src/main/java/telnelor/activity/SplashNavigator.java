/*
 * Runnable that leaves the splash screen: it starts NewMainActivity and finishes SplashActivity so
 * Back does not return to it.
 */
package telnelor.activity;

import android.content.Intent;

class SplashNavigator implements Runnable {
	
	final SplashActivity activity;

	SplashNavigator(SplashActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent mainIntent = new Intent(this.activity, NewMainActivity.class);
		this.activity.startActivity(mainIntent);
		this.activity.finish();
	}

}
