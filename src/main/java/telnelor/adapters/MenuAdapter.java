/*
 * Binds each Category in items to a menu row built from listitem, setting its title and loading
 * its image URL into the icon with AQuery; rows are recycled through convertView.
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
import telnelor.images.ImageLoader;

public class MenuAdapter extends BaseAdapter {

	Context context;
	ArrayList items;
	/**
	 * title and icon point at the views of the last row bound.
	 */
	TextView title;
	ImageView icon;
	ImageLoader imageLoader;
	
	public MenuAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        // This loader is created but getView loads icons with a fresh AQuery instead.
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
        // listitem must contain title and icon_menu.
        grid = inflater.inflate(R.layout.listitem,parent,false);
        }
		AQuery imgLoader = new AQuery(context);
		
		this.title = (TextView) grid.findViewById(R.id.title);
		// Each element must be a Category, or this cast throws ClassCastException.
		this.title.setText(((Category)items.get(position)).getTitle());
		this.icon = (ImageView) grid.findViewById(R.id.icon_menu);
		// Memory and file caching, a 300-pixel target width and no fallback image.
		imgLoader.id(icon).image(((Category)items.get(position)).getImageUrl(), true, true, 300,0);
	 	 	
        return grid;
	}
}
