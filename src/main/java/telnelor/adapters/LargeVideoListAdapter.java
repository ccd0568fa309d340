/*
 * Shows one large YouTube thumbnail per video ID in items. A newly inflated row tags its thumbnail
 * view with the ID and starts initialising it. LargeVideoThumbnailListener then keeps the
 * resulting loader in thumbnails, keyed by that view, and loads the tagged video. A recycled row
 * reuses its loader when one is recorded, or else only updates the tag so that a pending
 * initialisation loads the right video.
 */
package telnelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LargeVideoListAdapter extends BaseAdapter {

	Context context;
	ArrayList items;
	YouTubeThumbnailView thumbnail;
	LargeVideoThumbnailListener listener;
	/**
	 * Maps each YouTubeThumbnailView to its YouTubeThumbnailLoader; it is filled only by the
	 * listener when initialisation succeeds.
	 */
	Map thumbnails;

	public LargeVideoListAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        this.listener = new LargeVideoThumbnailListener(this);
		this.thumbnails = new HashMap();
	}
	
	public void releaseAll() {
		Iterator<YouTubeThumbnailLoader> i = thumbnails.values().iterator();
        while (i.hasNext()) {
        	i.next().release();
              }
        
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
		if (convertView == null){
			View grid = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.video_list_item_large, parent, false);
	
			
			
			this.thumbnail = (YouTubeThumbnailView) grid.findViewById(R.id.thumbnail);
			this.thumbnail.setTag(items.get(position));
			
			this.thumbnail.initialize(context.getString(R.string.youtube_api_key), listener);
			return grid;
		} else {
		    this.thumbnail = (YouTubeThumbnailView) convertView.findViewById(R.id.thumbnail);
		    YouTubeThumbnailLoader loader =  (YouTubeThumbnailLoader) this.thumbnails.get(this.thumbnail);
		    // No loader yet means initialisation is still running or has failed; the new tag is
		    // what onInitializationSuccess will read.
		    if (loader == null){
		        this.thumbnail.setTag(items.get(position));			
		    } else {
		        // The placeholder covers the old row's image until the new thumbnail arrives.
		        this.thumbnail.setImageResource(R.drawable.loading_thumbnail);
		        loader.setVideo((String)items.get(position));
		    }
			return convertView;
		}
		
	}
}
