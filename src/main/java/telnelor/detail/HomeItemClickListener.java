/*
 * Opens the detail screen for a tapped home grid item. The item's color field holds the id parsed
 * from the home JSON; the id is stored in prefStore, appended to the details URL and passed to a
 * new DisplayItemFragment that replaces the frame, with the home fragment hidden and the step
 * added to the back stack.
 */
package telnelor.detail;

import android.view.View;
import android.widget.AdapterView;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.model.Settings;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment owner;
	HomeItemClickListener(HomeFragment owner) {
		this.owner=owner;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		// position indexes owner.items, the same list the grid adapter is built on.
		String itemId = ((Settings) owner.items.get(position)).getColor();

		String requestString = "http://www.catalog-service.example/webservice/index.php/jsoner/getItemDetails?item_id=" + itemId;
		owner.prefStore.putValue(itemId, itemId);
		DisplayItemFragment displFragment = new DisplayItemFragment(requestString, owner.getActivity(), itemId);            
		android.support.v4.app.FragmentTransaction ft = owner.getActivity().getSupportFragmentManager().beginTransaction();
		ft.setCustomAnimations(0, R.anim.move);
		ft.hide(owner);
		// fragment open transition
		ft.setTransition(android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.replace(R.id.frameLayout, displFragment);
		ft.addToBackStack(null);
		ft.commit();

	}
}
