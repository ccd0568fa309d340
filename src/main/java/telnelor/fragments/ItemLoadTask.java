/*
 * Loads a category's items off the main thread and shows them in the owner fragment, sharing state
 * through the owner's fields. onPreExecute opens a loading dialog, and doInBackground calls
 * fetchItems, which posts the form and stores the response in owner.response and in the
 * Preferences cache. onPostExecute passes the list to showItems. When offline, showItems parses
 * the cached response instead. Either way it sets an adapter on the list or grid that
 * owner.viewMode selects and reveals that view.
 */
package telnelor.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;
import java.util.List;

import telnelor.adapters.ProductListAdapter;
import telnelor.http.JsonParser;

import org.apache.http.message.BasicNameValuePair;

/*AsyncTask which loads the items information in the background
 * by parsing the JSON response, falling back to the cached response when offline*/
public class ItemLoadTask extends AsyncTask {
	final ItemListFragment owner;

	public ItemLoadTask(ItemListFragment owner) {
		this.owner = owner;
	}

	/**
	 * Runs on the background thread. When the owner is detached, networkInfo stays null, so
	 * isConnected is false and no request is made.
	 */
	protected ArrayList fetchItems(String... urls) {
		owner.items = new ArrayList();
		NetworkInfo networkInfo = null;
		if (owner.isAdded())
			networkInfo = ((ConnectivityManager) owner.getActivity()
					.getSystemService(Context.CONNECTIVITY_SERVICE))
					.getActiveNetworkInfo();
		owner.isConnected = (networkInfo != null && networkInfo.isConnected());
		if (owner.isConnected) {
			List nameValuePairs = new ArrayList();
			nameValuePairs.add(new BasicNameValuePair(
					"customerId", "101"));
			nameValuePairs.add(new BasicNameValuePair(
					"group_id", owner.groupId));
			// On a null response nothing is parsed, so an empty list comes back and showItems
			// shows the Slow_Network toast.
			owner.response = JsonParser.postForm(urls[0],
					nameValuePairs);
			if (owner.response != null) {
				// The cache key ends in the value stored under groupId, and showItems rebuilds the
				// same key to read the response back when offline.
				owner.cache.putName("http://www.shopcatalog.example/webservice/index.php/jsoner/getItem?&category_id="+owner.cache.getValue(owner.groupId), owner.response);
				owner.items = owner.parseItems(owner.response);
			}
		}
		return owner.items;
	}

	protected void showItems(ArrayList items) {
		super.onPostExecute(items);
		// Offline example: if a response is cached under this key, the rows come from it; if none
		// is cached, a Check_Internet toast is shown.
		if (!owner.isConnected) {
			String cachedResponse = owner.cache.getName("http://www.shopcatalog.example/webservice/index.php/jsoner/getItem?&category_id="+owner.cache.getValue(owner.groupId));
			if (cachedResponse != null) {
				ArrayList cachedItems = owner.parseItems(cachedResponse);
				// isAdded is checked again because the fragment may have detached while the task
				// ran.
				if (cachedItems != null && owner.isAdded()) {
					if (owner.viewMode.equals("listview")) {
						ProductListAdapter adapter = new ProductListAdapter(
								owner.getActivity(), cachedItems,
								owner.cache.getToken("getcurrency"),
								R.layout.listitemdisplay);
						owner.listView.setAdapter(adapter);
					} else {
						ProductListAdapter adapter = new ProductListAdapter(
								owner.getActivity(), cachedItems,
								owner.cache.getToken("getcurrency"),
								R.layout.grid_item_lay);
						owner.gridView.setAdapter(adapter);
					}
				}
			} else {
				if (owner.isAdded())
					Toast.makeText(owner.getActivity(),
							R.string.Check_Internet, Toast.LENGTH_LONG).show();
			}
		} else {
			if (items.isEmpty()) {
				if ((owner.response == null || owner.jsonArray == null)) {
					if (owner.isAdded())
						Toast.makeText(owner.getActivity(),
								R.string.Slow_Network, Toast.LENGTH_LONG)
								.show();
				}
			} else {
				if (owner.isAdded()) {
					if (owner.viewMode.equals("listview")) {
						ProductListAdapter adapter = new ProductListAdapter(
								owner.getActivity(), items,
								owner.cache.getToken("getcurrency"),
								R.layout.listitemdisplay);
						owner.listView.setAdapter(adapter);
					} else {
						ProductListAdapter adapter = new ProductListAdapter(
								owner.getActivity(), items,
								owner.cache.getToken("getcurrency"),
								R.layout.grid_item_lay);
						owner.gridView.setAdapter(adapter);
					}
				}
			}
		}
		// Runs after every branch, so the dialog from onPreExecute is closed and the view matching
		// viewMode is made visible even when it stays empty.
		if (owner.progressDialog != null && owner.progressDialog.isShowing())
			owner.progressDialog.dismiss();
		if (owner.viewMode.equals("gridview")) {
			owner.gridView.setVisibility(View.VISIBLE);
		} else {
			owner.listView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		ArrayList items = fetchItems((String[]) arg0);
		return items;
	}

	@Override
	protected void onPostExecute(Object result) {
		ArrayList items = (ArrayList) result;
		showItems(items);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (owner.isAdded()) {
			owner.progressDialog = new ProgressDialog(owner.getActivity());
			owner.progressDialog.setIndeterminate(true);
			owner.progressDialog.setCancelable(true);
			owner.progressDialog = ProgressDialog.show(owner.getActivity(), "", "Loading...",
					true);
		}
	}
}
