/*
 * Shares the loaded map position as a Google Maps query URL through the system chooser, after
 * closing the activity's menu and search field. Nothing is shared while either coordinate is still
 * 0.0, the starting value that LocationLoadTask replaces. The chooser starts only while the
 * fragment is attached.
 */
package telnelor.detail;

import android.content.Intent;
import android.view.View;

import com.handybuzz.cosmotricycleindustries.R;

class ShareLocationClickListener implements View.OnClickListener
{
	final LocationTabFragment fragment;

	ShareLocationClickListener (LocationTabFragment fragment) 
	{
		this.fragment = fragment;
	}

	public void onClick(View v)
	{
		fragment.menuItemLayout.setVisibility(View.GONE);
		fragment.iconName.setVisibility(View.VISIBLE);
		fragment.searchEdit.setVisibility(View.GONE);
		fragment.searchClose.setVisibility(View.GONE);
		
		if(fragment.latitude!=0.0 && fragment.longitude!=0.0)
		{
			String url="http://maps.google.com/maps?q=loc:" +fragment.latitude  +","+ fragment.longitude;
			
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.setType("text/*");
			shareIntent.putExtra(Intent.EXTRA_TEXT,url);
			shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share Location of "+fragment.getActivity().getString(R.string.app_name));
			if (fragment.isAdded())
				fragment.startActivity(Intent.createChooser(shareIntent, fragment.getActivity().getResources().getText(R.string.shared_App)));
		}
		
	}
}
