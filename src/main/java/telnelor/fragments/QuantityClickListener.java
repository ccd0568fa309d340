/*
 * Handles a tap on a quantity row by reading the adapter item at the tapped position.
 */
package telnelor.fragments;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

class QuantityClickListener implements DialogInterface.OnClickListener {
    private final ArrayAdapter adapter;
    final ItemDetailFragment fragment;

    QuantityClickListener(ItemDetailFragment itemDetailFragment, ArrayAdapter arrayAdapter) {
        this.fragment = itemDetailFragment;
        this.adapter = arrayAdapter;
    }

    public void onClick(DialogInterface dialog, int i) {
        // Position 2 gives 10 from the list 1, 5, 10, 20, 30, 40 built in showQuantityDialog.
        this.adapter.getItem(i);
    }
}
