/*
 * Opens the item list for a tapped category in the menu drawer. The position indexes
 * fragment.items, the list that CategoryLoadTask fills. The category id is built into the
 * fragment's query and remembered in prefs. The home fragment is then hidden while the new
 * fragment replaces the frame: phones get an ItemListFragment as a list, tablets a
 * CategoryFragment as a grid.
 */
package telnelor.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.handybuzz.cosmotricycleindustries.R;

/**When a category item is clicked in the MenuFragment drawer list*/
class DrawerCategoryClickListener implements OnItemClickListener{
    final MenuFragment fragment;
    
    DrawerCategoryClickListener(MenuFragment fragment) {
     	this.fragment = fragment;
    }

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		// Position items.size() is the first index past the list; a tap there does nothing.
		if(position!=fragment.items.size()){
			
			String category = fragment.items.get(position).getId();
			
			fragment.query = "http://www.catalog.example/webservice/index.php/jsoner/getItem?&category_id="+category;
			
			// The id is stored as both key and value.
			fragment.prefs.putValue(category, category);
			
			android.support.v4.app.FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
			
			if(!fragment.getResources().getBoolean(R.bool.is_tab)){
				ItemListFragment itemFragment = new ItemListFragment(fragment.query, fragment.items.get(position).getTitle(), category, fragment.items.get(position).getIcon(), "listview");
				// The home fragment is hidden, not removed, and addToBackStack makes Back undo the
				// hide and the replace together.
				transaction.hide(HomeFragment.instance);
				transaction.replace(R.id.frameLayout, itemFragment);
				transaction.addToBackStack(null);
				transaction.commit();
			} else {
				telnelor.detail.CategoryFragment categoryFragment = new telnelor.detail.CategoryFragment(fragment.query, fragment.items.get(position).getTitle(), category, fragment.items.get(position).getIcon(), "gridview");
				transaction.hide(telnelor.detail.HomeFragment.instance);
				transaction.replace(R.id.frameLayout, categoryFragment);
				transaction.addToBackStack(null);
				transaction.commit();
			}
		}
	}
}
