/*
 * Closes the video panel of a DisplayItemFragment: it shows the title label again, hides the
 * search, overlay, menu, close button and video container, and pauses the player only if one
 * exists and is playing.
 */
package telnelor.detail;

import android.view.View;
import android.view.View.OnClickListener;

class VideoPanelCloseClickListener implements OnClickListener {
    final DisplayItemFragment owner;

    VideoPanelCloseClickListener(DisplayItemFragment owner) {
        this.owner = owner;
    }

    @Override
	public void onClick(View v) {
		owner.iconNameLabel.setVisibility(View.VISIBLE);
		owner.searchEditText.setVisibility(View.GONE);
		owner.searchCloseIcon.setVisibility(View.GONE);
		owner.overlayView.setVisibility(View.GONE);
		owner.menuItemLayout.setVisibility(View.GONE);

		owner.closeButton.setVisibility(View.GONE);
		owner.videoContainer.setVisibility(View.GONE);
		if(owner.videoPlayer!=null){
		if(owner.videoPlayer.isPlaying()){
		owner.videoPlayer.pause();
		}}
	}
}
