/*
 * Opens a favorite from the grid: it hides the menu and replaces the main frame with a
 * FavoriteItemFragment built from the tapped favorite's stored JSON, adding the change to the back
 * stack.
 */
package telnelor.detail;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.model.Credentials;

class FavoriteGridItemClickListener implements OnItemClickListener {
    final FavoritesFragment owner;

    FavoriteGridItemClickListener(FavoritesFragment owner) {
        this.owner = owner;
    }

    @Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		owner.menuItem.setVisibility(View.GONE);
		
		// Favorites are Credentials whose username holds the item's JSON text. The position
		// indexes owner.favorites, the same list FavoritesLoadTask reads in order, so the indexes
		// line up unless an entry was skipped there.
		String itemJson=((Credentials)owner.favorites.get(position)).getUsername();
		FavoriteItemFragment fragment = new FavoriteItemFragment(itemJson,
	    		owner.getActivity());
		 FragmentManager fragmentManager =  owner.getActivity().getSupportFragmentManager();
		   FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		   fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		   fragmentTransaction.replace(R.id.frameLayout, fragment);
		   
		    fragmentTransaction.addToBackStack(null);
		    fragmentTransaction.commit();
	}

}
