/*
 * Runs the phone-number login screen. It inflates and binds the layout, tints the title bar, and
 * highlights the login button while both inputs hold text. On a click it validates the inputs
 * before passing them to the presenter, or starts registration, password recovery or a third-party
 * login. The presenter answers through the LoginFragmentView callbacks: success closes the host
 * activity, and failure only shows a toast. The presenter is created in initData, so clicks and
 * activity results depend on that call having happened first.
 */
package com.solroto.weiguan.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.solroto.weiguan.R;
import com.solroto.weiguan.activity.base.BaseSystemBarActivity;
import com.solroto.weiguan.activity.base.BaseSystemBarContainerActivity;
import com.solroto.weiguan.fragment.base.AppBaseFragment;
import com.solroto.weiguan.fragment.view.LoginFragmentView;
import com.solroto.weiguan.presenter.LoginFragmentPresenter;

import org.haitao.common.utils.RegexValidateUtil;
import org.haitao.common.utils.SharedPreferencesUtil;
import org.haitao.common.utils.StringUtils;
import org.haitao.common.utils.ToastUtil;

public class LoginFragment extends AppBaseFragment implements LoginFragmentView {


    @InjectView(R.id.edit_login_fragment_account)
    EditText mEditLoginFragmentAccount;
    @InjectView(R.id.edit_login_fragment_pass)
    EditText mEditLoginFragmentPass;
    @InjectView(R.id.btn_login_fragment_login)
    Button mBtnLoginFragmentLogin;
    @InjectView(R.id.text_login_fragment_forgetpass)
    TextView mTextLoginFragmentForgetpass;
    @InjectView(R.id.text_login_fragment_register)
    TextView mTextLoginFragmentRegister;
    @InjectView(R.id.lin_login_fragment_wechatlogin)
    LinearLayout mLinLoginFragmentWechatlogin;
    @InjectView(R.id.lin_login_fragment_qqlogin)
    LinearLayout mLinLoginFragmentQqlogin;
    @InjectView(R.id.lin_login_fragment_sinalogin)
    LinearLayout mLinLoginFragmentSinalogin;
    @InjectView(R.id.sina_image)
    ImageView mSinaImage;


    /**
     * Null until initData runs. Both onClick and onActivityResult dereference it.
     */
    private LoginFragmentPresenter loginFragmentPresenter;

    @Override
    public View initRootView() {
        // The layout is inflated with no parent. ButterKnife.inject must follow immediately,
        // because setViews reads the bound fields.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_login, null);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void setViews() {
        // The cast requires the host activity to be a BaseSystemBarActivity, or it throws a
        // ClassCastException.
        setTitleColor("登录",getResources().getColor(R.color.text_black));
        setBackIvColor(getResources().getColor(R.color.text_black));
        ((BaseSystemBarActivity)getActivity()).setSystemBarTint_();

        // Each watcher reads both inputs, because a change to either one can flip the button
        // state. For example, with an account of "138" and an empty password the background is
        // submin_bg. Typing one character into the password switches it to submin_bg_high.
        mEditLoginFragmentAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String account = mEditLoginFragmentAccount.getText().toString();
                String pass = mEditLoginFragmentPass.getText().toString();

                if (account != null && account.length() > 0
                        && pass != null && pass.length() > 0) {
                    mBtnLoginFragmentLogin.setBackgroundResource(R.drawable.submin_bg_high);
                } else
                    mBtnLoginFragmentLogin.setBackgroundResource(R.drawable.submin_bg);

            }
        });

        // This watcher applies the same rule as the account watcher, so the button state stays
        // correct whichever field is edited last.
        mEditLoginFragmentPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String account = mEditLoginFragmentAccount.getText().toString();
                String pass = mEditLoginFragmentPass.getText().toString();

                if (account != null && account.length() > 0
                        && pass != null && pass.length() > 0) {
                    mBtnLoginFragmentLogin.setBackgroundResource(R.drawable.submin_bg_high);
                } else
                    mBtnLoginFragmentLogin.setBackgroundResource(R.drawable.submin_bg);
            }
        });
    }

    @Override
    public void initData() {
        loginFragmentPresenter = new LoginFragmentPresenter(getContext(), this);

        // Each time initData runs, it overwrites these six stored profile and session keys with
        // empty strings.
        SharedPreferencesUtil.add(getContext(), "headimg", "");
        SharedPreferencesUtil.add(getContext(), "name", "");
        SharedPreferencesUtil.add(getContext(), "signature", "");
        SharedPreferencesUtil.add(getContext(), "openid", "");
        SharedPreferencesUtil.add(getContext(), "userToken", "");
        SharedPreferencesUtil.add(getContext(), "userId", "");
    }

    @OnClick({R.id.text_login_fragment_forgetpass, R.id.text_login_fragment_register, R.id.btn_login_fragment_login, R.id.lin_login_fragment_wechatlogin, R.id.lin_login_fragment_qqlogin, R.id.lin_login_fragment_sinalogin})
    public void onClick(View view) {
        // A single Intent serves every branch. Only the forgot-password and register branches add
        // an extra to it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.text_login_fragment_forgetpass:
                // RegisterFragment reads this flag: false is used for the forgotten-password path
                // and true for registration.
                intent.putExtra(RegisterFragment.REGIST_FLAG, false);
                BaseSystemBarContainerActivity.startActivity(getActivity(), RegisterFragment.class, intent);
                break;
            case R.id.text_login_fragment_register:
                intent.putExtra(RegisterFragment.REGIST_FLAG, true);
                BaseSystemBarContainerActivity.startActivity(getActivity(), RegisterFragment.class, intent);
                break;
            case R.id.btn_login_fragment_login:
                // The checks run in order, and the first failure shows its toast and stops. For
                // example, the account "12345" is non-empty but fails checkCellphone, so the
                // password is never examined. A password of "abc12" has length 5 and is rejected,
                // while six characters pass.
                if (StringUtils.isEmpty(mEditLoginFragmentAccount.getText().toString())) {
                    ToastUtil.shortShowToast("登录名不许为空");
                } else if (!RegexValidateUtil.checkCellphone(mEditLoginFragmentAccount.getText().toString())) {
                    ToastUtil.shortShowToast("请输入正确的手机号");
                } else if (StringUtils.isEmpty(mEditLoginFragmentPass.getText().toString())) {
                    ToastUtil.shortShowToast("密码不许为空");
                } else if (mEditLoginFragmentPass.getText().toString().length() < 6) {
                    ToastUtil.shortShowToast("密码长度要不小于6位");
                } else {

                    loginFragmentPresenter.logInUser(mEditLoginFragmentAccount.getText().toString(), mEditLoginFragmentPass.getText().toString());
                }
                break;
            // platform codes: 1 = QQ, 2 = WeChat, 3 = Sina
            case R.id.lin_login_fragment_wechatlogin:
                loginFragmentPresenter.loginByOthers(2);
                break;
            case R.id.lin_login_fragment_qqlogin:
                loginFragmentPresenter.loginByOthers(1);
                break;
            case R.id.lin_login_fragment_sinalogin:
                loginFragmentPresenter.loginByOthers(3);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded regardless of requestCode, so the presenter must pick out the
        // results it handles.
        loginFragmentPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void loginSuccess(String meg) {

        ToastUtil.shortShowToast(meg);
        // A successful login finishes the host activity, which closes the login screen.
        getActivity().finish();

    }

    @Override
    public void loginFail(String meg) {
        ToastUtil.shortShowToast(meg);
    }

    @Override
    public void loginByOthersSuccess(String meg) {
        ToastUtil.shortShowToast(meg);
        getActivity().finish();
    }

    @Override
    public void loginByOthersFail(String meg) {
        // A failure only shows the message and keeps the screen open for another attempt.
        ToastUtil.shortShowToast(meg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fields are reset after super.onDestroyView, so the fragment holds no stale views
        // until the next inject.
        ButterKnife.reset(this);
    }
}
