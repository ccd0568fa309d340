/*
 * Responds to a thumbnail tap by resetting the header to its label state and displaying the
 * product's getMobile value in the main image. The chosen URL and a "4" name suffix go into the
 * owner's shared fields used by zoom and share.
 */
package telnelor.detail;

import android.view.View;

/**
 * Internal listener class that shows image four of the current product.
 */
class FourthThumbnailClickListener implements android.view.View.OnClickListener {
    final DisplayItemFragment owner;

    FourthThumbnailClickListener(DisplayItemFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        owner.iconNameLabel.setVisibility(View.VISIBLE);
        owner.searchEditText.setVisibility(View.GONE);
        owner.searchCloseIcon.setVisibility(View.GONE);
        owner.menuItemLayout.setVisibility(View.GONE);

        // With no product or a null value nothing changes, including imageUrl and imageName.
        if (owner.currentProduct != null && owner.currentProduct.getMobile() != null) {
            owner.imageLoader.displayImage(owner.currentProduct.getMobile(),
                    owner.mainImage, owner.progressBar1);
            owner.imageUrl = owner.currentProduct.getMobile();
            owner.imageName += "4";
        }

    }
}
