/*
 * Connects EditMenuFragment to its inflated layout: inject looks up the two grids, the delete
 * image and the tip text by id, casts each to its field type, and sends clicks on the image and
 * the tip text to the fragment's single onClick, which tells them apart by view id. reset sets the
 * same four fields back to null so the fragment stops holding those views.
 */
package com.solroto.weiguan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;
import com.solroto.weiguan.widget.DragGrid;

import net.solroto.applibrary.wight.NoScrollGridView;

public class EditMenuFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EditMenuFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.userGridView, "field 'mUserGridView'");
    target.mUserGridView = (DragGrid) view;
    view = finder.findRequiredView(source, R.id.otherGridView, "field 'mOtherGridView'");
    target.mOtherGridView = (NoScrollGridView) view;
    view = finder.findRequiredView(source, R.id.img_del, "field 'mImgDel' and method 'onClick'");
    target.mImgDel = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.my_category_tip_text, "field 'mMyCategoryTipText' and method 'onClick'");
    target.mMyCategoryTipText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked) {
          target.onClick(clicked);
        }
      });
  }

  public static void reset(EditMenuFragment target) {
    target.mUserGridView = null;
    target.mOtherGridView = null;
    target.mImgDel = null;
    target.mMyCategoryTipText = null;
  }
}
