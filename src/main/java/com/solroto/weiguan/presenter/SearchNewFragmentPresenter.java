/*
 * Loads two kinds of paged data for a search view: news matching a keyword, and hot words. Each
 * method logs its arguments and sends the page number and a fixed size of 10 as strings through
 * the search helper. In the callback it casts the result list, logs it serialised as JSON, and
 * passes the list or the failure message to the matching view method. The two calls share only the
 * view and the helper, so neither depends on the other having run.
 */
package com.solroto.weiguan.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.solroto.weiguan.bean.HotWordsBean;
import com.solroto.weiguan.bean.NewsBean;
import com.solroto.weiguan.fragment.view.SearchNewFragmentView;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.http.ResultModel;
import com.solroto.weiguan.zip.SearchNewFragmentZip;
import com.solroto.weiguan.zip.impl.SearchNewFragmentZipImpl;

import java.util.List;

import net.solroto.applibrary.utils.LogC;

public class SearchNewFragmentPresenter {

    private Context context;
    private SearchNewFragmentView searchNewFragmentView;
    private SearchNewFragmentZip searchNewFragmentZip;

    public SearchNewFragmentPresenter(Context context, SearchNewFragmentView searchNewFragmentView) {
        this.context = context;
        this.searchNewFragmentView = searchNewFragmentView;
        // Always true in a new object, so each presenter creates its own helper.
        if (searchNewFragmentZip == null) searchNewFragmentZip = new SearchNewFragmentZipImpl();
    }

    public void getListNewsBySearch(final String keyWord, int pageNum) {
        LogC.i("getListNewsBySearch....", "keyWord:" + keyWord + "  - pageNum:" + pageNum);
        // The size is fixed at 10; for example, pageNum 2 sends "2" and "10" along with the
        // keyword.
        searchNewFragmentZip.listNewsBySearch(keyWord, String.valueOf(pageNum), "10", new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                //解析数据
                List<NewsBean> newsBeans = (List<NewsBean>) model.getModelList();
                // The whole page is serialised into the log on every success, so the log line
                // grows with the result size.
                LogC.i("aaaaa999","newsAdapter+++++++++++"+JSON.toJSONString(newsBeans));
                if(searchNewFragmentView!=null) searchNewFragmentView.getListNewsBySearchSuccess(newsBeans);
            }

            @Override
            public void onFail(boolean dataError, int netError, String mssage) {
                LogC.i("aaaaa999","newsAdapter++++onFail"+mssage);
                // The view receives only the message; the dataError and netError details are
                // dropped.
                if(searchNewFragmentView!=null) searchNewFragmentView.getListNewsBySearchFail(mssage);
            }
        });
    }

    public void getListHotWords(int pageNum) {
        LogC.i("getListHotWords....", "- pageNum:" + pageNum);
        // Same paging as the news search, but with no keyword.
        searchNewFragmentZip.listHotWords(String.valueOf(pageNum), "10", new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                // Unchecked cast of the model list to hot word beans.
                List<HotWordsBean> hotWordsBeen = (List<HotWordsBean>) model.getModelList();
                LogC.i("aaaaa999", "newsAdapter222+++++++++++" + JSON.toJSONString(hotWordsBeen));
                // Delivery is skipped when the presenter was built without a view.
                if (searchNewFragmentView != null)
                    searchNewFragmentView.getListHotWordsSuccess(hotWordsBeen);
            }

            @Override
            public void onFail(boolean dataError, int netError, String mssage) {
                LogC.i("aaaaa999", "newsAdapter222++++onFail" + mssage);
                if (searchNewFragmentView != null)
                    searchNewFragmentView.getListHotWordsFail(mssage);
            }
        });
    }
}
