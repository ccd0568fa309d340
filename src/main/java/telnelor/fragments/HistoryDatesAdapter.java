/*
 * Lists history dates as rows, each with a 1-based serial number, a view-details button and a
 * delete button. Every item must be a Settings whose label is the date text. getView rebinds all
 * fields on recycled rows and attaches new listeners for the row each time. Delete goes through
 * confirmDelete, a yes/cancel dialog whose positive listener gets the list and the position.
 */
package telnelor.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;

import telnelor.images.ImageLoader;
import telnelor.model.Settings;

public class HistoryDatesAdapter extends BaseAdapter {

	final HistoryDatesFragment fragment;
	
	Context context;
	ArrayList items;
	String tag;
	ImageLoader imageLoader;
	/**
	 * These row views are stored in fields and reassigned on every getView call, so after a layout
	 * pass they refer to the last row drawn.
	 */
	TextView dateText;
	ImageView viewDetailsButton;
	ImageView deleteButton;
	TextView serialText;

	public HistoryDatesAdapter(final HistoryDatesFragment fragment,Context context, ArrayList items,
			String tag, String fragmentTag) {
		this.fragment = fragment;
		this.context = context;
		this.items = items;
		this.tag = tag;
		imageLoader = new ImageLoader(context);
	}
	
	/**
	 * Builds the dialog from the fragment's activity, so the fragment must be attached; the list
	 * and position are passed on to DeleteConfirmListener.
	 */
	final void confirmDelete(final ArrayList items, int position) {
		
		AlertDialog.Builder alert = new AlertDialog.Builder(fragment.getActivity());
		alert.setTitle("Are you sure to delete?");
		alert.setPositiveButton(android.R.string.yes,new DeleteConfirmListener(this,items,position));
		alert.setNegativeButton(android.R.string.cancel, new DismissListener(this));
		AlertDialog alertDialog = alert.create();
		alertDialog.show();
		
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

		View view = (View) convertView;
		if (view == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = (RelativeLayout) vi.inflate(R.layout.history_dates_adapter, parent, false);
		}
		dateText = (TextView) view
				.findViewById(R.id.datetext);
		// A non-Settings item here throws ClassCastException.
		dateText.setText(((Settings) items.get(position)).getLabel());
		serialText = (TextView) view
				.findViewById(R.id.serialno);
		// Position 0 shows "1"; String.valueOf keeps setText from treating the int as a resource
		// id.
		serialText.setText(String.valueOf(position + 1));
		viewDetailsButton = (ImageView) view
				.findViewById(R.id.ivViewDetails);
		deleteButton = (ImageView) view
				.findViewById(R.id.ivDelete);
		// The delete button carries its row position as its tag, and its listener is given only
		// the adapter, not the position.
		deleteButton.setTag(position);
		viewDetailsButton.setOnClickListener(new HistoryDateClickListener(
				this,position));
		deleteButton.setOnClickListener(new TagClickListener(this));
		return view;
	}
}
