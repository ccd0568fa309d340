package telnelor.detail;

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

class ShareClickListener implements android.view.View.OnClickListener {

    final DisplayItemFragment owner;

    ShareClickListener(DisplayItemFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        owner.iconNameLabel.setVisibility(View.VISIBLE);
        owner.searchEditText.setVisibility(View.GONE);
        owner.searchCloseIcon.setVisibility(View.GONE);
        owner.menuItemLayout.setVisibility(View.GONE);

        // The accumulated imageName is used as the file name, so it must stay the same between
        // the download and the URI below.
        final String ImageName = owner.imageName;

        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        ImageFile imageFile = new ImageFile(ImageName, owner.getActivity());

        // The download runs in the background; the chooser opens once it has written the file
        // at screenshotUri.
        ImageDownloadTask download = new ImageDownloadTask(Objects.requireNonNull(imageFile));
        download.execute(new String[]{owner.imageUrl});

        // This path must match where ImageFile saves, as <external storage>/Telnelor/<name>.jpg.
        String imageFullPath = File.separator
                +"Telnelor" + File.separator + ImageName + ".jpg";
        Uri screenshotUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), imageFullPath));
        sharingIntent.setType("image/*");
        // The HTML-stripped form is shared; the field keeps the HTML for the next share.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(owner.itemDetail).toString());
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, owner.itemTitle);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        if(owner.isAdded()) {
            download.thenShare(owner, Intent.createChooser(sharingIntent,
                    owner.getActivity().getResources().getText(R.string.shared_App)));
        }
    }
}
