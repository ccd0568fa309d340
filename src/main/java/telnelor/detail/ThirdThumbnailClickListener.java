/*
 * Replaces the main product image with the current product's getFax value on a thumbnail tap,
 * after hiding the header search box and menu. It keeps that URL in imageUrl and adds "3" to
 * imageName, which the zoom and share listeners read.
 */
package telnelor.detail;

import android.view.View;

/**
 * Internal listener class that shows image three of the current product.
 */
class ThirdThumbnailClickListener implements android.view.View.OnClickListener {
    final DisplayItemFragment owner;

    ThirdThumbnailClickListener(DisplayItemFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        owner.iconNameLabel.setVisibility(View.VISIBLE);
        owner.searchEditText.setVisibility(View.GONE);
        owner.searchCloseIcon.setVisibility(View.GONE);
        owner.menuItemLayout.setVisibility(View.GONE);

        if (owner.currentProduct != null && owner.currentProduct.getFax() != null) {
            owner.imageLoader.displayImage(owner.currentProduct.getFax(),
                    owner.mainImage, owner.progressBar1);
            owner.imageUrl = owner.currentProduct.getFax();
            // Appended rather than assigned, so "p1" becomes "p13" after this tap.
            owner.imageName += "3";
        }

    }
}
