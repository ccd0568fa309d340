/*
 * In the background, fetchItems posts the search term to the given URL when a network is
 * connected, caches the reply in Preferences and parses it into fragment.items. On the UI thread,
 * showItems falls back to that cache when offline, binds a ProductListAdapter to the list or the
 * grid according to fragment.viewMode, sets the heading and buttons, and reports empty or failed
 * replies. It then dismisses the progress dialog that onPreExecute opened. fragment.items is
 * therefore written on the background thread and read on the UI thread, and a second task, such as
 * one started by a toggle, replaces it with its own list.
 */
package telnelor.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;
import java.util.List;

import telnelor.adapters.ProductListAdapter;
import telnelor.http.HttpHelper;
import telnelor.model.Settings;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the results for the searched term and fills the fragment's list or grid. Results are
 * written straight into fragment fields rather than passed back only as a value.
 */
public class SearchResultsTask extends AsyncTask<String, Integer, ArrayList> {
	final SearchResultsFragment fragment;
	private boolean connected;
	JSONObject item;
	JSONArray items;
	String response;
	/**
	 * Reads the "Item" array: each object's "image", "price", "title" and "id" go to title,
	 * footer, subtitle and color. Items are appended to fragment.items, which is also returned. A
	 * missing key throws a JSONException, which is caught, so items parsed before it are kept.
	 */
	public ArrayList parseItems(String jsonString){
		
		try {
			JSONObject jObject = new JSONObject(jsonString);
			items = jObject.getJSONArray("Item");
			if (items != null) {
				int n = 0;
				for (int i = n; i < items.length(); i++) {
					item = (JSONObject) items.get(i);
					if (item != null) {
						Settings panel = new Settings();
						panel.setTitle(item.getString("image"));
						panel.setFooter(item.getString("price"));
						panel.setSubtitle(item.getString("title"));
						panel.setColor(item.getString("id"));
						fragment.items.add(panel);
						
					}
				}
			}
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		return fragment.items;

	}
	

	public SearchResultsTask(final SearchResultsFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// A detached fragment has no activity, so no dialog is shown for it.
		if (fragment.isAdded()) {
		fragment.progressDialog = new ProgressDialog(fragment.getActivity());
		fragment.progressDialog.setIndeterminate(true);
		fragment.progressDialog.setCancelable(true);
		fragment.progressDialog = ProgressDialog.show(fragment.getActivity(), "", "Loading.", true);
		// Once the dialog is showing, its content is replaced by progress_layout.
		fragment.progressDialog.setContentView(R.layout.progress_layout);
		}
	}

	protected ArrayList fetchItems(String... urls) {
		// Each run starts a fresh list, so results never mix with an earlier load's; parseItems
		// then appends to it.
		fragment.items = new ArrayList();
			NetworkInfo info = null;
			if (fragment.isAdded()) {
				ConnectivityManager connectivityManager = (ConnectivityManager) fragment
						.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
				info = connectivityManager.getActiveNetworkInfo();
			}
			// A detached fragment leaves info null and so counts as offline.
			connected = (info != null && info.isConnected());
			if (connected) {
				HttpHelper s = new HttpHelper();
				List<NameValuePair> postParams = new ArrayList<NameValuePair>();
				postParams.add(new BasicNameValuePair("message", fragment.message));
				postParams.add(new BasicNameValuePair("customerid", "101"));
				response = s.sendRequest(urls[0], 2, postParams);
				// A null response skips caching and parsing, and showItems then reports a slow
				// network.
				if (response != null) {
					// The response is cached under the search URL plus the stored term, the key
					// the offline path below reads.
					fragment.store.putName(
							"http://www.catalog.example/webservice/searchitem.php"
									+ fragment.store.getValue(fragment.message), response);
					fragment.items = parseItems(response);
				}
			} 
		
		return fragment.items;
	}

	@SuppressWarnings("deprecation")
	protected void showItems(ArrayList items) {
		super.onPostExecute(items);
		// On the offline path, a toast warns first, then the cached reply for this term is parsed.
		// parseItems appends to fragment.items, which is the same list passed in as items unless
		// another load has replaced it, so the block below binds the cached items again.
		if (!connected) {
			if (fragment.isAdded()) {
			Toast.makeText(fragment.getActivity(), R.string.Check_Internet,
					Toast.LENGTH_LONG).show();
			}
			String json = fragment.store
					.getName("http://www.catalog.example/webservice/searchitem.php"
							+ fragment.store.getValue(fragment.message));
			if (json != null) {
				ArrayList itemsCache = parseItems(json);
				if (itemsCache != null) {
					fragment.listView = (ListView) fragment.rootView.findViewById(R.id.listView);
					if (fragment.isAdded()) {
						if(fragment.viewMode.equals("listview")){
						ProductListAdapter adapter = new ProductListAdapter(fragment.getActivity(),itemsCache, fragment.store.getToken("getcurrency"),R.layout.listitemdisplay);
						fragment.listView.setAdapter(adapter);
						}else{
							ProductListAdapter adapter = new ProductListAdapter(fragment.getActivity(),itemsCache, fragment.store.getToken("getcurrency"),R.layout.grid_item_lay);
							fragment.gridView.setAdapter(adapter);
					    }
					} 
				}
			}

		}
		// Runs when results exist, or whenever offline even if the cache gave nothing: the heading
		// becomes the search term and both buttons appear.
		if (!items.isEmpty() || !connected) {
			fragment.category_title.setText(fragment.message);
			fragment.viewToggle.setVisibility(View.VISIBLE);
			fragment.addToCartButton.setVisibility(View.VISIBLE);
			if (fragment.isAdded()) {
				if(fragment.viewMode.equals("listview")){
				ProductListAdapter adapter = new ProductListAdapter(fragment.getActivity(),items, fragment.store.getToken("getcurrency"),R.layout.listitemdisplay);
				fragment.listView.setAdapter(adapter);
				}else{
					ProductListAdapter adapter = new ProductListAdapter(fragment.getActivity(),items, fragment.store.getToken("getcurrency"),R.layout.grid_item_lay);
					fragment.gridView.setAdapter(adapter);
			    }
			}
		}

		if (items.isEmpty() && connected) {
			// this.items is the parsed JSON array, not the result list
			if ((response != null) && (this.items == null)) {
					fragment.category_title.setText(R.string.No_Result_Found);
					fragment.viewToggle.setVisibility(View.INVISIBLE);
					fragment.addToCartButton.setVisibility(View.INVISIBLE);
			}
				
				// No reply at all while connected is reported as a slow network.
				if((response == null) && (this.items == null)){
					if(fragment.isAdded()) {
					Toast.makeText(fragment.getActivity(), R.string.Slow_Network, Toast.LENGTH_LONG).show();
					}
				}
		}

		if (fragment.progressDialog != null) {
			if (fragment.progressDialog.isShowing()) {
				fragment.progressDialog.dismiss();
			}
		}
		// Makes the view that matches viewMode visible: "gridview" shows the grid, and any other
		// value shows the list.
		if(fragment.viewMode.equals("gridview")) 
		{
			fragment.gridView.setVisibility(View.VISIBLE);
		}else{
			fragment.listView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected ArrayList doInBackground(String... params) {
		return fetchItems(params);
	}

	@Override
	protected void onPostExecute(ArrayList result) {
		showItems(result);
	}

	

}
