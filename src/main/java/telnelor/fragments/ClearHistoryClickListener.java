/*
 * Asks HistoryDatabase to clear history on click, then removes the history list's adapter and
 * nulls the fragment's cached dates, so the emptied list shows nothing.
 */
package telnelor.fragments;

import android.view.View;

import telnelor.history.HistoryDatabase;

class ClearHistoryClickListener implements View.OnClickListener {
	final HistoryDatesFragment fragment;
	
	ClearHistoryClickListener(final HistoryDatesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
			HistoryDatabase database = new HistoryDatabase(fragment.getActivity());
			database.clearHistory();
			fragment.listView.setAdapter(null);
			fragment.dates = null;

	}
}
