/*
 * Puts the URL that currentItem keeps in its keywords field into mainImage, using mainProgress,
 * and records it as imageUrl for the popup and the share. Skips the click while currentItem or
 * that URL is null.
 */
package telnelor.detail;

import android.view.View;
import android.view.View.OnClickListener;

class NinthImageClickListener implements OnClickListener{
	
	 final FavoriteItemFragment displayItemFrag2;

	 NinthImageClickListener(FavoriteItemFragment displayItemFrag2) {
	      this.displayItemFrag2 = displayItemFrag2;	
	}
	
	@Override
	public void onClick(View v) {
		
		displayItemFrag2.iconName.setVisibility(View.VISIBLE);
		displayItemFrag2.searchEdit.setVisibility(View.GONE);
		displayItemFrag2.searchCloseIcon.setVisibility(View.GONE);
		displayItemFrag2.menuItemLayout.setVisibility(View.GONE);
		
		if (displayItemFrag2.currentItem != null) {
			if(displayItemFrag2.currentItem.getKeywords() != null) {
				
		    	displayItemFrag2.imageLoader.displayImage(displayItemFrag2.currentItem.getKeywords(), displayItemFrag2.mainImage, displayItemFrag2.mainProgress);
				
			    displayItemFrag2.imageUrl = displayItemFrag2.currentItem.getKeywords();
			    // Appends 9 to imageName, so abc becomes abc9, and any earlier appends stay in the
			    // name.
			    displayItemFrag2.imageName += "9";		    
			}
		   }
	}

}
