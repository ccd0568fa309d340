/*
 * Closes the video panel. While a video has been started it hides the close button and player
 * container, and it pauses the player if one exists and is playing.
 */
package telnelor.detail;

import android.view.View;

class VideoCloseClickListener implements View.OnClickListener {

    final VideoListFragment fragment;

    VideoCloseClickListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (fragment.playing) {
            fragment.closeButton.setVisibility(View.GONE);
            fragment.playerContainer.setVisibility(View.GONE);
        }

        // player stays null until VideoListFragment's onInitializationSuccess stores one.
        if (fragment.player != null) {
            if (fragment.player.isPlaying())
                fragment.player.pause();
        }
    }
}
