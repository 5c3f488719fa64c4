/*
 * One callback pair: getReadList yields a RecentlyReadBean list on success, or a failure message.
 */
package com.solroto.weiguan.fragment.view;

import com.solroto.weiguan.bean.RecentlyReadBean;

import java.util.List;

public interface RecentlyReadFragmentView {
    void getReadListSuccess(List<RecentlyReadBean> list);
    void getReadListFail(String msg);
}
