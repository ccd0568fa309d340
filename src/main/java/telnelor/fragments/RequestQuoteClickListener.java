/*
 * Click handler for MenuFragment's request-quote entry: it uses the menu's fragment manager to put
 * a new RequestQuoteFragment in frameLayout, and adds the step to the back stack so that Back
 * returns to the earlier screen.
 */
package telnelor.fragments;

import android.view.View;

import com.handybuzz.cosmotricycleindustries.R;

/* Opens the request-quote screen from the menu */
class RequestQuoteClickListener implements View.OnClickListener{    
    final MenuFragment fragment;
    
    RequestQuoteClickListener(MenuFragment frg){
    	   fragment = frg;
    }

    @Override
    public void onClick(View v) {
		android.support.v4.app.FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
		
        RequestQuoteFragment requestQuoteFragment = new RequestQuoteFragment();
        transaction.replace(R.id.frameLayout, requestQuoteFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }    
}
