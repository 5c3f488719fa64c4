/*
 * Static helpers shared by screens. Login state lives in SharedPreferences: iSOnline reads the
 * user token and gives "" when there is none, alertLogin writes "" to log out, and
 * getNotLoginToken keeps a separate guest token for the install. share records the item's URL and
 * text in public statics before opening the board, so a later board callback can read them. The
 * WebView client set by webLoadUrl closes the Tools wait dialog when a page finishes or fails.
 */
package com.solroto.weiguan.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solroto.weiguan.R;
import com.solroto.weiguan.activity.base.BaseSystemBarContainerActivity;
import com.solroto.weiguan.bean.NewsBean;
import com.solroto.weiguan.fragment.LoginFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.security.MessageDigest;
import java.util.UUID;

import org.haitao.common.utils.SharedPreferencesUtil;
import org.haitao.common.utils.StringUtils;
import org.haitao.common.utils.ToastUtil;

/**
 * 应用公用方法：登录凭证、游客凭证、MD5 签名、新闻列表样式、网页加载、分享面板、重新登录提示。
 */
public class WeiGuanUtil {

    /**
     * 正在分享 / 举报的内容的地址与标题（share 设置，分享面板回调读取）
     */
    public static String current_jubao_url = "";
    /**
     * Keep the last shared item until the next share call overwrites them; share stores "" in
     * place of null.
     */
    public static String current_jubao_title = "";

    /**
     * 首页新闻列表请求是否为首次访问（NewsFragmentZipImpl 发送后复位）
     */
    public static boolean isFirstVisit = false;

    /**
     * 列表样式，与 NewsAdapter 的 view type 相同
     */
    private static final int ROW_TEXT = 0;
    private static final int ROW_ONE_PIC = 1;
    private static final int ROW_VIDEO = 2;
    private static final int ROW_THREE_PIC = 3;
    private static final int ROW_PIC_SET = 4;

    /**
     * 新闻种类（NewsBean.newsFlag，与推送的 newsFlag 相同）
     */
    private static final int NEWS_FLAG_PICTURES = 1;
    private static final int NEWS_FLAG_VIDEO = 2;

    /**
     * 登录凭证；未登录时返回 ""，needLogin 为 true 时同时提示并打开登录页
     */
    public static String iSOnline(Context context, boolean needLogin) {
        String userToken = SharedPreferencesUtil.get(context, Constant.SHAREDPREFERENCES_USERTOKEN);
        if (StringUtils.isEmpty(userToken)) {
            // Without a context nothing is shown, but the result is still "", so callers must test
            // the return value.
            if (needLogin && context != null) {
                ToastUtil.shortShowToast("请先登录");
                BaseSystemBarContainerActivity.startActivity(context, LoginFragment.class, null);
            }
            return "";
        }
        return userToken;
    }

    /**
     * 未登录设备的游客凭证，首次生成后保存
     */
    public static String getNotLoginToken(Context context) {
        String token = SharedPreferencesUtil.get(context, Constant.SHAREDPREFERENCES_USERTOKEN_NOT_LOGIN);
        if (StringUtils.isEmpty(token)) {
            // A prefix plus a random UUID with its four dashes removed, 32 hex digits; once saved,
            // later calls return the same token until the preferences are cleared.
            token = Constant.SHAREDPREFERENCES_USERTOKEN_NOT_LOGIN_PRE + UUID.randomUUID().toString().replace("-", "");
            SharedPreferencesUtil.add(context, Constant.SHAREDPREFERENCES_USERTOKEN_NOT_LOGIN, token);
        }
        return token;
    }

    /**
     * 文字（UTF-8）的 MD5，32 位小写十六进制
     */
    public static String getMd5SignCode(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Null is hashed as the empty string rather than failing.
            byte[] digest = md.digest((text == null ? "" : text).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff drops the sign, so byte -1 becomes 255 and prints "ff"; %02x pads 10 to
                // "0a", so 16 bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Callers get "" instead of an exception when the digest cannot be computed.
            return "";
        }
    }

    /**
     * 新闻列表样式：0 纯文字，1 单图，2 视频，3 三图，4 图集
     */
    public static int checkNewsType(NewsBean newsBean) {
        if (newsBean == null) {
            return ROW_TEXT;
        }
        int picCount = 0;
        // Counts only non-blank comma-separated entries: "a.jpg, ,b.jpg" gives 2.
        if (!StringUtils.isEmpty(newsBean.getUrls())) {
            for (String url : newsBean.getUrls().split(",")) {
                if (url.trim().length() > 0) {
                    picCount++;
                }
            }
        }
        // Video is decided before the picture count, so a video with no thumbnails still gets the
        // video row.
        if (newsBean.getNewsFlag() == NEWS_FLAG_VIDEO) {
            return ROW_VIDEO;
        }
        if (picCount == 0) {
            return ROW_TEXT;
        }
        // Reached only with at least one picture, so a picture-set item with no URLs has already
        // fallen back to the text row.
        if (newsBean.getNewsFlag() == NEWS_FLAG_PICTURES) {
            return ROW_PIC_SET;
        }
        // Example: flag 0 with 2 URLs gives 1, the one-picture row; with 3 or more it gives 3.
        return picCount >= 3 ? ROW_THREE_PIC : ROW_ONE_PIC;
    }

    /**
     * 加载网址或整页 HTML；页面加载完成（或出错）时关闭等待对话框
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void webLoadUrl(WebView webView, String urlOrHtml) {
        WebSettings settings = webView.getSettings();
        // Pages may run scripts and use DOM storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 链接在本 WebView 内打开
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The caller may have shown the Tools wait dialog before loading, and it closes
                // here when the page is done.
                Tools.dismissWaitDialog();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Errors close it too, so a failed load does not leave the dialog up.
                Tools.dismissWaitDialog();
            }
        });
        String text = urlOrHtml == null ? "" : urlOrHtml.trim();
        if (text.startsWith("http://") || text.startsWith("https://") || text.startsWith("file://")) {
            webView.loadUrl(text);
        } else {
            // With a null base URL, relative links and resources in the HTML have no page address
            // to resolve against.
            webView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        }
    }

    /**
     * 打开分享面板。boardlistener 为 null 时选中的平台直接分享；否则面板点击交给它，
     * 面板上另有“举报”按钮（回调的 SHARE_MEDIA 为 null）。
     *
     * @param title   分享标题
     * @param content 分享文字（也是举报的标题）
     * @param url     分享链接（也是举报的地址）
     */
    public static void share(Activity activity, String title, String content, String url,
                             UMShareListener listener, ShareBoardlistener boardlistener) {
        // Stored first, because the report button's callback reads these statics rather than
        // receiving the item.
        current_jubao_url = url == null ? "" : url;
        current_jubao_title = content == null ? "" : content;

        // The app icon is decoded on each call and sent as the share image.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon);
        ShareAction action = new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .withTitle(title)
                .withText(current_jubao_title)
                .withTargetUrl(current_jubao_url)
                .withMedia(new UMImage(activity, bitmap))
                .setCallback(listener);
        if (boardlistener != null) {
            action.addButton("举报", "jubao", "icon", "icon")
                    .setShareboardclickCallback(boardlistener);
        }
        action.open();
    }

    /**
     * 邀请好友：分享带用户 id 的下载页
     */
    public static void shareToFriend(String userId, Activity activity, UMShareListener listener) {
        // Example: userId "42" gives URL_GET_DOWNLOAD_URL + "?userId=42"; null gives an empty
        // userId parameter.
        String url = URLS.URL_GET_DOWNLOAD_URL + "?userId=" + (userId == null ? "" : userId);
        // Passes no board listener, so the board has no report button.
        share(activity, "来自微观全球", "邀请你一起看微观全球", url, listener, null);
    }

    /**
     * 登录失效：提示重新登录，确定后清除登录凭证并打开登录页
     */
    public static void alertLogin(final Activity activity) {
        // A dialog cannot be shown for a missing or finishing Activity, so the prompt is dropped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("登录已失效，请重新登录")
                .setCancelable(false)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Writing "" makes iSOnline treat the user as logged out before the login
                        // page opens.
                        SharedPreferencesUtil.add(activity, Constant.SHAREDPREFERENCES_USERTOKEN, "");
                        BaseSystemBarContainerActivity.startActivity(activity, LoginFragment.class, null);
                    }
                })
                .show();
    }
}
