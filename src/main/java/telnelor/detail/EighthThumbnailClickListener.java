/*
 * Handles a tap on one detail-screen thumbnail. It returns the header to its label state and loads
 * the product's getDescription value into the main image. It also updates the owner's shared
 * imageUrl and imageName, which ImageZoomClickListener and ShareClickListener read later.
 */
package telnelor.detail;

import android.view.View;

/**
 * Internal listener class that shows image eight of the current product.
 */
class EighthThumbnailClickListener implements android.view.View.OnClickListener {
    final DisplayItemFragment owner;

    EighthThumbnailClickListener(DisplayItemFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        owner.iconNameLabel.setVisibility(View.VISIBLE);
        owner.searchEditText.setVisibility(View.GONE);
        owner.searchCloseIcon.setVisibility(View.GONE);
        owner.menuItemLayout.setVisibility(View.GONE);

        if (owner.currentProduct != null && owner.currentProduct.getDescription() != null) {
            owner.imageLoader.displayImage(owner.currentProduct.getDescription(),
                    owner.mainImage, owner.progressBar1);
            owner.imageUrl = owner.currentProduct.getDescription();
            // The digit is appended rather than assigned, so taps accumulate: a name "p" becomes
            // "p8", then "p85" after a tap on thumbnail five.
            owner.imageName += "8";
        }

    }
}
