/*
 * Opens the detail screen for a tapped list row. It hides the host menu view, takes the
 * Credentials at that position in the fragment's favourites, and gives its username text, the
 * saved item JSON, to a new FavouriteDetailFragment.
 */
package telnelor.fragments;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.model.Credentials;

class FavouriteListClickListener implements AdapterView.OnItemClickListener {

	final FavouriteItemsFragment fragment;
	FavouriteListClickListener(FavouriteItemsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> view, View convert_view,
			int position, long id) {
		fragment.menuItem.setVisibility(View.GONE);
		// Position indexes favourites directly, so list rows must stay in that list's order.
		Credentials credObj = (Credentials) fragment.favourites.get(position);
		FavouriteDetailFragment prod_det = new FavouriteDetailFragment(credObj.getUsername());
		FragmentTransaction ftx = fragment
				.getActivity().getSupportFragmentManager()
				.beginTransaction();
		ftx.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ftx.replace(R.id.frameLayout, prod_det);
		ftx.addToBackStack(null);
		ftx.commit();
	}
}
