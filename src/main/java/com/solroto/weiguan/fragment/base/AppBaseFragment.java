/*
 * Provides helpers for a shared title bar with a title text, a back area, and a right-hand slot
 * that shows either a text button or an image button. Every helper looks up its view by id in
 * rootView, which is inherited from BaseFragment. So it must be called only after that view exists
 * and contains title_tv, back_img, ly_back, next_tv and next_img as the casts expect. A missing id
 * makes findViewById return null, and the call then throws NullPointerException.
 */
package com.solroto.weiguan.fragment.base;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solroto.weiguan.R;

public abstract class AppBaseFragment extends BaseFragment {

    protected void setTitleTv(int id) {
        TextView view = (TextView) rootView.findViewById(R.id.title_tv);
        view.setText(id);
    }

    protected void setTitleTv(String str) {
        TextView view = (TextView) rootView.findViewById(R.id.title_tv);
        view.setText(str);
    }

    /**
     * The color and the text both go to title_tv, so their order does not change the result.
     * titleColor is a packed ARGB color int, not a color resource id.
     */
    protected void setTitleColor(String str, int titleColor) {
        TextView view = (TextView) rootView.findViewById(R.id.title_tv);
        view.setTextColor(titleColor);
        view.setText(str);
    }

    /**
     * setColorFilter(int) tints in SRC_ATOP mode, so the opaque pixels of the back icon take the
     * given color and transparent ones stay clear.
     */
    protected void setBackIvColor(int color) {
        ImageView image = (ImageView) rootView.findViewById(R.id.back_img);
        image.setColorFilter(color);
    }

    /**
     * next_tv and next_img share one slot. Showing the text hides the image, and setNextImage does
     * the reverse, so the last call decides which one is visible.
     */
    protected void setNextTv(String str) {
        TextView view = (TextView) rootView.findViewById(R.id.next_tv);
        view.setVisibility(View.VISIBLE);
        view.setText(str);
        View image = rootView.findViewById(R.id.next_img);
        image.setVisibility(View.GONE);
    }

    protected void setNextTv(String str, int color){
        TextView view = (TextView) rootView.findViewById(R.id.next_tv);
        view.setVisibility(View.VISIBLE);
        view.setText(str);
        view.setTextColor(color);
        View image = rootView.findViewById(R.id.next_img);
        image.setVisibility(View.GONE);
    }

    /**
     * Returns the text button itself so callers can change it beyond what the setters offer. The
     * lookup is repeated on each call, not cached.
     */
    protected TextView getNextTv(){
        TextView view = (TextView) rootView.findViewById(R.id.next_tv);
        return view;
    }

    protected void setBackGone() {
        View view = rootView.findViewById(R.id.ly_back);
        view.setVisibility(View.GONE);
    }

    /**
     * The same listener goes on ly_back and on back_img, so a tap on either the area or the icon
     * fires it.
     */
    protected void setBackOnClick(View.OnClickListener onClick) {
        LinearLayout view = (LinearLayout) rootView.findViewById(R.id.ly_back);
        view.setOnClickListener(onClick);
        View img = rootView.findViewById(R.id.back_img);
        img.setOnClickListener(onClick);
    }

    /**
     * Replaces the whole background of next_tv. The annotations only silence lint warnings about
     * the API level of setBackground.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    protected void setNextTvBG(Drawable drawable) {
        TextView view = (TextView) rootView.findViewById(R.id.next_tv);
        view.setBackground(drawable);
    }

    protected void setNextImage(int id) {
        TextView tv = (TextView) rootView.findViewById(R.id.next_tv);
        tv.setVisibility(View.GONE);
        ImageView view = (ImageView) rootView.findViewById(R.id.next_img);
        view.setVisibility(View.VISIBLE);
        view.setImageResource(id);
    }

    /**
     * Works like setNextImage(int), then tints the icon with tintColor through setColorFilter.
     */
    protected void setNextImage(int id,int tintColor) {
        TextView tv = (TextView) rootView.findViewById(R.id.next_tv);
        tv.setVisibility(View.GONE);
        ImageView view = (ImageView) rootView.findViewById(R.id.next_img);
        view.setVisibility(View.VISIBLE);
        view.setImageResource(id);
        view.setColorFilter(tintColor);
    }

    /**
     * Registers the listener on both views of the slot, so the click works whether the text or the
     * image is currently shown.
     */
    protected void setNextOnClick(View.OnClickListener onClick) {
        TextView view = (TextView) rootView.findViewById(R.id.next_tv);
        view.setOnClickListener(onClick);
        View img = rootView.findViewById(R.id.next_img);
        img.setOnClickListener(onClick);
    }

    /**
     * Hides both views of the right slot. A later setNextTv or setNextImage shows one of them
     * again.
     */
    protected void setNextGone() {
        TextView view = (TextView) rootView.findViewById(R.id.next_tv);
        view.setVisibility(View.GONE);
        ImageView img = (ImageView) rootView.findViewById(R.id.next_img);
        img.setVisibility(View.GONE);
    }

}
