/*
 * Shows one favorited item's detail screen. onCreateView inflates the layout and binds the main
 * image, the ten thumbnails, and the like and share buttons to listener classes; those listeners
 * reach back into this fragment's package-private fields. It then starts FavoriteItemLoadTask with
 * itemKey and sets the like icon from FavoritesStore. The listeners share state through the
 * fragment: currentItem supplies image URLs, imageUrl and imageName track the picture now in the
 * main view for the popup and share, and favorite holds the toggle state. Several views belong to
 * the host activity rather than this layout, so the host must contain them before onCreateView
 * runs.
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
import telnelor.model.Preferences;

/**
 * Lint would flag the two-argument constructor; the platform re-creates fragments through the
 * no-argument one, which leaves itemKey, imageLoader and hostActivity null.
 */
@SuppressLint("ValidFragment") 
public class FavoriteItemFragment extends Fragment {

	/**
	 * Key that the load task fetches, and the key checked in FavoritesStore when the view is
	 * built.
	 */
	String itemKey;
	/**
	 * Key the like listener adds to or removes from FavoritesStore; no method of this class
	 * assigns it.
	 */
	String itemResponse;
	
	RelativeLayout  menuItemLayout, headerLayout;

	/**
	 * Views looked up in the host activity, not in rootView; every click listener shows iconName
	 * and hides the search field, its close icon and the menu.
	 */
	TextView iconName,  homeIcon, 
    favIcon, locationIcon, infoIcon, homeLabel, favLabel, locationText, infoText;
	
	EditText searchEdit;
	ImageView  searchCloseIcon;
	
	

	/**
	 * mainImage shows the selected picture; each thumbnailN swaps a different Profile URL into it
	 * through its own listener class.
	 */
	ImageView mainImage, thumbnail1, thumbnail2, thumbnail3,
	          thumbnail4, thumbnail5, thumbnail6, thumbnail7, thumbnail8,
	          thumbnail9, thumbnail10, likeImage, shareButton ;
	
	TextView caption1, caption2, caption3, caption4;
	
	FrameLayout thumbFrame1, thumbFrame2, thumbFrame3,thumbFrame4, thumbFrame5, thumbFrame6, 
    thumbFrame7, thumbFrame8, thumbFrame9, thumbFrame10;
	
	WebView web;
	
	/**
	 * Text for the share intent; description is HTML and is converted to plain text when shared.
	 */
	String description, subject;
	
    View rootView;	
	/**
	 * Set by parseItem to the first element of the items array, as a side effect of parsing.
	 */
	JSONObject itemJson;
		
	/**
	 * imageUrl is the URL shown in mainImage, used by the popup and the share; imageName is the
	 * base file name for sharing, and thumbnail listeners append a digit to it.
	 */
	String imageUrl, imageName;
	
	/**
	 * The first thumbnail's listener loads with secondaryProgress; the ninth and tenth use
	 * mainProgress.
	 */
	ProgressBar mainProgress, secondaryProgress;
	
	int defaultImage = R.drawable.default_image;
	
	ImageLoader imageLoader;
	
	telnelor.model.profile.Profile currentItem;
	
	Activity hostActivity;
	
	Preferences itemStore;
	
	/**
	 * favorite is whether itemKey was in the store when the view was built, then flips on each
	 * like click; configChanged is set after the fragment replaces itself on a configuration
	 * change.
	 */
	boolean favorite, configChanged;
	
	/**
	 * Created in onCreate and created again in onCreateView while attached.
	 */
	FavoritesStore favoritesDb;
	
	public FavoriteItemFragment(){
	
	}
	
	/**
	 * itemKey is the key later passed to FavoriteItemLoadTask and to the favorites lookup; activity is
	 * held because the dialog and image popup need it outside the fragment's attach state.
	 */
	public FavoriteItemFragment(String itemKey, Activity activity){
		super();
		this.itemKey = itemKey;
		// getActivity() is still null in a constructor, so the loader is built from the activity
		// argument.
		this.imageLoader = new ImageLoader(activity);
		this.hostActivity = activity;
	}
	
	/**
	 * Expects an object holding an items array and maps its first element to a Profile; returns
	 * null on malformed JSON, a missing or empty items array, or any absent key, since
	 * getJSONObject and getString throw JSONException for those.
	 */
	public telnelor.model.profile.Profile parseItem(String jsonItem){

		telnelor.model.profile.Profile item = null;
			
	    try {			
	   
			JSONObject root = new JSONObject(jsonItem);
			

			JSONArray array = root.getJSONArray("items");
			
			itemJson = array.getJSONObject(0);
				
			if(itemJson != null) {
				item = new  telnelor.model.profile.Profile();
						
				// The five image URLs go into company, website, fax, mobile and phone in that
				// order; the first thumbnail's listener reads company back as an image URL.
				item.setCompany(itemJson.getString("image"));
				item.setWebsite(itemJson.getString("image2"));
				item.setFax(itemJson.getString("image3"));
				item.setMobile(itemJson.getString("image4"));
				item.setPhone(itemJson.getString("image5"));
				
				// A non-numeric id throws NumberFormatException, which is not a JSONException and
				// so propagates out of this method.
				item.setCount(Integer.valueOf(itemJson.getString("id")));		
				
				String title = itemJson.getString("title");
				
				// Built before the "null" check, so "null" becomes "Null" but is then discarded; an
				// empty title stays empty.
				String uCaseTitle =  title.isEmpty() ? title : Character.toUpperCase(title.charAt(0)) + title.substring(1);
				
				// A JSON null read with getString comes back as the text null, so it maps to an
				// empty name; otherwise a title of shoe is stored as Shoe.
				if (title.equals("null")) {
					item.setFirstName("");
				} else {
					item.setFirstName(uCaseTitle);
				}
				
				item.setNotes(itemJson.getString("column1_title"));
				
				// The same rule applies to the description: the text null becomes empty, and
				// anything else is kept as is.
				if (itemJson.getString("pro_desc").equals("null")) {
					item.setAddress("");
				}else{
					item.setAddress(itemJson.getString("pro_desc"));
				}

				// price is kept in the email field as raw text.
				item.setEmail(itemJson.getString("price"));			
				

			} else {
				item = null;
			}

		} catch (JSONException e) {
		    
			System.out.println("Exception is ::"+e);

		}
	    
	    return item;		
	}
	
	/**
	 * Reads the value key of the first object in a JSON array, so [{"value":"12"}] gives 12. An
	 * empty array, malformed JSON or a missing key returns the empty string.
	 */
	public String parseValue(String jsonValue) {                               
		String value = "";
				
	    try {			
			
			JSONArray array = new JSONArray(jsonValue);
						
			if (array != null) {					
					
				value = array.getJSONObject(0).getString("value");
				
			}

		} catch (JSONException e) {
		    
			System.out.println("Exception is ::"+e);
			
		}
	    
	    return value;          
  
	}
	
	@Override
	public void onConfigurationChanged(Configuration config){		
		super.onConfigurationChanged(config);
	    
		// On any configuration change the detail screen is replaced by a new SplashFragment in
		// frameLayout. The back stack entry lets Back return here.
		SplashFragment rootFragment = new SplashFragment(getActivity());
		
		FragmentTransaction fragTransaction = getFragmentManager().beginTransaction();
	    fragTransaction.replace(R.id.frameLayout, rootFragment);
	    fragTransaction.addToBackStack(null);
	    try {
	    	// commit throws IllegalStateException once the activity has saved its state; the
	    	// exception is logged so the callback does not crash.
	    	fragTransaction.commit();
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
		this.configChanged = true;
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        // Built here so favoritesDb exists before onCreateView checks the favorite state.
        favoritesDb = new FavoritesStore(getActivity());

    }
    
    @SuppressLint("SetJavaScriptEnabled") @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
       
    	itemStore = new Preferences(getActivity());
    	
    	rootView = inflater.inflate(R.layout.displayitem_design, container,
                false);
    	    
    	// Apply translation animation
	    Animation translation = AnimationUtils.loadAnimation(getActivity(), R.anim.trans_right_in);
	    
	    // The animation plays on the activity's container, not on rootView, so the whole frame
	    // slides in.
	    FrameLayout layout = ((FrameLayout) getActivity().findViewById(R.id.frameLayout));
	    layout.startAnimation(translation);
	    
	    // These lookups use getActivity(); if the host layout lacks one of these ids, the field
	    // stays null and onResume or the listeners throw when they use it.
	    searchEdit = (EditText) getActivity().findViewById(R.id.searchedittxt);
	    searchCloseIcon = (ImageView)getActivity().findViewById(R.id.sclose);        
		iconName  = ((TextView) getActivity().findViewById(R.id.iconname));
    		   
	    homeIcon = (TextView) getActivity().findViewById(R.id.homeimg);
        favIcon = (TextView) getActivity().findViewById(R.id.favimg);
        locationIcon = (TextView) getActivity().findViewById(R.id.locimg);
        infoIcon = (TextView) getActivity().findViewById(R.id.infoimg);
        homeLabel = (TextView) getActivity().findViewById(R.id.hometxt);
        favLabel = (TextView) getActivity().findViewById(R.id.favtxt);
        locationText = (TextView) getActivity().findViewById(R.id.loctxt);
        infoText = (TextView) getActivity().findViewById(R.id.infotxt);
        headerLayout = (RelativeLayout) getActivity().findViewById(R.id.header1);
        menuItemLayout = (RelativeLayout) getActivity().findViewById(R.id.menu_item);
    	
    	mainProgress = (ProgressBar) rootView.findViewById(R.id.progressBar_displ1);
    	secondaryProgress = (ProgressBar) rootView.findViewById(R.id.progressBar_displ2);
    	
    	mainImage = (ImageView) rootView.findViewById(R.id.imageView11);
    	thumbnail1 = (ImageView) rootView.findViewById(R.id.imageView1);
    	thumbnail2 = (ImageView) rootView.findViewById(R.id.imageView2);
    	thumbnail3 = (ImageView) rootView.findViewById(R.id.imageView3);
    	thumbnail4 = (ImageView) rootView.findViewById(R.id.imageView4);
    	thumbnail5 = (ImageView) rootView.findViewById(R.id.imageView5);
    	thumbnail6 = (ImageView) rootView.findViewById(R.id.imageView6);
    	thumbnail7 = (ImageView) rootView.findViewById(R.id.imageView7);
    	thumbnail8 = (ImageView) rootView.findViewById(R.id.imageView8);
    	thumbnail9 = (ImageView) rootView.findViewById(R.id.imageView9);
    	thumbnail10 = (ImageView) rootView.findViewById(R.id.imageView10);
    	likeImage =  (ImageView) rootView.findViewById(R.id.likeimage);
    	
    	caption1 = (TextView) rootView.findViewById(R.id.textView1);
    	caption2 = (TextView) rootView.findViewById(R.id.textView2);
    	caption3 = (TextView) rootView.findViewById(R.id.textView3);
    	caption4 = (TextView) rootView.findViewById(R.id.textView4);
    	
    	shareButton = (ImageView) rootView.findViewById(R.id.share);
    	
    	thumbFrame1 = (FrameLayout) rootView.findViewById(R.id.frameimgprogress1);
    	thumbFrame2 = (FrameLayout) rootView.findViewById(R.id.frameimgprogress2);
    	thumbFrame3 = (FrameLayout) rootView.findViewById(R.id.frameimgprogress3);
    	thumbFrame4 = (FrameLayout) rootView.findViewById(R.id.frameimgprogress4);
    	thumbFrame5 = (FrameLayout) rootView.findViewById(R.id.frameimgprogress5);
    	thumbFrame6 = (FrameLayout) rootView.findViewById(R.id.frameimgprogress6);
    	thumbFrame7 = (FrameLayout) rootView.findViewById(R.id.frameimgprogress7);
    	thumbFrame8 = (FrameLayout) rootView.findViewById(R.id.frameimgprogress8);
    	thumbFrame9 = (FrameLayout) rootView.findViewById(R.id.frameimgprogress9);
    	thumbFrame10 = (FrameLayout) rootView.findViewById(R.id.frameimgprogress10);
    	    	
    	web = (WebView) rootView.findViewById(R.id.webview);
   	
    	// JavaScript is on, and text in the description view defaults to size 18.
    	web.getSettings().setJavaScriptEnabled(true);
    	web.getSettings().setDefaultFontSize(18);
    	
    	    		
		
		// The main image opens a popup of imageUrl, and each thumbnail listener replaces what
		// mainImage shows.
		mainImage.setOnClickListener(new ImagePopupClickListener(this));
		thumbnail1.setOnClickListener(new FirstImageClickListener(this));	

		thumbnail2.setOnClickListener(new SecondImageClickListener(this));
		thumbnail3.setOnClickListener(new ThirdImageClickListener(this));
		thumbnail4.setOnClickListener(new FourthImageClickListener(this));
		thumbnail5.setOnClickListener(new FifthImageClickListener(this));
		thumbnail6.setOnClickListener(new SixthImageClickListener(this));
		thumbnail7.setOnClickListener(new SeventhImageClickListener(this));
		thumbnail8.setOnClickListener(new EighthImageClickListener(this));
		thumbnail9.setOnClickListener(new NinthImageClickListener(this));
		thumbnail10.setOnClickListener(new TenthImageClickListener(this));
		
	    likeImage.setOnClickListener(new FavoriteItemLikeClickListener(this));
		shareButton.setOnClickListener(new FavoriteItemShareClickListener(this));
   
    	// Passes itemKey, the same key that is checked against FavoritesStore below.
    	new FavoriteItemLoadTask(this).execute(itemKey);
    	
    	
    	// Rebuilt only while attached; otherwise the store from onCreate is reused, and favorite
    	// keeps its previous value if favoritesDb is null.
    	if(this.isAdded()){
    	favoritesDb = new FavoritesStore(getActivity());
    	}
    	
        if(favoritesDb != null) {
        	    favorite = favoritesDb.isFavorite(this.itemKey);
        }    
        // The icon shows the stored state at view creation; later toggles are handled by
        // FavoriteItemLikeClickListener.
        if (favorite) {
        	if(this.isAdded()){
    	    likeImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.fevorities_select));
        	}
    	} else {
    		if(this.isAdded()){
    		likeImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.fevorities_unselect));
    	}
    	}
        
    	return rootView;
    }
    
	@Override
	public void onResume() {
		
		// Runs on every resume, so returning to this screen hides the header and menu again and
		// highlights the favorites tab. Every label and icon gets subtitlecolor except favIcon,
		// which gets textcolor.
		menuItemLayout.setVisibility(View.GONE);
		headerLayout.setVisibility(View.GONE);
		homeLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
        favLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
        locationText.setTextColor(getResources().getColor(R.color.subtitlecolor));
        infoText.setTextColor(getResources().getColor(R.color.subtitlecolor));
        
        homeIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
        favIcon.setTextColor(getResources().getColor(R.color.textcolor));
        locationIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
        infoIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
        super.onResume();
	}
	
}
