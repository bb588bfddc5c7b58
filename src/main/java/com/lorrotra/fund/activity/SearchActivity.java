/*
 * Searches funds as the user types. Each text change posts the query to the fund list endpoint,
 * and a successful reply fills two lists from the same result: a suggestion list shown while
 * typing and a detail list shown after the keyboard's search action. Replies whose query no longer
 * matches the trimmed input are dropped, so a late reply cannot overwrite newer results. Clearing
 * the text, by editing or with the delete button, empties both adapters; an empty-result code
 * shows a message with the typed text. Tapping a row in either list opens the fund's page in
 * WebBaseActivity.
 */
package com.lorrotra.fund.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrotra.fund.BaseActivity;
import com.lorrotra.fund.R;
import com.lorrotra.fund.adapter.FundSearch_InfoAdapter;
import com.lorrotra.fund.adapter.FundSearch_ItemAdapter;
import com.lorrotra.fund.bean.ApiResponse;
import com.lorrotra.fund.bean.SearchFundList;
import com.lorrotra.fund.http.HttpConstant;
import com.lorrotra.fund.http.OkhttpUtilHelper;
import com.lorrotra.fund.http.ResponseCallBack;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class SearchActivity extends BaseActivity {

    private EditText edt;
    private TextView empty;
    private ListView listview_item, listview_info;
    private RelativeLayout rel_empty;
    private FundSearch_ItemAdapter adapter_item;
    private FundSearch_InfoAdapter adapter_info;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWhiteStatusBar();
        setContentView(R.layout.activity_search);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        edt = (EditText) findViewById(R.id.edt);
        empty = (TextView) findViewById(R.id.empty);
        rel_empty = (RelativeLayout) findViewById(R.id.rel_empty);
        listview_info = (ListView) findViewById(R.id.listview_info);
        listview_item = (ListView) findViewById(R.id.listview_item);
        adapter_item = new FundSearch_ItemAdapter(this);
        listview_item.setAdapter(adapter_item);
        adapter_info = new FundSearch_InfoAdapter(this);
        listview_info.setAdapter(adapter_info);

        // Focus plus the always-visible soft input mode open the keyboard on entry.
        edt.setFocusable(true);
        edt.setFocusableInTouchMode(true);
        edt.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit sends its own request for the trimmed text, and the response
                // check in getFunds drops results for text that has since changed.
                if (!s.toString().equals("")) {
                    getFunds(s.toString().trim());
                } else {
                    // Empty text resets to the suggestion view with both lists cleared and the
                    // empty message hidden.
                    adapter_item.clearData();
                    adapter_info.clearData();
                    listview_item.setVisibility(View.VISIBLE);
                    listview_info.setVisibility(View.GONE);
                    rel_empty.setVisibility(View.GONE);

                }
            }
        });

        edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only swaps from suggestions to the detail list of the last loaded
                // result; it sends no request itself. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!edt.getText().toString().trim().equals("")) {
                        listview_item.setVisibility(View.GONE);
                        listview_info.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
                return false;
            }
        });

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text also runs the empty branch of afterTextChanged, which clears
                // the same adapters and resets the list visibility.
                edt.setText("");
                adapter_item.clearData();
                adapter_info.clearData();
            }
        });
    }


    private void getFunds(final String text) {
        Log.e("---------------", "获取条件：" + text);
        String url = "https://app.wealth.example/wap/openapi/zy/fundlist.ajax";

        HashMap<String, String> map = new HashMap<>();
        map.put("codeorname", text);
        // Only the first page of up to 20 funds is requested per query.
        map.put("page.pageNo", "1");
        map.put("page.pageSize", "20");

        OkhttpUtilHelper.post(url, map, null, new ResponseCallBack() {
            @Override
            public void onFail(Call call, Exception e, int id) {

            }

            @Override
            public void onSuccess(Object jsonObject, int id) {
                // ignore responses for a query that no longer matches the input
                if (!edt.getText().toString().trim().equals(text)) {
                    return;
                }


                Gson gson = new Gson();
                Log.e("基金查询", jsonObject.toString());
                ApiResponse apiResponse = gson.fromJson(jsonObject.toString(), ApiResponse.class);
                if (HttpConstant.ResultCode.SUCCESS_INT == apiResponse.getCode()) {
                    rel_empty.setVisibility(View.GONE);
                    final SearchFundList data = gson.fromJson(jsonObject.toString(), SearchFundList.class);

                    // Both adapters receive the same result. The click listeners are replaced on
                    // each response so they read the list of the latest data.
                    adapter_item.clearData();
                    adapter_item.setData(data.result);
                    listview_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(SearchActivity.this, WebBaseActivity.class);
                            // The fund code fills the %1$s slot of the page URL and is also passed
                            // on its own as "fund_code".
                            intent.putExtra("url", String.format("https://app.wealth.example/product/fund/%1$s.html", data.getResult().getList().get(position).getHsfundcode()));
                            intent.putExtra("fund_code", data.getResult().getList().get(position).getHsfundcode());
                            startActivity(intent);
                        }
                    });

                    adapter_info.clearData();
                    adapter_info.setData(data.result);
                    listview_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(SearchActivity.this, WebBaseActivity.class);
                            intent.putExtra("url", String.format("https://app.wealth.example/product/fund/%1$s.html", data.getResult().getList().get(position).getHsfundcode()));
                            intent.putExtra("fund_code", data.getResult().getList().get(position).getHsfundcode());
                            startActivity(intent);
                        }
                    });
                } else if (apiResponse.getCode() == HttpConstant.ResultCode.SUCCESS_FAILED) {
                    adapter_item.clearData();
                    adapter_info.clearData();
                    rel_empty.setVisibility(View.VISIBLE);
                    // The message uses the input text as typed, without trimming.
                    empty.setText(String.format(getResources().getString(R.string.search_empty), edt.getText().toString()));
                }
            }

            @Override
            public Object parseResponse(Response response, int id) {
                return null;
            }
        });
    }


}
