/*
 * Two callback pairs: getCollectList delivers a CollectionBean list and delCollect a result
 * string, while each failure delivers a message.
 */
package com.solroto.weiguan.fragment.view;

import com.solroto.weiguan.bean.CollectionBean;

import java.util.List;

public interface CollectionFragmentView {
    void getCollectListSuccess(List<CollectionBean> collectionBean);
    void getCollectListFail(String msg);
    void delCollectSuccess(String bean);
    void delCollectFail(String msg);
}
