/*
 * Turns swipe gestures over a detail screen into clicks on buttons found elsewhere in the same
 * window. When a back button exists in the window, each touch event goes to a GestureDetector
 * first. A rightward fling presses the back button, a leftward fling presses the ad button, and an
 * upward swipe past the end of the content opens the comments. The target views and the page kind
 * (news, video or image set) are looked up by id from the root view once and then cached. onScroll
 * records in isToBottom whether the content has reached its end, and onFling reads that state
 * together with isShowHint to show a hint first and open the comments on the next fling.
 */
package com.solroto.weiguan.theme.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solroto.weiguan.R;

import net.solroto.applibrary.utils.LogC;

import org.haitao.common.utils.ToastUtil;

/**
 * 描述：专题有效滑屏区域（父控件）
 */
public class SlideRelativeLayout extends RelativeLayout {

    /**
     * onFling and onScroll pass these codes to doResult, whose switch picks the click to perform.
     */
    final int RIGHT = 0;
    final int LEFT = 1;
    final int BOTTOM = 4;
    /**
     * Set after the first lookup even when both ids were missing, so null stays cached and a back
     * button added to the window later is never found.
     */
    private boolean isGetBackView = false;
    private View back_view;
    /**
     * Guards the one-time page detection in checkIsNewsDetailView; the page flags below and the
     * cached views are never refreshed afterwards.
     */
    private boolean isCheckedNewsDetailView = false;
    private boolean isNewsDetailView = false;
    private boolean isVideoDetailView = false;
    private boolean isImageDetailView = false;
    private ScrollView scrollView;
    private View adView;
    /**
     * Its measured height is compared with the scroll position to detect the bottom; on a video
     * page it becomes the recycler's first child instead.
     */
    private View scrollChildView;
    private FrameLayout fra_comment_speakcount;
    private XRecyclerView xRecyclerView;
    /**
     * Set by an upward drag that reaches the end of the content, and cleared by any downward drag
     * or downward fling.
     */
    private boolean isToBottom = false;
    private boolean isShowHint = false;
    // Set once an image-page swipe has opened the comments; a new touch clears it.
    private boolean isBottomDone = false;

    public SlideRelativeLayout(Context context) {
        super(context);
        // The listener field is already initialized here because instance field initializers run
        // right after super(), before the constructor body, so the detector never gets a null
        // listener.
        gestureDetector = new GestureDetector(context, onGestureListener);
    }

    public SlideRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, onGestureListener);
    }

    public SlideRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, onGestureListener);
    }

    /**
     * Tries back_img first and falls back to the search page's back id; the result, even null, is
     * cached on the first call.
     */
    public View getBackView() {
        if (!isGetBackView) {
            back_view = getRootView().findViewById(R.id.back_img);
            if (back_view == null) {
                back_view = getRootView().findViewById(R.id.img_searchnew_fragment_back_img);
            }
            isGetBackView = true;
        }
        return back_view;
    }

    /**
     * Returns only the news flag, but also sets the video and image flags as a side effect, so
     * callers that test those flags call this first, as doResult and onScroll do in their
     * conditions.
     */
    public boolean checkIsNewsDetailView() {
        if (!isCheckedNewsDetailView) {
            adView = getRootView().findViewById(R.id.but_show_ad_info);

            if (getRootView().findViewById(R.id.scr_newsdetails_fragment_comment) != null) {
                scrollView = (ScrollView) getRootView().findViewById(R.id.scr_newsdetails_fragment_comment);
            } else {
                LogC.i("tag", "no scrollview ..");
            }
            if (getRootView().findViewById(R.id.fra_comment_speakcount) != null) {
                fra_comment_speakcount = (FrameLayout) getRootView().findViewById(R.id.fra_comment_speakcount);
            } else {
                LogC.i("tag", "no comment btn ..");
            }
            // A news page needs all three views; scrollChildView is then the scroll view's content
            // child.
            if (adView != null && scrollView != null && fra_comment_speakcount != null) {
                scrollChildView = scrollView.getChildAt(0);
                isNewsDetailView = true;
            }
            // 视频详情的滚动布局
            View videoDetailTag = getRootView().findViewById(R.id.tv_tag_videodetail);
            // A video page needs its tag and the shared comment button; scrollChildView is then
            // taken from the recycler, replacing any news value.
            if (videoDetailTag != null && fra_comment_speakcount != null) {
                LogC.i("tag", "is videodetail page");
                xRecyclerView = (XRecyclerView) getRootView().findViewById(R.id.recyclerview_fragment_videodetails);
                scrollChildView = xRecyclerView.getChildAt(0);
                isVideoDetailView = true;
            }
            // 图集详情页
            View imageDetailTag = getRootView().findViewById(R.id.tv_tag_imagedetail);
            // The image page has its own comment button, which replaces the one found above so
            // that BOTTOM clicks it.
            if (imageDetailTag != null && getRootView().findViewById(R.id.fra_fragment_imagedetails_speakcount) != null) {
                fra_comment_speakcount = (FrameLayout) getRootView().findViewById(R.id.fra_fragment_imagedetails_speakcount);
                LogC.i("tag", "is imagedetail page");
                isImageDetailView = true;
            }
            isCheckedNewsDetailView = true;
        }
        LogC.i("tag", " checkIsNewsDetailView:" + isNewsDetailView + " isImageView:" + isImageDetailView + " isVideo:" + isVideoDetailView);
        return isNewsDetailView;
    }

    /**
     * LEFT acts only on a news page, while BOTTOM acts on any detected page kind.
     */
    public void doResult(int action) {
        switch (action) {
            case RIGHT:
                LogC.i("tagonRight", "go right");
                if (getBackView() != null) {
                    LogC.i("tagonRight", "back_view click ");
                    back_view.performClick();
                } else {
                    LogC.i("tagonRight", "back_view is null ");
                }
                break;
            case LEFT:
                if (checkIsNewsDetailView()) {
                    adView.performClick();
                    LogC.i("tagonLeft", "left adRecyclerView is not null :");
                }

                LogC.i("tagonLeft", "go left  end ");
                break;
            case BOTTOM:

                // The call runs first so that the image and video flags are set before they are
                // tested.
                if (checkIsNewsDetailView() || isImageDetailView || isVideoDetailView) {
                    fra_comment_speakcount.performClick();
                    LogC.i("tagonBottom", " do fra_comment_speakcount");
                }
                LogC.i("tagonBottom", "go bottom end");
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        LogC.i("tagondispatchTouchEvent", "dispatchTouchEvent not null 33333...... " + ev.getAction());
        boolean action_result = false;

        // Every event goes to the gesture detector before the children. Children get only a cancel
        // for an event where the detector returns true, which happens only when a handled fling or
        // an image-page scroll fires, so none stays pressed.
        if (getBackView() != null && gestureDetector != null) {
            LogC.i("tagondispatchTouchEvent", "gestureDetector deal begin ");
            action_result = gestureDetector.onTouchEvent(ev);
            LogC.i("tagondispatchTouchEvent", "gestureDetector deal end. result=" + action_result);
        }
        if (!action_result) {
            action_result = super.dispatchTouchEvent(ev);
        } else {
            // The cancel copies the current event's coordinates and is recycled after dispatch;
            // the original event never reaches the children.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
        }

        return action_result;
    }

    /**
     * Each callback measures e2 against e1, the down event, so x and y are the total displacement
     * of the gesture, not the per-event distance arguments.
     */
    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.OnGestureListener() {

        @Override
        public boolean onDown(MotionEvent event) {
            LogC.i("tag", "Action Down 999999");
            // A new gesture lets the image page open the comments again.
            isBottomDone = false;
            return false;
        }

        @Override
        public void onShowPress(MotionEvent event) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return false;
        }

        @Override
        public boolean
        onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (e1 != null && e2 != null) {
                float x = e2.getX() - e1.getX();
                float y = e2.getY() - e1.getY();

                // y < 0 means the finger has moved up since the down event, which carries the
                // content toward its end.
                if ((checkIsNewsDetailView() || isVideoDetailView) && y < 0) {// 向上滑
                    LogC.i("tagonScroll", " 下滑 .. ");
                    float scroll_y = 0;
                    float scroll_height = 0;
                    float height = scrollChildView.getMeasuredHeight();
                    if (checkIsNewsDetailView()) {
                        scroll_y = scrollView.getScrollY();

                        scroll_height = scrollView.getHeight();
                    }

                    LogC.i("tagonScroll", " scroll getMeasuredHeight is " + height + " scroll_y:" + scroll_y + " + getHeight()=" + scroll_height);
                    if (checkIsNewsDetailView()) {
                        // For example, a content height of 3000 with scrollY 2200 and a viewport
                        // of 800 gives 3000 <= 3000, so isToBottom becomes true.
                        if (scrollChildView != null && (scrollChildView.getMeasuredHeight() <= scroll_y + scroll_height)) {
                            isToBottom = true;
                            LogC.i("tagonScroll", "is to buttom ");
                        }
                    } else {
                        if (isSlideToBottom(xRecyclerView)) {
                            isToBottom = true;
                        }
                    }

                } else if (isImageDetailView && y < -400) {
                    LogC.i("tagonScroll", " 下滑 imagedetail view.. ");
                    // The rest of the same swipe is still consumed but opens nothing more.
                    if (!isBottomDone) {
                        isBottomDone = true;
                        doResult(BOTTOM);
                    }
                    return true;
                }
                if (checkIsNewsDetailView() || isVideoDetailView) {
                    // A downward drag clears both the bottom state and the hint, so the two-step
                    // open starts over.
                    if (y > 0) {// 向下滑
                        LogC.i("tagonScroll", " 上滑 .. ");

                        isToBottom = false;
                        isShowHint = false;
                    }
                }
            } else {
                LogC.i("tagonScroll", "================e2 is null  :" + e1);
            }
            return false;
        }


        @Override
        public void onLongPress(MotionEvent event) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            if (e1 != null && e2 != null) {
                float x = e2.getX() - e1.getX();
                float y = e2.getY() - e1.getY();
                LogC.i("tagonFling", "x>" + x);
                LogC.i("tagonFling", "y>" + y);
                LogC.i("tagonFling", "velocityX>" + velocityX);
                LogC.i("tagonFling", "velocityY>" + velocityY);
                // On image pages the horizontal cases are skipped. Elsewhere they are checked in
                // order. A mostly horizontal fling more than 200 to the right goes back. Any other
                // fling more than 100 to the right is consumed with no action, for example x=150
                // or x=250 with y=300. A mostly horizontal fling more than 400 to the left presses
                // the ad button.
                if (!isImageDetailView) {
                    if (x > 200 && Math.abs(x) > Math.abs(y)) {
                        doResult(RIGHT);
                        LogC.i("tagonFling", "RIGHT>" + x);
                        return true;
                    } else if (x > 100) {
                        return true;
                    } else if (x < -400 && Math.abs(x) > Math.abs(y)) {
                        LogC.i("tagonFling", "LEFT>" + x);
                        doResult(LEFT);
                        return true;
                    }
                }
                // At the bottom, the first upward fling beyond 200 only shows the hint and is not
                // consumed; the next such fling clicks the comment button, resets both flags and
                // is consumed.
                if (isToBottom && y < -200) {
                    if (isShowHint) {
                        doResult(BOTTOM);
                        isToBottom = false;
                        isShowHint = false;
                        LogC.i("tagonFling", "is to buttom,open ");
                        return true;
                    } else {
                        isShowHint = true;
                        ToastUtil.shortShowToast("提示：继续上拉可以查看评论");
                        LogC.i("tagonFling", "is to buttom,show hint ");
                    }
                }
                // A downward fling leaves the bottom state but keeps isShowHint set.
                if (isToBottom && y > 0) {
                    isToBottom = false;
                    LogC.i("tagonFling", "is to buttom,then to up  set bottom false");
                }
            } else {
                LogC.i("tagonFling", "================e2 is null  :" + e1);
            }
            return false;
        }
    };
    private GestureDetector gestureDetector;

    /**
     * The list counts as at its end when the visible extent plus the scroll offset reaches the
     * range: extent 800, offset 4200 and range 5000 give 5000 >= 5000, which is true. A null list
     * gives false.
     */
    public static boolean isSlideToBottom(XRecyclerView recyclerView) {
        return recyclerView != null && recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }
}
