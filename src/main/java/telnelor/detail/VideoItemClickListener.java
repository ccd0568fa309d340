/*
 * Starts the tapped video. It hides the activity header widgets, marks the fragment as playing,
 * stores the row position as selectedIndex and shows the player panel. It then puts a fresh
 * YouTubePlayerSupportFragment into the container. That player reports back to VideoListFragment,
 * whose onInitializationSuccess cues the ID at selectedIndex, which is why the index is set before
 * initialize.
 */
package telnelor.detail;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.handybuzz.cosmotricycleindustries.R;

class VideoItemClickListener implements AdapterView.OnItemClickListener {

    final VideoListFragment fragment;

    VideoItemClickListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {

        fragment.header.setVisibility(View.GONE);
        fragment.menuItem.setVisibility(View.GONE);
        fragment.iconName.setVisibility(View.VISIBLE);
        fragment.searchBox.setVisibility(View.GONE);
        fragment.searchClose.setVisibility(View.GONE);

        fragment.playing = true;
        // The position indexes NewMainActivity.cachedItems, the same list VideoLoadTask handed to
        // the list adapter.
        fragment.selectedIndex = position;
        fragment.closeButton.setVisibility(View.VISIBLE);
        fragment.playerContainer.setVisibility(View.VISIBLE);

        // Each tap creates a new player fragment, which replaces the previous one in
        // video_fragment_container.
        fragment.playerFragment = new YouTubePlayerSupportFragment();
        fragment.playerFragment.initialize(fragment.getString(R.string.youtube_api_key),
                fragment);

        FragmentTransaction fTransaction = fragment.getFragmentManager().beginTransaction();
        fTransaction.replace(R.id.video_fragment_container,
                fragment.playerFragment);
        fTransaction.commit();
    }
}
