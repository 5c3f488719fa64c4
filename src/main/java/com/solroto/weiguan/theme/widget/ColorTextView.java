package com.solroto.weiguan.theme.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.solroto.weiguan.theme.ColorUiInterface;

/**
 * 页面文字：日间/夜间切换时（ColorUiUtil）从新主题重新读取文字颜色 android:textColorPrimary。
 * 布局里的颜色应写成 ?android:attr/textColorPrimary，与新打开的页面一致。
 */
public class ColorTextView extends TextView implements ColorUiInterface {

    public ColorTextView(Context context) {
        super(context);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        TypedArray a = theme.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        setTextColor(a.getColorStateList(0));
        a.recycle();
    }
}
