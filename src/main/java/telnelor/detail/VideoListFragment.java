/*
 * Shows the customer's video list and plays a chosen video in an embedded YouTube player.
 * onCreateView wires the list, close button and touch listeners, then starts a VideoLoadTask. That
 * task calls parseVideoIds to refill NewMainActivity.cachedItems and binds the IDs to the list. A
 * tapped row stores its position in selectedIndex and initializes a player fragment, whose success
 * callback here cues the ID at that index. The header views belong to the activity rather than
 * this layout and are hidden again on each resume.
 */
package telnelor.detail;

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

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.handybuzz.cosmotricycleindustries.R;

import java.util.ArrayList;

import telnelor.activity.NewMainActivity;
import telnelor.adapters.LargeVideoListAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListFragment extends Fragment implements
        YouTubePlayer.OnInitializedListener {

    public ArrayList parseVideoIds(String response) {
        try {

            JSONObject root = new JSONObject(response);
            JSONArray videoData = root.getJSONArray("Video_Links");
            JSONObject videoObject = videoData.getJSONObject(0);
            if (videoObject != null) {
                // Cleared only after Video_Links[0] has been read, so a reply without it leaves
                // the previous IDs in place. A missing videoK key later ends the loop, keeping the
                // IDs found so far.
                NewMainActivity.cachedItems.clear();
                for (int i = 0; i < videoObject.length(); i++) {
                    String videoUrl = videoObject.getString("video" + (i+1));
                    if(videoUrl.contains("/"))
                    {
                        String onlyVideoId = videoUrl.substring(videoUrl.lastIndexOf("/")+1);
                        if(onlyVideoId.length() != 0)
                            NewMainActivity.cachedItems.add(onlyVideoId);
                    }
                }
            }
        } catch (JSONException exp) {
            System.out.println("Exception is ::" + exp);
        }

        return NewMainActivity.cachedItems;
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider arg0, YouTubeInitializationResult arg1) {
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider arg0, YouTubePlayer youTubePlayer,
                               boolean wasRestored) {
        // A restored player keeps its own state, so only a fresh one is stored and cued; cueVideo
        // loads the video without starting playback.
        if (!wasRestored) {
            player = youTubePlayer;
            player.cueVideo((String) NewMainActivity.cachedItems.get(selectedIndex)); // set video
        }
    }

    /**
     * Row position of the video to cue, set by VideoItemClickListener.
     */
    int selectedIndex = 0;
    View view;
    public ListView videoList;
    ImageButton closeButton;
    YouTubePlayer player;
    LargeVideoListAdapter adapter;
    YouTubePlayerSupportFragment playerFragment;
    FrameLayout playerContainer;
    /**
     * Set once a row is tapped; VideoCloseClickListener hides the player panel only while it is
     * true.
     */
    boolean playing = false;
    RelativeLayout header;
    EditText searchBox;
    ImageView searchClose;
    RelativeLayout menuItem;
    TextView iconName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.video_list_demo, container, false);

        Animation animation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.trans_right_in);

        FrameLayout frame = (FrameLayout) getActivity().findViewById(
                R.id.frameLayout);
        frame.startAnimation(animation);

        playerContainer = (FrameLayout) view
                .findViewById(R.id.video_fragment_container);
        videoList = (ListView) view.findViewById(R.id.list_video);

        closeButton = (ImageButton) view.findViewById(R.id.close_button);

        header  = (RelativeLayout) getActivity().findViewById(R.id.header1);
        searchBox  = (EditText) getActivity().findViewById(R.id.searchedittxt);
        searchClose  = (ImageView) getActivity().findViewById(R.id.sclose);
        iconName  = (TextView) getActivity().findViewById(R.id.iconname);
        menuItem  = (RelativeLayout) getActivity().findViewById(R.id.menu_item);

        closeButton.setVisibility(View.GONE);

        videoList.setOnTouchListener(new VideoListTouchListener(this));

        videoList.setOnItemClickListener(new VideoItemClickListener(this));

        closeButton.setOnClickListener(new VideoCloseClickListener(this));

        // A new load runs each time the view is created.
        VideoLoadTask task = new VideoLoadTask(this);
        task.execute(new String[]{"http://www.catalogapi.example/webservice/custvideo.php"});

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter exists only after VideoLoadTask has bound a list.
        if (adapter != null) {
            adapter.releaseAll();
        }
    }

    @Override
    public void onResume()
    {
        // These activity-level views are reset on every resume, including after returning from the
        // back stack.
        header.setVisibility(View.GONE);
        menuItem.setVisibility(View.GONE);
        iconName.setVisibility(View.VISIBLE);
        searchBox.setVisibility(View.GONE);
        searchClose.setVisibility(View.GONE);

        super.onResume();
    }
}
