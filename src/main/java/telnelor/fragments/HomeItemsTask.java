/*
 * Turns history rows into list entries off the main thread and shows them in
 * HistoryDatesFragment's list. doInBackground copies the first fragment.dateCount Credentials from
 * params[0] into Settings entries stored in fragment.dateEntries. onPostExecute then shows a
 * slow-network toast if the result is empty; otherwise it builds a HistoryDatesAdapter from the
 * result, a title parsed from Preferences and the last price read.
 */
package telnelor.fragments;

import android.os.AsyncTask;
import android.widget.Toast;

import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telnelor.model.Credentials;
import telnelor.model.Preferences;
import telnelor.model.Settings;

public class HomeItemsTask extends
        AsyncTask<ArrayList, Integer, ArrayList> {
    final HistoryDatesFragment fragment;
    String price;
    String name;

    public HomeItemsTask(HistoryDatesFragment _instance) {
        fragment = _instance;
    }

    /**
     * Takes the value field of the first element of a JSON array string; text that is not an
     * array, or an empty array, returns null.
     */
    public String parseValue(String title) {
        JSONArray parseValue = null;
        String names = null;

        try {
            parseValue = new JSONArray(title);
            if (parseValue != null) {
                JSONObject value = parseValue.getJSONObject(0);
                names = value.getString("value");
            }
        } catch (JSONException ex) {
            System.out.println("Exception is ::" + ex);
        }

        return names;

    }

    protected ArrayList buildItems(ArrayList... params) {
        fragment.dateEntries = new ArrayList();
        try {
            // If dateCount is larger than params[0].size(), the index exception is caught and only
            // the entries built before it are returned.
            for (int i = 0; i < fragment.dateCount; i++) {
                name = ((Credentials) params[0].get(i)).getUsername();
                // price and name are fields, so after the loop they hold the last row's values,
                // and that price is what the adapter receives later.
                price = ((Credentials) params[0].get(i)).getPassword()
                        .toString();
                Settings item = new Settings();
                item.setSubtitle(name);
                item.setLabel(price);
                fragment.dateEntries.add(item);
            }
        } catch (Exception e) {

            System.out.println("Exception is ::" + e);

        }
        return fragment.dateEntries;

    }

    protected void showItems(ArrayList result) {
        super.onPostExecute(result);
        if (result.isEmpty()) {
            if (fragment.isAdded()) {
                Toast.makeText(fragment.getActivity(),
                        R.string.Slow_Network, Toast.LENGTH_LONG)
                        .show();
            }
        } else {
            Preferences prefs = new Preferences(fragment.getActivity());
            String str = prefs.getName("json_params_homedisplayfragment_large");
            String title = parseValue(str);
            HistoryDatesAdapter adapter = new HistoryDatesAdapter(fragment,
                    fragment.getActivity(), result, title, price);
            fragment.listView.setAdapter(adapter);
        }
    }

    @Override
    protected ArrayList doInBackground(ArrayList... params) {
        return buildItems(params);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        showItems(result);
    }

}
