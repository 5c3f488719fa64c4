// Stand-in for com.umeng.socialize.media.UMImage of the Umeng social SDK (not served by any
// registry; the share service is not rebuilt): the picture of a share.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final Bitmap bitmap;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
