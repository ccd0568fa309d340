/*
 * Toggles the cart item behind a tapped checkbox. The checkbox's tag is the row index into
 * CartFragment.allItems, and the entry's enabled flag, the checked state and the selected or
 * unselected background are flipped together.
 */
package telnelor.fragments;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.model.Settings;

class CheckBoxClickListener implements OnClickListener {
	final CartFragment fragment;

	CheckBoxClickListener(final CartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		int relid = Integer.parseInt(v.getTag().toString());
		Settings panel = (Settings) fragment.allItems
				.get(relid);
		if (panel.isEnabled()) {
			panel.setEnabled(false);
			((CheckBox) v).setChecked(false);
			v.setBackgroundResource(R.drawable.check_unselected);
			String title1 = panel.getSubtitle();
		} else {
			panel.setEnabled(true);
			((CheckBox) v).setChecked(true);
			v.setBackgroundResource(R.drawable.check_selected);
		}
	}

}
