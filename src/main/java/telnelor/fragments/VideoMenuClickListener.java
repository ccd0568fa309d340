/*
 * Handles the menu's video entry. The is_tab boolean resource chooses the screen: a VideoFragment
 * on phones or a VideoListFragment on tablets replaces the frameLayout content. Both are added to
 * the back stack.
 */
package telnelor.fragments;

import android.view.View;

import com.handybuzz.cosmotricycleindustries.R;

/* Opens the video screen from the menu, in the tablet layout when is_tab is set */
class VideoMenuClickListener implements View.OnClickListener{    
    final MenuFragment fragment;
    
    VideoMenuClickListener(MenuFragment frg){
    	   fragment = frg;
    }

    @Override
    public void onClick(View v) {
		android.support.v4.app.FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
		
		if(!fragment.getResources().getBoolean(R.bool.is_tab)){
            VideoFragment videoFragment = new VideoFragment();
            transaction.replace(R.id.frameLayout, videoFragment);
		}else{
			telnelor.detail.VideoListFragment videoFragment = new telnelor.detail.VideoListFragment();
            transaction.replace(R.id.frameLayout, videoFragment);
		}
        // Back then returns to the screen that was shown before the video screen.
        transaction.addToBackStack(null);
        transaction.commit();
    }    
}
