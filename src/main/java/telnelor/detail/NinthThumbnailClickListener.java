/*
 * Shows the current product's getKeywords value in the owner's main image when its thumbnail is
 * tapped, after hiding the search box and menu. It also stores that URL in imageUrl and adds a "9"
 * to imageName, both of which zoom and share use later.
 */
package telnelor.detail;

import android.view.View;

/**
 * Internal listener class that shows image nine of the current product.
 */
class NinthThumbnailClickListener implements android.view.View.OnClickListener {
    final DisplayItemFragment owner;

    NinthThumbnailClickListener(DisplayItemFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        owner.iconNameLabel.setVisibility(View.VISIBLE);
        owner.searchEditText.setVisibility(View.GONE);
        owner.searchCloseIcon.setVisibility(View.GONE);
        owner.menuItemLayout.setVisibility(View.GONE);

        if (owner.currentProduct != null && owner.currentProduct.getKeywords() != null) {
            owner.imageLoader.displayImage(owner.currentProduct.getKeywords(),
                    owner.mainImage, owner.progressBar1);
            owner.imageUrl = owner.currentProduct.getKeywords();
            // Appended, so a name "p" becomes "p9", and "p92" after a later tap on thumbnail two.
            owner.imageName += "9";
        }

    }
}
