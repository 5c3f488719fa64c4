/*
 * Runs a forgot-password screen for the phone number passed in the host activity's intent: the
 * user asks for an SMS code, then enters it along with the new password twice. Clicks reach
 * onClick, which does its network work through ForgetPassFragmentPresenter, and results come back
 * through the ForgetPassFragmentView methods this class implements. After a successful send, a
 * Timer-driven Task posts a 60-second countdown to the handler, which updates the send-code label.
 * phone is set in setViews and jobName in sendCodeSuccess, and both go into the password update.
 * initRootView has to run before setViews, and initData before any click, because the fields and
 * the presenter are null until then.
 */
package com.solroto.weiguan.fragment;

import Decoder.BASE64Encoder;

import android.content.Intent;
import android.graphics.Color;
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
import com.solroto.weiguan.fragment.view.ForgetPassFragmentView;
import com.solroto.weiguan.presenter.ForgetPassFragmentPresenter;

import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;

import net.solroto.applibrary.encryptutils.Constants;
import net.solroto.applibrary.encryptutils.DESUtil;

import org.haitao.common.utils.AppLog;
import org.haitao.common.utils.NetWorkUtil;
import org.haitao.common.utils.StringUtils;
import org.haitao.common.utils.ToastUtil;

/**
 * Description:忘记密码
 */

public class ForgetPassFragment extends AppBaseFragment implements
        ForgetPassFragmentView {
    /**
     * These fields are bound by ButterKnife.inject in initRootView and nulled by ButterKnife.reset
     * in onDestroyView, so they are usable only while the view exists.
     */
    @InjectView(R.id.text_flag)
    TextView mTextFlag;
    @InjectView(R.id.text_phone)
    TextView mTextPhone;
    @InjectView(R.id.lin_forgetpass_fragment_title)
    LinearLayout mLinForgetpassFragmentTitle;
    @InjectView(R.id.edit_forgetpass_fragment_authcode)
    EditText mEditForgetpassFragmentAuthcode;
    @InjectView(R.id.text_forgetpass_fragment_authcode)
    TextView mTextForgetpassFragmentAuthcode;
    @InjectView(R.id.edit_forgetpass_fragment_newpass)
    EditText mEditForgetpassFragmentNewpass;
    @InjectView(R.id.edit_forgetpass_fragment_rnewpass)
    EditText mEditForgetpassFragmentRnewpass;
    @InjectView(R.id.lin_forgetpass_fragment_sendcode)
    LinearLayout mLinForgetpassFragmentSendcode;
    @InjectView(R.id.text_forgetpass_fragment_ok)
    Button mTextForgetpassFragmentOk;

    /**
     * A new Timer and Task are made on each successful code send; the one before is cancelled
     * then, and the last one in onDestroyView.
     */
    private Timer timer;
    private Task task;

    /**
     * The what-code for countdown ticks; it is also the tag that each Task sends and the code
     * removed in onDestroyView.
     */
    private final int SENDCODEONE = 0;//发送验证码

    /**
     * Replaced from the intent in setViews; if the extra is absent it becomes null and is passed
     * on to the presenter as it is.
     */
    private String phone="";//手机号
    /**
     * Holds the message from the latest successful code send and goes out with the password
     * update; it stays empty if no send has succeeded.
     */
    private String jobName="";

    @Override
    public View initRootView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_forgetpass, null);
        // Binding must follow inflation because the views are looked up under rootView.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void setViews() {
        Intent intent = getActivity().getIntent();
        phone = intent.getStringExtra(RegisterFragment.PHONE);
        mTextPhone.setText(phone);
        setTitleColor("忘记密码", getResources().getColor(R.color.arrow_listpage_color));
        ((BaseSystemBarActivity) getActivity()).setSystemBarTint_();
        // All three input fields get the same watcher: after any edit, setCommitBag restyles the
        // OK button.
        mEditForgetpassFragmentAuthcode.addTextChangedListener(new TextWatcher() {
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
        mEditForgetpassFragmentNewpass.addTextChangedListener(new TextWatcher() {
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
        mEditForgetpassFragmentRnewpass.addTextChangedListener(new TextWatcher() {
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
     * Only swaps the OK button's background: the high style when all three fields hold at least
     * one character, the plain one otherwise. It never enables or disables the button, so onClick
     * still validates. Example: code "1234", new "abc", repeat empty gives the plain background.
     */
    private void setCommitBag() {
        String sendCode = mEditForgetpassFragmentAuthcode.getText().toString();
        String newPass = mEditForgetpassFragmentNewpass.getText().toString();
        String rNewPass = mEditForgetpassFragmentRnewpass.getText().toString();
        if (sendCode == null
                || sendCode.length() <= 0
                || newPass == null
                || newPass.length() <= 0
                || rNewPass == null
                || rNewPass.length() <= 0) {
            mTextForgetpassFragmentOk.setBackgroundResource(R.drawable.submin_bg);
        } else {
            mTextForgetpassFragmentOk.setBackgroundResource(R.drawable.submin_bg_high);
        }
    }

    @Override
    public void initData() {
        // Both buttons use this presenter, so initData must have run before either one is pressed.
        forgetPassFragmentPresenter = new ForgetPassFragmentPresenter(getContext(), this);
    }

    private ForgetPassFragmentPresenter forgetPassFragmentPresenter;

    /**
     * The countdown text is changed here and not in Task, because Task runs on the Timer thread.
     * It lives as long as the fragment, so a view made again from the back stack counts down too.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only countdown ticks are handled; arg1 holds the seconds left, sent by Task from 60
            // down to 0.
            switch (msg.what) {
                case SENDCODEONE:
                    if (mTextForgetpassFragmentAuthcode == null) {
                        break; // sent while the view was being destroyed
                    }
                    mTextForgetpassFragmentAuthcode.setText(msg.arg1 + "秒");
                    // The final tick first sets "0秒" and then restores the label text, enables it
                    // and turns it black, undoing the grey disabled state that sendCode set.
                    if (msg.arg1 == 0) {
                        mTextForgetpassFragmentAuthcode.setText("发送验证码");
                        mTextForgetpassFragmentAuthcode.setEnabled(true);
                        mTextForgetpassFragmentAuthcode.setTextColor(Color.BLACK);
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.text_forgetpass_fragment_authcode, R.id.text_forgetpass_fragment_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_forgetpass_fragment_authcode://发送验证码
                // A code is only requested when a network is available; on Wi-Fi the local IP
                // comes from the context-based helper, otherwise from the no-argument one.
                if (NetWorkUtil.isNetworkAvailable(getActivity())) {
                    String ip;
                    if (NetWorkUtil.isWifi(getActivity())) {
                        ip = NetWorkUtil.getLocalIpAddress(getActivity());
                    } else {
                        ip = NetWorkUtil.getLocalIpAddress();
                    }
                    // expiry timestamp one minute ahead, DES-encrypted and Base64-encoded
                    byte[] byteArray = new byte[0];
                    try {
                        // Example: a clock reading of 1000000 ms gives the string "1060000", and
                        // its UTF-8 bytes are encrypted with Constants.TRANSFER_KEY.
                        byteArray = DESUtil.encrypt((System.currentTimeMillis() + 60000 + "").getBytes("UTF-8"), Constants.TRANSFER_KEY);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // BASE64Encoder splits long output into lines, so the newlines are removed to
                    // send a single-line value.
                    String time = new BASE64Encoder().encode(byteArray).replace("\n", "");

                    // The label is greyed and disabled, and the countdown started, only later in
                    // sendCodeSuccess, after the send is reported as successful.
                    forgetPassFragmentPresenter.sendCode(phone, "1", ip, time);
                } else {
                    ToastUtil.shortShowToast("网络不可用.");
                }
                break;
            case R.id.text_forgetpass_fragment_ok://提交
                // Checks run in this order and stop at the first failure, each with its own toast:
                // empty code, empty new password, new password under 6 characters, empty repeat,
                // mismatch. Example: code "1234" with new password "abc12" stops at the length
                // check, since 5 < 6.
                if (StringUtils.isEmpty(mEditForgetpassFragmentAuthcode.getText().toString())) {
                    ToastUtil.shortShowToast("请输入验证码");
                    return;
                } else if (StringUtils.isEmpty(mEditForgetpassFragmentNewpass.getText().toString())) {
                    ToastUtil.shortShowToast("请输入您的新密码");
                    return;
                } else if (mEditForgetpassFragmentNewpass.getText().toString().length() < 6) {
                    ToastUtil.shortShowToast("密码长度要不小于6位");
                    return;
                } else if (StringUtils.isEmpty(mEditForgetpassFragmentRnewpass.getText().toString())) {
                    ToastUtil.shortShowToast("请再次输入您的新密码");
                    return;
                } else if (!mEditForgetpassFragmentNewpass.getText().toString().equals(mEditForgetpassFragmentRnewpass.getText().toString())) {
                    ToastUtil.shortShowToast("两次输入不一致");
                    return;
                }
                // By this point both password fields are equal; jobName is whatever the last
                // successful send returned, or empty if none did.
                forgetPassFragmentPresenter.upPwdByCode(phone,
                        mEditForgetpassFragmentNewpass.getText().toString(),
                        mEditForgetpassFragmentRnewpass.getText().toString(),
                        mEditForgetpassFragmentAuthcode.getText().toString(),jobName);
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode(int tag) {
        // Starts a countdown. It replaces any running timer, so two countdowns never drive the
        // label at once.
        if (mTextForgetpassFragmentAuthcode == null) {
            return; // the screen was closed before the code was sent
        }
        mTextForgetpassFragmentAuthcode.setTextColor(Color.GRAY);
        mTextForgetpassFragmentAuthcode.setEnabled(false);
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        task = new Task(tag);
        // The first tick comes after one second, then one per second; with Task counting from 60
        // to 0 that makes 61 ticks, the last about 61 seconds after the send.
        timer.schedule(task, 1000, 1000);
    }

    @Override
    public void sendCodeSuccess(String meg) {
        ToastUtil.shortShowToast("发送验证码成功");
        // The countdown starts before jobName is stored, but both happen in this one callback, so
        // a later submit sees the new value.
        sendCode(SENDCODEONE);
        jobName=meg;
    }

    @Override
    public void sendCodeFail(String meg) {
        ToastUtil.shortShowToast(meg);
    }

    @Override
    public void updataPwdSuccess(String meg) {
        ToastUtil.shortShowToast(meg);
        // Closes the whole host activity, not just this fragment, unless it has closed already.
        if (getActivity() != null) getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        // reset runs here, so a tick that arrives later finds the label null and is skipped by the
        // checks in handleMessage and sendCode.
        super.onDestroyView();
        ButterKnife.reset(this);
        // Cancelling both the Timer and the Task stops new ticks; a tick already queued is removed
        // just below.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (handler != null) {
            // Drops countdown messages still queued, so none reach the label after its views were
            // cleared by reset. The handler itself is kept for the next view.
            handler.removeMessages(SENDCODEONE);
        }
    }

    @Override
    public void updataPwdFail(String meg) {
        ToastUtil.shortShowToast(meg);
    }

    /**
     * Runs on the Timer's thread and touches no views; each run posts the current count to the
     * fragment's handler and then decrements it.
     */
    private class Task extends TimerTask {
        private int time = 60;
        private int tag;

        public Task(int tag) {
            this.tag = tag;
        }

        @Override
        public void run() {
            // obtainMessage takes a message from the shared pool and ties it to this handler.
            Message message = handler.obtainMessage();
            message.what = tag;
            message.arg1 = time;
            handler.sendMessage(message);
            time--;

            // After 0 is sent, time becomes -1 and the task cancels itself, so no value below 0 is
            // ever posted.
            if (time < 0) {
                cancel();
                return;
            }

        }
    }
}
