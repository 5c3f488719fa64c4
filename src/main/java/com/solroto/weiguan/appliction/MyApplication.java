package com.solroto.weiguan.appliction;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.haitao.common.utils.ToastUtil;

/**
 * 应用入口：保存全局实例，初始化图片加载、Toast 与推送。
 */
public class MyApplication extends Application {

    public static MyApplication instance;

    /**
     * 推送注册 id（登录时上传），可能为空
     */
    public static String pushId;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        ToastUtil.init(this);

        // 图片加载：默认使用内存与磁盘缓存
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .build();
        ImageLoader.getInstance().init(config);

        // 推送
        JPushInterface.init(this);
        pushId = JPushInterface.getRegistrationID(this);
    }
}
