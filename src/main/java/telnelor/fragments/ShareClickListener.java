/*
 * Shares the product when the share button is tapped. It resets the search bar, starts downloading
 * imageUrl into a file named after shareFileName, and builds a SEND intent with the description as
 * text, the title as subject and that file as the stream. The chooser built from this intent is
 * then handed to the download task.
 */
package telnelor.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.view.View;

import com.handybuzz.cosmotricycleindustries.R;

import java.io.File;
import java.util.Objects;

import telnelor.model.ImageFile;
import telnelor.model.ImageDownloadTask;

class ShareClickListener implements View.OnClickListener {
    final ItemDetailFragment fragment;

    ShareClickListener(ItemDetailFragment itemDetailFragment) {
        this.fragment = itemDetailFragment;
    }

    public void onClick(View v) {
        this.fragment.iconName.setVisibility(View.VISIBLE);
        this.fragment.searchEdit.setVisibility(View.GONE);
        this.fragment.searchCloseButton.setVisibility(View.GONE);
        this.fragment.menuLayout.setVisibility(View.GONE);
        String shareFileName = this.fragment.shareFileName;
        Uri imageURI = null;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        ImageDownloadTask download = new ImageDownloadTask(Objects.requireNonNull(new ImageFile(shareFileName, this.fragment.getActivity())));
        // The download runs asynchronously, so the file may not exist yet while the intent is
        // being built.
        download.execute(new String[]{this.fragment.imageUrl});

        // The stream points to external storage /Telnelor/<shareFileName>.jpg, for example
        // Telnelor/Cart7.jpg for the title Cart and id 7.
        imageURI = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), new StringBuilder(String.valueOf(File.separator)).append("Telnelor").append(File.separator).append(shareFileName).append(".jpg").toString()));
        intent.setType("image/*");
        // The HTML is flattened to plain text and written back to the field, so later shares start
        // from plain text.
        this.fragment.description = Html.fromHtml(this.fragment.description).toString();
        intent.putExtra("android.intent.extra.TEXT", this.fragment.description);
        intent.putExtra("android.intent.extra.SUBJECT", this.fragment.subject);
        intent.putExtra("android.intent.extra.STREAM", imageURI);
        // The chooser opens once the image is in the file that the stream points to.
        if (this.fragment.isAdded()) {
            // Only while attached, since getActivity supplies the chooser title.
            download.thenShare(this.fragment, Intent.createChooser(intent, this.fragment.getActivity().getResources().getText(R.string.shared_App)));
        }
    }
}
