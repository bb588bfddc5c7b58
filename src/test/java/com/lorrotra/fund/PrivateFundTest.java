/*
 * Covers the private-fund tab and the screens it leads to: the qualified-investor confirmation and
 * login, the risk prompt for accounts without a card or a risk level, the five-question risk test
 * and its stored level, and buying from the details page through contract and risk-disclosure PDFs
 * to a booked appointment. Helpers build each screen from the intent the previous one started, so
 * extras pass as on a device, and wait for lists that load from the stub server. Buy rules depend
 * on the "tolerance" preference and the product's risk value; details builds a product bundle
 * directly so those rules can be checked without the list.
 */
package com.lorrotra.fund;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrotra.fund.activity.LoginActivity;
import com.lorrotra.fund.activity.MuPDFTransActivity;
import com.lorrotra.fund.activity.PrivateDetails;
import com.lorrotra.fund.activity.RiskActivity;
import com.lorrotra.fund.activity.RiskEndActivity;
import com.lorrotra.fund.activity.WebBaseActivity;
import com.lorrotra.fund.fragment.PrivateFragment;
import com.lorrotra.fund.http.HttpConstant;
import com.lorrotra.fund.utils.RiskUtil;
import com.lorrotra.fund.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.FundServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrivateFundTest extends AppTestBase {

    /**
     * Part of the toast shown when a product's risk is above what the user may buy; tests match it
     * with contains, so only this part is pinned.
     */
    private static final String REFUSAL = "风险承受能力与我司产品、服务风险等级不匹配";

    private static String text(View root, int id) {
        // Casts to TextView; any other view type fails with ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static View tab(MainActivity main) {
        // Returns the root view of the fragment under the tag privateFragment, so lookups stay
        // inside that tab's layout; fails with NullPointerException if no fragment has the tag.
        return main.getFragmentManager().findFragmentByTag("privateFragment").getView();
    }

    /** A MainActivity showing the private tab. */
    private static ActivityController<MainActivity> privateTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tabIndex2).performClick();
        waitUntil(() -> true);
        return controller;
    }

    /** The private tab's product list, once it has rows. */
    private static ListView products(MainActivity main) {
        ListView list = tab(main).findViewById(R.id.listview);
        // Waits for at least one row, not just an adapter, so callers can index into the list at
        // once.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /** Clicks an option row of the question RiskActivity shows. */
    private static void answer(RiskActivity risk, int option) {
        ListView list = risk.findViewById(R.id.listview);
        // Same row click as a touch; each answer moves on to the next question, as the page
        // counter in the tests shows.
        list.performItemClick(list.getAdapter().getView(option, null, list), option, option);
    }

    /** RiskActivity with its questions loaded. */
    private static RiskActivity riskTest(Intent intent) {
        RiskActivity risk = Robolectric.buildActivity(RiskActivity.class, intent).setup().get();
        ListView list = risk.findViewById(R.id.listview);
        // Questions load asynchronously, so the adapter is awaited before any option is clicked.
        waitUntil(() -> list.getAdapter() != null);
        return risk;
    }

    /** PrivateDetails as the list opens it, for a product with this risk value and disclosure. */
    private static PrivateDetails details(String productRiskValue, String reportUrl) {
        Bundle b = new Bundle();
        for (String key : new String[]{"productName", "benchmark", "investmentAmount", "managers", "trustee",
                "productType", "issueDate", "estabDate", "duration", "productPDF"}) {
            b.putString(key, "");
        }
        b.putString("productId", "HF002");
        b.putString("productRiskValue", productRiskValue);
        b.putString("status", "1");
        // The buy button downloads this disclosure; a url the stub does not serve makes the
        // download fail.
        b.putString("reportUrl", reportUrl);
        return Robolectric.buildActivity(PrivateDetails.class, new Intent().putExtra("bundle", b)).setup().get();
    }

    @Test
    public void confirmingAfterLoggingInFromThePrivateTabListsTheProducts() {
        MainActivity main = privateTab().get();
        // Logged out, the confirm button offers confirming and logging in together.
        assertEquals("确认符合并登录", text(tab(main), R.id.confirm));
        tab(main).findViewById(R.id.confirm).performClick();
        Intent loginIntent = shadowOf(main).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.edt_name)).setText("wangxf01");
        ((EditText) login.findViewById(R.id.edt_password)).setText("Fund2025a");
        login.findViewById(R.id.login).performClick();
        waitUntil(login::isFinishing);
        // The login's result code is fed back against the intent main started, so main handles it
        // as the answer to that request.
        shadowOf(main).receiveResult(loginIntent, shadowOf(login).getResultCode(), null);
        // Once logged in, the label drops the login part.
        assertEquals("确认符合", text(tab(main), R.id.confirm));

        tab(main).findViewById(R.id.confirm).performClick();
        ListView list = products(main);
        // Confirming sets the private_object preference and hides the confirmation panel.
        assertTrue((Boolean) SharedPreferenceUtils.get(main, "private_object", false));
        assertEquals(View.GONE, tab(main).findViewById(R.id.lin_dialog).getVisibility());
        assertEquals(4, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("澄川稳盈1号私募债权基金", text(first, R.id.title));
        assertEquals("5.2%-5.8%", text(first, R.id.rate));
        assertEquals("1000000元", text(first, R.id.start_money));
        assertEquals("意向购买", text(first, R.id.bt));
        // A product without a rate shows "--" instead of a range.
        assertEquals("--", text(list.getAdapter().getView(2, null, list), R.id.rate));
        // The fourth product carries the sold-out label instead of the buy label.
        assertEquals("已售罄", text(list.getAdapter().getView(3, null, list), R.id.bt));
    }

    @Test
    public void withoutACardTheRiskPromptSendsToTheBankCardPage() {
        logIn("chenjing2025", "Chen2025");
        MainActivity main = privateTab().get();
        tab(main).findViewById(R.id.confirm).performClick();
        // This account has no risk level yet, so the tab shows the risk prompt and hides the list.
        waitUntil(() -> tab(main).findViewById(R.id.lin_risk).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab(main).findViewById(R.id.listview).getVisibility());

        // With no bank card bound, the prompt button shows a toast and opens the card-binding web
        // page instead of the risk test.
        tab(main).findViewById(R.id.rick).performClick();
        assertEquals("未绑定银行卡，请前往绑定", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebBaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(HttpConstant.API_Url.mine_binding_card, next.getStringExtra("url"));
    }

    @Test
    public void afterLoggingOutFromTheRiskPromptOnlyTheConfirmationPanelShows() {
        logIn("chenjing2025", "Chen2025");
        MainActivity main = privateTab().get();
        tab(main).findViewById(R.id.confirm).performClick();
        waitUntil(() -> tab(main).findViewById(R.id.lin_risk).getVisibility() == View.VISIBLE);

        // Logging out goes through the mine tab's logout button and its confirm dialog.
        AccountTestBase.tap(main, R.id.tabIndex3);
        waitUntil(() -> true);
        AccountTestBase.tap(AccountTestBase.mine(main).bt_loginout);
        AccountTestBase.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        AccountTestBase.assertLoggedOut(main);
        AccountTestBase.tap(main, R.id.tabIndex2);
        waitUntil(() -> true);
        // Back on the private tab after logout, only the confirmation panel shows; risk prompt and
        // list both hide.
        assertEquals(View.VISIBLE, tab(main).findViewById(R.id.lin_dialog).getVisibility());
        assertEquals(View.GONE, tab(main).findViewById(R.id.lin_risk).getVisibility());
        assertEquals(View.GONE, tab(main).findViewById(R.id.listview).getVisibility());
    }

    @Test
    public void answeringEveryQuestionStoresTheComputedLevelAndTheTabThenLists() {
        logIn("zhaomin2025", "Zhao2025a");
        ActivityController<MainActivity> controller = privateTab();
        MainActivity main = controller.get();
        tab(main).findViewById(R.id.confirm).performClick();
        waitUntil(() -> tab(main).findViewById(R.id.lin_risk).getVisibility() == View.VISIBLE);
        tab(main).findViewById(R.id.rick).performClick();

        // This account has a card, so the same prompt button opens the risk test.
        RiskActivity risk = riskTest(shadowOf(main).getNextStartedActivity());
        ListView options = risk.findViewById(R.id.listview);
        assertEquals("1/5", text(risk, R.id.tv_page));
        // After loading, the option list has an explicit positive height.
        assertTrue(options.getLayoutParams().height > 0);
        // Options are zero-based per question; this set of five answers is scored by the stub as
        // level 4.
        for (int option : new int[]{2, 2, 2, 1, 3}) {
            answer(risk, option);
        }
        // Answering the fifth question finishes the test page and starts the result page.
        assertTrue(risk.isFinishing());

        RiskEndActivity end = Robolectric.buildActivity(RiskEndActivity.class, shadowOf(risk).getNextStartedActivity()).setup().get();
        waitUntil(() -> !text(end, R.id.tv_type).isEmpty());
        // The level is recorded by the stub server, shown by its tolerance name and stored in the
        // tolerance preference.
        assertEquals("4", FundServer.riskLevel("zhaomin2025"));
        assertEquals("积极型", text(end, R.id.tv_type));
        assertEquals("4", SharedPreferenceUtils.get(end, "tolerance", ""));
        // The hint carries an expiry one year from today, written in the yyyy-MM-dd form
        // LocalDate.toString gives.
        assertTrue(text(end, R.id.tv_hint).contains(java.time.LocalDate.now().plusYears(1).toString()));

        // Pausing and resuming main makes the tab check again; with a level stored it lists
        // products and hides the prompt.
        controller.pause().resume();
        products(main);
        assertEquals(View.GONE, tab(main).findViewById(R.id.lin_risk).getVisibility());
    }

    @Test
    public void buyingWithinTheToleranceBooksAnAppointmentAndAboveItIsRefused() {
        logIn("wangxf01", "Fund2025a");
        MainActivity main = privateTab().get();
        tab(main).findViewById(R.id.confirm).performClick();
        ListView list = products(main);
        // Kept so the test can later see its adapter being replaced.
        PrivateFragment fragment = (PrivateFragment) main.getFragmentManager().findFragmentByTag("privateFragment");

        // Row 2's product is rated above this account's tolerance, so buy shows the refusal and
        // starts nothing.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        PrivateDetails refused = Robolectric.buildActivity(PrivateDetails.class, shadowOf(main).getNextStartedActivity()).setup().get();
        refused.findViewById(R.id.bug).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains(REFUSAL));
        assertNull(shadowOf(refused).getNextStartedActivity());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent detailsIntent = shadowOf(main).getNextStartedActivity();
        PrivateDetails details = Robolectric.buildActivity(PrivateDetails.class, detailsIntent).setup().get();
        // The risk text equals what RiskUtil.produce_value gives for "2".
        assertEquals("中低风险", text(details, R.id.risk));
        assertEquals("365天", text(details, R.id.tv_re_time));

        details.findViewById(R.id.contract).performClick();
        // The contract is downloaded before the PDF page starts, so the test waits for the start.
        waitUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        MuPDFTransActivity contract = Robolectric.buildActivity(MuPDFTransActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        assertEquals("澄川稳盈1号私募债权基金合同", text(contract, R.id.title));
        // The file label is name, extension and size, and the size is pinned only up to "1 KB".
        assertTrue(text(contract, R.id.tv_file).startsWith("澄川稳盈1号私募债权基金合同.pdf（1 KB"));
        // A contract is read-only: its confirm button is hidden.
        assertEquals(View.GONE, contract.findViewById(R.id.confirm).getVisibility());

        // Buying within tolerance first shows the risk disclosure; confirming it books the
        // appointment.
        details.findViewById(R.id.bug).performClick();
        waitUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent pdfIntent = shadowOf(details).getNextStartedActivity();
        MuPDFTransActivity pdf = Robolectric.buildActivity(MuPDFTransActivity.class, pdfIntent).setup().get();
        assertTrue(text(pdf, R.id.tv_file).startsWith("澄川稳盈1号私募债权基金风险揭示书.pdf"));
        pdf.findViewById(R.id.confirm).performClick();
        waitUntil(pdf::isFinishing);
        List<Map<String, String>> booked = FundServer.appointments();
        assertEquals(1, booked.size());
        assertEquals("HF001", booked.get(0).get("productId"));
        // The booking carries the product id and the logged-in user's id.
        assertEquals("10001", booked.get(0).get("userId"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("预约成功"));

        // Passing the PDF result to details and then pressing back makes details return isBuy
        // true.
        shadowOf(details).receiveResult(pdfIntent, shadowOf(pdf).getResultCode(), shadowOf(pdf).getResultIntent());
        details.findViewById(R.id.back).performClick();
        assertTrue(shadowOf(details).getResultIntent().getBooleanExtra("isBuy", false));
        Object shown = fragment.adapter;
        shadowOf(main).receiveResult(detailsIntent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        // Main's handling of that result makes the fragment replace its adapter; comparing with
        // the saved reference shows the list reloaded.
        waitUntil(() -> fragment.adapter != shown);
    }

    @Test
    public void riskUtilMapsTolerancesAndProductLevels() {
        String[] customers = {"安全型", "保守型", "稳健型", "积极型", "激进型"};
        String[] products = {"低风险", "中低风险", "中风险", "中高风险", "高风险"};
        for (int i = 0; i < 5; i++) {
            // Values "1" to "5" map in order onto the customer and product level names.
            assertEquals(customers[i], RiskUtil.customer_value(String.valueOf(i + 1)));
            assertEquals(products[i], RiskUtil.produce_value(String.valueOf(i + 1)));
        }
        // Any other value, including a padded digit and null, gives an empty string rather than an
        // exception.
        for (String other : new String[]{"", "0", "6", " 3", null}) {
            assertEquals("", RiskUtil.customer_value(other));
            assertEquals("", RiskUtil.produce_value(other));
        }
    }

    @Test
    public void eligContentNumbersAnswersFromTheFirstQuestionAndKeepsAChangedAnswer() {
        // An empty intent is enough, since the questions load from the stub server.
        RiskActivity risk = riskTest(new Intent());
        answer(risk, 0);
        answer(risk, 1);
        // Two answers move from page 1 to page 3 of 5.
        assertEquals("3/5", text(risk, R.id.tv_page));
        risk.findViewById(R.id.bt_last).performClick();
        // Each back press steps one question back.
        risk.findViewById(R.id.bt_last).performClick();
        assertEquals("1/5", text(risk, R.id.tv_page));
        ListView list = risk.findViewById(R.id.listview);
        ImageView kept = list.getAdapter().getView(0, null, list).findViewById(R.id.img);
        // The first answer, option 0, is still marked on returning to question 1.
        assertEquals(R.drawable.icon_risk_sel, shadowOf(kept.getDrawable()).getCreatedFromResId());
        for (int option : new int[]{2, 3, 0, 1, 2}) {
            answer(risk, option);
        }
        // Questions are numbered from 5 and options lettered from a, so the changed first answer 2
        // becomes 5:c, and 3, 0, 1, 2 give 6:d, 7:a, 8:b, 9:c.
        assertEquals("5:c,6:d,7:a,8:b,9:c", shadowOf(risk).getNextStartedActivity().getStringExtra("eligContent"));
    }

    @Test
    public void aProductIsBuyableUpToTheToleranceAndWhenUnratedAndRefusedWithoutATolerance() {
        // With tolerance 3, a product rated 3 lies within it and an unrated product passes too.
        SharedPreferenceUtils.put(RuntimeEnvironment.getApplication(), "tolerance", "3");
        for (String level : new String[]{"3", ""}) {
            PrivateDetails details = details(level, "https://app.fundhub.example/files/hf002-risk.pdf");
            details.findViewById(R.id.bug).performClick();
            waitUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
            // Passing the check downloads the disclosure and opens the PDF page.
            assertEquals(MuPDFTransActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        }
        // No toast means neither product hit the refusal.
        assertNull(ShadowToast.getTextOfLatestToast());

        // No risk test done yet: a rated product is refused.
        SharedPreferenceUtils.put(RuntimeEnvironment.getApplication(), "tolerance", "");
        PrivateDetails details = details("3", "https://app.fundhub.example/files/hf002-risk.pdf");
        details.findViewById(R.id.bug).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains(REFUSAL));
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void aLostRiskTestSubmissionIsReported() {
        // With the scoring endpoint cut off the submission fails, and the result page must report
        // the lost connection by toast.
        FundServer.cutOff("/wap/openapi/apphigt/highRiskAble.ajax");
        Intent answers = new Intent().putExtra("eligContent", "5:c,6:c,7:c,8:b,9:d");
        // The result page submits the answers from eligContent as it starts, with no risk test run
        // before it.
        Robolectric.buildActivity(RiskEndActivity.class, answers).setup();
        waitUntil(() -> "请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSoldOutProductIsNotBookedAndAFailedDownloadOpensNothing() {
        // The PDF page is given only a name, a path and the product id; HF004 is the sold-out
        // product.
        Intent intent = new Intent().putExtra("pdf_name", "x").putExtra("path", "x.pdf").putExtra("productId", "HF004");
        MuPDFTransActivity pdf = Robolectric.buildActivity(MuPDFTransActivity.class, intent).setup().get();
        pdf.findViewById(R.id.confirm).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该产品已售罄", ShadowToast.getTextOfLatestToast());
        // A refused booking leaves the page open and records no appointment.
        assertFalse(pdf.isFinishing());
        assertTrue(FundServer.appointments().isEmpty());

        // A disclosure the stub cannot serve: the download fails with a toast and no page opens.
        PrivateDetails details = details("", "https://app.fundhub.example/files/none.pdf");
        details.findViewById(R.id.bug).performClick();
        waitUntil(() -> "文件下载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(details).getNextStartedActivity());
    }
}
