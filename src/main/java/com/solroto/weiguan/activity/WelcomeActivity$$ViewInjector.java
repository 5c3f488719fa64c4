/*
 * Binds the splash image into WelcomeActivity: inject looks up the required img_welcome view and
 * stores it in mImgWelcome, and reset sets that field back to null.
 */
package com.solroto.weiguan.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;

public class WelcomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solroto.weiguan.activity.WelcomeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_welcome, "field 'mImgWelcome'");
    target.mImgWelcome = (ImageView) view;
  }

  public static void reset(com.solroto.weiguan.activity.WelcomeActivity target) {
    target.mImgWelcome = null;
  }
}
