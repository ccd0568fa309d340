/*
 * On any touch on the video list, hides the search box and menu in the activity header and shows
 * the icon label. Returning false leaves the event unconsumed, so the list still scrolls and
 * receives item clicks.
 */
package telnelor.detail;

import android.view.MotionEvent;
import android.view.View;

class VideoListTouchListener implements View.OnTouchListener {

    final VideoListFragment fragment;

    VideoListTouchListener(VideoListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        fragment.menuItem.setVisibility(View.GONE);
        fragment.iconName.setVisibility(View.VISIBLE);
        fragment.searchBox.setVisibility(View.GONE);
        fragment.searchClose.setVisibility(View.GONE);

        return false;
    }
}
