/*
 * Wires the eleven views of NewItemThreeViewHolder, the video row, and unwires them. inject
 * resolves each id from the source through the ButterKnife finder, casts it and assigns the holder
 * field, and reset returns each field to null. The adapter later loads the thumbnail into the
 * ImageView set here and attaches its click handlers to the root and delete views.
 */
package com.solroto.weiguan.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;

public class NewsAdapter$NewItemThreeViewHolder$$ViewInjector {
  /**
   * Every lookup is required, and a missing id fails with the quoted field description.
   * new_list_item_videoplayer_three is cast to ImageView and its frame to FrameLayout, so the
   * layout must use those classes there; the content and root containers must be LinearLayouts.
   */
  public static void inject(ButterKnife.Finder finder, final NewsAdapter.NewItemThreeViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_new_list_item_del_three, "field 'mImgNewListItemDelThree'");
    target.mImgNewListItemDelThree = (ImageView) view;
    view = finder.findRequiredView(source, R.id.text_new_list_item_title_three, "field 'mTextNewListItemTitleThree'");
    target.mTextNewListItemTitleThree = (TextView) view;
    view = finder.findRequiredView(source, R.id.new_list_item_videoplayer_three, "field 'mNewListItemVideoplayerThree'");
    target.mNewListItemVideoplayerThree = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fra_new_list_item_videoplayer_three, "field 'mFraNewListItemVideoplayerThree'");
    target.mFraNewListItemVideoplayerThree = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.text_new_list_item_type_three, "field 'mTextNewListItemTypeThree'");
    target.mTextNewListItemTypeThree = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_new_list_item_author_three, "field 'mTextNewListItemAuthorThree'");
    target.mTextNewListItemAuthorThree = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_new_list_item_commentcount_three, "field 'mTextNewListItemCommentcountThree'");
    target.mTextNewListItemCommentcountThree = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_new_list_item_time_three, "field 'mTextNewListItemTimeThree'");
    target.mTextNewListItemTimeThree = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_new_list_item_comment_three, "field 'mTextNewListItemCommentThree'");
    target.mTextNewListItemCommentThree = (ImageView) view;
    view = finder.findRequiredView(source, R.id.lin_new_list_item_content_three, "field 'mLinNewListItemContentThree'");
    target.mLinNewListItemContentThree = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rel_new_list_item_rootview_three, "field 'mRelNewListItemRootviewThree'");
    target.mRelNewListItemRootviewThree = (LinearLayout) view;
  }

  /**
   * Sets all eleven injected fields to null; any bind on this holder afterwards would throw
   * NullPointerException until inject runs again.
   */
  public static void reset(NewsAdapter.NewItemThreeViewHolder target) {
    target.mImgNewListItemDelThree = null;
    target.mTextNewListItemTitleThree = null;
    target.mNewListItemVideoplayerThree = null;
    target.mFraNewListItemVideoplayerThree = null;
    target.mTextNewListItemTypeThree = null;
    target.mTextNewListItemAuthorThree = null;
    target.mTextNewListItemCommentcountThree = null;
    target.mTextNewListItemTimeThree = null;
    target.mTextNewListItemCommentThree = null;
    target.mLinNewListItemContentThree = null;
    target.mRelNewListItemRootviewThree = null;
  }
}
