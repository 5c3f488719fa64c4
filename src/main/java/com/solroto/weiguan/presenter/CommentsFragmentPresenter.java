/*
 * Drives the news comments screen through CommentsFragmentZip and turns each outcome into a call
 * on CommentsFragmentView. Loading news details reads the stored token and sends "" when there is
 * none, so it works without sign-in. Posting a comment and addGoodsforComments both need a
 * non-empty token from WeiGuanUtil.iSOnline; without one they return before any request. Every
 * callback checks the view for null before using it.
 */
package com.solroto.weiguan.presenter;

import android.content.Context;

import com.solroto.weiguan.bean.NewsDetailsBean;
import com.solroto.weiguan.fragment.view.CommentsFragmentView;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.http.ResultModel;
import com.solroto.weiguan.utils.WeiGuanUtil;
import com.solroto.weiguan.zip.CommentsFragmentZip;
import com.solroto.weiguan.zip.impl.CommentsFragmentZipImpl;

import org.haitao.common.utils.SharedPreferencesUtil;
import org.haitao.common.utils.StringUtils;

public class CommentsFragmentPresenter {

    private Context context;
    private CommentsFragmentZip commentsFragmentZip;
    private CommentsFragmentView commentsFragmentView;

    public CommentsFragmentPresenter(Context context, CommentsFragmentView commentsFragmentView) {
        this.context = context;
        this.commentsFragmentView = commentsFragmentView;
        if (commentsFragmentZip == null) {
            commentsFragmentZip = new CommentsFragmentZipImpl();
        }
    }

    public void getNewsDetail(String newsId, int pageNo) {

        // The token is read directly from shared preferences, so the detail load never goes
        // through WeiGuanUtil.iSOnline as the other two methods do.
        String usertoken = SharedPreferencesUtil.get(context, "userToken");
        boolean isEmpty = StringUtils.isEmpty(usertoken);

        // pageNo becomes text by concatenation, so pageNo 2 sends "2" with a page size of "10".
        commentsFragmentZip.getNewsDetail(isEmpty ? "" : usertoken, newsId, pageNo + "", "10", new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {

                // This response carries one object, read through getModel, not a list.
                NewsDetailsBean newsDetailsBean = (NewsDetailsBean) model.getModel();
                if (commentsFragmentView != null) {
                    commentsFragmentView.getNewsDetailSuccess(newsDetailsBean);
                }

            }

            @Override
            public void onFail(boolean dataError, int errorCode, String mssage) {
                if (commentsFragmentView != null) {
                    commentsFragmentView.getNewsDetailFail(mssage);
                }
            }
        });
    }


    public void addNewsMessage(String message, String newsId, String parentId) {

        String userToken = WeiGuanUtil.iSOnline(context, true);
        if (!StringUtils.isEmpty(userToken)) {
            // message, newsId and parentId go to the server as given, and no check for empty text
            // happens here.
            commentsFragmentZip.addNewsMessage(userToken, message, newsId, parentId, new NetCallBack() {
                @Override
                public void onSuccess(String mssage, ResultModel model, String originalJson) {
                    if (commentsFragmentView != null) {
                        // Success shows a fixed text saying the comment appears in the list only
                        // after approval; the server's mssage is ignored.
                        commentsFragmentView.addNewsMessageSuccess("评论成功，审核成功将才能在列表里面展示");
                    }
                }

                @Override
                public void onFail(boolean dataError, int errorCode, String mssage) {
                    if (commentsFragmentView != null) {
                        commentsFragmentView.addNewsMessageFail(mssage);
                    }
                }
            });
        }

    }


    public void addGoodsforComments(String messageId) {
        String userToken = WeiGuanUtil.iSOnline(context, true);
        if (!StringUtils.isEmpty(userToken)) {
            commentsFragmentZip.addGoodsforComments(userToken, messageId, new NetCallBack() {
                @Override
                public void onSuccess(String mssage, ResultModel model, String originalJson) {
                    if (commentsFragmentView != null) {
                        // Here the server's mssage reaches the view on success.
                        commentsFragmentView.addGoodsforCommentsSuccess(mssage);
                    }
                }

                @Override
                public void onFail(boolean dataError, int errorCode, String mssage) {
                    if (commentsFragmentView != null) {
                        commentsFragmentView.addGoodsforCommentsFail(mssage);
                    }
                }
            });
        }
    }
}
