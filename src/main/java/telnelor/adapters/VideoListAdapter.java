/*
 * Lists YouTube video IDs as thumbnails built from video_list_item. Fresh rows tag their
 * YouTubeThumbnailView with the ID and initialise it with the API key. VideoThumbnailListener
 * stores the loader in thumbnails on success and loads the tagged ID. Recycled rows either reuse
 * the stored loader directly or, when none is stored yet, only retag the view.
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

public class VideoListAdapter extends BaseAdapter {

	Context context;
	ArrayList items;
	YouTubeThumbnailView thumbnail;
	VideoThumbnailListener listener;
	/**
	 * The keys are the thumbnail views themselves, compared by identity because View does not
	 * override equals.
	 */
	Map thumbnails;

	public VideoListAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        this.listener = new VideoThumbnailListener(this);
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
		if (convertView == null) {
			View grid = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.video_list_item, parent, false);
	
			
			this.thumbnail = (YouTubeThumbnailView) grid.findViewById(R.id.thumbnail);
			this.thumbnail.setTag(items.get(position));
			
			
			// initialize returns at once and the loader arrives later through the listener, so the
			// tag must already be set.
			this.thumbnail.initialize(context.getString(R.string.youtube_api_key), listener);
			return grid;
		} else {
		    this.thumbnail = (YouTubeThumbnailView) convertView.findViewById(R.id.thumbnail);
		    YouTubeThumbnailLoader loader =  (YouTubeThumbnailLoader) this.thumbnails.get(this.thumbnail);
		    // A null loader means the view is still initialising; changing the tag redirects that
		    // pending load to this position.
		    if (loader == null){
		        this.thumbnail.setTag(items.get(position));			
		    } else {
		        this.thumbnail.setImageResource(R.drawable.loading_thumbnail);
		        loader.setVideo((String)items.get(position));
		    }
			return convertView;
		}
	}
}
