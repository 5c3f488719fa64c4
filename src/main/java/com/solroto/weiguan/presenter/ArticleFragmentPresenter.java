/*
 * Requests one page of the home microtext list through the list zip. It passes the parsed
 * articles, or the failure message, to the fragment view when that view is set.
 */
package com.solroto.weiguan.presenter;

import android.content.Context;

import com.solroto.weiguan.bean.ArticleBean;
import com.solroto.weiguan.fragment.view.ArticleFragmentView;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.http.ResultModel;
import com.solroto.weiguan.zip.ArticleFragmentZip;
import com.solroto.weiguan.zip.impl.ArticleFragmentZipImpl;

import java.util.List;

public class ArticleFragmentPresenter {

    private Context context;
    private ArticleFragmentView articleFragmentView;
    private ArticleFragmentZip articleFragmentZip;

    public ArticleFragmentPresenter(Context context, ArticleFragmentView articleFragmentView) {
        this.context = context;
        this.articleFragmentView = articleFragmentView;
        if (articleFragmentZip == null) {
            articleFragmentZip = new ArticleFragmentZipImpl();
        }
    }

    /**
     * 获取首页微文列表
     *
     * @param pageNum
     */
    public void getMicroTextList(int pageNum) {
        // Pages are fixed at 10 items, and both values travel as strings: page 3 sends "3" and
        // "10".
        articleFragmentZip.getMicroTextList(String.valueOf(pageNum), "10", new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                // The list is cast unchecked to ArticleBean; the view receives whatever list the
                // model holds.
                List<ArticleBean> articleBeans = (List<ArticleBean>) model.getModelList();
                if (articleFragmentView != null) {
                    articleFragmentView.listMicroTextSuccess(articleBeans);
                }
            }

            @Override
            public void onFail(boolean dataError, int errorCode, String mssage) {
                if (articleFragmentView != null) {
                    articleFragmentView.listMicroTextFail(mssage);
                }
            }
        });
    }

}
