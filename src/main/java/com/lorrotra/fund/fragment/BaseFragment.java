/*
 * The base class for these fragments: as a touch listener it consumes every touch it receives by
 * returning true.
 */
package com.lorrotra.fund.fragment;

import android.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

public class BaseFragment extends Fragment implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //全局触摸事件
        return true;
    }
}
