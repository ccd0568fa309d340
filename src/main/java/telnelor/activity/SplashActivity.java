/*
 * Splash screen that shows a title-less layout, then after splashDelayMS (1000 ms) runs a
 * SplashNavigator on a Handler created on the main thread.
 */
package telnelor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.handybuzz.cosmotricycleindustries.R;

public class SplashActivity extends Activity {

	private static int splashDelayMS =1000 ; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Hide the title bar on the splash page 
		 super.onCreate(savedInstanceState);
		  requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splashlayout);
		// The navigator receives this activity.
		new Handler().postDelayed(new SplashNavigator(SplashActivity.this), splashDelayMS) ; 		
	}

}
