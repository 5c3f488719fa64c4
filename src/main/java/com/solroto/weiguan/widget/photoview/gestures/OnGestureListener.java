package com.solroto.weiguan.widget.photoview.gestures;

/**
 * 手势监听
 */
public interface OnGestureListener {
    /**
     * 拖动事件
     *
     * @param dx 距离左边的长度
     * @param dy 距离顶部的高度
     */
    void onDrag(float dx, float dy);

    /**
     * 滑动事件
     * 飞速拖动后的惯性滑动
     *
     * @param startX   开始X轴的点
     * @param startY   开始Y轴的点
     * @param velocityX X 轴速度
     * @param velocityY Y 轴速度
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);

    /**
     * 缩放事件
     *
     * @param scaleFactor 缩放因子，实际缩放比例，如果等于 1 则表示无缩放
     * @param focusX 缩放中心点X位置
     * @param focusY 缩放中心点Y位置
     */
    void onScale(float scaleFactor, float focusX, float focusY);
}
