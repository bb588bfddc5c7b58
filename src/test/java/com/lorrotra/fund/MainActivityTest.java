package com.lorrotra.fund;

import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class MainActivityTest extends AppTestBase {

    @Test
    public void opensWithItsFourTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.tabIndex0, R.id.tabIndex1, R.id.tabIndex2, R.id.tabIndex3};
        String[] labels = {"首页", "基金", "私募", "我的"};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(labels[i], ((RadioButton) activity.findViewById(tabs[i])).getText().toString());
        }
        assertEquals(R.id.tabIndex0, MainActivity.mainRadioGroup.getCheckedRadioButtonId());
    }
}
