/*
 * Builds the fund tab screen. It inflates fragment_fund, wires the search, tab and "more" views to
 * open the search screen, a web page or a toast, and then posts one request for the cash product
 * list. A success code fills the list, and tapping a row opens that fund's detail page. A loading
 * dialog is shown on the host before the request and hidden when an answer arrives, if the
 * fragment is still attached. Every getActivity() use that is cast assumes the host is
 * MainActivity.
 */
package com.lorrotra.fund.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lorrotra.fund.MainActivity;
import com.lorrotra.fund.R;
import com.lorrotra.fund.activity.SearchActivity;
import com.lorrotra.fund.activity.WebBaseActivity;
import com.lorrotra.fund.adapter.IFundAdapter;
import com.lorrotra.fund.bean.ApiResponse;
import com.lorrotra.fund.bean.IFundList;
import com.lorrotra.fund.http.HttpConstant;
import com.lorrotra.fund.http.OkhttpUtilHelper;
import com.lorrotra.fund.http.ResponseCallBack;
import com.lorrotra.fund.view.MyListView;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Response;

public class FundFragment extends BaseFragment {
    private View view;
    private MyListView listview;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fund, container, false);
        // init must run before getIFunds, because the request callback writes to listview, which
        // init sets.
        init();
        getIFunds();
        return view;
    }

    private void init() {
        // The list field is looked up here once. It is reused later by the success callback to set
        // the adapter and the row listener.
        listview = (MyListView) view.findViewById(R.id.listview);

        view.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        // more_i and tab_i both open the same cash product page in WebBaseActivity.
        view.findViewById(R.id.more_i).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebBaseActivity.class);
                intent.putExtra("url", "https://app.wealthfund.example/product/cash.html");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.tab_i).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebBaseActivity.class);
                intent.putExtra("url", "https://app.wealthfund.example/product/cash.html");
                startActivity(intent);
            }
        });
        // Only a toast is shown for this tab. The cast throws ClassCastException if the host is
        // not MainActivity.
        view.findViewById(R.id.tab_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).toast("敬请期待");
            }
        });
        view.findViewById(R.id.tab_plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebBaseActivity.class);
                intent.putExtra("url", "https://app.wealthfund.example/product/invest.html");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.tab_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebBaseActivity.class);
                intent.putExtra("url", "https://app.wealthfund.example/product/fund.html");
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the host's loading dialog first, so each path through the callbacks has to dismiss it.
     * Both callbacks do so after their attachment check.
     */
    private void getIFunds() {
        ((MainActivity) getActivity()).showLoadingDialog("");
        OkhttpUtilHelper.post("https://app.wealthfund.example/wap/openapi/product/cash/querycashtreasure.ajax", null, null, new ResponseCallBack() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                // An answer that comes after the screen is gone has nothing to show.
                if (getActivity() == null) {
                    return;
                }
                ((MainActivity) getActivity()).dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Object body, int id) {
                if (getActivity() == null) {
                    return;
                }
                ((MainActivity) getActivity()).dismissLoadingDialog();
                Gson gson = new Gson();
                Log.e("i金宝", body.toString());
                // The body is parsed twice: once as ApiResponse to read the code, then as
                // IFundList to read the rows. Both parses take the same text from body.toString().
                ApiResponse apiResponse = gson.fromJson(body.toString(), ApiResponse.class);
                // On any other code the dialog is still dismissed, but the list keeps its old
                // adapter and no message is shown.
                if (HttpConstant.ResultCode.SUCCESS_INT == apiResponse.getCode()) {
                    // This is final so the row listener below can read the same result list that
                    // the adapter was given.
                    final IFundList data = gson.fromJson(body.toString(), IFundList.class);
                    listview.setAdapter(new IFundAdapter(getActivity(), data.getResult()));
                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(getActivity(), WebBaseActivity.class);
                            // position indexes that same list, so the tapped row's fund code fills
                            // the %1$s slot. For example, code 000001 gives a page address ending
                            // in /product/fund/000001.html. The same code is also passed as the
                            // fund_code extra.
                            intent.putExtra("url", String.format("https://app.wealthfund.example/product/fund/%1$s.html", data.getResult().get(position).getFundCode()));
                            intent.putExtra("fund_code", data.getResult().get(position).getFundCode());
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public Object parseResponse(Response response, int id) {
                // This returns no parsed object, because onSuccess does its own parsing from the
                // body's text.
                return null;
            }
        });
    }
}
