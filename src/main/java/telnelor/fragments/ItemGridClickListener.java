/*
 * Opens the detail screen for a tapped grid item. It shows the header's icon label again, hides
 * search and menu, and builds a detail request from the item's id. It then swaps an
 * ItemDetailFragment into the activity's frame, keeping the list on the back stack.
 */
package telnelor.fragments;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.model.Settings;

class ItemGridClickListener implements AdapterView.OnItemClickListener {
	final ItemListFragment owner;

	ItemGridClickListener(ItemListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position,
			long rowId) {
		owner.iconNameTxt.setVisibility(View.VISIBLE);
		owner.search.setVisibility(View.GONE);
		owner.searchclose.setVisibility(View.GONE);
		owner.menuLayout.setVisibility(View.GONE);
		// The item id is held in the Settings color field, which parseItems fills from each JSON
		// row's id.
		String id = ((Settings) owner.items.get(position)).getColor();
		String url = "http://www.shopcatalog.example/webservice/index.php/jsoner/getItemDetails?item_id=" + id;
		owner.cache.putValue(id, id);
		
		ItemDetailFragment frag = new ItemDetailFragment(url, owner.getActivity(), id);
		FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.replace(R.id.frameLayout, frag);
		transaction.addToBackStack(null);
		transaction.commit();
	}
}
