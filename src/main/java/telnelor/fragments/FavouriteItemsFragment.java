/*
 * Shows the user's saved favourites as a list or a grid. onCreateView inflates the layout, looks
 * up the host activity's navigation icons, header and menu, and wires click and touch listeners.
 * It then reads the favourites from FavoritesStore and starts FavouriteItemsTask, which parses
 * them and binds an adapter. The task and listeners read and write these package-visible fields
 * directly, so favourites, itemCount and viewMode must be set before the task runs. toggleLayout
 * switches between the two views and reloads through loadFavourites.
 */
package telnelor.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;

import telnelor.history.FavoritesStore;

public class FavouriteItemsFragment extends Fragment implements OnClickListener {

	/**
	 * items is rebuilt by FavouriteItemsTask on each load. favourites holds the stored Credentials
	 * entries, and the click listeners index it by adapter position.
	 */
	ArrayList items, favourites;
	Activity activity;
	/**
	 * Chooses the adapter layout in FavouriteItemsTask, which calls equals on it, so it must not
	 * be null.
	 */
	String viewMode;
	ListView listView;
	/**
	 * gridMode is true while the list is showing, so starting from false the first toggle switches
	 * to the list view.
	 */
	boolean gridMode = false;
	/**
	 * Set only in onCreateView from the favourites size; FavouriteItemsTask loops this many times
	 * over the list.
	 */
	int itemCount;
	RelativeLayout header, menuItem;
	TextView viewToggle, categoryTitle, noFavoriteText, addToCart,
			homeIcon, favIcon, locationIcon, infoIcon, homeLabel, favLabel,
			locationLabel, infoLabel;
	GridView gridView;
	View rootView;

	/**
	 * Keeps the passed activity for FavoritesStore and the task's adapters, plus the initial mode,
	 * "listview" or "gridview", that picks the first layout.
	 */
	public FavouriteItemsFragment(Activity activity, String view) {
		this.activity = activity;
		viewMode = view;
	}

	// Switches between the Listview and grid
	public void toggleLayout() {
		// Switching requires an active network that is both available and connected; otherwise a
		// short toast asks the user to check the connection and the mode stays unchanged.
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if ((cm.getActiveNetworkInfo() != null)
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected()) {
			if (gridMode) {
				gridMode = false;
				viewToggle.setText("c");
				listView.setVisibility(View.GONE);
				gridView.setVisibility(View.VISIBLE);
				loadFavourites("gridview");
			} else {
				gridMode = true;
				viewToggle.setText("e");
				listView.setVisibility(View.VISIBLE);
				gridView.setVisibility(View.GONE);
				loadFavourites("listview");
			}
		} else { // show what has to be done if NO NETWORK is available
			Toast.makeText(getActivity(),
					getResources().getString(R.string.Check_Internet),
					Toast.LENGTH_SHORT).show();
		}
	}

	// Loads the favorite saved by the user
	void loadFavourites(String view) {
		// viewMode is assigned before the task starts because showFavourites reads it to pick the
		// adapter layout; the same favourites list is parsed again from scratch.
		menuItem.setVisibility(View.GONE);
		viewMode = view;
		FavouriteItemsTask loadfavTask = new FavouriteItemsTask(
				FavouriteItemsFragment.this);
		loadfavTask.execute(new ArrayList[]{favourites});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.itemview:
			toggleLayout();
			menuItem.setVisibility(View.GONE);
			break;
		default:
			menuItem.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.maindisplay, container, false);
		menuItem = (RelativeLayout) getActivity().findViewById(R.id.menu_item);
		Animation slideinLeft = AnimationUtils.loadAnimation(getActivity(),
				R.anim.trans_right_in);
		final FrameLayout frame = (FrameLayout) getActivity().findViewById(
				R.id.frameLayout);
		FrameLayout framelayout = (FrameLayout) rootView
				.findViewById(R.id.mainframe);

		// Touches on the content frame and on the root view only hide the host menu view, and both
		// listeners consume the touch.
		framelayout.setOnTouchListener(new MenuTouchListener(this));

		frame.startAnimation(slideinLeft);
		noFavoriteText = (TextView) rootView.findViewById(R.id.nofavoritetext);
		categoryTitle = (TextView) rootView.findViewById(R.id.categorytitle);

		homeIcon = (TextView) getActivity().findViewById(R.id.homeimg);
		favIcon = (TextView) getActivity().findViewById(R.id.favimg);
		locationIcon = (TextView) getActivity().findViewById(R.id.locimg);
		infoIcon = (TextView) getActivity().findViewById(R.id.infoimg);
		homeLabel = (TextView) getActivity().findViewById(R.id.hometxt);
		favLabel = (TextView) getActivity().findViewById(R.id.favtxt);
		locationLabel = (TextView) getActivity().findViewById(R.id.loctxt);
		infoLabel = (TextView) getActivity().findViewById(R.id.infotxt);
		header = (RelativeLayout) getActivity().findViewById(R.id.header1);

		Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/untitled-font-1.ttf");

		viewToggle = (TextView) rootView.findViewById(R.id.itemview);
		viewToggle.setOnClickListener(this);
		viewToggle.setTypeface(font);
		viewToggle.setText("c");

		addToCart = (TextView) rootView.findViewById(R.id.addtocart);
		addToCart.setVisibility(View.INVISIBLE);

		listView = (ListView) rootView.findViewById(R.id.listView);
		gridView = (GridView) rootView.findViewById(R.id.gridView);

		gridView.setOnItemClickListener(new FavouriteGridClickListener(this));
		listView.setOnItemClickListener(new FavouriteListClickListener(this));

		rootView.setOnTouchListener(new MainTouchListener(this));

		// A null list shows the no-favourite message and hides the title and toggle. An empty list
		// still runs the task, which ends in a no-favourite toast.
		FavoritesStore favoritesStore = new FavoritesStore(activity);
		favourites = favoritesStore.getFavorites();
		if (favourites != null) {
			itemCount = favourites.size();
			FavouriteItemsTask loadfavTask = new FavouriteItemsTask(
					FavouriteItemsFragment.this);
			loadfavTask.execute(new ArrayList[]{favourites});
		} else {
			noFavoriteText.setText(R.string.nofavorite);
			noFavoriteText.setTextColor(getResources().getColor(R.color.titlecolor));
			noFavoriteText.setVisibility(View.VISIBLE);
			categoryTitle.setVisibility(View.INVISIBLE);
			viewToggle.setVisibility(View.INVISIBLE);
		}

		return rootView;
	}

	@Override
	public void onResume() {
		// onResume runs after onCreateView, so these host views are already looked up. It hides
		// the header, colours the favourites icon with textcolor, and colours the other icons and
		// all four labels with subtitlecolor.
		header.setVisibility(View.GONE);
		favLabel.setTextColor(getResources()
				.getColor(R.color.subtitlecolor));
		locationLabel.setTextColor(getResources().getColor(
				R.color.subtitlecolor));
		infoLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
		homeLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
		menuItem.setVisibility(View.GONE);
		favIcon.setTextColor(getResources().getColor(R.color.textcolor));
		locationIcon
				.setTextColor(getResources().getColor(R.color.subtitlecolor));
		infoIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
		homeIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
		super.onResume();
	}
}
