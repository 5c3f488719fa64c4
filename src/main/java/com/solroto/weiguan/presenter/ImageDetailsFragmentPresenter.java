/*
 * Drives a news detail screen: each public method picks a user token, sends one request through
 * ImageDetailsFragmentZip, and routes the result to a matching success or fail method on
 * ImageDetailsFragmentView. The token comes from WeiGuanUtil.iSOnline in getNewsUrl, addCollect
 * and addTouSuInfo, and from the "userToken" shared preference in addShareNum and getNews. Only
 * addCollect skips the request when there is no token, and only addTouSuInfo swaps in a
 * not-logged-in token. Every callback checks the view for null first, so a detached view just
 * drops the result.
 */
package com.solroto.weiguan.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solroto.weiguan.bean.NewsPushDetailsBean;
import com.solroto.weiguan.fragment.view.ImageDetailsFragmentView;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.http.ResultModel;
import com.solroto.weiguan.utils.Tools;
import com.solroto.weiguan.utils.WeiGuanUtil;
import com.solroto.weiguan.zip.ImageDetailsFragmentZip;
import com.solroto.weiguan.zip.impl.ImageDetailsFragmentZipImpl;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

import net.solroto.applibrary.utils.LogC;

import org.haitao.common.utils.SharedPreferencesUtil;
import org.haitao.common.utils.StringUtils;

public class ImageDetailsFragmentPresenter {

    private Context context;
    private ImageDetailsFragmentView imageDetailsFragmentView;
    private ImageDetailsFragmentZip imageDetailsFragmentZip;

    public ImageDetailsFragmentPresenter(Context context, ImageDetailsFragmentView imageDetailsFragmentView) {
        this.context = context;
        this.imageDetailsFragmentView = imageDetailsFragmentView;
        if (imageDetailsFragmentZip == null) {
            imageDetailsFragmentZip = new ImageDetailsFragmentZipImpl();
        }

    }

    /**
     * The request goes out whether or not iSOnline returned a token.
     */
    public void getNewsUrl(String newsId) {
        String userToken = WeiGuanUtil.iSOnline(context, false);
        if (StringUtils.isEmpty(userToken)) {
        }
        imageDetailsFragmentZip.getNewsUrl(userToken, newsId, new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                // The url stays "" when the reply has no "response" key, and the view still gets a
                // success call with that empty string.
                String url = "";
                JSONObject jsonObject = JSON.parseObject(originalJson);
                if (jsonObject.containsKey("response")) {
                    url = jsonObject.getString("response");
                }
                if (imageDetailsFragmentView != null) {
                    imageDetailsFragmentView.getNewsUrlSuccess(url);
                }
            }

            @Override
            public void onFail(boolean isReLogind, int code, String mssage) {
                if (imageDetailsFragmentView != null) {
                    imageDetailsFragmentView.getNewsUrlFail(mssage);
                }
            }
        });


    }

    public void addCollect(String newsId) {
        // Passing true to iSOnline differs from the other methods; when the token is empty no
        // request is sent and the view gets no callback at all.
        String userToken = WeiGuanUtil.iSOnline(context, true);
        if (StringUtils.isEmpty(userToken)) {

        } else {
            imageDetailsFragmentZip.addCollect(userToken, newsId, new NetCallBack() {
                @Override
                public void onSuccess(String mssage, ResultModel model, String originalJson) {
                    if (imageDetailsFragmentView != null) {
                        imageDetailsFragmentView.addCollectSuccess("收藏成功");
                    }
                }

                @Override
                public void onFail(boolean isReLogind, int code, String mssage) {
                    if (imageDetailsFragmentView != null) {
                        imageDetailsFragmentView.addCollectFail(mssage);
                    }
                }
            });
        }
    }

    /**
     * platform is final so the anonymous callback can read it after the request completes.
     */
    public void addShareNum(String newsId, final SHARE_MEDIA platform) {
        String userToken = SharedPreferencesUtil.get(context, "userToken");
        boolean empty = StringUtils.isEmpty(userToken);
        // A missing token is sent as "", so the share count request goes out for users who are not
        // logged in.
        imageDetailsFragmentZip.addShareNum(empty ? "" : userToken, newsId, new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                Log.d("plat", "platform" + platform);
                String name = platform.name();
                // Only WEIXIN_FAVORITE gets the collect-style message; every other platform gets
                // the share message.
                if (name.equals("WEIXIN_FAVORITE")) {
                    if (imageDetailsFragmentView != null) {
                        imageDetailsFragmentView.addShareNumSuccess("收藏成功啦");
                    }
                } else {
                    if (imageDetailsFragmentView != null) {
                        imageDetailsFragmentView.addShareNumSuccess("分享成功");
                    }
                }

            }

            @Override
            public void onFail(boolean isReLogind, int code, String mssage) {
                if (imageDetailsFragmentView != null) {
                    imageDetailsFragmentView.addShareNumFail(mssage);
                }
            }
        });
    }

    /**
     * 获得新闻内容
     */
    public void getNews(String nid, int page) {

        String userToken = SharedPreferencesUtil.get(context, "userToken");
        boolean empty = StringUtils.isEmpty(userToken);

        // The page number is sent as text and the page size is fixed at "10"; page 2 sends "2" and
        // "10".
        imageDetailsFragmentZip.getNews(nid, empty ? "" : userToken, page + "", "10", new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                // The cast relies on the zip layer having put a NewsPushDetailsBean into the model
                // for this request.
                NewsPushDetailsBean newsPushDetailsBean = (NewsPushDetailsBean) model.getModel();
                // The wait dialog is dismissed on both success and failure, before the view is
                // notified.
                Tools.dismissWaitDialog();
                LogC.i("aaaaa", "newsPushDetailsBean+++++++++++" + JSONObject.toJSONString(newsPushDetailsBean));
                if (imageDetailsFragmentView != null) {
                    imageDetailsFragmentView.getNewsSuccess(newsPushDetailsBean);
                }
            }

            @Override
            public void onFail(boolean isReLogind, int code, String mssage) {
                Tools.dismissWaitDialog();
                if (imageDetailsFragmentView != null) {
                    imageDetailsFragmentView.getNewsFail(mssage);
                }

            }
        });
    }

    public void addTouSuInfo(String newsId, String news, String content) {
        String userToken = WeiGuanUtil.iSOnline(context, false);
        if (StringUtils.isEmpty(userToken)) {
            // Falls back to a token made for users who are not logged in, so a complaint can be
            // sent without a login.
            userToken = WeiGuanUtil.getNotLoginToken(context);
        }
        imageDetailsFragmentZip.addTousu(newsId, news, userToken, content, new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                if (imageDetailsFragmentView != null) {
                    // Success passes an empty message; the view supplies its own text.
                    imageDetailsFragmentView.addTousuSuccess("");
                }
            }

            @Override
            public void onFail(boolean isReLogind, int code, String mssage) {
                if (imageDetailsFragmentView != null) {
                    imageDetailsFragmentView.addTousuFail(mssage);
                }
            }
        });
    }
}
