/*
 * Runs a risk questionnaire one question at a time. getQuestion posts to the server once on
 * create, stores the parsed RiskBean and calls buildListView for the current index. buildListView
 * binds a fresh adapter for that question and marks any answer already given. A tap records the
 * choice in data_selected at the question's position and moves forward, while the previous button
 * steps the shared index back by one. After the last question the answers are joined into one
 * string and passed to RiskEndActivity, and this screen finishes.
 */
package com.lorrotra.fund.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorrotra.fund.BaseActivity;
import com.lorrotra.fund.R;
import com.lorrotra.fund.adapter.RiskQuestionAdapter;
import com.lorrotra.fund.bean.ApiResponse;
import com.lorrotra.fund.bean.RiskBean;
import com.lorrotra.fund.bean.RiskQuestion;
import com.lorrotra.fund.bean.RiskQuestionOptions;
import com.lorrotra.fund.http.HttpConstant;
import com.lorrotra.fund.http.OkhttpUtilHelper;
import com.lorrotra.fund.http.ResponseCallBack;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RiskActivity extends BaseActivity {

    private TextView tv_hint, bt_last, tv_page, tv_title;
    private RadioGroup mainRadioGroup;
    private ListView listview;

    /**
     * Options of the question currently shown; replaced on each buildListView call and read by the
     * item click listener to find the tapped option number.
     */
    List<RiskQuestionOptions> data_options = new ArrayList<>();

    /**
     * Starts as an empty bean until the response in getQuestion replaces it; buildListView is
     * first called from that success callback, after the replacement.
     */
    RiskBean riskBean = new RiskBean();

    /**
     * Position of the question on screen, shared by the previous button, the click listener and
     * the hint and page labels; it moves by one step in either direction.
     */
    private int index = 0;

    /**
     * Answers by question position: entry i holds the tapped list position and option number for
     * question i. Because index moves one step at a time, a new answer's position either equals
     * the list size or is below it.
     */
    List<RiskQuestionOptions> data_selected = new ArrayList<>();

    RiskQuestionAdapter adapter = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_risk);

        tv_hint = (TextView) findViewById(R.id.tv_hint);
        bt_last = (TextView) findViewById(R.id.bt_last);
        tv_page = (TextView) findViewById(R.id.tv_page);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mainRadioGroup = (RadioGroup) findViewById(R.id.mainRadioGroup);
        listview = (ListView) findViewById(R.id.listview);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        bt_last.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back and redraws the previous question; buildListView hides this button
                // while index is 0.
                buildListView(--index);
            }
        });

        // No question is shown until this request succeeds.
        getQuestion();
    }

    private void buildListView(final int index_question) {

        // Looks up the question by position in the nested result of the response.
        RiskQuestion riskQuestion = riskBean.getResult().getList().getPriQuestions().get(index_question);
        if (riskQuestion != null) {
            data_options = riskQuestion.getPriQuestionOptions(); // 本次题目的所有选项
            if (data_options != null) {
                tv_title.setText(riskQuestion.getQuestion_content());

                // A new adapter per question keeps selection state from the previous question from
                // carrying over.
                adapter = new RiskQuestionAdapter(RiskActivity.this);
                listview.setAdapter(adapter);
                // If the user came back to a question already answered, its stored list position
                // is passed so the adapter marks it; -1 marks none.
                if (data_selected.size() > index_question) { // 本次题目上次已经做过，要展示答案
                    adapter.setData(data_options, data_selected.get(index_question).index_selected);
                } else {
                    adapter.setData(data_options, -1);
                }

                setListViewHeightBasedOnChildren(listview);

                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        RiskQuestionOptions riskQuestionOptions = new RiskQuestionOptions();
                        riskQuestionOptions.setIndex_selected(position);
                        riskQuestionOptions.setOption_no(data_options.get(position).getOption_no());

                        // Appends the first answer to this question, or replaces the earlier one
                        // after the user went back.
                        if (index_question == data_selected.size()) {
                            data_selected.add(riskQuestionOptions);
                        } else {
                            data_selected.set(index_question, riskQuestionOptions);
                        }

                        // Last question reached: build the answer string. Numbers count up from
                        // the first question's number, one per answer, so a first number of "5"
                        // and options A, B, C give "5:A,6:B,7:C,", and the substring drops the
                        // trailing comma. data_selected holds at least the answer just added, so
                        // there is a comma to remove.
                        if (index + 1 == riskBean.getResult().getList().getPriQuestions().size()) {
                            String eligContent = "";
                            for (int i = 0; i < data_selected.size(); i++) {
                                eligContent = eligContent + (Integer.parseInt(riskBean.getResult().getList().getPriQuestions().get(0).getQuestion_no()) + i) + ":" + data_selected.get(i).getOption_no() + ",";
                            }
                            eligContent = eligContent.substring(0, eligContent.length() - 1);
                            Intent it = new Intent(RiskActivity.this, RiskEndActivity.class);
                            it.putExtra("eligContent", eligContent);
                            startActivity(it);

                            finish();
                        } else {
                            // Not the last question: move the shared index forward and show the
                            // next one.
                            buildListView(++index);
                        }
                    }
                });


                // Question 0 shows the hint in place of the previous button.
                if (index == 0) {
                    tv_hint.setVisibility(View.VISIBLE);
                    bt_last.setVisibility(View.GONE);
                } else {
                    tv_hint.setVisibility(View.GONE);
                    bt_last.setVisibility(View.VISIBLE);
                }

                // The page label is one-based, so index 2 of 10 questions shows "3/10".
                tv_page.setText((index + 1) + "/" + riskBean.getResult().getList().getPriQuestions().size());
            }
        }
    }

    private void getQuestion() {
        showLoadingDialog("");
        String url = "https://app.wealth.example/wap/openapi/apphigt/highRisk.ajax";
        OkhttpUtilHelper.post(url, null, null, new ResponseCallBack() {

            @Override
            public void onFail(Call call, Exception e, int id) {
                dismissLoadingDialog();
                toast("请检查网络连接");
            }

            @Override
            public void onSuccess(Object jsonObject, int id) {
                dismissLoadingDialog();
                Gson gson = new Gson();
                Log.e("1111111", jsonObject.toString());
                ApiResponse apiResponse = gson.fromJson(jsonObject.toString(), ApiResponse.class);
                // The body is parsed twice: first as ApiResponse to read the result code, then as
                // RiskBean only when that code is success; otherwise the server's message is
                // shown.
                if (HttpConstant.ResultCode.SUCCESS_INT == apiResponse.getCode()) {
                    riskBean = gson.fromJson(jsonObject.toString(), RiskBean.class);
                    buildListView(index);
                } else {
                    toast(apiResponse.getMsg());
                }
            }

            @Override
            public Object parseResponse(Response response, int id) {
                return null;
            }
        });
    }

}
