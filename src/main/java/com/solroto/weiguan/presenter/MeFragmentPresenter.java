/*
 * Serves the user's own page: it fetches the invite code and the profile over the network, caches
 * profile fields in SharedPreferences, and passes each result or error message to MeFragmentView.
 * It also runs QQ or WeChat login through Umeng. loginByOthers records the platform and starts
 * authorization. umAuthListener then fetches the platform profile, sends the openid, name and
 * avatar to the server, and hands the returned token to savePushToken. Only when that push-token
 * call succeeds are the token and profile written to SharedPreferences. onResume reads those same
 * keys back to rebuild the login state.
 */
package com.solroto.weiguan.presenter;

import android.app.Activity;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solroto.weiguan.appliction.MyApplication;
import com.solroto.weiguan.bean.RegistBean;
import com.solroto.weiguan.bean.UserBean;
import com.solroto.weiguan.bean.UserTokenBean;
import com.solroto.weiguan.fragment.view.MeFragmentView;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.http.ResultModel;
import com.solroto.weiguan.utils.WeiGuanUtil;
import com.solroto.weiguan.zip.MeFragmentZip;
import com.solroto.weiguan.zip.impl.MeFragmentZipImpl;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Set;

import net.solroto.applibrary.utils.LogC;

import org.haitao.common.utils.AppLog;
import org.haitao.common.utils.SharedPreferencesUtil;
import org.haitao.common.utils.StringUtils;

public class MeFragmentPresenter {

    /**
     * Used as an Activity for Umeng authorization and as a plain Context for SharedPreferences and
     * JPush.
     */
    private Activity context;
    private MeFragmentView meFragmentView;

    /**
     * The field is still null when the constructor runs, so each presenter creates its own
     * MeFragmentZipImpl.
     */
    private MeFragmentZip meFragmentZip;
    //第三方登陆
    private UMShareAPI mShareAPI = null;
    //QQ 和微信
    private int type = 0;

    public MeFragmentPresenter(Activity context, MeFragmentView meFragmentView) {
        this.context = context;
        this.meFragmentView = meFragmentView;
        if (meFragmentZip == null) {
            meFragmentZip = new MeFragmentZipImpl();
        }
    }

    /**
     * 获取邀请码
     */
    public void getInviteCode() {
        // The request is only sent when a non-empty token comes back. Otherwise the method returns
        // silently and the view gets no callback.
        String userToken = WeiGuanUtil.iSOnline(context,false);
        if (!StringUtils.isEmpty(userToken)) {
            meFragmentZip.getInviteCode(userToken, new NetCallBack() {
                @Override
                public void onSuccess(String mssage, ResultModel model, String originalJson) {
                    // inviteCode is read from the nested "response" object and falls back to ""
                    // when that key is absent, so the view never receives null from this path.
                    JSONObject object = JSON.parseObject(originalJson);
                    String inviteCode = "";
                    JSONObject responseJson = object.getJSONObject("response");
                    if (responseJson.containsKey("inviteCode")) {
                        inviteCode = responseJson.getString("inviteCode");
                    }
                    if (meFragmentView != null) {
                        meFragmentView.getInviteCodeSuccess(inviteCode);
                    }
                }

                @Override
                public void onFail(boolean dataError, int errorCode, String mssage) {
                    if (meFragmentView != null) {
                        meFragmentView.getInviteCodeFail(mssage);
                    }
                }
            });
        }
    }

    /**
     * 获取开关状态
     */
    private void isOnoff() {
        // Unlike the invite code, the flag is read from the top level of the JSON rather than from
        // "response". A failure is reported through the view's invite-code failure callback.
        meFragmentZip.getOnoff(new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                JSONObject jsonObject = JSON.parseObject(originalJson);
                int code = jsonObject.getInteger("onOff");
                if (meFragmentView != null) {
                    meFragmentView.getIsOnOff(code);
                }
            }

            @Override
            public void onFail(boolean dataError, int errorCode, String mssage) {
                if (meFragmentView != null) {
                    meFragmentView.getInviteCodeFail(mssage);
                }
            }
        });
    }

    /**
     * 获取个人信息和邀请码的数量
     */
    public void getUser() {
        String userToken = WeiGuanUtil.iSOnline(context, false);
        // Unlike getInviteCode, this sends the request whatever token iSOnline returns, including
        // an empty one.
        meFragmentZip.getUser(userToken, new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                UserBean userBean = (UserBean) model.getModel();
                String headImg = "";
                String name = "";
                String sign = "";
                // Each field is turned into "" when null or empty before caching. For example, a
                // null signature is stored as "" rather than null.
                if (StringUtils.isEmpty(userBean.getHeadImgUrl())) {
                    headImg = "";
                } else {
                    headImg = userBean.getHeadImgUrl();
                }
                if (StringUtils.isEmpty(userBean.getNickName())) {
                    name = "";
                } else {
                    name = userBean.getNickName();
                }
                if (StringUtils.isEmpty(userBean.getSignature())) {
                    sign = "";
                } else {
                    sign = userBean.getSignature();
                }
                // These keys are the ones onResume reads back. The openid is not cached here, only
                // in savePushToken after a login.
                SharedPreferencesUtil.add(context,"headimg",headImg);
                SharedPreferencesUtil.add(context,"name",name);
                SharedPreferencesUtil.add(context,"signature",sign);
                LogC.i("aaaaa","userBean.getHeadImgUrl()+++++++++"+userBean.getHeadImgUrl());
                LogC.i("aaaaa","userBean.getNickName()+++++++++"+userBean.getNickName());
                LogC.i("aaaaa","userBean.getSignature()+++++++++"+userBean.getSignature());
                LogC.i("aaaaa","userBean.getOpenid()+++++++++"+userBean.getOpenid());
                if (meFragmentView != null) {
                    meFragmentView.getUserSuccess(userBean);
                    // The invite count comes from the same user response. On failure it is reset
                    // to 0 so the view does not keep a stale count.
                    meFragmentView.setInviteNum(userBean.getSumInvitecode());
                }
            }

            @Override
            public void onFail(boolean dataError, int errorCode, String mssage) {
                if (meFragmentView != null) {
                    meFragmentView.getUserFail(mssage);
                    meFragmentView.setInviteNum(0);
                }
            }
        });
    }
    public void onResume(){
        Boolean isLogin=false;
        // Login state depends only on whether the cached userToken is non-empty. That key is
        // written by the success path of savePushToken.
        String userToken= SharedPreferencesUtil.get(context,"userToken");
        String headimg= SharedPreferencesUtil.get(context,"headimg");
        String name= SharedPreferencesUtil.get(context,"name");
        String signature=SharedPreferencesUtil.get(context,"signature");
        if (StringUtils.isEmpty(userToken)){
            isLogin=false;
        }else {
            isLogin=true;
        }
        // The token itself is masked in the log, so only whether it is present is shown.
        LogC.i("aaaaa","userToken+++++++++++"+(StringUtils.isEmpty(userToken) ? "" : "***"));
        LogC.i("aaaaa","headImgUrl+++++++++++"+headimg);
        LogC.i("aaaaa","nickName+++++++++++"+name);
        LogC.i("aaaaa","signature+++++++++++"+signature);
        LogC.i("aaaaa","isLogin+++++++++++"+isLogin);
        if (meFragmentView!=null){
            // The signature is read and logged but not passed to the view.
            meFragmentView.onResumeCtrl(headimg,name,isLogin);
        }
    }

    /*---------------------------------QQ 微信登陆--------------------------------------*/

    /**
     * 判断第三方登陆是否成功
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Precondition: loginByOthers must have run first, because it is the only place that
        // assigns mShareAPI.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 第三方登陆
     *
     * @param type
     */
    public void loginByOthers(int type) {
        // type is stored before the platform check, so it is already updated even when an unknown
        // value leads to the exception below.
        this.type = type;
        mShareAPI = UMShareAPI.get(context);
        if (type == 1) {
            mShareAPI.doOauthVerify(context, SHARE_MEDIA.QQ, umAuthListener);
            AppLog.e("----------QQ登录-------------");
        } else if (type == 2) {
            mShareAPI.doOauthVerify(context, SHARE_MEDIA.WEIXIN, umAuthListener);
        } else {
            throw new RuntimeException("传入平台错误");
        }
    }

    /**
     * One listener handles both stages. It passes itself to getPlatformInfo, so the profile result
     * re-enters onComplete. Action 0 is a finished authorization and action 2 is the profile
     * result (the log calls it ACTION_GET_PROFILE). Any other action is ignored.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            AppLog.e("-第三方登录SHARE_MEDIA---", data.keySet().toString());
            if (action == 0) {
                mShareAPI.getPlatformInfo(context, platform, umAuthListener);
            } else if (action == 2) {
                AppLog.e("-第三方登录ACTION_GET_PROFILE成功返回的---", data.keySet().toString());
                String headImg = "";
                String name = "";
                String openId = "";
                Set<String> set;
                // QQ and WeChat name the same data differently. QQ uses profile_image_url and
                // screen_name, WeChat uses headimgurl and nickname, and both use openid. A missing
                // key leaves its value as "" and it is still sent. For example, a WeChat map
                // {openid:"o1", nickname:"A"} sends openId "o1", name "A" and headImg "".
                if (platform.equals(SHARE_MEDIA.QQ)) {
                    set = data.keySet();
                    for (String sk : set) {
                        String value = data.get(sk);
                        LogC.i("aaaaa","QQ登录+++++++++++" + sk);
                        if (sk.equals("profile_image_url")) {
                            headImg = value;
                            AppLog.e("--------qq登录获取的头像---------"+headImg);
                        }
                        if (sk.equals("screen_name")) {
                            name = value;
                        }
                        if (sk.equals("openid")) {
                            openId = value;
                        }
                    }
                }

                LogC.i("aaaaa","map+++++++++++" + data.keySet());
                if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                    set = data.keySet();
                    for (String sk : set) {
                        String value = data.get(sk);
                        if (sk.equals("headimgurl")) {
                            headImg = value;
                        }
                        if (sk.equals("nickname")) {
                            name = value;
                        }
                        if (sk.equals("openid")) {
                            openId = value;
                        }
                    }
                }
                // Nothing is persisted at this stage. The token from the server response is only
                // passed on, and saving happens after the push-token call succeeds.
                meFragmentZip.loginByOthers(openId, name, headImg, type, new NetCallBack() {
                    @Override
                    public void onSuccess(String mssage, ResultModel model, String originalJson) {
                        RegistBean registBean = (RegistBean) model.getModel();
                        UserTokenBean userTokenBean = registBean.getUserToken();
                        String userToken = userTokenBean.getUserToken();
                        // The MyApplication.pushId passed here has no effect, because
                        // savePushToken overwrites that parameter with the JPush registration ID.
                        savePushToken(userToken, MyApplication.pushId,registBean);
                    }
                    @Override
                    public void onFail(boolean dataError, int errorCode, String mssage) {
                        if (meFragmentView!=null){
                            meFragmentView.loginByOthersFail(mssage);
                        }
                    }
                });
            }
        }
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // An authorization error or cancel reaches the view through the same loginByOthersFail
            // callback as a server failure, with a fixed message.
            if (meFragmentView!=null){
                meFragmentView.loginByOthersFail("授权失败");
            }
        }
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            if (meFragmentView!=null){
                meFragmentView.loginByOthersFail("授权被取消");
            }
        }
    };

    /**
     * 保存用户的推送编号
     * @param userToken
     * @param pushToken
     */
    private void savePushToken(String userToken, String pushToken, final RegistBean registBean ) {
        // The pushToken argument is replaced here by the JPush registration ID read from the
        // device.
        pushToken = JPushInterface.getRegistrationID(context);
        LogC.i("aaaaa","pushToken+++++++++"+pushToken);
        meFragmentZip.savePushToken(userToken, pushToken, "1", new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                // The profile comes from registBean captured from the login response, not from
                // this push-token response.
                UserBean userBean = registBean.getUser();
                UserTokenBean userTokenBean = registBean.getUserToken();
                String headImg = "";
                String name = "";
                String sign = "";
                String openId = "";
                if (StringUtils.isEmpty(userBean.getHeadImgUrl())){
                    headImg = "";
                }else {
                    headImg = userBean.getHeadImgUrl();
                }
                if (StringUtils.isEmpty(userBean.getNickName())){
                    name = "";
                }else {
                    name = userBean.getNickName();
                }
                if (StringUtils.isEmpty(userBean.getSignature())){
                    sign = "";
                }else {
                    sign = userBean.getSignature();
                }
                // The openid is cached only on this login path, unlike in getUser.
                if (StringUtils.isEmpty(userBean.getOpenid())){
                    openId = "";
                }else {
                    openId = userBean.getOpenid();
                }
                SharedPreferencesUtil.add(context,"headimg",headImg);
                SharedPreferencesUtil.add(context,"name",name);
                SharedPreferencesUtil.add(context,"signature",sign);
                SharedPreferencesUtil.add(context,"openid",openId);
                // Writing userToken is what makes onResume report the user as logged in.
                // HttpUtil.inHome is cleared at the same moment.
                SharedPreferencesUtil.add(context,"userToken",userTokenBean.getUserToken());
                HttpUtil.inHome = false;
                SharedPreferencesUtil.add(context,"userId",userTokenBean.getUserId());
                LogC.i("aaaaa","userBean.getHeadImgUrl()+++++++++"+userBean.getHeadImgUrl());
                LogC.i("aaaaa","userBean.getNickName()+++++++++"+userBean.getNickName());
                LogC.i("aaaaa","userBean.getSignature()+++++++++"+userBean.getSignature());
                LogC.i("aaaaa","userBean.getOpenid()+++++++++"+userBean.getOpenid());
                LogC.i("aaaaa","getUserToken+++++++++"+(StringUtils.isEmpty(userTokenBean.getUserToken()) ? "" : "***"));
                LogC.i("aaaaa","getUserId+++++++++"+userTokenBean.getUserId());
                if (meFragmentView!=null){
                    meFragmentView.loginByOthersSuccess("登陆成功");
                    meFragmentView.setInviteNum(userBean.getSumInvitecode());
                }
            }

            @Override
            public void onFail(boolean dataError, int errorCode, String mssage) {
                // When this call fails, none of the login data is cached, so onResume still sees
                // the user as logged out even though the server login succeeded.
                if (meFragmentView!=null){
                    meFragmentView.loginByOthersFail(mssage);
                }

            }
        });
    }

}
