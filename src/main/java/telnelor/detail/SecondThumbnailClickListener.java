/*
 * Reacts to a thumbnail tap by restoring the header label, hiding search and menu, and loading the
 * product's getWebsite value into the main image. The URL is kept in the owner's imageUrl, and a
 * "2" is added to imageName for later zoom and share.
 */
package telnelor.detail;

import android.view.View;

/**
 * Internal listener class that shows image two of the current product.
 */
class SecondThumbnailClickListener implements android.view.View.OnClickListener {
    final DisplayItemFragment owner;

    SecondThumbnailClickListener(DisplayItemFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        owner.iconNameLabel.setVisibility(View.VISIBLE);
        owner.searchEditText.setVisibility(View.GONE);
        owner.searchCloseIcon.setVisibility(View.GONE);
        owner.menuItemLayout.setVisibility(View.GONE);

        if (owner.currentProduct != null && owner.currentProduct.getWebsite() != null) {
            owner.imageLoader.displayImage(owner.currentProduct.getWebsite(), owner.mainImage,
                    owner.progressBar1);
            owner.imageUrl = owner.currentProduct.getWebsite();
            // Appended, so repeated taps on this thumbnail turn "p" into "p2" and then "p22".
            owner.imageName += "2";
        }

    }
}
