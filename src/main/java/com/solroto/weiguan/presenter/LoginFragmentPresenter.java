/*
 * Logs a user in either by name and password or through QQ, WEIXIN or SINA authorization via the
 * Umeng share SDK; both paths end in savePushToken. The third-party path runs in order:
 * loginByOthers records the platform type and starts authorization, umAuthListener then fetches
 * the platform profile, pulls out openid, name and avatar, and sends them with the type to
 * loginFragmentZip.loginByOthers. mShareAPI and type are shared state set by loginByOthers and
 * read later by the listener and onActivityResult, so loginByOthers must run first. Third-party
 * steps report errors through loginByOthersFail, but errors in the later push-id step go to
 * loginFail.
 */
package com.solroto.weiguan.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.solroto.weiguan.appliction.MyApplication;
import com.solroto.weiguan.bean.RegistBean;
import com.solroto.weiguan.bean.UserBean;
import com.solroto.weiguan.bean.UserTokenBean;
import com.solroto.weiguan.fragment.view.LoginFragmentView;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.http.ResultModel;
import com.solroto.weiguan.zip.LoginFragmentZip;
import com.solroto.weiguan.zip.impl.LoginFragmentZipImpl;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Set;

import net.solroto.applibrary.utils.LogC;

import org.haitao.common.utils.SharedPreferencesUtil;
import org.haitao.common.utils.StringUtils;

public class LoginFragmentPresenter {
    private Context context;
    private LoginFragmentView loginFragmentView;
    private LoginFragmentZip loginFragmentZip;

    /**
     * Stays null until loginByOthers runs; onActivityResult dereferences it.
     */
    private UMShareAPI mShareAPI = null;
    /**
     * Platform code from the last loginByOthers call: 1 for QQ, 2 for WEIXIN, 3 for SINA; sent to
     * the server as is.
     */
    private int type=0;

    public LoginFragmentPresenter(Context context, LoginFragmentView loginFragmentView) {
        this.context = context;
        this.loginFragmentView = loginFragmentView;
        if (loginFragmentZip == null) {
            loginFragmentZip = new LoginFragmentZipImpl();
        }
    }

    /**
     * 用户登录
     */
    public void logInUser(String username, String password) {
        loginFragmentZip.login(username, password, new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                final RegistBean registBean=(RegistBean)model.getModel();

                UserTokenBean userTokenBean = registBean.getUserToken();

                String userToken = userTokenBean.getUserToken();
                // Overwritten in savePushToken by the JPush registration id, so this value is not
                // what gets sent.
                String pushToken= MyApplication.pushId;
                savePushToken(userToken,pushToken,registBean);
            }

            @Override
            public void onFail(boolean isReLogind, int code, String mssage) {
                if(loginFragmentView!=null){
                    loginFragmentView.loginFail(mssage);
                }
            }
        });
    }

    /**
     * Shared by password and third-party login; profile and token are stored and loginSuccess sent
     * only when this push-id request succeeds.
     */
    private void savePushToken(String userToken,String pushToken, final RegistBean registBean){

            // Replaces the pushToken argument with the registration id read from JPush at call
            // time.
            pushToken= JPushInterface.getRegistrationID(context);
        LogC.i("aaaaa","pushToken+++++++++"+pushToken);
            loginFragmentZip.savePushToken(userToken, pushToken, "1", new NetCallBack() {
                @Override
                public void onSuccess(String mssage, ResultModel model, String originalJson) {
                    UserBean userBean = registBean.getUser();
                    UserTokenBean userTokenBean = registBean.getUserToken();
                    // Null or empty profile fields are stored as "" so later reads never see null.
                    String headimg=StringUtils.isEmpty(userBean.getHeadImgUrl())?"":userBean.getHeadImgUrl();
                    String name=StringUtils.isEmpty(userBean.getNickName())?"":userBean.getNickName();
                    String signature=StringUtils.isEmpty(userBean.getSignature())?"":userBean.getSignature();
                    SharedPreferencesUtil.add(context, "headimg",headimg);
                    SharedPreferencesUtil.add(context, "name",name);
                    SharedPreferencesUtil.add(context, "signature",signature);
                    // openid is stored as "" here even after a third-party login.
                    SharedPreferencesUtil.add(context, "openid","");
                    SharedPreferencesUtil.add(context, "userToken",userTokenBean.getUserToken());
                    HttpUtil.inHome = false;
                    SharedPreferencesUtil.add(context, "userId",userTokenBean.getUserId());
                    LogC.i("aaaaa","userBean.getHeadImgUrl()+++++++++"+userBean.getHeadImgUrl());
                    LogC.i("aaaaa","userBean.getNickName()+++++++++"+userBean.getNickName());
                    LogC.i("aaaaa","userBean.getSignature()+++++++++"+userBean.getSignature());
                    LogC.i("aaaaa","userBean.getOpenid()+++++++++"+userBean.getOpenid());
                    LogC.i("aaaaa","getUserId+++++++++"+userTokenBean.getUserId());

                    if(loginFragmentView!=null){
                        loginFragmentView.loginSuccess("登陆成功");
                    }
                }

                @Override
                public void onFail(boolean isReLogind, int code, String mssage) {
                    if(loginFragmentView!=null){
                        loginFragmentView.loginFail(mssage);
                    }
                }
            });

    }


    /**
     * Hands the activity result to the SDK so it can finish the authorization begun in
     * loginByOthers; it requires loginByOthers to have set mShareAPI first.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mShareAPI.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * context must be an Activity for the casts below; the type field is set before validation, so
     * a bad type is stored and then a RuntimeException is thrown.
     */
    public void loginByOthers(int type){
        this.type=type;
        // Fetched on each call, so onActivityResult and the listener use the instance from the
        // latest login attempt.
        mShareAPI=UMShareAPI.get(context);
        if(type==1){
            mShareAPI.doOauthVerify((Activity) context, SHARE_MEDIA.QQ, umAuthListener);
        }else if(type==2){
            mShareAPI.doOauthVerify((Activity) context, SHARE_MEDIA.WEIXIN, umAuthListener);
        }else if(type==3){
            mShareAPI.doOauthVerify((Activity) context, SHARE_MEDIA.SINA, umAuthListener);
        }else{
            throw  new RuntimeException("传入平台错误");
        }
    }

    /**
     * Two steps: this outer listener handles authorization, and on success a nested listener
     * handles the profile fetch; each step reports its own failure and cancel messages.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogC.i("aaaaa","11111111111111111111111111111111111111111111");
            // The platform passed to onComplete, not the type field, decides which profile keys
            // are read below.
            mShareAPI.getPlatformInfo((Activity) context, platform, new UMAuthListener() {

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    // Defaults stay "" when a platform's map lacks a key, or when the platform is
                    // none of the three.
                    String openid="";String name="";String headimg="";
                    // QQ and WEIXIN use different keys for image and name, but both use "openid";
                    // SINA gives "uid", "screen_name" and "profile_image_url".
                    if (share_media.equals(SHARE_MEDIA.QQ)){
                        // A key-by-key scan gives the same values as direct lookups, except that
                        // absent keys keep "" instead of becoming null.
                        Set<String> keys = map.keySet();
                        for (String key:keys){
                            String val = map.get(key);
                            if (key.equals("profile_image_url")){
                                headimg=val;
                            }
                            if (key.equals("screen_name")){
                                name=val;
                            }
                            if (key.equals("openid")){
                                openid=val;
                            }
                        }
                    }
                    LogC.i("aaaaa","map+++++++++++"+map.keySet());
                    if (share_media.equals(SHARE_MEDIA.WEIXIN)){
                        Set<String> keys = map.keySet();
                        for (String key:keys){
                            String val = map.get(key);
                            if (key.equals("headimgurl")){
                                headimg=val;
                            }
                            if (key.equals("nickname")){
                                name=val;
                            }
                            if (key.equals("openid")){
                                openid=val;
                            }
                        }
                    }
                    if (share_media.equals(SHARE_MEDIA.SINA)){
                        // Direct map.get gives null for a missing key, unlike the QQ and WEIXIN
                        // scans that leave "".
                        openid=map.get("uid");
                        name=map.get("screen_name");
                        headimg=map.get("profile_image_url");
                    }

                    // type is read from the field, so it names the platform chosen in the latest
                    // loginByOthers call.
                    loginFragmentZip.loginByOthers(openid,name,headimg,type, new NetCallBack() {
                        @Override
                        public void onSuccess(String mssage, ResultModel model, String originalJson) {
                            // The cast relies on the zip layer returning a RegistBean for
                            // third-party login too.
                            final RegistBean registBean=(RegistBean)model.getModel();
                            UserTokenBean userTokenBean = registBean.getUserToken();
                            String userToken = userTokenBean.getUserToken();
                            String pushToken= MyApplication.pushId;
                            // From here the flow joins password login, so a push-id failure is
                            // reported through loginFail, not loginByOthersFail.
                            savePushToken(userToken,pushToken,registBean);
                        }
                        @Override
                        public void onFail(boolean isReLogind, int code, String mssage) {
                            if(loginFragmentView!=null){
                                loginFragmentView.loginByOthersFail(mssage);
                            }
                        }
                    });
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    if(loginFragmentView!=null){
                        loginFragmentView.loginByOthersFail("获取用户信息失败");
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    if(loginFragmentView!=null){
                        loginFragmentView.loginByOthersFail("终止了获取用户信息");
                    }
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            if(loginFragmentView!=null){
                loginFragmentView.loginByOthersFail("授权失败");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            if(loginFragmentView!=null){
                loginFragmentView.loginByOthersFail("授权被取消");
            }
        }
    };
}
