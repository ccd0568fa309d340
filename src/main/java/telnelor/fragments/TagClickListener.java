/*
 * Reads the row position from the clicked view's Integer tag and asks the adapter to confirm
 * deleting that entry; a null tag throws on unboxing.
 */
package telnelor.fragments;

import android.view.View;

class TagClickListener implements View.OnClickListener {

    final HistoryDatesAdapter adapter;

    TagClickListener(HistoryDatesAdapter historyDatesAdapter) {
        this.adapter = historyDatesAdapter;
    }
   

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        adapter.confirmDelete(adapter.items, position);
    }
}
