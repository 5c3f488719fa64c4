/*
 * Posts user submissions. addImg joins a list of image URLs into one comma-separated string before
 * sending it, while addTopic takes its imgurls already as a string, along with the channel, title
 * and content.
 */
package com.solroto.weiguan.zip.impl;

import com.loopj.android.http.RequestParams;
import com.solroto.weiguan.R;
import com.solroto.weiguan.http.HttpUtil;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.utils.URLS;
import com.solroto.weiguan.zip.TipOffFragmentZip;

import java.util.List;

import net.solroto.applibrary.utils.LogC;

public class TipOffFragmentZipImpl implements TipOffFragmentZip {

    @Override
    public void addImg(String userToken, List<String> imgurls, NetCallBack netCallBack) {
       StringBuilder builder=new StringBuilder();
        int size=imgurls.size();
        for (int i = 0; i <size ; i++) {
            // skip the placeholder image entry
            if(!("drawable://" + R.drawable.ic_addpic_unfocused).equals(imgurls.get(i))){
                builder.append(imgurls.get(i));
                builder.append(",");
            }
        }
        String bimgurls = builder.toString();

        RequestParams params = new RequestParams();
        params.put("userToken",userToken);
        params.put("imgurls",bimgurls);
        LogC.i("aaaaa","bimgurls++++++++++++" + bimgurls);
        HttpUtil.post(URLS.URL_ADDIMG,params,netCallBack,null);
    }

    @Override
    public void addTopic(String userToken, String channelId, String title, String content, String imgurls, NetCallBack netCallBack) {
        RequestParams params = new RequestParams();
        params.put("userToken",userToken);
        params.put("channelId",channelId);
        params.put("title",title);
        params.put("content",content);
        params.put("imgurls",imgurls);
        HttpUtil.post(URLS.URL_ADDTOPIC,params,netCallBack,null);
    }
}
