/*
 * Opens the detail screen for a tapped product. The id read from the list entry builds the
 * item-details request URL and is saved in preferences. The URL and id then go into a new
 * DisplayItemFragment, which replaces the content of frameLayout.
 */
package telnelor.detail;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.model.Settings;

/**
 * Internal listener class that handles user interaction with the products
 * list.
 */
class ProductItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final ProductListFragment fragment;

    ProductItemClickListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        // ProductSearchTask stores each product id through setColor, so getColor returns the id
        // here.
        String itemId = ((Settings) fragment.items.get(position)).getColor();
        final String ITEM_DETAILS_URL = "http://www.catalogapi.example/webservice/index.php/jsoner/getItemDetails?item_id=" + itemId;
        // The id is stored as both key and value.
        fragment.preferences.putValue(itemId, itemId);
        DisplayItemFragment product = new DisplayItemFragment(
                ITEM_DETAILS_URL, fragment.getActivity(), itemId);
        FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.replace(R.id.frameLayout, product);
        // The back-stack entry lets Back return to the product list.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }
}
