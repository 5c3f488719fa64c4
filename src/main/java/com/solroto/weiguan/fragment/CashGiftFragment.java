/*
 * Collects a recipient's name, phone number and address for a gift exchange, checks them, and
 * sends them with the gift number to the presenter. initData creates the presenter and reads the
 * "gift" extra. The submit button is the only trigger. The presenter answers through
 * addAddressSuccess or addAddressFail, and both only toast its message.
 */
package com.solroto.weiguan.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.solroto.weiguan.R;
import com.solroto.weiguan.fragment.base.AppBaseFragment;
import com.solroto.weiguan.fragment.view.CashGiftFragmentView;
import com.solroto.weiguan.presenter.CashGiftFragmentPresenter;

import org.haitao.common.utils.RegexValidateUtil;
import org.haitao.common.utils.StringUtils;
import org.haitao.common.utils.ToastUtil;

public class CashGiftFragment extends AppBaseFragment implements CashGiftFragmentView{
    @InjectView(R.id.edit_cashgift_fragment_contact)
    EditText mEditCashgiftFragmentContact;
    @InjectView(R.id.edit_cashgift_fragment_phoneno)
    EditText mEditCashgiftFragmentPhoneno;
    @InjectView(R.id.edit_cashgift_fragment_address)
    EditText mEditCashgiftFragmentAddress;
    @InjectView(R.id.btn_cashgift_fragment_submin)
    Button mBtnCashgiftFragmentSubmin;
    private CashGiftFragmentPresenter cashGiftFragmentPresenter;
    /**
     * Stays 0 when the intent carries no "gift" extra, and is then sent as "0".
     */
    private int gift = 0;

    @Override
    public View initRootView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_cashgift,null);
        ButterKnife.inject(this,rootView);
        return rootView;
    }

    @Override
    public void setViews() {
        setTitleTv("兑换礼物");
    }

    @Override
    public void initData() {
        cashGiftFragmentPresenter = new CashGiftFragmentPresenter(getContext(),this);
        gift = getActivity().getIntent().getIntExtra("gift",0);
    }

    @OnClick({R.id.btn_cashgift_fragment_submin})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_cashgift_fragment_submin:
                // The checks run in order and stop at the first failure with a toast; an empty
                // phone field gets the "please fill in" message before the format check runs.
                if (StringUtils.isEmpty(mEditCashgiftFragmentContact.getText().toString())){
                    ToastUtil.shortShowToast("请填写收货人姓名");
                    return;
                }
                if (StringUtils.isEmpty(mEditCashgiftFragmentPhoneno.getText().toString())){
                    ToastUtil.shortShowToast("请填写收货人手机号");
                    return;
                }
                if (!RegexValidateUtil.checkCellphone(mEditCashgiftFragmentPhoneno.getText().toString())){
                    ToastUtil.shortShowToast("请填写正确的手机号");
                    return;
                }
                if (StringUtils.isEmpty(mEditCashgiftFragmentAddress.getText().toString())){
                    ToastUtil.shortShowToast("请填写收货地址");
                    return;
                }
                // The three texts are sent exactly as the user typed them, and the gift number
                // becomes a string by concatenation, so 3 becomes "3".
                cashGiftFragmentPresenter.addAddress(mEditCashgiftFragmentContact.getText().toString(),mEditCashgiftFragmentPhoneno.getText().toString(),
                        mEditCashgiftFragmentAddress.getText().toString(),gift+"");
                break;
        }
    }

    @Override
    public void addAddressSuccess(String meg) {
        // Success only shows the presenter's message; the form stays filled in and the screen
        // stays open.
        ToastUtil.shortShowToast(meg);
    }

    @Override
    public void addAddressFail(String meg) {
        ToastUtil.shortShowToast(meg);
    }
}
