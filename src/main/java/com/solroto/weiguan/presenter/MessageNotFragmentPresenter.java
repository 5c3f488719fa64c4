/*
 * Loads one page of system notices at a time. getNewsDetail needs an online user token, requests
 * the given page with a fixed page size of 10 through the zip layer, and passes either the notice
 * list or the error message to MessageNotFragmentView.
 */
package com.solroto.weiguan.presenter;

import android.content.Context;

import com.solroto.weiguan.bean.MessageNotBean;
import com.solroto.weiguan.fragment.view.MessageNotFragmentView;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.http.ResultModel;
import com.solroto.weiguan.utils.WeiGuanUtil;
import com.solroto.weiguan.zip.MessageNotFragmentZip;
import com.solroto.weiguan.zip.impl.MessageNotFragmentZipImpl;

import java.util.List;

import org.haitao.common.utils.StringUtils;

public class MessageNotFragmentPresenter {

    private Context context;
    private MessageNotFragmentView messageNotFragmentView;

    //公告
    private MessageNotFragmentZip messageNotFragmentZip;

    public MessageNotFragmentPresenter(Context context, MessageNotFragmentView messageNotFragmentView) {
        this.context = context;
        this.messageNotFragmentView = messageNotFragmentView;
        if (messageNotFragmentZip == null){
            messageNotFragmentZip = new MessageNotFragmentZipImpl();
        }
    }

    /**
     * 获取 系统公告消息
     */
    public void getNewsDetail(int pagenum) {
        // Without a non-empty token no request is made and the view receives no callback.
        String userToken = WeiGuanUtil.iSOnline(context,true);
        if (!StringUtils.isEmpty(userToken)) {
            // The page number and a fixed page size of "10" are sent as strings. The caller keeps
            // track of which page comes next.
            messageNotFragmentZip.getNewsDetail(userToken, String.valueOf(pagenum),"10", new NetCallBack() {
                @Override
                public void onSuccess(String mssage, ResultModel model, String originalJson) {
                    // Unchecked cast: the list in the model is assumed to hold MessageNotBean
                    // elements.
                    List<MessageNotBean> messageNotBeans = (List<MessageNotBean>) model.getModelList();
                    if (messageNotFragmentView != null) {
                        messageNotFragmentView.getMyNoticeSuccess(messageNotBeans);
                    }
                }
                @Override
                public void onFail(boolean dataError, int errorCode, String mssage) {
                    if (messageNotFragmentView != null) {
                        messageNotFragmentView.getMyNoticeFail(mssage);
                    }
                }
            });
        }
    }
}
