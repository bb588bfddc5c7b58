/*
 * Covers the three-page registration: name and mobile, then graphic captcha and SMS code, then
 * password, ending on the success page that logs the user in. The tests check the name and
 * password rules, taken names and mobiles, the agreement links, a wrong captcha, and that Next
 * turns off again when an accepted field is edited wrong. firstPage fills page one with a free
 * name and mobile; waitUntil covers checks the server answers asynchronously.
 */
package com.lorrotra.fund;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.lorrotra.fund.activity.RegisterActivity;
import com.lorrotra.fund.activity.Register_SucActivity;
import com.lorrotra.fund.activity.WebNoticeActivity;
import com.lorrotra.fund.widgets.VerifyCode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.FundServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AccountTestBase {

    /**
     * Not registered on the stub server, so page one accepts it.
     */
    private static final String MOBILE = "13700001111";

    /** Types a free name and mobile on page one and goes on to the code page. */
    private static void firstPage(RegisterActivity register) {
        type(register, R.id.edt_name, "liuyang88");
        // The name is checked with the server, and the right mark appears only after its answer.
        waitUntil(() -> shown(register, R.id.right_name));
        type(register, R.id.edt_phone, MOBILE);
        // Next turns on only once both name and mobile are accepted.
        waitUntil(() -> register.findViewById(R.id.next).isEnabled());
        tap(register, R.id.next);
        assertTrue(shown(register, R.id.lin_second));
    }

    @Test
    public void fullRegistrationEndsLoggedIn() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView agreement = register.findViewById(R.id.tv_agreement);
        // The loop expects the first two clickable spans to open the two agreements in the order
        // of titles.
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        String[] titles = {"《用户服务协议》", "《投资人权益须知》"};
        for (int i = 0; i < titles.length; i++) {
            links[i].onClick(agreement);
            // The notice page starts after the click is handled, so the test waits for it.
            waitUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
            Intent notice = shadowOf(register).getNextStartedActivity();
            assertEquals(WebNoticeActivity.class.getName(), notice.getComponent().getClassName());
            assertEquals(titles[i], notice.getStringExtra("title"));
        }

        firstPage(register);
        // The singleton's current captcha, upper-cased, is accepted; a correct captcha sends the
        // SMS, after which the SMS button turns off.
        type(register, R.id.edt_code, VerifyCode.getInstance().getCode().toUpperCase());
        waitUntil(() -> !register.findViewById(R.id.bt_msg).isEnabled());
        // The stub server keeps the SMS code it sent to each mobile.
        type(register, R.id.edt_msg, FundServer.smsCode(MOBILE));
        tap(register, R.id.next);
        waitUntil(() -> shown(register, R.id.lin_third));
        // Two equal passwords that break the rules don't let the registration go on.
        type(register, R.id.edt_password2, "abc123");
        // password2 is typed first so both fields hold the same weak value when the first field is
        // checked.
        type(register, R.id.edt_password, "abc123");
        assertFalse(register.findViewById(R.id.next).isEnabled());
        // Eight letters and digits pass; typing both fields with the same value enables Next.
        type(register, R.id.edt_password, "Liu2025ab");
        type(register, R.id.edt_password2, "Liu2025ab");
        tap(register, R.id.next);
        // Registering finishes this page and starts the success page.
        waitUntil(register::isFinishing);

        Register_SucActivity success = Robolectric.buildActivity(Register_SucActivity.class,
                shadowOf(register).getNextStartedActivity()).setup().get();
        assertEquals("您的账户 liuyang88 已注册成功",
                ((TextView) success.findViewById(R.id.tv_username)).getText().toString());
        tap(success, R.id.login);
        waitUntil(success::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        // Logging in from the success page stores the login flag and the mobile in preferences.
        assertTrue((boolean) pref("isLogin", false));
        assertEquals(MOBILE, pref("mobile", ""));
    }

    @Test
    public void nextTurnsOffWhenAnAcceptedNameOrMobileIsEditedWrong() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.edt_name, "liuyang88");
        waitUntil(() -> shown(register, R.id.right_name));
        type(register, R.id.edt_phone, MOBILE);
        waitUntil(() -> register.findViewById(R.id.next).isEnabled());
        // Three characters is too short, so Next turns off at once without waiting for the server.
        type(register, R.id.edt_name, "liu");
        assertFalse(register.findViewById(R.id.next).isEnabled());
        type(register, R.id.edt_name, "liuyang88");
        waitUntil(() -> register.findViewById(R.id.next).isEnabled());
        // Dropping the first digit leaves ten digits, which no longer counts as a mobile.
        type(register, R.id.edt_phone, MOBILE.substring(1));
        assertFalse(register.findViewById(R.id.next).isEnabled());
    }

    @Test
    public void nameAndPasswordRulesAndTakenNameOrMobile() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView message = register.findViewById(R.id.tv_msg);
        // Rejected names: 3 and 21 characters, a leading digit, no digit at all, an underscore, a
        // space and non-Latin letters.
        for (String name : new String[]{"a12", "a12345678901234567890", "1abc2", "abcde", "ab_12", "ab c1", "张三ab12"}) {
            // Each case first returns to a valid name, so the rule message and missing mark come
            // from the bad name, not the one before it.
            type(register, R.id.edt_name, "a123");
            waitUntil(() -> shown(register, R.id.right_name));
            type(register, R.id.edt_name, name);
            assertEquals(name, register.getString(R.string.regist_name), message.getText().toString());
            assertFalse(name, shown(register, R.id.right_name));
        }
        // Twenty characters, the upper bound, is still accepted.
        type(register, R.id.edt_name, "Z1234567890123456789");
        waitUntil(() -> shown(register, R.id.right_name));
        type(register, R.id.edt_name, "wangxf01");
        // A well-formed name that is taken is refused by the server with its own message.
        waitUntil(() -> "用户名已存在".equals(message.getText().toString()));
        assertFalse(shown(register, R.id.right_name));
        type(register, R.id.edt_phone, "13800005678");
        // A registered mobile is refused the same way and keeps Next off.
        waitUntil(() -> "该手机号已注册，请直接登录".equals(message.getText().toString()));
        assertFalse(register.findViewById(R.id.next).isEnabled());

        // Rejected passwords: 7 and 21 characters, a hyphen, a space and non-Latin letters.
        for (String password : new String[]{"abc1234", "abcdefghij12345678901", "abcd-1234", "abcd 1234", "密码abcd1234"}) {
            type(register, R.id.edt_password, password);
            assertEquals(password, register.getString(R.string.regist_password), message.getText().toString());
            // Visibility 0 is View.VISIBLE.
            assertFalse(password, register.findViewById(R.id.right_password).getVisibility() == 0);
        }
        // Eight and twenty characters of letters and digits pass, in either case.
        for (String password : new String[]{"abcd1234", "ABCDEFGHIJ1234567890"}) {
            type(register, R.id.edt_password, password);
            assertEquals(password, 0, register.findViewById(R.id.right_password).getVisibility());
        }
    }

    @Test
    public void aWrongCaptchaKeepsTheCodePageAndSendsNoSms() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        firstPage(register);
        String old = VerifyCode.getInstance().getCode();
        // Picks a four-digit value sure to differ from the current code.
        type(register, R.id.edt_code, old.equals("0000") ? "1111" : "0000");
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        // Tapping the captcha image draws a new code.
        tap(register, R.id.img_code);
        assertNotEquals(old, VerifyCode.getInstance().getCode());
        type(register, R.id.edt_code, old);
        // The old code is now stale and is refused as well, which the second toast shows.
        assertEquals(2, ShadowToast.shownToastCount());
        // No dialog means no SMS request was started.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(shown(register, R.id.lin_second));
        assertFalse(register.findViewById(R.id.next).isEnabled());
        // The stub server holds no SMS code for this mobile.
        assertNull(FundServer.smsCode(MOBILE));
    }
}
