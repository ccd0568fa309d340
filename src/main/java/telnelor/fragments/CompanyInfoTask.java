/*
 * Loads the company information screen. doInBackground runs fetchCompany off the UI thread. When
 * the device is online, fetchCompany posts a form with a fixed customer id to the URL in
 * params[0], caches the raw JSON in the fragment's preferences under "info1", and parses it into a
 * Person. onPostExecute then hands that Person to showCompany on the UI thread. The connected
 * field is the state the two halves share: it is written in the background and decides whether
 * showCompany binds the fresh result or reparses the cached copy.
 */
package telnelor.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;
import java.util.List;

import telnelor.http.JsonParser;
import telnelor.model.Person;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CompanyInfoTask extends AsyncTask {

	String responseText;
	JSONObject jsonResponse;
	/**
	 * Assigned by fetchCompany before any network call and read by showCompany; AsyncTask runs
	 * onPostExecute only after doInBackground returns, so it is set by then.
	 */
	boolean connected;
	Person companyInfo;

	final InfoFragment fragment;
	CompanyInfoTask(InfoFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * Takes the first object of the "Company" array and maps name to suffix, column1_text to
	 * title, column2_text to given and image to middle. Invalid JSON, an empty array or a missing
	 * key raises JSONException, which is printed. The method then returns the companyInfo field as
	 * it stood, which is null if no earlier parse succeeded.
	 */
	public Person parseCompany(String responseText) {
		try {
			jsonResponse = new JSONObject(responseText);
			JSONArray jsonItems = jsonResponse.getJSONArray("Company");
			if(jsonItems != null){
				JSONObject jsonItem = (JSONObject) jsonItems.get(0);
				if(jsonItem != null){
				companyInfo = new Person();
				companyInfo.setSuffix(jsonItem.getString("name"));
				companyInfo.setTitle(jsonItem.getString("column1_text"));
				companyInfo.setGiven(jsonItem.getString("column2_text"));
				companyInfo.setMiddle(jsonItem.getString("image"));
				}}} catch (JSONException e) {
			System.out.println("Exception is ::" + e);
		}
		return companyInfo;
	}
	/**
	 * Method that fetches the items to be displayed in Company information screen if the network is connected and
	 * caches the response.
	 * @param params requested URL.
	 */

	protected Person fetchCompany(String... params) {
		// cm stays null when the fragment is detached, so netInfo is null, connected ends up false
		// and showCompany takes the cache path.
		ConnectivityManager cm = null;
		// checks the network availability of the devices.
		if(fragment.isAdded()){
		cm = (ConnectivityManager) fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		}
		NetworkInfo netInfo = null;
		if (cm != null) {
			netInfo = cm.getActiveNetworkInfo();
		}
		connected = netInfo != null && netInfo.isConnected();
		if (connected) {
			List<NameValuePair> mParam = new ArrayList<NameValuePair>();
			mParam.add(new BasicNameValuePair("cust_id", "101"));
			responseText = JsonParser.postForm(params[0], mParam);
			if (responseText != null) {
				//Persists the items for caching
				fragment.prefs.putName("info1", responseText);
				// The cache is written before parsing, so a reply that fails to parse still
				// replaces the earlier cached copy.
				companyInfo = parseCompany(responseText);
			}}
		return companyInfo;
	}

	/**
	 * Method that binds the data to Company information screen
	 * @param result items to be binded.
	 */
	protected void showCompany(Person result) {
		super.onPostExecute(result);
		Person companyInfo= null;
		String title,given,imageUrl,suffix;
		if (!connected) {
			// gets items from cache
			String cachedInfo = fragment.prefs.getName("info1");
			if (cachedInfo != null) {
				companyInfo=parseCompany(cachedInfo);
				if(companyInfo != null){
				title=companyInfo.getTitle();
				given=companyInfo.getGiven();
				imageUrl=companyInfo.getMiddle();
				suffix=companyInfo.getSuffix();
				// Title goes to descriptionText, given to secondaryText and suffix to titleText;
				// the live-result branch below uses the same mapping.
				fragment.imageLoader.display(imageUrl, fragment.infoImage, fragment.progressBar);
				fragment.descriptionText.setText(title);
				fragment.secondaryText.setText(given);
				fragment.titleText.setText(suffix);
				}
			} else if(fragment.isAdded()){
					Toast.makeText(fragment.getActivity(), R.string.Check_Internet,
							Toast.LENGTH_LONG).show();	
			}
		}
		else if(result == null){
			// Displays Slow Network if no data receiving.
			if(fragment.isAdded()){
			Toast.makeText(fragment.getActivity(), R.string.Slow_Network,
					Toast.LENGTH_LONG).show();}
		}
		else {
			title=result.getTitle();
			given=result.getGiven();
			suffix=result.getSuffix();
			fragment.imageLoader.display(result.getMiddle(), fragment.infoImage, fragment.progressBar);
			fragment.descriptionText.setText(title);
			fragment.secondaryText.setText(given);
			fragment.titleText.setText(suffix);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchCompany((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showCompany((Person) result);
	}
}
