/*
 * Adapter over NetCallBackInter: a subclass can ignore the progress and lifecycle hooks and supply
 * only the result callbacks left abstract here.
 */
package com.solroto.weiguan.http;

/**
 * HttpUtil 的回调。onStart/onProgress/onFinish/onCancel 默认什么也不做，
 * 子类只需实现 onSuccess 与 onFail。
 */
public abstract class NetCallBack implements NetCallBackInter {

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }

}
