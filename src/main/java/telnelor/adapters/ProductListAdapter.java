/*
 * Binds each Settings item to a row inflated from the layout ID given to the constructor. The
 * title is loaded as an image URL with AQuery, the subtitle becomes the name, and the footer with
 * suffix appended becomes the price. Rows are recycled through convertView, so every field is set
 * again on each call.
 */
package telnelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;

import telnelor.model.Settings;
import telnelor.images.ImageLoader;

public class ProductListAdapter extends BaseAdapter {

	Context context;
	ArrayList items;
	/**
	 * image, name and price refer to the views of the last row bound.
	 */
	ImageView image;
	TextView name;
	TextView price;
	ImageLoader imageLoader;
	String suffix;
	int layoutResId;

	public ProductListAdapter(Context context, ArrayList items, String suffix, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = items;
        this.suffix = suffix;
        imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View grid = convertView;
        
        if(convertView==null){
        
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        // The passed layout must have imageView1, textView1 and textView2.
        grid = inflater.inflate(this.layoutResId,parent,false);
        
        }
        AQuery imgLoader = new AQuery(context);

		this.image = (ImageView) grid.findViewById(R.id.imageView1);
		// A 200-pixel target width here, with memory and file caching and no fallback.
		imgLoader.id(this.image).image(((Settings)items.get(position)).getTitle(), true, true, 200, 0);
		
		ProgressBar progress = (ProgressBar) grid.findViewById(R.id.progressBar1);
		
		this.name = (TextView) grid.findViewById(R.id.textView1);
		this.name.setText(((Settings)items.get(position)).getSubtitle());
		
		this.price = (TextView) grid.findViewById(R.id.textView2);
		// A price of exactly "0.00" shows no price; a null footer throws NullPointerException.
		if(!((Settings)items.get(position)).getFooter().equals("0.00")){

		// For example, a footer of "5.00" with a suffix of " /pc" gives "5.00 /pc".
		this.price.setText(((Settings)items.get(position)).getFooter()+this.suffix);
		}else{
		// Cleared rather than left alone, so a recycled row never keeps an old price.
		this.price.setText("");
		}
	 	 	
        return grid;
	}
}
