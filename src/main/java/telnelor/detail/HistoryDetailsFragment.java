/*
 * Shows one history entry's details. onCreateView inflates the list layout, reads the stored
 * string for the constructor's key from HistoryDatabase and hands it to an ItemListTask as its
 * only parameter. listView is assigned before the task starts.
 */
package telnelor.detail;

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

	String historyKey;
	ArrayList entries;
	View rootView;
	ListView listView;

	/**
	 * The key is only stored here; the lookup happens in onCreateView.
	 */
	public HistoryDetailsFragment(String key) {
		historyKey = key;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.history_details_layout, container,
				false);
		listView = (ListView) rootView.findViewById(R.id.historydetailslistview);
		HistoryDatabase database = new HistoryDatabase(getActivity());
		String param = database.getHistory(historyKey);
		ItemListTask task = new ItemListTask(this);
		task.execute(new String[]{param});
		return rootView;
	}
}
