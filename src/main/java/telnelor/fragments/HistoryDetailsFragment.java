/*
 * Shows the items saved under one history date. onCreateView reads that date's stored JSON string
 * from HistoryDatabase and passes it to HistoryDetailsLoadTask. The task parses it into items and
 * sets the list adapter.
 */
package telnelor.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;

import telnelor.history.HistoryDatabase;

public class HistoryDetailsFragment extends Fragment {

	View rootView;
	ListView listView;
	String dateKey ;
	ArrayList items;
	
	public HistoryDetailsFragment(String dateKey) {
		this.dateKey = dateKey;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.history_details_layout, container, false);
		listView = (ListView) rootView.findViewById(R.id.historydetailslistview);
		HistoryDatabase database = new HistoryDatabase(getActivity());
		// The key given to the constructor selects which stored history string is loaded.
		String history = database.getHistory(dateKey.toString());
		HistoryDetailsLoadTask task = new HistoryDetailsLoadTask(this);
		task.execute(history);
		return rootView;
	}

	

}
