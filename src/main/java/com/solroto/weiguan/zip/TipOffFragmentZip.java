package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

import java.util.List;

public interface TipOffFragmentZip {

    void addTopic(String type,String newsId,String userId, String type2, String context,NetCallBack callBack);

    /**
     * imgList is a single string, while img carries the individual entries as a list.
     */
    void addImg(String imgList,List<String> img,NetCallBack callBack);
}
