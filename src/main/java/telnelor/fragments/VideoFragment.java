/*
 * Shows a list of video ids fetched from the server and plays the tapped one in an embedded
 * YouTube player. onCreateView wires the list and close listeners and starts VideoLoadTask, whose
 * background step calls parseVideoLinks to refill the static NewMainActivity.cachedItems.
 * VideoItemClickListener stores the tapped position in selectedIndex and initialises a new player
 * fragment with this class as listener. onInitializationSuccess then cues cachedItems at that
 * index and slides the player panel in, and VideoCloseListener later hides the panel and pauses
 * the player.
 */
package telnelor.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;

import telnelor.activity.NewMainActivity;
import telnelor.adapters.VideoListAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoFragment extends Fragment implements com.google.android.youtube.player.YouTubePlayer.OnInitializedListener
{
    View rootView;
    public ListView videoList;
    VideoListAdapter adapter;
    ImageButton closeButton;
    FrameLayout playerContainer;
    /**
     * Null until initialisation succeeds, and set back to null on failure; VideoCloseListener
     * checks it before pausing.
     */
    com.google.android.youtube.player.YouTubePlayer player;
    com.google.android.youtube.player.YouTubePlayerSupportFragment playerFragment;
    TextView locIcon;
    TextView favIcon;
    TextView homeIcon;
    TextView infoIcon;
    TextView homeText;
    TextView favText;
    TextView locText;
    TextView infoText;
    RelativeLayout menuItem;
    RelativeLayout header;
    EditText searchEdit;
    ImageView searchCloseButton;
    TextView iconName;
    /**
     * Index into NewMainActivity.cachedItems, set by VideoItemClickListener before the player
     * initialises.
     */
    int selectedIndex;
    /**
     * Becomes true on the first item tap and is not reset here, so from then on the close button
     * hides the panel.
     */
    boolean videoSelected;
    
    public VideoFragment() {
        this.selectedIndex = 0;
        this.videoSelected = false;
    }
    
    /**
     * Reads the first object of the Video_Links array and tries keys video1, video2 and so on, as
     * many keys as that object has. A value with a slash keeps only the text after its last slash,
     * so a value a/b/xyz adds xyz. Values without a slash, or ending in one, are skipped. A
     * missing key or any other JSONException ends the loop with the entries read so far.
     */
    public ArrayList parseVideoLinks(final String responseJson) {
        try {
            final JSONObject rootJson = new JSONObject(responseJson);
            final JSONArray array = rootJson.getJSONArray("Video_Links");
            final JSONObject jObject = array.getJSONObject(0);
            if (jObject != null) {
                // The shared static list is emptied before it is refilled, so after a full parse
                // it holds only this response's ids, in key order.
                NewMainActivity.cachedItems.clear();
                for (int i = 0; i < jObject.length(); ++i) {
                    final String string = jObject.getString("video" + (i + 1));
                    if (string.contains("/")) {
                        // keep only the last path segment of the link
                        final String fileName = string.substring(string.lastIndexOf("/") + 1);
                        if (fileName.length() != 0) {
                            NewMainActivity.cachedItems.add(fileName);
                        }
                    }
                }
            }
        }
        catch (JSONException e) {
            System.out.println("Exception is ::" + e);
        }
        return NewMainActivity.cachedItems;
    }
    
    @Override
    public void onInitializationFailure(final com.google.android.youtube.player.YouTubePlayer.Provider provider, final com.google.android.youtube.player.YouTubeInitializationResult result) {
        this.player = null;
    }
    
    @Override
    public void onInitializationSuccess(final com.google.android.youtube.player.YouTubePlayer.Provider provider, final com.google.android.youtube.player.YouTubePlayer youTubePlayer, final boolean wasRestored) {
        // When the player is restored, nothing is cued and the panel is left as it is.
        if (!wasRestored) {
            this.player = youTubePlayer;
            // cachedItems is the list the adapter was built from, so selectedIndex, the tapped
            // row's position, points at that row's id, which cueVideo takes as the video id.
            this.player.cueVideo((String) NewMainActivity.cachedItems.get(this.selectedIndex));
            this.playerContainer.setVisibility(View.VISIBLE);
            this.closeButton.setVisibility(View.VISIBLE);
            final Animation slideUpIn = AnimationUtils.loadAnimation(this.getActivity(), R.anim.slide_in_top);
            this.playerContainer.startAnimation(slideUpIn);
            this.closeButton.startAnimation(slideUpIn);
        }
    }
    
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.video_list_demo, container, false);
        final Animation animSlideIn = AnimationUtils.loadAnimation(this.getActivity(), R.anim.trans_right_in);
        ((FrameLayout)this.getActivity().findViewById(R.id.frameLayout)).startAnimation(animSlideIn);
        this.playerContainer = (FrameLayout)this.rootView.findViewById(R.id.video_fragment_container);
        this.closeButton = (ImageButton)this.rootView.findViewById(R.id.close_button);
        // The player panel and close button stay hidden until onInitializationSuccess shows them.
        this.closeButton.setVisibility(View.GONE);
        this.playerContainer.setVisibility(View.GONE);
        this.videoList = (ListView)this.rootView.findViewById(R.id.list_video);
        // These header, search and navigation views belong to the activity; the listeners and
        // onResume change them.
        this.homeIcon = (TextView)this.getActivity().findViewById(R.id.homeimg);
        this.favIcon = (TextView)this.getActivity().findViewById(R.id.favimg);
        this.locIcon = (TextView)this.getActivity().findViewById(R.id.locimg);
        this.infoIcon = (TextView)this.getActivity().findViewById(R.id.infoimg);
        this.homeText = (TextView)this.getActivity().findViewById(R.id.hometxt);
        this.favText = (TextView)this.getActivity().findViewById(R.id.favtxt);
        this.locText = (TextView)this.getActivity().findViewById(R.id.loctxt);
        this.infoText = (TextView)this.getActivity().findViewById(R.id.infotxt);
        this.header = (RelativeLayout)this.getActivity().findViewById(R.id.header1);
        this.searchEdit = (EditText)this.getActivity().findViewById(R.id.searchedittxt);
        this.searchCloseButton = (ImageView)this.getActivity().findViewById(R.id.sclose);
        this.iconName = (TextView)this.getActivity().findViewById(R.id.iconname);
        this.menuItem = (RelativeLayout)this.getActivity().findViewById(R.id.menu_item);
        this.videoList.setOnTouchListener(new VideoTouchListener(this));
        this.videoList.setOnItemClickListener(new VideoItemClickListener(this));
        this.closeButton.setOnClickListener(new VideoCloseListener(this));
        final VideoLoadTask videoloadTask = new VideoLoadTask(this);
        // The load starts on every view creation and refills the shared cachedItems.
        videoloadTask.execute(new String[]{"http://www.catalogvendor.example/webservice/custvideo.php"});
        return this.rootView;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.adapter != null) {
            // The adapter is null if no list was ever shown, so releaseAll is only called on one
            // that exists.
            this.adapter.releaseAll();
        }
    }
    
    @Override
    public void onResume() {
        // Hides the shared header and tints the four navigation icons and their labels with
        // subtitlecolor each time this screen resumes.
        this.header.setVisibility(View.GONE);
        this.homeText.setTextColor(this.getResources().getColor(R.color.subtitlecolor));
        this.favText.setTextColor(this.getResources().getColor(R.color.subtitlecolor));
        this.locText.setTextColor(this.getResources().getColor(R.color.subtitlecolor));
        this.infoText.setTextColor(this.getResources().getColor(R.color.subtitlecolor));
        this.homeIcon.setTextColor(this.getResources().getColor(R.color.subtitlecolor));
        this.favIcon.setTextColor(this.getResources().getColor(R.color.subtitlecolor));
        this.locIcon.setTextColor(this.getResources().getColor(R.color.subtitlecolor));
        this.infoIcon.setTextColor(this.getResources().getColor(R.color.subtitlecolor));
        super.onResume();
    }
}
