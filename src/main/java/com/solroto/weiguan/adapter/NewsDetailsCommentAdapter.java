/*
 * Fills an AdapterView with comment rows showing avatar, nickname, time, reply count, praise count
 * and content. Each match of an expression pattern in the content is rendered through
 * ExpressionUtil as a SpannableString. The type given at construction decides whether the praise
 * and reply-count areas are shown. Taps on the praise area and on the rest of the row go to
 * optional listeners, along with the row's CommentBean. The list passed in is kept and changed in
 * place by clear, append and appendAll.
 */
package com.solroto.weiguan.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solroto.weiguan.R;
import com.solroto.weiguan.bean.CommentBean;
import com.solroto.weiguan.utils.ExpressionUtil;

import java.util.List;

import net.solroto.applibrary.utils.ImageUtil;
import net.solroto.applibrary.utils.LogC;
import net.solroto.applibrary.wight.CircleImageView;

import org.haitao.common.utils.StringUtils;

public class NewsDetailsCommentAdapter extends BaseAdapter {

    private Context context;
    private List<CommentBean> commentBeans;
    /**
     * 1 shows the praise and reply-count areas and 2 hides them. Any other value leaves their
     * visibility as the recycled row last had it.
     */
    private int type = 1;
    private OnPraiseListener onPraiseListener;
    private OnJumpListener onJumpListener;

    /**
     * Receives the comment whose praise area was tapped; getView calls it only when one is set.
     */
    public interface OnPraiseListener {
        void onPraise(CommentBean commentBean);
    }

    /**
     * Receives the comment whose row was tapped; getView calls it only when one is set.
     */
    public interface OnJumpListener{
        void OnJump(CommentBean commentBean);
    }

    public void setOnJumpListener(OnJumpListener onJumpListener){
        this.onJumpListener = onJumpListener;
    }

    public void setOnPraiseListener(OnPraiseListener onPraiseListener) {
        this.onPraiseListener = onPraiseListener;
    }

    /**
     * Expects a non-null list, because getCount calls size on it. The list is kept by reference,
     * so clear, append and appendAll also change the caller's list.
     */
    public NewsDetailsCommentAdapter(Context context, List<CommentBean> commentBeans, int type) {
        this.commentBeans = commentBeans;
        this.context = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        return commentBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return commentBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its views are found once, then cached as the row's tag. A
        // recycled row reuses that tag, so every value and listener below is set again on each
        // call to replace the previous comment's data.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.comments_second_list_item, null);
            viewHolder.img_comment_list_item_userpic = (CircleImageView) convertView.findViewById(R.id.img_comment_list_item_userpic);
            viewHolder.text_comment_list_item_username = (TextView) convertView.findViewById(R.id.text_comment_list_item_username);
            viewHolder.text_comment_list_item_time = (TextView) convertView.findViewById(R.id.text_comment_list_item_time);
            viewHolder.text_comment_list_item_commentcount = (TextView) convertView.findViewById(R.id.text_comment_list_item_commentcount);
            viewHolder.text_comment_list_item_praisecount = (TextView) convertView.findViewById(R.id.text_comment_list_item_praisecount);
            viewHolder.lin_comment_list_item_commentcount = (LinearLayout) convertView.findViewById(R.id.lin_comment_list_item_commentcount);
            viewHolder.lin_comment_list_item_praisecount = (LinearLayout) convertView.findViewById(R.id.lin_comment_list_item_praisecount);
            viewHolder.text_comment_list_item_content = (TextView) convertView.findViewById(R.id.text_comment_list_item_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final CommentBean commentBean = commentBeans.get(position);

        // When a user object is present, the avatar loads from its head image URL and a blank
        // nickname falls back to the default name. When there is none, an empty URL is passed and
        // the default name is shown.
        if (commentBean.getUserpo() != null && !"null".equals(commentBean.getUserpo())) {
            ImageUtil.LoadHeadPicture(commentBean.getUserpo().getHeadImgUrl(), viewHolder.img_comment_list_item_userpic);
            if (StringUtils.isEmpty(commentBean.getUserpo().getNickName()))
                viewHolder.text_comment_list_item_username.setText("微观网友");
            else
                viewHolder.text_comment_list_item_username.setText(commentBean.getUserpo().getNickName());
        } else {
            ImageUtil.LoadHeadPicture("", viewHolder.img_comment_list_item_userpic);
            viewHolder.text_comment_list_item_username.setText("微观网友");
        }
        // Shows the time followed by a fixed reply label.
        viewHolder.text_comment_list_item_time.setText(commentBean.getTimecr() + "·回复");
        viewHolder.text_comment_list_item_commentcount.setText(commentBean.getMessageNum());
        // Joining with an empty string turns the count into text; setText with a bare int would
        // instead look up a string resource.
        viewHolder.text_comment_list_item_praisecount.setText("" + commentBean.getNumber());
        String content = commentBean.getContent();
        // Matches f000 to f099 and f100 to f107. For example, "f042" and "f105" match but "f108"
        // does not. ExpressionUtil receives this pattern to find those codes in the content.
        String zhengze = "f0[0-9]{2}|f10[0-7]";
        SpannableString spannableString;
        // On failure the exception is printed, and the content is shown as plain text.
        try {
            spannableString = ExpressionUtil.getExpressionString(context, content, zhengze);
            viewHolder.text_comment_list_item_content.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.text_comment_list_item_content.setText(content);
        }

        switch (type) {
            case 1:
                viewHolder.lin_comment_list_item_praisecount.setVisibility(View.VISIBLE);
                viewHolder.lin_comment_list_item_commentcount.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewHolder.lin_comment_list_item_praisecount.setVisibility(View.GONE);
                viewHolder.lin_comment_list_item_commentcount.setVisibility(View.GONE);
                break;
        }

        // Listeners are replaced on every bind so that a recycled row reports the comment it shows
        // now. They capture the final commentBean local for this reason.
        viewHolder.lin_comment_list_item_praisecount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogC.i("888888", "click detailcomment praise...............");
                if (onPraiseListener != null) {
                    onPraiseListener.onPraise(commentBean);
                }
            }
        });

        // A tap on the rest of the row goes to the jump listener. With no listener set, the tap
        // has no effect.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onJumpListener != null){
                    onJumpListener.OnJump(commentBean);
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the row's views found by id, so a recycled row skips the findViewById lookups.
     */
    private class ViewHolder {

        private CircleImageView img_comment_list_item_userpic;
        private TextView text_comment_list_item_username;
        private TextView text_comment_list_item_time;
        private TextView text_comment_list_item_commentcount;
        private TextView text_comment_list_item_praisecount;
        private TextView text_comment_list_item_content;

        private LinearLayout lin_comment_list_item_commentcount;
        private LinearLayout lin_comment_list_item_praisecount;
    }

    /**
     * Empties the list without calling notifyDataSetChanged, unlike append and appendAll.
     */
    public void clear() {
        if (commentBeans != null)
            commentBeans.clear();
    }

    /**
     * Adds to the end of the list held here. If that list is null nothing is added, but the view
     * is still notified.
     */
    public void append(List<CommentBean> commentBeans) {
        if (this.commentBeans != null)
            this.commentBeans.addAll(commentBeans);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents in place instead of swapping the list, so the list given to the
     * constructor stays the one being shown.
     */
    public void appendAll(List<CommentBean> commentBeans) {
        if (this.commentBeans != null) {
            this.commentBeans.clear();
            this.commentBeans.addAll(commentBeans);
        }
        notifyDataSetChanged();
    }
}
