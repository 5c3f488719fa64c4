/*
 * Connects a NewItemFiveViewHolder to the twelve views of its inflated row, and later releases
 * them. inject looks up each id in the source through the ButterKnife finder, casts the view and
 * stores it in the matching holder field. reset sets those same twelve fields back to null. The
 * holder's constructor reaches inject through ButterKnife.inject, so every field is set before the
 * adapter binds any data.
 */
package com.solroto.weiguan.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;

public class NewsAdapter$NewItemFiveViewHolder$$ViewInjector {
  /**
   * Every lookup is required: a missing id makes the finder fail with a message that carries the
   * quoted field description, and a cast throws ClassCastException if the layout uses another view
   * class. The badge, cradle, count, time and comment-icon views are found by their _four ids, so
   * the five layout must declare views with those ids.
   */
  public static void inject(ButterKnife.Finder finder, final NewsAdapter.NewItemFiveViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_new_list_item_del_five, "field 'mImgNewListItemDelFive'");
    target.mImgNewListItemDelFive = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_new_list_item_pic_five, "field 'mImgNewListItemPicFive'");
    target.mImgNewListItemPicFive = (ImageView) view;
    view = finder.findRequiredView(source, R.id.text_piccount_five, "field 'mTextPiccountFive'");
    target.mTextPiccountFive = (TextView) view;
    view = finder.findRequiredView(source, R.id.fra_new_list_item_pic_five, "field 'mFraNewListItemPicFive'");
    target.mFraNewListItemPicFive = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.text_new_list_item_title_five, "field 'mTextNewListItemTitleFive'");
    target.mTextNewListItemTitleFive = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_new_list_item_type_four, "field 'mTextNewListItemTypeFour'");
    target.mTextNewListItemTypeFour = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_new_list_item_author_four, "field 'mTextNewListItemAuthorFour'");
    target.mTextNewListItemAuthorFour = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_new_list_item_commentcount_four, "field 'mTextNewListItemCommentcountFour'");
    target.mTextNewListItemCommentcountFour = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_new_list_item_time_four, "field 'mTextNewListItemTimeFour'");
    target.mTextNewListItemTimeFour = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_new_list_item_comment_four, "field 'mTextNewListItemCommentFour'");
    target.mTextNewListItemCommentFour = (ImageView) view;
    view = finder.findRequiredView(source, R.id.lin_new_list_item_content_five, "field 'mLinNewListItemContentFive'");
    target.mLinNewListItemContentFive = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rel_new_list_item_rootview_five, "field 'mRelNewListItemRootviewFive'");
    target.mRelNewListItemRootviewFive = (LinearLayout) view;
  }

  /**
   * Drops every view reference that inject stored, so a later bind on this holder would hit null
   * fields until inject runs again.
   */
  public static void reset(NewsAdapter.NewItemFiveViewHolder target) {
    target.mImgNewListItemDelFive = null;
    target.mImgNewListItemPicFive = null;
    target.mTextPiccountFive = null;
    target.mFraNewListItemPicFive = null;
    target.mTextNewListItemTitleFive = null;
    target.mTextNewListItemTypeFour = null;
    target.mTextNewListItemAuthorFour = null;
    target.mTextNewListItemCommentcountFour = null;
    target.mTextNewListItemTimeFour = null;
    target.mTextNewListItemCommentFour = null;
    target.mLinNewListItemContentFive = null;
    target.mRelNewListItemRootviewFive = null;
  }
}
