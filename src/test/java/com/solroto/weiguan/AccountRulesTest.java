package com.solroto.weiguan;

import static com.solroto.weiguan.AccountJobsTest.click;
import static com.solroto.weiguan.AccountJobsTest.post;
import static com.solroto.weiguan.AccountJobsTest.pref;
import static com.solroto.weiguan.AccountJobsTest.type;
import static com.solroto.weiguan.AccountJobsTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.solroto.weiguan.activity.base.BaseSystemBarContainerActivity;
import com.solroto.weiguan.fragment.ForgetPassFragment;
import com.solroto.weiguan.fragment.LoginFragment;
import com.solroto.weiguan.fragment.RegisterFragment;
import com.solroto.weiguan.fragment.RegisterNextFragment;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import net.solroto.applibrary.encryptutils.Constants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the account jobs rest on: the sendCode token, and the checks the login and register
 * forms make before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    private final AppRunner runner = new AppRunner();

    @BeforeClass
    public static void startServer() {
        AppRunner.startServer();
    }

    /**
     * keyWord = Base64(DES(expiry)) as the register and reset screens build it: it opens with the
     * same key to the same expiry, the server takes it, and the plain clock value that the reset
     * screen used to send is refused.
     */
    @Test
    public void sendCodeTokenRoundTrip() throws Exception {
        long expiry = System.currentTimeMillis() + 60000;
        String token = AccountJobsTest.keyWord(expiry);
        Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
        des.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(Constants.TRANSFER_KEY.getBytes("UTF-8"))));
        assertEquals(String.valueOf(expiry), new String(des.doFinal(Base64.getDecoder().decode(token)), "UTF-8"));

        JSONObject sent = post("user/sendCode.do", "phone", "13900000901", "doType", "0", "keyWord", token);
        assertEquals(sent.getString("errorMessage"), 0, sent.getIntValue("code"));
        assertFalse(sent.getJSONObject("response").getString("jobName").isEmpty());
        JSONObject plain = post("user/sendCode.do", "phone", "13900000902", "doType", "0",
                "keyWord", String.valueOf(System.currentTimeMillis() + 60));
        assertEquals("验证信息无效，请重试", plain.getString("errorMessage"));
    }

    /** The login checks run in order, each stopping with its message; six characters reach the server. */
    @Test
    public void loginFormChecks() {
        Activity login = container(LoginFragment.class, new Intent());
        String[][] cases = {
                {"", "abc123", "登录名不许为空"},
                {"1390000", "abc123", "请输入正确的手机号"},
                {"12900000903", "abc123", "请输入正确的手机号"},
                {"13900000903", "", "密码不许为空"},
                {"13900000903", "12345", "密码长度要不小于6位"},
                {"13900000903", "123456", "该账号尚未注册"},
        };
        for (String[] c : cases) {
            type(login, R.id.edit_login_fragment_account, c[0]);
            type(login, R.id.edit_login_fragment_pass, c[1]);
            click(login, R.id.btn_login_fragment_login);
            waitToast(c[2]);
        }
        assertFalse(login.isFinishing());
        assertEquals("", pref("userToken"));
    }

    /**
     * Register and reset forms: the phone must be a mobile number before the next screen opens; the
     * code and a password of six or more are needed to register; the repeated new password must match.
     */
    @Test
    public void registerAndResetFormChecks() {
        Activity account = container(RegisterFragment.class, new Intent().putExtra(RegisterFragment.REGIST_FLAG, true));
        type(account, R.id.edit_register_fragment_account, "");
        click(account, R.id.next_tv);
        waitToast("请填入手机号");
        type(account, R.id.edit_register_fragment_account, "1390000090");
        click(account, R.id.next_tv);
        waitToast("请输入正确的手机号");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Intent phone = new Intent().putExtra(RegisterFragment.PHONE, "13900000904");
        Activity next = container(RegisterNextFragment.class, phone);
        String[][] cases = {{"", "abc123", "请填写手机验证码"}, {"123456", "", "请输入密码"}, {"123456", "12345", "密码长度要不小于6位"}};
        for (String[] c : cases) {
            type(next, R.id.edit_register_fragment_code, c[0]);
            type(next, R.id.edit_register_fragment_pwd, c[1]);
            click(next, R.id.btn_register_fragment_submin);
            waitToast(c[2]);
        }

        Activity forget = container(ForgetPassFragment.class, phone);
        type(forget, R.id.edit_forgetpass_fragment_authcode, "123456");
        type(forget, R.id.edit_forgetpass_fragment_newpass, "abc123");
        type(forget, R.id.edit_forgetpass_fragment_rnewpass, "abc124");
        click(forget, R.id.text_forgetpass_fragment_ok);
        waitToast("两次输入不一致");
        assertNull(AppRunner.server().user("13900000904"));
    }

    /** Registering needs the repeated password to match; a mistyped repeat is refused before anything is sent. */
    @Test
    public void registerRefusesADifferentRepeatedPassword() {
        Activity next = container(RegisterNextFragment.class, new Intent().putExtra(RegisterFragment.PHONE, "13900000905"));
        click(next, R.id.text_register_fragment_sendCode);
        waitToast("发送验证码已发送");
        type(next, R.id.edit_register_fragment_code, AppRunner.server().smsCode("13900000905"));
        type(next, R.id.edit_register_fragment_pwd, "abc123");
        type(next, R.id.edit_register_fragment_re_pwd, "abc132");
        click(next, R.id.btn_register_fragment_submin);
        waitToast("两次输入不一致");
        assertFalse(next.isFinishing());
        assertNull(AppRunner.server().user("13900000905"));
    }

    private Activity container(Class<?> fragment, Intent extras) {
        Intent intent = new Intent(AppRunner.context(), BaseSystemBarContainerActivity.class)
                .putExtra(BaseSystemBarContainerActivity.EXTRA_FRAGMENT_CLASS_NAME, fragment.getName())
                .putExtras(extras);
        return runner.start(intent);
    }
}
