/*
 * Fills a NewItemFourViewHolder with the twelve views of its row and clears them again. inject
 * resolves each id from the source through the ButterKnife finder, casts it and assigns the holder
 * field, and reset nulls the same fields. The three picture views assigned here are where the
 * adapter loads the first three URLs, so new_list_item_four must contain all three.
 */
package com.solroto.weiguan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;

public class NewsAdapter$NewItemFourViewHolder$$ViewInjector {
  /**
   * Lookups run in the order written, and the first missing id stops the method with an error
   * naming that field, leaving the later fields unset. The root container goes into
   * rel_new_list_item_rootview_four, the view that later takes the row click, and it must be a
   * LinearLayout for the cast to pass.
   */
  public static void inject(ButterKnife.Finder finder, final NewsAdapter.NewItemFourViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lin_new_list_item_content_four, "field 'mLinNewListItemContentFour'");
    target.mLinNewListItemContentFour = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.img_new_list_item_del_four, "field 'mImgNewListItemDelFour'");
    target.mImgNewListItemDelFour = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rel_new_list_item_rootview_four, "field 'rel_new_list_item_rootview_four'");
    target.rel_new_list_item_rootview_four = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_new_list_item_title_four, "field 'mTextNewListItemTitleFour'");
    target.mTextNewListItemTitleFour = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_new_list_item_pic_one_four, "field 'mImgNewListItemPicOneFour'");
    target.mImgNewListItemPicOneFour = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_new_list_item_pic_two_four, "field 'mImgNewListItemPicTwoFour'");
    target.mImgNewListItemPicTwoFour = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_new_list_item_pic_three_four, "field 'mImgNewListItemPicThreeFour'");
    target.mImgNewListItemPicThreeFour = (ImageView) view;
    view = finder.findRequiredView(source, R.id.text_new_list_item_author_four, "field 'mTextNewListItemAuthorFour'");
    target.mTextNewListItemAuthorFour = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_new_list_item_commentcount_four, "field 'mTextNewListItemCommentcountFour'");
    target.mTextNewListItemCommentcountFour = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_new_list_item_time_four, "field 'mTextNewListItemTimeFour'");
    target.mTextNewListItemTimeFour = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_new_list_item_comment_four, "field 'mTextNewListItemCommentFour'");
    target.mTextNewListItemCommentFour = (ImageView) view;
    view = finder.findRequiredView(source, R.id.text_new_list_item_type_four, "field 'mTextNewListItemTypeFour'");
    target.mTextNewListItemTypeFour = (TextView) view;
  }

  /**
   * Nulls each of the twelve fields that inject set, so the holder stops referencing the row's
   * views and must be injected again before any bind.
   */
  public static void reset(NewsAdapter.NewItemFourViewHolder target) {
    target.mLinNewListItemContentFour = null;
    target.mImgNewListItemDelFour = null;
    target.rel_new_list_item_rootview_four = null;
    target.mTextNewListItemTitleFour = null;
    target.mImgNewListItemPicOneFour = null;
    target.mImgNewListItemPicTwoFour = null;
    target.mImgNewListItemPicThreeFour = null;
    target.mTextNewListItemAuthorFour = null;
    target.mTextNewListItemCommentcountFour = null;
    target.mTextNewListItemTimeFour = null;
    target.mTextNewListItemCommentFour = null;
    target.mTextNewListItemTypeFour = null;
  }
}
