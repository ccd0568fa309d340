/*
 * Handles the confirm button of a delete dialog for one history entry. It deletes every database
 * row whose date equals the entry's label, removes the entry at position from the list and
 * refreshes the adapter.
 */
package telnelor.fragments;

import android.content.DialogInterface;

import java.util.ArrayList;

import telnelor.history.HistoryDatabase;
import telnelor.model.Settings;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final ArrayList items;
    private final int position;
    final HistoryDatesAdapter adapter;

    DeleteConfirmListener(HistoryDatesAdapter historyDatesAdapter, ArrayList items, int pos) {
        adapter = historyDatesAdapter;
        this.items = items;
        this.position = pos;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HistoryDatabase favDatabase = new HistoryDatabase(adapter.fragment.getActivity());

        favDatabase.deleteHistory(((Settings) items.get(position)).getLabel());
        items.remove(position);
        adapter.notifyDataSetChanged();
        dialog.dismiss();
    }

}
