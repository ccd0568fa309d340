/*
 * Closes the video panel when its close button is tapped: it hides the panel, its spacer and the
 * button itself, resets the activity's search bar to show the icon name, and pauses the player if
 * a video is running.
 */
package telnelor.fragments;

import android.view.View;

class CloseVideoListener implements View.OnClickListener {
    final ItemDetailFragment fragment;

    CloseVideoListener(ItemDetailFragment itemDetailFragment) {
        this.fragment = itemDetailFragment;
    }

    public void onClick(View v) {
        this.fragment.iconName.setVisibility(View.VISIBLE);
        this.fragment.searchEdit.setVisibility(View.GONE);
        this.fragment.searchCloseButton.setVisibility(View.GONE);
        this.fragment.spacerView.setVisibility(View.GONE);
        this.fragment.menuLayout.setVisibility(View.GONE);
        this.fragment.closeButton.setVisibility(View.GONE);
        this.fragment.videoContainer.setVisibility(View.GONE);
        // The player is null until YouTube initialization succeeds.
        if (this.fragment.youTubePlayer != null && this.fragment.youTubePlayer.isPlaying()) {
            this.fragment.youTubePlayer.pause();
        }
    }
}
