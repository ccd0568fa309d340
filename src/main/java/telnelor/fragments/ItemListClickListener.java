/*
 * Follows the same flow as the grid listener, for taps in the list view. It resets the header
 * widgets, looks up the tapped item's id and records it in the Preferences cache, then replaces
 * the frame with that item's detail fragment.
 */
package telnelor.fragments;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.model.Settings;

class ItemListClickListener implements AdapterView.OnItemClickListener {
	final ItemListFragment owner;

	ItemListClickListener(ItemListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position,
			long rowId) {
		owner.iconNameTxt.setVisibility(View.VISIBLE);
		owner.search.setVisibility(View.GONE);
		owner.searchclose.setVisibility(View.GONE);
		owner.menuLayout.setVisibility(View.GONE);
		
		// position indexes owner.items, the list the last load task filled and passed to the
		// adapter, so it matches only while that list is unchanged.
		String id = ((Settings) owner.items.get(position)).getColor();
		String url = "";
		url = "http://www.shopcatalog.example/webservice/index.php/jsoner/getItemDetails?item_id=" + id;
		owner.cache.putValue(id, id);
		ItemDetailFragment frag = new ItemDetailFragment(url, owner.getActivity(), id);
		FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.replace(R.id.frameLayout, frag);
		transaction.addToBackStack(null);
		transaction.commit();
	}
}
