/*
 * Puts the URL from currentItem's url field into mainImage, using mainProgress, and records it as
 * imageUrl. Skips the click when currentItem or the URL is null.
 */
package telnelor.detail;

import android.view.View;
import android.view.View.OnClickListener;

class TenthImageClickListener implements OnClickListener{
	
	 final FavoriteItemFragment displayItemFrag2;

	 TenthImageClickListener(FavoriteItemFragment displayItemFrag2) {
		   this.displayItemFrag2 = displayItemFrag2;	 
	}
	
	@Override
	public void onClick(View v) {
		
		displayItemFrag2.iconName.setVisibility(View.VISIBLE);
		   displayItemFrag2.searchEdit.setVisibility(View.GONE);
		   displayItemFrag2.searchCloseIcon.setVisibility(View.GONE);
		   displayItemFrag2.menuItemLayout.setVisibility(View.GONE);
		
		if (displayItemFrag2.currentItem != null) {
			if(displayItemFrag2.currentItem.getUrl() != null) {
		   displayItemFrag2.imageLoader.displayImage(displayItemFrag2.currentItem.getUrl(), displayItemFrag2.mainImage, displayItemFrag2.mainProgress);
			
		    displayItemFrag2.imageUrl = displayItemFrag2.currentItem.getUrl();
		    // Appends the two characters 10: name abc becomes abc10, or abc110 after an earlier
		    // first-thumbnail click.
		    displayItemFrag2.imageName += "10";		    
			}
		}
		
		
	}

}
