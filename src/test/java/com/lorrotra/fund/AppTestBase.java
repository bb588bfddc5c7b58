package com.lorrotra.fund;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;

import java.util.function.BooleanSupplier;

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
