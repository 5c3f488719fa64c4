/*
 * Keeps at most one wait dialog in a static field: each show first dismisses the previous one, and
 * dismiss clears the field before closing, so repeated calls leave no dialog behind. runOnUI posts
 * work to the main thread through one lazily created Handler.
 */
package com.solroto.weiguan.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.TextView;

import com.solroto.weiguan.R;

/**
 * 全局唯一的等待对话框（布局 dialog_wait），以及切到主线程执行。
 */
public class Tools {

    private static Dialog waitDialog;

    private static Handler mainHandler;

    public static void showDialog(Context context) {
        showWaitDialog(context, null, true);
    }

    public static void showWaitDialog(Context context, String msg) {
        showWaitDialog(context, msg, true);
    }

    /**
     * @param msg        提示文字，null 时用布局里的文字
     * @param cancelable 是否可按返回键关闭
     */
    public static void showWaitDialog(Context context, String msg, boolean cancelable) {
        // Runs before the Activity check, so even a call that ends up showing nothing closes the
        // old dialog.
        dismissWaitDialog();
        // A dialog needs an Activity window, so application contexts and finishing Activities get
        // none.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_wait);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (msg != null) {
            TextView tv = (TextView) dialog.findViewById(R.id.tv);
            if (tv != null) {
                tv.setText(msg);
            }
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        waitDialog = dialog;
        dialog.show();
    }

    /**
     * 关闭等待对话框；没有打开的对话框时什么也不做
     */
    public static void dismissWaitDialog() {
        Dialog dialog = waitDialog;
        // Cleared first, so a second call made while this one dismisses finds nothing to do.
        waitDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // 所属窗口已经销毁
                e.printStackTrace();
            }
        }
    }

    public static void runOnUI(Runnable runnable) {
        synchronized (Tools.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        // post always queues, even from the main thread, so the runnable runs after the current
        // message rather than at once.
        mainHandler.post(runnable);
    }
}
