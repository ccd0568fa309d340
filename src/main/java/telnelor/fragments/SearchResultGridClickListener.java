/*
 * Serves SearchResultsFragment's grid view. The tapped position picks a Settings entry from the
 * fragment's items, and that entry's getColor value is used as the item id in the details URL.
 */
package telnelor.fragments;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.model.Settings;

/**
 * Opens item details for a tapped grid cell. It behaves the same as SearchResultListClickListener.
 */
class SearchResultGridClickListener implements OnItemClickListener {
	final SearchResultsFragment fragment;
	
	SearchResultGridClickListener(final SearchResultsFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		String itemId = ((Settings) fragment.items.get(position)).getColor();
		String url = "http://www.catalogservice.example/webservice/index.php/jsoner/getItemDetails?item_id="+ itemId;
		// Stores the id under itself in Preferences before the details open.
		fragment.store.putValue(itemId, itemId);
		ItemDetailFragment details = new ItemDetailFragment(url,
				fragment.getActivity(), itemId);
		FragmentTransaction ft = fragment.getActivity()
				.getSupportFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.replace(R.id.frameLayout, details);
		// The back-stack entry lets Back return to the results grid.
		ft.addToBackStack(null);
		ft.commit();
	}

}
