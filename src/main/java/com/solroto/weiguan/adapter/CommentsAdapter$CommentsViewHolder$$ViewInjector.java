/*
 * Fills the eleven view fields of CommentsAdapter.CommentsViewHolder from a comment row and clears
 * them again. inject looks each view up by id in the source and casts it to the field's type, and
 * reset sets the same eleven fields back to null.
 */
package com.solroto.weiguan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;

public class CommentsAdapter$CommentsViewHolder$$ViewInjector {
  /**
   * Every lookup is required: a row without one of these ids makes ButterKnife throw with the
   * quoted field name in its message, and a view of another type fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final CommentsAdapter.CommentsViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_comment_list_item_userpic, "field 'mImgCommentListItemUserpic'");
    target.mImgCommentListItemUserpic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.text_comment_list_item_username, "field 'mTextCommentListItemUsername'");
    target.mTextCommentListItemUsername = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_comment_list_item_time, "field 'mTextCommentListItemTime'");
    target.mTextCommentListItemTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_comment_list_item_commentcount, "field 'mTextCommentListItemCommentcount'");
    target.mTextCommentListItemCommentcount = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_comment_list_item_commentcount, "field 'mImgCommentListItemCommentcount'");
    target.mImgCommentListItemCommentcount = (ImageView) view;
    view = finder.findRequiredView(source, R.id.text_comment_list_item_praisecount, "field 'mTextCommentListItemPraisecount'");
    target.mTextCommentListItemPraisecount = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_comment_list_item_praisecount, "field 'mImgCommentListItemPraisecount'");
    target.mImgCommentListItemPraisecount = (ImageView) view;
    view = finder.findRequiredView(source, R.id.text_comment_list_item_content, "field 'mTextCommentListItemContent'");
    target.mTextCommentListItemContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.lin_comment_list_item_commentcount, "field 'mLinCommentListItemCommentcount'");
    target.mLinCommentListItemCommentcount = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lin_comment_list_item_praisecount, "field 'mLinCommentListItemPraisecount'");
    target.mLinCommentListItemPraisecount = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lin_comment_list_item_rootview, "field 'mLinCommentListItemRootview'");
    target.mLinCommentListItemRootview = (LinearLayout) view;
  }

  /**
   * After this runs, every view field of the holder reads null until inject is called again.
   */
  public static void reset(CommentsAdapter.CommentsViewHolder target) {
    target.mImgCommentListItemUserpic = null;
    target.mTextCommentListItemUsername = null;
    target.mTextCommentListItemTime = null;
    target.mTextCommentListItemCommentcount = null;
    target.mImgCommentListItemCommentcount = null;
    target.mTextCommentListItemPraisecount = null;
    target.mImgCommentListItemPraisecount = null;
    target.mTextCommentListItemContent = null;
    target.mLinCommentListItemCommentcount = null;
    target.mLinCommentListItemPraisecount = null;
    target.mLinCommentListItemRootview = null;
  }
}
