/*
 * Parses a history JSON array into Settings rows in the background and shows them through
 * HistoryDetailsAdapter, or a slow-network toast when no rows were parsed.
 */
package telnelor.fragments;

import android.os.AsyncTask;
import android.widget.Toast;

import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telnelor.model.Settings;

class HistoryDetailsLoadTask extends AsyncTask<String, Void, ArrayList> {
	final HistoryDetailsFragment fragment;
	
	JSONObject item;

	HistoryDetailsLoadTask(final HistoryDetailsFragment fragment) {
		super();
		this.fragment = fragment;
		
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected ArrayList doInBackground(String... param) {
		String history = param[0];
		// The list is created on the fragment and filled from the worker thread; the same list is
		// returned to onPostExecute.
		fragment.items = new ArrayList<Settings>();
		
		try {
			JSONArray json = new JSONArray(history);
			for (int i = 0; i < json.length(); i++) {
				item = json.getJSONObject(i);
				if (item != null) {
					Settings settings = new Settings();
					settings.setTitle(item.getString("title"));
					settings.setSubtitle(item.getString("subtitle"));
					
					settings.setLevel(item.getInt("level"));
					fragment.items.add(settings);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fragment.items;
	}

	@SuppressWarnings("rawtypes")
	protected void onPostExecute(ArrayList historyitems) {
		super.onPostExecute(historyitems);
		// A valid but empty array also lands here and shows the slow-network toast.
		if (historyitems.isEmpty()) {
			// Both branches check isAdded, so a fragment detached during parsing gets no toast and
			// no adapter.
			if(fragment.isAdded()){
			Toast.makeText(fragment.getActivity(), R.string.Slow_Network, Toast.LENGTH_SHORT).show();}
		} else {
			if(fragment.isAdded()){
			HistoryDetailsAdapter adapter = new HistoryDetailsAdapter(fragment, historyitems);
			fragment.listView.setAdapter(adapter);}
		}
	}
}
