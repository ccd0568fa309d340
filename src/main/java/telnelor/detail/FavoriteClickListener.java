package telnelor.detail;

import android.view.View;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.model.Credentials;

// Toggles whether the current item is stored as a favourite.
class FavoriteClickListener implements android.view.View.OnClickListener {

    final DisplayItemFragment owner;

    FavoriteClickListener(DisplayItemFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        owner.iconNameLabel.setVisibility(View.VISIBLE);
        owner.searchEditText.setVisibility(View.GONE);
        owner.searchCloseIcon.setVisibility(View.GONE);
        owner.menuItemLayout.setVisibility(View.GONE);

        // dataLoaded serves as the favourite flag. It flips on every tap even when selectedId is
        // null, so the icon and flag can change without the store changing.
        if (owner.dataLoaded) {
            if(owner.isAdded()) {
                owner.likeImage.setImageDrawable(owner.getActivity().getResources()
                        .getDrawable(R.drawable.fevorities_unselect));
            }

            if (owner.selectedId != null) {
                owner.localStore.removeFavorite(owner.selectedId);
            }
            owner.dataLoaded = false;
        } else {
            if(owner.isAdded()) {
                owner.likeImage.setImageDrawable(owner.getActivity().getResources()
                        .getDrawable(R.drawable.fevorities_select));
            }

            // The favourite is stored as a Credentials object whose username holds the item id.
            Credentials favItem = new Credentials();
            favItem.setUsername(owner.selectedId);

            if (owner.selectedId != null) {
                owner.localStore.addFavorite(favItem);
            }
            owner.dataLoaded = true;
        }

    }
}
