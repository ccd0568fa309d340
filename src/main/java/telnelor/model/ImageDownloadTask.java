package telnelor.model;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Downloads the image at the given URL into its ImageFile, then opens the share chooser, if given. */
public class ImageDownloadTask extends AsyncTask<String, Void, Boolean> {

    ImageFile imageFile;
    private Fragment sharer;
    private Intent chooser;

    public ImageDownloadTask(ImageFile imageFile) {
        this.imageFile = imageFile;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            // A failure to open, read or write is caught below and returns false.
            InputStream in = new URL(params[0]).openStream();
            OutputStream out = new FileOutputStream(imageFile.getFile());
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.close();
            in.close();
            return true;
        } catch (Exception e) {
            Log.i("IMAGE", "problem in downloading image " + e);
            return false;
        }
    }

    /** Once the download has ended, the fragment opens the chooser, if it is still added. */
    public void thenShare(Fragment fragment, Intent chooser) {
        // This must be set before onPostExecute runs. Set later, nothing opens the chooser.
        this.sharer = fragment;
        this.chooser = chooser;
    }

    @Override
    protected void onPostExecute(Boolean done) {
        // done is not checked, so the chooser opens after a failed download as well.
        if (sharer != null && sharer.isAdded()) {
            sharer.startActivity(chooser);
        }
    }

}
