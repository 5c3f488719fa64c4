// Stand-in for org.haitao.common.utils.ToastUtil of the haitao common-utils library (not served by
// any registry): Toasts through the application Context that the application class hands to
// init(Context). The same Context serves FileUtils and BitmapUtis, whose calls carry none.
package org.haitao.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public class ToastUtil {

    private static Context sContext;

    /** Called once by the application class in onCreate. */
    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The Context given to init, for the other utilities of this package. */
    static Context appContext() {
        if (sContext == null) {
            throw new IllegalStateException("ToastUtil.init(Context) has not been called");
        }
        return sContext;
    }

    public static void shortShowToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void longShowToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        final Context context = sContext;
        if (context == null) {
            Log.w("ToastUtil", "not initialised, toast dropped: " + msg);
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, duration).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
