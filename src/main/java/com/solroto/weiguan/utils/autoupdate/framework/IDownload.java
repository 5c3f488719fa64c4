package com.solroto.weiguan.utils.autoupdate.framework;

/**
 * 检查更新和下载的回调，都在主线程调用。
 */
public interface IDownload {

    /**
     * 有新版本（还没开始下载）
     *
     * @param values values[0] 为新版本的下载地址
     */
    void onPreDownload(String... values);

    /**
     * 下载进度
     *
     * @param values values[0] 已下载字节数，values[1] 总字节数
     */
    void onUpdateDownload(Integer... values);

    /**
     * 下载结束
     *
     * @param success true 表示下载成功
     */
    void onPostDownload(boolean success);
}
