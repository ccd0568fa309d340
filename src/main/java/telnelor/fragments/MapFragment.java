/*
 * Shows the contact screen: a Google map with address and title text, plus two background loads
 * started from onCreateView (ContactLoadTask and LocationLoadTask). onCreateView looks up the
 * activity's shared header and bottom-bar views, wires the touch and share listeners and puts a
 * new SupportMapFragment into the map container. onResume then takes the GoogleMap from that
 * fragment and attaches the click listeners, so it relies on onCreateView having run first.
 */
package telnelor.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.model.Preferences;

/*Class for displaying company contact details in google map*/
public class MapFragment extends Fragment {

	public MapFragment() {
	}

	RelativeLayout headerLay;
	View rootView;
	public com.google.android.gms.maps.SupportMapFragment mapFragment;
	public com.google.android.gms.maps.GoogleMap map;
	TextView addressText, titleText, homeIconTxt, favIconTxt,
			locIconTxt, infoIconTxt, homeTxt, favTxt, locTxt, infoTxt;
	ImageView shareBtn;
	/* invoking menu from header */
	RelativeLayout menuLayout;
	/**
	 * These header views are read by the map, marker and share listeners in this package.
	 */
	TextView iconNameView;
	EditText searchEdit;
	ImageView clearSearchIcon;
	RelativeLayout contentLay;
	Preferences cache;
	/**
	 * 0.0 is the starting value, and ShareLocationClickListener shares nothing while either
	 * coordinate still holds it.
	 */
	Double latitude = 0.0;
	Double longitude = 0.0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		cache = new Preferences(getActivity());

		rootView = inflater.inflate(R.layout.maplayout, container, false);
		Animation layAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.trans_right_in);
		FrameLayout foreLay = (FrameLayout) getActivity().findViewById(
				R.id.frameLayout);
		// Plays trans_right_in on the activity's shared frame that hosts this fragment, as
		// ItemListFragment does.
		foreLay.startAnimation(layAnimation);

		contentLay = (RelativeLayout) rootView.findViewById(R.id.linear);
		homeIconTxt = (TextView) getActivity().findViewById(R.id.homeimg);
		favIconTxt = (TextView) getActivity().findViewById(R.id.favimg);
		locIconTxt = (TextView) getActivity().findViewById(R.id.locimg);
		infoIconTxt = (TextView) getActivity().findViewById(R.id.infoimg);
		homeTxt = (TextView) getActivity().findViewById(R.id.hometxt);
		favTxt = (TextView) getActivity().findViewById(R.id.favtxt);
		locTxt = (TextView) getActivity().findViewById(R.id.loctxt);
		infoTxt = (TextView) getActivity().findViewById(R.id.infotxt);
		headerLay = (RelativeLayout) getActivity().findViewById(R.id.header1);
		addressText = (TextView) rootView.findViewById(R.id.comaddresstext);
		titleText = (TextView) rootView.findViewById(R.id.titletext);
		shareBtn = (ImageView) rootView.findViewById(R.id.locshare);
		searchEdit = (EditText) getActivity().findViewById(R.id.searchedittxt);
		clearSearchIcon = (ImageView) getActivity().findViewById(R.id.sclose);
		iconNameView = (TextView) getActivity().findViewById(R.id.iconname);
		/* invoking menu from header */
		menuLayout = (RelativeLayout) getActivity().findViewById(R.id.menu_item);

		// After hiding the menu, both the root and the content layout consume the touch, because
		// their listeners return true.
		rootView.setOnTouchListener(new MapRootTouchListener(this));
		contentLay.setOnTouchListener(new MapLayoutTouchListener(this));
		shareBtn.setOnClickListener(new ShareLocationClickListener(this));
		FragmentManager fm = getFragmentManager();
		// The activity's fragment manager keeps the map fragment of an earlier visit, whose view sat
		// in that visit's layout, so a new one replaces it in this layout's container.
		mapFragment = com.google.android.gms.maps.SupportMapFragment.newInstance();
		fm.beginTransaction().replace(R.id.map, mapFragment).commit();
		ContactLoadTask task = new ContactLoadTask(this);
		task.execute(new String[] { "http://www.shopcatalog.example/webservice/aboutncontact.php" });

		// To get Latitude and Longitude Positions.
		LocationLoadTask locTask = new LocationLoadTask(this);
		locTask.execute(new String[] { "http://www.shopcatalog.example/webservice/latitudeandlongtitude.php" });
		return rootView;
	}

	@Override
	public void onResume() {
		headerLay.setVisibility(View.GONE);
		// The listeners are attached again on every resume. Map taps and marker taps both reset
		// the header, and the marker listener's false return keeps the map's default marker
		// handling.
		map = mapFragment.getMap();

		map.setOnMapClickListener(new MapClickListener(this));

		map.setOnMarkerClickListener(new MarkerClickListener(this));

		// Highlights the location icon in textcolor and gives every other bottom-bar label and
		// icon subtitlecolor.
		locTxt.setTextColor(getResources().getColor(R.color.subtitlecolor));
		infoTxt.setTextColor(getResources().getColor(R.color.subtitlecolor));
		homeTxt.setTextColor(getResources().getColor(R.color.subtitlecolor));
		favTxt.setTextColor(getResources().getColor(R.color.subtitlecolor));
		locIconTxt.setTextColor(getResources().getColor(R.color.textcolor));
		infoIconTxt.setTextColor(getResources().getColor(R.color.subtitlecolor));
		homeIconTxt.setTextColor(getResources().getColor(R.color.subtitlecolor));
		favIconTxt.setTextColor(getResources().getColor(R.color.subtitlecolor));
		super.onResume();
	}

}
