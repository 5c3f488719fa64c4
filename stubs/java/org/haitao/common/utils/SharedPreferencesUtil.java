// Stand-in for org.haitao.common.utils.SharedPreferencesUtil of the haitao common-utils library
// (not served by any registry): the app's settings in one SharedPreferences file.
package org.haitao.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void add(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void add(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * The stored String, "" when the key is absent.
     */
    public static String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    /**
     * The stored boolean, TRUE when the key is absent: WelcomeActivity takes a missing
     * "firstLogin" as the first launch and BaseActivity a missing "isday" as the day theme.
     */
    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, true);
    }
}
