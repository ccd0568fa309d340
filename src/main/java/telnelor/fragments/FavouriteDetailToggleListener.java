package telnelor.fragments;

import android.view.View;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.history.FavoritesStore;
import telnelor.model.Credentials;

/**
 * Toggles the favourite flag for the fragment's saved product and swaps the icon to match; the
 * in-memory isFavorite is what decides add or remove.
 */
class FavouriteDetailToggleListener implements View.OnClickListener {
	final FavouriteDetailFragment fragment;
	FavouriteDetailToggleListener(final FavouriteDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		
		// Resets the shared search bar state on every tap, the same way the share listener does.
		fragment.iconName.setVisibility(View.VISIBLE);
		fragment.searchEdit.setVisibility(View.GONE);
		fragment.searchClose.setVisibility(View.GONE);
		fragment.menuItemLayout.setVisibility(View.GONE);
		// The store is not checked here, so isFavorite must match what is stored when the detail
		// screen opens.
		if (fragment.isFavorite) {
			fragment.favoriteIcon.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_unselect));
			 FavoritesStore store = new  FavoritesStore(fragment.getActivity());
			 // Removal passes the raw product JSON, while adding wraps that same string in
			 // Credentials. Both calls have to name the same product string.
			 store.removeFavorite(fragment.productJson);
			 fragment.isFavorite = false;
			 System.out.println("removed sucessfully");
		} else {
			  FavoritesStore store = new  FavoritesStore(fragment.getActivity());
			Credentials credentials = new Credentials();
			// The product JSON is stored in the username field of a Credentials object, which is the
			// record the favourites store takes.
			credentials.setUsername(fragment.productJson);
			store.addFavorite(credentials);
			 // The flag and the icon change in the same branch, so each tap leaves them in step
			 // with each other.
			 fragment.isFavorite = true;
			 fragment.favoriteIcon.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_select));
			
		}
	}
}
