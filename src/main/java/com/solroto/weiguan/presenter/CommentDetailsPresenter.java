/*
 * Backs the comment details screen with two requests sent through CommentDetailsZip, and each
 * reports back to CommentDetailsView through a NetCallBack. Loading replies reads the stored token
 * directly and still sends the request when there is none, so it runs without sign-in. Posting a
 * reply goes through WeiGuanUtil.iSOnline instead and does nothing when that returns an empty
 * token. Both callbacks skip the view when it is null.
 */
package com.solroto.weiguan.presenter;

import android.content.Context;

import com.solroto.weiguan.bean.CommentBean;
import com.solroto.weiguan.fragment.view.CommentDetailsView;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.http.ResultModel;
import com.solroto.weiguan.utils.WeiGuanUtil;
import com.solroto.weiguan.zip.CommentDetailsZip;
import com.solroto.weiguan.zip.impl.CommentDetailsZipImpl;

import java.util.List;

import org.haitao.common.utils.SharedPreferencesUtil;
import org.haitao.common.utils.StringUtils;

public class CommentDetailsPresenter {

    private Context context;
    private CommentDetailsZip commentDetailsZip;
    private CommentDetailsView commentDetailsView;

    public CommentDetailsPresenter(Context context, CommentDetailsView commentDetailsView) {
        this.context = context;
        this.commentDetailsView = commentDetailsView;
        if (commentDetailsZip == null) {
            commentDetailsZip = new CommentDetailsZipImpl();
        }
    }


    public void getTwoMessage(String messageId, int pageNum) {
        // The token comes straight from shared preferences rather than from WeiGuanUtil.iSOnline,
        // so the reply list loads without that check.
        String userToken = SharedPreferencesUtil.get(context, "userToken");
        boolean isEmpty = StringUtils.isEmpty(userToken);
        // An empty or absent token is sent as "", which keeps the call going without a signed-in
        // user; pageNum 1 requests page "1" of "10" items.
        commentDetailsZip.getTwoMessage(isEmpty ? "" : userToken, messageId, String.valueOf(pageNum), "10", new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                List<CommentBean> commentBeans = (List<CommentBean>) model.getModelList();
                if (commentDetailsView != null) {
                    commentDetailsView.getTwoMessageSuccess(commentBeans);
                }

            }

            @Override
            public void onFail(boolean dataError, int errorCode, String mssage) {
                if (commentDetailsView != null) {
                    commentDetailsView.getTwoMessageFail(mssage);
                }
            }
        });

    }

    /**
     * 回复评论
     *
     * @param message
     * @param newsId
     * @param parentId
     */
    public void addCommentMessage(String message, String newsId, String parentId) {
        String userToken = WeiGuanUtil.iSOnline(context, true);
        if (!StringUtils.isEmpty(userToken)) {
            // message, newsId and parentId are forwarded exactly as given; nothing here checks
            // them for empty text.
            commentDetailsZip.addCommentMessage(userToken, message, newsId, parentId, new NetCallBack() {
                @Override
                public void onSuccess(String mssage, ResultModel model, String originalJson) {
                    if (commentDetailsView != null) {
                        // This success path shows the server's own mssage rather than a fixed
                        // text.
                        commentDetailsView.addCommentMessageSuccess(mssage);
                    }
                }

                @Override
                public void onFail(boolean dataError, int errorCode, String mssage) {
                    if (commentDetailsView != null) {
                        commentDetailsView.addCommentMessageFail(mssage);
                    }
                }
            });
        }
    }
}
