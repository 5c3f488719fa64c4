/*
 * Adds pinch zoom, panning while zoomed, and single-tap reporting to an ImageView. onTouch feeds
 * every event both to the framework tap detector and to the inner ScaleDragDetector. That detector
 * calls back onScale and onDrag, which edit suppMatrix, realign it with checkBounds and redraw
 * through applyMatrix. update() resets both matrices whenever the image or size changes, so any
 * zoom is lost then. While zoomed, onDrag tells the parent whether it may take over the gesture,
 * so the parent can scroll only when the image is at its horizontal edge.
 */
package com.solroto.weiguan.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.ImageView;

import com.solroto.weiguan.widget.photoview.gestures.GestureDetector;
import com.solroto.weiguan.widget.photoview.gestures.OnGestureListener;

/**
 * 给 ImageView 加上双指缩放、放大后拖动和单击回调。图片先按 FIT_CENTER 放进控件（基础矩阵），
 * 手势的缩放和平移叠加在上面（附加矩阵），ImageView 用 MATRIX 方式显示两者的乘积。
 */
public class PhotoViewAttacher implements View.OnTouchListener, OnGestureListener {

    /**
     * These limits apply to suppMatrix alone: 1.0 is the fitted size and 3.0 is three times that,
     * whatever the image's pixel size.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 3.0f;

    private final ImageView imageView;
    private final GestureDetector scaleDragDetector;
    private final android.view.GestureDetector tapDetector;

    /**
     * Fits the drawable into the view; rebuilt only by update().
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * Holds the gesture zoom and pan, applied after baseMatrix.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Scratch product of the two, rebuilt from them on each use.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Reused buffer: the rect that getDisplayRect returns is overwritten by its next call.
     */
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];

    private OnPhotoTapListener photoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // setImageMatrix only takes effect with the MATRIX scale type; this overrides any
        // scaleType set from XML.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // Replaces any touch listener already on the view; a later setOnTouchListener would
        // disconnect the gestures.
        imageView.setOnTouchListener(this);
        Context context = imageView.getContext();
        scaleDragDetector = new ScaleDragDetector(context);
        scaleDragDetector.setOnGestureListener(this);
        tapDetector = new android.view.GestureDetector(context, new android.view.GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    /**
     * 图片或控件大小变了：重新算基础矩阵，缩放复位
     */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        suppMatrix.reset();
        // With no drawable, no laid-out size or no intrinsic size (a ColorDrawable reports -1),
        // the base matrix stays identity.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER scales uniformly to fit and then centres. For example, a 400x200 image in a
            // 1000x1000 view gets scale 2.5 and a 250 px top offset, so it shows as 1000x500.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // postConcat applies suppMatrix after baseMatrix, so gesture translations and focus points
        // are in view coordinates, not image pixels.
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    /**
     * 图片当前在控件里的显示区域，没有图片时为 null
     */
    private RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        // For the 400x200 example at zoom 1, the mapped rect is (0,250)-(1000,750).
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /**
     * Only the x scale is read; zoom is uniform because suppMatrix only ever gets equal-factor
     * postScale and postTranslate, so x and y match.
     */
    private float getScale() {
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    private void onTap(float x, float y) {
        if (photoTapListener == null) {
            return;
        }
        RectF rect = getDisplayRect();
        // A tap outside the image, or any tap when the rect has no area, goes to
        // onOutsidePhotoTap.
        if (rect != null && rect.width() > 0 && rect.height() > 0 && rect.contains(x, y)) {
            // Fractions within the shown image: a tap at (500,500) on the rect (0,250)-(1000,750)
            // gives 0.5, 0.5.
            float xResult = (x - rect.left) / rect.width();
            float yResult = (y - rect.top) / rect.height();
            photoTapListener.onPhotoTap(imageView, xResult, yResult);
        } else {
            photoTapListener.onOutsidePhotoTap();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no drawable, returning false lets the view's own touch handling run; otherwise
        // every event is consumed here.
        if (imageView.getDrawable() == null) {
            return false;
        }
        // Both detectors see every event, so taps and drags are judged separately on the same
        // stream.
        tapDetector.onTouchEvent(event);
        scaleDragDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        // During a pinch, drag deltas are ignored so finger movement does not also pan the image.
        if (scaleDragDetector.isScaling()) {
            return;
        }
        ViewParent parent = imageView.getParent();
        if (getScale() <= MIN_SCALE) {
            // 没有放大：横向滑动交给外层（ViewPager 翻页）
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
            return;
        }
        suppMatrix.postTranslate(dx, dy);
        // Runs after the translate to push back any part pulled off screen; the result says
        // whether the image is at its horizontal edge in the drag direction.
        boolean atEdge = checkBounds(dx);
        applyMatrix();
        if (parent != null) {
            // Blocks the parent while there is room to pan and lets it intercept again once the
            // edge is reached.
            parent.requestDisallowInterceptTouchEvent(!atEdge);
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        // 不做惯性滑动
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        // The factor is clamped, not the result, which keeps suppMatrix within [1, 3]. For
        // example, at scale 2.5 a factor of 1.4 would give 3.5, so it becomes 3 / 2.5 = 1.2.
        float scale = getScale();
        float target = scale * scaleFactor;
        if (target > MAX_SCALE) {
            scaleFactor = MAX_SCALE / scale;
        } else if (target < MIN_SCALE) {
            scaleFactor = MIN_SCALE / scale;
        }
        suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
        // Realigns after zooming around the focus point; at 1.0 the image fits the view, so this
        // re-centres it.
        checkBounds(0);
        applyMatrix();
        ViewParent parent = imageView.getParent();
        if (parent != null) {
            // A pinch always claims the gesture from the parent.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * 把图片拉回控件内（比控件小的方向居中）。返回横向是否已经贴边（dx 方向再拖就出界）。
     */
    private boolean checkBounds(float dx) {
        // Without a drawable this reports the edge as reached, so onDrag releases the parent.
        RectF rect = getDisplayRect();
        if (rect == null) {
            return true;
        }
        float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        float deltaX = 0;
        float deltaY = 0;
        boolean atEdge = false;
        if (rect.width() <= viewWidth) {
            // When narrower than the view, the image is centred: width 600 in 1000 with left 300
            // gives deltaX = 200 - 300 = -100.
            deltaX = (viewWidth - rect.width()) / 2 - rect.left;
            atEdge = true;
        } else if (rect.left > 0) {
            // The left edge was pulled inside the view; the image is at the edge only when the
            // drag went right, since dragging further right cannot pan.
            deltaX = -rect.left;
            atEdge = dx > 0;
        } else if (rect.right < viewWidth) {
            // Mirror case: the right edge is inside the view, and only a leftward drag counts as
            // at the edge.
            deltaX = viewWidth - rect.right;
            atEdge = dx < 0;
        }
        if (rect.height() <= viewHeight) {
            deltaY = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }
        // One correction on suppMatrix; both callers call applyMatrix afterwards so it is shown.
        suppMatrix.postTranslate(deltaX, deltaY);
        return atEdge;
    }

    /**
     * 图片单击回调
     */
    public interface OnPhotoTapListener {
        /**
         * 点在图片上
         *
         * @param view 图片控件
         * @param x    点击处在图片宽度上的比例（0~1）
         * @param y    点击处在图片高度上的比例（0~1）
         */
        void onPhotoTap(View view, float x, float y);

        /**
         * 点在图片以外（控件的空白处）
         */
        void onOutsidePhotoTap();
    }

    /**
     * 用系统的 ScaleGestureDetector 识别双指缩放，自己跟踪单指拖动
     */
    private static class ScaleDragDetector implements GestureDetector {
        private final ScaleGestureDetector scaleDetector;
        /**
         * Movement must reach this many pixels before a drag starts, so a slightly jittery tap
         * does not pan.
         */
        private final float touchSlop;
        private OnGestureListener listener;
        private float lastX;
        private float lastY;
        private boolean dragging;
        /**
         * -1 means no finger is being tracked.
         */
        private int activePointerId = -1;

        ScaleDragDetector(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float factor = detector.getScaleFactor();
                    // Non-finite factors are dropped before reaching suppMatrix, where a single
                    // NaN would corrupt every later transform.
                    if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                        return false;
                    }
                    if (listener != null) {
                        listener.onScale(factor, detector.getFocusX(), detector.getFocusY());
                    }
                    // Returning true makes ScaleGestureDetector measure the next factor from this
                    // span.
                    return true;
                }
            });
        }

        @Override
        public boolean isDragging() {
            return dragging;
        }

        @Override
        public boolean isScaling() {
            return scaleDetector.isInProgress();
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // The scale detector gets every event first, including those the switch ignores, so it
            // can track all pointers.
            scaleDetector.onTouchEvent(ev);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    activePointerId = ev.getPointerId(0);
                    lastX = ev.getX();
                    lastY = ev.getY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE: {
                    int index = ev.findPointerIndex(activePointerId);
                    // findPointerIndex returns -1 when the tracked pointer is absent, and getX(-1)
                    // would throw, so the first pointer is used instead.
                    if (index < 0) {
                        index = 0;
                    }
                    float x = ev.getX(index);
                    float y = ev.getY(index);
                    float dx = x - lastX;
                    float dy = y - lastY;
                    if (!dragging) {
                        // Slop is measured from the down point because lastX/lastY stay put until
                        // dragging. With a slop of 16, a move of (10,12) is about 15.6 and does
                        // not start a drag; (12,12) is about 17 and does, and that whole distance
                        // is sent as the first drag.
                        dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                    }
                    if (dragging) {
                        if (listener != null) {
                            listener.onDrag(dx, dy);
                        }
                        lastX = x;
                        lastY = y;
                    }
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    // 抬起的是跟踪的那根手指：换成另一根
                    int pointerIndex = ev.getActionIndex();
                    if (ev.getPointerId(pointerIndex) == activePointerId) {
                        // The replacement is index 1 if index 0 lifted, otherwise index 0;
                        // resetting lastX/lastY to it prevents a jump in the next delta.
                        int newIndex = pointerIndex == 0 ? 1 : 0;
                        activePointerId = ev.getPointerId(newIndex);
                        lastX = ev.getX(newIndex);
                        lastY = ev.getY(newIndex);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Clearing these makes the next gesture start fresh from its ACTION_DOWN.
                    activePointerId = -1;
                    dragging = false;
                    break;
                default:
                    break;
            }
            return true;
        }

        @Override
        public void setOnGestureListener(OnGestureListener listener) {
            this.listener = listener;
        }
    }
}
