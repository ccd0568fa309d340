package telnelor.fragments;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.model.Settings;

/**
 * Opens item details for a tapped list row. Its body must stay in step with
 * SearchResultGridClickListener.
 */
class SearchResultListClickListener implements OnItemClickListener {
	final SearchResultsFragment fragment;
	
	SearchResultListClickListener(final SearchResultsFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// getColor holds the item id, because SearchResultsTask stores the JSON "id" through setColor.
		String itemId = ((Settings) fragment.items.get(position)).getColor();
		// The id reaches the service only as the item_id query parameter.
		String url = "http://www.catalogservice.example/webservice/index.php/jsoner/getItemDetails?item_id="+ itemId;
		// Records the id as both key and value in the preference store before navigating.
		fragment.store.putValue(itemId, itemId);
		// The detail fragment receives the same id twice, once in the URL and once on its own.
		ItemDetailFragment details = new ItemDetailFragment(url, fragment.getActivity(), itemId);
		FragmentTransaction ft = fragment.getActivity()
				.getSupportFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.replace(R.id.frameLayout, details);
		// Back pops this unnamed entry and returns to the result list.
		ft.addToBackStack(null);
		ft.commit();
	}

}
