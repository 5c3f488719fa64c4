// Stand-in for org.haitao.common.utils.FileUtils of the haitao common-utils library (not served by
// any registry): the app's picture folder and its image cache folder (where BitmapUtis writes the
// compressed pictures). Uses the Context given to ToastUtil.init.
package org.haitao.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

public class FileUtils {

    /**
     * Folder for camera pictures, under the app's external files dir (the internal files dir when
     * no external storage is mounted); created when missing. No trailing "/".
     */
    public static String getAppPath() {
        Context context = ToastUtil.appContext();
        File base = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = context.getExternalFilesDir(null);
        }
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "photo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** The image cache folder (created when missing). */
    static File getImageCacheDir() {
        Context context = ToastUtil.appContext();
        File base = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = context.getExternalCacheDir();
        }
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Size of the image cache folder in megabytes, as "<n>m" with two decimals, e.g. "1.25m".
     */
    public static String getCacheSize() {
        double mb = sizeOf(getImageCacheDir()) / 1024.0 / 1024.0;
        return String.format(Locale.US, "%.2fm", mb);
    }

    /** Deletes everything in the image cache folder. */
    public static void cleanImageCache() {
        File[] files = getImageCacheDir().listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
            }
        }
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += sizeOf(f);
            }
        }
        return size;
    }

    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
            }
        }
        file.delete();
    }
}
