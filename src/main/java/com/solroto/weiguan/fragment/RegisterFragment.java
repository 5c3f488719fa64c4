/*
 * First step of both sign-up and password recovery: it collects a phone number and passes it on to
 * the next screen. The host activity's intent picks the mode through REGIST_FLAG, which changes
 * the prompt text and whether the extra hint is shown. A text watcher greys the next action while
 * the field is empty. The next-click handler checks that the number is present and passes
 * RegexValidateUtil.checkCellphone. It then starts RegisterNextFragment for sign-up or
 * ForgetPassFragment for recovery, carrying the number under the PHONE key.
 */
package com.solroto.weiguan.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solroto.weiguan.R;
import com.solroto.weiguan.activity.base.BaseSystemBarActivity;
import com.solroto.weiguan.activity.base.BaseSystemBarContainerActivity;
import com.solroto.weiguan.fragment.base.AppBaseFragment;

import org.haitao.common.utils.RegexValidateUtil;
import org.haitao.common.utils.StringUtils;
import org.haitao.common.utils.ToastUtil;

public class RegisterFragment extends AppBaseFragment {

    @InjectView(R.id.lin_register_fragment_title)
    LinearLayout mLinRegisterFragmentTitle;
    @InjectView(R.id.edit_register_fragment_account)
    EditText mEditRegisterFragmentAccount;
    @InjectView(R.id.lin_register_fragment_account)
    LinearLayout mLinRegisterFragmentAccount;

    private String phone="";
    /**
     * These are intent extra keys. RegisterNextFragment reads the number back with
     * RegisterFragment.PHONE, so both screens must use these constants.
     */
    public static String PHONE="phone_";
    public static String REGIST_FLAG="regist_flag";
    private boolean isRegister;//true为注册界面  false为忘记密码界面
    @InjectView(R.id.text_flag)
    TextView mTextFlag;
    @InjectView(R.id.text_flag_11)
    TextView mTextFlag11;
    private String jobName="";
    @Override
    public View initRootView() {
        // The annotated fields stay null until ButterKnife.inject runs on the inflated root, so
        // nothing may touch them before this.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_register, null);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void setViews() {
        Intent intent = getActivity().getIntent();
        // A missing extra reads as false, so an intent without REGIST_FLAG opens the
        // forgot-password mode.
        isRegister = intent.getBooleanExtra(REGIST_FLAG, false);
        if (isRegister) {
            mTextFlag.setText("请输入您的手机号");
            mTextFlag11.setVisibility(View.VISIBLE);
        } else {
            mTextFlag.setText("请输入您的账号");
            mTextFlag11.setVisibility(View.GONE);
        }
        // The title text is the same whichever mode isRegister selects.
        setTitleColor("手机注册",getResources().getColor(R.color.text_black));
        ((BaseSystemBarActivity) getActivity()).setSystemBarTint_();
        setNextTv("下一步", getResources().getColor(R.color.text_gray));
        mEditRegisterFragmentAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The colour is recomputed after every edit, so clearing the field greys the
                // action again. It is only a visual cue, because the click handler runs its own
                // checks.
                if (TextUtils.isEmpty(mEditRegisterFragmentAccount.getText())) {
                    setNextTv("下一步", getResources().getColor(R.color.text_gray));
                } else {
                    setNextTv("下一步", getResources().getColor(R.color.arrow_listpage_color));
                }
            }
        });
        setNextOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, emptiness before format, so an empty field gets the
                // fill-in message rather than the format message.
                if (StringUtils.isEmpty(mEditRegisterFragmentAccount.getText().toString())) {
                    ToastUtil.shortShowToast("请填入手机号");
                } else {
                    if (!RegexValidateUtil.checkCellphone(mEditRegisterFragmentAccount.getText().toString())) {
                        ToastUtil.shortShowToast("请输入正确的手机号");
                    } else {
                        phone=mEditRegisterFragmentAccount.getText().toString();
                        // This intent only carries the extras to the container activity, which
                        // opens the chosen fragment class.
                        Intent bundle=new Intent();
                        bundle.putExtra(PHONE,phone);
                        if (isRegister) {
                            BaseSystemBarContainerActivity.startActivity(getContext(), RegisterNextFragment.class, bundle);
                        }else {
                            BaseSystemBarContainerActivity.startActivity(getContext(), ForgetPassFragment.class, bundle);
                        }

                    }
                }
            }
        });
    }

    @Override
    public void initData() {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views so none outlive the fragment's view.
        ButterKnife.reset(this);
    }
}
