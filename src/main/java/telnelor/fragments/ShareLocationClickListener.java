/*
 * Shares the map fragment's coordinates as a maps link through the system share chooser, after
 * resetting the header widgets as the other map listeners do.
 */
package telnelor.fragments;

import android.content.Intent;
import android.view.View;

import com.handybuzz.cosmotricycleindustries.R;

class ShareLocationClickListener implements View.OnClickListener {
	final MapFragment owner;

	ShareLocationClickListener(MapFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.menuLayout.setVisibility(View.GONE);
		owner.iconNameView.setVisibility(View.VISIBLE);
		owner.searchEdit.setVisibility(View.GONE);
		owner.clearSearchIcon.setVisibility(View.GONE);
		// If either coordinate is still 0.0, the tap does nothing more. Example: 48.85 and 2.35
		// give a link ending in loc:48.85,2.35.
		if (owner.latitude != 0.0 && owner.longitude != 0.0) {
			String shareBody = "http://maps.google.com/maps?q=loc:"
					+ owner.latitude + "," + owner.longitude;
			Intent sharingIntent = new Intent();
			sharingIntent.setAction(Intent.ACTION_SEND);
			sharingIntent.setType("text/*");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			sharingIntent.putExtra(
					Intent.EXTRA_SUBJECT,
					"Share Location of "
							+ owner.getActivity().getString(R.string.app_name));
			if (owner.isAdded())
				owner.startActivity(Intent
							.createChooser(
									sharingIntent,
									owner.getActivity().getResources()
											.getText(R.string.shared_App)));
		}
	}
}
