/*
 * Lists message notifications in a RecyclerView. Each fragment_messagenot_item row gets the bean's
 * head image url (loaded with the userimage drawable), nickname, first message, time and content
 * from a MessageNotBean. The bean's isGoods value then decides which of the heart icon and the two
 * texts are visible. The adapter sets no click listener of its own.
 */
package com.solroto.weiguan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solroto.weiguan.R;
import com.solroto.weiguan.bean.MessageNotBean;

import java.util.List;

import net.solroto.applibrary.utils.ImageUtil;

import org.haitao.common.utils.StringUtils;

public class MessageNotAdapter extends MyBaseAdapter<MessageNotBean> {
    public MessageNotAdapter(Context context, List<MessageNotBean> data) {
        super(context, data);
        // As in the other list adapters, context and data go into the inherited fields that the
        // methods below read, and the list is held by reference.
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent drops the row root's layout_ attributes, which leaves its
        // size to the layout manager's defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_messagenot_item,null);
        RecyclerView.ViewHolder viewHolder = new MessageNotViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MessageNotViewHolder messageNotViewHolder = (MessageNotViewHolder) holder;
        MessageNotBean messageNotBean = data.get(position);
        ImageUtil.loadHeadImgNetCorner(messageNotBean.getHeadImgUrl(), messageNotViewHolder.mImgMessagenotItemUser,R.drawable.userimage);
        messageNotViewHolder.mTextMessagenotItemUsername.setText(messageNotBean.getNickName());
        messageNotViewHolder.mTextMessagenotItemContent.setText(messageNotBean.getFirstMessage());
        messageNotViewHolder.mTextMessagenotItemTime.setText(messageNotBean.getTimecr());
        messageNotViewHolder.mTextMessagenotItemContents.setText(messageNotBean.getContent());
        if(!StringUtils.isEmpty(""+messageNotBean.getIsGoods())) {
            // Every case sets all three visibilities, because a recycled holder keeps those of the
            // row it showed before. For example, a like row (1) hides both texts, and a later
            // message row (0) bound to the same holder shows them again.
            switch (messageNotBean.getIsGoods()) {
                case 0://表示留言
                    messageNotViewHolder.mImgMessagenotItemHeart.setVisibility(View.GONE);
                    messageNotViewHolder.mTextMessagenotItemContent.setVisibility(View.VISIBLE);
                    messageNotViewHolder.mTextMessagenotItemContents.setVisibility(View.VISIBLE);
                    break;
                case 1://表示点赞
                    messageNotViewHolder.mImgMessagenotItemHeart.setVisibility(View.VISIBLE);
                    messageNotViewHolder.mTextMessagenotItemContent.setVisibility(View.GONE);
                    messageNotViewHolder.mTextMessagenotItemContents.setVisibility(View.GONE);
                    break;
                // Any other value hides the heart and the content text but keeps the first-message
                // text visible.
                default:
                    messageNotViewHolder.mImgMessagenotItemHeart.setVisibility(View.GONE);
                    messageNotViewHolder.mTextMessagenotItemContent.setVisibility(View.VISIBLE);
                    messageNotViewHolder.mTextMessagenotItemContents.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MessageNotViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.img_messagenot_item_user)
        ImageView mImgMessagenotItemUser;
        @InjectView(R.id.text_messagenot_item_username)
        TextView mTextMessagenotItemUsername;
        @InjectView(R.id.text_messagenot_item_content)
        TextView mTextMessagenotItemContent;
        @InjectView(R.id.img_messagenot_item_heart)
        ImageView mImgMessagenotItemHeart;
        @InjectView(R.id.text_messagenot_item_time)
        TextView mTextMessagenotItemTime;
        @InjectView(R.id.text_messagenot_item_contents)
        TextView mTextMessagenotItemContents;

        public MessageNotViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
