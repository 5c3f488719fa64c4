// Stand-in for org.haitao.common.utils.PixelUtil of the haitao common-utils library (not served by
// any registry): screen size from the DisplayMetrics.
package org.haitao.common.utils;

import android.content.Context;

public class PixelUtil {

    /** Screen width in px. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen height in px. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
