// Stand-in for org.haitao.common.utils.BitmapUtis of the haitao common-utils library (not served
// by any registry): shrinks a picture file into a JPEG in the app's image cache folder
// (FileUtils) and reports the new file. Runs on the calling thread.
package org.haitao.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtis {

    public interface CompressCallback {
        void onsucces(String path);

        void onfail();
    }

    private static int sCount = 0;

    /**
     * Decodes srcPath with the power-of-two inSampleSize that makes it fit width x height (the
     * longer side against the larger bound), writes it as JPEG and calls onsucces with the new
     * file's path; onfail when the source cannot be read or the file cannot be written.
     */
    public static void compress(String srcPath, int width, int height, CompressCallback callback) {
        String path = null;
        try {
            path = compressToFile(srcPath, width, height);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (path != null) {
            callback.onsucces(path);
        } else {
            callback.onfail();
        }
    }

    private static String compressToFile(String srcPath, int width, int height) throws IOException {
        if (srcPath == null || !new File(srcPath).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        int shortSide = Math.min(options.outWidth, options.outHeight);
        int maxLong = Math.max(width, height);
        int maxShort = Math.min(width, height);
        int sample = 1;
        while (longSide / sample > maxLong || shortSide / sample > maxShort) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return null;
        }
        File out = new File(FileUtils.getImageCacheDir(), "compress_" + System.currentTimeMillis() + "_" + nextCount() + ".jpg");
        OutputStream os = new FileOutputStream(out);
        boolean written;
        try {
            written = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } finally {
            os.close();
            bitmap.recycle();
        }
        if (!written) {
            out.delete();
            return null;
        }
        return out.getAbsolutePath();
    }

    private static synchronized int nextCount() {
        return ++sCount;
    }
}
