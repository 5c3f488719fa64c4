/*
 * A RecyclerView adapter that shows one row per NewsBean from the list passed to the constructor.
 * onCreateViewHolder inflates the row layout, and the ViewHolder constructor lets ButterKnife fill
 * the holder's view fields. onBindViewHolder then writes the item's name and counts into those
 * views, loads its picture, and sets click handlers. The share icon reports the item to the
 * listener given to setOnShareClickListener. The frame and the image both open
 * VideoDetailsActivity for the item.
 */
package com.solroto.weiguan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solroto.weiguan.R;
import com.solroto.weiguan.activity.VideoDetailsActivity;
import com.solroto.weiguan.bean.NewsBean;

import java.util.List;

import net.solroto.applibrary.utils.ImageUtil;
import net.solroto.applibrary.utils.LogC;
import net.solroto.applibrary.wight.CircleImageView;

public class VideoListAdapter extends MyBaseAdapter<NewsBean> {

    /**
     * Stays null until setOnShareClickListener is called; while it is null, taps on the share icon
     * do nothing.
     */
    private ShareClickListener onShareClickListener;

    /**
     * Sets the context and data fields that onCreateViewHolder, onBindViewHolder and getItemCount
     * read; the list is kept as given, not copied.
     */
    public VideoListAdapter(Context context, List<NewsBean> data) {
        super(context, data);
        this.context = context;
        this.data = data;
    }

    //分享的点击回调
    public void setOnShareClickListener(ShareClickListener onShareClickListener) {
        // The click handler reads this field at tap time, so a listener set after rows are bound
        // still receives their taps.
        this.onShareClickListener = onShareClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the row layout's root are not applied to
        // the inflated view.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_videolist_item, null);
        VideoListAdapter.ViewHolder holder = new VideoListAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder is the only place holders are made.
        final ViewHolder videoViewHolder = (VideoListAdapter.ViewHolder) holder;
        final NewsBean newsBean = data.get(position);
        LogC.i("aaaaa", "video+++---+++++++++"+newsBean.getId());
        videoViewHolder.mVideolistItemUsername.setText(newsBean.getCradle());
        // The count is shown as text, for example 12 becomes "12". The value -1 hides the view,
        // and any other value shows it again, which a recycled holder needs if it was hidden for
        // an earlier item.
        videoViewHolder.mVideolistItemSpeakCount.setText(newsBean.getCommentNum() + "");
        if (newsBean.getCommentNum() == -1) {
            videoViewHolder.mVideolistItemSpeakCount.setVisibility(View.GONE);
        } else {
            videoViewHolder.mVideolistItemSpeakCount.setVisibility(View.VISIBLE);
        }
        videoViewHolder.mVideolistItemTextCount.setText(newsBean.getVideoNum() + "");
        // Listeners are set again on every bind because holders are reused; each one captures the
        // NewsBean for this position, so a tap acts on the item now shown.
        videoViewHolder.mVideolistItemForwarding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareClickListener != null) {
                    onShareClickListener.onShareClick(newsBean);
                }
            }
        });

        videoViewHolder.mVideolistItemLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment count is passed as a String extra under "comments_num", for example
                // "12" or "-1".
                Intent intent = new Intent(context, VideoDetailsActivity.class);
                intent.putExtra("newsId", newsBean.getId());
                intent.putExtra("comments_num", newsBean.getCommentNum() + "");
                LogC.i("aaaaa","video++++++-----++++++"+newsBean.getId());
                context.startActivity(intent);
            }
        });
        // Uses the same intent and extras as the frame's click handler, so both tap targets open
        // the same detail screen.
        videoViewHolder.mVideoimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoDetailsActivity.class);
                intent.putExtra("newsId", newsBean.getId());
                intent.putExtra("comments_num", newsBean.getCommentNum() + "");
                LogC.i("aaaaa", "video++++++-----++++++" + newsBean.getId());
                context.startActivity(intent);
            }
        });
        ImageUtil.LoadPicture(newsBean.getUrls(), videoViewHolder.mVideoimage);
    }

    @Override

    public int getItemCount() {
        // Counts rows straight from the shared list, so a null list fails here.
        return data.size();
    }
    /**
     * Fields are package-visible so that the injector class can assign them; each annotation names
     * the row id that ButterKnife binds to that field.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.videoplayer_fragment_videodetails)
        ImageView mVideoimage;
        @InjectView(R.id.videolist_item_userimage)
        CircleImageView mVideolistItemUserimage;
        @InjectView(R.id.videolist_item_username)
        TextView mVideolistItemUsername;
        @InjectView(R.id.videolist_item_forwarding)
        ImageView mVideolistItemForwarding;
        @InjectView(R.id.img_common)
        ImageView mImgCommon;
        @InjectView(R.id.videolist_item_speak_count)
        TextView mVideolistItemSpeakCount;
        @InjectView(R.id.videolist_item_lin)
        FrameLayout mVideolistItemLin;
        @InjectView(R.id.videolist_item_text_count)
        TextView mVideolistItemTextCount;
        @InjectView(R.id.videolist_item_text)
        TextView mVideolistItemText;
        @InjectView(R.id.rel_videolist_userinfo_item)
        RelativeLayout mRelVideolistUserinfoItem;
        @InjectView(R.id.rel_videolist_item_rootview)
        RelativeLayout mRelVideolistItemRootview;

        ViewHolder(View view) {
            super(view);
            // Runs the injector's inject on this holder, so every field is set before the holder
            // is returned for binding.
            ButterKnife.inject(this, view);
        }
    }
    //分享的回调
    public interface ShareClickListener {
        /**
         * Receives the NewsBean of the row whose share icon was tapped.
         */
        public void onShareClick(NewsBean newsBean);
    }
}
