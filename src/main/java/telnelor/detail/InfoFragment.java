/*
 * Shows the company information screen and starts CompanyInfoTask to fill it. onCreateView
 * inflates the layout, slides the activity's frame in, and looks up both its own views and views
 * owned by the activity, such as the header, navigation icons and labels and the search widgets.
 * These fields are then read and written by CompanyInfoTask and the four touch listeners, and
 * onResume hides the header and recolours the navigation row.
 */
package telnelor.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.images.ImageLoader;
import telnelor.model.Preferences;

@SuppressLint("ValidFragment")
public class InfoFragment extends Fragment {
Activity activity;
/**
 * text1, text2 and titleView are written by CompanyInfoTask; iconName is shown by the touch
 * listeners; the icon and label views are recoloured in onResume.
 */
TextView text1,text2,titleView,iconName,homeIcon,locIcon,favIcon,infoIcon,
homeLabel,favLabel,locLabel,infoLabel;
ImageView imageView,searchClose;
ProgressBar progressBar;
ImageLoader imageLoader;
View rootView;
EditText searchEdit;
RelativeLayout header,menuItem;
Preferences prefStore;

/**
 * imageLoader is built from the passed activity, so it exists before onCreateView and before the
 * task uses it.
 */
public InfoFragment(Activity act) 
{
		 this.activity=act;
		 imageLoader= new ImageLoader(activity);
}

@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
}
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {		
	// Created before the task starts, since fetchCompany and showCompany write and read the cached
	// reply through it.
	prefStore= new Preferences(getActivity());
	rootView = inflater.inflate(R.layout.infolayout_large, container, false);
	Animation startAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.trans_right_in);
	FrameLayout frame = (FrameLayout)getActivity().findViewById(R.id.frameLayout);
	frame.startAnimation(startAnimation);
	// These lookups go through the activity, not rootView, so they find views outside this
	// fragment's layout; findViewById returns null if the activity layout lacks them.
	homeIcon = (TextView)getActivity().findViewById(R.id.homeimg);
	favIcon = (TextView)getActivity().findViewById(R.id.favimg);
	locIcon = (TextView)getActivity().findViewById(R.id.locimg);
	infoIcon =(TextView)getActivity().findViewById(R.id.infoimg);
	titleView = (TextView)rootView.findViewById(R.id.infotitleview);
	homeLabel=(TextView)getActivity().findViewById(R.id.hometxt);
	favLabel=(TextView)getActivity().findViewById(R.id.favtxt);
	locLabel=(TextView)getActivity().findViewById(R.id.loctxt);
	infoLabel=(TextView)getActivity().findViewById(R.id.infotxt);
	header =(RelativeLayout)getActivity().findViewById(R.id.header1);
	searchEdit=(EditText)getActivity().findViewById(R.id.searchedittxt);
	searchClose=(ImageView)getActivity().findViewById(R.id.sclose);
	iconName=(TextView)getActivity().findViewById(R.id.iconname);
	menuItem=(RelativeLayout)getActivity().findViewById(R.id.menu_item);	
	progressBar= (ProgressBar)rootView.findViewById(R.id.progressBar_displ);
	imageView =(ImageView)rootView.findViewById(R.id.infoimageView1);
	text1=(TextView)rootView.findViewById(R.id.infotextView1);
	text2=(TextView)rootView.findViewById(R.id.infotextView2);
	
	// Touching any of the four content views makes its listener hide menuItem, searchEdit and
	// searchClose and show iconName.
	imageView.setOnTouchListener(new ImageTouchListener(InfoFragment.this));
	titleView.setOnTouchListener(new TitleTouchListener(InfoFragment.this));
	text1.setOnTouchListener(new Text1TouchListener(InfoFragment.this));
	text2.setOnTouchListener(new Text2TouchListener(InfoFragment.this));
  
	// Started last, after every view that showCompany writes to has been looked up.
	new CompanyInfoTask(InfoFragment.this).execute(new String[]{"http://www.catalog-service.example/webservice/aboutncontact.php"});
	return rootView;
}


@Override
public void onResume() 
{
	// Only infoIcon gets textcolor; every other icon and all four labels get subtitlecolor.
	header.setVisibility(View.GONE);
	infoLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
	homeLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
	favLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
	locLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
	infoIcon.setTextColor(getResources().getColor(R.color.textcolor));
	homeIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
	favIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
	locIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
	super.onResume();
}
}
