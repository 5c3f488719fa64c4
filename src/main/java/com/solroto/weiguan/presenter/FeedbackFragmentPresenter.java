/*
 * Sends user feedback text through FeedbackFragmentZip when WeiGuanUtil.iSOnline returns a
 * non-empty token, and reports the outcome to FeedbackFragmentView. With an empty token nothing is
 * sent and the view gets no callback.
 */
package com.solroto.weiguan.presenter;

import android.content.Context;

import com.solroto.weiguan.fragment.view.FeedbackFragmentView;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.http.ResultModel;
import com.solroto.weiguan.utils.WeiGuanUtil;
import com.solroto.weiguan.zip.FeedbackFragmentZip;
import com.solroto.weiguan.zip.impl.FeedbackFragmentZipImpl;

import org.haitao.common.utils.StringUtils;

public class FeedbackFragmentPresenter {

    private Context context;
    private FeedbackFragmentZip feedbackFragmentZip;
    private FeedbackFragmentView feedbackFragmentView;

    public FeedbackFragmentPresenter(Context context, FeedbackFragmentView feedbackFragmentView) {
        this.context = context;
        this.feedbackFragmentView = feedbackFragmentView;
        if (feedbackFragmentZip == null) {
            // Each presenter builds its own FeedbackFragmentZipImpl, since the field is always
            // null at this point.
            feedbackFragmentZip = new FeedbackFragmentZipImpl();
        }
    }


    public void addFeedBack(String content) {

        // Content is passed on as given; empty text is not checked here and goes to the server
        // unchanged.
        String userToken = WeiGuanUtil.iSOnline(context, true);
        if (!StringUtils.isEmpty(userToken)) {
            feedbackFragmentZip.addFeedBack(userToken, content, new NetCallBack() {
                @Override
                public void onSuccess(String mssage, ResultModel model, String originalJson) {
                    if (feedbackFragmentView != null) {
                        // Success passes a fixed message. Failure passes the server's mssage.
                        feedbackFragmentView.feedBackSuccess("反馈成功");
                    }
                }

                @Override
                public void onFail(boolean dataError, int errorCode, String mssage) {
                    // When the view is null the result is discarded.
                    if (feedbackFragmentView != null) {
                        feedbackFragmentView.feedBackFail(mssage);
                    }
                }
            });
        }
    }
}
