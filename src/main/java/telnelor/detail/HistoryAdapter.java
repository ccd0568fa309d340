/*
 * Backs the history list. Each row, reused when the ListView supplies a convertView, shows an
 * image that ImageLoader fetches from the entry's title value, with the row's own progress bar,
 * the entry's subtitle as its text and its level as the quantity. Entries are cast to Settings on
 * every access, so each must be a Settings object or getView throws ClassCastException.
 */
package telnelor.detail;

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

class HistoryAdapter extends BaseAdapter {
	final HistoryDetailsFragment fragment;
	ArrayList items;
	ImageLoader loader;

	public HistoryAdapter(HistoryDetailsFragment historyFragment,
			ArrayList entries) {
		
		super();
		fragment = historyFragment;
		// Keeps the caller's list itself, not a copy.
		items = entries;
		loader = new ImageLoader(historyFragment.getActivity());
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
		// The position doubles as the id, so an id is tied to a row's place in the list rather
		// than to its entry.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = ((LayoutInflater) fragment.getActivity().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.history_details_adapter, parent, false);

		}
		// Child views are looked up again on each call, for both new and reused rows.
		ProgressBar progress =(ProgressBar) view.findViewById(R.id.historyprogress);
		ImageView imageView =(ImageView) view.findViewById(R.id.historyimageview);
		TextView title =(TextView) view.findViewById(R.id.historytitle);
		TextView quantity =(TextView) view.findViewById(R.id.historyquantity);
		loader.display(((Settings) items.get(position)).getTitle(), imageView,
				progress);
		title.setText(((Settings) items.get(position)).getSubtitle());
		quantity.setText(String.valueOf(((Settings) items.get(position)).getLevel()));
		return view;
	}
}
