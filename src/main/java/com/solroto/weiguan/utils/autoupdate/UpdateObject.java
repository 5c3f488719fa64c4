/*
 * Captures the installed version when built, takes the server's offer from parse, and compares the
 * two in isNewer. Calling isNewer before parse leaves versionCode 0 and apkUrl null, so it returns
 * false.
 */
package com.solroto.weiguan.utils.autoupdate;

import android.content.Context;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSONObject;

/**
 * 服务器上可用的新版本信息（检查更新接口 response 里的 versionCode、features、apkUrl），
 * 以及本机已安装的版本号，用来判断是否需要升级。
 */
public class UpdateObject {

    private int versionCode;
    private String features;
    private String apkUrl;
    /**
     * 已安装的版本号，读不到时为 0
     */
    private final int installedVersionCode;

    public UpdateObject(Context context) {
        int installed = 0;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the lookup fails this stays 0, so any positive server version counts as newer.
        installedVersionCode = installed;
    }

    /**
     * 读入服务器返回的版本信息
     */
    public void parse(JSONObject json) {
        // fastjson's getIntValue gives 0 for a missing key, which never beats an installed
        // version.
        versionCode = json.getIntValue("versionCode");
        features = json.getString("features");
        apkUrl = json.getString("apkUrl");
    }

    /**
     * 服务器上的版本比已安装的新，并且给出了下载地址
     */
    public boolean isNewer() {
        // Example: installed 12, server 13 and a non-blank apkUrl give true; a blank URL or an
        // equal version gives false.
        return versionCode > installedVersionCode && apkUrl != null && apkUrl.trim().length() > 0;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getFeatures() {
        return features;
    }

    public String getApkUrl() {
        return apkUrl;
    }
}
