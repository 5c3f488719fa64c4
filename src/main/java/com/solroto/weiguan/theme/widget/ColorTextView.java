/*
 * Themeable TextView: it remembers which theme attribute its layout color referred to, and when
 * ColorUiUtil passes a new theme it resolves that attribute again.
 */
package com.solroto.weiguan.theme.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.solroto.weiguan.theme.ColorUiInterface;

/**
 * 页面文字：日间/夜间切换时（ColorUiUtil）从新主题重新读取文字颜色。颜色取布局里
 * android:textColor 所引用的主题属性（如 ?android:attr/textColorSecondary），没有时取
 * android:textColorPrimary。
 */
public class ColorTextView extends TextView implements ColorUiInterface {

    /**
     * Kept when the layout gives no textColor or gives a literal color rather than a ?attr
     * reference.
     */
    private int textColorAttr = android.R.attr.textColorPrimary;

    public ColorTextView(Context context) {
        super(context);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 主题属性引用在编译后的布局里是 "?<属性 id>"
        String value = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor");
        if (value != null && value.startsWith("?")) {
            // Example: the value "?123" stores attribute id 123, while a literal such as "#ff0000"
            // has no '?' and keeps the default.
            textColorAttr = Integer.parseInt(value.substring(1));
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        TypedArray a = theme.obtainStyledAttributes(new int[]{textColorAttr});
        // A ColorStateList keeps any pressed or disabled variants the attribute defines.
        setTextColor(a.getColorStateList(0));
        a.recycle();
    }
}
