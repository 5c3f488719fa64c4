/*
 * ImageView that hands its gestures to a PhotoViewAttacher created in the constructor; the
 * attacher switches it to matrix scaling and becomes its touch listener. Every way of setting an
 * image, and every size change, calls attacher.update(), so the fit is recomputed and any zoom is
 * reset for the new content or bounds.
 */
package com.solroto.weiguan.widget.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可双指缩放、单击回调的 ImageView（手势由 PhotoViewAttacher 处理）。
 */
public class PhotoView extends ImageView {

    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors chain here, so one attacher is created per view.
        attacher = new PhotoViewAttacher(this);
    }

    /**
     * 单击回调，传 null 取消
     */
    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // 父类构造里也会调到这里，那时 attacher 还没建
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size is zero before the first layout, when update() leaves the base matrix as
        // identity; this call fits the image once real bounds exist.
        if (attacher != null) {
            attacher.update();
        }
    }
}
