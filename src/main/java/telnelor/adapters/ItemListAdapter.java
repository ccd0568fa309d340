/*
 * Binds each Category in items to one grid cell, showing its title and loading its image URL
 * through AQuery; cells are recycled through convertView.
 */
package telnelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;

import telnelor.model.Category;

/**
 * Grid of Category items inflated from the layout passed in; that layout must contain title and
 * item_image.
 */
public class ItemListAdapter extends BaseAdapter {

	Context context;
	/**
	 * Each element must be a Category, because getView casts it.
	 */
	ArrayList items;
	/**
	 * title and image hold the views of the cell bound last and are overwritten on every getView.
	 */
	TextView title;
	ImageView image;
	int layoutResId;
	
	public ItemListAdapter(Context context,int layoutResId, ArrayList items) {
		this.layoutResId = layoutResId;
		this.context = context;
		this.items = items;
		
		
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

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflates with attachToRoot false so the adapter view can add the row itself.
			grid = inflater.inflate(layoutResId, parent, false);
		}
		
		AQuery imgLoader = new AQuery(context);

		this.title = (TextView) grid.findViewById(R.id.title);
		this.title.setText(((Category) items.get(position)).getTitle());

		this.image = (ImageView) grid.findViewById(R.id.item_image);
		// Scaled to a 300-pixel target width with memory and file caching; a recycled cell is
		// rebound to the new position's URL.
		imgLoader.id(image).image(((Category) items.get(position)).getImageUrl(), true, true, 300,0);
		return grid;
	}

}
