/*
 * Wraps a PopupWindow around a layout that is inflated once in the constructor, and shows it below
 * an anchor view, at the bottom of the screen or in the center. Each show method builds a new
 * PopupWindow over the same content view, dims the host activity window to alpha 0.6, and
 * registers a dismiss listener that sets the alpha back to 1. setPianyiDown, dismissPopuWindow and
 * both getters read mTwoPopu, so a show method must run first or they see null.
 */
package com.solroto.weiguan.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupWindowUtils {


	private Activity mContext;
	private int mLayoutid, mWidth, mHight;
	private View mContView = null,mView;
	private PopupWindow mTwoPopu;


	public PopupWindowUtils(Activity context, int layoutid, int width,
                            int hight, View view) {
		mContext = context;
		// Inflated here rather than in each show method, so the view returned by any show call is
		// the one being displayed.
		mContView = View.inflate(mContext, layoutid, null);
		mLayoutid = layoutid;
		mWidth = width;
		mHight = hight;
		mView = view;
	}

	public PopupWindow getPopupWindow(){
		return  mTwoPopu;
	}

	public View showDown(){

		mTwoPopu = new PopupWindow(mContView, mWidth, mHight, true);
		mTwoPopu.setBackgroundDrawable(new BitmapDrawable());
		mTwoPopu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		mTwoPopu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		backgroundAlpha(0.6f);
		// 添加pop窗口关闭事件
		mTwoPopu.setOnDismissListener(new poponDismissListener());
		// Returning true consumes touches that reach the content root itself, so taps on empty
		// parts of the popup go no further; child views still get their own events first.
		mContView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		mTwoPopu.showAsDropDown(mView);
		return mContView;
	}

	public View showWindBottom(){
		mTwoPopu = new PopupWindow(mContView, mWidth, mHight, true);
		mTwoPopu.setBackgroundDrawable(new BitmapDrawable());
		mTwoPopu.setFocusable(true);
		mTwoPopu.setOutsideTouchable(false);
		mTwoPopu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		mTwoPopu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		backgroundAlpha(0.6f);
		mTwoPopu.setOnDismissListener(new poponDismissListener());

		mContView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		mTwoPopu.showAtLocation(mView,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		return mContView;

	}

	public View showCenter(){
		// The last argument false makes only this popup unfocusable. Its touch listener also
		// returns false, so the content root still handles its own touches.
		mTwoPopu = new PopupWindow(mContView, mWidth, mHight, false);

		mTwoPopu.setBackgroundDrawable(new BitmapDrawable());

		mTwoPopu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		mTwoPopu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		backgroundAlpha(0.6f);
		mTwoPopu.setOnDismissListener(new poponDismissListener());

		mContView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		mTwoPopu.showAtLocation(mView,Gravity.CENTER,0,0);



		return mContView;
	}

	public void setPianyiDown(int x,int y){
		mTwoPopu.dismiss();
		// x and y shift the popup from the anchor's bottom-left corner. For example, 0,20 places
		// it 20 pixels lower than showDown does.
		mTwoPopu.showAsDropDown(mView,x,y);
		// The dismiss above brought the background back to full alpha.
		backgroundAlpha(0.6f);
	}

	public PopupWindow getmTwoPopu(){
		return mTwoPopu;
	}

	public void dismissPopuWindow(){
		if (mTwoPopu.isShowing()){
			mTwoPopu.dismiss();
		}
	}


	// 设置pop窗口背景透明度

	public void backgroundAlpha(float bgAlpha) {
		// The alpha applies to the whole activity window, so 0.6 leaves the screen behind the
		// popup partly see-through until onDismiss sets it back to 1.
		WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		mContext.getWindow().setAttributes(lp);
	}


	class poponDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}
}
