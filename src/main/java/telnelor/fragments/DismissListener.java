/*
 * Closes the dialog and does nothing else, so the history list and the database stay as they are.
 */
package telnelor.fragments;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final HistoryDatesAdapter adapter;

    DismissListener(HistoryDatesAdapter historyDatesAdapter) {
        adapter = historyDatesAdapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
