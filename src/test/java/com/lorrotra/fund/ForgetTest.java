/*
 * Walks the password-reset screen through its three stages against FundServer. An unknown phone
 * number is refused, and a known one unlocks the next step. The picture code and the SMS code
 * FundServer issued for that number then carry it to the new-password stage. Afterwards the old
 * password is refused and the new one logs in.
 */
package com.lorrotra.fund;

import android.widget.TextView;

import com.lorrotra.fund.activity.ForgetActivity;
import com.lorrotra.fund.activity.LoginActivity;
import com.lorrotra.fund.widgets.VerifyCode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.FundServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ForgetTest extends AccountTestBase {

    @Test
    public void resetLetsTheNewPasswordInAndRefusesTheOld() {
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        TextView message = forget.findViewById(R.id.tv_msg);
        type(forget, R.id.edt_phone, "13700009999");
        // An unregistered number must leave the next button disabled, so the screen cannot move on
        // with it.
        waitUntil(() -> "号码不存在".equals(message.getText().toString()));
        assertFalse(forget.findViewById(R.id.next).isEnabled());

        type(forget, R.id.edt_phone, "13900001234");
        waitUntil(() -> forget.findViewById(R.id.next).isEnabled());
        tap(forget, R.id.next);
        // Typed in capitals: the picture's code is taken whatever its case.
        type(forget, R.id.edt_code, VerifyCode.getInstance().getCode().toUpperCase());
        waitUntil(() -> !forget.findViewById(R.id.bt_msg).isEnabled());
        // The SMS code is read from FundServer for this same phone number, so only the code issued
        // to it is entered.
        type(forget, R.id.edt_msg, FundServer.smsCode("13900001234"));
        tap(forget, R.id.next);
        waitUntil(() -> shown(forget, R.id.lin_third));
        type(forget, R.id.edt_password, "Chen2026b");
        type(forget, R.id.edt_password2, "Chen2026b");
        tap(forget, R.id.next);
        waitUntil(forget::isFinishing);
        assertEquals("修改成功，请记住新密码！", ShadowToast.getTextOfLatestToast());

        // The old password no longer works under the account name, while the new one works when
        // logging in with the phone number.
        assertRefused(tryLogIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "chenjing2025", "Chen2025"));
        logIn("13900001234", "Chen2026b");
    }
}
