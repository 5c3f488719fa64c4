/*
 * Sends the video-detail screen's requests through a VideoDetailsFragmentZip and reports each
 * outcome to VideoDetailsFragmentView. Each public method reads or checks a user token, then
 * starts one asynchronous request. Its anonymous NetCallBack makes one success or failure call on
 * the view, if the view is set. The context, view and zip are fixed at construction and shared by
 * all methods, and no call order is required. Commenting, liking and collecting stop early without
 * a login token, while the detail, push-news, URL and complaint requests still go out for a
 * logged-out user.
 */
package com.solroto.weiguan.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solroto.weiguan.bean.NewsDetailsBean;
import com.solroto.weiguan.bean.NewsPushDetailsBean;
import com.solroto.weiguan.fragment.view.VideoDetailsFragmentView;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.http.ResultModel;
import com.solroto.weiguan.utils.WeiGuanUtil;
import com.solroto.weiguan.zip.VideoDetailsFragmentZip;
import com.solroto.weiguan.zip.impl.VideoDetailsFragmentZipImpl;

import net.solroto.applibrary.utils.LogC;

import org.haitao.common.utils.SharedPreferencesUtil;
import org.haitao.common.utils.StringUtils;

public class VideoDetailsFragmentPresenter {
    private Context context;
    /**
     * May be null; every callback checks it before use, so a result that arrives with no view is
     * not delivered anywhere.
     */
    private VideoDetailsFragmentView videoDetailsFragmentView;
    /**
     * Every request in this class goes through this object.
     */
    private VideoDetailsFragmentZip videoDetailsFragmentZip;


    /**
     * Stores the view without checking it and creates the zip here, so the presenter can be used
     * right after construction.
     */
    public VideoDetailsFragmentPresenter(Context context, VideoDetailsFragmentView videoDetailsFragmentView) {
        this.context = context;
        this.videoDetailsFragmentView = videoDetailsFragmentView;
        if (videoDetailsFragmentZip == null)
            videoDetailsFragmentZip = new VideoDetailsFragmentZipImpl();
    }

    /**
     * 获取视频详情数据
     */
    public void getNewsDetail(String newsId, int pageNum) {
        // Login is optional here: an empty stored token is sent as an empty string, so details
        // still load for a logged-out user.
        String userToken = SharedPreferencesUtil.get(context, "userToken");
        boolean isEmpty = StringUtils.isEmpty(userToken);
        // pageNum is sent as text with a fixed page size of 10; for example pageNum 2 sends "2"
        // and "10".
        videoDetailsFragmentZip.getNewsDetail(isEmpty ? "" : userToken, newsId, pageNum + "", "10", new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                // The cast relies on the zip having parsed this reply into a NewsDetailsBean.
                NewsDetailsBean newsDetailsBean = (NewsDetailsBean) model.getModel();
                if (videoDetailsFragmentView != null) {
                    videoDetailsFragmentView.getNewsDetailSuccess(newsDetailsBean);
                }
            }

            @Override
            public void onFail(boolean dataError, int errorCode, String mssage) {
                if (videoDetailsFragmentView != null) {
                    videoDetailsFragmentView.getNewsDetailFail(mssage);
                }
            }
        });
    }

    /**
     * 添加评论
     *
     * @param parentId 如果回复大评论 就写评论ID 如果是回复小评论 就写小评论的存在的回复对象ID
     */
    public void addNewsMessage(String message, String newsId, String parentId) {
        // Unlike getNewsDetail, posting needs a token; without one the method returns and the view
        // gets no callback at all.
        String token = WeiGuanUtil.iSOnline(context, true);
        if (StringUtils.isEmpty(token)) {
            return;
        }
        videoDetailsFragmentZip.addNewsMessage(token, message, newsId, parentId, new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                if (videoDetailsFragmentView != null) {
                    // The server's own message is ignored; on success the view gets a fixed text
                    // saying the comment is shown only after it passes review.
                    videoDetailsFragmentView.addNewsMessageSuccess("评论成功，审核成功将才能在列表里面展示");
                }
            }

            @Override
            public void onFail(boolean dataError, int errorCode, String mssage) {
                if (videoDetailsFragmentView != null) {
                    videoDetailsFragmentView.addNewsMessageFail(mssage);
                }
            }
        });
    }

    /**
     * 给评论点赞
     *
     * @param messageId 支持点赞的评论ID
     */
    public void addGoodsforComments(String messageId) {
        String token = WeiGuanUtil.iSOnline(context, true);
        if (StringUtils.isEmpty(token)) {
            // Logged out: the view lets the next praise through again.
            if (videoDetailsFragmentView != null) videoDetailsFragmentView.addGoodsforCommentsFail("请先登录");
            return;
        }
        // The message id is passed unchanged, and on success the server's own message is forwarded
        // rather than a fixed text as in addNewsMessage.
        videoDetailsFragmentZip.addGoodsforComments(token, messageId, new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                if (videoDetailsFragmentView != null) {
                    videoDetailsFragmentView.addGoodsforCommentsSuccess(mssage);
                }
            }

            @Override
            public void onFail(boolean dataError, int errorCode, String mssage) {
                if (videoDetailsFragmentView != null) {
                    videoDetailsFragmentView.addGoodsforCommentsFail(mssage);
                }
            }
        });
    }

    /**
     * 获取新闻的URL
     */
    public void getNewsUrl(String newsId) {
        // The token is optional for the URL request and is sent as returned, even when it is
        // empty.
        String userToken = WeiGuanUtil.iSOnline(context, false);
        if (StringUtils.isEmpty(userToken)) {
        }
        videoDetailsFragmentZip.getNewsUrl(userToken, newsId, new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                // The URL is read from the raw JSON's response field rather than from the parsed
                // model; if that field is absent the view receives an empty string.
                String url = "";
                JSONObject jsonObject = JSON.parseObject(originalJson);
                if (jsonObject.containsKey("response")) {
                    url = jsonObject.getString("response");
                }

                if (videoDetailsFragmentView != null) {
                    videoDetailsFragmentView.getNewsUrlSuccess(url);
                }
            }

            @Override
            public void onFail(boolean dataError, int errorCode, String mssage) {
                if (videoDetailsFragmentView != null) {
                    videoDetailsFragmentView.getNewsUrlFail(mssage);
                }
            }
        });
    }

    /**
     * 添加收藏
     */
    public void addCollect(String newsId) {
        // As in addNewsMessage, a missing token ends the call with no view callback; on success
        // the view gets a fixed confirmation text.
        String token = WeiGuanUtil.iSOnline(context, true);
        if (StringUtils.isEmpty(token)) {
            return;
        }
        videoDetailsFragmentZip.addCollect(token, newsId, new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                if (videoDetailsFragmentView != null) {
                    videoDetailsFragmentView.addCollectSuccess("收藏成功");
                }
            }

            @Override
            public void onFail(boolean dataError, int errorCode, String mssage) {
                if (videoDetailsFragmentView != null) {
                    videoDetailsFragmentView.addCollectFail(mssage);
                }
            }
        });
    }

    /**
     * 获取后台推送的视频
     *
     * @param newsId 新闻
     */
    public void getNews(String newsId, int pageNum) {
        // Uses the same optional-token rule as getNewsDetail, but the zip's getNews takes newsId
        // before the token, so the argument order differs between the two calls.
        String userToken = SharedPreferencesUtil.get(context, "userToken");
        boolean isEmpty = StringUtils.isEmpty(userToken);
        videoDetailsFragmentZip.getNews(newsId, isEmpty ? "" : userToken, pageNum + "", "10", new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                LogC.i("ccccccc", "successed............" + originalJson);
                // The model here is a NewsPushDetailsBean, not the NewsDetailsBean used by
                // getNewsDetail.
                NewsPushDetailsBean newsPushDetailsBean = (NewsPushDetailsBean) model.getModel();
                if (videoDetailsFragmentView != null) {
                    videoDetailsFragmentView.getNewsSuccess(newsPushDetailsBean);
                } else {
                    LogC.i("ccccccc", "videoDetailsFragmentView.......is....null");
                }
            }

            @Override
            public void onFail(boolean dataError, int errorCode, String mssage) {
                LogC.i("ddddddd", "onFail ");
                if (videoDetailsFragmentView != null) {
                    videoDetailsFragmentView.getNewsFail(mssage);
                }
            }
        });
    }

    /**
     * 投诉
     */
    public void addTouSuInfo(String newsId, String newsTitle, String content) {
        // Complaints never need login: with no online token, the token from
        // WeiGuanUtil.getNotLoginToken is sent in its place.
        String userToken = WeiGuanUtil.iSOnline(context, false);
        if (StringUtils.isEmpty(userToken)) {
            userToken = WeiGuanUtil.getNotLoginToken(context);
        }
        videoDetailsFragmentZip.addTousu(newsId, newsTitle, userToken, content, new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                if (videoDetailsFragmentView != null) {
                    // Success passes an empty message, so the view must supply any confirmation
                    // text itself.
                    videoDetailsFragmentView.addTousuSuccess("");
                }
            }

            @Override
            public void onFail(boolean dataError, int errorCode, String mssage) {
                if (videoDetailsFragmentView != null) {
                    videoDetailsFragmentView.addTousuFail(mssage);
                }
            }
        });
    }
}
