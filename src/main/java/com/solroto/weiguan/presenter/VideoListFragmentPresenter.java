/*
 * Serves the video list screen by sending paged list, news-URL and complaint requests through a
 * VideoListFragmentZip and passing each result to VideoListFragmentView. Each public method starts
 * one asynchronous request, and its NetCallBack calls the matching success or failure method on
 * the view when the view is not null. The context, view and zip are set once in the constructor
 * and shared by all methods.
 */
package com.solroto.weiguan.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solroto.weiguan.bean.NewsBean;
import com.solroto.weiguan.fragment.view.VideoListFragmentView;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.http.ResultModel;
import com.solroto.weiguan.utils.WeiGuanUtil;
import com.solroto.weiguan.zip.VideoListFragmentZip;
import com.solroto.weiguan.zip.impl.VideoListFragmentZipImpl;

import java.util.List;

import org.haitao.common.utils.StringUtils;

public class VideoListFragmentPresenter {
    private Context context;
    private VideoListFragmentView videoListFragmentView;
    /**
     * Created in the constructor; every request in this class goes through it.
     */
    private VideoListFragmentZip videoListFragmentZip;

    public VideoListFragmentPresenter(Context context, VideoListFragmentView videoListFragmentView) {
        this.context = context;
        this.videoListFragmentView = videoListFragmentView;
        if (videoListFragmentZip == null)
            videoListFragmentZip = new VideoListFragmentZipImpl();
    }

    /**
     * 获取新闻列表
     */
    public void getVideoNews(int pageNum) {
        // No token is sent for the list. The page number goes as text with a fixed page size of
        // 10; for example page 3 sends "3" and "10".
        videoListFragmentZip.getVideoNews(String.valueOf(pageNum), "10", new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                // The unchecked cast trusts the zip to fill the model list with NewsBean items,
                // and the list is handed to the view as it is.
                List<NewsBean> newsBeans = (List<NewsBean>) model.getModelList();
                if (videoListFragmentView != null) {
                    videoListFragmentView.getVideoNewsSuccess(newsBeans);
                }
            }

            @Override
            public void onFail(boolean dataError, int errorCode, String mssage) {
                if (videoListFragmentView != null) {
                    videoListFragmentView.getVideoNewsFail(mssage);
                }
            }
        });

    }


    /**
     * 获取新闻的URL
     */
    public void getNewsUrl(String newsId) {
        // The URL request sends whatever token is returned, including an empty one.
        String userToken = WeiGuanUtil.iSOnline(context, false);
        if (StringUtils.isEmpty(userToken)) {
        }
        videoListFragmentZip.getNewsUrl(userToken, newsId, new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                // The URL comes from the raw JSON's response field and defaults to an empty string
                // when that field is absent.
                String url = "";
                JSONObject jsonObject = JSON.parseObject(originalJson);
                if (jsonObject.containsKey("response")) {
                    url = jsonObject.getString("response");
                }

                if (videoListFragmentView != null) {
                    videoListFragmentView.getNewsUrlSuccess(url);
                }
            }

            @Override
            public void onFail(boolean dataError, int errorCode, String mssage) {
                if (videoListFragmentView != null) {
                    videoListFragmentView.getNewsUrlFail(mssage);
                }
            }
        });
    }

    /**
     * 投诉
     */
    public void addTouSuInfo(String newsId, String newsTitle, String content) {
        // As in VideoDetailsFragmentPresenter, the not-logged-in token is used when no user is
        // online, so complaints never require login.
        String userToken = WeiGuanUtil.iSOnline(context, false);
        if (StringUtils.isEmpty(userToken)) {
            userToken = WeiGuanUtil.getNotLoginToken(context);
        }
        videoListFragmentZip.addTousu(newsId, newsTitle, userToken, content, new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                if (videoListFragmentView != null) {
                    // Success sends an empty message to the view.
                    videoListFragmentView.addTousuSuccess("");
                }
            }

            @Override
            public void onFail(boolean dataError, int errorCode, String mssage) {
                if (videoListFragmentView != null) {
                    videoListFragmentView.addTousuFail(mssage);
                }
            }
        });
    }
}
