/*
 * Shows one catalog product. onCreateView binds this fragment's layout and several views that
 * belong to the host activity, hides the video panel, wires click listeners and starts
 * ProductFetchTask, which calls back into parseItem and fills the fields. The package-private
 * fields are shared state that the listener classes and the task read and write directly, so
 * onCreateView must run before any of them. When videos exist, the task adds a YouTube player
 * whose success callback cues the first one and slides the panel in; the animation callbacks then
 * reveal the panel and enable sharing.
 */
package telnelor.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telnelor.history.FavoritesStore;
import telnelor.model.Contact;
import telnelor.model.Preferences;

@SuppressLint("ValidFragment")
public class ItemDetailFragment extends Fragment implements Animation.AnimationListener, YouTubePlayer.OnInitializedListener {

/**
 * True when the loaded response body is in the favorites store; set by the task and flipped by
 * FavoriteClickListener.
 */
boolean isFavorite;
FavoritesStore favoriteStore;
View rootView;
/**
 * Sent as pro_id in the request, and passed through prefs.getValue to build the offline cache key.
 */
String productId;
ProgressBar progressBar;
ViewPager viewPager;
TextView titleText, subtitleText, priceText, descriptionText;
ImageView shareButton, likeImage;
WebView webView;
/**
 * Set only by the three-argument constructor; onCreate hands it to FavoritesStore before any view
 * exists.
 */
Activity hostActivity;
String detailsUrl;
/**
 * First element of the response's items array, kept from the latest parseItem call.
 */
JSONObject itemJson;
/**
 * description holds the pro_desc HTML shown in the web view, later flattened to text by sharing;
 * imageUrl is the first image, used by the popup and by sharing.
 */
String description, imageUrl;
String subject;
String shareFileName;
/**
 * Raw item JSON, from the network or the offline cache; it is also the value checked against the
 * favorites store.
 */
String responseBody;
Preferences prefs;
/**
 * Written by the task's background step and read in onPostExecute to choose the cached or live
 * path.
 */
boolean isConnected;
YouTubePlayerSupportFragment youTubeFragment;
FrameLayout videoContainer;
ImageButton closeButton;
YouTubePlayer youTubePlayer;
/**
 * Video ids parsed from the response; a non-empty list makes the task set up the player, which
 * cues index 0.
 */
ArrayList videoIds;
/**
 * menuLayout and headerLayout, like the search views and bar icons below, are found in the
 * activity, not in this fragment's layout.
 */
RelativeLayout menuLayout, headerLayout;
TextView iconName;
EditText searchEdit;
View spacerView;
ImageView searchCloseButton;

/**
 * Bottom-bar icons and labels, recolored in onResume so that only the home icon is highlighted.
 */
TextView homeIcon, favIcon, locIcon, infoIcon;
TextView homeText, favText, locText, infoText;

/**
 * With this constructor, hostActivity, detailsUrl and productId stay null.
 */
public ItemDetailFragment()
{
}

@Override
public void onCreate(Bundle savedInstanceState)
{
    super.onCreate(savedInstanceState);
    // Uses the activity passed to the constructor, not getActivity().
    favoriteStore = new FavoritesStore(hostActivity);
}

public ItemDetailFragment(String detailsUrl, Activity activity, String productId)
{
    this.detailsUrl = detailsUrl;
    hostActivity = activity;
    this.productId = productId;
}

public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
{
    // Preferences backs the offline cache and the currency suffix read by the task.
    prefs = new Preferences(getActivity());
    // A new list on each view creation, so ids parsed for an earlier view are dropped.
    videoIds = new ArrayList<String>();

    rootView = inflater.inflate(R.layout.displayyitem2, container, false);

    Animation translate = AnimationUtils.loadAnimation(getActivity(), R.anim.trans_right_in);

    // The slide-in plays on the activity's frame layout, not on this fragment's root view.
    FrameLayout mainLayout = (FrameLayout) getActivity().findViewById(R.id.frameLayout);
    mainLayout.startAnimation(translate);

    searchEdit = (EditText) getActivity().findViewById(R.id.searchedittxt);
    searchCloseButton = (ImageView) getActivity().findViewById(R.id.sclose);
    iconName = (TextView) getActivity().findViewById(R.id.iconname);

    homeIcon = (TextView) getActivity().findViewById(R.id.homeimg);
    favIcon = (TextView) getActivity().findViewById(R.id.favimg);
    locIcon = (TextView) getActivity().findViewById(R.id.locimg);
    infoIcon = (TextView) getActivity().findViewById(R.id.infoimg);

    homeText = (TextView) getActivity().findViewById(R.id.hometxt);
    favText = (TextView) getActivity().findViewById(R.id.favtxt);
    locText = (TextView) getActivity().findViewById(R.id.loctxt);
    infoText = (TextView) getActivity().findViewById(R.id.infotxt);


    headerLayout = (RelativeLayout) getActivity().findViewById(R.id.header1);
    menuLayout = (RelativeLayout) getActivity().findViewById(R.id.menu_item);

    progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar_displ);
    viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
    likeImage = (ImageView) rootView.findViewById(R.id.likeimage);
    titleText = (TextView) rootView.findViewById(R.id.textView1);
    subtitleText = (TextView) rootView.findViewById(R.id.textView2);
    priceText = (TextView) rootView.findViewById(R.id.textView3);
    descriptionText = (TextView) rootView.findViewById(R.id.textView4);
    shareButton = (ImageView) rootView.findViewById(R.id.share);
    webView = (WebView) rootView.findViewById(R.id.webview);
    // JavaScript is on for the description HTML loaded into this web view.
    webView.getSettings().setJavaScriptEnabled(true);
    // Sharing starts disabled; the task enables it when there are no videos, and onAnimationEnd
    // enables it after the video slides in.
    shareButton.setEnabled(false);
    videoContainer = (FrameLayout) rootView.findViewById(R.id.imageViewVideo);
    spacerView = rootView.findViewById(R.id.viewsp);
    // The spacer, close button and video panel start hidden; onAnimationStart shows the panel and
    // spacer, and onAnimationEnd shows the button.
    spacerView.setVisibility(View.GONE);
    closeButton = (ImageButton) rootView.findViewById(R.id.close_button);
    closeButton.setVisibility(View.GONE);
    videoContainer.setVisibility(View.GONE);

    closeButton.setOnClickListener(new CloseVideoListener(this));
    viewPager.setOnClickListener(new ImagePopupListener(this));
    likeImage.setOnClickListener(new FavoriteClickListener(this));
    shareButton.setOnClickListener(new ShareClickListener(this));

    // The task reads args[0] as the endpoint, while the product id goes into the form body from
    // productId.
    new ProductFetchTask(this).execute("http://www.catalog.example/catalogwebservice/index.php",
            "cust_id=101,pro_id=180");

    return rootView;
}

/**
 * Maps items[0] into a Contact: image through image5 go to zip, street, region, country and house;
 * id goes to position, title to phone, column1_title to note, pro_desc to key and price to city.
 * Each call appends that item's video ids to the shared videoIds list and also sets itemJson. A
 * JSON or number error before the Contact exists returns null, while a later error returns a
 * partly filled Contact.
 */
public Contact parseItem(String response)
{
    Contact contact = null;

    try
    {
        JSONObject json = new JSONObject(response);
        itemJson = json.getJSONArray("items").getJSONObject(0);
        if (itemJson != null)
        {
            contact = new Contact();
            contact.setZip(itemJson.getString("image"));
            contact.setStreet(itemJson.getString("image2"));
            contact.setRegion(itemJson.getString("image3"));
            contact.setCountry(itemJson.getString("image4"));
            contact.setHouse(itemJson.getString("image5"));

            // id must be an integer string; for example "42" gives 42, while "abc" throws
            // NumberFormatException and is caught below.
            contact.setPosition(new Integer(itemJson.getString("id")).intValue());
            String title = itemJson.getString("title");
            // For example, "cart" becomes "Cart", and an empty title stays empty.
            String titleCapitalized = title.isEmpty() ? title : Character.toUpperCase(title.charAt(0)) + title.substring(1);
            contact.setPhone(titleCapitalized);

            // The check uses the raw title, so a server value of "null" becomes "" rather than
            // "Null".
            if (itemJson.getString("title").equals("null"))
            {
                contact.setPhone("");
            }
            else
            {
                contact.setPhone(titleCapitalized);
            }
            contact.setNote(itemJson.getString("column1_title"));
            if (itemJson.getString("pro_desc").equals("null"))
            {
                contact.setKey("");
            }
            else
            {
                contact.setKey(itemJson.getString("pro_desc"));
            }

            contact.setCity(itemJson.getString("price"));
            int j = 0;
            JSONArray jsonArray = itemJson.getJSONArray("Video");
            // Entry i is read under the key video(i+1), so entry 0 uses video1 and entry 1 uses
            // video2.
            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String video = jsonObject.getString("video" + (i + 1));

                // the last path segment of the video URL is kept as the video id
                if (!video.equals("") && video.contains("/"))
                {
                    // For "a/b/xyz" the id is "xyz"; empty entries and entries with no slash are
                    // skipped.
                    int lastIndexOf = video.lastIndexOf("/");
                    String vid = video.substring(lastIndexOf + 1);
                    // j counts only kept ids, so they are inserted at positions 0, 1, … ahead of
                    // anything already in the list.
                    videoIds.add(j++, vid);
                }
            }
            // The Contact gets the shared list itself, so later changes to videoIds show through
            // it.
            contact.setItems(videoIds);
        }
    }
    catch (JSONException | NumberFormatException e)
    {
        System.out.println("Exception is ::" + e);
    }

    return contact;
}

/**
 * Builds a single-choice list of quantities 1, 5, 10, 20, 30 and 40 with a Cancel button; a tapped
 * row goes to QuantityClickListener with its position.
 */
final void showQuantityDialog()
{
    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
    dialog.setIcon(R.drawable.app_icon);
    dialog.setTitle("Select Quantity");

    final ArrayAdapter<Integer> adapter1 = new ArrayAdapter<Integer>(getActivity(),
            android.R.layout.select_dialog_singlechoice);
    adapter1.add(1);
    adapter1.add(5);
    adapter1.add(10);
    adapter1.add(20);
    adapter1.add(30);
    adapter1.add(40);
    dialog.setNegativeButton("Cancel", new CancelClickListener(this));

    dialog.setAdapter(adapter1, new QuantityClickListener(this, adapter1));
}

@Override
public void onResume()
{
    // Resets the shared activity bars each time the fragment resumes: the icon name is shown, the
    // search bar, header and menu are hidden, and every label is dimmed.
    iconName.setVisibility(View.VISIBLE);
    searchEdit.setVisibility(View.GONE);
    searchCloseButton.setVisibility(View.GONE);
    headerLayout.setVisibility(View.GONE);
    menuLayout.setVisibility(View.GONE);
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

@Override
public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result)
{
}

@Override
public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored)
{
    // Cueing and the slide-in happen only on a first initialization, not on a restore.
    if (!wasRestored)
    {
        youTubePlayer = player;
        // Index 0 exists because the task creates the player only when videoIds is non-empty.
        youTubePlayer.cueVideo((String) videoIds.get(0));
        Animation mLoadAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
        // Registering this fragment as the listener lets onAnimationStart and onAnimationEnd
        // reveal the panel and the controls.
        mLoadAnimation.setAnimationListener(this);
        videoContainer.startAnimation(mLoadAnimation);
    }
}

@Override
public void onAnimationEnd(Animation animation)
{
    System.out.println("onAnimationEnd");
    // Sharing waits until the video panel has finished sliding in.
    shareButton.setEnabled(true);
    closeButton.setVisibility(View.VISIBLE);
}

@Override
public void onAnimationRepeat(Animation animation)
{

}

@Override
public void onAnimationStart(Animation animation)
{
    // The panel must become visible as the animation starts, or the slide-in would not be drawn;
    // color 0 makes its background fully transparent.
    spacerView.setVisibility(View.VISIBLE);
    videoContainer.setVisibility(View.VISIBLE);
    videoContainer.setBackgroundColor(0);
    System.out.println("onAnimationStart");
}
}
