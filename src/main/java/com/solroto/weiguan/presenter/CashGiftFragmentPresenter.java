/*
 * Submits a gift redemption through the cash-gift zip once a user token is available. The request
 * carries the recipient's name, phone and address and the gift id. The outcome is reported to the
 * fragment view.
 */
package com.solroto.weiguan.presenter;

import android.content.Context;

import com.solroto.weiguan.fragment.view.CashGiftFragmentView;
import com.solroto.weiguan.http.NetCallBack;
import com.solroto.weiguan.http.ResultModel;
import com.solroto.weiguan.utils.WeiGuanUtil;
import com.solroto.weiguan.zip.CashGiftFragmentZip;
import com.solroto.weiguan.zip.impl.CashGiftFragmentZipImpl;

import org.haitao.common.utils.StringUtils;

public class CashGiftFragmentPresenter {

    private Context context;
    private CashGiftFragmentView cashGiftFragmentView;
    private CashGiftFragmentZip cashGiftFragmentZip;

    public CashGiftFragmentPresenter(Context context, CashGiftFragmentView cashGiftFragmentView) {
        this.context = context;
        this.cashGiftFragmentView = cashGiftFragmentView;
        if (cashGiftFragmentZip == null) {
            cashGiftFragmentZip = new CashGiftFragmentZipImpl();
        }
    }

    /**
     * 兑换礼品
     * @param userName
     * @param phone
     * @param address
     * @param giftId
     */
    public void addAddress(String userName, String phone, String address, String giftId) {
        // An empty token ends the call: nothing is sent and the view gets no callback.
        String userToken = WeiGuanUtil.iSOnline(context, true);
        if (StringUtils.isEmpty(userToken)) {
            return;
        }
        cashGiftFragmentZip.addAddress(userToken, userName, phone, address, giftId, new NetCallBack() {

            @Override
            public void onSuccess(String mssage, ResultModel model, String originalJson) {
                if (cashGiftFragmentView != null) {
                    // The success text is fixed here; the server's message is not shown.
                    cashGiftFragmentView.addAddressSuccess("请等待礼物到达");
                }
            }

            @Override
            public void onFail(boolean dataError, int errorCode, String mssage) {
                if (cashGiftFragmentView != null) {
                    cashGiftFragmentView.addAddressFail(mssage);
                }
            }
        });
    }

}
