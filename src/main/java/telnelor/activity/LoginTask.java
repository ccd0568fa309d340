/*
 * Posts the login activity's recipients list as a URL-encoded form to the URL given as the first
 * execute argument, then acts on the JSON reply. A ProgressDialog shows while the request runs.
 * handleResponse, called from onPostExecute on the UI thread, closes it and then either shows an
 * error toast or marks the user as logged in and moves to NewMainActivity. Any exception in post
 * is printed and yields a null response.
 */
package telnelor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

class LoginTask extends AsyncTask{

	
	/**
	 * Replaced in onPreExecute by the dialog that ProgressDialog.show returns; handleResponse
	 * dismisses whichever dialog is stored at that point.
	 */
	ProgressDialog dialog;
	final LoginActivity activity;
	
	LoginTask(LoginActivity activity){
		super();
		this.activity = activity;
		dialog = new ProgressDialog(activity);
	}
	
	
	
	protected String post(String... posturl) {
        HttpClient httpclient = new DefaultHttpClient();
        // Only the first argument is read as the URL.
        HttpPost httppost = new HttpPost(posturl[0]);
        String response = null;
        try {
        	httppost.setEntity(new UrlEncodedFormEntity(this.activity.recipients));
        	HttpResponse httpResponse = httpclient.execute(httppost);
 	        HttpEntity entity = httpResponse.getEntity();
 	       response =  EntityUtils.toString(entity);
        } catch (UnsupportedEncodingException e) {
        	e.printStackTrace();
        } catch (ClientProtocolException e) {
        	e.printStackTrace();
        } catch (IOException e) {

        	e.printStackTrace();
        }
		return response;
}

	
	protected void handleResponse(String response){
	    super.onPostExecute(response);
	    if(dialog.isShowing()){
	    	dialog.dismiss();
	    }

	    // No response means the request itself failed
	    if (response == null) {
	    	Toast.makeText(this.activity, "Problem occured. Check your internet connection.", Toast.LENGTH_SHORT).show();
	    	return;
	    }

	    try {
	    	// For example, {"status":"Sucessfully Sent"} logs in and any other status value gets
	    	// the network toast. A reply that is not JSON or has no status key throws
	    	// JSONException and gets the connection toast.
	    	if((new JSONObject(response).getString("status")).equals("Sucessfully Sent")){
	    		SharedPreferences.Editor edit =  this.activity.prefs.edit();
	    		// The flag is committed before the next screen starts, so a later read of prefs
	    		// sees logged as 1.
	    		edit.putInt("logged", 1);
	    		edit.commit();
	    	Toast.makeText(this.activity,  "Successfully Registered.", Toast.LENGTH_SHORT).show();
	    	Intent intent = new Intent(this.activity, NewMainActivity.class);
	    	this.activity.startActivity(intent);
	    	// Finishing removes the login screen from the back stack.
	    	this.activity.finish();
	    	}
	    	else{
	    		Toast.makeText(this.activity, "Problem occured. May be network problem.", Toast.LENGTH_SHORT).show(); 
	    	}
	    } catch (JSONException e) {
	    		Toast.makeText(this.activity, "Problem occured. Check your internet connection.", Toast.LENGTH_SHORT).show();
	    	}    
	}

	 @Override
	 protected Object doInBackground(Object... params) {
	     return this.post((String[]) params);
	 }
	 
	 @Override
	 protected void onPostExecute(Object result) {
		 this.handleResponse((String) result);
	 }
	 
	 @Override
	 protected void onPreExecute() {
	     super.onPreExecute();
	     
	     dialog.setIndeterminate(true);
 	     dialog.setCancelable(false);
	     dialog = ProgressDialog.show(activity, "", 
	                    "Sending...", true);
	 }
}
