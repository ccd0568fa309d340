/*
 * The constructor takes the request URL, a title, the search term (message, which is sent with the
 * request and shown as the heading) and a starting view mode. onCreateView binds the views,
 * attaches the two click listeners and starts the first load. toggleLayout swaps between grid and
 * list and starts a fresh load in the new mode, and the cart button hands
 * NewMainActivity.cartItems to a new CartFragment. onResume, onDestroy and toggleLayout use the
 * views and the task that onCreateView sets, so it must run before them.
 */
package telnelor.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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

import telnelor.activity.NewMainActivity;
import telnelor.model.Preferences;

/**
 * Shows search results as a grid or a list. It loads through SearchResultsTask, which writes
 * results back into this fragment's fields, so those fields are shared state between the UI thread
 * and the task.
 */
public class SearchResultsFragment extends Fragment implements OnClickListener {

	/**
	 * viewMode must be non-null, because SearchResultsTask compares it with "listview" and
	 * "gridview" to pick the adapter layout and the view to show.
	 */
	public SearchResultsFragment(String url, String title, String message,String viewMode) {
		this.url = url;
		this.title = title;
		this.message = message;
		this.viewMode=viewMode;
	}

	String url;
	String title;
	/**
	 * Each SearchResultsTask replaces this with a new list on its background thread, and the click
	 * listeners read it by position.
	 */
	ArrayList items;
	View rootView;
	TextView categoryText, category_title,viewToggle,addToCartButton;
	Activity activity;
	GridView gridView;
	ListView listView;
	Preferences store;
	String message,viewMode;
	/**
	 * toggleLayout reads this flag: false switches to the list, true switches to the grid.
	 */
	boolean listMode = false;
	/**
	 * SearchResultsTask creates the dialog before loading and dismisses it when done; onDestroy
	 * cancels it if it is still showing.
	 */
	ProgressDialog progressDialog;
	RelativeLayout header;
	TextView homeIcon, favIcon, locIcon, infoIcon, homeText, favText, locText,
			infoText;
	SearchResultsTask loadTask;

	/**
	 * Records the new mode before starting the task; the task reads viewMode only after the load,
	 * in showItems, when choosing layouts.
	 */
	void loadItems(String data) {
		this.viewMode=data;
		// Kept in loadTask, so onDestroy cancels the load a toggle started.
		loadTask = new SearchResultsTask(this);
		loadTask.execute(url);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();
		rootView = inflater.inflate(R.layout.maindisplay, container, false);
		Animation myAnim = AnimationUtils.loadAnimation(getActivity(),
				R.anim.trans_right_in);
		FrameLayout layout11 = (FrameLayout) getActivity().findViewById(
				R.id.frameLayout);
		// The main frame slides in with trans_right_in each time this view is built.
		layout11.startAnimation(myAnim);
		category_title = (TextView) rootView.findViewById(R.id.categorytitle);
		categoryText = (TextView) rootView.findViewById(R.id.category);
		category_title.setVisibility(View.VISIBLE);
		homeIcon = (TextView) getActivity().findViewById(R.id.homeimg);
		favIcon = (TextView) getActivity().findViewById(R.id.favimg);
		locIcon = (TextView) getActivity().findViewById(R.id.locimg);
		infoIcon = (TextView) getActivity().findViewById(R.id.infoimg);
		homeText = (TextView) getActivity().findViewById(R.id.hometxt);
		favText = (TextView) getActivity().findViewById(R.id.favtxt);
		locText = (TextView) getActivity().findViewById(R.id.loctxt);
		infoText = (TextView) getActivity().findViewById(R.id.infotxt);
		header = (RelativeLayout) getActivity().findViewById(R.id.header1);
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/untitled-font-1.ttf");
		addToCartButton = (TextView) rootView.findViewById(R.id.addtocart);
		addToCartButton.setOnClickListener(this);
		addToCartButton.setTypeface(font);
		// The cart and toggle buttons stay hidden until SearchResultsTask has results or falls
		// back to the cache.
		addToCartButton.setVisibility(View.INVISIBLE);
		viewToggle = (TextView) rootView.findViewById(R.id.itemview);
		viewToggle.setOnClickListener(this);
		viewToggle.setTypeface(font);
		// The toggle shows a glyph from the custom font, and toggleLayout swaps it between "c" and
		// "e".
		viewToggle.setText("c");
		viewToggle.setVisibility(View.INVISIBLE);
		listView = (ListView) rootView.findViewById(R.id.listView);
		gridView = (GridView) rootView.findViewById(R.id.gridView);
		listView.setOnItemClickListener(new SearchResultListClickListener(this));
		gridView.setOnItemClickListener(new SearchResultGridClickListener(this));
		store = new Preferences(getActivity());
		// Empties any list left from an earlier view of this fragment before the new load.
		if (items != null) {
			items.clear();
		}
		loadTask = new SearchResultsTask(this);
		loadTask.execute(url);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		loadTask.cancel(true);
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.cancel();
			}
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public void onResume() {
		   // Runs on every return to this fragment, for example after Back from item details. It
		   // hides the header and greys all navigation labels and icons.
		   header.setVisibility(View.GONE);
		   homeText.setTextColor(getResources().getColor(R.color.subtitlecolor));
					favText.setTextColor(getResources().getColor(R.color.subtitlecolor));
					locText.setTextColor(getResources().getColor(R.color.subtitlecolor));
					infoText.setTextColor(getResources()
							.getColor(R.color.subtitlecolor));
					homeIcon.setTextColor(getResources()
							.getColor(R.color.subtitlecolor));
					favIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
					locIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
					infoIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
		  super.onResume();
				 }

	public void toggleLayout() {
		ConnectivityManager conMgr = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Requires an active network that is both available and connected. Otherwise a toast
		// appears, and the mode, the views and the data stay as they are.
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			if (listMode) {
				listMode = false;
				viewToggle.setText("c");
				listView.setVisibility(View.GONE);
				gridView.setVisibility(View.VISIBLE);
				loadItems("gridview");
			} else {
				listMode = true;
				viewToggle.setText("e");
				listView.setVisibility(View.VISIBLE);
				gridView.setVisibility(View.GONE);
				loadItems("listview");
			}
		} else {
			 Toast.makeText(getActivity(),getResources().getString(R.string.Check_Internet), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.itemview:
			toggleLayout();
			break;
		case R.id.addtocart:
			// The "transfer" mode makes the new CartFragment load from the first category rather
			// than rebuild from its empty item list.
			NewMainActivity.cartMode = "transfer";
			// NewMainActivity.cartItems is passed by reference, and CartFragment pages through
			// it by index.
			CartFragment containerFragment = new CartFragment(getActivity(), NewMainActivity.cartItems);
			FragmentTransaction ft = getActivity()
					.getSupportFragmentManager().beginTransaction();
			// There is no enter animation; the outgoing fragment uses R.anim.move.
			ft.setCustomAnimations(0, R.anim.move);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			ft.replace(R.id.frameLayout, containerFragment);
			ft.addToBackStack(null);
			ft.commit();
			break;
		}
	}

}
