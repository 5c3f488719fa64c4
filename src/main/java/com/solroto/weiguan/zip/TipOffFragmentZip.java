package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

import java.util.List;

public interface TipOffFragmentZip {

    void addTopic(String userToken,String channelId,String title, String content, String imgurls,NetCallBack callBack);

    /**
     * addTopic takes imgurls as a single string, while here they come as a list of entries.
     */
    void addImg(String userToken,List<String> imgurls,NetCallBack callBack);
}
