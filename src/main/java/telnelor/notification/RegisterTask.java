/*
 * Runs MyGcmRegister's registration off the main thread: it gets a GCM id, posts it to the server,
 * and stores it locally. Then, on the main thread, it starts Gcmserver and finishes the activity.
 */
package telnelor.notification;

import android.content.Intent;
import android.os.AsyncTask;

import java.io.IOException;

class RegisterTask extends AsyncTask {
	final MyGcmRegister activity;

	RegisterTask(MyGcmRegister activity) {
		this.activity = activity;
	}

	protected String registerWithGcm(Object... params) {
		String msg = "";
		try { 
			if (activity.gcm == null)
				activity.gcm = com.google.android.gms.gcm.GoogleCloudMessaging
						.getInstance(MyGcmRegister.appContext);
			// Registration ID
			MyGcmRegister.registrationId = activity.gcm.register(activity.senderId);
			// Store the registration user ID in the application's shared
			// preferences
			msg = "Device registered, registration ID=" + MyGcmRegister.registrationId;
			
			// The server post runs before the local store, so if it throws, nothing is saved and
			// the next launch registers again.
			activity.registerDeviceWithServer();
			activity.storeRegistrationId(MyGcmRegister.appContext,
					MyGcmRegister.registrationId);
		} catch (IOException ex) {
			msg = "Error :" + ex.getMessage();
		}
		return msg;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return registerWithGcm(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		// This runs whether registration succeeded or failed; the result message is ignored.
		super.onPostExecute(result);
		Intent intent = new Intent(activity,
				Gcmserver.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
