/*
 * Settings screen with one checkbox whose checked state is stored as the "toggle_button" flag in
 * Preferences. onCreate builds the Preferences object before onCreateView reads the flag to set
 * the checkbox. On each click, ToggleClickListener writes the new state back through
 * onToggleClicked. The fragment also caches views from the host activity's layout (header,
 * bottom-bar labels and icons, search widgets) so that onResume and the click listener can change
 * them.
 */
package telnelor.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.model.Preferences;

public class PreferencesFragment extends Fragment {

	TextView iconName, homeText, favText, locText, infoText, homeIcon, favIcon, locIcon, infoIcon;
	RelativeLayout header, menuItem;
	EditText searchField;
	ImageView searchClose;
	Preferences preferences;
	View root;

	/**
	 * Called by ToggleClickListener with the clicked view, which must be a CheckBox or the cast
	 * throws. A CheckBox toggles before its click listener runs, so this reads and stores the
	 * state after the click.
	 */
	public void onToggleClicked(View view) {
		if (((CheckBox) view).isChecked()) {
			this.preferences.putFlag("toggle_button", Boolean.valueOf(true));
		} else {
			this.preferences.putFlag("toggle_button", Boolean.valueOf(false));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before onCreateView, which reads the flag from this object.
		this.preferences = new Preferences(this.getActivity());
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		root = inflater.inflate(R.layout.preferences, container, false);

		// The slide-in animation runs on the activity's frame container, the view that fragments
		// are placed into, not on root.
		Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.trans_right_in);

		FrameLayout layout = (FrameLayout) getActivity().findViewById(R.id.frameLayout);

		layout.startAnimation(anim);

		// These lookups go through the activity rather than root because the bottom bar, header
		// and search widgets belong to the activity layout.
		homeIcon = (TextView) getActivity().findViewById(R.id.homeimg);

		favIcon = (TextView) getActivity().findViewById(R.id.favimg);

		locIcon = (TextView) getActivity().findViewById(R.id.locimg);

		infoIcon = (TextView) getActivity().findViewById(R.id.infoimg);

		homeText = (TextView) getActivity().findViewById(R.id.hometxt);

		favText = (TextView) getActivity().findViewById(R.id.favtxt);

		locText = (TextView) getActivity().findViewById(R.id.loctxt);

		infoText = (TextView) getActivity().findViewById(R.id.infotxt);

		header = (RelativeLayout) getActivity().findViewById(R.id.header1);

		searchField = (EditText) getActivity().findViewById(R.id.searchedittxt);

		searchClose = (ImageView) getActivity().findViewById(R.id.sclose);

		iconName = (TextView) getActivity().findViewById(R.id.iconname);

		menuItem = (RelativeLayout) getActivity().findViewById(R.id.menu_item);
		// The checkbox is part of this fragment's own layout, so it is found through root.
		CheckBox toggleButton = (CheckBox) root.findViewById(R.id.cb1);
		// setChecked does not fire the click listener, so setting the box from the stored flag
		// never writes the flag back.
		if (this.preferences.getFlag("toggle_button")) {
			toggleButton.setChecked(true);
		} else {
			toggleButton.setChecked(false);
		}
		toggleButton.setOnClickListener(new ToggleClickListener(this));
		return root;
	}

	@Override
	public void onResume() {
		// On every resume the activity header is hidden and all four bottom-bar labels and icons
		// get the subtitle colour.
		header.setVisibility(View.GONE);
		homeText.setTextColor(getResources().getColor(
				R.color.subtitlecolor));
		favText.setTextColor(getResources().getColor(
				R.color.subtitlecolor));
		locText.setTextColor(getResources().getColor(
				R.color.subtitlecolor));
		infoText.setTextColor(getResources().getColor(
				R.color.subtitlecolor));

		homeIcon.setTextColor(getResources().getColor(
				R.color.subtitlecolor));
		favIcon.setTextColor(getResources().getColor(
				R.color.subtitlecolor));
		locIcon.setTextColor(getResources().getColor(
				R.color.subtitlecolor));
		infoIcon.setTextColor(getResources().getColor(
				R.color.subtitlecolor));
		super.onResume();
	}
}
