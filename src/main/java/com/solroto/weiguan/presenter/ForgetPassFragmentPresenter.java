/*
 * Runs the forgotten-password flow through two ForgetPassFragmentZip calls, and neither call needs
 * a stored token. sendCode asks for a verification code and pulls a jobName out of the raw
 * response JSON for the view. upPwdByCode sends the phone number, both passwords, the code and a
 * jobName argument, the same kind of value that sendCode extracts. Results go to
 * ForgetPassFragmentView, with fixed text when the password change succeeds and the server message
 * on any failure.
 */
package com.solroto.weiguan.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solroto.weiguan.bean.UserBean;
import com.solroto.weiguan.fragment.view.ForgetPassFragmentView;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.http.ResultModel;
import com.solroto.weiguan.zip.ForgetPassFragmentZip;
import com.solroto.weiguan.zip.impl.ForgetPassFragmentZipImpl;

import net.solroto.applibrary.utils.LogC;

public class ForgetPassFragmentPresenter {

    private Context context;
    private ForgetPassFragmentZip forgetPassFragmentZip;
    private ForgetPassFragmentView forgetPassFragmentView;

    public ForgetPassFragmentPresenter(Context context, ForgetPassFragmentView forgetPassFragmentView) {
        this.context = context;
        this.forgetPassFragmentView = forgetPassFragmentView;
        if (forgetPassFragmentZip == null) {
            forgetPassFragmentZip = new ForgetPassFragmentZipImpl();
        }
    }


    public void sendCode(String mobilePhone, String message, String ipAddr, String sign) {
        forgetPassFragmentZip.sendCode(mobilePhone, message, ipAddr, sign, new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                LogC.i("aaaaa", "originalJson++++++++++++++" + originalJson);
                String jobName = "";
                // The typed model is ignored here, and jobName is read from the raw JSON under its
                // "response" object.
                JSONObject parseObject = JSON.parseObject(originalJson);
                JSONObject responseJson = parseObject.getJSONObject("response");
                // If "response" is absent, getJSONObject returns null and this call throws
                // NullPointerException.
                LogC.i("aaaaa", "responseJson++++++++++++++" + responseJson.toJSONString());
                // jobName stays "" when the key is missing.
                if (responseJson.containsKey("jobName")) {
                    jobName = responseJson.getString("jobName");
                }

                LogC.i("aaaaa", "jobName++++++++++++++" + jobName);
                if (forgetPassFragmentView != null) {
                    forgetPassFragmentView.sendCodeSuccess(jobName);
                }
            }

            @Override
            public void onFail(boolean dataError, int errorCode, String mssage) {
                if (forgetPassFragmentView != null) {
                    forgetPassFragmentView.sendCodeFail(mssage);
                }
            }
        });
    }


    public void upPwdByCode(String mobilePhone, String userPwd, String userPwdNew, String verifyCode, String jobName) {
        forgetPassFragmentZip.upPwdByCode(mobilePhone, userPwd, userPwdNew, verifyCode, jobName, new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                UserBean userBean = (UserBean) model.getModel();
                if (forgetPassFragmentView != null) {
                    // Success shows a fixed message rather than the server's mssage.
                    forgetPassFragmentView.updataPwdSuccess("密码修改成功");
                }
            }

            @Override
            public void onFail(boolean dataError, int errorCode, String mssage) {
                if (forgetPassFragmentView != null) {
                    forgetPassFragmentView.updataPwdFail(mssage);
                }
            }
        });
    }
}
