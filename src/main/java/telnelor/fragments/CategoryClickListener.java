/*
 * Opens the item list for a tapped category. It hides the search field, its close icon and the
 * menu, and shows iconName. It then builds the fragment's query from the category id and records
 * the id in prefs. Finally it replaces frameLayout with an ItemListFragment when the is_tab
 * resource is false, or with a detail CategoryFragment when it is true, both in grid mode.
 */
package telnelor.fragments;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.model.Category;

class CategoryClickListener implements AdapterView.OnItemClickListener
{
    final CategoryFragment fragment;
    
    CategoryClickListener(final CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        this.fragment.iconName.setVisibility(View.VISIBLE);
        this.fragment.searchEdit.setVisibility(View.GONE);
        this.fragment.closeImage.setVisibility(View.GONE);
        this.fragment.menuItem.setVisibility(View.GONE);
        // position indexes fragment.items, so the adapter being tapped must be built from that
        // same list, as HomeCategoryLoadTask does.
        final String productGroups = ((Category)this.fragment.items.get(position)).getId();
        this.fragment.query = "http://www.catalogvendor.example/webservice/index.php/jsoner/getItem?&category_id=" + productGroups;
        this.fragment.prefs.putValue(productGroups, productGroups);
        final FragmentTransaction transaction = this.fragment.getFragmentManager().beginTransaction();
        if (!this.fragment.getResources().getBoolean(R.bool.is_tab)) {
            transaction.replace(R.id.frameLayout, new ItemListFragment(this.fragment.query, ((Category)this.fragment.items.get(position)).getTitle(), productGroups, ((Category)this.fragment.items.get(position)).getIcon(), "gridview"));
            // Added to the back stack, so Back returns to the category list.
            transaction.addToBackStack(null);
            transaction.commit();
        }
        else {
            transaction.replace(R.id.frameLayout, new telnelor.detail.CategoryFragment(this.fragment.query, ((Category)this.fragment.items.get(position)).getTitle(), productGroups, ((Category)this.fragment.items.get(position)).getIcon(), "gridview"));
            transaction.addToBackStack(null);
            transaction.commit();
        }
        this.fragment.header.setVisibility(View.GONE);
    }
}
