// Stand-in for com.alibaba.sdk.android.oss.model.OSSException of the old (1.x) Aliyun OSS Android
// SDK, which no registry serves: the error type handed to the upload callbacks.
package com.alibaba.sdk.android.oss.model;

public class OSSException extends Exception {

    public OSSException(String message) {
        super(message);
    }
}
