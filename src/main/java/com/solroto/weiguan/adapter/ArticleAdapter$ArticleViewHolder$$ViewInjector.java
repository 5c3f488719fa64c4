/*
 * Fills the three view fields of ArticleAdapter.ArticleViewHolder from a row view and clears them
 * again. inject finds each view by id in the source and casts it to the field's type, and reset
 * sets the same three fields back to null.
 */
package com.solroto.weiguan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;

public class ArticleAdapter$ArticleViewHolder$$ViewInjector {
  /**
   * Each lookup is required, so if the source lacks one of these ids, ButterKnife throws with the
   * quoted field name in its message.
   */
  public static void inject(ButterKnife.Finder finder, final ArticleAdapter.ArticleViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lin_articleitem_rootview, "field 'mLinArticleitemRootview'");
    target.mLinArticleitemRootview = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_articleitem_content, "field 'mTextArticleitemContent'");
    target.mTextArticleitemContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_articleitem_pic, "field 'mImgArticleitemPic'");
    target.mImgArticleitemPic = (ImageView) view;
  }

  public static void reset(ArticleAdapter.ArticleViewHolder target) {
    target.mLinArticleitemRootview = null;
    target.mTextArticleitemContent = null;
    target.mImgArticleitemPic = null;
  }
}
