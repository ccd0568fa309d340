/*
 * Starts playing the tapped video. It hides the header, menu and search views, records the
 * position, and puts a newly initialised YouTube player fragment into the player container.
 */
package telnelor.fragments;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.handybuzz.cosmotricycleindustries.R;

class VideoItemClickListener implements AdapterView.OnItemClickListener
{
    final VideoFragment fragment;
    
    VideoItemClickListener(final VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }
    
    @Override
    public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        this.fragment.header.setVisibility(View.GONE);
        this.fragment.menuItem.setVisibility(View.GONE);
        this.fragment.iconName.setVisibility(View.VISIBLE);
        this.fragment.searchEdit.setVisibility(View.GONE);
        this.fragment.searchCloseButton.setVisibility(View.GONE);
        this.fragment.videoSelected = true;
        // selectedIndex must be set before initialize, because onInitializationSuccess reads it to
        // choose the video to cue.
        this.fragment.selectedIndex = position;
        this.fragment.playerFragment = new com.google.android.youtube.player.YouTubePlayerSupportFragment();
        // The API key comes from a string resource, and the VideoFragment receives the success or
        // failure callback.
        this.fragment.playerFragment.initialize(this.fragment.getString(R.string.youtube_api_key), this.fragment);
        final FragmentTransaction transaction = this.fragment.getFragmentManager().beginTransaction();
        transaction.replace(R.id.video_fragment_container, this.fragment.playerFragment);
        transaction.commit();
    }
}
