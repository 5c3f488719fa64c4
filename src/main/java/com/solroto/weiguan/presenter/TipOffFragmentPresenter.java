/*
 * Uploads report images and submits them, and separately submits the report text. submin
 * compresses each picked image and uploads it to OSS. MyAliUpLoadCallBack collects each uploaded
 * URL and, once the count matches the number of images other than the add-picture placeholder,
 * calls addImg. addImg posts the URL list with the user token and passes the server's response
 * string to the view. addTopic sends channel, title, description and an image string. imgurls and
 * alImgurls are shared between submin and the upload callback, and each submin call resets the
 * collected URLs.
 */
package com.solroto.weiguan.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.R;
import com.solroto.weiguan.fragment.view.TipOffFragmentView;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.http.ResultModel;
import com.solroto.weiguan.utils.URLS;
import com.solroto.weiguan.utils.WeiGuanUtil;
import com.solroto.weiguan.utils.aliyun.AliUpLoadCallBack;
import com.solroto.weiguan.utils.aliyun.AliyunUploadUtils;
import com.solroto.weiguan.zip.TipOffFragmentZip;
import com.solroto.weiguan.zip.impl.TipOffFragmentZipImpl;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.utils.LogC;

import org.haitao.common.utils.BitmapUtis;
import org.haitao.common.utils.StringUtils;
import org.haitao.common.utils.ToastUtil;

public class TipOffFragmentPresenter {

    /**
     * The list from the latest submin call; the upload callback uses its size to know when every
     * image is in.
     */
    private List<String> imgurls;
    private Context context;
    private TipOffFragmentView tipOffFragmentView;
    private TipOffFragmentZip tipOffFragmentZip;
    /**
     * Remote URLs gathered from finished uploads, rebuilt empty by each submin call.
     */
    private List<String> alImgurls;
    /**
     * One callback instance serves every upload from every submin call.
     */
    private MyAliUpLoadCallBack myAliUpLoadCallBack;

    public TipOffFragmentPresenter(Context context, TipOffFragmentView tipOffFragmentView) {
        myAliUpLoadCallBack = new MyAliUpLoadCallBack();
        this.context = context;
        this.tipOffFragmentView = tipOffFragmentView;
        if (tipOffFragmentZip == null) tipOffFragmentZip = new TipOffFragmentZipImpl();
    }

    public void submin(List<String> imgurls) {
        alImgurls = new ArrayList<>();
        this.imgurls = imgurls;
        // A list of zero or one entries skips uploading and reports success with an empty string;
        // for example, a list holding only the placeholder.
        if (imgurls.size() > 1) {
            for (int i = 0, size = imgurls.size(); i < size; i++) {
                if(imgurls.get(i) != ("drawable://" + R.drawable.ic_addpic_unfocused)) {
                    LogC.i("aaaaa", "imgurls.get(i)+++++++++++" + imgurls.get(i));
                    // Each image is compressed to 600 by 800; the path of the compressed file
                    // arrives in onsucces.
                    BitmapUtis.compress(imgurls.get(i), 600, 800, new BitmapUtis.CompressCallback() {
                        @Override
                        public void onsucces(String path) {
                            RequestParams params = new RequestParams();
                            File file = null;
                            boolean exist = false;
                            // params.put throws FileNotFoundException for a missing file, so it
                            // acts as the existence check that gates the upload.
                            try {
                                file = new File(path);
                                params.put("file", file);
                                exist = true;
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                ToastUtil.longShowToast("文件不存在");
                            }
                            if (exist) {
                                // Uploads under the lingdaokexue-audit/ prefix; the outcome goes
                                // to the shared callback.
                                AliyunUploadUtils.getInstance(context).uploadPhoto(path, "lingdaokexue-audit/", myAliUpLoadCallBack);
                            }
                        }

                        @Override
                        public void onfail() {
                            // A failed compression reports to the view, and that image adds no
                            // URL, so the collected count never reaches the target.
                            if (tipOffFragmentView != null) tipOffFragmentView.addImgFail("图片压缩失败");
                        }
                    });
                }
            }
        } else {
            // The empty string stands in for the image list returned by addImg.
            if (tipOffFragmentView != null) tipOffFragmentView.addImgSuccess("");
        }
    }

    public void addImg(List<String> imgurls) {
        // With an empty token, the collected URLs are not posted and the view hears nothing.
        String usertoken = WeiGuanUtil.iSOnline(context, true);
        if (!StringUtils.isEmpty(usertoken)) {
            tipOffFragmentZip.addImg(usertoken, imgurls, new NetCallBack() {
                @Override
                public void onSuccess(String mssage, ResultModel model, String originalJson) {
                    // The top-level "response" value is read as a string, defaulting to an empty
                    // string when absent.
                    JSONObject jsonObject = JSON.parseObject(originalJson);
                    String mgl = "";
                    if (jsonObject.containsKey("response")) {
                        mgl = jsonObject.getString("response");
                    }
                    if (tipOffFragmentView != null) tipOffFragmentView.addImgSuccess(mgl);
                }

                @Override
                public void onFail(boolean dataError, int netError, String mssage) {
                    if (tipOffFragmentView != null) tipOffFragmentView.addImgFail(mssage);
                }
            });
        }
    }

    /**
     * The images arrive here already joined into one string by the caller; this method does no
     * uploading.
     */
    public void addTopic(String channelId, String title, String description, String imgurls) {
        String usertoken = WeiGuanUtil.iSOnline(context, true);
        if (!StringUtils.isEmpty(usertoken)) {
            // Sends only when a token is present; success gives the view a fixed message.
            tipOffFragmentZip.addTopic(usertoken, channelId, title, description, imgurls, new NetCallBack() {
                @Override
                public void onSuccess(String mssage, ResultModel model, String originalJson) {
                    if (tipOffFragmentView != null)
                        tipOffFragmentView.addTopicSuccess("提交成功");
                }

                @Override
                public void onFail(boolean dataError, int netError, String mssage) {
                    if (tipOffFragmentView != null)
                        tipOffFragmentView.addTopicFail(mssage);
                }
            });
        }
    }

    /**
     * Counts finished uploads and triggers the submission of image URLs once every real image has
     * been uploaded.
     */
    private class MyAliUpLoadCallBack extends AliUpLoadCallBack {
        @Override
        public void onSuccess(String RootPath, String bucket, String fileName) {
            LogC.i("aaaaa", "RootPath+++++++++" + RootPath);
            LogC.i("aaaaa", "bucket+++++++++" + bucket);
            LogC.i("aaaaa", "fileName+++++++++" + fileName);
            // The stored URL is the OSS tip-off base followed by the returned file name.
            alImgurls.add(URLS.URL_OSS_TIPOFF + fileName);
            // 除占位图外的图片全部上传后提交
            if (alImgurls.size() == imgurls.size() - (imgurls.contains("drawable://" + R.drawable.ic_addpic_unfocused) ? 1 : 0)) {
                addImg(alImgurls);
            }
        }

        @Override
        public void onFailure(String objectKey, OSSException ossException) {
            // A failed upload adds no URL, so the count target is never met and addImg is never
            // called for this batch.
            if (tipOffFragmentView != null) tipOffFragmentView.addImgFail("图片上传失败");
        }
    }
}
