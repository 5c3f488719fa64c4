/*
 * Shows comments in a RecyclerView list. onBindViewHolder fills each comments_list_item row from
 * its CommentBean: user picture and nickname (or a fallback), time, message count, praise count
 * and content, with the content passed through ExpressionUtil. Taps on the row root go to the
 * OnJumpListener, and taps on the praise area go to the OnPraiseListener, each with the row's
 * CommentBean. Either listener may be left unset, in which case the tap only logs.
 */
package com.solroto.weiguan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solroto.weiguan.R;
import com.solroto.weiguan.bean.CommentBean;
import com.solroto.weiguan.utils.ExpressionUtil;

import java.util.List;

import net.solroto.applibrary.utils.ImageUtil;
import net.solroto.applibrary.utils.LogC;

public class CommentsAdapter extends MyBaseAdapter<CommentBean> {
    private boolean isMouseMoveForItemRootview = false;
    private boolean isMouseMoveForPraisecount = false;
    /**
     * These private fields share their names with the inherited context and data that the other
     * adapters use. Every method in this class reads these copies, which the constructor fills.
     */
    private Context context;
    private List<CommentBean> data;



    /**
     * Both listeners start null and are set through the setters below. A tap is forwarded only if
     * the matching listener is set at the moment of the tap.
     */
    private CommentsAdapter.OnJumpListener onJumpListener;
    private CommentsAdapter.OnPraiseListener onPraiseListener;

    public CommentsAdapter(Context context, List<CommentBean> data) {
        super(context, data);
        this.context = context;
        this.data = data;
    }

    public void setOnJumpListener(CommentsAdapter.OnJumpListener onJumpListener) {
        this.onJumpListener = onJumpListener;
    }

    public void setOnPraiseListener(CommentsAdapter.OnPraiseListener onPraiseListener) {
        this.onPraiseListener = onPraiseListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.comments_list_item, null);
        RecyclerView.ViewHolder viewHolder = new CommentsAdapter.CommentsViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CommentsAdapter.CommentsViewHolder commentsViewHolder = (CommentsAdapter.CommentsViewHolder) holder;
        final CommentBean commentBean = data.get(position);
        // When a user object is attached, its head image url and nickname are shown. Otherwise an
        // empty url goes to LoadHeadPicture and the name shows a fixed default nickname.
        if(commentBean.getUserpo()!=null&&!"null".equals(commentBean.getUserpo())) {
            ImageUtil.LoadHeadPicture(commentBean.getUserpo().getHeadImgUrl(), commentsViewHolder.mImgCommentListItemUserpic);
            commentsViewHolder.mTextCommentListItemUsername.setText(commentBean.getUserpo().getNickName());
        }else{
            ImageUtil.LoadHeadPicture("", commentsViewHolder.mImgCommentListItemUserpic);
            commentsViewHolder.mTextCommentListItemUsername.setText("微观网友");
        }
        commentsViewHolder.mTextCommentListItemTime.setText(commentBean.getTimecr());
        commentsViewHolder.mTextCommentListItemCommentcount.setText(commentBean.getMessageNum());
        // Appending "" turns the count into a String, so setText shows the number itself rather
        // than treating an int as a string resource id.
        commentsViewHolder.mTextCommentListItemPraisecount.setText(commentBean.getNumber() + "");
        SpannableString spannableString = null;
        String content = commentBean.getContent();
        // The pattern matches f000 to f099 and f100 to f107. For example, "f042" matches the first
        // branch, "f105" the second, and "f108" neither. It is handed to ExpressionUtil together
        // with the content.
        String zhengze = "f0[0-9]{2}|f10[0-7]";
        // On failure the exception is printed, and the content is shown as plain text.
        try {
            spannableString = ExpressionUtil.getExpressionString(context, content, zhengze);
            commentsViewHolder.mTextCommentListItemContent.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
            commentsViewHolder.mTextCommentListItemContent.setText(content);
        }

        // Both count areas are set visible on every bind, so a reused holder shows them whatever
        // state it was left in.
        commentsViewHolder.mLinCommentListItemCommentcount.setVisibility(View.VISIBLE);
        commentsViewHolder.mLinCommentListItemPraisecount.setVisibility(View.VISIBLE);
        // Each bind replaces the root's click listener, so a reused holder reports the CommentBean
        // captured for the row it currently shows.
        commentsViewHolder.mLinCommentListItemRootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogC.i("888888","click11...............");
                if(onJumpListener!=null)
                    onJumpListener.OnJump(commentBean);
            }
        });
        // The praise layout follows the same pattern but hands the bean to onPraise instead of
        // OnJump.
        commentsViewHolder.mLinCommentListItemPraisecount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogC.i("888888","click...............");
                if(onPraiseListener!=null)
                    onPraiseListener.onPraise(commentBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class CommentsViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.lin_comment_list_item_rootview)
        LinearLayout mLinCommentListItemRootview;
        @InjectView(R.id.img_comment_list_item_userpic)
        ImageView mImgCommentListItemUserpic;
        @InjectView(R.id.text_comment_list_item_username)
        TextView mTextCommentListItemUsername;
        @InjectView(R.id.text_comment_list_item_time)
        TextView mTextCommentListItemTime;
        @InjectView(R.id.img_comment_list_item_commentcount)
        ImageView mImgCommentListItemCommentcount;
        @InjectView(R.id.text_comment_list_item_commentcount)
        TextView mTextCommentListItemCommentcount;
        @InjectView(R.id.img_comment_list_item_praisecount)
        ImageView mImgCommentListItemPraisecount;
        @InjectView(R.id.text_comment_list_item_praisecount)
        TextView mTextCommentListItemPraisecount;
        @InjectView(R.id.text_comment_list_item_content)
        TextView mTextCommentListItemContent;
        @InjectView(R.id.lin_comment_list_item_commentcount)
        LinearLayout mLinCommentListItemCommentcount;
        @InjectView(R.id.lin_comment_list_item_praisecount)
        LinearLayout mLinCommentListItemPraisecount;

        public CommentsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

    }

    /**
     * Receives the CommentBean of the row whose root layout was tapped.
     */
    public interface OnJumpListener {
        void OnJump(CommentBean commentBean);
    }
    /**
     * Receives the CommentBean of the row whose praise layout was tapped.
     */
    public interface OnPraiseListener {
        void onPraise(CommentBean commentBean);
    }
}
