package telnelor.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.view.View;

import com.handybuzz.cosmotricycleindustries.R;

import java.io.File;
import java.util.Objects;

import telnelor.model.ImageDownloadTask;
import telnelor.model.ImageFile;

/**
 * Shares the product image and description text through the system chooser.
 */
class FavouriteDetailShareListener implements View.OnClickListener {
	final FavouriteDetailFragment fragment;
	
	
	FavouriteDetailShareListener(final FavouriteDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		
		// Collapses the search bar back to the title before sharing. The toggle listener does the
		// same reset, so the header looks the same after either button.
		fragment.iconName.setVisibility(View.VISIBLE);
		fragment.searchEdit.setVisibility(View.GONE);
		fragment.searchClose.setVisibility(View.GONE);
		fragment.menuItemLayout.setVisibility(View.GONE);
		String imgname = fragment.shareName;
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);

		// The download runs in the background; the chooser opens once it has written the file.
		ImageDownloadTask task = new ImageDownloadTask(Objects.requireNonNull(new ImageFile(imgname, fragment.getActivity())));
		// The image URL is the only argument. The file the task writes is the one the uri below
		// has to point at.
		task.execute(new String[] { fragment.imageUrl });
		// This path has to match where ImageFile saves: an Telnelor folder in external storage,
		// using the share name plus ".jpg".
		Uri uri = Uri.fromFile(new File(Environment
				.getExternalStorageDirectory(), "" + File.separator + "Telnelor"
				+ "" + File.separator + imgname + ".jpg"));
		intent.setType("image/*");
		// Converts the HTML description to plain text and writes it back into the field, so each
		// later share converts text that has already been stripped.
		fragment.descriptionHtml = Html.fromHtml(fragment.descriptionHtml).toString();
		
		intent.putExtra(Intent.EXTRA_TEXT, fragment.descriptionHtml);
		intent.putExtra(Intent.EXTRA_TITLE, "");
		// The price is sent as the subject, and the stripped description as the body text.
		intent.putExtra(Intent.EXTRA_SUBJECT, fragment.price);

		intent.putExtra(Intent.EXTRA_STREAM, uri);
		// The chooser intent is built here but handed to the task, and it is never started from
		// this method.
		task.thenShare(fragment, Intent.createChooser(intent, fragment.getResources().getText(R.string.shared_App)));

		

	}
}
