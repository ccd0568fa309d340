/*
 * Reads each row from a Settings entry filled by HistoryDetailsLoadTask. Its title field holds the
 * image URL, which goes to ImageLoader with the row's progress bar; its subtitle is the shown name
 * and its level the shown quantity. Inflation and the loader both use the fragment's activity, so
 * the fragment must be attached while the adapter is built and used.
 */
package telnelor.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;

import telnelor.images.ImageLoader;
import telnelor.model.Settings;

/**
 * Rows for one history entry: the item's image, its title, and the quantity.
 */
class HistoryDetailsAdapter extends BaseAdapter {
final HistoryDetailsFragment fragment;
	ArrayList items;
	ImageLoader imageLoader;
	
	public HistoryDetailsAdapter( final HistoryDetailsFragment fragment,ArrayList items) 
	{
		this.fragment = fragment;
		this.items = items;
		              
		// HistoryDetailsLoadTask builds this adapter only after checking isAdded, so getActivity
		// here is non-null.
		imageLoader = new ImageLoader(fragment.getActivity());
	}

	

	@Override
	public int getCount() {
		return items.size();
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
		
		View view = convertView;
		// Recycled rows skip inflation; every child is still looked up and rebound below, so no
		// old content survives.
		if (view == null) {
			LayoutInflater vi = (LayoutInflater)fragment.getActivity().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(R.layout.history_details_adapter, parent, false);
		}
		ProgressBar progressBar = (ProgressBar)view.findViewById(R.id.historyprogress);
		 ImageView imageView = (ImageView)view.findViewById(R.id.historyimageview);
		   TextView titleTextView = (TextView)view.findViewById(R.id.historytitle);
		   TextView quantityTextView  = (TextView)view.findViewById(R.id.historyquantity);
		   // The title field carries the image URL, not display text.
		   imageLoader.displayImage(((Settings)items.get(position)).getTitle(), imageView, progressBar);
		   titleTextView.setText(((Settings)items.get(position)).getSubtitle());
		   // String.valueOf keeps setText from treating the int quantity as a string resource id.
		   quantityTextView.setText(String.valueOf(((Settings)items.get(position)).getLevel()));
		return view;
	}


	}
