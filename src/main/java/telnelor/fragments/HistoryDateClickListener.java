/*
 * Opens the detail screen for one history date when its row is tapped, passing the entry's label
 * as the title. The is_tab resource picks the fragment class: the phone layout uses this package's
 * HistoryDetailsFragment, and the tablet layout uses the one in telnelor.detail. Both replace the
 * frame content and join the back stack.
 */
package telnelor.fragments;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.model.Settings;

class HistoryDateClickListener implements View.OnClickListener {
    private final int position;
    final HistoryDatesAdapter adapter;

    HistoryDateClickListener(HistoryDatesAdapter historyDatesAdapter, int pos) {
        adapter = historyDatesAdapter;
        position = pos;
    }

    @Override
    public void onClick(final View v) {

        // position is the index captured when this listener was built; it is read against the
        // adapter's current list at click time.
        String title = ((Settings) adapter.items.get(position)).getLabel();

        if (!adapter.fragment.getResources().getBoolean(R.bool.is_tab)) {
            HistoryDetailsFragment itemList = new HistoryDetailsFragment(
                    title);

            android.support.v4.app.FragmentTransaction fragmentTransaction = adapter.fragment.getActivity()
                    .getSupportFragmentManager().beginTransaction();
            // An enter animation of 0 means none, so only the outgoing fragment plays the move
            // animation.
            fragmentTransaction.setCustomAnimations(0, R.anim.move);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.replace(R.id.frameLayout, itemList);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();

        } else {
            telnelor.detail.HistoryDetailsFragment itemList = new telnelor.detail.HistoryDetailsFragment(
                    title);

            android.support.v4.app.FragmentTransaction fragmentTransaction = adapter.fragment.getActivity()
                    .getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(0, R.anim.move);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.replace(R.id.frameLayout, itemList);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();

        }

    }
}
