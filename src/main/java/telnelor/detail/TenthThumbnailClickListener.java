/*
 * When its thumbnail is tapped, resets the header widgets and shows the product's getUrl value in
 * the main image. The URL and a two-character "10" suffix are stored in the owner's imageUrl and
 * imageName for later zoom and share.
 */
package telnelor.detail;

import android.view.View;

/**
 * Internal listener class that shows image ten of the current product.
 */
class TenthThumbnailClickListener implements android.view.View.OnClickListener {
    final DisplayItemFragment owner;

    TenthThumbnailClickListener(DisplayItemFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        owner.iconNameLabel.setVisibility(View.VISIBLE);
        owner.searchEditText.setVisibility(View.GONE);
        owner.searchCloseIcon.setVisibility(View.GONE);
        owner.menuItemLayout.setVisibility(View.GONE);

        if (owner.currentProduct != null && owner.currentProduct.getUrl() != null) {
            owner.imageLoader.displayImage(owner.currentProduct.getUrl(),
                    owner.mainImage, owner.progressBar1);
            owner.imageUrl = owner.currentProduct.getUrl();
            // Two characters are appended here, so "p" becomes "p10".
            owner.imageName += "10";
        }

    }
}
