/*
 * Hides the activity's menu and search views and shows iconName whenever the video list is
 * touched.
 */
package telnelor.fragments;

import android.view.MotionEvent;
import android.view.View;

class VideoTouchListener implements View.OnTouchListener
{
    final VideoFragment fragment;
    
    VideoTouchListener(final VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }
    
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        this.fragment.menuItem.setVisibility(View.GONE);
        this.fragment.iconName.setVisibility(View.VISIBLE);
        this.fragment.searchEdit.setVisibility(View.GONE);
        this.fragment.searchCloseButton.setVisibility(View.GONE);
        // Returning false leaves the touch to the list, so scrolling and item taps still work.
        return false;
    }
}
