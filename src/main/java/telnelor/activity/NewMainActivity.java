/*
 * Main catalog screen with one container, R.id.frameLayout, whose fragment is swapped by a bottom
 * tab bar, a header with a search box and a list/grid toggle, an overflow panel (video, contact,
 * preferences) and a cart button, all routed through onClick and onEditorAction. The R.bool.is_tab
 * resource picks tablet or phone fragment classes for several screens and locks phones to
 * portrait. On creation it also checks Play Services, reloads the stored GCM registration ID and
 * starts GcmRegisterTask when none is valid for the current app version. Public static fields such
 * as cartItems, registrationId and videoAvailable hold state shared with other classes, and
 * onCreate resets several of them.
 */
package telnelor.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.handybuzz.cosmotricycleindustries.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import telnelor.detail.FavoritesFragment;
import telnelor.detail.LocationTabFragment;
import telnelor.detail.ProductListFragment;
import telnelor.detail.VideoListFragment;
import telnelor.fragments.CartFragment;
import telnelor.fragments.CategoryFragment;
import telnelor.fragments.FavouriteItemsFragment;
import telnelor.fragments.SearchResultsFragment;
import telnelor.fragments.HistoryDatesFragment;
import telnelor.fragments.InfoFragment;
import telnelor.fragments.MapFragment;
import telnelor.fragments.PreferencesFragment;
import telnelor.fragments.RequestQuoteFragment;
import telnelor.fragments.VideoFragment;
import telnelor.model.Preferences;
import telnelor.notification.MyGcmRegister;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint({ "NewApi", "ValidFragment" })
public class NewMainActivity extends FragmentActivity implements android.view.View.OnClickListener , TextView.OnEditorActionListener {

	// Set in onCreate and read by the static getTelephonyDeviceId, so that method throws a
	// NullPointerException if it is called before any instance has been created.
	public static Context appContext ; 
	// Assigned in onCreate only when checkPlayServices passes; it is an empty string when nothing
	// valid is stored, and sendRegistrationToServer posts it as device_token_id.
	public static String registrationId ; 
	String senderId = "YOUR_GCM_SENDER_ID" ; 
	// Obtained only when Play Services are available; otherwise it is never assigned.
	GoogleCloudMessaging gcmClient ; 
	AtomicInteger requestCounter = new AtomicInteger();
	
	ProgressDialog progressDialog ; 
	
	// Read by the video case of onClick; nothing in this class sets it to true, so by default that
	// case only shows a toast.
	public static boolean videoAvailable = false ; 
	// Replaced with a new empty list on every onCreate, so its contents do not survive the
	// activity being recreated.
	public static ArrayList cachedItems ; 
	// Set back to "transfer" each time the cart button is pressed, before CartFragment is created.
	public static String cartMode = "transfer" ; 
	
	// Stores search history items.
	Preferences searchHistoryStore ;
	// Flag to control search options visibility . 
	boolean searchOpen = false ;
	
	EditText searchEdit ;
	// Replaced with a new empty list on every onCreate, then passed to each CartFragment, so all
	// cart screens of one activity instance share the same list.
	public static ArrayList cartItems ;
	
	ImageView searchCloseIcon ;
	
	 RelativeLayout menuPanel , headerLayout ; 
	 // The icon views are glyphs drawn in the custom font; the selected tab's icon gets
	 // R.color.textcolor and the others get R.color.subtitlecolor.
	 TextView homeIcon , favIcon , locationIcon , infoIcon , homeLabel , favLabel , locationLabel , infoLabel , titleText ; 
	 LinearLayout homeLayout , favLayout , locationLayout , infoLayout , historyLayout ; 
	 TextView searchButton , ellipsisButton , videoButton , contactButton , preferencesButton , viewToggleText , addToCartButton; 
	 TextView historyIcon , historyLabel ; 
	
	
	// Tracks which mode toggleListGrid shows next; the home tab resets it to false and the toggle
	// icon to the grid glyph.
	boolean listViewActive = false ; 
	// Lets the first showProducts call skip the back stack, so Back from that first screen
	// finishes the activity instead of revealing an empty container.
	boolean firstFragment = true ; 
	
	@Override
	public void onCreate(Bundle bundle) {
		// The screens are built here anew, from this activity's own lists, so the fragments of a
		// saved state are not restored: most of them are made with constructor arguments.
		super.onCreate(null);
		// requestWindowFeature must come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main_new);
		// Must be set before getTelephonyDeviceId runs at the end of this method.
		appContext =getApplicationContext();
		
		cartItems = new ArrayList<>() ;
		
		
		 // Check device for Play Services APK. If check succeeds, proceed with
        //  GCM registration.
        if (checkPlayServices()) {
        	gcmClient = GoogleCloudMessaging.getInstance(this) ; 
        	
            // An empty result means either no stored ID or an ID saved under another app version
            // code; both cases trigger a fresh registration.
            registrationId = getRegistrationId(appContext);
            if (registrationId.isEmpty()) {
                registerInBackground();
            }
            
        } else {
            Log.i("GCMDemo", "No valid Google Play Services APK found.");
        }
        // Phones are locked to portrait; tablets keep whatever orientation the device gives.
        if(!getResources().getBoolean(R.bool.is_tab)){
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) ;
	  
    }
	  overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
	  	// initialize search history store 
		searchHistoryStore = new Preferences(this);
		cachedItems = new ArrayList<>() ;
		// initialize custom font features 
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/untitled-font-1.ttf");
		
		// Search icon and panel 
		searchButton  = (TextView) findViewById(R.id.search);
		searchEdit = (EditText) findViewById(R.id.searchedittxt);
		searchCloseIcon = (ImageView) findViewById(R.id.sclose);
		
		// Ellipsis button to show options 
		ellipsisButton = (TextView) findViewById(R.id.ellipsis);
		// Title text 
		titleText = (TextView) findViewById(R.id.iconname); 
		
		// Add listener to the edittext for search action 
		searchEdit.setOnEditorActionListener(this);
		searchCloseIcon.setOnClickListener(this);
		
		menuPanel = (RelativeLayout) findViewById(R.id.menu_item);
		homeLayout = (LinearLayout) findViewById(R.id.homelayout);
		favLayout = (LinearLayout) findViewById(R.id.favlayout);
		locationLayout = (LinearLayout) findViewById(R.id.loclayout); 
		infoLayout = (LinearLayout) findViewById(R.id.infolayout);
		historyLayout = (LinearLayout) findViewById(R.id.historylayout);
		headerLayout = (RelativeLayout) findViewById(R.id.header1);
		homeIcon = (TextView) findViewById(R.id.homeimg);
		favIcon = (TextView) findViewById(R.id.favimg);
		locationIcon = (TextView) findViewById(R.id.locimg);
		infoIcon = (TextView) findViewById(R.id.infoimg);
		historyIcon = (TextView) findViewById(R.id.historyimg);
		homeLabel = (TextView) findViewById(R.id.hometxt);
		favLabel = (TextView) findViewById(R.id.favtxt);
		locationLabel = (TextView) findViewById(R.id.loctxt); 
		infoLabel = (TextView) findViewById(R.id.infotxt);
		historyLabel = (TextView) findViewById(R.id.historytxt);
		videoButton = (TextView) findViewById(R.id.video);
		contactButton = (TextView) findViewById(R.id.contact);
		preferencesButton = (TextView) findViewById(R.id.preferences);
		viewToggleText = (TextView) findViewById(R.id.itemview);
		addToCartButton = (TextView) findViewById(R.id.addtocart);
		
		// Every clickable view uses this activity as listener, so all clicks meet in the single
		// switch in onClick.
		homeLayout.setOnClickListener(this);
		favLayout.setOnClickListener(this);
		locationLayout.setOnClickListener(this);
		infoLayout.setOnClickListener(this);
		historyLayout.setOnClickListener(this);
		ellipsisButton.setOnClickListener(this);
		videoButton.setOnClickListener(this);
		contactButton.setOnClickListener(this);
		preferencesButton.setOnClickListener(this);
		
		
		searchButton.setOnClickListener(this);
		viewToggleText.setOnClickListener(this);
		addToCartButton.setOnClickListener(this);
		
		// set the custom font 
		ellipsisButton.setTypeface(tf);
		searchButton.setTypeface(tf);
		homeIcon.setTypeface(tf);
		favIcon.setTypeface(tf);
		locationIcon.setTypeface(tf);
		infoIcon.setTypeface(tf);
		viewToggleText.setTypeface(tf);
		// Starts with the same glyph that toggleListGrid and the home tab use for grid mode,
		// matching listViewActive being false.
		viewToggleText.setText("c");
		addToCartButton.setTypeface(tf);
		historyIcon.setTypeface(tf);
		// show main category items by default
		showProducts("gridview");
		
		getTelephonyDeviceId() ; 
	}
	  /**
     * Gets the current registration ID for application on GCM service.
     *
     * @return registration ID, or empty string if there is no existing
     *         registration ID.
     */
    private String getRegistrationId(Context context) {
        final SharedPreferences prefs = getGcmPreferences(context);
        String registrationId = prefs.getString("registration_id", "");
        if (registrationId.isEmpty()) {
            Log.i("GCMDemo", "Registration not found.");
            return "";
        }
        // If the app version changed, the stored registration ID is discarded.
        int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        // A missing appVersion reads as Integer.MIN_VALUE, which does not match the current
        // version code, so the stored ID is then treated as absent too.
        if (registeredVersion != currentVersion) {
            Log.i("GCMDemo", "App version changed.");
            return "";
        }
        return registrationId;
    }
	
    // Saves the ID together with the current version code, so getRegistrationId accepts it until
    // the app's version code changes; commit writes synchronously and its result is ignored.
    final void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getGcmPreferences(context);
        int appVersion = getAppVersion(context);
        Log.i("GCMDemo", "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("registration_id", regId);
        editor.putInt("appVersion", appVersion);
        editor.commit();
    }    
	private SharedPreferences getGcmPreferences(Context context) {
	    // Registration data is kept in the preferences named after MyGcmRegister.
	    return getSharedPreferences(MyGcmRegister.class.getSimpleName(),
	            Context.MODE_PRIVATE);
	}

	// getCurrentFocus returns null when no view has focus; the catch absorbs the resulting
	// exception, so the click handlers that call this always go on.
	private void hideKeyboard() {    
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		try {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private static int getAppVersion(Context context) {
        // Used by both getRegistrationId and storeRegistrationId; looking up the app's own package
        // should not fail, so that checked exception is turned into a RuntimeException.
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
    
    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                // Recoverable errors show the Play Services dialog with request code 9000 and
                // return false, so the app runs without GCM.
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        9000).show();
            } else {
                Log.i("GCMDemo", "This device is not supported.");
                // finish() does not return from onCreate; the rest of the UI setup there still
                // runs before the activity is destroyed.
                finish();
            }
            return false;
        }
        return true;
    }
    
    /**
     * Registers the application with GCM servers asynchronously.
     */
    private void registerInBackground() {
        
        // Called only when getRegistrationId found no valid stored ID; the task receives this
        // activity.
        new GcmRegisterTask(this).execute() ; 
        
    }

	// Performs blocking network I/O, so it must not run on the main thread. An IOException is
	// printed and passed on, so the caller does not store the registration ID.
	final void sendRegistrationToServer() throws IOException {
	    // Send the registration ID and device details to the server over HTTPS.
		
		DefaultHttpClient httpclient = new DefaultHttpClient();
	    HttpPost httppost = new HttpPost("https://api.catalog-service.example/webservice/register.php") ; 
	    
	    try {

	    	// The initial capacity of 1 is only a hint; the list grows to hold the four fields
	    	// added below.
	    	List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(1);
	    	nameValuePair.add(new BasicNameValuePair("device_token_id", registrationId ));
	    	// Calls getTelephonyDeviceId again, so it depends on appContext having been set.
	    	nameValuePair.add(new BasicNameValuePair("device_id", getTelephonyDeviceId() ));
	    	nameValuePair.add(new BasicNameValuePair("device_type", "android" ));

	    	nameValuePair.add(new BasicNameValuePair("customerid", "101" ));

	    	httppost.setEntity(new UrlEncodedFormEntity(nameValuePair));

	    	HttpResponse httpResponse = httpclient.execute(httppost);

	    	// The response body is only logged line by line and never parsed, so an error reply
	    	// from the server does not raise an exception here.
	    	InputStreamReader streamReader = new InputStreamReader(httpResponse.getEntity().getContent());

	    	BufferedReader reader = new BufferedReader(streamReader);
	    	String line = null;
	    	while ((line = reader.readLine()) != null) {
	    		Log.e("HttpResponse", line);
	    		// substring(0) returns the same text, so each line is logged twice under different
	    		// tags.
	    		Log.i("GCM response",line.substring(0)) ;
	    	}
	    } catch (IOException e) {
	    	e.printStackTrace();
	    	throw e;
	    } finally {
	    	// Runs on success and on failure, so the client's connections are released even when
	    	// the IOException is rethrown.
	    	httpclient.getConnectionManager().shutdown();
	    }

	}

	// Static so it can be called without an instance; it reads the device ID through
	// TelephonyManager using the shared appContext.
	private static String getTelephonyDeviceId() {
	    TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
	    return telephonyManager.getDeviceId();
	}

	
	
	// Toggle the view from grid to listing 
	public void toggleListGrid()
	{
		// check if client has connectivity 
		
		ConnectivityManager cm =(ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE); 
		// Offline, the toggle does nothing but show a toast, so listViewActive and the glyph stay
		// unchanged.
		if(cm.getActiveNetworkInfo()!=null && cm.getActiveNetworkInfo().isAvailable() 
	            && cm.getActiveNetworkInfo().isConnected())
		{
		
		// Example: with listViewActive false, a tap sets it true, shows glyph "e" and loads
		// CategoryFragment in "listview"; the next tap reverses all three. Each successful toggle
		// pushes a back-stack entry.
		if(!listViewActive)
		{
			listViewActive = true ; 
			viewToggleText.setText("e") ;
			showProducts("listview");
		}else{
			listViewActive = false ; 
			viewToggleText.setText("c") ;
			showProducts("gridview");
			
		}
		
		}else{
			Toast.makeText(this, getResources().getString(R.string.Check_Internet), Toast.LENGTH_SHORT).show();
		}
		
	}
	
	
    void showProducts(String viewMode)
    {
    	// Only the home label and icon colors are set here; the other tabs keep whatever colors
    	// they had.
    	headerLayout.setVisibility(View.VISIBLE) ; 
    	// change colors
    	homeLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
    	homeIcon.setTextColor(getResources().getColor(R.color.textcolor));

    	// viewMode is either "gridview" or "listview", as passed by onCreate, toggleListGrid and
    	// the home tab.
    	CategoryFragment fragment = new CategoryFragment(viewMode);
    	
    	FragmentTransaction manager = getSupportFragmentManager().beginTransaction();
	    manager.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN) ; 
		manager.replace(R.id.frameLayout, fragment);
		// the first fragment is not added to the back stack
		if(!firstFragment)
		manager.addToBackStack(null);
		// set flag to false after first use. 
		firstFragment = false ; 
		manager.commit();
	
    }
    


		// Runs for every fragment attached to this activity, so switching screens closes the
		// keyboard without each caller doing it.
		@Override
    public void onAttachFragment(Fragment fragment) {
    	super.onAttachFragment(fragment);
    	
    	// RequestQuoteFragment is exempt, so the quote form can keep its keyboard open.
    	if(!(fragment instanceof RequestQuoteFragment)) {
    		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    		try {
    			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
    }
	
	@Override
	public void onBackPressed() {
		// super pops the top back-stack entry, or finishes the activity when the stack is empty;
		// the header reset below runs in both cases.
		super.onBackPressed();
		titleText.setVisibility(View.VISIBLE);
		searchEdit.setVisibility(View.GONE);
		searchCloseIcon.setVisibility(View.GONE);
		menuPanel.setVisibility(View.GONE);
		// Applies the reverse of the left-slide animation used in onCreate.
		overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);	
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Unlike the other tabs, home has no check of the current fragment, so each tap pushes
		// another CategoryFragment onto the back stack.
		case R.id.homelayout:
		//show main category items
			hideKeyboard();	
			titleText.setVisibility(View.VISIBLE);
			searchEdit.setVisibility(View.GONE);
			searchCloseIcon.setVisibility(View.GONE);
			menuPanel.setVisibility(View.GONE);
			// Returning home always restores grid mode, so the flag and glyph are reset here,
			// before showProducts loads the grid.
			listViewActive =false ; 
			viewToggleText.setText("c") ;
			headerLayout.setVisibility(View.VISIBLE) ; 
			homeLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));			
			favLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));			
			locationLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));			
			infoLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));	
			historyLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
			homeIcon.setTextColor(getResources().getColor(R.color.textcolor));			
			favIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));			
			locationIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));			
			infoIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
			historyIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
	showProducts("gridview") ;
	break;
		// Favourites, location and info share one pattern: hide the header and menu, highlight
		// their own tab, then push a fragment only when the container does not already hold that
		// type, so repeated taps add no duplicate entries.
		case R.id.favlayout:
		//show favorite items of user
			hideKeyboard();	
			titleText.setVisibility(View.VISIBLE);
			searchEdit.setVisibility(View.GONE);
			searchCloseIcon.setVisibility(View.GONE);
			headerLayout.setVisibility(View.GONE) ; 
			 menuPanel.setVisibility(View.GONE);
			favLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));			
			locationLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));			
			infoLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));	
			homeLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));		
			historyLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
			favIcon.setTextColor(getResources().getColor(R.color.textcolor));			
			locationIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));			
			infoIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
			homeIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
			historyIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));

			// Phones use FavouriteItemsFragment and tablets FavoritesFragment; the type check
			// matches the class the branch creates.
			if(!getResources().getBoolean(R.bool.is_tab)){
				
				if(!(getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof FavouriteItemsFragment )) {
					FavouriteItemsFragment favoritesFragment = new FavouriteItemsFragment(this , "gridview") ; 
					FragmentTransaction manager = getSupportFragmentManager().beginTransaction();
					manager.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN) ; 
					manager.replace(R.id.frameLayout, favoritesFragment) ; 
					manager.addToBackStack(null);
					manager.commit();
				}
			}else{
			if(!(getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof FavoritesFragment )) {
				FavoritesFragment favoritesFragment = new FavoritesFragment(this , "gridview") ; 
				FragmentTransaction manager = getSupportFragmentManager().beginTransaction();
				manager.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN) ; 
				manager.replace(R.id.frameLayout, favoritesFragment) ; 
				manager.addToBackStack(null);
				manager.commit();
			}
			}
			
			break ; 
		case R.id.loclayout:
		//show map fragment 
			hideKeyboard();	
			titleText.setVisibility(View.VISIBLE);
			searchEdit.setVisibility(View.GONE);
			searchCloseIcon.setVisibility(View.GONE);
			headerLayout.setVisibility(View.GONE) ; 
			 menuPanel.setVisibility(View.GONE);
			locationLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));			
			infoLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));	
			homeLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));	
			favLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
			historyLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
			locationIcon.setTextColor(getResources().getColor(R.color.textcolor));			
			infoIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
			homeIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
			favIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
			historyIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
			// Phones get MapFragment and tablets LocationTabFragment.
			if(!getResources().getBoolean(R.bool.is_tab)){
				if(!(getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof MapFragment )) {
			MapFragment mapFragment = new MapFragment() ; 
			FragmentTransaction manager = getSupportFragmentManager().beginTransaction();
			manager.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN) ; 
			manager.replace(R.id.frameLayout, mapFragment) ; 
			manager.addToBackStack(null);
			manager.commit();
			}
			}else{
			if(!(getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof LocationTabFragment )) {
				LocationTabFragment locationFragment = new LocationTabFragment() ; 
				FragmentTransaction manager = getSupportFragmentManager().beginTransaction();
				manager.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN) ; 
				manager.replace(R.id.frameLayout, locationFragment) ; 
				manager.addToBackStack(null);
				manager.commit();
			}
			}
		
			break ; 		
		case R.id.infolayout:
		// show info fragment 
			hideKeyboard();	
			titleText.setVisibility(View.VISIBLE);
			searchEdit.setVisibility(View.GONE);
			searchCloseIcon.setVisibility(View.GONE);
			headerLayout.setVisibility(View.GONE) ; 
			 menuPanel.setVisibility(View.GONE);
			infoLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));	
			homeLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));		
			favLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));		
			locationLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));		
			historyLabel.setTextColor(getResources().getColor(R.color.subtitlecolor));
			infoIcon.setTextColor(getResources().getColor(R.color.textcolor));	
			homeIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
			favIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
			locationIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
			historyIcon.setTextColor(getResources().getColor(R.color.subtitlecolor));
			if(!getResources().getBoolean(R.bool.is_tab)){
				if(!(getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof  InfoFragment)) {
					InfoFragment infoFragment = new InfoFragment(this) ; 
				FragmentTransaction manager = getSupportFragmentManager().beginTransaction();
				manager.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN) ; 
				manager.replace(R.id.frameLayout, infoFragment) ; 
				manager.addToBackStack(null);
				manager.commit();
			}
			}else{
				// The fully qualified name selects the tablet InfoFragment from telnelor.detail, a
				// different class from the phone one imported from telnelor.fragments.
				if(!(getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof telnelor.detail.InfoFragment)) {
					telnelor.detail.InfoFragment infoFragment = new telnelor.detail.InfoFragment(this) ; 
				FragmentTransaction manager = getSupportFragmentManager().beginTransaction();
				manager.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN) ; 
				manager.replace(R.id.frameLayout, infoFragment) ; 
				manager.addToBackStack(null);
				manager.commit();
			}
			}
			break ; 
		// History changes no tab colors or header visibility and has no duplicate check, so every
		// tap pushes a new HistoryDatesFragment.
		case R.id.historylayout:
			
			hideKeyboard();	
			HistoryDatesFragment historyFragment = new HistoryDatesFragment() ;
			FragmentTransaction manager = getSupportFragmentManager().beginTransaction();
			manager.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN) ; 
			manager.replace(R.id.frameLayout, historyFragment) ; 
			manager.addToBackStack(null);
			manager.commit();
			break ; 
			
		case R.id.ellipsis:
			hideKeyboard();	
			titleText.setVisibility(View.VISIBLE);
			searchEdit.setVisibility(View.GONE);
			searchCloseIcon.setVisibility(View.GONE);
			// Only GONE counts as hidden; any other state, including INVISIBLE, is switched to
			// GONE.
			if(menuPanel.getVisibility() == View.GONE)
			menuPanel.setVisibility(View.VISIBLE);
			else
			menuPanel.setVisibility(View.GONE);	
				break ; 
		// Clears the text only; the search box and close icon stay as they are.
		case R.id.sclose:
		// Clear search text edit panel 
		searchEdit.setText("");
		
			break ;
		// searchOpen chooses the branch: closed opens the box, open hides it with INVISIBLE and
		// shows the title again.
		case R.id.search:
			hideKeyboard();
		if(!searchOpen)
		{
			searchEdit.setVisibility(View.VISIBLE);
			searchOpen = true ; 
			// The visibility test is always true once the box is made visible, so existing text
			// runs the search directly.
			if(searchEdit.getVisibility() == View.VISIBLE && searchEdit.getText().length()!=0)
			{
				// onEditorAction ignores its arguments and reads searchEdit directly, so this runs
				// the same search as the keyboard action.
				onEditorAction(searchButton, EditorInfo.IME_ACTION_NONE, new KeyEvent(KeyEvent.ACTION_UP,KeyEvent.KEYCODE_SOFT_LEFT));
			}else{
				searchEdit.setVisibility(View.VISIBLE);
				searchCloseIcon.setVisibility(View.VISIBLE);
				menuPanel.setVisibility(View.GONE);	
		        titleText.setVisibility(View.GONE);
			}
			
		}else
			{  
			searchEdit.setVisibility(View.INVISIBLE);
			searchCloseIcon.setVisibility(View.INVISIBLE);
			titleText.setVisibility(View.VISIBLE);
			searchOpen =false ;
			}
		// Runs in every branch, so the box is empty after each tap whether it was opened, closed
		// or searched.
		searchEdit.setText("");
			break;  
			
		case R.id.video:
			hideKeyboard();	
			menuPanel.setVisibility(View.GONE);
			titleText.setVisibility(View.VISIBLE);
			searchEdit.setVisibility(View.GONE);
			searchCloseIcon.setVisibility(View.GONE);
			if(videoAvailable)
			{
			headerLayout.setVisibility(View.GONE) ; 
			FragmentTransaction videoTransaction = getSupportFragmentManager().beginTransaction();
			// Phones get VideoFragment and tablets VideoListFragment; unlike the tabs, no
			// transition or duplicate check is set.
			if(!getResources().getBoolean(R.bool.is_tab)){
				videoTransaction.replace(R.id.frameLayout , new VideoFragment());	
			}else{
			videoTransaction.replace(R.id.frameLayout , new VideoListFragment());
			}
			videoTransaction.addToBackStack(null);
			videoTransaction.commit();
			}else
		{
			Toast.makeText(this, "No video available", Toast.LENGTH_SHORT).show(); 
		}
		break ;
		case R.id.contact:
			hideKeyboard();	
			headerLayout.setVisibility(View.GONE) ; 
			menuPanel.setVisibility(View.GONE);
			titleText.setVisibility(View.VISIBLE);
			searchEdit.setVisibility(View.GONE);
			FragmentTransaction quoteTransaction = getSupportFragmentManager().beginTransaction();
			// This is the fragment that onAttachFragment lets keep the keyboard open.
			quoteTransaction.replace(R.id.frameLayout , new RequestQuoteFragment());
			quoteTransaction.addToBackStack(null);
			quoteTransaction.commit(); 
			break ;
		case R.id.preferences:
			hideKeyboard();	
			headerLayout.setVisibility(View.GONE) ; 
			menuPanel.setVisibility(View.GONE);
			titleText.setVisibility(View.VISIBLE);
			searchEdit.setVisibility(View.GONE);
			searchCloseIcon.setVisibility(View.GONE);
			FragmentTransaction preferencesTransaction = getSupportFragmentManager().beginTransaction();
			preferencesTransaction.replace(R.id.frameLayout , new PreferencesFragment());	
			preferencesTransaction.addToBackStack(null);
			preferencesTransaction.commit(); 			
			break ;
		case R.id.itemview:
			hideKeyboard();	
			titleText.setVisibility(View.VISIBLE);
			searchEdit.setVisibility(View.GONE);
			searchCloseIcon.setVisibility(View.GONE);
			menuPanel.setVisibility(View.GONE);
			toggleListGrid();
			
			break ; 
		case R.id.addtocart:
			hideKeyboard();	
			titleText.setVisibility(View.VISIBLE);
			searchEdit.setVisibility(View.GONE);
			searchCloseIcon.setVisibility(View.GONE);
			menuPanel.setVisibility(View.GONE);
			cartMode = "transfer" ; 
			// The cart receives the shared static cartItems list rather than a copy made here.
			CartFragment cartFragment = new CartFragment(NewMainActivity.this , cartItems);
			FragmentTransaction cartTransaction = getSupportFragmentManager().beginTransaction();
			
			// Enter uses no animation (0) and exit uses R.anim.move; setTransition is also applied
			// to the same transaction.
			cartTransaction.setCustomAnimations(0, R.anim.move);  
			   // Set the transition animation for the Fragment  
			cartTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN) ;  

			cartTransaction.replace(R.id.frameLayout, cartFragment) ; 
			cartTransaction.addToBackStack(null);
			cartTransaction.commit();
			break ; 
		default:
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// A failed inflation is only printed; true is still returned, so the menu is shown anyway.
		try {

			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.main, menu);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;
	}

	// Handle search Operations
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// change the title back to pre-search condition 
		titleText.setVisibility(View.VISIBLE);
		// Any editor action, including the synthetic call from the search button, closes the
		// search UI and sets searchOpen to false, so the next button tap opens the box again.
		searchEdit.setVisibility(View.GONE);
		headerLayout.setVisibility(View.GONE) ; 
		searchCloseIcon.setVisibility(View.GONE);
		searchOpen = false ;
		
		// fetch the search string & trigger the operation  and clear text box 
		String searched = searchEdit.getText().toString();
		// Strips one leading space.
		if (searched.startsWith(" ")) {
			searched = searched.substring(1);
		}
		// The term is stored as both key and value; there is no empty check, so an empty query is
		// also saved and searched.
		searchHistoryStore.putValue(searched,searched);
		
		// The search result screen is pushed on the back stack, so Back returns to the screen
		// shown before the search.
		FragmentTransaction manager = getSupportFragmentManager().beginTransaction();
		// Phones show search results in SearchResultsFragment and tablets in ProductListFragment, both
		// in grid mode.
		if(!getResources().getBoolean(R.bool.is_tab))
			manager.replace(R.id.frameLayout, new SearchResultsFragment("http://api.catalog-service.example/webservice/searchitem.php", null, searched, "gridview"));
			else
		manager.replace(R.id.frameLayout, new ProductListFragment("http://api.catalog-service.example/webservice/searchitem.php", null, searched, "gridview"));				
		manager.addToBackStack(null);		
		manager.commit();

		// hide keyboard from screen when search was ended 
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	    // The token is taken from searchEdit itself, which still works after it was set GONE above
	    // and does not depend on getCurrentFocus.
	    imm.hideSoftInputFromWindow(searchEdit.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	    
		// Clear search from text box
		searchEdit.setText("");
	    
		
		// Returning true marks the action as handled, so the default editor behaviour does not run
		// as well.
		return true; 
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// The item ID is read but not used; every item goes to the default handling.
		item.getItemId();
		return super.onOptionsItemSelected(item);
		
	}
	
}
