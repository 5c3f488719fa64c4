package com.solroto.weiguan.utils.aliyun;

import com.alibaba.sdk.android.oss.model.OSSException;

/**
 * 上传结果回调，在主线程调用。
 */
public abstract class AliUpLoadCallBack {

    /**
     * 上传成功
     *
     * @param rootPath 上传地址
     * @param bucket   存储空间名
     * @param fileName 对象的完整 key（含目录前缀），访问地址为 存储空间域名 + "/" + fileName
     */
    public abstract void onSuccess(String rootPath, String bucket, String fileName);

    /**
     * 上传失败
     *
     * @param objectKey    对象的 key
     * @param ossException 失败原因
     */
    public abstract void onFailure(String objectKey, OSSException ossException);
}
