package telnelor.model;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The file a shared item's image is downloaded to: <external storage>/Telnelor/<name>.jpg, the path
 * the share listeners attach.
 */
public class ImageFile {

    Context context;
    private File file;

    public ImageFile(String name, Context context) {
        this.context = context;
        File folder = new File(Environment.getExternalStorageDirectory(), "Telnelor");
        // mkdirs returns false when the folder already exists. The result is ignored, so a real
        // failure shows only when the file is written.
        folder.mkdirs();
        file = new File(folder, name + ".jpg");
    }

    public File getFile() {
        return file;
    }

}
