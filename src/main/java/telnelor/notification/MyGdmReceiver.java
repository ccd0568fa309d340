/*
 * Handles two broadcast actions: registration results, which are logged and on success saved, and
 * incoming messages, which are shown to the user. onReceive stores the context and builds a fresh
 * Preferences before dispatching, so handleMessage relies on the context field set there. Messages
 * are shown as a toast and as a status-bar notification that opens NewMainActivity, but only when
 * settings.getFlag("toggle_button") returns false.
 */
package telnelor.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.handybuzz.cosmotricycleindustries.R;

import java.util.Calendar;

import telnelor.activity.NewMainActivity;
import telnelor.model.Preferences;

public class MyGdmReceiver extends BroadcastReceiver {
	private Context context;
	private static String prefsName="c2dmPref";
	private static String registrationKeyName="registrationKey";
	Preferences settings;
	static String lastRegistrationId=null;

	private void handleMessage(Context context, Intent intent) {
		// onReceive only calls this for the RECEIVE action, so this check always passes on that
		// path; the "message" extra may still be absent and give a null title.
		if (intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE")) {
			String title = intent.getStringExtra("message");
	        Toast.makeText(context, title, Toast.LENGTH_SHORT).show();
			 showNotification(this.context, title);
		}
	}
	private static void showNotification(Context context,String title) {
		long when = System.currentTimeMillis();
		NotificationManager mNotificationManager=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification=new Notification(R.drawable.app_icon,title,when);
		String text= context.getString(R.string.app_name); 
		Intent notifyIntent = new Intent(context, NewMainActivity.class);
		// With both flags, tapping the notification brings an existing NewMainActivity to the
		// front instead of stacking a new copy.
		notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notifyIntent, 0);
		notification.setLatestEventInfo(context, text, title, contentIntent);
		notification.flags|=Notification.FLAG_AUTO_CANCEL;
		
		Calendar cal = Calendar.getInstance();
        // The current second, 0 to 59, is the notification id, so a message at 12:00:15 and
        // another at 12:01:15 both get id 15 and the second replaces the first.
        int seconds = cal.get(Calendar.SECOND);
        notification.defaults|= Notification.DEFAULT_SOUND;
           
        notification.defaults|=Notification.DEFAULT_VIBRATE;
		mNotificationManager.notify(seconds, notification);
		
	}
	private void handleRegistrationResult(Context context, Intent intent){
		String registration = intent.getStringExtra("registration_id"); 
    	// Errors are checked first, so an intent that carries both an error and a registration id
    	// counts as a failure.
    	if (intent.getStringExtra("error") != null) {
			// Registration failed
    		Log.d("c2dm","registration failed"); 
			String error = intent.getStringExtra("error");
			if("SERVICE_NOT_AVAILABLE".equals(error)){
				Log.d("c2dm","SERVICE_NOT_AVAILABLE"); 
			}else if("ACCOUNT_MISSING".equals(error)){
				Log.d("c2dm","ACCOUNT_MISSING"); 
			}else if("AUTHENTICATION_FAILED".equals(error)){
				Log.d("c2dm","AUTHENTICATION_FAILED");
			}else if("TOO_MANY_REGISTRATIONS".equals(error)){
				Log.d("c2dm","TOO_MANY_REGISTRATIONS");
			}else if("INVALID_SENDER".equals(error)){
				Log.d("c2dm","INVALID_SENDER");
			}else if("PHONE_REGISTRATION_ERROR".equals(error)){
				Log.d("c2dm","PHONE_REGISTRATION_ERROR");
			}
		} else if (intent.getStringExtra("unregistered") != null) {
			// unregistration done
			Log.d("c2dm","unregistered");
		} else if (registration != null) {
			Log.d("c2dm",registration);
			// Saved under "registrationKey" in the "c2dmPref" file, which is separate from the
			// preferences file MyGcmRegister uses.
			SharedPreferences settings = context.getSharedPreferences(prefsName, 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(registrationKeyName, registration);
			editor.commit();
			// This static copy lasts only as long as the process.
			lastRegistrationId=registration;
		}
	} 
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context=context;
		settings = new Preferences(context);
		
	       if(intent.getAction().equals("com.google.android.c2dm.intent.REGISTRATION")){
	            handleRegistrationResult(context, intent);
	        } else if(intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE")){
	          // When the flag returns true, the message is dropped without any toast or
	          // notification.
	          if(!(settings.getFlag("toggle_button")))
	        	  handleMessage(context, intent);
	        }

		
	}
}
