/*
 * Loads the current product's getCompany value into the owner's main image when its thumbnail is
 * tapped, after resetting the header widgets. It records that URL in imageUrl and extends
 * imageName, which the zoom popup and share action read afterwards.
 */
package telnelor.detail;

import android.view.View;

/**
 * Internal listener class that shows image one of the current product.
 */
class FirstThumbnailClickListener implements android.view.View.OnClickListener {
    final DisplayItemFragment owner;

    FirstThumbnailClickListener(DisplayItemFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        owner.iconNameLabel.setVisibility(View.VISIBLE);
        owner.searchEditText.setVisibility(View.GONE);
        owner.searchCloseIcon.setVisibility(View.GONE);
        owner.menuItemLayout.setVisibility(View.GONE);

        if (owner.currentProduct != null && owner.currentProduct.getCompany() != null) {
            owner.imageLoader.displayImage(owner.currentProduct.getCompany(),
                    owner.mainImage, owner.progressBar1);
            owner.imageUrl = owner.currentProduct.getCompany();

            // Appended, not assigned: after taps on thumbnails one and then three, a name "p"
            // reads "p13".
            owner.imageName += "1";
        }

    }
}
