/*
 * Closes the video player panel when the close button is tapped.
 */
package telnelor.fragments;

import android.view.View;

class VideoCloseListener implements View.OnClickListener
{
    final VideoFragment fragment;
    
    VideoCloseListener(final VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }
    
    @Override
    public void onClick(final View view) {
        // The panel is hidden only after a list item was chosen. The player is paused only if it
        // initialised and is playing.
        if (this.fragment.videoSelected) {
            this.fragment.closeButton.setVisibility(View.GONE);
            this.fragment.playerContainer.setVisibility(View.GONE);
        }
        if (this.fragment.player != null && this.fragment.player.isPlaying()) {
            this.fragment.player.pause();
        }
    }
}
