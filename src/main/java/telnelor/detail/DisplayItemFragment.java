/*
 * Shows the detail screen for one item. onCreateView inflates the layout, takes the header and
 * navigation views from the host activity and the item views from its own layout, wires a click
 * listener to each image and to the favorite and share buttons, and then starts a load task with
 * two service endpoints. parseProduct turns the item JSON into a Profile and fills videoIds, which
 * onCreateView must have created first. Once a YouTube player initializes, it cues the first video
 * and slides in the video panel; the animation callbacks then reveal the overlay, show the close
 * button and enable sharing. A configuration change replaces the whole frame with a splash screen.
 */
package telnelor.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telnelor.images.ImageLoader;
import telnelor.history.FavoritesStore;
import telnelor.model.Preferences;
import telnelor.model.profile.Profile;

/**
 * Lint would otherwise flag the non-default constructor. When the system recreates this fragment
 * through the no-argument constructor, url, activity, itemId and imageLoader stay null.
 */
@SuppressLint("ValidFragment") 
public class DisplayItemFragment extends Fragment implements Animation.AnimationListener, YouTubePlayer.OnInitializedListener {
	TextView homeIcon, favoriteIcon, locationIcon, infoIcon, iconNameLabel, homeLabel,
	favoriteLabel,locationLabel, infoLabel, detailLabel1, detailLabel2, detailLabel3, detailLabel4;
	ImageView thumbnail1,thumbnail2,thumbnail3,thumbnail4,thumbnail5,thumbnail6,thumbnail7,
	thumbnail8,thumbnail9,thumbnail10, likeImage, shareButton,mainImage;
	FrameLayout thumbnailFrame1,thumbnailFrame2,thumbnailFrame3,
	thumbnailFrame4,thumbnailFrame5, thumbnailFrame6,thumbnailFrame7,thumbnailFrame8,thumbnailFrame9,thumbnailFrame10;
	View itemView;
	WebView webView;
	String imageUrl;
	int defaultImageRes = R.drawable.default_image;
	/**
	 * configChanged becomes true only after onConfigurationChanged has swapped in the splash
	 * screen.
	 */
	boolean configChanged, favorite;
	String productJsonKey;
	String itemId;
	String url;
	String itemResponse;
	/**
	 * Holds the first element of the items array, kept by parseProduct as a side effect.
	 */
	JSONObject productJson;
	ProgressBar progressBar1, progressBar2, progressBar3;

	com.google.android.youtube.player.YouTubePlayerSupportFragment youTubeView;
	YouTubePlayer videoPlayer;
	FrameLayout videoContainer;
	View overlayView;
	ImageButton closeButton;
	/**
	 * Raw list of video id strings. It is created anew in each onCreateView and filled by
	 * parseProduct, so it stays empty until parsing finds at least one usable URL.
	 */
	ArrayList videoIds;
	String itemTitle, imageName;
	String itemDetail;
	EditText searchEditText;
	ImageView searchCloseIcon;
	RelativeLayout menuItemLayout, headerLayout;
	Activity activity;
	ImageLoader imageLoader;
	Profile currentProduct;
	FavoritesStore localStore;
	boolean connected;
	Preferences settingsStore;

	/**
	 * Used by the system when it recreates the fragment; none of the constructor-supplied fields
	 * are set on this path.
	 */
	public DisplayItemFragment() {
		super();
	}
	
	/**
	 * Builds the ImageLoader from the passed activity, because getActivity() returns null until
	 * the fragment is attached.
	 */
	public DisplayItemFragment(String url, Activity activity,String itemId) {
		this.url =url;
		this.activity = activity;
		this.itemId = itemId;
		imageLoader = new ImageLoader(activity);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created in onCreate, when the fragment is attached, so getActivity() is non-null here.
		localStore = new FavoritesStore(getActivity());
	}
	
	/**
	 * Copies fields from the first object of the top-level items array into a Profile: image
	 * through image5 go to company, website, fax, mobile and phone; id to count; title to first
	 * name; column1_title to notes; pro_desc to address; price to email. It returns null if the
	 * outer parse or the items lookup fails. A JSONException raised after the Profile exists
	 * returns it partly filled. A non-numeric id throws NumberFormatException, which this catch
	 * does not handle.
	 */
	public Profile parseProduct(String jsonString) {
		Profile product = null;
		try {
			JSONObject outerJson = new JSONObject(jsonString);
			JSONArray jsonItemArray = outerJson.getJSONArray("items");
			 productJson = jsonItemArray.getJSONObject(0);
			if (productJson != null) {
				product = new Profile();
				product.setCompany(productJson.getString("image"));
				product.setWebsite(productJson.getString("image2"));
				product.setFax(productJson.getString("image3"));
				product.setMobile(productJson.getString("image4"));
				product.setPhone(productJson.getString("image5"));
				product.setCount(Integer.valueOf(productJson.getString("id")));
				String itemName=productJson.getString("title");
				// Upper-cases only the first character, so "bike" becomes "Bike". An empty title
				// is kept as is, so charAt(0) is never reached.
				String upperString= itemName.isEmpty() ? itemName : Character.toUpperCase(itemName.charAt(0))+itemName.substring(1);
				// getString returns the text "null" for a JSON null, and this becomes an empty
				// first name. The test uses the original title, since the capitalised form would
				// read "Null".
				if(itemName.equals("null")){
					product.setFirstName("");
				}else{
					product.setFirstName(upperString);
				}
				product.setNotes(productJson.getString("column1_title"));
				if(productJson.getString("pro_desc").equals("null")){
					product.setAddress("");
				}else{
					product.setAddress(productJson.getString("pro_desc"));
				}
				product.setEmail(productJson.getString("price"));
				// Element i must hold the key "video"+(i+1), so element 0 carries video1; a
				// missing key throws and ends parsing.
				JSONArray jsonItemsArray = productJson.getJSONArray("Video");
				int index =0;
				for (int i = 0; i < jsonItemsArray.length(); i++) {
					JSONObject videoObject = jsonItemsArray.getJSONObject(i);
					String videoUrl = videoObject.getString("video"+(i+1));
					// Empty values and values without a slash are skipped, so index counts only
					// kept ids. For example, a URL ending in /abc123 yields abc123.
					if(!videoUrl.equals("") && videoUrl.contains("/")){
						// the video id is the last path segment of the URL
						int startIndex = videoUrl.lastIndexOf("/");
						String videoId = videoUrl.substring(startIndex+1);
						// videoIds must already exist. It is created in onCreateView, so calling
						// this before the view is created throws NullPointerException.
						videoIds.add(index, videoId);
						index++;
					}
				}
				product.setItems(videoIds);
			}
		} catch (JSONException e) {
			System.out.println("Exception is ::" + e);
		}
		return product;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Recreated on every view creation, so ids from an earlier view are dropped before parsing
		// refills the list.
		videoIds = new ArrayList();
		settingsStore = new Preferences(getActivity());
		itemView = inflater.inflate(R.layout.displayitem_design, container, false);
		Animation animTrans= AnimationUtils.loadAnimation(getActivity(), R.anim.trans_right_in);
		// The activity's frameLayout, the same container that onConfigurationChanged later
		// replaces, slides in from the right.
		FrameLayout frameLayout=(FrameLayout) getActivity().findViewById(R.id.frameLayout);
		frameLayout.startAnimation(animTrans);
		
		// These header and navigation views belong to the host activity, not to this layout.
		// onResume uses them and runs after onCreateView, so they must be assigned here.
		searchEditText =(EditText) getActivity().findViewById(R.id.searchedittxt);
		searchCloseIcon =(ImageView) getActivity().findViewById(R.id.sclose);
		iconNameLabel =(TextView) getActivity().findViewById(R.id.iconname);
		homeIcon = (TextView) getActivity().findViewById(R.id.homeimg);
		favoriteIcon = (TextView) getActivity().findViewById(R.id.favimg); 
		locationIcon = (TextView) getActivity().findViewById(R.id.locimg);
		infoIcon = (TextView) getActivity().findViewById(R.id.infoimg);
		homeLabel = (TextView) getActivity().findViewById(R.id.hometxt);
		favoriteLabel= (TextView) getActivity().findViewById(R.id.favtxt); 
		locationLabel= (TextView) getActivity().findViewById(R.id.loctxt);
		infoLabel= (TextView) getActivity().findViewById(R.id.infotxt);
		headerLayout=(RelativeLayout) getActivity().findViewById(R.id.header1);
		menuItemLayout=(RelativeLayout) getActivity().findViewById(R.id.menu_item);
		progressBar1=  (ProgressBar) itemView.findViewById(R.id.progressBar_displ1);
		progressBar2= (ProgressBar) itemView.findViewById(R.id.progressBar_displ2);
		progressBar3= (ProgressBar) itemView.findViewById(R.id.progressBar_displ3);
		
		mainImage =  (ImageView) itemView.findViewById(R.id.imageView11); 
		thumbnail1 =  (ImageView) itemView.findViewById(R.id.imageView1); 
		thumbnail2 =  (ImageView) itemView.findViewById(R.id.imageView2);
		thumbnail3 =  (ImageView) itemView.findViewById(R.id.imageView3);
		thumbnail4 =  (ImageView) itemView.findViewById(R.id.imageView4);
		thumbnail5=  (ImageView) itemView.findViewById(R.id.imageView5);
		thumbnail6 =  (ImageView) itemView.findViewById(R.id.imageView6);
		thumbnail7=  (ImageView) itemView.findViewById(R.id.imageView7);
		thumbnail8 =  (ImageView) itemView.findViewById(R.id.imageView8); 
		thumbnail9 =  (ImageView) itemView.findViewById(R.id.imageView9);
		thumbnail10 =  (ImageView) itemView.findViewById(R.id.imageView10);
		likeImage =  (ImageView) itemView.findViewById(R.id.likeimage);
		
		detailLabel1 = (TextView) itemView.findViewById(R.id.textView1);
		detailLabel2 = (TextView) itemView.findViewById(R.id.textView2);
		detailLabel3 = (TextView) itemView.findViewById(R.id.textView3); 
		detailLabel4 = (TextView) itemView.findViewById(R.id.textView4); 
		
		
		shareButton= (ImageView) itemView.findViewById(R.id.share);
		thumbnailFrame1=(FrameLayout) itemView.findViewById(R.id.frameimgprogress1);
		thumbnailFrame2=(FrameLayout) itemView.findViewById(R.id.frameimgprogress2);
		thumbnailFrame3=(FrameLayout) itemView.findViewById(R.id.frameimgprogress3);
		thumbnailFrame4=(FrameLayout) itemView.findViewById(R.id.frameimgprogress4);
		thumbnailFrame5=(FrameLayout) itemView.findViewById(R.id.frameimgprogress5);
		thumbnailFrame6=(FrameLayout) itemView.findViewById(R.id.frameimgprogress6);
		thumbnailFrame7=(FrameLayout) itemView.findViewById(R.id.frameimgprogress7);
		thumbnailFrame8=(FrameLayout) itemView.findViewById(R.id.frameimgprogress8);
		thumbnailFrame9=(FrameLayout) itemView.findViewById(R.id.frameimgprogress9);
		thumbnailFrame10=(FrameLayout) itemView.findViewById(R.id.frameimgprogress10);
		
		webView=(WebView) itemView.findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// Sharing stays disabled until the video panel's slide-in animation ends in
		// onAnimationEnd.
		shareButton.setEnabled(false);
		videoContainer = (FrameLayout) itemView.findViewById(R.id.imageViewVideo);
		closeButton = (ImageButton) itemView.findViewById(R.id.close_button);
		overlayView = itemView.findViewById(R.id.viewsp);
		// The overlay, close button and video container start hidden; onAnimationStart and
		// onAnimationEnd reveal them.
		overlayView.setVisibility(View.GONE);
		closeButton.setVisibility(View.GONE);
		videoContainer.setVisibility(View.GONE);
		closeButton.setOnClickListener(new VideoPanelCloseClickListener(this));
		webView.getSettings().setDefaultFontSize(18);
		mainImage.setOnClickListener(new ImageZoomClickListener(this));
		thumbnail1.setOnClickListener(new FirstThumbnailClickListener(this));
		thumbnail2.setOnClickListener(new SecondThumbnailClickListener(this));
		thumbnail3.setOnClickListener(new ThirdThumbnailClickListener(this));
		thumbnail4.setOnClickListener(new FourthThumbnailClickListener(this));
		thumbnail5.setOnClickListener(new FifthThumbnailClickListener(this));
		thumbnail6.setOnClickListener(new SixthThumbnailClickListener(this));
		thumbnail7.setOnClickListener(new SeventhThumbnailClickListener(this));
		thumbnail8.setOnClickListener(new EighthThumbnailClickListener(this));
		thumbnail9.setOnClickListener(new NinthThumbnailClickListener(this));
		thumbnail10.setOnClickListener(new TenthThumbnailClickListener(this));
		likeImage.setOnClickListener(new FavoriteClickListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));
		 // Started last, after every view and listener above exists.
		 new ItemDetailsLoadTask(this).execute("http://www.catalog-service.example/webservice/index.php","http://www.catalog-service.example/webservice/latitudeandlongtitude.php");
		return itemView;
	}


	/**
	 * An initialization failure is ignored, so the video panel simply stays hidden.
	 */
	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {

	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player,
			boolean wasRestored) {

		// A restored player keeps its own state, so the video is cued and the panel animated only
		// on a fresh initialization. videoIds must be non-empty here, or get(0) throws.
		if (!wasRestored) {
			videoPlayer = player;
			videoPlayer.cueVideo((String) videoIds.get(0));
			Animation anime = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
			// With this fragment as the listener, onAnimationStart reveals the panel and
			// onAnimationEnd shows the close button and enables sharing.
			anime.setAnimationListener(this);
			videoContainer.startAnimation(anime);
		}

	}
	/**
	 * Expects a JSON array and returns the value field of its first object; for example,
	 * [{"value":"x"}] gives "x". A parse error, an empty array or a missing key gives the empty
	 * string.
	 */
	public String parseFirstValue(String jsonString) {
		String name ="";
		try {
			JSONArray array = new JSONArray(jsonString);
			if (array != null) {
				name = array.getJSONObject(0).getString("value");
			}
		} catch (JSONException e) {
			System.out.println("Exception is ::" + e);
		}
		return name;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		closeButton.setVisibility(View.VISIBLE);
		shareButton.setEnabled(true);
	}
	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		overlayView.setVisibility(View.VISIBLE);
		videoContainer.setVisibility(View.VISIBLE);
		// Color 0 is fully transparent, so the container shows whatever lies behind it.
		videoContainer.setBackgroundColor(0);
		System.out.println("onAnimationStart");
	}


	@Override
	public void onResume(){
		// On every resume, the icon name is shown and the search box and header bars are hidden.
		// The home icon alone takes textcolor, while the other icons and all four labels take
		// subtitlecolor.
		iconNameLabel.setVisibility(View.VISIBLE);
		searchEditText.setVisibility(View.GONE);
		searchCloseIcon.setVisibility(View.GONE);
		headerLayout.setVisibility(View.GONE);
		menuItemLayout.setVisibility(View.GONE);
		homeLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
		favoriteLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
			locationLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
			infoLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
			homeIcon.setTextColor(getResources().getColor(R.color.textcolor));
			favoriteIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
			locationIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
			infoIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
		
		super.onResume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// Replaces the activity's frameLayout with a splash screen built from the stored activity,
		// and adds it to the back stack so that Back returns here.
		SplashFragment splashScreen = new SplashFragment(activity);
		FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.frameLayout, splashScreen);
		fragmentTransaction.addToBackStack(null);
		// commit throws IllegalStateException if the activity has already saved its state. The
		// error is printed, and configChanged is still set below.
		try {
		fragmentTransaction.commit();
		}
		catch(Exception e) {
		e.printStackTrace();
		}
		configChanged = true;
		
	
	}
}
