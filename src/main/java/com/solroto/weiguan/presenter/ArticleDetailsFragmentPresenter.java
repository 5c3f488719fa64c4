/*
 * Loads a microtext's details and its share link through the detail zip and hands each result to
 * the fragment view. Both callbacks read the view field only when the reply arrives. With a null
 * view, the share result and any failure are dropped. A detail reply with no view or no bean shows
 * a toast instead.
 */
package com.solroto.weiguan.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solroto.weiguan.bean.ArticleDetailsBean;
import com.solroto.weiguan.fragment.view.ArticleDetailsFragmentView;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.http.ResultModel;
import com.solroto.weiguan.zip.ArticleDetailsFragmentZip;
import com.solroto.weiguan.zip.impl.ArticleDetailsFragmentZipImpl;

import org.haitao.common.utils.ToastUtil;

public class ArticleDetailsFragmentPresenter {

    private Context context;
    private ArticleDetailsFragmentView articleDetailsFragmentView;
    private ArticleDetailsFragmentZip articleDetailsFragmentZip;

    public ArticleDetailsFragmentPresenter(Context context, ArticleDetailsFragmentView articleDetailsFragmentView) {
        this.context = context;
        this.articleDetailsFragmentView = articleDetailsFragmentView;
        // The field is always null at this point, so each presenter creates its own zip.
        if (articleDetailsFragmentZip == null) {
            articleDetailsFragmentZip = new ArticleDetailsFragmentZipImpl();
        }
    }

    /**
     * 获取微文详情
     *
     * @param microTextId
     */
    public void getMicroTextDetail(String microTextId) {

        articleDetailsFragmentZip.getMicroTextDetail(microTextId, new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                // The model is cast to ArticleDetailsBean; a null bean and a null view both end in
                // the same toast.
                ArticleDetailsBean articleDetailsBean = (ArticleDetailsBean) model.getModel();
                if (articleDetailsFragmentView == null || articleDetailsBean == null) {
                    ToastUtil.shortShowToast("这条微文没有详情");
                } else {
                    articleDetailsFragmentView.getMicroTextDetailSuccess(articleDetailsBean);
                }
            }

            @Override
            public void onFail(boolean dataError, int errorCode, String mssage) {
                // How to show the failure is left to the view; no toast is raised here.
                if (articleDetailsFragmentView != null) {
                    articleDetailsFragmentView.getMicroTextDetailFail(mssage);
                }
            }
        });
    }


    /**
     * 分享
     *
     * @param microTextId
     */
    public void share(String microTextId) {
        articleDetailsFragmentZip.getMicroTextUrl("", microTextId, new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                // The link is read from the raw reply's response field, not from the model, and
                // stays empty when that key is absent.
                String url = "";
                JSONObject jsonObject = JSON.parseObject(originalJson);
                if (jsonObject.containsKey("response")) {
                    url = jsonObject.getString("response");
                }
                if (articleDetailsFragmentView != null) {
                    articleDetailsFragmentView.getShareSuccess(url);
                }
            }

            @Override
            public void onFail(boolean dataError, int errorCode, String mssage) {
                if (articleDetailsFragmentView != null) {
                    articleDetailsFragmentView.getShareFail(mssage);
                }
            }
        });
    }

}
