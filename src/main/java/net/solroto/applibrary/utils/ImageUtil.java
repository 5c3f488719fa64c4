/*
 * Wraps the Universal Image Loader singleton: each display method builds options through getDio
 * and calls displayImage, so the ImageLoader must be configured before any call. A placeholder
 * resource is shown while loading and when the URL is empty or fails. A nonzero corner switches
 * getDio to a RoundedBitmapDisplayer. getRoundedCornerBitmap is separate and masks an existing
 * bitmap with Canvas, and cleanCache empties both loader caches.
 */
package net.solroto.applibrary.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import net.solroto.applibrary.R;

public class ImageUtil {

    /**
     * URI prefixes a caller can put before a local path to form the url argument; none of these
     * methods add them.
     */
    public static final String IMAGE_FILE = "file://";
    public static final String IMAGE_DRAWABLE = "drawable://";
    public static final String IMAGE_ASSERTS = "assert:///";

    public static void LoadPicture(String url, ImageView img) {
        // Uses pictures_no for loading, empty-URI and failure, with no rounding.
        LoadPicture(url, img, R.mipmap.pictures_no);
    }

    public static void LoadPictureCornor(String url, ImageView img, int corner) {
        LoadPictureCornor(url, img, R.mipmap.pictures_no, corner);
    }

    public static void LoadHeadPicture(String url, ImageView img) {
        // Same as LoadPicture but with the userimage placeholder.
        LoadPicture(url, img, R.drawable.userimage);
    }

    public static void LoadPicture(String path, ImageView imageview, int imageRes) {
        DisplayImageOptions options;
        // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4 and has no alpha; corner 0
        // selects getDio's unrounded branch.
        options = getDio(imageRes, imageRes, Bitmap.Config.RGB_565, true, 0);
        // A null view is skipped silently, after the options have already been built.
        if (imageview != null) {
            ImageLoader.getInstance().displayImage(path, imageview, options);
        }
    }

    public static void LoadPictureCornor(String path, ImageView imageview, int imageRes, int corner) {
        DisplayImageOptions options;
        // corner becomes the RoundedBitmapDisplayer radius; passing 0 gives the same result as
        // LoadPicture.
        options = getDio(imageRes, imageRes, Bitmap.Config.RGB_565, true, corner);
        if (imageview != null) {
            ImageLoader.getInstance().displayImage(path, imageview, options);
        }
    }

    public static void loadPicNet(String path, ImageView imageview) {
        LoadPicture(path, imageview);
    }

    public static void loadPicNet(String path, ImageView imageview, SimpleImageLoadingListener mSimpleImageLoadinListener) {
        DisplayImageOptions options;
        options = getDio(R.mipmap.pictures_no, R.mipmap.pictures_no, Bitmap.Config.RGB_565, true, 0);
        // There is no null check on imageview here, unlike LoadPicture; the listener receives the
        // loader's loading events for this request.
        ImageLoader.getInstance().displayImage(path, imageview, options, mSimpleImageLoadinListener);
    }

    /**
     * @param url
     * @param imageview
     * @param defulteImage 加载前显示的图片
     */
    public static void loadHeadImgNetCorner(String url, ImageView imageview, int defulteImage) {
        // Passes corner 0, so no rounding is applied; defulteImage serves as loading, empty-URI
        // and failure image.
        DisplayImageOptions options = getDio(defulteImage, defulteImage, Bitmap.Config.RGB_565, true, 0);
        ImageLoader.getInstance().displayImage(url, imageview, options);
    }

    /***
     * 圆角显示图片
     * 一般图片
     *
     */
    public static void loadHeadImgNetCrycle(String url, ImageView imageview) {
        // A radius of 1000 exceeds half of typical avatar sizes, so the rounded rectangle is
        // clamped: a 200x200 image becomes a circle, a 300x150 one a pill.
        DisplayImageOptions options = getDio(R.drawable.userimage, R.drawable.userimage, Bitmap.Config.RGB_565, true, 1000);
        ImageLoader.getInstance().displayImage(url, imageview, options);
    }


    public static void loadHeadImgNet(String url, ImageView imageview) {
        LoadHeadPicture(url, imageview);
    }

    /**
     * 获取 DisplayImageOptions
     *
     * @param loadingRes  加载过程中的图片
     * @param otherRes    失败图片、没有图片等。。
     * @param config      颜色设置
     * @param cacheInMemo 启用内存缓存
     * @param corner      圆角
     * @return
     */
    public static DisplayImageOptions getDio(int loadingRes, int otherRes, Bitmap.Config config, boolean cacheInMemo, int corner) {
        DisplayImageOptions options = null;
        // Any nonzero value, negative included, takes this branch; the two builders differ only in
        // the displayer. IN_SAMPLE_POWER_OF_2 halves while the result stays at least the target,
        // so a 1000px image for a 240px view decodes at 250px.
        if (corner != 0) {
            LogC.i("imageutil", "cornor .....");
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(cacheInMemo)
                    .cacheOnDisk(true).considerExifParams(true)
                    .resetViewBeforeLoading(false)
                    .showImageForEmptyUri(otherRes)
                    .showImageOnFail(otherRes)
                    .showImageOnLoading(loadingRes)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .bitmapConfig(config).displayer(new RoundedBitmapDisplayer(corner)).build();
        } else {
            options = new DisplayImageOptions.Builder()
                    .bitmapConfig(config)
                    .cacheInMemory(cacheInMemo).cacheOnDisk(true)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .resetViewBeforeLoading(false).showImageForEmptyUri(otherRes)
                    .showImageOnFail(otherRes)
                    .showImageOnLoading(loadingRes).build();
        }
        return options;
    }

    public static void cleanCache() {
        // After this every image is downloaded and decoded again on its next display.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
    }


    /**
     * index is the corner radius in the bitmap's own pixels, and the output keeps the source size;
     * viewW is only logged.
     */
    public static Bitmap getRoundedCornerBitmap(int viewW, int viewH, Bitmap mBitmap, float index) {
        Bitmap output;
        try {
            LogC.i("imageutil", "mBitmap.getWidth():" + mBitmap.getWidth() + "  view width:" + viewW);
            // ARGB_4444 keeps an alpha channel so the cut-off corners can be transparent.
            output = Bitmap.createBitmap(mBitmap.getWidth(),
                    mBitmap.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            final Rect rect = new Rect(0, 0, mBitmap.getWidth(),
                    mBitmap.getHeight());
            final RectF rectF = new RectF(rect);
            // Clears the canvas to fully transparent so only the mask drawn next is opaque.
            canvas.drawARGB(0, 0, 0, 0);
            canvas.drawRoundRect(rectF, index, index, paint);
            // Order matters: the rounded mask is drawn first, then SRC_IN keeps source pixels only
            // where the mask has coverage.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(mBitmap, rect, rect, paint);
        } catch (Exception e) {
            e.printStackTrace();
            return mBitmap;
        }


        return output;
    }
}
