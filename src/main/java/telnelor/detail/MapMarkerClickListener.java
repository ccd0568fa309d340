/*
 * Makes the same menu, search and icon-name changes on a marker tap. It returns false so the map
 * still applies its default marker handling.
 */
package telnelor.detail;

import android.view.View;

class MapMarkerClickListener implements com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
{
	final LocationTabFragment fragment;

	MapMarkerClickListener(LocationTabFragment fragment) 
	{
		this.fragment = fragment;
	}

	public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker)
	{
		fragment.menuItemLayout.setVisibility(View.GONE);
		fragment.iconName.setVisibility(View.VISIBLE);
		fragment.searchEdit.setVisibility(View.GONE);
		fragment.searchClose.setVisibility(View.GONE);
		return false;
	}
}
