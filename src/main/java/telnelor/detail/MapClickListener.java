/*
 * On a map tap, hides the activity's menu and search field and shows the icon name.
 * MapMarkerClickListener and ShareLocationClickListener make the same changes.
 */
package telnelor.detail;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

class MapClickListener implements com.google.android.gms.maps.GoogleMap.OnMapClickListener
{
	final LocationTabFragment fragment;

	MapClickListener(LocationTabFragment fragment) 
	{
		this.fragment = fragment;
	}

	public void onMapClick(LatLng point) 
	{
		 fragment.menuItemLayout.setVisibility(View.GONE);
		 fragment.iconName.setVisibility(View.VISIBLE);
		 fragment.searchEdit.setVisibility(View.GONE);
		 fragment.searchClose.setVisibility(View.GONE);
	}
}
