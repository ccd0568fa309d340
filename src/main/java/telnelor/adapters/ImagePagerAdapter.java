/*
 * PagerAdapter whose pages are ImageViews built on demand from a list of image URL strings. Each
 * page gets an ImageClickListener for its position. The text, edit, image and container views
 * passed to the constructor are not shown in the pages; they are the views that listener toggles
 * on a click.
 */
package telnelor.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;

public class ImagePagerAdapter  extends PagerAdapter {
	
	Context context;
	ArrayList images;
	AQuery imageLoader;
	RelativeLayout container;
	EditText editText;
	ImageView imageView;
	TextView textView;
	
	public ImagePagerAdapter(Context context,ArrayList images, TextView textView, EditText editText, ImageView imageView, RelativeLayout container) {
		this.context=context;
		this.images=images;
		this.imageLoader = new AQuery(context);
		this.container = container;
		this.editText = editText;
		this.imageView = imageView;
		this.textView = textView;
	}

	@Override
	public int getCount() {
		return this.images.size();
	}
	
	@Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(this.context);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int padding = context.getResources().getDimensionPixelSize(R.dimen.padding_medium);
		imageView.setPadding(0, padding, 0, 0);
        imageView.setLayoutParams(params);
        imageView.setOnClickListener(new ImageClickListener(this,position));
        
        // A target width of 0 loads the image unscaled, and default_image is the fallback.
        this.imageLoader.id(imageView).image((String)images.get(position), true, true, 0,R.drawable.default_image);
        
		
        container.addView(imageView, 0);
        // The view itself is the page key, which is why isViewFromObject compares by identity and
        // destroyItem removes the key directly.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
       container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
       return view == object;
    }


}
