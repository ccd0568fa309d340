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

        // The favorite flag flips on every tap even when itemResponse is null, so the icon and
        // flag can change without the store changing.
        if (owner.favorite) {
            if(owner.isAdded()) {
                owner.likeImage.setImageDrawable(owner.getActivity().getResources()
                        .getDrawable(R.drawable.fevorities_unselect));
            }

            if (owner.itemResponse != null) {
                owner.localStore.removeFavorite(owner.itemResponse);
            }
            owner.favorite = false;
        } else {
            if(owner.isAdded()) {
                owner.likeImage.setImageDrawable(owner.getActivity().getResources()
                        .getDrawable(R.drawable.fevorities_select));
            }

            // The favourite is stored as a Credentials object whose username holds the item id.
            Credentials favItem = new Credentials();
            favItem.setUsername(owner.itemResponse);

            if (owner.itemResponse != null) {
                owner.localStore.addFavorite(favItem);
            }
            owner.favorite = true;
        }

    }
}
