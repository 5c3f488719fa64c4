/*
 * Binds the eleven view fields of VideoListAdapter.ViewHolder to the views of one list row and
 * clears them again. ButterKnife.inject, called from the ViewHolder constructor, finds this class
 * by name and calls inject. The method looks up each view by its resource id in the row and casts
 * it to the field's type. reset sets the same fields back to null, so the two methods must list
 * the same fields.
 */
package com.solroto.weiguan.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solroto.weiguan.R;

import net.solroto.applibrary.wight.CircleImageView;

public class VideoListAdapter$ViewHolder$$ViewInjector {
  /**
   * Each findRequiredView call throws if the id is not found in source, and its last argument
   * names the field in that error. A view whose class differs from the cast type fails here with a
   * ClassCastException rather than later at bind time.
   */
  public static void inject(ButterKnife.Finder finder, final com.solroto.weiguan.adapter.VideoListAdapter.ViewHolder target, Object source) {
    View view;
    // The field mVideoimage is filled from the id videoplayer_fragment_videodetails, not from an
    // id named like the field.
    view = finder.findRequiredView(source, R.id.videoplayer_fragment_videodetails, "field 'mVideoimage'");
    target.mVideoimage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.videolist_item_userimage, "field 'mVideolistItemUserimage'");
    target.mVideolistItemUserimage = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.videolist_item_username, "field 'mVideolistItemUsername'");
    target.mVideolistItemUsername = (TextView) view;
    view = finder.findRequiredView(source, R.id.videolist_item_forwarding, "field 'mVideolistItemForwarding'");
    target.mVideolistItemForwarding = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_common, "field 'mImgCommon'");
    target.mImgCommon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.videolist_item_speak_count, "field 'mVideolistItemSpeakCount'");
    target.mVideolistItemSpeakCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.videolist_item_lin, "field 'mVideolistItemLin'");
    target.mVideolistItemLin = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.videolist_item_text_count, "field 'mVideolistItemTextCount'");
    target.mVideolistItemTextCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.videolist_item_text, "field 'mVideolistItemText'");
    target.mVideolistItemText = (TextView) view;
    view = finder.findRequiredView(source, R.id.rel_videolist_userinfo_item, "field 'mRelVideolistUserinfoItem'");
    target.mRelVideolistUserinfoItem = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rel_videolist_item_rootview, "field 'mRelVideolistItemRootview'");
    target.mRelVideolistItemRootview = (RelativeLayout) view;
  }

  /**
   * Drops the holder's references to every view set by inject, so a field added to inject needs a
   * matching line here.
   */
  public static void reset(com.solroto.weiguan.adapter.VideoListAdapter.ViewHolder target) {
    target.mVideoimage = null;
    target.mVideolistItemUserimage = null;
    target.mVideolistItemUsername = null;
    target.mVideolistItemForwarding = null;
    target.mImgCommon = null;
    target.mVideolistItemSpeakCount = null;
    target.mVideolistItemLin = null;
    target.mVideolistItemTextCount = null;
    target.mVideolistItemText = null;
    target.mRelVideolistUserinfoItem = null;
    target.mRelVideolistItemRootview = null;
  }
}
