package telnelor.detail;

import android.view.View;

/**
 * Sixth thumbnail click handler: shows the icon label, hides the search and menu views, and loads
 * the product's sixth image, from getStatus(), into the large image when a product is loaded.
 */
class SixthThumbnailClickListener implements View.OnClickListener {
	final DisplayItemFragment fragment;

	SixthThumbnailClickListener(DisplayItemFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
	    // These four view changes happen unconditionally, ahead of the product check.
	    fragment.iconNameLabel.setVisibility(View.VISIBLE);
	    fragment.searchEditText.setVisibility(View.GONE);
	    fragment.searchCloseIcon.setVisibility(View.GONE);
	    fragment.menuItemLayout.setVisibility(View.GONE);
	    if(fragment.currentProduct !=null){
	    	if(fragment.currentProduct.getStatus()!=null){
	    		fragment.imageLoader.loadImage(fragment.currentProduct.getStatus(), fragment.mainImage, fragment.progressBar1);
	    		// imageUrl and imageName change only when getStatus() is non-null, so an empty
	    		// sixth slot leaves the earlier image in place.
	    		fragment.imageUrl = fragment.currentProduct.getStatus();
	    		// Appends "6" on every click, so repeated clicks keep growing imageName.
	    		fragment.imageName=fragment.imageName+"6";
	    	}
	    }
	}

}
