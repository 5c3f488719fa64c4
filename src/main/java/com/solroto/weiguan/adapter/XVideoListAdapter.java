/*
 * A ListView adapter whose rows all play the same fixed sample video. getCount uses the size of
 * the NewsBean list, but getView fills each row with one hardcoded video address, title and
 * thumbnail rather than any item's fields. The share icon calls WeiGuanUtil.share with this
 * adapter as the UMShareListener, so the share outcome returns to onResult, onError or onCancel,
 * each of which shows a toast. clear, append and appendAll change the list in place, and only
 * append and appendAll redraw the list.
 */
package com.solroto.weiguan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayerStandard;

import com.solroto.weiguan.R;
import com.solroto.weiguan.activity.MainActivity;
import com.solroto.weiguan.bean.NewsBean;
import com.solroto.weiguan.utils.WeiGuanUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.utils.Log;

import java.util.List;

import net.solroto.applibrary.wight.CircleImageView;

//用来模拟视频版
public class XVideoListAdapter extends BaseAdapter implements UMShareListener {


    /**
     * Keeps the caller's list itself, so the mutators below change that same list.
     */
    private List<NewsBean> data;
    private Context context;


    public XVideoListAdapter(Context context, List<NewsBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id stops matching an item once the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its views are looked up only when there is no view to reuse. The
        // holder is stored as the view's tag, so a reused row gets its views from getTag instead
        // of from findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_videolist_item, null);
            holder.relVideolistItemRootview = (RelativeLayout) convertView.findViewById(R.id.rel_videolist_item_rootview);
            holder.mVideoplayer = (JZVideoPlayerStandard) convertView.findViewById(R.id.videoplayer);
            holder.mVideolistItemUserimage = (CircleImageView) convertView.findViewById(R.id.videolist_item_userimage);
            holder.mVideolistItemUsername = (TextView) convertView.findViewById(R.id.videolist_item_username);
            holder.mVideolistItemForwarding = (ImageView) convertView.findViewById(R.id.videolist_item_forwarding);
            holder.mVideolistItemSpeakCount = (TextView) convertView.findViewById(R.id.videolist_item_speak_count);
            holder.mVideolistItemLin = (FrameLayout) convertView.findViewById(R.id.videolist_item_lin);
            holder.mVideolistItemTextCount = (TextView) convertView.findViewById(R.id.videolist_item_text_count);
            convertView.setTag(holder);

        }else
            holder= (ViewHolder) convertView.getTag();

        // Runs on every bind, reused rows included, so the fullscreen button stays hidden for
        // every row.
        holder.mVideoplayer.fullscreenButton.setVisibility(View.GONE);
        holder.mVideoplayer.setUp("http://2449.vod.myqcloud.com/2449_bfbbfa3cea8f11e5aac3db03cda99974.f20.mp4", 0, "嫂子想我没");

        ImageLoader.getInstance().displayImage("http://p.qpic.cn/videoyun/0/2449_bfbbfa3cea8f11e5aac3db03cda99974_1/640", holder.mVideoplayer.thumbImageView);

        UMVideo umVideo=new UMVideo("http://2449.vod.myqcloud.com/2449_bfbbfa3cea8f11e5aac3db03cda99974.f20.mp4");
        holder.mVideolistItemForwarding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs the adapter's context to be a MainActivity; any other context
                // throws ClassCastException when the icon is tapped.
                WeiGuanUtil.share((MainActivity)context,"","","",XVideoListAdapter.this,null);
            }
        });
        return convertView;
    }

    private class ViewHolder {

        /**
         * Only the player and the share icon are used after they are looked up; the other fields
         * are filled but never read.
         */
        private RelativeLayout relVideolistItemRootview;
        private JZVideoPlayerStandard mVideoplayer;
        private CircleImageView mVideolistItemUserimage;
        private TextView mVideolistItemUsername;
        private ImageView mVideolistItemForwarding;
        private TextView mVideolistItemSpeakCount;
        private FrameLayout mVideolistItemLin;
        private TextView mVideolistItemTextCount;

    }
    /**
     * Does not call notifyDataSetChanged, so the list is not redrawn until a later append,
     * appendAll or notify.
     */
    public void clear() {
        if (this.data != null) this.data.clear();
    }
    public void append(List<NewsBean> beans) {
        // A null argument makes addAll throw. When data is null, nothing is added, but the list
        // still redraws.
        if (this.data != null) this.data.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents rather than the list object. Passing the adapter's own list empties
     * it, because clear runs before addAll.
     */
    public void appendAll(List<NewsBean> newsBeanList) {
        if (this.data != null) {
            this.data.clear();
            this.data.addAll(newsBeanList);
        }
        notifyDataSetChanged();
    }
    /**
     * 分享成功的回调
     *
     * @param platform 平台类型
     */
    @Override
    public void onResult(SHARE_MEDIA platform) {
        Log.d("plat", "platform" + platform);
        // The platform is matched by its enum name: WEIXIN_FAVORITE gets the favorite-saved
        // message, and every other platform gets the share-succeeded message.
        if (platform.name().equals("WEIXIN_FAVORITE")) {
            Toast.makeText(this.context, platform + " 收藏成功啦",
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.context, platform + " 分享成功啦",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 分享失败的回调
     *
     * @param platform 平台类型
     * @param t        错误原因
     */
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // The Throwable is not shown or logged; only the platform name appears in the toast.
        Toast.makeText(this.context, platform + " 分享失败啦",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * 分享取消的回调
     *
     * @param platform 平台类型
     */
    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(this.context, platform + " 分享取消了",
                Toast.LENGTH_SHORT).show();
    }
}
