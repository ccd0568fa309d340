/*
 * The click first restores the header to show iconName, with search and menu hidden. It then
 * branches on the fragment's favorite flag and flips the flag after the store call, so successive
 * clicks alternate between add and remove.
 */
package telnelor.detail;

import android.view.View;
import android.view.View.OnClickListener;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.model.Credentials;

/**
 * Toggles the favorite state for itemResponse, updating the icon and the store together.
 */
class FavoriteItemLikeClickListener implements OnClickListener {
	
	final FavoriteItemFragment displayItemFrag2;
	
	FavoriteItemLikeClickListener(FavoriteItemFragment displayItemFrag2) {
		this.displayItemFrag2 = displayItemFrag2;
	}
		
	@Override	
	public void onClick(View v) {
		
		displayItemFrag2.iconName.setVisibility(View.VISIBLE);
		   displayItemFrag2.searchEdit.setVisibility(View.GONE);
		   displayItemFrag2.searchCloseIcon.setVisibility(View.GONE);
		   displayItemFrag2.menuItemLayout.setVisibility(View.GONE);
			
		if (displayItemFrag2.favorite) {
			
			if(displayItemFrag2.isAdded()){
			displayItemFrag2.likeImage.setImageDrawable(displayItemFrag2.getActivity().getResources().getDrawable(R.drawable.fevorities_unselect));
		}
			// The store is updated even when the fragment is detached; only the icon change needs
			// isAdded.
			displayItemFrag2.favoritesDb.removeFavorite(displayItemFrag2.itemResponse);
            
			displayItemFrag2.favorite = false;
			System.out.println("removed sucessfully");
		} else {
			
			// The favorite entry is keyed by itemResponse, stored in the username field.
			Credentials credentials = new Credentials();
			credentials.setUsername(displayItemFrag2.itemResponse);
			// A new Credentials with only the username set is added; its other fields stay at
			// their defaults.
			displayItemFrag2.favoritesDb.addFavorite(credentials);
			
			displayItemFrag2.favorite = true;
			
			if(displayItemFrag2.isAdded()){
			displayItemFrag2.likeImage.setImageDrawable(displayItemFrag2.getActivity().getResources().getDrawable(R.drawable.fevorities_select));
		}	
			
			
			
		}
	}

}
