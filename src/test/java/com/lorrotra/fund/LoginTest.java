package com.lorrotra.fund;

import com.lorrotra.fund.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class LoginTest extends AppTestBase {

    @Test
    public void rightPasswordStoresTheSession() {
        logIn("wangxf01", "Fund2025a");
        assertEquals("200001", SharedPreferenceUtils.get(RuntimeEnvironment.getApplication(), "custId", ""));
    }
}
