// Stand-in for com.umeng.socialize.ShareAction of the Umeng social SDK (not served by any
// registry; the share service is not rebuilt). open() shows a plain share board (an
// android.app.AlertDialog list on the activity) with the platforms of setDisplayList (all
// SHARE_MEDIA values when none are set) and the buttons of addButton. A chosen button goes to the
// ShareboardclickCallback: onclick(snsPlatform, platform), with platform null for a custom button;
// without that callback a chosen platform is shared. share() with a platform reports success to
// the UMShareListener (onResult(platform), posted on the main thread), since no platform app is
// there to do the sharing; share() without a platform opens the board.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener shareListener;
    private ShareBoardlistener boardListener;
    private List<SHARE_MEDIA> displayList;
    private final List<SnsPlatform> customButtons = new ArrayList<SnsPlatform>();
    private String title;
    private String targetUrl;
    private String text;
    private UMImage media;
    private UMImage extra;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.shareListener = listener;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction withExtra(UMImage extra) {
        this.extra = extra;
        return this;
    }

    /** The platforms the board offers, in this order. */
    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = new ArrayList<SHARE_MEDIA>(Arrays.asList(platforms));
        return this;
    }

    /** A custom board button after the platforms (the icons are not drawn by this board). */
    public ShareAction addButton(String showword, String keyword, String icon, String grayicon) {
        SnsPlatform button = new SnsPlatform();
        button.mShowWord = showword;
        button.mKeyword = keyword;
        button.mPlatform = null;
        customButtons.add(button);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    /** Shares to the set platform (reports onResult); opens the board when none is set. */
    public void share() {
        if (platform == null) {
            open();
            return;
        }
        final SHARE_MEDIA target = platform;
        final UMShareListener listener = shareListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResult(target);
                }
            }
        });
    }

    /** Shows the share board. */
    public void open() {
        final List<SnsPlatform> buttons = new ArrayList<SnsPlatform>();
        List<SHARE_MEDIA> platforms = displayList != null ? displayList : Arrays.asList(SHARE_MEDIA.values());
        for (SHARE_MEDIA p : platforms) {
            SnsPlatform button = new SnsPlatform();
            button.mPlatform = p;
            button.mKeyword = p.name();
            button.mShowWord = label(p);
            buttons.add(button);
        }
        buttons.addAll(customButtons);
        String[] labels = new String[buttons.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = buttons.get(i).mShowWord;
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        choose(buttons.get(which));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void choose(SnsPlatform button) {
        if (boardListener != null) {
            boardListener.onclick(button, button.mPlatform);
        } else if (button.mPlatform != null) {
            platform = button.mPlatform;
            share();
        }
    }

    private static String label(SHARE_MEDIA p) {
        switch (p) {
            case QQ:
                return "QQ";
            case QZONE:
                return "QQ空间";
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "微信朋友圈";
            case WEIXIN_FAVORITE:
                return "微信收藏";
            case SINA:
                return "新浪微博";
            default:
                return p.name();
        }
    }
}
