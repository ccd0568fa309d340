/*
 * Opens the detail screen for a tapped row of a ProductListFragment's list. The row's Settings
 * entry, found by position in fragment.items, gives an id through getColor. That id is stored in
 * preferences under itself and appended to the item-details URL for a new DisplayItemFragment. The
 * fragment replaces the frameLayout container in a back-stacked transaction.
 */
package telnelor.detail;

import android.view.View;
import android.widget.AdapterView;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.model.Settings;

class ListItemClickListener implements AdapterView.OnItemClickListener
{
	final ProductListFragment fragment;

	ListItemClickListener (ProductListFragment fragment) 
	{
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) 
	{
		
		Settings ditem = (Settings) fragment.items.get(position);
		String id_str = ditem.getColor();
		String url = "http://www.catalog-service.example/webservice/index.php/jsoner/getItemDetails?item_id=" + id_str;
		
		fragment.preferences.putValue( id_str, id_str );
		DisplayItemFragment detailFragment = new DisplayItemFragment(url,fragment.getActivity(),id_str);
		android.support.v4.app.FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
		transaction.setTransition(android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.replace(R.id.frameLayout, detailFragment );	
		transaction.addToBackStack( null );														//add to back stack so that fragment can return to previous fragment on back press
		transaction.commit();		
	}
}
