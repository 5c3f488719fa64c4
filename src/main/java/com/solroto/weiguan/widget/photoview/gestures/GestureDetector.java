package com.solroto.weiguan.widget.photoview.gestures;

import android.view.MotionEvent;

/**
 * 手势监听
 */
public interface GestureDetector {

    /**
     * 判断是否正在拖动,true 是正在拖动； false 没有拖动
     *
     * @return true or false
     */
    boolean isDragging();

    /**
     * 判断是否正在缩放,true 是正在缩放； false 没有缩放
     *
     * @return true or false
     */
    boolean isScaling();

    /**
     * 监听 touch 事件
     *
     * @param ev 触发手指
     * @return true or false
     */
    boolean onTouchEvent(MotionEvent ev);

    /**
     * 设置手势监听事件
     *
     * @param listener 监听事件
     */
    void setOnGestureListener(OnGestureListener listener);

}
