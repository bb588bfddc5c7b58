package com.lorrotra.fund;

import android.os.Looper;

import android.widget.EditText;

import com.lorrotra.fund.activity.LoginActivity;
import com.lorrotra.fund.http.OkhttpUtilHelper;
import com.lorrotra.fund.utils.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import stubserver.FundServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the server stand-in answers the app's addresses, and waitUntil lets the
 * main looper run until an answer has reached the screen.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() throws Exception {
        FundServer.start();
    }

    /**
     * Each test starts from the stand-in's data file and the app's first tab.
     */
    @Before
    public void resetState() {
        FundServer.reset();
        MainActivity.index = 0;
    }

    /**
     * Logs in through the login screen as a person would, and waits until the session is stored.
     */
    protected static void logIn(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_name)).setText(name);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.login).performClick();
        waitUntil(() -> login.isFinishing());
        assertTrue((boolean) SharedPreferenceUtils.get(RuntimeEnvironment.getApplication(), "isLogin", false));
    }

    /** Waits until every request sent through OkhttpUtilHelper is answered, and runs its callback. */
    protected static void waitForAnswers() throws Exception {
        Field field = OkhttpUtilHelper.class.getDeclaredField("client");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(null);
        waitUntil(() -> client.dispatcher().runningCallsCount() == 0);
    }

    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
