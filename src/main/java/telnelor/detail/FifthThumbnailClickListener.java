/*
 * On a thumbnail tap, hides the header search box and menu and shows the current product's
 * getNotes value as the main image. The URL and a name suffix are stored in the owner's imageUrl
 * and imageName for the zoom and share actions.
 */
package telnelor.detail;

import android.view.View;

/**
 * Internal listener class that shows image five of the current product.
 */
class FifthThumbnailClickListener implements android.view.View.OnClickListener {
    final DisplayItemFragment owner;

    FifthThumbnailClickListener(DisplayItemFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        owner.iconNameLabel.setVisibility(View.VISIBLE);
        owner.searchEditText.setVisibility(View.GONE);
        owner.searchCloseIcon.setVisibility(View.GONE);
        owner.menuItemLayout.setVisibility(View.GONE);

        // Skipped when no product is loaded or the value is null, so imageUrl keeps pointing at
        // the earlier image.
        if (owner.currentProduct != null && owner.currentProduct.getNotes() != null) {
            owner.imageLoader.displayImage(owner.currentProduct.getNotes(),
                    owner.mainImage, owner.progressBar1);
            owner.imageUrl = owner.currentProduct.getNotes();
            owner.imageName += "5";
        }

    }
}
