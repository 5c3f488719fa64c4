package com.solroto.weiguan.activity.base;

import android.os.Build;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

import com.solroto.weiguan.R;

/**
 * 带状态栏着色的 BaseActivity，颜色取自当前（日间/夜间）主题。
 */
public class BaseSystemBarActivity extends BaseActivity {

    /**
     * 普通页面：状态栏用主题的 colorPrimaryDark
     */
    public void setSystemBarTint() {
        tintStatusBar(R.attr.colorPrimaryDark);
    }

    /**
     * 首页、手册、详情、登录、搜索等页面：状态栏与标题栏同色（主题的 colorPrimary）
     */
    public void setSystemBarTint_() {
        tintStatusBar(R.attr.colorPrimary);
    }

    private void tintStatusBar(int colorAttr) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TypedValue value = new TypedValue();
            if (!getTheme().resolveAttribute(colorAttr, value, true)) {
                return;
            }
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(value.data);
        }
    }
}
