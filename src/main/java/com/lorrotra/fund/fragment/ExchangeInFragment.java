/*
 * A fragment whose whole view is the fragment_exchange_in layout, inflated without attaching, so
 * the container adds it. The result is also kept in the view field.
 */
package com.lorrotra.fund.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrotra.fund.R;

public class ExchangeInFragment extends Fragment {
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_exchange_in,container,false);
        return view;
    }
}
