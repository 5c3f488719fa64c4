/*
 * Edits and reads the user's profile, keeping avatar URL, name and signature in SharedPreferences.
 * editMine stores its arguments and the token in fields, then either saves at once without an
 * avatar or starts a chain. In that chain imageCompression shrinks the picture, aliyunUpload sends
 * it to OSS, and the upload callback builds the avatar URL and calls editPresonData.
 * editPresonData sends the edit and on success writes the "headimg", "name" and "signature" keys
 * that getUserData later reads back for the view. Compression, upload and request failures end in
 * editMineFail.
 */
package com.solroto.weiguan.presenter;

import android.content.Context;

import com.alibaba.sdk.android.oss.model.OSSException;
import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.fragment.view.PersonalDataFragmentView;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.http.ResultModel;
import com.solroto.weiguan.utils.URLS;
import com.solroto.weiguan.utils.WeiGuanUtil;
import com.solroto.weiguan.utils.aliyun.AliUpLoadCallBack;
import com.solroto.weiguan.utils.aliyun.AliyunUploadUtils;
import com.solroto.weiguan.zip.PersonalDataFragmentZip;
import com.solroto.weiguan.zip.impl.PersonalDataFragmentZipImpl;

import java.io.File;
import java.io.FileNotFoundException;

import net.solroto.applibrary.utils.LogC;

import org.haitao.common.utils.BitmapUtis;
import org.haitao.common.utils.SharedPreferencesUtil;
import org.haitao.common.utils.StringUtils;
import org.haitao.common.utils.ToastUtil;

public class PersonalDataFragmentPresenter {
    private Context context;

    private PersonalDataFragmentView personalDataFragmentView;

    public PersonalDataFragmentPresenter(Context context, PersonalDataFragmentView personalDataFragmentView) {
        this.context = context;
        this.personalDataFragmentView = personalDataFragmentView;
        if (personalDataFragmentZip == null) {
            personalDataFragmentZip = new PersonalDataFragmentZipImpl();
        }
    }


    /**
     * Performs the profile edit request; created per presenter in the constructor.
     */
    private PersonalDataFragmentZip personalDataFragmentZip;

    /**
     * Set by editMine and replaced by the OSS URL once the upload succeeds; the upload callback
     * reads this field and the two below asynchronously, so a second editMine before it fires
     * changes what gets sent.
     */
    private String headImgUrl;

    private String name;

    private String signature;

    /**
     * Token from the latest editMine, reused by the upload callback.
     */
    private String userToken;

    /**
     * Returns without any view callback when iSOnline gives an empty token.
     */
    public void editMine(String headImgUrl, final String name, final String signature) {
        this.headImgUrl = headImgUrl;
        this.name = name;
        this.signature = signature;
        userToken = WeiGuanUtil.iSOnline(context, true);
        if (!StringUtils.isEmpty(userToken)) {
            LogC.i("aaaaa", "headImgUrl+++++++" + headImgUrl);
            if (StringUtils.isEmpty(headImgUrl)) {//根据曾今头像不存在，阿里云路径就不存在
                editPresonData(userToken, "", name, signature);
            } else {
                imageCompression(headImgUrl);
            }
        }
    }

    /**
     * alPath is final so onSuccess can decide what to store under "headimg".
     */
    private void editPresonData(String userToken, final String alPath, String name, String signature) {
        personalDataFragmentZip.editMine(userToken, alPath, name, signature, new NetCallBack() {
            @Override
            public void onSuccess(String mssage, ResultModel model, String originalText) {
                // An empty alPath keeps the stored avatar: the old value is written back, or ""
                // when none was stored, so a text-only edit never clears an existing avatar.
                String sHeadImgUrl = SharedPreferencesUtil.get(context, "headimg");
                if (!StringUtils.isEmpty(alPath)) {
                    SharedPreferencesUtil.add(context, "headimg", alPath);
                } else {
                    if (StringUtils.isEmpty(sHeadImgUrl)) {
                        SharedPreferencesUtil.add(context, "headimg", "");

                    } else {
                        SharedPreferencesUtil.add(context, "headimg", sHeadImgUrl);

                    }
                }
                LogC.i("aaaaa", "sHeadImgUrl+++++++++++++++" + sHeadImgUrl);
                LogC.i("aaaaa", "headImgUrl+++++++++++++++" + alPath);
                // An empty name or signature is stored as ""; getUserData reads these keys back.
                String mName = "";
                String s = "";
                if (StringUtils.isEmpty(name)) {
                    mName = "";
                } else {
                    mName = name;
                }
                if (StringUtils.isEmpty(signature)) {
                    s = "";
                } else {
                    s = signature;
                }
                SharedPreferencesUtil.add(context, "name", mName);
                SharedPreferencesUtil.add(context, "signature", s);
                if (personalDataFragmentView != null) {
                    personalDataFragmentView.editMineSuccess("修改成功");
                }
            }

            @Override
            public void onFail(boolean isCode, int httpCode, String mssage) {
                if (personalDataFragmentView != null) {
                    personalDataFragmentView.editMineFail(mssage);
                }
            }
        });
    }

    private void aliyunUpload(String path) {
        // Uploads under the fixed folder prefix; on success the avatar URL is URLS.URL_OSS_HEADIMG
        // plus the returned file name, and RootPath and bucket are only logged.
        AliyunUploadUtils.getInstance(context).uploadPhoto(path, "lingdaokexue-audit/", new AliUpLoadCallBack() {
            @Override
            public void onSuccess(String RootPath, String bucket, String fileName) {
                LogC.i("aaaaa", "RootPath+++++++" + RootPath);
                LogC.i("aaaaa", "bucket+++++++++" + bucket);
                LogC.i("aaaaa", "fileName+++++++" + fileName);
                headImgUrl = URLS.URL_OSS_HEADIMG + fileName;
                editPresonData(userToken, headImgUrl, name, signature);
            }

            @Override
            public void onFailure(String objectKey, OSSException ossException) {
                if (personalDataFragmentView != null) {
                    personalDataFragmentView.editMineFail(ossException.getMessage());
                }
            }
        });
    }

    private void imageCompression(String iamgeUrl) {
        // Compresses with the limits 600 and 800; onsucces receives the path of the compressed
        // file.
        BitmapUtis.compress(iamgeUrl, 600, 800, new BitmapUtis.CompressCallback() {
            @Override
            public void onsucces(String path) {
                // params.put throws FileNotFoundException for a missing file, which acts as the
                // existence check here: a missing file shows a toast and stops the chain without
                // any view callback.
                RequestParams params = new RequestParams();
                File file = new File(path);
                Boolean exist = false;
                try {
                    params.put("file", file);
                    exist = true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    ToastUtil.longShowToast("文件不存在");
                }
                if (exist) {
                    aliyunUpload(path);
                }
            }

            @Override
            public void onfail() {
                if (personalDataFragmentView != null) {
                    personalDataFragmentView.editMineFail("图片压缩错误");
                }
            }
        });
    }

    /**
     * Reads only local preferences, with no network call, and passes avatar, name and signature to
     * the view; the login flag is only logged.
     */
    public void getUserData() {
        Boolean isLogin = false;
        String userToken = SharedPreferencesUtil.get(context, "userToken");
        String headImgUrl = SharedPreferencesUtil.get(context, "headimg");
        String nickName = SharedPreferencesUtil.get(context, "name");
        String signature = SharedPreferencesUtil.get(context, "signature");
        isLogin = !StringUtils.isEmpty(userToken);
        // The token itself is never logged, only "***" when one exists.
        LogC.i("aaaaa", "userToken+++++++++++" + (StringUtils.isEmpty(userToken) ? "" : "***"));
        LogC.i("aaaaa", "headImgUrl+++++++++++" + headImgUrl);
        LogC.i("aaaaa", "nickName+++++++++++" + nickName);
        LogC.i("aaaaa", "signature+++++++++++" + signature);
        LogC.i("aaaaa", "isLogin+++++++++++" + isLogin);
        if (personalDataFragmentView != null) {
            personalDataFragmentView.getUserData(headImgUrl, nickName, signature);
        }
    }
}
