/*
 * Reports an add-address outcome as a success string or a failure message.
 */
package com.solroto.weiguan.fragment.view;

public interface CashGiftFragmentView {
    void addAddressSuccess(String succ);
    void addAddressFail(String msg);
}
