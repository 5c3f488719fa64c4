/*
 * Common base for the app's activities. onCreate sets the day or night theme from the "isday"
 * preference and registers the activity with AppManager, and onDestroy removes it. The title-bar
 * helpers look up title_tv, next_tv, next_img and ly_back in the current content view, so they
 * work only after setContentView with a layout that has those ids. A single progress popup is held
 * in popupWindowUtils; Back closes it while it is showing, otherwise it finishes the activity.
 */
package com.solroto.weiguan.activity.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solroto.weiguan.R;
import com.solroto.weiguan.utils.AppManager;
import com.solroto.weiguan.utils.PopupWindowUtils;

import org.haitao.common.utils.SharedPreferencesUtil;

public class BaseActivity extends AppCompatActivity {

	private PopupWindowUtils popupWindowUtils;

	public void setTitleTv(int resId) {
		TextView title_tv = (TextView) findViewById(R.id.title_tv);
		title_tv.setText(resId);
	}

	public void setTitleTv(String title) {
		TextView title_tv = (TextView) findViewById(R.id.title_tv);
		title_tv.setText(title);
	}

	/**
	 * Showing the text hides next_img; setNextImage does the reverse, so only one of the two is
	 * visible at a time.
	 */
	public void setNextTv(String text) {
		TextView next_tv = (TextView) findViewById(R.id.next_tv);
		next_tv.setVisibility(View.VISIBLE);
		next_tv.setText(text);
		findViewById(R.id.next_img).setVisibility(View.GONE);
	}

	public TextView getNextTv() {
		return (TextView) findViewById(R.id.next_tv);
	}

	public void setBackGone() {
		findViewById(R.id.ly_back).setVisibility(View.GONE);
	}

	/**
	 * The (View) parameter matches the form a layout's android:onClick attribute requires.
	 */
	public void back(View view) {
		finish();
	}

	/**
	 * setBackground needs API 16; the annotation only silences the lint check for older targets.
	 */
	@SuppressLint("NewApi")
	public void setNextTvBG(Drawable drawable) {
		TextView next_tv = (TextView) findViewById(R.id.next_tv);
		next_tv.setBackground(drawable);
	}

	public void setNextImage(int image) {
		findViewById(R.id.next_tv).setVisibility(View.GONE);
		ImageView next_img = (ImageView) findViewById(R.id.next_img);
		next_img.setVisibility(View.VISIBLE);
		next_img.setImageResource(image);
	}

	/**
	 * The same listener goes on both views, so a tap works whichever one is visible.
	 */
	public void setNextOnClick(View.OnClickListener onClick) {
		TextView next_tv = (TextView) findViewById(R.id.next_tv);
		next_tv.setOnClickListener(onClick);
		View next_img = findViewById(R.id.next_img);
		next_img.setOnClickListener(onClick);
	}

	public void setNextGone() {
		TextView next_tv = (TextView) findViewById(R.id.next_tv);
		next_tv.setVisibility(View.GONE);
		ImageView next_img = (ImageView) findViewById(R.id.next_img);
		next_img.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanced) {
		super.onCreate(savedInstanced);
		boolean isday = SharedPreferencesUtil.getBoolean(this,
				"isday");
		// The theme takes effect only if subclasses call setContentView after super.onCreate, as
		// the subclasses shown here do.
		if (isday)
			setTheme(R.style.DayTheme);
		else
			setTheme(R.style.NightTheme);

		AppManager.getAppManager().addActivity(this);
	}

	/**
	 * With a popup open, Back only closes it and consumes the key. Without one, Back finishes the
	 * activity but still returns false. Every other key returns false, and the superclass handler
	 * is never called.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (popupWindowUtils != null) {
				dismissProgress();
				return true;
			} else {
				finish();
			}
		}
		return false;
	}

	public void showProgress(Activity activity, View view) {
		showProgress(activity, view, null);

	}

	public void showProgress(Activity activity, View view, String msg) {
		// An earlier popup is closed before its reference is replaced; a null msg keeps the
		// layout's own text.
		dismissProgress();
		popupWindowUtils = new PopupWindowUtils(activity,R.layout.dialog_wait,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT,  view);
		View windView = popupWindowUtils.showCenter();
		if (msg != null) {
			TextView textView = (TextView) windView.findViewById(R.id.tv);
			textView.setText(msg);
		}
	}

	/**
	 * Safe to call repeatedly; setting the field to null tells onKeyDown and showProgress that no
	 * popup is open.
	 */
	public void dismissProgress() {
		if (popupWindowUtils != null) {
			popupWindowUtils.dismissPopuWindow();
			popupWindowUtils = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with addActivity in onCreate, so AppManager drops the activity once it is
		// destroyed.
		AppManager.getAppManager().finishActivity(this);
	}
}
