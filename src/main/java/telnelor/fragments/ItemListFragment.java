/*
 * Shows one category's items as a list or a grid. The items come from an ItemLoadTask that reads
 * and writes this fragment's package-visible fields (items, response, isConnected, progressDialog,
 * viewMode). onCreateView builds the widgets, wires this package's touch and click listeners and
 * starts the first load. toggleView flips between the two views and starts a fresh load in the new
 * mode. Many fields hold the host activity's shared header and bottom-bar views, which onResume
 * recolours.
 */
package telnelor.fragments;

import android.annotation.SuppressLint;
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
import telnelor.model.Preferences;
import telnelor.model.Settings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*Fragment class which is used to display the items of a category
 * in list or grid view*/
@SuppressLint("ValidFragment")
public class ItemListFragment extends Fragment implements View.OnClickListener {

	/**
	 * Set only by the five-argument constructor. reloadItems later overwrites viewMode with
	 * "listview" or "gridview", the two values ItemLoadTask compares against.
	 */
	String categoryName, groupId, categoryId, sortOrder, viewMode;
	TextView itemViewLayout, title,  addToCart, homeIconTxt,
			favIconTxt, locIconTxt, infoIconTxt, homeTxt, favTxt, locTxt,
			infoTxt, iconNameTxt, historyIconTxt, historyTxt;
	ProgressDialog progressDialog;
	/**
	 * Raw list of Settings rows. ItemLoadTask replaces it with a new list before each fetch and
	 * parseItems appends to it, so click positions index into it.
	 */
	ArrayList items;
	Activity activity;
	RelativeLayout headerlay, menuLayout;
	JSONArray jsonArray;
	JSONObject jsonObject;
	String response;
	ListView listView;
	GridView gridView;
	/**
	 * False goes with the grid and the "c" label, true with the list and "e"; toggleView flips it.
	 */
	boolean listorgridview = false;
	EditText search;
	ImageView searchclose;
	ItemLoadTask asyncTask;
	View mainlay;
	Preferences cache;
	boolean isConnected;

	public ItemListFragment() {

	}

	/**
	 * The auth argument is kept as groupId, which the load task posts as group_id and also uses to
	 * build the cache key.
	 */
	public ItemListFragment(String categoryId, String category, String auth,
			String sortorder, String viewmode) {
		this.categoryId = categoryId;
		this.categoryName = category;
		this.groupId = auth;
		this.sortOrder = sortorder;
		this.viewMode = viewmode;
	}

	/**
	 * Reads {"items":[...]} and maps each row's image to title, title to subtitle, price to footer
	 * and id to color. Rows are appended to this.items, not to a new list. On a JSONException it
	 * logs and returns the rows added before the failure.
	 */
	public ArrayList parseItems(String items) {
		JSONArray jsonArray = null;
		try {
			JSONObject jObject = new JSONObject(items);
			jsonArray = jObject.getJSONArray("items");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObject = (JSONObject) jsonArray.get(i);
					if (jsonObject != null) {
						Settings s = new Settings();
						s.setTitle(jsonObject.getString("image"));
						String name = jsonObject.getString("title");

						// Capitalises the first letter, e.g. "basket" becomes "Basket"; an empty
						// title stays empty.
						String nameStr = name.isEmpty() ? name : Character.toUpperCase(name.charAt(0))
								+ name.substring(1);
						s.setSubtitle(nameStr);

						s.setFooter(jsonObject.getString("price"));
						s.setColor(jsonObject.getString("id"));
						this.items.add(s);
					}
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return this.items;
	}

	/**
	 * Without an active, available and connected network it only shows a toast, so the mode
	 * changes only when a reload can reach the network.
	 */
	public void toggleView() {
		ConnectivityManager manager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager.getActiveNetworkInfo() != null&& 
				manager.getActiveNetworkInfo().isAvailable()
				&& manager.getActiveNetworkInfo().isConnected()) {
			// Example: from the list (true), a tap sets false, labels the button "c", shows the
			// grid and reloads in gridview mode.
			if (listorgridview) {
				listorgridview = false;
				itemViewLayout.setText("c");
				listView.setVisibility(View.GONE);
				gridView.setVisibility(View.VISIBLE);
				reloadItems("gridview");
			} else {
				listorgridview = true;
				itemViewLayout.setText("e");
				listView.setVisibility(View.VISIBLE);
				gridView.setVisibility(View.GONE);
				reloadItems("listview");
			}
		}else{
			Toast.makeText(getActivity(), getResources().getString(R.string.Check_Internet), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Starts a new load task, kept in asyncTask so that onDestroy cancels it.
	 */
	void reloadItems(String mode) {
		// This must be set before the task starts, because showItems reads viewMode to pick the
		// adapter layout and the view to reveal.
		viewMode = mode;

		// A new task is needed each time, since an AsyncTask instance can execute only once.
		asyncTask = new ItemLoadTask(this);
		asyncTask.execute(new String[] { "http://www.shopcatalog.example/webservice/index.php" });
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.itemview:
				toggleView();
				break;
			case R.id.addtocart:
				// Opens the cart in transfer mode after showing the icon label and hiding search
				// and menu, as the item click listeners do.
				iconNameTxt.setVisibility(View.VISIBLE);
				search.setVisibility(View.GONE);
				searchclose.setVisibility(View.GONE);
				menuLayout.setVisibility(View.GONE);
				// cartMode is a static field shared through NewMainActivity.
				NewMainActivity.cartMode = "transfer";
				CartFragment cartCountFrag = new CartFragment(getActivity(), NewMainActivity.cartItems);
				FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
				ft.setCustomAnimations(0, R.anim.move);
				ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				ft.replace(R.id.frameLayout, cartCountFrag);
				ft.addToBackStack(null);
				ft.commit();
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("oncreateview");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();
		mainlay = inflater.inflate(R.layout.maindisplay, container, false);
		Animation layAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.trans_right_in);
		FrameLayout foreLay = (FrameLayout) getActivity().findViewById(
				R.id.frameLayout);
		foreLay.startAnimation(layAnimation);
		// The header, search and bottom-bar widgets are looked up in the activity, not in mainlay,
		// because they belong to the activity's layout; MapFragment looks up the same ids.
		iconNameTxt = (TextView) getActivity().findViewById(R.id.iconname);
		homeIconTxt = (TextView) getActivity().findViewById(R.id.homeimg);
		favIconTxt = (TextView) getActivity().findViewById(R.id.favimg);
		locIconTxt = (TextView) getActivity().findViewById(R.id.locimg);
		infoIconTxt = (TextView) getActivity().findViewById(R.id.infoimg);
		historyIconTxt = (TextView) getActivity().findViewById(R.id.historyimg);
		homeTxt = (TextView) getActivity().findViewById(R.id.hometxt);
		favTxt = (TextView) getActivity().findViewById(R.id.favtxt);
		locTxt = (TextView) getActivity().findViewById(R.id.loctxt);
		infoTxt = (TextView) getActivity().findViewById(R.id.infotxt);
		historyTxt = (TextView) getActivity().findViewById(R.id.historytxt);
		search = (EditText) getActivity().findViewById(R.id.searchedittxt);
		searchclose = (ImageView) getActivity().findViewById(R.id.sclose);

        /* invoking menu from header */
		menuLayout = (RelativeLayout) getActivity().findViewById(R.id.menu_item);
		/* Displaying header text */
		title = (TextView) mainlay.findViewById(R.id.categorytitle);
		headerlay = (RelativeLayout) getActivity().findViewById(R.id.header1);
		if (categoryName != null) {
			title.setText(categoryName);
		} else {
			title.setText(categoryName);
		}
		title.setSelected(true);
		// The asset font is applied to the view-toggle and cart buttons, whose short texts are
		// drawn in it.
		Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/untitled-font-1.ttf");
		itemViewLayout = (TextView) mainlay.findViewById(R.id.itemview);
		itemViewLayout.setOnClickListener(this);
		itemViewLayout.setTypeface(typeFace);
		itemViewLayout.setText("c");
		addToCart = (TextView) mainlay.findViewById(R.id.addtocart);
		addToCart.setVisibility(View.VISIBLE);
		addToCart.setOnClickListener(this);
		addToCart.setTypeface(typeFace);
		listView = (ListView) mainlay.findViewById(R.id.listView);
		gridView = (GridView) mainlay.findViewById(R.id.gridView);
		// Touching either view hides the menu. Tapping an item opens its detail fragment, with the
		// position looked up in items.
		listView.setOnTouchListener(new ListTouchListener(this));
		gridView.setOnTouchListener(new GridTouchListener(this));
		listView.setOnItemClickListener(new ItemListClickListener(this));
		gridView.setOnItemClickListener(new ItemGridClickListener(this));
		// cache must exist before the task starts, because fetchItems and showItems both read and
		// write it.
		cache = new Preferences(getActivity());
		asyncTask = new ItemLoadTask(this);
		asyncTask.execute(new String[] { "http://www.shopcatalog.example/webservice/index.php" });
		return mainlay;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling makes AsyncTask skip onPostExecute, so showItems does not run against a
		// destroyed fragment; the loading dialog is closed so it does not outlive the fragment.
		asyncTask.cancel(true);
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.cancel();
	}

	@Override
	public void onResume() {
		// Each return to the front hides the shared header. It highlights the home icon in
		// textcolor and gives every other bottom-bar label and icon subtitlecolor.
		headerlay.setVisibility(View.GONE);
		homeTxt.setTextColor(getResources().getColor(R.color.subtitlecolor));
		favTxt.setTextColor(getResources().getColor(R.color.subtitlecolor));
		locTxt.setTextColor(getResources().getColor(R.color.subtitlecolor));
		infoTxt.setTextColor(getResources().getColor(R.color.subtitlecolor));
		historyTxt.setTextColor(getResources().getColor(R.color.subtitlecolor));
		homeIconTxt.setTextColor(getResources().getColor(R.color.textcolor));
		favIconTxt.setTextColor(getResources().getColor(R.color.subtitlecolor));
		locIconTxt.setTextColor(getResources().getColor(R.color.subtitlecolor));
		infoIconTxt.setTextColor(getResources().getColor(R.color.subtitlecolor));
		historyIconTxt.setTextColor(getResources().getColor(R.color.subtitlecolor));
		super.onResume();
	}

}
