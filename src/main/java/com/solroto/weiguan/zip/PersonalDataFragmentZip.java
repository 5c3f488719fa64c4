package com.solroto.weiguan.zip;

import com.solroto.weiguan.http.NetCallBack;

public interface PersonalDataFragmentZip {

    /**
     * sex and birthTime travel as strings beside requestJson; the result arrives via callBack.
     */
    void editMine(String requestJson,String userId,String sex,String birthTime,NetCallBack callBack);
}
