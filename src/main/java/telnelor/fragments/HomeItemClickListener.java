/*
 * Opens the detail screen for a tapped home list item. It takes the item id from the entry's color
 * field, which is where HomeFragment.loadItems stores the JSON id, builds the item-details request
 * URL and records the id in Preferences before pushing ItemDetailFragment. One transaction hides
 * the home fragment, replaces the frame and joins the back stack.
 */
package telnelor.fragments;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.model.Settings;

class HomeItemClickListener implements AdapterView.OnItemClickListener {

    final HomeFragment fragment;

    HomeItemClickListener(HomeFragment _instance) {
        fragment = _instance;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Get item id
        String item = ((Settings) fragment.items.get(position)).getColor();
        // For id 42, the URL ends in item_id=42, and the preference key and value are both 42.
        String id_item = item;
        // Get item JSON file URL
        String url = "http://www.catalog.example/webservice/index.php/jsoner/getItemDetails?item_id="
                + id_item;
        fragment.prefs.putValue(id_item, id_item);

        // Creating the detail fragment
        ItemDetailFragment itemList = new ItemDetailFragment(url,
                fragment.getActivity(), id_item);

        // Creating fragment transaction
        android.support.v4.app.FragmentTransaction fragmentTransaction = fragment
                .getActivity().getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.setCustomAnimations(0, R.anim.move);
        fragmentTransaction
                .hide(fragment);
        fragmentTransaction
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.replace(R.id.frameLayout, itemList);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }
}
