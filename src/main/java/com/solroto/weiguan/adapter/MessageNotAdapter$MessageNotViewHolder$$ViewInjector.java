/*
 * Fills the six view fields of MessageNotAdapter.MessageNotViewHolder from a row view and clears
 * them again. inject looks each view up by id in the source and casts it, and reset sets the same
 * six fields back to null.
 */
package com.solroto.weiguan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;

public class MessageNotAdapter$MessageNotViewHolder$$ViewInjector {
  /**
   * Each lookup is required, so a row missing any of these ids makes ButterKnife throw with the
   * quoted field name in its message; a view of a different type fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final MessageNotAdapter.MessageNotViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_messagenot_item_user, "field 'mImgMessagenotItemUser'");
    target.mImgMessagenotItemUser = (ImageView) view;
    view = finder.findRequiredView(source, R.id.text_messagenot_item_username, "field 'mTextMessagenotItemUsername'");
    target.mTextMessagenotItemUsername = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_messagenot_item_content, "field 'mTextMessagenotItemContent'");
    target.mTextMessagenotItemContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_messagenot_item_heart, "field 'mImgMessagenotItemHeart'");
    target.mImgMessagenotItemHeart = (ImageView) view;
    view = finder.findRequiredView(source, R.id.text_messagenot_item_time, "field 'mTextMessagenotItemTime'");
    target.mTextMessagenotItemTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_messagenot_item_contents, "field 'mTextMessagenotItemContents'");
    target.mTextMessagenotItemContents = (TextView) view;
  }

  public static void reset(MessageNotAdapter.MessageNotViewHolder target) {
    target.mImgMessagenotItemUser = null;
    target.mTextMessagenotItemUsername = null;
    target.mTextMessagenotItemContent = null;
    target.mImgMessagenotItemHeart = null;
    target.mTextMessagenotItemTime = null;
    target.mTextMessagenotItemContents = null;
  }
}
