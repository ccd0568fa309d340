/*
 * Shares the image now shown in the fragment, together with its plain-text description and
 * subject. The click downloads imageUrl into a file named after imageName on external storage, and
 * builds an ACTION_SEND intent pointing at that file. It then hands a chooser for that intent to
 * the download task, which opens it.
 */
package telnelor.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;

import com.handybuzz.cosmotricycleindustries.R;

import java.io.File;
import java.util.Objects;

import telnelor.model.ImageDownloadTask;
import telnelor.model.ImageFile;

class FavoriteItemShareClickListener implements OnClickListener {
	
	final FavoriteItemFragment displayItemFrag2;
		
	FavoriteItemShareClickListener(FavoriteItemFragment displayItemFrag2) {
		this.displayItemFrag2 = displayItemFrag2;
	}
	
	@Override
	public void onClick(View v) {
		
		displayItemFrag2.iconName.setVisibility(View.VISIBLE);
		   displayItemFrag2.searchEdit.setVisibility(View.GONE);
		   displayItemFrag2.searchCloseIcon.setVisibility(View.GONE);
		   displayItemFrag2.menuItemLayout.setVisibility(View.GONE);
		
		String filename = displayItemFrag2.imageName;
		
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		
	    ImageFile file = new ImageFile(filename, displayItemFrag2.getActivity());
		
	    // The download runs in the background; the chooser opens once it has written the file at
	    // imageUri.
	    ImageDownloadTask download = new ImageDownloadTask(Objects.requireNonNull(file));
	    download.execute(displayItemFrag2.imageUrl);
		
		// For example, imageName abc1 gives a stream URI for abc1.jpg in a fixed folder at the
		// root of external storage.
		Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
				                    File.separator + "Telnelor" + File.separator + filename + ".jpg"));
					
		intent.setType("image/*");	
		// The plain-text form is shared; description keeps the HTML for the next share.
		intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(displayItemFrag2.description).toString()); 
		intent.putExtra(Intent.EXTRA_SUBJECT, displayItemFrag2.subject);
		intent.putExtra(Intent.EXTRA_STREAM, imageUri);
		
		// When the fragment is detached, the download still runs but no chooser is handed over, so
		// nothing is shared.
		if(displayItemFrag2.isAdded()){
		download.thenShare(displayItemFrag2, Intent.createChooser(intent, displayItemFrag2.getResources().getText(
				 R.string.shared_App)));
		}
		
	}

}
