/*
 * Binds each Settings item to a product cell, reading getTitle as the image URL, getSubtitle as
 * the name and getFooter as the price with suffix appended. The cell layout depends on the is_tab
 * boolean resource: a grid item on tablets and a list row otherwise. Views are recycled through
 * convertView, and every lookup goes through ids that both layouts must share.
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

public class ProductGridAdapter extends BaseAdapter {

	Context context;
	ArrayList items;
	ImageView image;
	TextView name;
	TextView price;
	ProgressBar progress;
	ImageLoader imageLoader;
	/**
	 * Appended directly to the price text, so any separator must be part of it.
	 */
	String suffix;
	
	public ProductGridAdapter(Context context, ArrayList items, String suffix) {
        this.context = context;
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
        // Checked only when inflating; a recycled view keeps the layout it was first built with.
        if(context.getResources().getBoolean(R.bool.is_tab))
        grid = inflater.inflate(R.layout.grid_item_lay,parent,false);
        else
        grid = inflater.inflate(R.layout.listitemdisplay,parent,false);	
        }
        AQuery imgLoader = new AQuery(context);

		this.image = (ImageView) grid.findViewById(R.id.imageView1);
		this.progress = (ProgressBar) grid.findViewById(R.id.progressBar1);
		// The same URL is loaded twice, once by the image loader with the progress bar and once by a
		// fresh AQuery, into the same view.
		this.imageLoader.displayImage(((Settings)items.get(position)).getTitle(),this.image, this.progress);
		imgLoader.id(image).image(((Settings)items.get(position)).getTitle(), true, true, 300,0);
		
		this.name = (TextView) grid.findViewById(R.id.textView1);
		this.name.setText(((Settings)items.get(position)).getSubtitle());
		
		this.price = (TextView) grid.findViewById(R.id.textView2);
		// Zero-priced items show no price.
		if(!((Settings)items.get(position)).getFooter().equals("0.00")){

		// For example, a footer of "12.50" with a suffix of " /pc" shows "12.50 /pc".
		this.price.setText(((Settings)items.get(position)).getFooter()+this.suffix);
		}else{
		// Clearing the text stops a recycled cell from showing the previous item's price.
		this.price.setText("");
		}
	 	 	
        return grid;
	}
}
