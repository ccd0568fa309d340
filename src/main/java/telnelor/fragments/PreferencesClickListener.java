/*
 * Click handler for MenuFragment's preferences entry: it uses the menu's fragment manager to put a
 * new PreferencesFragment in frameLayout, and adds the step to the back stack so that Back returns
 * to the previous screen.
 */
package telnelor.fragments;

import android.view.View;

import com.handybuzz.cosmotricycleindustries.R;

/* Opens the preferences screen from the menu */
class PreferencesClickListener implements View.OnClickListener{    
    final MenuFragment fragment;
    
    PreferencesClickListener(MenuFragment frg){
    	   fragment = frg;
    }

    @Override
    public void onClick(View v) {
    	
		android.support.v4.app.FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
		
        PreferencesFragment prefFragment = new PreferencesFragment();
        transaction.replace(R.id.frameLayout, prefFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }    
}
