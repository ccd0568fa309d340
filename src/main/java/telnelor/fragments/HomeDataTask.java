/*
 * Loads the home screen product list. onPreExecute shows a progress dialog. When online,
 * fetchHomeItems fetches customer JSON from params[1] to store a currency token, posts a form to
 * params[0], caches the raw reply under a fixed key, and parses it with the fragment's loadItems.
 * showHomeItems then binds a ProductGridAdapter from the fresh list, or from the cached reply when
 * offline, and dismisses the dialog. The fragment's loaded flag carries the online state between
 * the two threads.
 */
package telnelor.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.Toast;

import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;
import java.util.List;

import telnelor.adapters.ProductGridAdapter;
import telnelor.http.JsonParser;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HomeDataTask extends AsyncTask
{
	final HomeFragment fragment;
	
	public HomeDataTask(HomeFragment f)
	{
		super();
		fragment = f;
	}
	
	/**
	 * Method that fetches the items to be displayed in Home screen when the network is connected and caches the
	 * response for later offline use.
	 */
	protected ArrayList fetchHomeItems(String... params)
	{
		fragment.items = new ArrayList();
		ConnectivityManager cm = null;
		// checks the network availability of the devices.
		if(fragment.isAdded()) {
		 cm = (ConnectivityManager) fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		}
		NetworkInfo netInfo = null;
		if (cm != null) {
			netInfo = cm.getActiveNetworkInfo();
		}
		// loaded records whether the device was online, not whether data arrived; showHomeItems
		// uses it to choose between the cache and the fresh result.
		fragment.loaded = netInfo != null && netInfo.isConnected();
		if (fragment.loaded) {
			String custJsonText = JsonParser.fetchCustomerJson(params[1]);
			if (custJsonText != null) {
				// The value extracted here is saved as the "getcurrency" token that both adapters
				// receive.
				String country = fragment.getCompanyName(custJsonText);
				if (country != null) {
					fragment.prefs.putToken("getcurrency", country);
				}
			}
			List<NameValuePair> mParam = new ArrayList<NameValuePair>();
			mParam.add(new BasicNameValuePair("customerIdgetHome", "101"));
			// Get home items
			fragment.title = JsonParser.postForm(params[0], mParam);
			// A null reply leaves items as the empty list made at the start, which showHomeItems
			// reports as a slow network.
			if (fragment.title != null) {
				fragment.prefs.putName("http://www.catalog.example/webservice/index.php/jsoner/getHome", fragment.title);
				 // home items population
				fragment.items = fragment.loadItems(fragment.title);
			}
		}
		return fragment.items;
	}
	
	/**
	 * Method that binds the data to Home screen listview
	 */
	protected void showHomeItems(ArrayList items)
	{
		super.onPostExecute(items);
		// When offline, the list is rebuilt from the cached reply if there is one; with no cache,
		// a check-internet toast is shown instead.
		if (!fragment.loaded) {
			// gets items from cache
			 String cachedHommes = fragment.prefs.getName("http://www.catalog.example/webservice/index.php/jsoner/getHome");
			if (cachedHommes != null) {
				 ArrayList cacheitems = fragment.loadItems(cachedHommes);
				if (cacheitems != null) {
					fragment.listView = (ListView) fragment.rootView.findViewById(R.id.listView); 
					if (fragment.isAdded()) {
						ProductGridAdapter aitems = new ProductGridAdapter(fragment.getActivity(), cacheitems, fragment.prefs.getToken("getcurrency"));
						fragment.listView.setAdapter(aitems);
					}
				}   // displays Check Network if no data in cache.
				} else {
				if (fragment.isAdded()) {
					Toast.makeText(fragment.getActivity(), R.string.Check_Internet, Toast.LENGTH_LONG).show();
				}
			}
		}
		else if (items.isEmpty()) {
			if (fragment.isAdded()) {
				Toast.makeText(fragment.getActivity(), R.string.Slow_Network, Toast.LENGTH_LONG).show();
			}
		}
		else {
			fragment.listView = (ListView) fragment.rootView.findViewById(R.id.listView);
			if (fragment.isAdded()) {
				ProductGridAdapter aitems = new ProductGridAdapter(fragment.getActivity(), items, fragment.prefs.getToken("getcurrency"));
				fragment.listView.setAdapter(aitems);
			}
		}
		// The dialog is dismissed on each path through the method, including the toast paths.
		if (fragment.progressDialog != null) {
			if (fragment.progressDialog.isShowing()) {
				fragment.progressDialog.dismiss();
			}
		}
	}

	
	@Override
	protected Object doInBackground(Object... params) {
		return fetchHomeItems((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showHomeItems((ArrayList) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(fragment.isAdded()){
		fragment.progressDialog = new ProgressDialog(fragment.getActivity());
		fragment.progressDialog.setIndeterminate(true);
		fragment.progressDialog.setCancelable(true);
		// ProgressDialog.show creates and displays the dialog; this instance is the one kept in
		// the fragment and later dismissed, and setContentView swaps in the custom progress
		// layout.
		fragment.progressDialog = ProgressDialog.show(fragment.getActivity(), "", "Loading.",
				true);
		fragment.progressDialog.setContentView(R.layout.progress_layout);
		}
	}
}
