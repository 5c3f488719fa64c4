package com.solroto.weiguan.widget.pulltozoomview;

import android.content.res.TypedArray;
import android.view.View;

/**
 * 需要实现仿IOS的下拉放大的View需要实现的接口
 */
public interface IPullToZoom<T extends View> {
    /**
     * 获取头部布局
     *
     * @return mHeaderView
     */
    public View getHeaderView();

    /**
     * 获取根布局
     *
     * @return mRootView
     */
    public T getPullRootView();

    /**
     * 获取放大的View
     *
     * @return mZoomView
     */
    public View getZoomView();

    /**
     * 处理XML属性
     *
     * @param a TypedArray
     */
    void handleStyledAttributes(TypedArray a);

    /**
     * 是否支持下拉放大的功能
     *
     * @return true or false
     */
    boolean isPullToZoomEnabled();

    /**
     * 是否将背后的头部布局隐藏
     *
     * @return true or false
     */
    boolean isHideHeader();

    /**
     * 是否属于正在放大或正在恢复原样的过程
     *
     * @return true or false
     */
    boolean isZooming();

    /**
     * 是否开启视差效果
     *
     * @return true or false
     */
    boolean isParallax();
}
