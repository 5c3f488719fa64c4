/*
 * Second sign-up step: it shows the phone number passed in under RegisterFragment.PHONE and
 * collects a verification code, a password entered twice and an invite code, then sends them
 * through RegisterFragmentPresenter. Tapping send-code builds an expiry token and asks the
 * presenter to send a code. On success the returned value is kept in jobName, which is later sent
 * with the registration, and a 60-second countdown starts. The countdown runs on a Timer thread
 * that posts each second to a Handler, which updates the send-code label and re-enables it at
 * zero. The presenter is created in initData and answers through the RegisterFragmentView
 * callbacks, and onDestroyView stops the countdown and drops the bound views.
 */
package com.solroto.weiguan.fragment;

import Decoder.BASE64Encoder;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.solroto.weiguan.R;
import com.solroto.weiguan.activity.base.BaseSystemBarActivity;
import com.solroto.weiguan.fragment.base.AppBaseFragment;
import com.solroto.weiguan.fragment.view.RegisterFragmentView;
import com.solroto.weiguan.presenter.RegisterFragmentPresenter;

import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;

import net.solroto.applibrary.encryptutils.Constants;
import net.solroto.applibrary.encryptutils.DESUtil;
import net.solroto.applibrary.utils.LogC;

import org.haitao.common.utils.AppLog;
import org.haitao.common.utils.NetWorkUtil;
import org.haitao.common.utils.StringUtils;
import org.haitao.common.utils.ToastUtil;

public class RegisterNextFragment extends AppBaseFragment implements RegisterFragmentView {

    @InjectView(R.id.text_flag)
    TextView mTextFlag;
    @InjectView(R.id.text_phone)
    TextView mTextPhone;
    @InjectView(R.id.lin_register_fragment_title)
    LinearLayout mLinRegisterFragmentTitle;
    @InjectView(R.id.edit_register_fragment_code)
    EditText mEditRegisterFragmentCode;
    @InjectView(R.id.text_register_fragment_sendCode)
    TextView mTextRegisterFragmentSendCode;
    @InjectView(R.id.edit_register_fragment_pwd)
    EditText mEditRegisterFragmentPwd;
    @InjectView(R.id.edit_register_fragment_re_pwd)
    EditText mEditRegisterFragmentRePwd;
    @InjectView(R.id.edit_register_fragment_invitecode)
    EditText mEditRegisterFragmentInvitecode;
    @InjectView(R.id.btn_register_fragment_submin)
    Button mBtnRegisterFragmentSubmin;
    @InjectView(R.id.lin_register_fragment_code_pwd)
    LinearLayout mLinRegisterFragmentCodePwd;

    /**
     * Read from the intent in setViews and reused both for sending the code and for registering.
     */
    private String phone = "";
    private RegisterFragmentPresenter registerFragmentPresenter;
    /**
     * Holds the value from sendCodeSuccess. It stays empty if registration is submitted before any
     * code was sent successfully.
     */
    private String jobName = "";
    @Override
    public View initRootView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_register_next, null);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void setViews() {
        Intent intent = getActivity().getIntent();
        // getStringExtra returns null when the extra is missing, and phone is then null.
        phone = intent.getStringExtra(RegisterFragment.PHONE);
        mTextPhone.setText(phone);
        setTitleColor("注册账号", getResources().getColor(R.color.text_black));
        ((BaseSystemBarActivity) getActivity()).setSystemBarTint_();
        // All four watchers call setCommitBag, so the button style follows every edit in any of
        // the fields.
        mEditRegisterFragmentCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setCommitBag();
            }
        });
        mEditRegisterFragmentPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setCommitBag();
            }
        });
        mEditRegisterFragmentRePwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setCommitBag();
            }
        });
        mEditRegisterFragmentInvitecode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setCommitBag();
            }
        });
    }

    /**
     * Chooses the submit button's background: the highlighted one only when all four fields,
     * invite code included, are non-empty, otherwise the plain one. It only changes the look,
     * because the button stays clickable and onClick runs its own checks.
     */
    private void setCommitBag() {
        String code = mEditRegisterFragmentCode.getText().toString();
        String pwd = mEditRegisterFragmentPwd.getText().toString();
        String rePwd = mEditRegisterFragmentRePwd.getText().toString();
        String inviteCode = mEditRegisterFragmentInvitecode.getText().toString();
        if ((code != null && code.length() > 0) && (pwd != null && pwd.length() > 0) && (rePwd != null && rePwd.length() > 0) && ((inviteCode != null) && inviteCode.length() > 0)) {
            mBtnRegisterFragmentSubmin.setBackgroundResource(R.drawable.submin_bg_high);
        } else {
            mBtnRegisterFragmentSubmin.setBackgroundResource(R.drawable.submin_bg);
        }
    }

    @Override
    public void initData() {
    // Created here, so onClick and the view callbacks depend on initData having run.
    registerFragmentPresenter=new RegisterFragmentPresenter(getContext(),this);
    }

    @OnClick({R.id.btn_register_fragment_submin, R.id.text_register_fragment_sendCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register_fragment_submin:
                // The checks stop at the first failure: code present, password present, password
                // at least six characters, then the two entries equal. A five-character password
                // is rejected and a six-character one accepted. The invite code is not checked
                // here and is sent as typed.
                if (StringUtils.isEmpty(mEditRegisterFragmentCode.getText().toString())) {
                    ToastUtil.shortShowToast("请填写手机验证码");
                } else if (StringUtils.isEmpty(mEditRegisterFragmentPwd.getText().toString())) {
                    ToastUtil.shortShowToast("请输入密码");
                } else if (mEditRegisterFragmentPwd.getText().toString().length() < 6) {
                    ToastUtil.shortShowToast("密码长度要不小于6位");
                } else if (!mEditRegisterFragmentPwd.getText().toString().equals(mEditRegisterFragmentRePwd.getText().toString())) {
                    ToastUtil.shortShowToast("两次输入不一致");
                } else {
                    registerFragmentPresenter.registUser(phone,mEditRegisterFragmentPwd.getText().toString(),
                            mEditRegisterFragmentCode.getText().toString(),mEditRegisterFragmentInvitecode.getText().toString(),jobName);
                }
                break;
            case R.id.text_register_fragment_sendCode:
                // With no network only a toast appears. No request is made, and the countdown does
                // not start, because it waits for sendCodeSuccess.
                if (NetWorkUtil.isNetworkAvailable(getActivity())) {
                    String ip;
                    // On Wi-Fi the address lookup takes the activity. Other connections use the
                    // no-argument lookup.
                    if (NetWorkUtil.isWifi(getActivity())) {
                        ip = NetWorkUtil.getLocalIpAddress(getActivity());
                    } else {
                        ip = NetWorkUtil.getLocalIpAddress();
                    }
                    // expiry timestamp one minute ahead, DES-encrypted and Base64-encoded
                    String string = System.currentTimeMillis() + 60000 + "";
                    // If encoding threw, this empty array would be the one encoded. Java always
                    // supports UTF-8, so in practice the catch does not run.
                    byte[] byteArray = new byte[0];
                    try {
                        byteArray = DESUtil.encrypt(string.getBytes("UTF-8"),Constants.TRANSFER_KEY);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The encoder may split long output into lines. Removing the newlines keeps
                    // the token as a single string.
                    String encode = new BASE64Encoder().encode(byteArray).replace("\n","");
                    AppLog.e("-------加密-----------"+encode);
                    registerFragmentPresenter.sendCode(phone,"0",ip,encode);
                } else {
                    ToastUtil.shortShowToast("网络不可用.");
                }

                break;
        }
    }

    /**
     * A no-argument Handler is bound to the looper of the thread that creates the fragment, so
     * label updates run there rather than on the Timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // sendCode is only ever called with 0, so every countdown message lands in this
                // case.
                case 0:
                    if (mTextRegisterFragmentSendCode == null) {
                        break; // sent while the view was being destroyed
                    }
                    // arg1 counts down from 60. The first tick, one second after the send, shows
                    // 60, then 59 and so on. When arg1 reaches 0 the label is at once replaced by
                    // the send-code text, and the view is re-enabled and restyled.
                    mTextRegisterFragmentSendCode.setText("再次发送(" + msg.arg1 + "秒)");
                    if (msg.arg1 == 0) {
                        mTextRegisterFragmentSendCode.setText("发送验证码");
                        mTextRegisterFragmentSendCode.setEnabled(true);
                        mTextRegisterFragmentSendCode.setClickable(true);
                        mTextRegisterFragmentSendCode.setBackgroundResource(R.drawable.code_bg);
                    }
                    break;
            }
        }
    };
    private Timer timer;
    private Task task;

    /**
     * Disables the send-code view and restarts the countdown. Any earlier timer is cancelled
     * first, so a resend within the minute does not leave two tasks posting into the same label.
     */
    private void sendCode(int tag) {
        if (mTextRegisterFragmentSendCode == null) {
            return; // the screen was closed before the code was sent
        }
        mTextRegisterFragmentSendCode.setEnabled(false);
        mTextRegisterFragmentSendCode.setClickable(false);
        mTextRegisterFragmentSendCode.setBackgroundResource(R.drawable.code_sel_bg);
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        task = new Task(tag);
        // The first run comes after 1000 ms, then one run every 1000 ms.
        timer.schedule(task, 1000, 1000);
    }

    @Override
    public void sendCodeSuccess(String code) {
        LogC.i("aaaaa","code++++++++++++++++"+code);
        ToastUtil.shortShowToast("发送验证码已发送");
        // Kept so the submit branch of onClick passes it to registUser.
        jobName=code;
        sendCode(0);
    }

    @Override
    public void sendCodeFail(String meg) {
        ToastUtil.shortShowToast(meg);
    }

    @Override
    public void registUserSuccess(String meg) {
        ToastUtil.shortShowToast(meg);
        // getActivity returns null once the fragment is detached, which can happen before the
        // reply arrives. Finishing closes this screen's activity.
        if (getActivity() != null) getActivity().finish();
    }

    @Override
    public void registUserFail(String meg) {
        ToastUtil.shortShowToast(meg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // The views are cleared first, then the timer and task are stopped and queued countdown
        // messages removed. A tick posted in between still meets a null view, and handleMessage
        // ignores it.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (handler != null) {
            handler.removeMessages(0);
        }
    }

    /**
     * Each run posts one message carrying the seconds left, then decrements. Starting at 60 it
     * posts 60, 59, …, 0, which is 61 messages. After posting 0, time becomes -1 and the task
     * cancels itself, while the Timer's thread lives on until the timer is cancelled in sendCode
     * or onDestroyView.
     */
    private class Task extends TimerTask {
        private int time = 60;
        /**
         * Copied into message.what, and the handler acts only on 0.
         */
        private int tag;

        public Task(int tag) {
            this.tag = tag;
        }

        @Override
        public void run() {
            Message message = handler.obtainMessage();
            message.what = tag;
            message.arg1 = time;
            handler.sendMessage(message);
            time--;
            if (time < 0) {
                cancel();
            }
        }
    }
}
