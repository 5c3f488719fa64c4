/*
 * Describes one home tab as a title, the support-library Fragment subclass to instantiate and a
 * Bundle of its arguments, all public fields set by the single constructor.
 */
package com.solroto.weiguan.bean;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 首页一个标签页：标题、页面 Fragment 类与参数
 */
public class SmartItem {

    public String title;
    public Class<? extends Fragment> fragmentClass;
    public Bundle bundleExtra;

    public SmartItem(String title, Class<? extends Fragment> fragmentClass, Bundle bundleExtra) {
        this.title = title;
        this.fragmentClass = fragmentClass;
        this.bundleExtra = bundleExtra;
    }
}
