/*
 * Shows articles in a RecyclerView list. Each row is inflated from fragment_articleitem and shows
 * the article's micro title. Its image url is loaded with rounded corners through ImageUtil,
 * together with the pictures_no drawable. A tap on the row's root layout hands the row view and
 * the article at that position to the item click listener kept by MyBaseAdapter, if one is set.
 * ButterKnife fills the holder's fields when the holder is built.
 */
package com.solroto.weiguan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solroto.weiguan.R;
import com.solroto.weiguan.bean.ArticleBean;

import java.util.List;

import net.solroto.applibrary.utils.ImageUtil;

public class ArticleAdapter extends MyBaseAdapter<ArticleBean> {
    /**
     * The context and list go into the fields inherited from MyBaseAdapter, which the methods
     * below read. The list is held by reference, so getItemCount follows later changes made to it.
     */
    public ArticleAdapter(Context context, List<ArticleBean> data) {
        super(context, data);
        this.context = context;
        this.data = data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout root's layout_ attributes are dropped, so the row is
        // sized by the layout manager's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_articleitem, null);
        RecyclerView.ViewHolder viewHolder = new ArticleViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
        articleViewHolder.mTextArticleitemContent.setText(data.get(position).getMicroTitle());
        ImageUtil.loadHeadImgNetCorner(data.get(position).getImgurl(),articleViewHolder.mImgArticleitemPic,R.drawable.pictures_no);
        // The listener captures the position passed at bind time and looks the article up in data
        // only when the tap happens.
        articleViewHolder.mLinArticleitemRootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener!=null)
                    mOnItemClickListener.onItemClick(articleViewHolder.mLinArticleitemRootview,data.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.lin_articleitem_rootview)
        LinearLayout mLinArticleitemRootview;
        @InjectView(R.id.text_articleitem_content)
        TextView mTextArticleitemContent;
        @InjectView(R.id.img_articleitem_pic)
        ImageView mImgArticleitemPic;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
