/*
 * Shows the list of history dates. onCreateView loads all history from HistoryDatabase into dates
 * and dateCount and hands it to HomeItemsTask, and it wires clearing to ClearHistoryClickListener.
 * Header and bottom-bar views belong to the activity and are found through getActivity(). onResume
 * marks history as the current tab by giving only its label and icon textcolor, and onDestroy
 * returns the history icon to subtitlecolor. The package-private fields are shared with the
 * listeners and the task, which reach into this fragment directly.
 */
package telnelor.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;

import telnelor.history.HistoryDatabase;

public class HistoryDatesFragment extends Fragment {
	/**
	 * History entries from the database; ClearHistoryClickListener sets this to null after
	 * clearing.
	 */
	ArrayList dates;
	ArrayList dateEntries;
	View rootView;
	ListView listView;
	/**
	 * Size of dates when it was loaded; it is not updated after a clear or a delete.
	 */
	int dateCount;
	Button clearButton;
	TextView iconName;
	TextView homeIcon;
	TextView infoIcon;
	TextView favIcon;
	TextView locIcon;
	TextView homeLabel;
	TextView infoLabel;
	TextView favLabel;
	TextView locLabel;
	TextView historyLabel;
	TextView historyIcon;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.history_dates_layout, container, false);
		listView = (ListView) rootView.findViewById(R.id.historylistview);
		// A one-pixel custom divider and a custom selector style the rows.
		listView.setDivider(getResources().getDrawable(R.drawable.custom_divider));
		listView.setDividerHeight(1);
		// Child views in each row are kept from taking focus.
		listView.setItemsCanFocus(false);
		listView.setSelector(getResources().getDrawable(R.drawable.custom_selector));
		iconName = (TextView) getActivity().findViewById(R.id.iconname);
		homeIcon = (TextView) getActivity().findViewById(R.id.homeimg);
		favIcon = (TextView) getActivity().findViewById(R.id.favimg);
		locIcon = (TextView) getActivity().findViewById(R.id.locimg);
		infoIcon = (TextView) getActivity().findViewById(R.id.infoimg);
		historyIcon = (TextView) getActivity().findViewById(R.id.historyimg);
		homeLabel = (TextView) getActivity().findViewById(R.id.hometxt);
		favLabel = (TextView) getActivity().findViewById(R.id.favtxt);
		locLabel = (TextView) getActivity().findViewById(R.id.loctxt);
		infoLabel = (TextView) getActivity().findViewById(R.id.infotxt);
		historyLabel = (TextView) getActivity().findViewById(R.id.historytxt);
		RelativeLayout headerLayout = (RelativeLayout) getActivity().findViewById(
				R.id.header1);
		// The shared header is hidden while this list is shown.
		headerLayout.setVisibility(View.GONE);
		clearButton = (Button) rootView.findViewById(R.id.clearhistorybutton);
		HistoryDatabase database = new HistoryDatabase(getActivity());
		dates = database.getAllHistory();
		// A null result skips the task entirely, leaving the list with no adapter.
		if (dates != null) {
			dateCount = dates.size();
			HomeItemsTask task = new HomeItemsTask(this);
			// The dates list is handed to HomeItemsTask as its single argument, along with this
			// fragment.
			task.execute(new ArrayList[] { dates });
		}

		clearButton.setOnClickListener(new ClearHistoryClickListener(this));
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Resets the history icon to subtitlecolor so it is not left highlighted after this
		// fragment is gone.
		historyIcon.setTextColor(getResources().getColor(
				R.color.subtitlecolor));
	}

	@Override
	public void onResume() {
		homeLabel.setTextColor(getResources().getColor(
				R.color.subtitlecolor));
		favLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
		locLabel.setTextColor(getResources().getColor(
				R.color.subtitlecolor));
		infoLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
		historyLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
		homeIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
		favIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
		locIcon.setTextColor(getResources()
				.getColor(R.color.subtitlecolor));
		infoIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
		// History is the only tab given textcolor.
		historyIcon.setTextColor(getResources().getColor(R.color.textcolor));

		super.onResume();
	}
}
