/*
 * Keeps a fund back office's data in memory: customers with their holdings and plans, funds,
 * private funds, risk questions, banners, notices, agreements and the app version, loaded from
 * stubserver/data.json by reset, which the constructor calls. The method call maps each request
 * path to a handler that reads the form parameters and returns a map with code, msg and, when
 * there is one, result, or null for an unknown path. All non-private methods are synchronized, so
 * the handlers share the customer list, SMS codes, session tokens and appointments without further
 * locking. getauthcode stores a six-digit code per mobile, and register and changePassword remove
 * it once they succeed. Login stores a random token in sessions, and logout removes it. reset
 * reloads the file and clears the codes, sessions and appointments, which undoes registrations,
 * password changes, risk levels and setAppVersion.
 */
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Stands in for the fund company's back office behind its HTTPS API: customers, accounts, holdings,
 * investment plans, products and the SMS gateway. The state lives in memory, seeded from
 * stubserver/data.json; every answer is computed from the request and that state.
 */
final class FundState {

    private static final int OK = 10000;
    private static final int FAIL = 20000;
    private static final String PASSWORD_RULE = "[A-Za-z0-9]{8,20}";
    private static final String NO_REVENUE = "暂无收益";

    static class Fund {
        String code, name, nav, dateid, pfm6r, pfd1r;
    }

    static class CashProduct {
        String fundCode, fundName, fundCurrRatto;
    }

    static class Banner {
        String type, picUrl;
    }

    static class Notice {
        String title, content, infoDate;
    }

    static class Agreement {
        String type, protocolName, protocolContent;
    }

    static class PrivateFund {
        String id, productName, productRiskValue, benchmark;
        BigDecimal investmentAmount;
        String managers, trustee, productType, issueDate, estabDate, duration, status, riskReportPdf, productPDF;
    }

    static class Question {
        String question_no, question_content;
        List<Option> priQuestionOptions;
    }

    static class Option {
        String option_no, option_content, option_score;
    }

    static class Version {
        String appType, appVersion, downloadUrl;
    }

    static class Holding {
        String fundCode, fundName, quickExceedFlag, currentShare, nav, cost, yesterDaySy, declarestate, subscribestate, ofundtype;
    }

    static class Plan {
        String scheduledProtocolId, fundCode, fundName, applySum, quickExceedFlag, protocolPeriodUnit, protocolFixDay,
                signDate, bankNo, bankName, bankAccount, scheduledProtocolState;
    }

    static class Customer {
        String loginName, mobile, custNo, password, userId, custId;
        String custType = "1", tradeAcco = "", certType = "", certCode = "", userName = "", stage = "0", riskLevel = "";
        String usableBalance = "0.00";
        boolean isSO, crsComplete;
        int pendingTrades;
        List<Holding> holdings = new ArrayList<>();
        List<Plan> plans = new ArrayList<>();
    }

    static class Data {
        List<Fund> funds;
        List<CashProduct> cashProducts;
        List<Banner> banners;
        List<Notice> notices;
        List<Agreement> agreements;
        List<PrivateFund> privateFunds;
        List<Question> riskQuestions;
        List<Integer> riskLevelMaxScores;
        Version version;
        List<Customer> customers;
    }

    private final Random random = new Random();
    private Data data;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Customer> sessions = new HashMap<>();
    private final List<Map<String, String>> appointments = new ArrayList<>();

    FundState() {
        reset();
    }

    synchronized void reset() {
        try (Reader in = new InputStreamReader(FundState.class.getClassLoader()
                .getResourceAsStream("stubserver/data.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(in, Data.class);
        } catch (IOException e) {
            throw new IllegalStateException("stubserver/data.json unreadable", e);
        }
        smsCodes.clear();
        sessions.clear();
        appointments.clear();
    }

    synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    synchronized void setAppVersion(String version) {
        data.version.appVersion = version;
    }

    synchronized List<Map<String, String>> appointments() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> a : appointments) {
            copy.add(new LinkedHashMap<>(a));
        }
        return copy;
    }

    synchronized String riskLevel(String loginName) {
        Customer c = find(x -> x.loginName.equals(loginName));
        return c == null ? null : c.riskLevel;
    }

    /** The private fund and document kind ("contract" or "risk") whose PDF URL ends with this path, or null. */
    synchronized Object[] pdfFor(String path) {
        for (PrivateFund f : data.privateFunds) {
            if (f.productPDF.endsWith(path)) {
                return new Object[]{f, "contract"};
            }
            if (f.riskReportPdf.endsWith(path)) {
                return new Object[]{f, "risk"};
            }
        }
        return null;
    }

    /** Answers one API call; null when the path is no endpoint of this server. */
    synchronized Map<String, Object> call(String path, Map<String, String> p) {
        switch (path) {
            case "/agreement.ajax":
                return agreements(p);
            case "/wap/openapi/common/checkuser.ajax":
                return find(c -> c.mobile.equals(p.get("mobile"))) == null
                        ? reply(OK, "该手机号未注册", null) : reply(FAIL, "该手机号已注册", null);
            case "/wap/openapi/common/checkloginname.ajax":
                return find(c -> c.loginName.equals(p.get("username"))) == null
                        ? reply(OK, "用户名可用", null) : reply(FAIL, "用户名已存在", null);
            case "/wap/openapi/common/getauthcode.ajax":
                return sendAuthCode(p);
            case "/wap/openapi/common/checkauthcode.ajax":
                return codeMatches(p.get("mobile"), p.get("authcode"))
                        ? reply(OK, "验证成功", null) : reply(FAIL, "短信验证码错误", null);
            case "/wap/openapi/user/register.ajax":
                return register(p);
            case "/wap/openapi/user/pwd/chgpwd.ajax":
                return changePassword(p);
            case "/wap/openapi/user/dologin.ajax":
                return login(p);
            case "/wap/openapi/user/logout.ajax":
                sessions.remove(p.get("token"));
                return reply(OK, "退出成功", null);
            case "/wap/openapi/user/app/querycustmoneyinfoForApp.ajax":
                return assets(p);
            case "/wap/openapi/user/app/userlimitForApp.ajax":
                return userLimit(p);
            case "/wap/openapi/user/position/querycustfoundinfoForApp.ajax":
                return holdings(p);
            case "/wap/openapi/user/invest/alllistForApp.ajax":
                return plans(p);
            case "/wap/openapi/common/banner.ajax":
                return banners(p);
            case "/wap/openapi/information/notice.ajax":
                return notices();
            case "/wap/openapi/product/fund/fundSameList.ajax":
                return hotFunds(p);
            case "/wap/openapi/product/cash/querycashtreasure.ajax":
                return reply(OK, "查询成功", data.cashProducts);
            case "/wap/openapi/app/update.ajax":
                return data.version.appType.equals(p.get("appType"))
                        ? reply(OK, "查询成功", map("appVersion", data.version.appVersion, "downloadUrl", data.version.downloadUrl))
                        : reply(FAIL, "暂无该类应用的版本信息", null);
            case "/wap/openapi/zy/fundlist.ajax":
                return searchFunds(p);
            case "/wap/openapi/apphigt/higtlist.ajax":
                return reply(OK, "查询成功", data.privateFunds);
            case "/wap/openapi/apphigt/setSO.ajax":
                return confirmInvestor(p);
            case "/wap/openapi/apphigt/highRisk.ajax":
                return reply(OK, "查询成功", map("list", map("priQuestions", data.riskQuestions)));
            case "/wap/openapi/apphigt/highRiskAble.ajax":
                return scoreRisk(p);
            case "/wap/openapi/apphigt/productExpire.ajax": {
                String refusal = productRefusal(product(p.get("productId")));
                return refusal == null ? reply(OK, "产品可预约", null) : reply(FAIL, refusal, null);
            }
            case "/wap/openapi/apphigt/insertAppointment.ajax":
                return book(p);
            default:
                return null;
        }
    }

    // ---- accounts ----

    private Map<String, Object> sendAuthCode(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        if (!mobile.matches("1[3-9][0-9]{9}")) {
            return reply(FAIL, "请输入正确的手机号码", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[stubserver] SMS to " + mobile + ": 您的验证码是" + code);
        return reply(OK, "验证码已发送至" + mobile, null);
    }

    private boolean codeMatches(String mobile, String code) {
        return code != null && code.equals(smsCodes.get(mobile));
    }

    private Map<String, Object> register(Map<String, String> p) {
        String name = p.getOrDefault("username", "");
        String password = p.getOrDefault("password", "");
        String mobile = p.getOrDefault("mobile", "");
        if (!codeMatches(mobile, p.get("authcode"))) {
            return reply(FAIL, "短信验证码错误", null);
        }
        if (!name.matches("[A-Za-z][A-Za-z0-9]{3,19}") || !name.matches(".*[0-9].*")) {
            return reply(FAIL, "用户名须为4-20位字母和数字，以字母开头", null);
        }
        if (find(c -> c.loginName.equals(name)) != null) {
            return reply(FAIL, "用户名已存在", null);
        }
        if (find(c -> c.mobile.equals(mobile)) != null) {
            return reply(FAIL, "该手机号已注册", null);
        }
        if (!password.matches(PASSWORD_RULE)) {
            return reply(FAIL, "密码须为8-20位字母或数字", null);
        }
        Customer c = new Customer();
        c.loginName = name;
        c.mobile = mobile;
        c.password = password;
        long userId = 0, custId = 0, custNo = 0;
        for (Customer x : data.customers) {
            userId = Math.max(userId, Long.parseLong(x.userId));
            custId = Math.max(custId, Long.parseLong(x.custId));
            custNo = Math.max(custNo, Long.parseLong(x.custNo));
        }
        c.userId = String.valueOf(userId + 1);
        c.custId = String.valueOf(custId + 1);
        c.custNo = String.valueOf(custNo + 1);
        data.customers.add(c);
        smsCodes.remove(mobile);
        return reply(OK, "注册成功", null);
    }

    private Map<String, Object> changePassword(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        String pwd = p.getOrDefault("pwd", "");
        Customer c = find(x -> x.mobile.equals(mobile));
        if (c == null) {
            return reply(FAIL, "该手机号未注册", null);
        }
        if (!codeMatches(mobile, p.get("mobilecode"))) {
            return reply(FAIL, "短信验证码错误", null);
        }
        if (!pwd.equals(p.get("repwd"))) {
            return reply(FAIL, "两次输入的密码不一致", null);
        }
        if (!pwd.matches(PASSWORD_RULE)) {
            return reply(FAIL, "密码须为8-20位字母或数字", null);
        }
        c.password = pwd;
        smsCodes.remove(mobile);
        return reply(OK, "密码修改成功", null);
    }

    private Map<String, Object> login(Map<String, String> p) {
        String name = p.getOrDefault("username", "");
        boolean byCustNo = "2".equals(p.get("loginType"));
        Customer c = find(x -> byCustNo ? x.custNo.equals(name) : x.loginName.equals(name) || x.mobile.equals(name));
        if (c == null || !c.password.equals(p.get("password"))) {
            return reply(FAIL, "用户名或密码错误", null);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, c);
        // A customer with no trade account yet gets an empty custId, as the app expects.
        Map<String, Object> r = map("token", token, "userId", c.userId, "custId", c.tradeAcco.isEmpty() ? "" : c.custId, "custType", c.custType,
                "tradeAcco", c.tradeAcco, "certType", c.certType, "certCode", c.certCode);
        try {
            r.put("userName", URLEncoder.encode(c.userName, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        r.put("mobile", c.mobile);
        r.put("stage", c.stage);
        r.put("tolerance", c.riskLevel);
        r.put("isSO", c.isSO);
        return reply(OK, "登录成功", r);
    }

    // ---- the customer's money ----

    private static BigDecimal num(String s) {
        return s == null || s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    private static String plain(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String grouped(BigDecimal v) {
        return new DecimalFormat("#,##0.00").format(v.setScale(2, RoundingMode.HALF_UP));
    }

    private static BigDecimal worth(Holding h) {
        return num(h.currentShare).multiply(num(h.nav)).setScale(2, RoundingMode.HALF_UP);
    }

    private Map<String, Object> assets(Map<String, String> p) {
        Customer c = account(p.get("custId"));
        if (c == null) {
            return reply(FAIL, "客户不存在", null);
        }
        BigDecimal worthAll = BigDecimal.ZERO, worthCash = BigDecimal.ZERO, incomeAll = BigDecimal.ZERO,
                incomeCash = BigDecimal.ZERO, cost = BigDecimal.ZERO, yesterdayCash = null, yesterdayFund = null;
        for (Holding h : c.holdings) {
            BigDecimal w = worth(h), income = w.subtract(num(h.cost));
            boolean cash = "1".equals(h.quickExceedFlag);
            worthAll = worthAll.add(w);
            incomeAll = incomeAll.add(income);
            cost = cost.add(num(h.cost));
            if (cash) {
                worthCash = worthCash.add(w);
                incomeCash = incomeCash.add(income);
            }
            if (!h.yesterDaySy.isEmpty()) {
                BigDecimal y = new BigDecimal(h.yesterDaySy);
                if (cash) {
                    yesterdayCash = yesterdayCash == null ? y : yesterdayCash.add(y);
                } else {
                    yesterdayFund = yesterdayFund == null ? y : yesterdayFund.add(y);
                }
            }
        }
        // Totals carry thousands separators (the app strips them); yesterday's revenues stay plain,
        // since the app tests them with DecimalsUtil.isNub.
        BigDecimal yesterdayAll = yesterdayCash == null ? yesterdayFund
                : yesterdayFund == null ? yesterdayCash : yesterdayCash.add(yesterdayFund);
        Map<String, Object> vo = map("sumworthValue", grouped(worthAll), "sumtotalsy", grouped(incomeAll),
                "sumsyl", cost.signum() == 0 ? "0.0000" : incomeAll.divide(cost, 4, RoundingMode.HALF_UP).toPlainString(),
                "sumworthCashValue", grouped(incomeCash), "usableBalance", grouped(num(c.usableBalance)),
                "cashSumworthValue", grouped(worthCash));
        vo.put("allFoundYesterdayRevenue", yesterdayAll == null ? NO_REVENUE : plain(yesterdayAll));
        vo.put("foundYesterdayRevenue", yesterdayFund == null ? NO_REVENUE : plain(yesterdayFund));
        vo.put("cashYesterdayRevenue", yesterdayCash == null ? NO_REVENUE : plain(yesterdayCash));
        return reply(OK, "查询成功", map("custAssetsVo", vo, "updateNatValueFlag", "0"));
    }

    private Map<String, Object> userLimit(Map<String, String> p) {
        Customer c = account(p.get("custId"));
        Map<String, Object> r = new LinkedHashMap<>();
        if (c != null) {
            r.put("C470", map("total_count", String.valueOf(c.pendingTrades)));
            if (!c.riskLevel.isEmpty()) {
                r.put("C422", map("invest_risk_tolerance", c.riskLevel));
            }
            r.put("CRS", c.crsComplete ? map("code", "ETS-5BP0000", "message", "税收居民身份信息已完善")
                    : map("code", "ETS-5BP0001", "message", "税收居民身份信息未完善"));
        }
        return reply(OK, "查询成功", r);
    }

    private Map<String, Object> holdings(Map<String, String> p) {
        Customer c = account(p.get("clientId"));
        if (c == null) {
            return reply(FAIL, "客户不存在", null);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Holding h : c.holdings) {
            BigDecimal w = worth(h);
            Map<String, Object> vo = map("fundCode", h.fundCode, "fundName", h.fundName, "quickExceedFlag", h.quickExceedFlag,
                    "currentShare", h.currentShare, "worthValue", plain(w), "sy", plain(w.subtract(num(h.cost))));
            vo.put("yesterDaySy", h.yesterDaySy);
            vo.put("declarestate", h.declarestate);
            vo.put("subscribestate", h.subscribestate);
            vo.put("ofundtype", h.ofundtype);
            list.add(vo);
        }
        return reply(OK, "查询成功", map("custFoundInfoVoList", list));
    }

    private Map<String, Object> plans(Map<String, String> p) {
        String id = p.containsKey("custId") ? p.get("custId") : p.get("clientId");
        Customer c = account(id);
        if (c == null) {
            return reply(FAIL, "客户不存在", null);
        }
        return reply(OK, "查询成功", page(c.plans, p.get("page"), p.get("pageSize")));
    }

    private static Map<String, Object> page(List<?> all, String pageNo, String pageSize) {
        int size = pageSize == null ? 20 : Integer.parseInt(pageSize);
        int from = Math.min(all.size(), (pageNo == null ? 0 : Integer.parseInt(pageNo) - 1) * size);
        return map("list", all.subList(from, Math.min(all.size(), from + size)), "total", all.size());
    }

    // ---- public content ----

    private Map<String, Object> agreements(Map<String, String> p) {
        List<Agreement> list = new ArrayList<>();
        for (Agreement a : data.agreements) {
            if (a.type.equals(p.get("type"))) {
                list.add(a);
            }
        }
        return list.isEmpty() ? reply(FAIL, "未找到协议", null) : reply(OK, "查询成功", list);
    }

    private Map<String, Object> banners(Map<String, String> p) {
        List<Banner> list = new ArrayList<>();
        for (Banner b : data.banners) {
            if (b.type.equals(p.get("type"))) {
                list.add(b);
            }
        }
        return reply(OK, "查询成功", list);
    }

    private Map<String, Object> notices() {
        List<Notice> list = new ArrayList<>(data.notices);
        list.sort(Comparator.comparing((Notice n) -> n.infoDate).reversed());
        return reply(OK, "查询成功", list);
    }

    private Map<String, Object> hotFunds(Map<String, String> p) {
        List<Fund> sorted = new ArrayList<>(data.funds);
        sorted.sort(Comparator.comparing((Fund f) -> new BigDecimal(f.pfm6r)).reversed());
        int n = p.get("pagesize") == null ? sorted.size() : Math.min(sorted.size(), Integer.parseInt(p.get("pagesize")));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Fund f : sorted.subList(0, n)) {
            list.add(map("fund_code", f.code, "securitysname", f.name, "pfm6r", f.pfm6r, "nav", f.nav, "dateid", f.dateid));
        }
        return reply(1, "查询成功", list);
    }

    private Map<String, Object> searchFunds(Map<String, String> p) {
        String text = p.getOrDefault("codeorname", "").trim().toLowerCase();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Fund f : data.funds) {
            if (f.code.contains(text) || f.name.toLowerCase().contains(text)) {
                Map<String, Object> d = map("id", f.code, "hsfundcode", f.code, "hsfundname", f.name, "nav", f.nav,
                        "hsnetvalue", f.nav, "hsnetvalueFormat", new BigDecimal(f.nav).setScale(4, RoundingMode.HALF_UP).toPlainString());
                d.put("pfd1r", f.pfd1r);
                found.add(d);
            }
        }
        if (found.isEmpty()) {
            return reply(FAIL, "未找到相关基金", null);
        }
        return reply(OK, "查询成功", page(found, p.get("page.pageNo"), p.get("page.pageSize")));
    }

    // ---- private funds ----

    private Map<String, Object> confirmInvestor(Map<String, String> p) {
        Customer c = find(x -> x.userId.equals(p.get("userId")));
        if (c == null) {
            return reply(FAIL, "用户不存在，请重新登录", null);
        }
        c.isSO = true;
        return reply(OK, "已确认合格投资者声明", null);
    }

    private Map<String, Object> scoreRisk(Map<String, String> p) {
        String tradeAcco = p.getOrDefault("tradeAcco", "");
        String idNo = p.getOrDefault("idNo", "");
        Customer c = find(x -> !tradeAcco.isEmpty() ? x.tradeAcco.equals(tradeAcco)
                : !idNo.isEmpty() && x.certCode.equals(idNo) && x.certType.equals(p.get("idKindGb")));
        if (c == null) {
            return reply(FAIL, "未找到您的账户信息，请先绑定银行卡", null);
        }
        Map<String, String> answers = new HashMap<>();
        for (String pair : p.getOrDefault("eligContent", "").split(",")) {
            String[] kv = pair.split(":", 2);
            if (kv.length == 2) {
                answers.put(kv[0].trim(), kv[1].trim());
            }
        }
        int score = 0;
        for (Question q : data.riskQuestions) {
            Option chosen = null;
            for (Option o : q.priQuestionOptions) {
                if (o.option_no.equals(answers.get(q.question_no))) {
                    chosen = o;
                }
            }
            if (chosen == null) {
                return reply(FAIL, "请完成全部题目后再提交", null);
            }
            score += Integer.parseInt(chosen.option_score);
        }
        int level = 1;
        for (int max : data.riskLevelMaxScores) {
            if (score > max) {
                level++;
            }
        }
        c.riskLevel = String.valueOf(level);
        return reply(OK, "测评完成", map("invest_risk_tolerance", c.riskLevel, "outTime", LocalDate.now().plusYears(1).toString()));
    }

    private PrivateFund product(String id) {
        for (PrivateFund f : data.privateFunds) {
            if (f.id.equals(id)) {
                return f;
            }
        }
        return null;
    }

    private static String productRefusal(PrivateFund f) {
        if (f == null) {
            return "产品不存在";
        }
        return "1".equals(f.status) ? null : "该产品已售罄";
    }

    private Map<String, Object> book(Map<String, String> p) {
        PrivateFund f = product(p.get("productId"));
        String refusal = productRefusal(f);
        if (refusal != null) {
            return reply(FAIL, refusal, null);
        }
        String userId = p.get("userId"), custId = p.get("custId");
        Customer c = find(x -> userId != null ? x.userId.equals(userId) : x.custId.equals(custId));
        if (c == null) {
            return reply(FAIL, "用户不存在，请重新登录", null);
        }
        Map<String, String> a = new LinkedHashMap<>();
        a.put("productId", f.id);
        a.put("productName", f.productName);
        a.put("userId", c.userId);
        a.put("custId", c.custId);
        a.put("mobile", c.mobile);
        a.put("time", LocalDateTime.now().withNano(0).toString());
        appointments.add(a);
        return reply(OK, "预约成功，稍后将有专人与您联系", null);
    }

    // ---- helpers ----

    /** The customer a custId names; the empty custId of a customer with no account yet names one who holds nothing. */
    private Customer account(String custId) {
        return "".equals(custId) ? new Customer() : find(x -> x.custId.equals(custId));
    }

    private Customer find(Predicate<Customer> test) {
        for (Customer c : data.customers) {
            if (test.test(c)) {
                return c;
            }
        }
        return null;
    }

    private static Map<String, Object> reply(int code, String msg, Object result) {
        Map<String, Object> r = map("code", code, "msg", msg);
        if (result != null) {
            r.put("result", result);
        }
        return r;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
