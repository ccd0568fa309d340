package telnelor.detail;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.handybuzz.cosmotricycleindustries.R;

/**
 * Opens the current main image full-size in a borderless, transparent dialog.
 */
class ImagePopupClickListener implements OnClickListener{

	
     final FavoriteItemFragment displayItemFrag2;
	
	ImagePopupClickListener(FavoriteItemFragment displayItemFrag2) {
		this.displayItemFrag2 = displayItemFrag2;
	}
	
	@Override
	public void onClick(View v) {
		
		displayItemFrag2.iconName.setVisibility(View.VISIBLE);
		displayItemFrag2.searchEdit.setVisibility(View.GONE);
		displayItemFrag2.searchCloseIcon.setVisibility(View.GONE);
		displayItemFrag2.menuItemLayout.setVisibility(View.GONE);
		Dialog dialog= new Dialog(displayItemFrag2.hostActivity);
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        
		dialog.setContentView(R.layout.imagepopup);
		dialog.setOnDismissListener(new ImagePopupDismissListener(this));
		
		ImageView image = (ImageView) dialog.findViewById(R.id.imgpopup);
		AQuery imageLoader = new AQuery(displayItemFrag2.hostActivity);
		// The AQuery arguments enable memory and file caching, with a target width of 300 and no
		// fallback image.
		imageLoader.id(image).image(displayItemFrag2.imageUrl, true, true, 300, 0);		
		
		dialog.show();

	}

}
