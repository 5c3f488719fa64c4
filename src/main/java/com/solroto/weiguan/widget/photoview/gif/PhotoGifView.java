/*
 * Plays animated GIF bytes by drawing a Movie frame straight onto the canvas in onDraw, scaled to
 * fit and centred inside the padding. setBytes decodes the bytes; on success it clears the normal
 * drawable so only the Movie is drawn, otherwise it shows a still Bitmap through the usual
 * ImageView path. While playing, each onDraw chooses the frame from elapsed uptime modulo the
 * duration and schedules the next draw, so the animation runs until stopAnimation.
 */
package com.solroto.weiguan.widget.photoview.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 播放 GIF 的 ImageView：setBytes 给出 GIF 文件内容，startAnimation / stopAnimation 控制播放。
 * 画面按 FIT_CENTER 放在控件中间。解不出动画时显示第一帧的静态图。
 */
public class PhotoGifView extends ImageView {

    /**
     * When null, onDraw falls back to the normal ImageView drawing.
     */
    private Movie movie;
    private boolean playing;
    /**
     * 本轮播放开始的时刻（uptime 毫秒）
     */
    private long movieStart;

    public PhotoGifView(Context context) {
        super(context);
    }

    public PhotoGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoGifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置 GIF 文件的字节
     */
    public void setBytes(byte[] bytes) {
        // Cleared first so null or empty input drops any previous GIF; a drawable that is already
        // set stays shown.
        movie = null;
        if (bytes == null || bytes.length == 0) {
            return;
        }
        Movie decoded = Movie.decodeByteArray(bytes, 0, bytes.length);
        if (decoded != null && decoded.width() > 0 && decoded.height() > 0) {
            movie = decoded;
            setImageDrawable(null);
        } else {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null) {
                setScaleType(ScaleType.FIT_CENTER);
                setImageBitmap(bitmap);
            }
        }
        // Zero means "not started", so the next onDraw starts the timeline and the new GIF begins
        // at its first frame.
        movieStart = 0;
        invalidate();
    }

    /**
     * 开始播放
     */
    public void startAnimation() {
        playing = true;
        movieStart = 0;
        invalidate();
    }

    /**
     * 停止播放（停在当前帧）
     */
    public void stopAnimation() {
        playing = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            super.onDraw(canvas);
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        int duration = movie.duration();
        if (duration <= 0) {
            // Some GIFs report a duration of 0; using 1000 ms avoids a modulo by zero below.
            duration = 1000;
        }
        if (playing) {
            // For example, a 500 ms GIF at 1,230 ms elapsed shows time 230; when not playing,
            // setTime is skipped and the Movie keeps its last frame.
            movie.setTime((int) ((now - movieStart) % duration));
        }
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min((float) viewWidth / movie.width(), (float) viewHeight / movie.height());
        // The content area is zero before layout, or negative if padding exceeds the size; nothing
        // is drawn until it is positive.
        if (scale <= 0) {
            return;
        }
        int save = canvas.save();
        // For example, a 200x100 GIF in a 1000x1000 content area scales by 5 to 1000x500 and is
        // offset 250 px down.
        canvas.translate(getPaddingLeft() + (viewWidth - movie.width() * scale) / 2f,
                getPaddingTop() + (viewHeight - movie.height() * scale) / 2f);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restoreToCount(save);
        if (playing) {
            // Schedules a draw for the next display frame; after stopAnimation the following draw
            // skips this, which ends the loop.
            postInvalidateOnAnimation();
        }
    }
}
