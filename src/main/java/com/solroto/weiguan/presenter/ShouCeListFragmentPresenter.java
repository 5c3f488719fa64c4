/*
 * Fetches a page of news for a list view. It forwards the caller's page number and size as
 * strings, then hands the cast result list, or the failure message, to the view when one was
 * given.
 */
package com.solroto.weiguan.presenter;

import android.content.Context;

import com.solroto.weiguan.bean.NewsBean;
import com.solroto.weiguan.fragment.view.ShouceListFragmentView;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.http.ResultModel;
import com.solroto.weiguan.zip.ShouceListFragmentZip;
import com.solroto.weiguan.zip.impl.ShouceListFragmentZipImpl;

import java.util.List;

public class ShouCeListFragmentPresenter {

    private Context context;
    private ShouceListFragmentView shouceListFragmentView;
    private ShouceListFragmentZip shouceListFragmentZip;

    public ShouCeListFragmentPresenter(Context context, ShouceListFragmentView shouceListFragmentView) {
        this.context = context;
        this.shouceListFragmentView = shouceListFragmentView;
        // Always true in a new object, so each presenter gets its own helper.
        if(shouceListFragmentZip==null)shouceListFragmentZip=new ShouceListFragmentZipImpl();
    }

    /**
     * No login token is read here, so the request goes out whatever the login state.
     */
    public void getShouceNews(int pageNum,int pageSize) {
        // Both numbers are sent as strings; for example, page 1 of size 20 sends "1" and "20".
        shouceListFragmentZip.getShouceNews(String.valueOf(pageNum), String.valueOf(pageSize), new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                List<NewsBean> newsBeans = (List<NewsBean>) model.getModelList();
                if(shouceListFragmentView!=null)shouceListFragmentView.getShouceNewsSuccess(newsBeans);
            }

            @Override
            public void onFail(boolean dataError, int netError, String mssage) {
                // Only the message reaches the view; the error flags are dropped.
                if(shouceListFragmentView!=null)shouceListFragmentView.getShouceNewsFail(mssage);
            }
        });
    }
}
