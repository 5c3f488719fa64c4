/*
 * Binds the nine views of the text-only NewItemOneViewHolder row to its fields, and unbinds them.
 * inject resolves each id from the source through the ButterKnife finder and casts it into place.
 * reset sets every field back to null.
 */
package com.solroto.weiguan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;

public class NewsAdapter$NewItemOneViewHolder$$ViewInjector {
  /**
   * All nine ids are required in new_list_item_one, and a missing one fails with an error quoting
   * the field description. The comment icon must be an ImageView and the content and root
   * containers must be LinearLayouts, or the casts throw ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final NewsAdapter.NewItemOneViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lin_new_list_item_content_one, "field 'mLinNewListItemContentOne'");
    target.mLinNewListItemContentOne = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.img_new_list_item_del_one, "field 'mImgNewListItemDelOne'");
    target.mImgNewListItemDelOne = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rel_new_list_item_rootview_one, "field 'rel_new_list_item_rootview_one'");
    target.rel_new_list_item_rootview_one = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_new_list_item_title_one, "field 'mTextNewListItemTitleOne'");
    target.mTextNewListItemTitleOne = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_new_list_item_author_one, "field 'mTextNewListItemAuthorOne'");
    target.mTextNewListItemAuthorOne = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_new_list_item_commentcount_one, "field 'mTextNewListItemCommentcountOne'");
    target.mTextNewListItemCommentcountOne = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_new_list_item_time_one, "field 'mTextNewListItemTimeOne'");
    target.mTextNewListItemTimeOne = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_new_list_item_comment_one, "field 'mTextNewListItemCommentOne'");
    target.mTextNewListItemCommentOne = (ImageView) view;
    view = finder.findRequiredView(source, R.id.text_new_list_item_type_one, "field 'mTextNewListItemTypeOne'");
    target.mTextNewListItemTypeOne = (TextView) view;
  }

  /**
   * Clears the same nine fields, so the holder no longer holds the row's views and cannot be bound
   * until inject runs again.
   */
  public static void reset(NewsAdapter.NewItemOneViewHolder target) {
    target.mLinNewListItemContentOne = null;
    target.mImgNewListItemDelOne = null;
    target.rel_new_list_item_rootview_one = null;
    target.mTextNewListItemTitleOne = null;
    target.mTextNewListItemAuthorOne = null;
    target.mTextNewListItemCommentcountOne = null;
    target.mTextNewListItemTimeOne = null;
    target.mTextNewListItemCommentOne = null;
    target.mTextNewListItemTypeOne = null;
  }
}
