/*
 * Themeable LinearLayout: when ColorUiUtil passes a theme, setTheme resolves windowBackground in
 * that theme and installs the resulting drawable as the background.
 */
package com.solroto.weiguan.theme.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.solroto.weiguan.theme.ColorUiInterface;

/**
 * 页面主容器：日间/夜间切换时（ColorUiUtil）从新主题重新读取背景 android:windowBackground。
 * 布局里的背景应写成 ?android:attr/windowBackground，与新打开的页面一致。
 */
public class ColorLinearLayout extends LinearLayout implements ColorUiInterface {

    public ColorLinearLayout(Context context) {
        super(context);
    }

    public ColorLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // Reading from the passed theme, not the context the view was inflated with, is what picks
        // up the new day or night value.
        TypedArray a = theme.obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        setBackgroundDrawable(a.getDrawable(0));
        // recycle returns the TypedArray for reuse, so it must not be read after this.
        a.recycle();
    }
}
