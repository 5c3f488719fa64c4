/*
 * Checks a server for a newer app package and then downloads it. start() posts a form to checkUrl
 * on a worker thread and passes the JSON reply's "response" object to the caller-supplied
 * UpdateObject. When uo.isNewer() is true, it sends the package URL to the IDownload listener on
 * the main thread. startTask() then streams that URL into savePath on another thread, posting
 * progress and the result through the same main-thread Handler, and opens the installer if
 * autoInstall is set. setUo and setSavePath must come first: without uo the check returns
 * silently, and without either the download reports failure.
 */
package com.solroto.weiguan.utils.autoupdate.framework;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solroto.weiguan.utils.autoupdate.UpdateObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 自动升级：start() 向检查地址询问最新版本，比已安装的新就回调 onPreDownload；
 * startTask() 把安装包下载到 savePath，回调下载进度和结果，设置了自动安装时下载完成后打开安装界面。
 * 网络在后台线程进行，回调都在主线程。
 */
public class AutoUpgrade {

    /**
     * Used as both the connect and the read timeout of every request here, so a stalled socket
     * fails with an IOException after 15 seconds.
     */
    private static final int TIMEOUT_MS = 15000;

    private final Context context;
    private final String checkUrl;
    /**
     * Bound to the main looper, so every IDownload callback and the install intent run on the UI
     * thread, whichever worker thread posts them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * May stay null; each callback is null-checked first, so without a listener the notifications
     * are simply dropped.
     */
    private IDownload download;
    /**
     * Filled in place by start() through parse(); downloadApk reads getApkUrl() from it and fails
     * when it or the URL is null.
     */
    private UpdateObject uo;
    /**
     * Full path of the package file, not a directory; missing parent directories are created
     * before writing, and install() opens this same path.
     */
    private String savePath;
    /**
     * Checked only after a successful download.
     */
    private boolean autoInstall;

    public AutoUpgrade(Context context, String checkUrl) {
        this.context = context;
        this.checkUrl = checkUrl;
    }

    public void setDownload(IDownload download) {
        this.download = download;
    }

    public UpdateObject getUo() {
        return uo;
    }

    public void setUo(UpdateObject uo) {
        this.uo = uo;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public boolean isAutoInstall() {
        return autoInstall;
    }

    public void setAutoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
    }

    /**
     * 检查更新。服务器返回 {code, errorMessage, response:{versionCode, features, apkUrl}}，
     * 有更新才回调 onPreDownload；没有更新或请求失败都不提示。
     */
    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // deviceType=1 is the only form field sent; the whole reply body is read and
                    // decoded as UTF-8.
                    String body = post(checkUrl, "deviceType=1");
                    JSONObject envelope = JSON.parseObject(body);
                    JSONObject response = envelope == null ? null : envelope.getJSONObject("response");
                    // A null envelope, a missing "response" object or no UpdateObject all end the
                    // check with no callback.
                    if (response == null || uo == null) {
                        return;
                    }
                    uo.parse(response);
                    // parse runs on the worker thread, so uo's fields are written before the
                    // posted Runnable reads getApkUrl() on the main thread.
                    if (uo.isNewer()) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (download != null) {
                                    download.onPreDownload(uo.getApkUrl());
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Catching Exception rather than IOException also swallows JSON errors and
                    // anything thrown by uo.parse, so a malformed reply never reaches the caller.
                    e.printStackTrace();
                }
            }
        }, "upgrade-check").start();
    }

    /**
     * 下载安装包
     */
    public void startTask() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The whole download blocks this worker thread; its result is final so the posted
                // Runnable can capture it.
                final boolean success = downloadApk();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (download != null) {
                            download.onPostDownload(success);
                        }
                        // onPostDownload is delivered before install() is attempted, both in the
                        // same main-thread task.
                        if (success && autoInstall) {
                            install();
                        }
                    }
                });
            }
        }, "upgrade-download").start();
    }

    /**
     * Returns true only when the stream is fully written. With a known length that means
     * downloaded equals Content-Length; with an unknown length (-1), any stream that ends without
     * an IOException counts as success.
     */
    private boolean downloadApk() {
        if (uo == null || uo.getApkUrl() == null || savePath == null) {
            return false;
        }
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            // trim() drops whitespace around the URL taken from the server reply.
            connection = (HttpURLConnection) new URL(uo.getApkUrl().trim()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // A status other than 200 fails before the file is opened, so an existing file at
            // savePath is left untouched.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // getContentLength() returns -1 when the server sends no length; progress is then
            // never posted.
            final int total = connection.getContentLength();
            File file = new File(savePath);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            in = connection.getInputStream();
            // FileOutputStream truncates any earlier file at this path.
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int downloaded = 0;
            int lastPercent = -1;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                downloaded += len;
                // 进度每变化 1% 通知一次
                int percent = total > 0 ? (int) (downloaded * 100L / total) : -1;
                // percent uses long arithmetic so downloaded * 100 cannot overflow int above about
                // 21 MB. Example: total 2,000,000 with 8,192-byte reads gives 0 on the first read
                // (posted, since lastPercent starts at -1), 0 again at 16,384 (skipped), and 1 at
                // 24,576 (posted).
                if (total > 0 && percent != lastPercent) {
                    lastPercent = percent;
                    // The listener receives raw byte counts, not the percent.
                    postProgress(downloaded, total);
                }
            }
            out.flush();
            // A stream that ends short of Content-Length returns false and leaves the partial file
            // on disk.
            return total <= 0 || downloaded == total;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every exit, including the early return after the status check.
            closeQuietly(in);
            closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Each call posts a separate main-thread task; the finals are captured and reach the listener
     * as boxed Integer varargs.
     */
    private void postProgress(final int downloaded, final int total) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (download != null) {
                    download.onUpdateDownload(downloaded, total);
                }
            }
        });
    }

    /**
     * 打开系统安装界面
     */
    private void install() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(savePath)), "application/vnd.android.package-archive");
        // NEW_TASK is required when startActivity is called from a non-Activity Context, such as
        // an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Blocking POST, called here only from start()'s worker thread; an error status makes
     * getInputStream throw an IOException, which start() catches.
     */
    private static String post(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            in.close();
            // Decoded as UTF-8 whatever charset the server declares.
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Close errors are ignored so that a cleanup failure cannot replace downloadApk's return
     * value.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
