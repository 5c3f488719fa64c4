/*
 * Template for screens: onCreateView ignores the inflater and container and lets the subclass
 * build its own root view, then configure widgets, then load data. mContext comes from onAttach,
 * which the framework runs before onCreateView, so all three hooks can use it.
 */
package com.solroto.weiguan.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 所有页面 Fragment 的基类：onCreateView 依次调用 initRootView、setViews、initData。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 页面根视图
     */
    protected View rootView;

    /**
     * 宿主 Activity（onAttach 时设置）
     */
    protected Context mContext;

    /**
     * 首次对用户可见前为 true，供懒加载使用
     */
    protected boolean isFirstTime = true;

    public BaseFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is stored before setViews and initData run, so both can find views under it.
        rootView = initRootView();
        setViews();
        initData();
        return rootView;
    }

    /**
     * 加载布局、绑定控件，返回根视图
     */
    public abstract View initRootView();

    /**
     * 设置控件
     */
    public abstract void setViews();

    /**
     * 加载数据
     */
    public abstract void initData();

    /**
     * 宿主 Activity 转来的按键；返回 true 表示已处理
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The default declines every key, leaving it to the host Activity.
        return false;
    }
}
