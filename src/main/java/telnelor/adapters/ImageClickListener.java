/*
 * Click handler for one pager page. It switches the adapter's shared text, edit, image and
 * container views, then opens a borderless popup that shows the image for its position.
 */
package telnelor.adapters;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.handybuzz.cosmotricycleindustries.R;

class ImageClickListener implements View.OnClickListener {
	
	final ImagePagerAdapter adapter;
	private final int position;
	
	
	ImageClickListener(ImagePagerAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {

	    this.adapter.textView.setVisibility(View.VISIBLE);
		this.adapter.editText.setVisibility(View.GONE);
		this.adapter.imageView.setVisibility(View.GONE);
		this.adapter.container.setVisibility(View.GONE);
          
        Dialog popup = new Dialog(this.adapter.context);
        popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popup.setContentView(R.layout.imagepopup);
        // The dismiss listener does nothing, so the visibility set above stays as it is after the
        // popup closes.
        popup.setOnDismissListener(new PopupDismissListener(this));

        ImageView imgpopup = (ImageView) popup.findViewById(R.id.imgpopup);
        imgpopup.setOnTouchListener(new PopupTouchListener(this,popup));
        
        AQuery imageLoader = new AQuery(this.adapter.context);
        // AQuery caches the image in memory and on file and scales it to a 300-pixel target width;
        // a fallback of 0 means no placeholder.
        imageLoader.id(imgpopup).image((String)this.adapter.images.get(this.position), true, true, 300,0);

        popup.show();
        
	}
}
