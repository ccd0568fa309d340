/*
 * Shows one saved favourite product. onCreateView inflates the detail layout and looks up the
 * activity's shared search bar, header and bottom-bar views. It wires the favourite-toggle and
 * share listeners and starts ProductLoadTask on productJson. That task calls parseProduct off the
 * UI thread, then fills this fragment's views and fields on the UI thread. The listeners and the
 * task read and write this fragment's package-private fields directly. So the share listener only
 * has imageUrl, shareName, price and descriptionHtml after the task has posted a product. onResume
 * marks favourites as the current bottom-bar section.
 */
package telnelor.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handybuzz.cosmotricycleindustries.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telnelor.history.FavoritesStore;
import telnelor.images.ImageLoader;
import telnelor.model.Contact;
import telnelor.model.Preferences;

/**
 * Carries the saved product JSON through a non-default constructor, so the fragment needs the
 * ValidFragment suppression; a framework re-creation uses the empty constructor and leaves
 * productJson null.
 */
@SuppressLint("ValidFragment")
public class FavouriteDetailFragment extends Fragment {
	View rootView;
	String productJson;
	Contact product;
	/**
	 * Capitalised title followed by the product position, set by ProductLoadTask; the share
	 * listener uses it as the saved image's file name.
	 */
	String shareName;
	TextView priceText, currencyPriceText, codeText, titleText;
	/**
	 * price holds the capitalised title, because ProductLoadTask copies getPhone into it, and it
	 * is sent as the share subject. descriptionHtml is the description markup and imageUrl the
	 * first image URL, both filled by ProductLoadTask.
	 */
	String price, descriptionHtml, imageUrl;
	WebView descriptionWebView;
	ImageView favoriteIcon, mainImage;
	ProgressBar progressBar;
	ImageLoader imageLoader;
	/**
	 * Whether productJson is in FavoritesStore; set in onCreateView and flipped by the toggle
	 * listener, which uses it to choose add or remove.
	 */
	boolean isFavorite;
	Preferences settings;
	ViewPager imagePager;
	RelativeLayout menuItemLayout, headerLayout;
	FrameLayout videoFrame;
	ImageButton closeButton;
	EditText searchEdit;
	ImageView searchClose;
	TextView iconName, homeIcon, infoIcon, favIcon, locationIcon;
	TextView homeLabel, infoLabel, favLabel, locationLabel;

	/**
	 * With this constructor productJson stays null, so ProductLoadTask skips parsing, returns the
	 * null product field and shows the slow-network toast.
	 */
	public FavouriteDetailFragment() {
	}

	public FavouriteDetailFragment(String productJson) {
		this.productJson = productJson;
	}

	/**
	 * Builds a Contact from the first element of the "items" array. Any JSONException, or a
	 * non-numeric id, is only printed, and null is returned, which the load task reports as a slow
	 * network.
	 */
	public Contact parseProduct(String productJson) {
		Contact product = null;
		try {
			JSONObject json = new JSONObject(productJson);
			JSONArray jsonArray = json.getJSONArray("items");
			// Only the first item is read; an empty "items" array makes getJSONObject(0) throw
			// JSONException, so null is returned.
			JSONObject object = jsonArray.getJSONObject(0);

			if (object != null) {
				product = new Contact();
				// The five image fields go into address-named Contact setters (image→zip,
				// image2→street, image3→region, image4→country, image5→house), and ProductLoadTask
				// reads them back through the matching getters, so both sides must stay in step.
				product.setZip(object.getString("image"));
				product.setStreet(object.getString("image2"));
				product.setRegion(object.getString("image3"));
				product.setCountry(object.getString("image4"));
				product.setHouse(object.getString("image5"));
				// The id arrives as a string; a non-numeric value throws NumberFormatException,
				// which ends in the null return like a JSONException.
				product.setPosition(Integer.valueOf(object
						.getString("id")));
				String getName = object.getString("title");
				// Upper-cases the first character of the title; an empty title stays empty.
				String returnCapName = getName.isEmpty() ? getName : (new StringBuilder().append(Character.toUpperCase(getName.charAt(0))).append(getName.substring(1))).toString();
				// The raw title is compared, so a title of "null" gives an empty phone value
				// rather than "Null"; the phone field is what ProductLoadTask shows as the title
				// and price.
				if (getName.equals("null")) {
					product.setPhone("");}
				else 
				{
					product.setPhone(returnCapName);
				}
				product.setNote(object.getString("column1_title"));
				// A "null" description likewise becomes empty, so the WebView gets no literal
				// "null" text.
				if (object.getString("pro_desc").equals("null")){
					product.setKey("");}
				else {
					product.setKey(object.getString("pro_desc"));
				}
				// The price string goes into city; ProductLoadTask shows it with the currency
				// token unless it is exactly "0.00".
				product.setCity(object.getString("price"));
			}
		} catch (JSONException | NumberFormatException e) {
			System.out.println("Exception is ::" + e);
			product = null;
		}
		return product;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = new ImageLoader(getActivity());
		// settings supplies the "getcurrency" token that ProductLoadTask appends to the price.
		settings = new Preferences(getActivity());

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.displayyitem2, container, false);
		// The slide-in animation runs on the activity's frameLayout container, not on rootView.
		Animation animslidein = AnimationUtils.loadAnimation(
				getActivity(), R.anim.trans_right_in);
		FrameLayout frameLayout = (FrameLayout) getActivity()
				.findViewById(R.id.frameLayout);
		frameLayout.startAnimation(animslidein);
		// These views belong to the activity rather than rootView, so they are found through
		// getActivity(); onResume and both listeners change their visibility.
		searchEdit = (EditText) getActivity().findViewById(R.id.searchedittxt);
		searchClose = (ImageView) getActivity().findViewById(R.id.sclose);
		iconName = (TextView) getActivity().findViewById(R.id.iconname);
		homeIcon = (TextView) getActivity().findViewById(R.id.homeimg);
		favIcon = (TextView) getActivity().findViewById(R.id.favimg);
		locationIcon = (TextView) getActivity().findViewById(R.id.locimg);
		infoIcon = (TextView) getActivity().findViewById(R.id.infoimg);
		homeLabel = (TextView) getActivity().findViewById(R.id.hometxt);
		favLabel = (TextView) getActivity().findViewById(R.id.favtxt);
		locationLabel = (TextView) getActivity().findViewById(R.id.loctxt);
		infoLabel = (TextView) getActivity().findViewById(R.id.infotxt);
		headerLayout = (RelativeLayout) getActivity().findViewById(
				R.id.header1);
		menuItemLayout = (RelativeLayout) getActivity().findViewById(
				R.id.menu_item);
		progressBar = (ProgressBar) rootView
				.findViewById(R.id.progressBar_displ);
		mainImage = (ImageView) rootView.findViewById(R.id.imageView1);
		favoriteIcon = (ImageView) rootView.findViewById(R.id.likeimage);
		priceText = (TextView) rootView.findViewById(R.id.textView1);
		titleText = (TextView) rootView.findViewById(R.id.textView2);
		currencyPriceText = (TextView) rootView.findViewById(R.id.textView3);
		codeText = (TextView) rootView.findViewById(R.id.textView4);
		descriptionWebView = (WebView) rootView.findViewById(R.id.webview);
		imagePager = (ViewPager) rootView.findViewById(R.id.view_pager);
		videoFrame = (FrameLayout) rootView.findViewById(R.id.imageViewVideo);
		closeButton = (ImageButton) rootView.findViewById(R.id.close_button);
		closeButton.setVisibility(View.GONE);
		videoFrame.setVisibility(View.GONE);
		// JavaScript is enabled for the description markup that ProductLoadTask loads with
		// loadData.
		descriptionWebView.getSettings().setJavaScriptEnabled(true);
		// Set listeners
		favoriteIcon.setOnClickListener(new FavouriteDetailToggleListener(this));
		ImageView shareIcon = (ImageView) rootView.findViewById(R.id.share);
		shareIcon.setOnClickListener(new FavouriteDetailShareListener(this));
		// Every view field above must be bound before execute, because onPostExecute writes
		// straight into them.
		ProductLoadTask task = new ProductLoadTask(this);
		task.execute(productJson);
		// The lookup uses the same raw JSON string that the toggle listener stores, so the icon
		// starts in the matching state.
		isFavorite = new FavoritesStore(getActivity()).isFavorite(productJson);
		if (isFavorite) {
			if(isAdded()){
				favoriteIcon.setImageDrawable(getActivity().getResources().getDrawable(
					R.drawable.fevorities_select));}
		} else {
			if(isAdded()){
				favoriteIcon.setImageDrawable(getActivity().getResources().getDrawable(
					R.drawable.fevorities_unselect));}
		}
		return rootView;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// Hides the search bar, header and menu row, and gives textcolor only to the favourites
		// label and icon; home, location and info get subtitlecolor.
		iconName.setVisibility(View.VISIBLE);
		searchEdit.setVisibility(View.GONE);
		searchClose.setVisibility(View.GONE);
		headerLayout.setVisibility(View.GONE);
		menuItemLayout.setVisibility(View.GONE);
		homeLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
		favLabel.setTextColor(getResources().getColor(R.color.textcolor));
		locationLabel.setTextColor(getResources().getColor(
				R.color.subtitlecolor));
		infoLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
		homeIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
		favIcon.setTextColor(getResources().getColor(R.color.textcolor));
		locationIcon.setTextColor(getResources()
				.getColor(R.color.subtitlecolor));
		infoIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));

		super.onResume();
	}
}
