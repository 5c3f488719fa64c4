/*
 * Logs a user in with name and password in two chained requests: login first, then registering the
 * device's push id against the returned user token. Profile fields and the token are written to
 * shared preferences only after the second request succeeds, and only then does the view get
 * loginSuccess. A failure in either request reaches loginFail with the server's message, so a
 * login whose push-id save fails is reported as failed and nothing is stored.
 */
package com.solroto.weiguan.presenter;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.solroto.weiguan.activity.view.LoginActivityView;
import com.solroto.weiguan.appliction.MyApplication;
import com.solroto.weiguan.bean.RegistBean;
import com.solroto.weiguan.bean.UserBean;
import com.solroto.weiguan.bean.UserTokenBean;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.http.ResultModel;
import com.solroto.weiguan.zip.LoginActivityZip;
import com.solroto.weiguan.zip.impl.LoginActivityZipImpl;

import net.solroto.applibrary.utils.LogC;

import org.haitao.common.utils.SharedPreferencesUtil;
import org.haitao.common.utils.StringUtils;

public class LoginActivityPresenter {
    private Context context;
    private LoginActivityView loginActivityView;
    private LoginActivityZip loginActivityZip;

    public LoginActivityPresenter(Context context, LoginActivityView loginActivityView) {
        this.context = context;
        this.loginActivityView = loginActivityView;
        if (loginActivityZip == null) {
            loginActivityZip = new LoginActivityZipImpl();
        }
    }

    /**
     * 用户登录
     */
    public void logInUser(String username, String password) {
        loginActivityZip.login(username, password, new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                // The cast relies on the zip layer returning a RegistBean for login; registBean is
                // final so the later callback can read it.
                final RegistBean registBean=(RegistBean)model.getModel();

                UserTokenBean userTokenBean = registBean.getUserToken();

                String userToken = userTokenBean.getUserToken();
                // This value is replaced inside savePushToken by the JPush registration id, so
                // MyApplication.pushId never reaches the server.
                String pushToken= MyApplication.pushId;
                savePushToken(userToken,pushToken,registBean);
            }

            @Override
            public void onFail(boolean isReLogind, int code, String mssage) {
                if(loginActivityView!=null){
                    loginActivityView.loginFail(mssage);
                }
            }
        });
    }

    /**
     * Receives registBean instead of re-reading it, because the profile it holds is only saved
     * after this request succeeds.
     */
    private void savePushToken(String userToken,String pushToken, final RegistBean registBean){
        // Overwrites the pushToken argument with the registration id read from JPush at call time.
        pushToken= JPushInterface.getRegistrationID(context);
        LogC.i("aaaaa","pushToken+++++++++"+pushToken);
        loginActivityZip.savePushToken(userToken, pushToken, "1", new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                UserBean userBean = registBean.getUser();
                UserTokenBean userTokenBean = registBean.getUserToken();
                // Null or empty profile fields are stored as "", so later reads of these keys get
                // an empty string rather than null.
                String headimg=StringUtils.isEmpty(userBean.getHeadImgUrl())?"":userBean.getHeadImgUrl();
                String name=StringUtils.isEmpty(userBean.getNickName())?"":userBean.getNickName();
                String signature=StringUtils.isEmpty(userBean.getSignature())?"":userBean.getSignature();
                SharedPreferencesUtil.add(context, "headimg",headimg);
                SharedPreferencesUtil.add(context, "name",name);
                SharedPreferencesUtil.add(context, "signature",signature);
                // Password login has no third-party id, so openid is cleared to "".
                SharedPreferencesUtil.add(context, "openid","");
                // The stored token comes from registBean, not from the reply to this push-id
                // request.
                SharedPreferencesUtil.add(context, "userToken",userTokenBean.getUserToken());
                HttpUtil.inHome = false;
                SharedPreferencesUtil.add(context, "userId",userTokenBean.getUserId());
                LogC.i("aaaaa","userBean.getHeadImgUrl()+++++++++"+userBean.getHeadImgUrl());
                LogC.i("aaaaa","userBean.getNickName()+++++++++"+userBean.getNickName());
                LogC.i("aaaaa","userBean.getSignature()+++++++++"+userBean.getSignature());
                LogC.i("aaaaa","userBean.getOpenid()+++++++++"+userBean.getOpenid());
                LogC.i("aaaaa","getUserId+++++++++"+userTokenBean.getUserId());

                // Success is reported only after every preference write above has been made.
                if(loginActivityView!=null){
                    loginActivityView.loginSuccess("登陆成功");
                }
            }

            @Override
            public void onFail(boolean isReLogind, int code, String mssage) {
                if(loginActivityView!=null){
                    loginActivityView.loginFail(mssage);
                }
            }
        });

    }
}
