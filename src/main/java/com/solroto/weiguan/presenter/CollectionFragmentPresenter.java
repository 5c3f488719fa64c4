/*
 * Connects the collection screen to its network calls. Each public method first gets a user token
 * from WeiGuanUtil.iSOnline, and when that token is empty it returns without a request or any view
 * callback. Otherwise it hands the token and its arguments to the CollectionFragmentZip, whose
 * NetCallBack relays the outcome to the CollectionFragmentView. Listing delivers the returned
 * list, deletion reports a fixed success text, and both failure paths pass the server message
 * through.
 */
package com.solroto.weiguan.presenter;

import android.content.Context;

import com.solroto.weiguan.bean.CollectionBean;
import com.solroto.weiguan.fragment.view.CollectionFragmentView;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.http.ResultModel;
import com.solroto.weiguan.utils.WeiGuanUtil;
import com.solroto.weiguan.zip.CollectionFragmentZip;
import com.solroto.weiguan.zip.impl.CollectionFragmentZipImpl;

import java.util.List;

import org.haitao.common.utils.StringUtils;

public class CollectionFragmentPresenter {

    private Context context;
    private CollectionFragmentZip collectionFragmentZip;
    private CollectionFragmentView collectionFragmentView;

    public CollectionFragmentPresenter(Context context, CollectionFragmentView collectionFragmentView) {
        this.context = context;
        this.collectionFragmentView = collectionFragmentView;
        if (collectionFragmentZip == null) {

            // A new presenter always starts with this field null, so each instance builds its own
            // CollectionFragmentZipImpl.
            collectionFragmentZip = new CollectionFragmentZipImpl();
        }
    }


    public void getCollectList(int pageNum) {

        String userToken = WeiGuanUtil.iSOnline(context, true);
        if (!StringUtils.isEmpty(userToken)) {
            // Page number and page size are sent as strings, so pageNum 2 sends "2" with a fixed
            // page size of "10".
            collectionFragmentZip.getCollectList(userToken, String.valueOf(pageNum), "10", new NetCallBack() {
                @Override
                public void onSuccess(String mssage, ResultModel model, String originalJson) {
                    List<CollectionBean> collectionBeans = (List<CollectionBean>) model.getModelList();
                    // When the view is null the results are dropped silently.
                    if (collectionFragmentView != null) {
                        collectionFragmentView.getCollectListSuccess(collectionBeans);
                    }
                }

                @Override
                public void onFail(boolean dataError, int errorCode, String mssage) {
                    if (collectionFragmentView != null) {
                        collectionFragmentView.getCollectListFail(mssage);
                    }
                }
            });
        }
    }

    public void delCollect(String newsId) {

        String userToken = WeiGuanUtil.iSOnline(context, true);
        if (!StringUtils.isEmpty(userToken)) {
            collectionFragmentZip.delCollect(userToken, newsId, new NetCallBack() {
                @Override
                public void onSuccess(String mssage, ResultModel model, String originalJson) {
                    if (collectionFragmentView != null) {
                        // Success reports a fixed text instead of the server's mssage, while
                        // failure below passes mssage through.
                        collectionFragmentView.delCollectSuccess("删除成功");
                    }
                }

                @Override
                public void onFail(boolean dataError, int errorCode, String mssage) {
                    if (collectionFragmentView != null) {
                        collectionFragmentView.delCollectFail(mssage);
                    }
                }
            });
        }
    }
}
