/*
 * Hides the activity's menu whenever the fragment's root view is touched, and returns true so the
 * touch is consumed there.
 */
package telnelor.detail;

import android.view.MotionEvent;
import android.view.View;

class MapTouchListener implements View.OnTouchListener
{
	final LocationTabFragment fragment;

	MapTouchListener(LocationTabFragment fragment) 
	{
		this.fragment = fragment;
	}

	public boolean onTouch(View v, MotionEvent event)
	{
		fragment.menuItemLayout.setVisibility(View.GONE);
		return true;
	}
}
