/*
 * Drives the two network steps of registration: asking for a verification code and creating the
 * account. sendCode reads a jobName value from the nested "response" object of the raw JSON reply
 * and gives it to the view. registUser takes a jobName argument of the same kind, together with
 * phone, password and the two codes. On success it writes the returned profile and token into
 * shared preferences before telling the view.
 */
package com.solroto.weiguan.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solroto.weiguan.bean.RegistBean;
import com.solroto.weiguan.fragment.view.RegisterFragmentView;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.http.ResultModel;
import com.solroto.weiguan.zip.RegisterFragmentZip;
import com.solroto.weiguan.zip.impl.RegisterFragmentZipImpl;

import net.solroto.applibrary.utils.LogC;

import org.haitao.common.utils.SharedPreferencesUtil;

public class RegisterFragmentPresenter {

    private Context context;
    private RegisterFragmentView registerFragmentView;
    private RegisterFragmentZip registerFragmentZip;

    public RegisterFragmentPresenter(Context context, RegisterFragmentView registerFragmentView) {
        this.context = context;
        this.registerFragmentView = registerFragmentView;
        if(registerFragmentZip==null)registerFragmentZip=new RegisterFragmentZipImpl();
    }

    public void sendCode(String phone, String doType, String ipstress, String key) {
        registerFragmentZip.sendCode(phone, doType, ipstress, key, new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                LogC.i("aaaaa","originalJson++++++++++++++"+originalJson);
                // Works on the raw JSON text, not the parsed model, and takes the nested
                // "response" object.
                JSONObject responseJson = JSON.parseObject(originalJson).getJSONObject("response");
                LogC.i("aaaaa","responseJson++++++++++++++"+responseJson.toJSONString());
                // jobName defaults to an empty string when the response has no such key.
                String jobName="";
                if(responseJson.containsKey("jobName")){
                   jobName =responseJson.getString("jobName");
                }
                LogC.i("aaaaa","jobName++++++++++++++"+jobName);
                if(registerFragmentView!=null)registerFragmentView.sendCodeSuccess(jobName);
            }

            @Override
            public void onFail(boolean dataError, int netError, String mssage) {
                if(registerFragmentView!=null)registerFragmentView.sendCodeFail(mssage);
            }
        });
    }

    public void registUser(String phone, String userpassword, String resetCode,String recommendCode,String jobName){
        registerFragmentZip.registUser(phone, userpassword, resetCode,recommendCode,jobName, new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                // The model is cast to RegistBean: its user part supplies head image, nickname and
                // signature, and its token part supplies the token and the user id.
                RegistBean registBean = (RegistBean) model.getModel();
                SharedPreferencesUtil.add(context, "headimg", registBean.getUser().getHeadImgUrl());
                SharedPreferencesUtil.add(context, "name", registBean.getUser().getNickName());
                SharedPreferencesUtil.add(context, "signature", registBean.getUser().getSignature());
                SharedPreferencesUtil.add(context, "userToken", registBean.getUserToken().getUserToken());
                // HttpUtil.inHome is a static flag shared across the app; it is cleared here,
                // between storing the token and storing the user id.
                HttpUtil.inHome = false;
                SharedPreferencesUtil.add(context, "userId", registBean.getUserToken().getUserId());
                // The view hears of success only after all five preference entries have been
                // written.
                if(registerFragmentView!=null)registerFragmentView.registUserSuccess("注册成功");
            }

            @Override
            public void onFail(boolean dataError, int netError, String mssage) {
                // Any failure, whether a data error or a network error, reaches the view only as
                // its message string.
                if(registerFragmentView!=null)registerFragmentView.registUserFail(mssage);
            }
        });
    }
}
