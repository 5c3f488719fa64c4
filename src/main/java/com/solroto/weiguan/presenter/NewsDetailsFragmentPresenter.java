/*
 * Turns news-detail screen actions into requests on a NewsDetailsFragmentZip and reports each
 * outcome back to a NewsDetailsFragmentView. Each public method first picks a user token, then
 * makes one zip call with an anonymous NetCallBack. Its onSuccess unpacks the ResultModel (a
 * single bean, a bean list, or a value read from the raw JSON text), and its onFail passes the
 * message through. Read calls send an empty token when none is stored, while comment, praise and
 * collect calls go ahead only when WeiGuanUtil.iSOnline returns a non-empty token. Every callback
 * checks the view for null before reporting.
 */
package com.solroto.weiguan.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solroto.weiguan.bean.NewsBean;
import com.solroto.weiguan.bean.NewsDetailsBean;
import com.solroto.weiguan.bean.NewsPushDetailsBean;
import com.solroto.weiguan.fragment.view.NewsDetailsFragmentView;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.http.ResultModel;
import com.solroto.weiguan.utils.WeiGuanUtil;
import com.solroto.weiguan.zip.NewsDetailsFragmentZip;
import com.solroto.weiguan.zip.impl.NewsDetailsFragmentZipImpl;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

import java.util.List;

import net.solroto.applibrary.utils.LogC;

import org.haitao.common.utils.AppLog;
import org.haitao.common.utils.SharedPreferencesUtil;
import org.haitao.common.utils.StringUtils;

public class NewsDetailsFragmentPresenter {

    /**
     * Held for the presenter's lifetime and used for every SharedPreferences and WeiGuanUtil
     * lookup.
     */
    private Context context;
    /**
     * Receives every success and failure result; callbacks skip reporting when it is null.
     */
    private NewsDetailsFragmentView newsDetailsFragmentView;

    public NewsDetailsFragmentPresenter(Context context, NewsDetailsFragmentView newsDetailsFragmentView) {
        this.context = context;
        this.newsDetailsFragmentView = newsDetailsFragmentView;
        // The field has no initializer, so this check is true on every construction and each
        // presenter gets its own implementation.
        if (newsDetailsFragmentZip == null) {
            newsDetailsFragmentZip = new NewsDetailsFragmentZipImpl();
        }
    }

    /**
     * Performs all network requests; assigned only in the constructor.
     */
    private NewsDetailsFragmentZip newsDetailsFragmentZip;

    /**
     * Loads one page of a news item's details, ten entries per page; the page goes out as text, so
     * page 2 is sent as "2" with size "10".
     */
    public void getNewsDetail(String newsId, int page) {
        // The stored token is read directly rather than through WeiGuanUtil, so guests still get a
        // request; when StringUtils.isEmpty reports it empty, "" is sent instead.
        String userToken = SharedPreferencesUtil.get(context, "userToken");
        Boolean isLogin = false;
        if (!StringUtils.isEmpty(userToken)) {
            isLogin = true;
        }
        newsDetailsFragmentZip.getNewsDetail(isLogin ? userToken : "", newsId, page + "", "10", new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalText) {
                // The cast assumes the model inside ResultModel is a NewsDetailsBean; any other
                // type throws ClassCastException here.
                NewsDetailsBean newsDetailsBean = (NewsDetailsBean) model.getModel();
                if (newsDetailsFragmentView != null) {
                    newsDetailsFragmentView.getNewsDetailSuccess(newsDetailsBean);
                }
            }

            @Override
            public void onFail(boolean isCode, int httpCode, String mssage) {
                if (newsDetailsFragmentView != null) {
                    newsDetailsFragmentView.getNewsDetailFail(mssage);
                }
            }
        });
    }

    /**
     * Posts content for newsId with parentId passed through unchanged; with an empty token from
     * iSOnline nothing is sent and no view method is called.
     */
    public void addNewsMessage(String content, String newsId, String parentId) {
        String userToken = WeiGuanUtil.iSOnline(context, true);
        if (!StringUtils.isEmpty(userToken)) {
            newsDetailsFragmentZip.addNewsMessage(userToken, content, newsId, parentId, new NetCallBack() {
                @Override
                public void onSuccess(String mssage, ResultModel model, String originalText) {
                    if (newsDetailsFragmentView != null) {
                        // On success the view always gets this fixed text, and the server message
                        // is dropped.
                        newsDetailsFragmentView.addNewsMessageSuccess("评论成功，审核成功将才能在列表里面展示");
                    }
                }

                @Override
                public void onFail(boolean isCode, int httpCode, String mssage) {
                    if (newsDetailsFragmentView != null) {
                        newsDetailsFragmentView.addNewsMessageFail(mssage);
                    }
                }
            });
        }
    }

    /**
     * Likes a news item; with an empty token it is skipped without any view callback.
     */
    public void addGoodsforNews(String newsId) {
        String userToken = WeiGuanUtil.iSOnline(context, true);
        if (!StringUtils.isEmpty(userToken)) {
            newsDetailsFragmentZip.addGoodsforNews(userToken, newsId, new NetCallBack() {
                @Override
                public void onSuccess(String message, ResultModel model, String originalText) {
                    if (newsDetailsFragmentView != null) {
                        // Unlike addNewsMessage and addCollect, the server's own message is shown
                        // on success here.
                        newsDetailsFragmentView.addGoodsforNewsSuccess(message);
                    }
                }

                @Override
                public void onFail(boolean isCode, int httpCode, String mssage) {
                    if (newsDetailsFragmentView != null) {
                        newsDetailsFragmentView.addGoodsforNewsFail(mssage);
                    }
                }
            });
        }
    }

    /**
     * Among the write calls, this is the only one that tells the view about an empty token,
     * through the else branch below.
     */
    public void addGoodsforComments(String commentId) {
        String userToken = WeiGuanUtil.iSOnline(context, true);
        if (!StringUtils.isEmpty(userToken)) {
            newsDetailsFragmentZip.addGoodsforComments(userToken, commentId, new NetCallBack() {
                @Override
                public void onSuccess(String message, ResultModel model, String originalText) {
                    if (newsDetailsFragmentView != null) {
                        newsDetailsFragmentView.addGoodsforCommentsSuccess(message);
                    }
                }

                @Override
                public void onFail(boolean isCode, int httpCode, String mssage) {
                    if (newsDetailsFragmentView != null) {
                        newsDetailsFragmentView.addGoodsforCommentsFail(mssage);
                    }
                }
            });
        } else if (newsDetailsFragmentView != null) {
            // Logged out: the view lets the next praise through again.
            newsDetailsFragmentView.addGoodsforCommentsFail("请先登录");
        }
    }

    /**
     * Fetches a URL for the news item; the request goes out whatever token iSOnline returns, empty
     * included.
     */
    public void getNewsUrl(String newsId) {
        String userToken = WeiGuanUtil.iSOnline(context, false);
        if (StringUtils.isEmpty(userToken)) {
        }
        newsDetailsFragmentZip.getNewsUrl(userToken, newsId, new NetCallBack() {
            @Override
            public void onSuccess(String message, ResultModel model, String originalText) {
                String url = "";
                // The URL comes from the raw response text, not from ResultModel: a body whose
                // "response" key holds a string yields that string, and a body without the key
                // yields an empty string for the view.
                JSONObject jsonObject = JSON.parseObject(originalText);
                if (jsonObject.containsKey("response")) {
                    url = jsonObject.getString("response");
                }
                if (newsDetailsFragmentView != null) {
                    newsDetailsFragmentView.getNewsUrlSuccess(url);
                }
            }

            @Override
            public void onFail(boolean isCode, int httpCode, String mssage) {
                if (newsDetailsFragmentView != null) {
                    newsDetailsFragmentView.getNewsUrlFail(mssage);
                }
            }
        });
    }

    /**
     * Adds the item to the user's collection when a token is present; success reports a fixed text
     * rather than the server message.
     */
    public void addCollect(String newsId) {
        String userToken = WeiGuanUtil.iSOnline(context, true);
        if (!StringUtils.isEmpty(userToken)) {
            newsDetailsFragmentZip.addCollect(userToken, newsId, new NetCallBack() {
                @Override
                public void onSuccess(String message, ResultModel model, String originalText) {
                    if (newsDetailsFragmentView != null) {
                        newsDetailsFragmentView.addCollectSuccess("收藏成功");
                    }
                }

                @Override
                public void onFail(boolean isCode, int httpCode, String mssage) {
                    if (newsDetailsFragmentView != null) {
                        newsDetailsFragmentView.addCollectFail(mssage);
                    }
                }
            });
        }
    }

    /**
     * Records a share; platform is final so the anonymous callback can read it once the request
     * completes, and guests are counted with an empty token.
     */
    public void addShareNum(String newsId, final SHARE_MEDIA platform) {
        String userToken = SharedPreferencesUtil.get(context, "userToken");
        AppLog.e("------分享成功---111111---");

        boolean isEmpty = StringUtils.isEmpty(userToken);


        newsDetailsFragmentZip.addShareNum(isEmpty ? "" : userToken, newsId, new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalText) {
                Log.d("plat", "platform" + platform);
                // The success wording depends only on the platform's enum name: WEIXIN_FAVORITE
                // gets one fixed text, every other platform the other.
                if (platform.name().equals("WEIXIN_FAVORITE")) {
                    if (newsDetailsFragmentView != null) {
                        newsDetailsFragmentView.addShareNumSuccess("收藏成功啦");
                    }
                } else {
                    if (newsDetailsFragmentView != null) {
                        newsDetailsFragmentView.addShareNumSuccess("分享成功");
                    }
                }
            }


            @Override
            public void onFail(boolean isCode, int httpCode, String mssage) {
                if (newsDetailsFragmentView != null) {
                    newsDetailsFragmentView.addShareNumFail(mssage);
                }
            }
        });
    }

    /**
     * Loads a page of a pushed notice, ten per page; the zip call takes noticeId before the token,
     * the reverse of getNewsDetail.
     */
    public void getNews(String noticeId, int page) {
        String userToken = SharedPreferencesUtil.get(context, "userToken");
        Boolean isLogin = false;
        if (!StringUtils.isEmpty(userToken)) {
            isLogin = true;
        }
        newsDetailsFragmentZip.getNews(noticeId, isLogin ? userToken : "", page + "", "10", new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalText) {
                // Expects a NewsPushDetailsBean in the model; when the view is null the result is
                // only logged.
                NewsPushDetailsBean newsPushDetailsBean = (NewsPushDetailsBean) model.getModel();
                if (newsDetailsFragmentView != null) {
                    LogC.i("newsDetailsFragmentView getOk ", ".........");
                    newsDetailsFragmentView.getNewsSuccess(newsPushDetailsBean);
                } else {
                    LogC.i("newsDetailsFragmentView false ", ".........");
                }
            }

            @Override
            public void onFail(boolean isCode, int httpCode, String mssage) {
                if (newsDetailsFragmentView != null) {
                    newsDetailsFragmentView.getNewsFail(mssage);
                }
            }
        });
    }

    /**
     * Files a report on a news item with its title and reason; guests are not blocked, since an
     * empty token from iSOnline is swapped for the one from getNotLoginToken.
     */
    public void addTouSuInfo(String newsId, String newsTitle, String reason) {
        String userToken = WeiGuanUtil.iSOnline(context, false);
        if (StringUtils.isEmpty(userToken)) {
            userToken = WeiGuanUtil.getNotLoginToken(context);
        }
        newsDetailsFragmentZip.addTousu(newsId, newsTitle, userToken, reason, new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalText) {
                if (newsDetailsFragmentView != null) {
                    // Success carries an empty message rather than the server's.
                    newsDetailsFragmentView.addTousuSuccess("");
                }
            }

            @Override
            public void onFail(boolean isCode, int httpCode, String mssage) {
                if (newsDetailsFragmentView != null) {
                    newsDetailsFragmentView.addTousuFail(mssage);
                }
            }
        });

    }

    /**
     * Reads the same stored "userToken" as the other reads.
     * Recommendations are requested three per page.
     */
    public void getNewsListRecommend(String newsId, int pageNo) {
        String userToken = SharedPreferencesUtil.get(context, "userToken");
        Boolean isLogin = false;
        if (!StringUtils.isEmpty(userToken)) {
            isLogin = true;
        }
        newsDetailsFragmentZip.getNewsListRecommend(newsId, isLogin ? userToken : "", pageNo + "", "3", new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalText) {
                // The result is read with getModelList through an unchecked cast, and the server
                // message goes to the view along with it.
                List<NewsBean> list = (List<NewsBean>) model.getModelList();
                if (newsDetailsFragmentView != null) {
                    newsDetailsFragmentView.getNewsListSuccess(list, mssage);
                }
            }

            @Override
            public void onFail(boolean isCode, int httpCode, String mssage) {
                if (newsDetailsFragmentView != null) {
                    newsDetailsFragmentView.getNewsListFail(mssage);
                }
            }
        });
    }

    /**
     * Loads ad entries for a news item, with the same stored-token-or-empty rule as the other
     * reads.
     */
    public void getAdInfoList(String newsId, int size) {
        String userToken = SharedPreferencesUtil.get(context, "userToken");
        Boolean isLogin = false;
        if (!StringUtils.isEmpty(userToken)) {
            isLogin = true;
        }
        // size is sent as text followed by a fixed "1", so a size of 4 goes out as "4" and "1".
        newsDetailsFragmentZip.getAdInfoList(newsId, isLogin ? userToken : "", size + "", "1", new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalText) {
                List<NewsBean> newsBeanList = (List<NewsBean>) model.getModelList();
                if (newsDetailsFragmentView != null) {
                    newsDetailsFragmentView.getAdInfoListSuccess(newsBeanList, mssage);
                }
            }

            @Override
            public void onFail(boolean isCode, int httpCode, String mssage) {
                if (newsDetailsFragmentView != null) {
                    newsDetailsFragmentView.getAdInfoListFail(mssage);
                }
            }
        });
    }
}
