/*
 * Fetches one page of the user's recently read list and hands it to a view. The constructor stores
 * the context and view and creates the network helper. getCollectList takes a token from
 * WeiGuanUtil.iSOnline and requests the page with a fixed size of 10. It then passes the result
 * list or the error message to the view, when a view was given.
 */
package com.solroto.weiguan.presenter;

import android.content.Context;

import com.solroto.weiguan.bean.RecentlyReadBean;
import com.solroto.weiguan.fragment.view.RecentlyReadFragmentView;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.http.ResultModel;
import com.solroto.weiguan.utils.WeiGuanUtil;
import com.solroto.weiguan.zip.RecentlyReadFragmentZip;
import com.solroto.weiguan.zip.impl.RecentlyReadFragmentZipImpl;

import java.util.List;

import org.haitao.common.utils.StringUtils;

public class RecentlyReadFragmentPresenter {

    private Context context;
    private RecentlyReadFragmentView recentlyReadFragmentView;
    private RecentlyReadFragmentZip recentlyReadFragmentZip;

    public RecentlyReadFragmentPresenter(Context context, RecentlyReadFragmentView recentlyReadFragmentView) {
        this.context = context;
        this.recentlyReadFragmentView = recentlyReadFragmentView;
        // The field is always null in a freshly built object, so this check always passes and each
        // presenter gets its own implementation.
        if (recentlyReadFragmentZip == null) recentlyReadFragmentZip = new RecentlyReadFragmentZipImpl();
    }

    public void getCollectList(int page) {
        String usertoken = WeiGuanUtil.iSOnline(context, true);
        // When the token counts as empty, no request is sent and neither view callback ever runs.
        if (!StringUtils.isEmpty(usertoken)) {
            // Page and size go out as strings; for example, page 3 sends "3" and "10".
            recentlyReadFragmentZip.getReadList(usertoken, String.valueOf(page), "10", new NetCallBack() {
                @Override
                public void onSuccess(String mssage, ResultModel model, String originalJson) {
                    //解析数据
                    List<RecentlyReadBean> recentlyReadBeans = (List<RecentlyReadBean>) model.getModelList();
                    // The model list is cast unchecked; the null check skips delivery when the
                    // presenter was built without a view.
                    if(recentlyReadFragmentView!=null) recentlyReadFragmentView.getReadListSuccess(recentlyReadBeans);
                }

                @Override
                public void onFail(boolean dataError, int netError, String mssage) {
                    if(recentlyReadFragmentView!=null) recentlyReadFragmentView.getReadListFail(mssage);
                }
            });
        }
    }
}
