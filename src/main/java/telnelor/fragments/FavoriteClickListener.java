/*
 * Toggles the item's favorite state when the heart image is tapped, after resetting the shared
 * search bar. Unfavoriting swaps in the unselected drawable and removes the response from the
 * favorites store. Favoriting swaps in the selected drawable, stores the response wrapped as a
 * Credentials username, and then calls showQuantityDialog.
 */
package telnelor.fragments;

import android.view.View;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.model.Credentials;

class FavoriteClickListener implements View.OnClickListener {
    final ItemDetailFragment fragment;

    FavoriteClickListener(ItemDetailFragment itemDetailFragment) {
        this.fragment = itemDetailFragment;
    }

    public void onClick(View v) {
        this.fragment.iconName.setVisibility(View.VISIBLE);
        this.fragment.searchEdit.setVisibility(View.GONE);
        this.fragment.searchCloseButton.setVisibility(View.GONE);
        this.fragment.menuLayout.setVisibility(View.GONE);
        // isFavorite was set by ProductFetchTask from the store, so the first tap follows the
        // stored state.
        if (this.fragment.isFavorite) {
            this.fragment.likeImage.setImageDrawable(this.fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_unselect));
            if (this.fragment.responseBody != null) {
                this.fragment.favoriteStore.removeFavorite(this.fragment.responseBody);
            }
            this.fragment.isFavorite = false;
            return;
        }
        this.fragment.likeImage.setImageDrawable(this.fragment.getActivity().getResources().getDrawable(R.drawable.fevorities_select));
        // The whole response body string is what gets stored, as the username, and it is also what
        // is passed to removeFavorite.
        Credentials myCredentials = new Credentials();
        myCredentials.setUsername(this.fragment.responseBody);
        // With no response loaded, only the icon and the flag change and nothing is stored.
        if (this.fragment.responseBody != null) {
            this.fragment.favoriteStore.addFavorite(myCredentials);
        }
        this.fragment.isFavorite = true;
        this.fragment.showQuantityDialog();
    }
}
