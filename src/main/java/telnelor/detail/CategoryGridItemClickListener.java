/*
 * Handles a tap on a product in the category grid by opening that product's details. It hides the
 * search and menu views, takes the item id from the tapped product, and replaces the main frame
 * with a DisplayItemFragment that is added to the back stack.
 */
package telnelor.detail;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.model.Settings;

class CategoryGridItemClickListener implements OnItemClickListener {
    final CategoryFragment owner;

    CategoryGridItemClickListener(CategoryFragment owner) {
        this.owner = owner;
    }

    @Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		owner.titleText.setVisibility(View.VISIBLE);
		owner.menuItem.setVisibility(View.GONE);
		owner.searchEdit.setVisibility(View.GONE);
		owner.searchClose.setVisibility(View.GONE);
		// The item id is stored in the Settings color field (see CategoryFragment.parseProducts),
		// and position indexes owner.products directly.
		String item_id = ((Settings) owner.products.get(position)).getColor();
		// The item id is appended to the details query, e.g. id 42 ends the URL with item_id=42.
		String requestUrl = "http://www.catalog.example/webservice/index.php/jsoner/getItemDetails?item_id="
				+ item_id;
		// The id is saved in preferences as both the key and the value.
		owner.settings.putValue(item_id, item_id);
		DisplayItemFragment fragment = new DisplayItemFragment(requestUrl,
				owner.getActivity(), item_id);
		FragmentManager fragmentManager = owner.getActivity().getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		fragmentTransaction
				.replace(R.id.frameLayout, fragment);

		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}
}
