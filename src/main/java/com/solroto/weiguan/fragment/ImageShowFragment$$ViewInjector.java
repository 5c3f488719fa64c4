/*
 * Binds ImageShowFragment's pager, page counter and root layout to views found by id in `source`,
 * with no click listeners; `reset` nulls the same three fields.
 */
package com.solroto.weiguan.fragment;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;

public class ImageShowFragment$$ViewInjector {
  /**
   * Each lookup is required, so a layout lacking one of these ids makes the Finder report the
   * named field.
   */
  public static void inject(ButterKnife.Finder finder, com.solroto.weiguan.fragment.ImageShowFragment target, Object source) {
    target.mImagePager = (ViewPager) finder.findRequiredView(source, R.id.image_pager, "field 'mImagePager'");
    target.mPageNumber = (TextView) finder.findRequiredView(source, R.id.page_number, "field 'mPageNumber'");
    target.mFullImageRoot = (RelativeLayout) finder.findRequiredView(source, R.id.full_image_root, "field 'mFullImageRoot'");
  }

  public static void reset(com.solroto.weiguan.fragment.ImageShowFragment target) {
    target.mImagePager = null;
    target.mPageNumber = null;
    target.mFullImageRoot = null;
  }
}
