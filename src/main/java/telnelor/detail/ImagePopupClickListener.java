/*
 * Opens the current imageUrl in a borderless dialog with a transparent background, after hiding
 * the search field and the menu.
 */
package telnelor.detail;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.handybuzz.cosmotricycleindustries.R;

class ImagePopupClickListener implements OnClickListener{

	
     final FavoriteItemFragment fragment;
	
	ImagePopupClickListener(FavoriteItemFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		
		fragment.iconName.setVisibility(View.VISIBLE);
		fragment.searchEdit.setVisibility(View.GONE);
		fragment.searchCloseIcon.setVisibility(View.GONE);
		fragment.menuItemLayout.setVisibility(View.GONE);
		// Uses hostActivity from the constructor instead of getActivity(); a fragment built by the
		// no-argument constructor has hostActivity null.
		Dialog dialog= new Dialog(fragment.hostActivity);
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        
		dialog.setContentView(R.layout.imagepopup);
		dialog.setOnDismissListener(new ImagePopupDismissListener(this));
		
		ImageView image = (ImageView) dialog.findViewById(R.id.imgpopup);
		AQuery imageLoader = new AQuery(fragment.hostActivity);
		// AQuery caches the image in memory and on file, downsamples it to 300 pixels wide, and
		// uses no fallback image (0).
		imageLoader.id(image).image(fragment.imageUrl, true, true, 300, 0);		
		
		dialog.show();

	}

}
