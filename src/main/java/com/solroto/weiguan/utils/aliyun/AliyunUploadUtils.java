/*
 * uploadPhoto builds a random object key and starts a new thread for each call, so the caller
 * never blocks. On that thread upload streams the file as the raw request body and reduces the
 * outcome to null or an error message. The result is posted to the main looper and delivered with
 * the same key.
 */
package com.solroto.weiguan.utils.aliyun;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.model.OSSException;
import com.solroto.weiguan.utils.URLS;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

/**
 * 把本地图片上传到存储空间：在后台线程把文件内容 POST 到 URLS.URL_OSS_UPLOAD?key=对象key，
 * 结果在主线程回调 AliUpLoadCallBack。
 */
public class AliyunUploadUtils {

    /**
     * 存储空间名（回调里原样交给调用方）
     */
    private static final String BUCKET = "app-bucket";
    /**
     * Used for both connecting and reading the response: 15 seconds each.
     */
    private static final int TIMEOUT_MS = 15000;

    private static AliyunUploadUtils instance;

    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread posts them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AliyunUploadUtils() {
    }

    /**
     * 上传不需要 Context（回调走主线程 Handler），参数只为调用方的写法
     */
    public static synchronized AliyunUploadUtils getInstance(Context context) {
        if (instance == null) {
            instance = new AliyunUploadUtils();
        }
        return instance;
    }

    /**
     * 异步上传一张图片
     *
     * @param localPath 本地文件路径
     * @param objectDir 对象 key 的目录前缀，如 "lingdaokexue-audit/"
     * @param callBack  结果回调（主线程）
     */
    public void uploadPhoto(final String localPath, String objectDir, final AliUpLoadCallBack callBack) {
        // Computed before the thread starts, so success and failure report the same key; e.g. dir
        // "avatar/" and "/sdcard/p.png" give "avatar/" + 32 hex digits + ".png".
        final String objectKey = objectDir + UUID.randomUUID().toString().replace("-", "") + getExtension(localPath);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = upload(localPath, objectKey);
                if (error == null) {
                    postSuccess(callBack, objectKey);
                } else {
                    postFailure(callBack, objectKey, error);
                }
            }
        }, "oss-upload").start();
    }

    /**
     * @return null 表示成功，否则为失败原因
     */
    private String upload(String localPath, String objectKey) {
        File file = new File(localPath);
        // Missing paths and directories fail here without any network request.
        if (!file.isFile()) {
            return "文件不存在";
        }
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            // The key is URL-encoded, so the '/' of the directory prefix is sent as %2F.
            URL url = new URL(URLS.URL_OSS_UPLOAD + "?key=" + URLEncoder.encode(objectKey, "UTF-8"));
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            // The body is streamed without buffering, and the bytes written must match the
            // declared length.
            connection.setFixedLengthStreamingMode(file.length());
            in = new FileInputStream(file);
            OutputStream out = connection.getOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Closing ends the body before the status is read.
            out.close();
            int code = connection.getResponseCode();
            // Any status outside 2xx is a failure; e.g. 403 gives a message carrying 403.
            if (code < 200 || code >= 300) {
                return "上传失败（" + code + "）";
            }
            return null;
        } catch (IOException e) {
            // Covers connection, timeout and file read errors as well as the encoding call, with
            // the exception's message appended.
            return "上传失败：" + e.getMessage();
        } finally {
            // Runs on every path, closing the file and releasing the connection.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void postSuccess(final AliUpLoadCallBack callBack, final String objectKey) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    // rootPath is the upload endpoint itself, and bucket is the BUCKET constant.
                    callBack.onSuccess(URLS.URL_OSS_UPLOAD, BUCKET, objectKey);
                }
            }
        });
    }

    private void postFailure(final AliUpLoadCallBack callBack, final String objectKey, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    // The message string is wrapped in an OSSException to fit the callback
                    // signature.
                    callBack.onFailure(objectKey, new OSSException(message));
                }
            }
        });
    }

    /**
     * 文件扩展名（含点），没有时用 .jpg
     */
    private static String getExtension(String path) {
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        // Examples: "/a/b.png" gives ".png"; "/a.b/c" has its dot before the slash and "/a/c."
        // ends with it, so both give ".jpg".
        if (dot > slash && dot < path.length() - 1) {
            return path.substring(dot);
        }
        return ".jpg";
    }
}
