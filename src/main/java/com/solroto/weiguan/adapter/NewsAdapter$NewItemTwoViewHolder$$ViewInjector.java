/*
 * Looks up the ten views of a NewItemTwoViewHolder row by id, assigns them to its fields, and lets
 * reset clear them. Each lookup goes through the ButterKnife finder on the source view and is
 * followed by a cast to the field's declared class. ButterKnife.inject in the holder's constructor
 * runs this before the adapter receives the holder.
 */
package com.solroto.weiguan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;

public class NewsAdapter$NewItemTwoViewHolder$$ViewInjector {
  /**
   * A missing id fails with an error quoting the field description, and a view of another class
   * fails the cast. img_new_list_item_pic_two is stored in mImgNewListItemCommentTwo, the field
   * the adapter uses for the rounded thumbnail.
   */
  public static void inject(ButterKnife.Finder finder, final NewsAdapter.NewItemTwoViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lin_new_list_item_content_two, "field 'mLinNewListItemContentTwo'");
    target.mLinNewListItemContentTwo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.img_new_list_item_del_two, "field 'mImgNewListItemDelTwo'");
    target.mImgNewListItemDelTwo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rel_new_list_item_rootview_two, "field 'rel_new_list_item_rootview_two'");
    target.rel_new_list_item_rootview_two = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_new_list_item_title_two, "field 'mTextNewListItemTitleTwo'");
    target.mTextNewListItemTitleTwo = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_new_list_item_author_two, "field 'mTextNewListItemAuthorTwo'");
    target.mTextNewListItemAuthorTwo = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_new_list_item_commentcount_two, "field 'mTextNewListItemCommentcountTwo'");
    target.mTextNewListItemCommentcountTwo = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_new_list_item_time_two, "field 'mTextNewListItemTimeTwo'");
    target.mTextNewListItemTimeTwo = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_new_list_item_comment_two, "field 'mTextNewListItemCommentTwo'");
    target.mTextNewListItemCommentTwo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_new_list_item_pic_two, "field 'mImgNewListItemCommentTwo'");
    target.mImgNewListItemCommentTwo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.text_new_list_item_type_two, "field 'mTextNewListItemTypeTwo'");
    target.mTextNewListItemTypeTwo = (TextView) view;
  }

  /**
   * Nulls the ten fields set by inject so the holder no longer references the row's views.
   */
  public static void reset(NewsAdapter.NewItemTwoViewHolder target) {
    target.mLinNewListItemContentTwo = null;
    target.mImgNewListItemDelTwo = null;
    target.rel_new_list_item_rootview_two = null;
    target.mTextNewListItemTitleTwo = null;
    target.mTextNewListItemAuthorTwo = null;
    target.mTextNewListItemCommentcountTwo = null;
    target.mTextNewListItemTimeTwo = null;
    target.mTextNewListItemCommentTwo = null;
    target.mImgNewListItemCommentTwo = null;
    target.mTextNewListItemTypeTwo = null;
  }
}
