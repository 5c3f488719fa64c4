package com.solroto.weiguan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solroto.weiguan.activity.ImageDetailsActivity;
import com.solroto.weiguan.activity.NewsDetailsActivity;
import com.solroto.weiguan.activity.VideoDetailsActivity;
import com.solroto.weiguan.activity.base.BaseSystemBarContainerActivity;

/**
 * Registered for the push service's "notification opened" broadcast: a tapped notification opens
 * its item. The notification's custom fields (a JSON string extra) carry newsId and newsFlag; the
 * flag picks the screen as MainActivity does: "0" news, "1" pictures, "2" video, any other none.
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        JSONObject extras = JSON.parseObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
        String newsFlag = extras.getString("newsFlag");
        Class<?> screen;
        switch (String.valueOf(newsFlag)) {
            case "0":
                screen = NewsDetailsActivity.class;
                break;
            case "1":
                screen = ImageDetailsActivity.class;
                break;
            case "2":
                screen = VideoDetailsActivity.class;
                break;
            default:
                return;
        }
        Intent it = new Intent(context, screen);
        it.putExtra("newsId", extras.getString("newsId"));
        it.putExtra("newsFlag", newsFlag);
        it.putExtra("isNotice", true);
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Straight to the screen while MainActivity roots the task, else through MainActivity.
        BaseSystemBarContainerActivity.startActivityReal(context, it);
    }
}
