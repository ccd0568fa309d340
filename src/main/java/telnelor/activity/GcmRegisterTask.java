/*
 * Registers the device with Google Cloud Messaging off the main thread, using the client, sender
 * ID and progress dialog held on the owning NewMainActivity. onPreExecute shows the dialog,
 * doInBackground runs register, and onPostExecute opens the Gcmserver screen and closes the dialog
 * whatever register returned. A successful registration is kept in the static
 * NewMainActivity.registrationId and is passed to the activity's send and store methods.
 */
package telnelor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.handybuzz.cosmotricycleindustries.R;

import java.io.IOException;

import telnelor.notification.Gcmserver;

class GcmRegisterTask extends AsyncTask{

	final NewMainActivity activity;
	
	GcmRegisterTask(NewMainActivity activity){
		super();
		this.activity = activity;
	}
	
	
	protected String register(Object... objects){
		String ret = null;
		try
	           {
	               // The client is created once and kept on the activity, so later runs reuse it.
	               if ( this.activity.gcmClient == null)
	                   this.activity.gcmClient = GoogleCloudMessaging.getInstance(NewMainActivity.appContext);


	               // This call blocks on the network, which is why it runs from doInBackground
	               // rather than on the UI thread.
	               String regId = this.activity.gcmClient.register(this.activity.senderId);


	            NewMainActivity.registrationId = regId;
	           String msg = "Device registered, registration ID=" + regId;
	               // Runs only after register returns an ID; an IOException from either skips
	               // storing, and only the error text is returned.
	               this.activity.sendRegistrationToServer();
	               this.activity.storeRegistrationId(NewMainActivity.appContext, regId);
	           ret = msg;
	       }
	       catch (IOException ex)
	       {
	           String msg = "Error :" + ex.getMessage();
	   ret = msg;
	       }
		return ret;
	}
	
	 @Override
	 protected Object doInBackground(Object... params) {
	     return this.register(params);
	 }
	 
	 @Override
	 protected void onPostExecute(Object result) {
		    super.onPostExecute(result);
		    // The result string is ignored here, so Gcmserver opens after a failed registration
		    // too.
		    Intent intent = new Intent(this.activity, Gcmserver.class);
		    this.activity.startActivity(intent);
		    if(this.activity.progressDialog != null && this.activity.progressDialog.isShowing()){
		      this.activity.progressDialog.dismiss();
		    }
	 }
	 
	 
	 @SuppressWarnings("deprecation")
	@Override
	 protected void onPreExecute() {
	     super.onPreExecute();
	      this.activity.progressDialog = new ProgressDialog(this.activity);
			this.activity.progressDialog.setIndeterminate(true);
			this.activity.progressDialog.setCancelable(true);
			// show builds, shows and returns a new dialog, and that instance is the one stored and
			// later dismissed in onPostExecute.
			this.activity.progressDialog = ProgressDialog.show(this.activity, "", "Loading.", true);

			// Custom progress layout
			this.activity.progressDialog.setContentView(R.layout.progress_layout);
	 }
	 
	
}
