package telnelor.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import telnelor.activity.NewMainActivity;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Entry activity for push setup. It checks Play Services, reuses a stored registration id if it
 * was saved under the current app version, and otherwise registers in the background before moving
 * on.
 */
public class MyGcmRegister extends Activity {

	GoogleCloudMessaging gcm;
	public static String registrationId;
	String senderId="YOUR_GCM_SENDER_ID";
	AtomicInteger counter = new AtomicInteger();
	/**
	 * Set in onCreate. getTelephonyDeviceId and RegisterTask read it, so they need onCreate to
	 * have run first.
	 */
	public static Context appContext;

	public static String getRegistrationId() {
		return registrationId;
	}
	 
	/**
	 * Gets the current registration id for application on GCM service, if there
	 * is one.
	 * <p>
	 * If result is empty, the app needs to register.
	 * 
	 * @return registration id, or empty string if none is stored or the app
	 *         version changed.
	 */
	private String getStoredRegistrationId(Context context) {
		final SharedPreferences prefs = getGcmPreferences(context);
		// A missing key and a stored empty string are both treated as "not registered".
		String registrationId = prefs.getString(PROPERTY_REG_ID, "");
		if (registrationId.isEmpty()) {
			Log.i(TAG, "Registration not found.");
			return "";
		}
		// Check if app was updated; if so, it must clear the registration ID
		// since the existing regID is not guaranteed to work with the new
		// app version.
		int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION,
				Integer.MIN_VALUE);
		int currentVersion = getAppVersion(context);
		// A missing version reads as Integer.MIN_VALUE, so an id saved without a version counts as
		// a version change.
		if (registeredVersion != currentVersion) {
			Log.i(TAG, "App version changed.");
			return "";
		}
		return registrationId;
	}

	/**
	 * Stores the registration id and app versionCode in the
	 * application's {@code SharedPreferences}.
	 * 
	 * @param context
	 *            application's context.
	 * @param regId
	 *            registration id
	 */
	final void storeRegistrationId(Context context, String regId) {
		final SharedPreferences prefs = getGcmPreferences(context);
		int appVersion = getAppVersion(context);
		Log.i(TAG, "Saving regId on app version " + appVersion);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PROPERTY_REG_ID, regId);
		editor.putInt(PROPERTY_APP_VERSION, appVersion);
		// The id and the versionCode are written in one synchronous commit, so they stay paired
		// for the check in getStoredRegistrationId.
		editor.commit();
	}
	private SharedPreferences getGcmPreferences(Context context) {
		// This uses the activity's own preferences and ignores the context argument. The file is
		// named after this class, so it is separate from the receiver's "c2dmPref" store.
		return getSharedPreferences(MyGcmRegister.class.getSimpleName(),
				Context.MODE_PRIVATE);
	}

	/**
	 * Check the device to make sure it has the Google Play Services APK. If it
	 * doesn't, display a dialog that allows users to download the APK from the
	 * Google Play Store or enable it in the device's system settings.
	 */
	private boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		// 0 means Google Play Services are available
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				// For a recoverable error, the dialog is shown and the activity stays open.
				// Otherwise the activity finishes. Both paths return false.
				GooglePlayServicesUtil.getErrorDialog(resultCode, this,
						PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				Log.i(TAG, "This device is not supported.");
				finish();
			}
			return false;
		}
		return true;
	}

	/**
	 * @return Application's version code from the {@code PackageManager}.
	 */

	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// should never happen
			throw new RuntimeException("Could not get package name: " + e);
		}
	}
	/**
	 * Registers the application with GCM servers asynchronously.
	 * <p>
	 * Stores the registration ID and app versionCode in the application's
	 * shared preferences.
	 */
	private void registerInBackground() {
		// The network work runs on the AsyncTask worker thread. When it completes, RegisterTask
		// stores the id and finishes this activity.
		new RegisterTask(this)
				.execute();
	} 
	
	/**
	 * Posts the GCM registration id, telephony device id, device type and a fixed customer id as
	 * form fields. IOException is logged and then rethrown so the caller can skip storing the id.
	 */
	final void registerDeviceWithServer() throws IOException {
	    final HttpClient httpclient = new DefaultHttpClient();
	    final HttpPost httppost = new HttpPost("https://www.push-backend.example/webservice/register.php");
	    
	    try {
	        // Add your data
	        final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
	        nameValuePairs.add(new BasicNameValuePair("device_token_id", MyGcmRegister.registrationId));
	        nameValuePairs.add(new BasicNameValuePair("device_id", getTelephonyDeviceId()));
	        nameValuePairs.add(new BasicNameValuePair("device_type", "android"));
	        nameValuePairs.add(new BasicNameValuePair("customerid", "101"));
	        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	        
	        // Execute HTTP Post Request
	        final HttpResponse response = httpclient.execute(httppost);
	        
	        final InputStreamReader isr = new InputStreamReader(response.getEntity().getContent());
	        BufferedReader rd = new BufferedReader(isr);
	        String line = null;
	        // The response body is only logged. Nothing returned depends on it.
	        while((line = rd.readLine()) != null) {
	           Log.e("HttpResponse", line);

	           Log.i("GCM response",line.substring(0));
	          }

	        
	    } catch (final IOException e) {
	    	e.printStackTrace();
	    	throw e;
	    } finally {
	    	// Runs on both success and failure, so connections are always released.
	    	httpclient.getConnectionManager().shutdown();
	    }
	}

	@SuppressWarnings("deprecation")
	private static String getTelephonyDeviceId() {
		TelephonyManager telephonyManager;

		// appContext must already be set by onCreate. getDeviceId needs the READ_PHONE_STATE
		// permission.
		telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);

		return telephonyManager.getDeviceId();


		}
	final static String PROPERTY_REG_ID = "registration_id";
	private final static String PROPERTY_APP_VERSION = "appVersion";
	private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	private final static String TAG="GCMDemo";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application context is kept so static helpers and the background task do not depend
		// on this activity instance.
		appContext=getApplicationContext();
		if (checkPlayServices()) {
			// Here I get the user stored GCM registration ID
			gcm = GoogleCloudMessaging.getInstance(this);
			// An empty result covers both "never registered" and "app updated since registering".
			registrationId = getStoredRegistrationId(appContext);
			// Register the app for GCM if there's no user registered GCM ID
			if (registrationId.isEmpty())
				registerInBackground();
			else {
				// Open the next activity
				Intent intent = new Intent(this, NewMainActivity.class);
				startActivity(intent); 
				// Finishing means Back does not return to this screen.
				finish();
			}
		} else
			Log.i(TAG, "No valid Google Play Services APK found.");
		

	}

}
