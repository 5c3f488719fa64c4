/*
 * Walks the view tree depth-first from rootView, so every nested descendant that implements
 * ColorUiInterface receives the theme, not only direct children.
 */
package com.solroto.weiguan.theme.util;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.solroto.weiguan.theme.ColorUiInterface;

/**
 * 日间/夜间切换：把新主题交给视图树中每个实现 ColorUiInterface 的视图。
 */
public class ColorUiUtil {

    public static void changeTheme(View rootView, Resources.Theme theme) {
        if (rootView == null) {
            return;
        }
        // A view can be themed and also be a container, as ColorLinearLayout is: it gets the theme
        // first, then its children do.
        if (rootView instanceof ColorUiInterface) {
            ((ColorUiInterface) rootView).setTheme(theme);
        }
        if (rootView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) rootView;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                changeTheme(group.getChildAt(i), theme);
            }
        }
    }
}
