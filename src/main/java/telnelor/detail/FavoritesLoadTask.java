/*
 * Turns the stored favorites into product entries for FavoritesFragment and binds them to its list
 * or grid. doInBackground calls buildProducts, which parses each favorite's JSON into a Settings
 * off the UI thread and stores the result in owner.products. onPostExecute calls showProducts on
 * the UI thread. It picks an adapter layout from owner.mode and a colour from preferences, and it
 * touches the adapter only while the fragment is still added.
 */
package telnelor.detail;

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

public class FavoritesLoadTask extends AsyncTask<ArrayList, Void, ArrayList> {
    final FavoritesFragment owner;
    JSONObject currentItem;
    String itemJson;
	public  FavoritesLoadTask(FavoritesFragment owner){
		this.owner= owner;
	}
	
	/**
	 * Returns the "value" of the first object in the JSON array s, e.g. [{"value":"a"}] gives "a".
	 * A parse error or an empty array gives "".
	 */
	public String parseValue(String s) {
		String backColor = "";
		try {
			JSONArray array = new JSONArray(s);
			if (array != null) {
				JSONObject c = array.getJSONObject(0);
				backColor = c.getString("value");
			}
		} catch (JSONException e) {
			System.out.println("Exception is ::" + e);
		}
		return backColor;
	}

	/**
	 * Replaces owner.products with a new list, then reads owner.favoriteCount entries from
	 * favorites[0], the list given to execute. Each entry's username must be a JSON object whose
	 * "items" array has the item as its first element. Its image, price, capitalised title and id
	 * go into a Settings in the same way as CategoryFragment.parseProducts.
	 */
	protected ArrayList buildProducts(ArrayList... favorites) {
		owner.products = new ArrayList();
		try {
			for (int i = 0; i < owner.favoriteCount; i++) {
				itemJson = ((Credentials) favorites[0].get(i)).getUsername();
				// A null JSON string is skipped, so products can end up shorter than the favorites
				// list.
				if (itemJson != null) {
					JSONObject tmp = new JSONObject(itemJson);
					JSONArray array = tmp.getJSONArray("items");
					currentItem = array.getJSONObject(0);
					if (currentItem != null) {
						Settings settings = new Settings();
						settings.setTitle(currentItem.getString("image"));
						settings.setFooter(currentItem.getString("price"));
						String title = currentItem.getString("title");
						// capitalise the first letter of the title, if it has one
				        String newTitle = title.isEmpty() ? title : Character.toUpperCase(title.charAt(0)) + title.substring(1);
				        
						settings.setSubtitle(newTitle);
						settings.setColor(currentItem.getString("id"));
						owner.products.add(settings);
					}
				}
			}
		} catch (JSONException e) {
			System.out.println("Exception is ::" + e);
		}
		return owner.products;
	}

	/**
	 * An empty result shows the no-favorites toast, but only while the fragment is added.
	 * Otherwise the title is set, and a ProductListAdapter is built with the row layout in list
	 * mode or the grid cell layout in any other mode. Finally the grid is made visible in
	 * "gridview" mode and the list in any other mode.
	 */
	protected void showProducts(ArrayList result) {
		super.onPostExecute(result);
		if (result.isEmpty()) {

			if (owner.isAdded()) {
				Toast.makeText(owner.activity, R.string.nofavorite,
						Toast.LENGTH_LONG).show();
			}
		} else {
			owner.categoryTitle.setText(R.string.favourite_Massage);

			if (owner.isAdded()) {
				String backColor;
				// The background colour comes from the stored
				// "json_params_homedisplayfragment_large" preference, reduced to its first "value"
				// by parseValue.
				Preferences settings = new Preferences(owner.getActivity());
				backColor = settings
						.getName("json_params_homedisplayfragment_large");
				backColor = parseValue(backColor);
				if (owner.mode.equals("listview")) {
					ProductListAdapter adapter = new ProductListAdapter(owner
							.getActivity(), result, backColor,
							R.layout.listitemdisplay);
					owner.listView.setAdapter(adapter);
				} else {
					ProductListAdapter adapter = new ProductListAdapter(owner
							.getActivity(), result, backColor,
							R.layout.grid_item_lay);
					owner.gridView.setAdapter(adapter);
				}
			}

		}
		if (owner.mode.equals("gridview")) {
			owner.gridView.setVisibility(View.VISIBLE);
		} else {
			owner.listView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Runs on a worker thread, so buildProducts must not touch views.
	 */
	@Override
	protected ArrayList doInBackground(ArrayList... params) {
		return this.buildProducts(params);
	}

	/**
	 * Runs on the UI thread after doInBackground, so view updates happen here.
	 */
	@Override
	protected void onPostExecute(ArrayList result) {
		this.showProducts(result);
	}
}
