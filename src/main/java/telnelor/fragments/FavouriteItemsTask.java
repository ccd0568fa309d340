/*
 * Turns the stored favourites into display items off the UI thread and binds them on it.
 * doInBackground passes the favourites list to buildItems, which parses each entry's username text
 * as JSON into a Settings object and stores the list in the fragment's items field. onPostExecute
 * hands that list to showFavourites, which picks a list or grid adapter by the fragment's
 * viewMode.
 */
package telnelor.fragments;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;

import telnelor.adapters.ProductListAdapter;
import telnelor.model.Credentials;
import telnelor.model.Preferences;
import telnelor.model.Settings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavouriteItemsTask extends AsyncTask {
	JSONObject jsonItem;
	String itemText;
	final FavouriteItemsFragment fragment;
	
	public FavouriteItemsTask(FavouriteItemsFragment f){
		super();
		fragment = f;
	}
	
	/**
	 * Method that populates the items to be displayed in Favourite screen from the saved favourites.
	 * @param params requested Favorite items.
	 */
	protected ArrayList buildItems(ArrayList... params) {
		fragment.items = new ArrayList();
		try {
			for (int i = 0; i < fragment.itemCount; i++) {
				itemText = ((Credentials) params[0].get(i)).getUsername();
				if (itemText != null) {
					JSONObject json = new JSONObject(itemText);
					JSONArray jsonItems = json.getJSONArray("items");
					jsonItem = jsonItems.getJSONObject(0);
					if (jsonItem != null) {
						Settings item = new Settings();
						item.setTitle(jsonItem.getString("image"));
						item.setFooter(jsonItem.getString("price"));
						String itemString = jsonItem.getString("title");
						// Capitalises the title's first letter, e.g. "tricycle" becomes
						// "Tricycle"; an empty title stays empty.
						itemString = itemString.isEmpty() ? itemString : Character.toUpperCase(itemString.charAt(0))
								+ itemString.substring(1);
						item.setSubtitle(itemString);
						item.setColor(jsonItem.getString("id"));
						fragment.items.add(item);
					}
				}

			}

		} catch (JSONException e) {
			System.out.println("Exception is ::" + e);
		}
		return fragment.items;
	}

	/**
	 * Method that binds the data to favourite listview/gridview
	 * @param items parsed favourite data to be binded.
	 */
	protected void showFavourites(ArrayList items) {
		super.onPostExecute(items);
		// An empty result, for example when itemCount is 0, only shows a toast; the visibility
		// step below still runs.
		if (items.isEmpty()) {
			if(fragment.isAdded()){
			Toast.makeText(fragment.activity, R.string.nofavorite,
					Toast.LENGTH_LONG).show();
			}
		} else {
			fragment.categoryTitle.setText(R.string.favourite_Massage);
			if (fragment.isAdded()) {
				Preferences pref = new Preferences(fragment.getActivity()); 
				// Any viewMode other than "listview" gets the grid layout, and both adapters
				// receive the stored "getcurrency" token.
				if (fragment.viewMode.equals("listview")) {
					ProductListAdapter list = new ProductListAdapter(
							fragment.activity, items, pref.getToken("getcurrency"),
							R.layout.listitemdisplay);
					fragment.listView.setAdapter(list);
				} else {
					ProductListAdapter list = new ProductListAdapter(
							fragment.activity, items, pref.getToken("getcurrency"),
							R.layout.grid_item_lay);
					fragment.gridView.setAdapter(list);
				}
			}
		}
		if (fragment.viewMode.equals("gridview")) {
			fragment.gridView.setVisibility(View.VISIBLE);
		} else {
			fragment.listView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return buildItems((ArrayList[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showFavourites((ArrayList) result);
	}
}
