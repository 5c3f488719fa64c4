/*
 * Loads a channel's news list page by page and hands the result to a NewsFragmentView.
 * getNewsByType picks a token and calls NewsFragmentZip.getNewsByType with a page size of ten. Its
 * NetCallBack forwards either the NewsBean list with the server message or the failure message,
 * and skips the view when it is null.
 */
package com.solroto.weiguan.presenter;

import android.content.Context;

import com.solroto.weiguan.bean.NewsBean;
import com.solroto.weiguan.fragment.view.NewsFragmentView;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.http.ResultModel;
import com.solroto.weiguan.utils.WeiGuanUtil;
import com.solroto.weiguan.zip.NewsFragmentZip;
import com.solroto.weiguan.zip.impl.NewsFragmentZipImpl;

import java.util.List;

import net.solroto.applibrary.utils.LogC;

import org.haitao.common.utils.StringUtils;

public class NewsFragmentPresenter {
    private Context context;

    private NewsFragmentView newsFragmentView;

    public NewsFragmentPresenter(Context context, NewsFragmentView newsFragmentView) {
        this.context = context;
        this.newsFragmentView = newsFragmentView;
        if (newsFragmentZip == null) {
            newsFragmentZip = new NewsFragmentZipImpl();
        }
    }

    private NewsFragmentZip newsFragmentZip;

    public void getNewsByType(String channelId, int page) {
        LogC.i("aaaaa", "getNewsByType+++++++++++channelId+++++++++++" + channelId);
        // Guests are still served: an empty token from iSOnline is swapped for the one from
        // getNotLoginToken.
        String UserUUID = WeiGuanUtil.iSOnline(context, false);
        if (StringUtils.isEmpty(UserUUID)) {
            UserUUID = WeiGuanUtil.getNotLoginToken(context);
        }
        // The page is sent as text, so page 3 goes out as "3" with a fixed size of "10".
        newsFragmentZip.getNewsByType(UserUUID, channelId, page + "", "10", new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalText) {
                List<NewsBean> newsBeans = (List<NewsBean>) model.getModelList();
                if (newsFragmentView != null) {
                    newsFragmentView.getNewsByTypeSuccess(newsBeans, mssage);
                }
            }

            @Override
            public void onFail(boolean isCode, int httpCode, String mssage) {
                if (newsFragmentView != null) {
                    newsFragmentView.getNewsByTypeFail(mssage);
                }
            }
        });
    }
}
