/*
 * Shows the company address and a map of its location in one tab. onCreateView inflates the layout
 * and looks up views from both this layout and the host activity. It then commits a new
 * SupportMapFragment and starts AddressLoadTask and LocationLoadTask, which write their results
 * back into the package-visible fields here. onResume takes the map from that fragment and
 * installs its click listeners. MapTouchListener, MapClickListener, MapMarkerClickListener and
 * ShareLocationClickListener all read or change these same fields.
 */
package telnelor.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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

public class LocationTabFragment extends Fragment{
	
	/**
	 * Only addressText and titleText come from this fragment's layout. The rest are found in the
	 * host activity, so this fragment changes views it does not own.
	 */
	TextView addressText, titleText , iconName, homeIcon,favIcon,locIcon,infoIcon,locLabel,infoLabel,favLabel,homeLabel;
	ImageView shareButton,searchClose;
	RelativeLayout headerLayout,menuItemLayout;
	EditText searchEdit;
	public com.google.android.gms.maps.GoogleMap googleMap;
	public com.google.android.gms.maps.SupportMapFragment mapFragment;
	/**
	 * Holds the stored address reply that AddressLoadTask falls back on when offline.
	 */
	Preferences preferences;
	View rootView;
    /**
     * Both stay 0.0 until LocationLoadTask succeeds. ShareLocationClickListener treats 0.0 as
     * meaning no position yet.
     */
    Double latitude=0.0, longitude=0.0;
  
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		preferences = new Preferences(getActivity());
		rootView = inflater.inflate(R.layout.maplayout_large, container, false);
		
		Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.trans_right_in);
		FrameLayout layout = (FrameLayout) getActivity().findViewById(R.id.frameLayout);
		layout.startAnimation(animation); 
		
		addressText = (TextView) rootView.findViewById(R.id.comaddresstext);
	    titleText = (TextView) rootView.findViewById(R.id.titletext);	
		shareButton = (ImageView) rootView.findViewById(R.id.locshare);
		
		homeIcon=(TextView)getActivity().findViewById(R.id.homeimg);
		favIcon=(TextView)getActivity().findViewById(R.id.favimg);
		locIcon= (TextView)getActivity().findViewById(R.id.locimg);
		infoIcon= (TextView)getActivity().findViewById(R.id.infoimg);
		headerLayout = (RelativeLayout)getActivity().findViewById(R.id.header1);
		
		homeLabel=(TextView)getActivity().findViewById(R.id.hometxt);
		favLabel=(TextView)getActivity().findViewById(R.id.favtxt);
		locLabel=(TextView)getActivity().findViewById(R.id.loctxt);
		infoLabel=(TextView)getActivity().findViewById(R.id.infotxt);
		
		searchEdit=(EditText)getActivity().findViewById(R.id.searchedittxt);
		searchClose=(ImageView)getActivity().findViewById(R.id.sclose);

		iconName=(TextView)getActivity().findViewById(R.id.iconname);
		menuItemLayout = (RelativeLayout)getActivity().findViewById(R.id.menu_item);
		
		rootView.setOnTouchListener(new MapTouchListener(this) );
		shareButton.setOnClickListener( new ShareLocationClickListener(this) );
				
		android.support.v4.app.FragmentManager fm = getFragmentManager();
		// The activity's fragment manager keeps the map fragment of an earlier visit, whose view sat
		// in that visit's layout, so a new one replaces it in this layout's container.
		mapFragment = com.google.android.gms.maps.SupportMapFragment.newInstance();
		fm.beginTransaction().replace(R.id.map, mapFragment).commit();
		
		// Each task is given its URL as its only parameter. Both report back into this fragment's
		// fields and check isAdded before showing toasts.
		new AddressLoadTask(this).execute(new String[]{"http://www.catalog-service.example/webservice/aboutncontact.php"});
		new LocationLoadTask(this).execute(new String[]{"http://www.catalog-service.example/webservice/latitudeandlongtitude.php" });
		
		return rootView;
	}

	/**
	 * On every resume, the map is fetched again from mapFragment and given new click listeners.
	 * The location icon gets textcolor while every other icon and label gets subtitlecolor, which
	 * marks this tab as current.
	 */
	public void onResume() 
	{
		googleMap = mapFragment.getMap();
		googleMap.setOnMapClickListener(new MapClickListener(this));
		googleMap.setOnMarkerClickListener(new MapMarkerClickListener(this));
		
		headerLayout.setVisibility(View.GONE);
		locLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
		infoLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
		homeLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
		favLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
		
		locIcon.setTextColor(getResources().getColor(R.color.textcolor));
		infoIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
	 	homeIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
	 	favIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
	 	
	 	super.onResume();
	 	
	 }
	
	
}
