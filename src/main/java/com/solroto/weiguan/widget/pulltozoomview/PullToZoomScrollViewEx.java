/*
 * Builds its own hierarchy in code: a ScrollView wrapping a vertical LinearLayout that holds a
 * FrameLayout header (zoom view below, header view on top) and a content container.
 * onInterceptTouchEvent takes a downward drag only when the ScrollView is at the top, a zoom view
 * is set and a base height is known. onTouchEvent then sets the header container's height to the
 * base plus half the pull, and releasing animates it back in 200 ms. setHeaderLayoutParams needs a
 * fixed pixel height, because zero, MATCH_PARENT or WRAP_CONTENT leaves pulling disabled.
 */
package com.solroto.weiguan.widget.pulltozoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 仿 IOS 下拉放大：一个 ScrollView（getPullRootView）里依次是头部容器（放大图 zoomView，上面盖着
 * headerView）和内容 scrollContentView。内容滚到顶后继续下拉，头部容器变高、放大图随之放大；
 * 松手后弹回原来的高度。
 */
public class PullToZoomScrollViewEx extends LinearLayout implements IPullToZoom<ScrollView> {

    /**
     * 下拉距离换算成头部增高的阻尼
     */
    private static final float FRICTION = 2.0f;

    /**
     * Returned by getPullRootView; scroll position and scroll listeners belong to this view, not
     * to the outer LinearLayout.
     */
    private final ScrollView mRootView;
    private final FrameLayout mHeaderContainer;
    private final LinearLayout mContentContainer;
    private View mHeaderView;
    private View mZoomView;
    private View mScrollContentView;

    /**
     * Base height in pixels from setHeaderLayoutParams; it stays 0 until then, which keeps
     * isReadyForPull false.
     */
    private int mHeaderHeight;
    private final int mTouchSlop;
    /**
     * Down position, used only for the slop test.
     */
    private float mInitialY;
    /**
     * Position where the pull began, so the extra height starts at zero instead of jumping by the
     * slop.
     */
    private float mLastY;
    private boolean mIsBeingDragged;
    /**
     * True while the header is taller than its base; reported by isZooming.
     */
    private boolean mIsZooming;
    /**
     * Kept so that a new pull can cancel a bounce that is still running.
     */
    private ValueAnimator mResetAnimator;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mRootView = new ScrollView(context);
        mRootView.setVerticalScrollBarEnabled(false);
        // No overscroll effect shows at the top, where pulling resizes the header instead.
        mRootView.setOverScrollMode(OVER_SCROLL_NEVER);
        addView(mRootView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout inner = new LinearLayout(context);
        inner.setOrientation(VERTICAL);
        mRootView.addView(inner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mHeaderContainer = new FrameLayout(context);
        inner.addView(mHeaderContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContentContainer = new LinearLayout(context);
        mContentContainer.setOrientation(VERTICAL);
        inner.addView(mContentContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 下拉时放大的 View
     */
    public void setZoomView(View zoomView) {
        mZoomView = zoomView;
        updateHeaderContainer();
    }

    /**
     * 盖在放大 View 上面的头部
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        updateHeaderContainer();
    }

    /**
     * 头部下面的内容
     */
    public void setScrollContentView(View contentView) {
        // Any earlier content is removed; passing null just leaves the container empty.
        mContentContainer.removeAllViews();
        mScrollContentView = contentView;
        if (contentView != null) {
            mContentContainer.addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 头部容器的大小（未下拉时的高度）
     */
    public void setHeaderLayoutParams(LinearLayout.LayoutParams layoutParams) {
        // Stored as the base that each pull adds to and that the bounce returns to.
        mHeaderHeight = layoutParams.height;
        mHeaderContainer.setLayoutParams(layoutParams);
    }

    private void updateHeaderContainer() {
        // Both children are re-added on every setter call, so the zoom view always comes first and
        // is drawn beneath the header view.
        mHeaderContainer.removeAllViews();
        FrameLayout.LayoutParams fill = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (mZoomView != null) {
            mHeaderContainer.addView(mZoomView, fill);
        }
        if (mHeaderView != null) {
            mHeaderContainer.addView(mHeaderView, new FrameLayout.LayoutParams(fill));
        }
    }

    @Override
    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public ScrollView getPullRootView() {
        return mRootView;
    }

    @Override
    public View getZoomView() {
        return mZoomView;
    }

    /**
     * 头部、放大图和内容都由代码设置，没有要读的 XML 属性
     */
    @Override
    public void handleStyledAttributes(TypedArray a) {
    }

    @Override
    public boolean isPullToZoomEnabled() {
        return true;
    }

    @Override
    public boolean isHideHeader() {
        return false;
    }

    @Override
    public boolean isZooming() {
        return mIsZooming;
    }

    @Override
    public boolean isParallax() {
        return false;
    }

    private boolean isReadyForPull() {
        // Checked on every move, so a pull can start after the user scrolls back to the top within
        // the same gesture.
        return mZoomView != null && mHeaderHeight > 0 && mRootView.getScrollY() == 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = mLastY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isReadyForPull()) {
                    float dy = ev.getY() - mInitialY;
                    // Only a downward move beyond the slop from the down point starts a pull;
                    // upward moves never intercept and stay with the ScrollView.
                    if (dy > mTouchSlop) {
                        mLastY = ev.getY();
                        mIsBeingDragged = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the ScrollView, which receives
        // ACTION_CANCEL, and later events come to onTouchEvent here.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    float pulled = ev.getY() - mLastY;
                    // The pull is measured from where interception began, clamped at 0 and divided
                    // by FRICTION. For example, a 150 px pull gives 75 extra px, so a 600 px
                    // header becomes 675.
                    pullHeaderToZoom(Math.round(Math.max(0, pulled) / FRICTION));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    smoothScrollToTop();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void pullHeaderToZoom(int extra) {
        // A new pull during the bounce cancels it, so the two never set the height at once.
        if (mResetAnimator != null && mResetAnimator.isRunning()) {
            mResetAnimator.cancel();
        }
        mIsZooming = extra > 0;
        setHeaderHeight(mHeaderHeight + extra);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = mHeaderContainer.getLayoutParams();
        // Setting the params again requests a layout, and the ScrollView content grows with the
        // header.
        params.height = height;
        mHeaderContainer.setLayoutParams(params);
    }

    /**
     * 松手后头部弹回原高度
     */
    private void smoothScrollToTop() {
        int current = mHeaderContainer.getLayoutParams().height;
        // Nothing to animate when the height is at or below the base, so only the flag is cleared.
        if (current <= mHeaderHeight) {
            mIsZooming = false;
            return;
        }
        // Interpolates from the stretched height back to the base, for example 675 to 600 over 200
        // ms.
        mResetAnimator = ValueAnimator.ofInt(current, mHeaderHeight);
        mResetAnimator.setDuration(200L);
        mResetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                setHeaderHeight(value);
                // The flag drops only on the final frame, so isZooming stays true throughout the
                // bounce; if a new pull cancels the bounce, pullHeaderToZoom sets the flag itself.
                if (value == mHeaderHeight) {
                    mIsZooming = false;
                }
            }
        });
        mResetAnimator.start();
    }
}
