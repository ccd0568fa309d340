/*
 * Puts the URL held in currentItem's company field into mainImage, using secondaryProgress, and
 * records it as imageUrl for the popup and the share. Does nothing while currentItem or that URL
 * is null.
 */
package telnelor.detail;

import android.view.View;
import android.view.View.OnClickListener;

class FirstImageClickListener implements OnClickListener{
	
	 final FavoriteItemFragment displayItemFrag2;

	 FirstImageClickListener(FavoriteItemFragment displayItemFrag2) {
	      this.displayItemFrag2 = displayItemFrag2;	
	}
	
	@Override
	public void onClick(View v) {
		
		displayItemFrag2.iconName.setVisibility(View.VISIBLE);
		displayItemFrag2.searchEdit.setVisibility(View.GONE);
		displayItemFrag2.searchCloseIcon.setVisibility(View.GONE);
		displayItemFrag2.menuItemLayout.setVisibility(View.GONE);
		
		if (displayItemFrag2.currentItem != null) {
			if(displayItemFrag2.currentItem.getCompany() != null) {
				
		    	displayItemFrag2.imageLoader.displayImage(displayItemFrag2.currentItem.getCompany(), displayItemFrag2.mainImage, displayItemFrag2.secondaryProgress);
		    	
			    displayItemFrag2.imageUrl = displayItemFrag2.currentItem.getCompany();
			    // Appends rather than replaces: name abc becomes abc1, and a second click makes
			    // abc11.
			    displayItemFrag2.imageName += "1";
			
			}
		}
	}

}
