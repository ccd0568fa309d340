/*
 * Parses a JSON array of history entries off the UI thread and shows them in
 * HistoryDetailsFragment's list. parseItems replaces owner.entries with a fresh list of Settings
 * and returns it; showItems then sets a HistoryAdapter on owner.listView or, for an empty list,
 * shows a toast.
 */
package telnelor.detail;

import android.os.AsyncTask;
import android.widget.Toast;

import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;

import telnelor.model.Settings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ItemListTask extends AsyncTask{
	final HistoryDetailsFragment owner;
	ItemListTask(HistoryDetailsFragment owner) {
		this.owner=owner;
	}
	JSONObject currentItem;

/**
 * Each object maps title to title, subtitle to subtitle and the int level to level. A
 * JSONException stops parsing and keeps what was added: for three entries where the second lacks
 * level, the list holds one item.
 */
protected ArrayList parseItems(String... params) {
	owner.entries = new ArrayList<Settings>();
	try {
		
		JSONArray historyarray=new JSONArray(params[0]);
		for(int i=0; i<historyarray.length(); i++)
        {
           currentItem = historyarray.getJSONObject(i);
			if(currentItem!=null)
			{
				Settings item = new Settings();
				String image = currentItem.getString("title");
				String title = currentItem.getString("subtitle");
				int qty = currentItem.getInt("level");
				item.setTitle(image);
				item.setSubtitle(title);
				item.setLevel(qty);
				 owner.entries.add(item);
			}
        }
		
	}  catch (JSONException e) {
		
		e.printStackTrace();
	}	   
	
	return owner.entries;
}


protected void showItems(ArrayList results) {
	super.onPostExecute(results);
	// An empty list, whether from no data or a failed parse, shows the slow-network toast instead
	// of a list, if the fragment is still attached.
	if(results.isEmpty()){
		if(owner.isAdded())
			Toast.makeText(owner.getActivity(), R.string.Slow_Network, Toast.LENGTH_SHORT).show();
	}
	else if(owner.isAdded())
	{
		HistoryAdapter adapter = new HistoryAdapter(owner, results);
		owner.listView.setAdapter(adapter);
	}
	
}



@Override
protected Object doInBackground(Object... arg0) {
	return parseItems((String[])arg0);
}
@Override
protected void onPostExecute(Object result) {
	showItems((ArrayList) result);
}
}
