/*
 * Shows the company information screen. onCreateView creates the Preferences store, inflates the
 * layout, slides in the host frame, and looks up host views (navigation icons, header, search bar,
 * icon name, menu) and its own image and text views. It then attaches touch listeners that close
 * the menu and search bar and starts CompanyInfoTask. The task reads prefs, imageLoader and the
 * text views from this fragment, so all are assigned before execute is called.
 */
package telnelor.fragments;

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

/**
 * Suppresses the lint check raised because this fragment's only constructor takes an argument.
 */
@SuppressLint("ValidFragment")
public class InfoFragment extends Fragment {

	Activity activity;
	ImageView infoImage, searchClose;
	TextView  titleText, descriptionText, secondaryText, iconName,homeIcon,favIcon,locationIcon,infoIcon,homeLabel,favLabel,locationLabel,infoLabel;
	/**
	 * Built in the constructor from the passed activity; CompanyInfoTask uses it to load the
	 * company image together with progressBar.
	 */
	ImageLoader imageLoader;
	RelativeLayout header, menuItem;
	EditText searchEdit;
	ProgressBar progressBar;
	View rootView;
	Preferences prefs;

	public InfoFragment(Activity activity) {
		super();
		this.activity = activity;
		imageLoader = new ImageLoader(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		// prefs must exist before the task runs, since fetchCompany caches into it and showCompany
		// reads that cache when offline.
		prefs = new Preferences(getActivity());
		rootView = inflater.inflate(R.layout.infolayout, container, false);
		Animation slideinLeft = AnimationUtils.loadAnimation(getActivity(),
				R.anim.trans_right_in);
		final FrameLayout frame = (FrameLayout) getActivity().findViewById(
				R.id.frameLayout);
		frame.startAnimation(slideinLeft);
		
		homeIcon=(TextView) getActivity().findViewById(R.id.homeimg);
		favIcon=(TextView) getActivity().findViewById(R.id.favimg);
		locationIcon=(TextView) getActivity().findViewById(R.id.locimg);
		infoIcon=(TextView) getActivity().findViewById(R.id.infoimg);
		homeLabel = (TextView) getActivity().findViewById(R.id.hometxt);
		favLabel = (TextView) getActivity().findViewById(R.id.favtxt);
		locationLabel = (TextView) getActivity().findViewById(R.id.loctxt);
		infoLabel=(TextView) getActivity().findViewById(R.id.infotxt);
		header = (RelativeLayout) getActivity().findViewById(R.id.header1);
		searchEdit = (EditText) getActivity()
				.findViewById(R.id.searchedittxt);
		searchClose = (ImageView) getActivity().findViewById(R.id.sclose);
		iconName = (TextView) getActivity().findViewById(
				R.id.iconname);
		
		menuItem = (RelativeLayout) getActivity().findViewById(
				R.id.menu_item);

		progressBar = (ProgressBar) rootView
				.findViewById(R.id.progressBar_displ);
		infoImage = (ImageView) rootView.findViewById(R.id.infoimageView1);
		descriptionText = (TextView) rootView.findViewById(R.id.infotextView1);
		secondaryText = (TextView) rootView.findViewById(R.id.infotextView2);
		titleText = (TextView) rootView.findViewById(R.id.infotitleview);

		// Each of the three listeners hides the menu and search views and shows the icon name,
		// without consuming the touch.
		infoImage.setOnTouchListener(new InfoImageTouchListener(this));
		descriptionText.setOnTouchListener(new InfoTitleTouchListener(this));
		secondaryText.setOnTouchListener(new InfoTextTouchListener(this));
		// The endpoint travels as params[0], and the task's result is bound into the views found
		// above.
		new CompanyInfoTask(this).execute(new String[]{"http://www.catalog.example/webservice/aboutncontact.php"});
		return rootView;
	}
	@Override
	public void onResume() {
		// Hides the header, colours the info icon with textcolor, and colours the other icons and
		// all four labels with subtitlecolor.
		header.setVisibility(View.GONE);
		infoLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
		homeLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
		favLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
		locationLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
		infoIcon.setTextColor(getResources().getColor(R.color.textcolor));
		homeIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
		favIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
		locationIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
		super.onResume();
	}
}
