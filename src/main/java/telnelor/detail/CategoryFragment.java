/*
 * Displays the products of one category in a list or a grid and lets the user open an item's
 * details or the cart. onCreateView looks up both its own views and shared views in the host
 * activity, attaches the listener classes, and starts a CategoryLoadTask on the URL given to the
 * constructor. parseProducts turns a JSON response into Settings entries in the shared products
 * list. The item click listeners read that list by position. toggleView swaps the visible list or
 * grid and reloads, and onResume recolours the activity's bottom navigation so the home entry
 * stands out.
 */
package telnelor.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;

import telnelor.activity.NewMainActivity;
import telnelor.fragments.CartFragment;
import telnelor.model.Preferences;
import telnelor.model.Settings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ValidFragment lint check is suppressed because the class also has a constructor with
 * arguments.
 */
@SuppressLint("ValidFragment")
public class CategoryFragment extends Fragment implements OnClickListener {
	TextView titleText;
	TextView categoryTitle;
	TextView addToCart;
	TextView homeIcon, favIcon, locIcon, infoIcon, historyIcon, homeText,
			favText, locText, infoText, historyText;
	EditText searchEdit;
	ImageView searchClose;
	RelativeLayout menuItem, header;
	boolean configChanged;
	View rootView;
	/**
	 * Parsed Settings entries; the item click listeners index it with the adapter position, so its
	 * order must match what the adapter shows.
	 */
	ArrayList products;
	TextView toggleButton;
	/**
	 * Starts false, which matches the grid state: onCreateView sets the toggle text to "c", the
	 * same text the grid branch of toggleView uses.
	 */
	boolean listMode = false;
	boolean loaded;
	ProgressDialog progressDialog;
	/**
	 * Kept so that onDestroy can cancel the load started in onCreateView.
	 */
	CategoryLoadTask loadTask;
	Activity activity;
	String response;
	JSONArray items;
	JSONObject currentItem;
	/**
	 * Created in onCreateView; the item click listeners write each opened item id into it.
	 */
	Preferences settings;
	String url;
	String title;
	String query;
	String mode;
	ListView listView;
	GridView gridView;
	String sortBy;

	/**
	 * Android uses this no-argument constructor when it recreates the fragment; url, title, query,
	 * sortBy and mode then stay null.
	 */
	public CategoryFragment() {
	}

	public CategoryFragment(String url, String title, String query,
			String sortBy, String mode) {
		this.url = url;
		this.title = title;
		this.query = query;
		this.sortBy = sortBy;
		this.mode = mode;
	}

	/**
	 * Reads the "items" array of the response and adds one Settings per object: the "image" value
	 * goes to the title, "price" to the footer, the capitalised "title" to the subtitle, and "id"
	 * to the color, which the click listeners later read back as the item id.
	 */
	public ArrayList parseProducts(String response) {
		try {
			JSONObject myjson = new JSONObject(response);
			JSONArray items = myjson.getJSONArray("items");
			if (items != null) {
				for (int i = 0; i < items.length(); i++) {
					currentItem = (JSONObject) items.get(i);
					if (currentItem != null) {
						Settings settings = new Settings();
						settings.setTitle(currentItem.getString("image"));
						settings.setFooter(currentItem.getString("price"));
						String title = currentItem.getString("title");
						// capitalise the first letter of the title, if it has one
						String newTitle = title.isEmpty() ? title
								: Character.toUpperCase(title.charAt(0)) + title.substring(1);

						settings.setSubtitle(newTitle);
						settings.setColor(currentItem.getString("id"));
						// Entries are appended to the existing list, which is not cleared here, so
						// a second call adds to what an earlier call stored.
						products.add(settings);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return products;
	}

	/**
	 * Acts only when there is an active network that is both available and connected; otherwise it
	 * shows a toast and nothing changes. Each call flips listMode, swaps which of the two views is
	 * visible, and reloads in the new mode, so the first call goes from grid to list.
	 */
	public void toggleView() {
		ConnectivityManager connectivityManager = (ConnectivityManager) (getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE));
		// ARE WE CONNECTED TO THE NET
		if (connectivityManager.getActiveNetworkInfo() != null
				&& connectivityManager.getActiveNetworkInfo().isAvailable()
				&& connectivityManager.getActiveNetworkInfo().isConnected()) {
			if (listMode) {
				listMode = false;
				toggleButton.setText("c");
				listView.setVisibility(View.GONE);
				gridView.setVisibility(View.VISIBLE);
				loadItems("gridview");
			} else {
				listMode = true;
				toggleButton.setText("e");
				listView.setVisibility(View.VISIBLE);
				gridView.setVisibility(View.GONE);
				loadItems("listview");
			}
		} else {
			Toast
					.makeText(getActivity(),
							getResources()
									.getString(R.string.Check_Internet),
							Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Parses s as a JSON array and returns the "value" of its first object, e.g.
	 * [{"value":"a"},{"value":"b"}] gives "a". A parse error or an empty array, where
	 * getJSONObject(0) throws, gives "".
	 */
	public String parseValue(String s) {
		String backColor = "";
		try {
			JSONArray array = new JSONArray(s);
			if (array != null) {
				JSONObject c = array.getJSONObject(0);
				backColor = c.getString("value");
			}
		} catch (JSONException e) {
			System.out.println("Exception is ::" + e);
		}
		return backColor;
	}

	/**
	 * Records the new mode before it starts a fresh CategoryLoadTask on a fixed web-service
	 * endpoint, so mode must be set first.
	 */
	void loadItems(String mode) {
		this.mode = mode;
		new CategoryLoadTask(this).execute(new String[]{"http://www.catalog.example/webservice/index.php"});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.itemview:
			toggleView();
			break;
		case R.id.addtocart:
			titleText.setVisibility(View.VISIBLE);
			searchEdit.setVisibility(View.GONE);
			searchClose.setVisibility(View.GONE);

			menuItem.setVisibility(View.GONE);
			// Sets a static field on the activity, so the cart fragment opened next sees the
			// "transfer" mode.
			NewMainActivity.cartMode="transfer";
			
			CartFragment fragment = new CartFragment(getActivity(),NewMainActivity.cartItems);
			FragmentManager fragmentManager = getActivity()
					.getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			// Enter animation 0 means the cart appears without animation, while this fragment
			// leaves with R.anim.move.
			fragmentTransaction.setCustomAnimations(0,
					R.anim.move);
			fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			fragmentTransaction.replace(R.id.frameLayout, fragment);
			// Adding to the back stack lets Back return to this category.
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();

			break;
		}
	}

	/**
	 * Every configuration change replaces the content with a SplashFragment pushed on the back
	 * stack. Commit errors are caught and printed so they do not end the callback, and
	 * configChanged is still set.
	 */
	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);

		SplashFragment fragment = new SplashFragment(activity);
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.replace(R.id.frameLayout, fragment);
		fragmentTransaction.addToBackStack(null);
		try {
			fragmentTransaction.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.configChanged = true;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("oncreateview");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The activity is cached here for onConfigurationChanged, which passes it to
		// SplashFragment.
		activity = getActivity();
		rootView = inflater.inflate(R.layout.maindisplay_large1, container,
				false);
		Animation animation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.trans_right_in);
		// These lookups go through the activity, not rootView, so the host layout must contain
		// frameLayout, the title and search views, the menu and the navigation views.
		FrameLayout frameLayout = (FrameLayout) getActivity().findViewById(
				R.id.frameLayout);
		frameLayout.startAnimation(animation);
		titleText = (TextView) getActivity().findViewById(R.id.iconname);
		searchEdit = (EditText) getActivity().findViewById(R.id.searchedittxt);
		searchClose = (ImageView) getActivity().findViewById(R.id.sclose);
		menuItem = (RelativeLayout) getActivity()
				.findViewById(R.id.menu_item);
		
		categoryTitle = (TextView) rootView.findViewById(R.id.categorytitle);
		categoryTitle.setVisibility(View.VISIBLE);
		if (title != null) {
			categoryTitle.setText(title);
		} else {
			categoryTitle.setText(title);
		}

		Typeface iconFont = Typeface.createFromAsset(this.getActivity().getAssets(),
				"fonts/untitled-font-1.ttf");
		toggleButton = (TextView) rootView.findViewById(R.id.itemview);
		toggleButton.setText("c");
		toggleButton.setOnClickListener(this);
		toggleButton.setTypeface(iconFont);
		addToCart = (TextView) rootView.findViewById(R.id.addtocart);
		addToCart.setVisibility(View.VISIBLE);
		addToCart.setOnClickListener(this);
		addToCart.setTypeface(iconFont);
		homeIcon = (TextView) getActivity().findViewById(R.id.homeimg);
		favIcon = (TextView) getActivity().findViewById(R.id.favimg);
		locIcon = (TextView) getActivity().findViewById(R.id.locimg);
		infoIcon = (TextView) getActivity().findViewById(R.id.infoimg);
		historyIcon = (TextView) getActivity().findViewById(R.id.historyimg);
		homeText = (TextView) getActivity().findViewById(R.id.hometxt);
		favText = (TextView) getActivity().findViewById(R.id.favtxt);
		locText = (TextView) getActivity().findViewById(R.id.loctxt);
		infoText = (TextView) getActivity().findViewById(R.id.infotxt);
		historyText = (TextView) getActivity().findViewById(R.id.historytxt);

		listView = (ListView) rootView.findViewById(R.id.listView);
		gridView = (GridView) rootView.findViewById(R.id.gridView);
		header = (RelativeLayout) getActivity().findViewById(R.id.header1);
		// Touch listeners hide the menu, and click listeners open the tapped product.
		listView.setOnTouchListener(new CategoryListTouchListener(this));
		gridView.setOnTouchListener(new CategoryGridTouchListener(this));
		listView.setOnItemClickListener(new CategoryListItemClickListener(this));
		gridView.setOnItemClickListener(new CategoryGridItemClickListener(this));
		settings = new Preferences(getActivity());

		// The first load uses the constructor's url; later toggles use loadItems' endpoint.
		loadTask = (CategoryLoadTask) new CategoryLoadTask(this).execute(new String[]{url});
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the running load and closes the progress dialog if it is showing.
		loadTask.cancel(true);
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.cancel();
	}

	@Override
	public void onResume() {
		// The home icon gets textcolor while the other icons and all labels get subtitlecolor,
		// marking home as current; history views are not touched here.
		header.setVisibility(View.GONE);
		homeText.setTextColor(getResources().getColor(R.color.subtitlecolor));
		favText.setTextColor(getResources().getColor(R.color.subtitlecolor));
		locText.setTextColor(getResources().getColor(R.color.subtitlecolor));
		infoText.setTextColor(getResources().getColor(R.color.subtitlecolor));

		homeIcon.setTextColor(getResources().getColor(R.color.textcolor));
		favIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
		locIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
		infoIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
		super.onResume();

	}
}
