/*
 * Binds the views of the video details screen into the matching VideoDetailsActivity fields and
 * wires their clicks back to the activity. inject is called from the activity's onCreate with the
 * inflated root as source. It looks up each id through the ButterKnife Finder, casts the view to
 * the field's widget type and stores it. For six of the ids it also adds a listener that forwards
 * the click to target.onClick, where a switch on the view id picks the action. reset reverses only
 * the field assignments.
 */
package com.solroto.weiguan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solroto.weiguan.R;

import net.solroto.applibrary.wight.RefreshLayout;

public class VideoDetailsActivity$$ViewInjector {
    /**
     * findRequiredView fails for an id that is absent from the layout; the quoted description is
     * what its error names. The casts assume the layout declares each id with the field's widget
     * type, otherwise a ClassCastException stops the injection.
     */
    public static void inject(ButterKnife.Finder finder, final com.solroto.weiguan.activity.VideoDetailsActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.videoplayer_fragment_videodetails, "field 'mVideoplayerFragmentVideodetails'");
        target.mVideoplayerFragmentVideodetails = (JZVideoPlayerStandard) view;
        view = finder.findRequiredView(source, R.id.recyclerview_fragment_videodetails, "field 'mRecyclerviewFragmentVideodetails'");
        target.mRecyclerviewFragmentVideodetails = (XRecyclerView) view;
        view = finder.findRequiredView(source, R.id.Re_fragment_videodetails, "field 'mReFragmentVideodetails'");
        target.mReFragmentVideodetails = (RefreshLayout) view;
        // This view gets both a field and a click listener; the anonymous listener only forwards
        // the view, so all click logic lives in the activity's onClick.
        view = finder.findRequiredView(source, R.id.edit_comment_comment, "field 'mEditCommentComment' and method 'onClick'");
        target.mEditCommentComment = (EditText) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.text_comment_speakcount, "field 'mTextCommentSpeakcount'");
        target.mTextCommentSpeakcount = (TextView) view;
        view = finder.findRequiredView(source, R.id.fra_comment_speakcount, "field 'mFraCommentSpeakcount' and method 'onClick'");
        target.mFraCommentSpeakcount = (FrameLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.img_comment_collection, "field 'mImgCommentCollection' and method 'onClick'");
        target.mImgCommentCollection = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.img_comment_share, "field 'mImgCommentShare' and method 'onClick'");
        target.mImgCommentShare = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The two frames have no field, only a listener, so the activity can reach them through
        // onClick alone.
        view = finder.findRequiredView(source, R.id.fra_comment_connection, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.fra_comment_share, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Nulls all eight injected fields; the click listeners set in inject remain on the views.
     */
    public static void reset(com.solroto.weiguan.activity.VideoDetailsActivity target) {
        target.mVideoplayerFragmentVideodetails = null;
        target.mRecyclerviewFragmentVideodetails = null;
        target.mReFragmentVideodetails = null;
        target.mEditCommentComment = null;
        target.mTextCommentSpeakcount = null;
        target.mFraCommentSpeakcount = null;
        target.mImgCommentCollection = null;
        target.mImgCommentShare = null;
    }
}
