/*
 * Turns the text in the menu's search box into a search screen when the keyboard's editor action
 * fires. The text is encoded, saved in prefs and passed with the fragment's search query to a
 * SearchResultsFragment on phones or a ProductListFragment on tablets, both shown as a grid.
 * Afterwards the keyboard is hidden and the box is reset to a single space.
 */
package telnelor.fragments;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.handybuzz.cosmotricycleindustries.R;

/* Runs a search when the editor action fires in the menu's search box */
class SearchEditorActionListener implements TextView.OnEditorActionListener{
	    
    final MenuFragment fragment;
    
    SearchEditorActionListener(MenuFragment frg){
     	   fragment = frg;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {

		String hint = fragment.searchEdit.getText().toString();
		// The box is reset to one space after each search, so one leading space is stripped before
		// encoding. Only one is removed: " red bike" gives "red%20bike", but "  a" gives "%20a".
		if(hint.startsWith(" ")){
			String hint1 = hint.substring(1);
			hint = hint1.replace(" ", "%20");
		}else{
			hint = hint.replace(" ", "%20");
		}
		 
		fragment.prefs.putValue(hint, hint);

    	fragment.query = "http://www.catalog.example/webservice/searchitem.php";
			
		android.support.v4.app.FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
		
		if(!fragment.getResources().getBoolean(R.bool.is_tab)){
				SearchResultsFragment categoryFragment = new SearchResultsFragment(fragment.query, null, hint, "gridview");
				transaction.replace(R.id.frameLayout, categoryFragment);
		}else{
				telnelor.detail.ProductListFragment categoryFragment = new telnelor.detail.ProductListFragment(fragment.query, null, hint, "gridview");
				transaction.replace(R.id.frameLayout, categoryFragment);
		}

		transaction.addToBackStack(null);
		transaction.commit();
		
        InputMethodManager imm = (InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        
        imm.hideSoftInputFromWindow(fragment.searchEdit.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        
        fragment.searchEdit.setText(" ");
        
        // Returning true consumes the action for every actionId, so the editor does not run its
        // own default handling.
        return true;
	    }
}
