/*
 * One callback pair: getMyNotice yields a MessageNotBean list on success, or a failure message.
 */
package com.solroto.weiguan.fragment.view;

import com.solroto.weiguan.bean.MessageNotBean;

import java.util.List;

public interface MessageNotFragmentView {
    void getMyNoticeSuccess(List<MessageNotBean> list);
    void getMyNoticeFail(String msg);
}
