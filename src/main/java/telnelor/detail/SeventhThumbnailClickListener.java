package telnelor.detail;

import android.view.View;

/**
 * Seventh thumbnail click handler: same view toggling as the sixth, but loads the product's seventh
 * image, from getTitle().
 */
class SeventhThumbnailClickListener implements View.OnClickListener {
	final DisplayItemFragment fragment;

	SeventhThumbnailClickListener(DisplayItemFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
	    // The views change on every click, before any check, so search and the menu close even
	    // when no seventh image exists.
	    fragment.iconNameLabel.setVisibility(View.VISIBLE);
	    fragment.searchEditText.setVisibility(View.GONE);
	    fragment.searchCloseIcon.setVisibility(View.GONE);
	    fragment.menuItemLayout.setVisibility(View.GONE);
	    if(fragment.currentProduct !=null){
	    	if(fragment.currentProduct.getTitle()!=null){
	    		fragment.imageLoader.loadImage(fragment.currentProduct.getTitle(), fragment.mainImage, fragment.progressBar1);
	    		// With no title URL, imageUrl keeps the previously shown image.
	    		fragment.imageUrl = fragment.currentProduct.getTitle();
	    		// Appends "7" on every click, so repeated clicks keep growing imageName.
	    		fragment.imageName=fragment.imageName+"7";
	    	}
	    }
	}

}
