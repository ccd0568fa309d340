package telnelor.images;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.androidquery.AQuery;

/**
 * Loads an image from a URL into an ImageView in the background, with AQuery's memory and file
 * caches, showing the progress bar (if any) while it loads.
 */
public class ImageLoader {

	AQuery aq;

	public ImageLoader(Context context) {
		aq = new AQuery(context);
	}

	public void display(String url, ImageView view, ProgressBar progress) {
		// The two flags turn on AQuery's memory cache and its file cache.
		aq.id(view).progress(progress).image(url, true, true);
	}

	/**
	 * displayImage and loadImage are aliases. Both go through display unchanged.
	 */
	public void displayImage(String url, ImageView view, ProgressBar progress) {
		display(url, view, progress);
	}

	public void loadImage(String url, ImageView view, ProgressBar progress) {
		display(url, view, progress);
	}

}
