package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

public interface PersonalDataFragmentZip {

    /**
     * name and signature travel as strings beside headImgUrl; the result arrives via callBack.
     */
    void editMine(String userToken,String headImgUrl,String name,String signature,NetCallBack callBack);
}
