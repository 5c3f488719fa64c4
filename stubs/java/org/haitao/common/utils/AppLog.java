// Stand-in for org.haitao.common.utils.AppLog of the haitao common-utils library (not served by
// any registry): debug logging through android.util.Log.
package org.haitao.common.utils;

import android.util.Log;

public class AppLog {

    private static final String TAG = "AppLog";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
