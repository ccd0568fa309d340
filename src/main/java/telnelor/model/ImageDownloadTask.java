package telnelor.model;

import android.os.AsyncTask;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Downloads the image at the given URL into its ImageFile, then runs onDone, if set. */
public class ImageDownloadTask extends AsyncTask<String, Void, Boolean> {

    ImageFile imageFile;
    public Runnable onDone;

    public ImageDownloadTask(ImageFile imageFile) {
        this.imageFile = imageFile;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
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

    @Override
    protected void onPostExecute(Boolean done) {
        if (onDone != null) {
            onDone.run();
        }
    }

}
