/*
 * Shows the home product list. onCreateView inflates the layout, sets the item click handler and
 * starts HomeDataTask with two service URLs. loadItems turns the cached home JSON from Preferences
 * into Settings entries appended to items. The static instance field points at the last fragment
 * whose view was created, so other code can reach it, and onDestroy cancels the task and dismisses
 * any progress dialog that is showing.
 */
package telnelor.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telnelor.model.Preferences;
import telnelor.model.Settings;

public class HomeFragment extends Fragment {

	ArrayList items;
	JSONArray itemsJson;
	String title;
	ProgressDialog progressDialog;
	ListView listView;
	public static HomeFragment instance;
	View rootView;
	Preferences prefs;
	HomeDataTask loadTask;
	boolean loaded;

	public HomeFragment() {

	}

	/**
	 * Ignores f. It reads the JSON saved under the getHome URL key and appends one Settings entry
	 * for each non-null element of its items array, adding to the existing list instead of
	 * replacing it. The mapping is: image goes to title, price to footer, title to subtitle and id
	 * to color. A JSONException stops the loop and keeps the entries added so far.
	 */
	public ArrayList loadItems(String f) {

		try {
			String jsonContents = prefs
					.getName("http://www.catalog.example/webservice/index.php/jsoner/getHome");
			JSONObject json = new JSONObject(jsonContents);
			itemsJson = json.getJSONArray("items");
			if (itemsJson != null) {
				for (int i = 0; i < itemsJson.length(); i++) {
					JSONObject obj = (JSONObject) itemsJson.get(i);
					if (obj != null) {
						Settings item = new Settings();
						String bigImage = obj.getString("image");
						String title = obj.getString("price");
						String subTitle = obj.getString("title");
						item.setTitle(bigImage);
						item.setFooter(title);
						item.setSubtitle(subTitle);
						item.setColor(obj.getString("id"));
						items.add(item);
					}
				}

			}
		} catch (JSONException ex) {
			System.out.println("Exception is ::" + ex);
		}

		return items;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * Expects an object holding a Company array; for example, {"Company":[{"value":"X"}]} gives X.
	 * Any parse failure, including an empty array, returns null.
	 */
	public String getCompanyName(String title) {
		JSONArray parseValue = null;
		String names = null;

		try {
			JSONObject jo = new JSONObject(title);
			parseValue = jo.getJSONArray("Company");
			if (parseValue != null) {
				JSONObject value = parseValue.getJSONObject(0);
				names = value.getString("value");
			}
		} catch (JSONException ex) {
			System.out.println("Exception is ::" + ex);
		}

		return names;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		instance = this;
		rootView = inflater.inflate(R.layout.maindisplay, container, false);

		Bundle args = getArguments();
		String addedItemCategory = args.getString("added_item_category");
		int position = args.getInt("added_item_id", 1);

		((ListView) rootView.findViewById(R.id.listView))
				.setOnItemClickListener(new HomeItemClickListener(this));

		prefs = new Preferences(getActivity());

		// This is one of the Asynctask usage!!Loading item data in the
		// background

		loadTask = new HomeDataTask(this);
		loadTask.execute(new String[] {
				"http://www.catalog.example/webservice/index.php",
				"http://www.catalog.example/webservice/latitudeandlongtitude.php" });
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		loadTask.cancel(true);
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

}
