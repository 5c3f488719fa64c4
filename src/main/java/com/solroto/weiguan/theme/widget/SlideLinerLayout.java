/*
 * A LinearLayout that watches every touch for a horizontal fling before its children see it. A
 * long rightward fling clicks the view with id back_img found from the root view, and a long
 * leftward fling is only logged. The gesture detector sees events only when that back view exists.
 * Any event the fling listener consumes is sent to the children as a cancel instead.
 */
package com.solroto.weiguan.theme.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.solroto.weiguan.R;

import net.solroto.applibrary.utils.LogC;

public class SlideLinerLayout extends LinearLayout{
    private GestureDetector gestureDetector;
    final int RIGHT = 0;
    final int LEFT = 1;
    private  View back_view;
    /**
     * Set after the first lookup, so a missing back view stays null and is not searched for again.
     */
    private boolean isGetBackView= false;

    public SlideLinerLayout(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, onGestureListener);
    }

    public SlideLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, onGestureListener);
    }

    public SlideLinerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, onGestureListener);
    }

    /**
     * 创建手势滑动监听类
     */
    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.OnGestureListener() {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;

            if (e1 != null && e2 != null) {

                // Distances run from the gesture's first down event to the current one, in pixels.
                float x = e2.getX() - e1.getX();//移动的距离
                float y = e2.getY() - e1.getY();//移动的距离
                LogC.i("tag", "x>" + x);
                LogC.i("tag", "y>" + y);
                LogC.i("tag", "velocityX>" + velocityX);
                LogC.i("tag", "velocityY>" + velocityY);
                // Rightward needs more than 200 px and more horizontal than vertical movement,
                // e.g. x=250, y=50 goes right.
                if (x>200 && Math.abs(x) > Math.abs(y)) {
                    doResult(RIGHT);
                    result = true;
                    LogC.i("tag", "RIGHT>" + x);
                } else if (x > 100) {
                    result = true;
                } else if (x < -400 && Math.abs(x) > Math.abs(y)) {
                    LogC.i("tag", "LEFT>" + x);
                    doResult(LEFT);
                    result = true;
                }
            } else {
                LogC.i("tag", "================e2 is null  :" + e1);
            }
            return result;
        }

        @Override
        public boolean onDown(MotionEvent e) {// 按下0
            LogC.i("66666666", "Action Down 999999");
            return false;
        }
    };

    /**
     * Searches the whole view tree from the root, not just this layout's children.
     */
    public View getBackView(){
        if (!isGetBackView) {
            isGetBackView= true;
            back_view = getRootView().findViewById(R.id.back_img);
        }
        return back_view;
    }

    /**
     * 手势结果
     * @param type 0向右滑动，1向左滑动
     */
    public void doResult(int type) {
        switch (type) {
            case RIGHT:
                LogC.i("tag", "go right");
                if (getBackView()!=null) {

                    LogC.i("xxxxxxxxx","back_view is not null ");

                    // Triggers the back view's own click listener as if it were tapped.
                    back_view.performClick();
                }else {
                    LogC.i("xxxxxxxxx","back_view is null ");

                }
                break;
            case LEFT:
                LogC.i("tag", "go left");

                break;
            default:
                break;
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean action_result =false;

        LogC.i("999999990", "dispatchTouchEvent not null 33333...... " + ev.getAction());

        // Without a back view no gesture detection runs and every event goes straight to the
        // children.
        if (getBackView()!= null&&gestureDetector!=null) {

            LogC.i("999999990", "gestureDetector is not null 33333...... ");
            action_result =  gestureDetector.onTouchEvent(ev);

        }

        // Runs on every event, so ancestors such as scrolling containers don't take the stream
        // from this layout.
        getParent().requestDisallowInterceptTouchEvent(true);
        // An event consumed by a fling reaches the children only as a cancel, so none stays pressed.
        if (!action_result) {
            action_result =   super.dispatchTouchEvent(ev);

        } else {
            // Works on a copy so the caller's event keeps its action, and recycles the copy once
            // dispatched.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
        }
        // True when either the fling listener or the normal child dispatch handled the event.
        return  action_result;
    }


}
