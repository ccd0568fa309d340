package telnelor.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import telnelor.activity.NewMainActivity;

/** Shown once push registration is over: brings the main screen back to the front. */
public class Gcmserver extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this, NewMainActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses a running NewMainActivity and closes the activities
		// above it, instead of starting a second copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}

}
