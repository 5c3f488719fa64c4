/*
 * Holds shared constants as implicit static final interface fields: storage key names, list-type
 * tags, request codes and a broadcast action. GAME_URL is read from URLS.URL_GAME, so it follows
 * whichever server URLS resolved when it loaded.
 */
package com.solroto.weiguan.utils;

/**
 * 存放一些常量字段
 */
public interface Constant {
    /**
     * 游戏页网址
     */
     String GAME_URL = URLS.URL_GAME;


    /**
     * Each key string differs from every other, so two stored values never overwrite each other.
     */
    String SHAREDPREFERENCES_ISDAY = "isday";
    String SHAREDPREFERENCES_USERTOKEN = "userToken";
    String SHAREDPREFERENCES_USERID = "userId";
    String SHAREDPREFERENCES_USERINFO_NAME = "name";
    String SHAREDPREFERENCES_USERINFO_HEADIMG = "headimg";
    String SHAREDPREFERENCES_USERINFO_OPENID = "openid";
    String SHAREDPREFERENCES_USERINFO_SIGNATURE = "signature";
    String SHAREDPREFERENCES_FIRSTLOGIN = "firstLogin";
    String SHAREDPREFERENCES_USERTOKEN_NOT_LOGIN = "userTokenNotLogin";
    String SHAREDPREFERENCES_USERTOKEN_NOT_LOGIN_PRE = "TEMP_";

    String MY_FANS ="my_fans";
    String MY_CONCERN ="my_concern";
    String SYSTEM_TEXT ="sys_text";
    String ACCOUNT_REMOVED="account_removed";
    String HOME_FANS="home_fans";
    String MINE_FANS="mine_fans";


    /**
     * The codes 0, 1 and 2 are distinct, so one result handler can tell the three pickers apart.
     */
    int ONACTIVITYRESULT_CHANNEL = 0;//微关media页面选择频道
    int ONACTIVITYRESULT_CHANNELSELECT = 1;//微关media页面选择栏目
    int ONACTIVITYRESULT_MENUSELECT = 2;//首页选择频道


    String THEMECHANGE_BROADCAST = "com.solroto.weiguan.themechange";


}
