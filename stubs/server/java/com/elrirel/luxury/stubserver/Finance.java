package com.elrirel.luxury.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Finance paths: investment projects (financialloan/..., FinanceInvestBean), their tenders,
 * attentions (follows) and repayment schedules; car insurance (insure/...); new-car loan
 * applications (carloan/...).
 * <p>
 * Tables: "financeLoans" (one project each, with its applicant "record" and document "data"),
 * "financeTenders" {tenderId, loanId, userId, nickName, tenderPrice, createdDate},
 * "financeAttentions" {attentionId, userId, loanId, createdDate}, "financeCreditUtils"
 * {number, icon}, "financeHtml" {modeHtml, creditHtml}, "insures", "insureOnes", "insureRequests",
 * "carLoanOptions" {group, key, value, remark}, "carLoanRequests".
 * <p>
 * A project takes bids while its tenderStatus is 41; the tender that fills it sets 42 (满标). 44
 * is 回款中, 45 已回款. What is left to invest ("lastPrice") is the price less every tender.
 * Repayment schedules are worked out from the tender (or the whole project) at the time of the
 * request: interest each month at "scale" percent, the principal with the last month, a period
 * counting as paid (61) once its date has passed, unpaid (60) before.
 * <p>
 * dryuser/get_dry_user_over stands in for the balance query of the outside deposit platform
 * (乾多多, moneymoremore), which can't be had here: it answers only from table "dryAccounts"
 * {userId, moneymoremoreId, over} and refuses a user who has no row there. Nothing here moves
 * money on that platform.
 */
final class Finance {

    /** FinanceInvestBean's fields, as copied from a project row. */
    private static final String[] LOAN_FIELDS = {"loanId", "type", "title", "remark", "price", "scale", "mode",
            "planValue", "loanValue", "vouchValue", "vouchType", "vouchPrice", "vouchIncome", "monthPI",
            "monthManage", "monthI", "principal", "interest", "manage", "disallowancecount", "fraction",
            "beginPrice", "tenderStatus", "createdDate", "updatedDate", "nickName", "status", "beginDate"};
    /** CarLoanUtilBean's lists, by the group name kept in table "carLoanOptions". */
    private static final String[] CAR_LOAN_GROUPS = {"positions", "credits", "housings", "golds", "incomes"};
    /** The messages for a missing option, in the order of CAR_LOAN_GROUPS. */
    private static final String[] CAR_LOAN_MISSING = {"请选择职业信息", "请选择信用记录", "请选择住房状态",
            "请选择社保-公积金", "请选择收入状态"};
    /** The request keys of the options, in the order of CAR_LOAN_GROUPS. */
    private static final String[] CAR_LOAN_KEYS = {"position", "credit", "housing", "gold", "income"};

    static final int OPEN = 41;
    static final int FULL = 42;
    static final String UNPAID = "60";
    static final String PAID = "61";
    private static final int PAGE_SIZE = 20;

    private final Store store;
    private final Auth auth;

    Finance(Store store, Auth auth) {
        this.store = store;
        this.auth = auth;
    }

    // ---- projects ----

    /** financialloan/get_loan_page {isOne, type}: type 1 the hot projects, 2 the paid-back ones, none both. */
    Reply loanPage(Req req) {
        int type = req.num("type", 0);
        JsonObject json = new JsonObject();
        JsonArray heat = new JsonArray();
        JsonArray returned = new JsonArray();
        for (JsonObject loan : newestFirst(store.rows("financeLoans"))) {
            int status = Store.number(loan, "tenderStatus", 0);
            if (status == OPEN || status == FULL) {
                heat.add(loanBean(loan));
            } else if (status == 44 || status == 45) {
                returned.add(loanBean(loan));
            }
        }
        if (type != 2) {
            json.add("heatLoans", heat);
        }
        if (type != 1) {
            json.add("loans", returned);
        }
        json.add("utils", creditUtilRows());
        return Reply.ok(json, "");
    }

    /** financialloan/get_financial_loan_html: the pages explaining repayment modes and credit levels. */
    Reply loanHtml(Req req) {
        List<JsonObject> rows = store.rows("financeHtml");
        if (rows.isEmpty()) {
            return Reply.fail("暂无说明");
        }
        JsonObject json = new JsonObject();
        json.addProperty("modeHtml", Store.text(rows.get(0), "modeHtml"));
        json.addProperty("creditHtml", Store.text(rows.get(0), "creditHtml"));
        return Reply.ok(json, "");
    }

    /** financialloan/get_financial_loan_project {loanId, price}: the applicant record, the documents and what is left to invest. */
    Reply loanProject(Req req) {
        JsonObject loan = loan(req);
        JsonObject json = new JsonObject();
        json.add("record", loan.has("record") ? loan.get("record").deepCopy() : new JsonObject());
        json.add("data", loan.has("data") ? loan.get("data").deepCopy() : new JsonObject());
        json.addProperty("lastPrice", String.valueOf(remaining(loan)));
        return Reply.ok(json, "");
    }

    /** financialloan/get_financial_loan_tender {loanId}: every tender on the project, newest first. */
    Reply loanTenders(Req req) {
        JsonObject loan = loan(req);
        JsonArray list = new JsonArray();
        List<JsonObject> tenders = store.where("financeTenders", "loanId", Store.text(loan, "loanId"));
        for (JsonObject t : newestFirst(tenders)) {
            JsonObject row = new JsonObject();
            row.addProperty("nickName", Store.text(t, "nickName"));
            row.addProperty("tenderPrice", Store.text(t, "tenderPrice"));
            row.addProperty("createdDate", Store.text(t, "createdDate"));
            list.add(row);
        }
        return Reply.ok("tenders", list, "");
    }

    /** financialloan/get_financial_loan_credit_util: the score ranges of the credit levels. */
    Reply creditUtils(Req req) {
        return Reply.ok("utils", creditUtilRows(), "");
    }

    // ---- attentions ----

    /** financialloan/is_attention {access_token, loanId}: status "1" when the user follows the project, else "0". */
    Reply isAttention(Req req) {
        JsonObject user = auth.user(req);
        JsonObject loan = loan(req);
        JsonObject json = new JsonObject();
        json.addProperty("status", attention(user, Store.text(loan, "loanId")) != null ? "1" : "0");
        return Reply.ok(json, "");
    }

    /** financialloan/add_financial_loan_attention {access_token, loanId} */
    Reply addAttention(Req req) {
        JsonObject user = auth.user(req);
        JsonObject loan = loan(req);
        String loanId = Store.text(loan, "loanId");
        if (attention(user, loanId) != null) {
            return Reply.fail("该项目已被关注");
        }
        JsonObject row = new JsonObject();
        row.addProperty("attentionId", store.nextId("financeAttentions", "attentionId"));
        row.addProperty("userId", user.get("userId").getAsInt());
        row.addProperty("loanId", loan.get("loanId").getAsInt());
        row.addProperty("createdDate", now());
        store.insert("financeAttentions", row);
        return Reply.ok("关注成功");
    }

    /** financialloan/delete_financial_loan_attention {access_token, attentionIds}: the ids are project ids, comma separated. */
    Reply deleteAttentions(Req req) {
        JsonObject user = auth.user(req);
        String ids = req.str("attentionIds", null);
        if (ids == null) {
            return Reply.fail("请选择要取消关注的项目");
        }
        Set<String> loanIds = new HashSet<String>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                loanIds.add(id.trim());
            }
        }
        String userId = Store.text(user, "userId");
        int removed = 0;
        for (Iterator<JsonObject> it = store.rows("financeAttentions").iterator(); it.hasNext(); ) {
            JsonObject a = it.next();
            if (userId.equals(Store.text(a, "userId")) && loanIds.contains(Store.text(a, "loanId"))) {
                it.remove();
                removed++;
            }
        }
        return removed > 0 ? Reply.ok("已取消关注") : Reply.fail("未找到要取消关注的项目");
    }

    /** financialloan/get_financial_loan_attention {access_token, pageNo}: the followed projects, last followed first. */
    Reply attentions(Req req) {
        JsonObject user = auth.user(req);
        List<JsonObject> loans = new ArrayList<JsonObject>();
        for (JsonObject a : newestFirst(store.where("financeAttentions", "userId", Store.text(user, "userId")))) {
            JsonObject loan = store.row("financeLoans", "loanId", Store.text(a, "loanId"));
            if (loan != null) {
                loans.add(loanBean(loan));
            }
        }
        return page(req, loans, "heatLoans");
    }

    // ---- tenders ----

    /** financialloan/add_financial_loan_tender_check {access_token, loanId, price, tenderPrice, beginPrice} */
    Reply checkTender(Req req) {
        auth.user(req);
        JsonObject loan = openLoan(req);
        int amount = amount(req);
        JsonObject json = new JsonObject();
        json.addProperty("status", tenderStatus(loan, amount));
        return Reply.ok(json, "");
    }

    /**
     * financialloan/add_financial_loan_tender {access_token, loanId, price, tenderPrice}: sent once
     * the deposit platform has moved the money; records the tender, and fills the project when
     * nothing is left.
     */
    Reply addTender(Req req) {
        JsonObject user = auth.user(req);
        JsonObject loan = openLoan(req);
        int amount = amount(req);
        String status = tenderStatus(loan, amount);
        if ("0".equals(status)) {
            return Reply.fail("剩余可投小于投标金额");
        }
        if ("2".equals(status)) {
            return Reply.fail("剩余可投小于起投金额");
        }
        JsonObject row = new JsonObject();
        row.addProperty("tenderId", store.nextId("financeTenders", "tenderId"));
        row.addProperty("loanId", loan.get("loanId").getAsInt());
        row.addProperty("userId", user.get("userId").getAsInt());
        row.addProperty("nickName", Store.text(user, "nickName"));
        row.addProperty("tenderPrice", String.valueOf(amount));
        row.addProperty("createdDate", now());
        store.insert("financeTenders", row);
        if (remaining(loan) <= 0) {
            loan.addProperty("tenderStatus", FULL);
            loan.addProperty("updatedDate", now());
        }
        return Reply.ok("投资成功");
    }

    /** financialloan/get_financial_loan_tender_a {access_token, pageNo}: the user's tenders, each with its project. */
    Reply myTenders(Req req) {
        JsonObject user = auth.user(req);
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject t : newestFirst(store.where("financeTenders", "userId", Store.text(user, "userId")))) {
            JsonObject loan = store.row("financeLoans", "loanId", Store.text(t, "loanId"));
            if (loan == null) {
                continue;
            }
            JsonObject bean = loanBean(loan);
            bean.addProperty("tenderId", t.get("tenderId").getAsInt());
            bean.addProperty("tenderPrice", Store.text(t, "tenderPrice"));
            bean.addProperty("createdDate", Store.text(t, "createdDate"));
            list.add(bean);
        }
        return page(req, list, "heatLoans");
    }

    /** financialloan/get_return_detail {tenderId, loanId, pageNo}: what one tender is paid back, month by month. */
    Reply tenderReturns(Req req) {
        JsonObject tender = store.row("financeTenders", "tenderId", req.str("tenderId", null));
        if (tender == null || !Store.text(tender, "loanId").equals(req.str("loanId", ""))) {
            return Reply.fail("投资记录不存在");
        }
        JsonObject loan = store.row("financeLoans", "loanId", Store.text(tender, "loanId"));
        if (loan == null) {
            return Reply.fail("项目不存在");
        }
        String start = Store.text(loan, "beginDate");
        if (start == null || start.isEmpty()) {
            start = Store.text(tender, "createdDate");
        }
        return page(req, schedule(loan, Store.number(tender, "tenderPrice", 0), start), "returns");
    }

    /** financialloan/get_loan_return_detail {loanId, pageNo}: what the borrower pays back on the whole project. */
    Reply loanReturns(Req req) {
        JsonObject loan = loan(req);
        String start = Store.text(loan, "beginDate");
        if (start == null || start.isEmpty()) {
            start = Store.text(loan, "createdDate");
        }
        return page(req, schedule(loan, Store.number(loan, "price", 0), start), "returns");
    }

    /** dryuser/get_dry_user_over {access_token}: the deposit platform balance (stand-in, see the class comment). */
    Reply platformBalance(Req req) {
        JsonObject user = auth.user(req);
        JsonObject account = store.row("dryAccounts", "userId", Store.text(user, "userId"));
        if (account == null) {
            return Reply.fail("您尚未开通乾多多托管账户");
        }
        JsonObject json = new JsonObject();
        json.addProperty("over", Store.text(account, "over"));
        return Reply.ok(json, "");
    }

    // ---- car insurance ----

    /** insure/get_insure: the insurers on offer. */
    Reply insures(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject i : store.rows("insures")) {
            list.add(Home.pick(i, new String[]{"insureId", "name", "poster"}));
        }
        return Reply.ok("insures", list, "");
    }

    /** insure/get_insure_util {insureId}: the insurer's catalogue of kinds of cover ("ones"), by orderIndex. */
    Reply insureUtils(Req req) {
        String insureId = req.str("insureId", null);
        if (store.row("insures", "insureId", insureId) == null) {
            return Reply.fail("保险公司不存在");
        }
        List<JsonObject> ones = new ArrayList<JsonObject>(store.where("insureOnes", "insureId", insureId));
        Collections.sort(ones, (a, b) -> Integer.compare(Store.number(a, "orderIndex", 0),
                Store.number(b, "orderIndex", 0)));
        JsonArray list = new JsonArray();
        for (JsonObject one : ones) {
            JsonObject copy = one.deepCopy();
            copy.remove("insureId");
            list.add(copy);
        }
        return Reply.ok("ones", list, "");
    }

    /** insure/add_insure_request: an application for car insurance, kept for the insurer to call back. */
    Reply addInsureRequest(Req req) {
        JsonObject user = auth.user(req);
        String insureId = req.str("insureId", null);
        JsonObject insure = store.row("insures", "insureId", insureId);
        if (insure == null) {
            return Reply.fail("保险公司不存在");
        }
        if (req.num("cityId", 0) <= 0) {
            return Reply.fail("请选择投保城市");
        }
        int isCards = req.num("isCards", 1);
        String carNo = req.str("carNo", "");
        if (isCards == 1 && (carNo.isEmpty() || "-".equals(carNo))) {
            return Reply.fail("请输入车牌号码");
        }
        if (req.num("seriesId", 0) <= 0) {
            return Reply.fail("请选择品牌型号");
        }
        if (req.str("frameNo", null) == null) {
            return Reply.fail("请输入车架号");
        }
        if (req.str("engineNo", null) == null) {
            return Reply.fail("请输入发动机号");
        }
        String email = req.str("email", "");
        if (!email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$")) {
            return Reply.fail("电子邮箱格式不正确");
        }
        String begin = req.str("beginDate", "");
        String end = req.str("endDate", "");
        if (date(begin) == null || date(end) == null || !date(end).after(date(begin))) {
            return Reply.fail("保险期限不正确");
        }
        JsonObject row = new JsonObject();
        row.addProperty("requestId", store.nextId("insureRequests", "requestId"));
        row.addProperty("userId", user.get("userId").getAsInt());
        row.addProperty("insureId", insureId);
        row.addProperty("name", Store.text(insure, "name"));
        row.addProperty("cityId", req.num("cityId", 0));
        row.addProperty("carNo", isCards == 1 ? carNo : "");
        row.addProperty("isCards", isCards);
        row.addProperty("seriesId", req.num("seriesId", 0));
        row.addProperty("isLoan", req.num("isLoan", 0));
        row.addProperty("frameNo", req.str("frameNo", ""));
        row.addProperty("engineNo", req.str("engineNo", ""));
        row.addProperty("initialDate", req.str("initialDate", ""));
        row.addProperty("beginDate", begin);
        row.addProperty("endDate", end);
        row.addProperty("isQuality", req.num("isQuality", 0));
        row.addProperty("realName", req.str("realName", ""));
        row.addProperty("phoneNo", req.str("phoneNo", ""));
        row.addProperty("email", email);
        row.addProperty("status", "待报价");
        row.addProperty("createdDate", now());
        store.insert("insureRequests", row);
        return Reply.ok("投保信息已提交，我们将尽快与您联系");
    }

    // ---- new-car loans ----

    /** carloan/get_car_loan_util: the choices of the loan form, one list per group. */
    Reply carLoanUtils(Req req) {
        JsonObject json = new JsonObject();
        for (String group : CAR_LOAN_GROUPS) {
            JsonArray list = new JsonArray();
            for (JsonObject o : store.where("carLoanOptions", "group", group)) {
                list.add(Home.pick(o, new String[]{"key", "value", "remark"}));
            }
            json.add(group, list);
        }
        return Reply.ok(json, "");
    }

    /** carloan/add_car_loan_new: a new-car loan application, checked against the SMS code sent to the user's phone. */
    Reply addCarLoan(Req req) {
        JsonObject user = auth.user(req);
        if (req.num("cityId", 0) <= 0) {
            return Reply.fail("请选择所在城市");
        }
        if (req.num("seriesId", 0) <= 0 && req.str("orderNo", null) == null && req.num("newId", 0) <= 0) {
            return Reply.fail("请选择品牌车型");
        }
        for (int i = 0; i < CAR_LOAN_GROUPS.length; i++) {
            if (option(CAR_LOAN_GROUPS[i], req.str(CAR_LOAN_KEYS[i], null)) == null) {
                return Reply.fail(CAR_LOAN_MISSING[i]);
            }
        }
        int intention = req.num("intention", 0);
        if (intention < 1 || intention > 4) {
            return Reply.fail("请选择接听电话时间");
        }
        String realName = req.str("realName", null);
        String numberId = req.str("numberId", null);
        if (realName == null || numberId == null) {
            return Reply.fail("请先完成实名认证");
        }
        String phone = req.str("phoneNo", null);
        if (phone == null || !phone.equals(Store.text(user, "phoneNo"))) {
            return Reply.fail("手机号与当前账号不一致");
        }
        auth.checkCode(phone, req.str("phoneCode"));
        JsonObject row = new JsonObject();
        row.addProperty("requestId", store.nextId("carLoanRequests", "requestId"));
        row.addProperty("userId", user.get("userId").getAsInt());
        row.addProperty("type", req.num("type", 0));
        row.addProperty("loanId", req.num("loanId", 0));
        row.addProperty("newId", req.num("newId", 0));
        row.addProperty("orderNo", req.str("orderNo", ""));
        row.addProperty("cityId", req.num("cityId", 0));
        row.addProperty("seriesId", req.num("seriesId", 0));
        for (String key : CAR_LOAN_KEYS) {
            row.addProperty(key, req.num(key, 0));
        }
        row.addProperty("intention", intention);
        row.addProperty("realName", realName);
        row.addProperty("numberId", numberId);
        row.addProperty("phoneNo", phone);
        row.addProperty("status", "待审核");
        row.addProperty("createdDate", now());
        store.insert("carLoanRequests", row);
        return Reply.ok("贷款申请已提交，我们将尽快与您联系");
    }

    // ---- helpers ----

    /** The project the request names by loanId; otherwise answers that it does not exist. */
    private JsonObject loan(Req req) {
        JsonObject loan = store.row("financeLoans", "loanId", req.str("loanId", null));
        if (loan == null) {
            throw new Reply.Abort(Reply.fail("项目不存在"));
        }
        return loan;
    }

    /** The named project, which must still take bids. */
    private JsonObject openLoan(Req req) {
        JsonObject loan = loan(req);
        if (Store.number(loan, "tenderStatus", 0) != OPEN) {
            throw new Reply.Abort(Reply.fail("该项目当前不可投标"));
        }
        return loan;
    }

    /** The amount to invest, a whole number of yuan above 0. */
    private static int amount(Req req) {
        String text = req.str("tenderPrice", null);
        if (text == null) {
            throw new Reply.Abort(Reply.fail("请输入投资金额"));
        }
        if (!text.matches("^[0-9]{1,9}$") || Integer.parseInt(text) <= 0) {
            throw new Reply.Abort(Reply.fail("投资金额格式不正确"));
        }
        return Integer.parseInt(text);
    }

    /**
     * "2" when what is left is below the starting amount, "0" when it is below the amount asked,
     * else "1". An amount below the starting amount is refused outright.
     */
    private String tenderStatus(JsonObject loan, int amount) {
        int left = remaining(loan);
        int begin = Store.number(loan, "beginPrice", 0);
        if (left < begin || left <= 0) {
            return "2";
        }
        if (left < amount) {
            return "0";
        }
        if (amount < begin) {
            throw new Reply.Abort(Reply.fail("投资金额不能低于起投金额" + begin + "元"));
        }
        return "1";
    }

    /** The project's price less every tender on it. */
    private int remaining(JsonObject loan) {
        return Store.number(loan, "price", 0) - tendered(loan);
    }

    private int tendered(JsonObject loan) {
        int sum = 0;
        for (JsonObject t : store.where("financeTenders", "loanId", Store.text(loan, "loanId"))) {
            sum += Store.number(t, "tenderPrice", 0);
        }
        return sum;
    }

    /** FinanceInvestBean of a project; totalPrice is what has been invested so far. */
    private JsonObject loanBean(JsonObject loan) {
        JsonObject bean = Home.pick(loan, LOAN_FIELDS);
        bean.addProperty("totalPrice", String.valueOf(tendered(loan)));
        return bean;
    }

    private JsonObject attention(JsonObject user, String loanId) {
        for (JsonObject a : store.where("financeAttentions", "userId", Store.text(user, "userId"))) {
            if (loanId.equals(Store.text(a, "loanId"))) {
                return a;
            }
        }
        return null;
    }

    private JsonArray creditUtilRows() {
        JsonArray list = new JsonArray();
        for (JsonObject u : store.rows("financeCreditUtils")) {
            list.add(Home.pick(u, new String[]{"number", "icon"}));
        }
        return list;
    }

    private JsonObject option(String group, String key) {
        for (JsonObject o : store.where("carLoanOptions", "group", group)) {
            if (key != null && key.equals(Store.text(o, "key"))) {
                return o;
            }
        }
        return null;
    }

    /**
     * The monthly schedule of an amount lent on the project from the start date: the months are
     * the number loanValue starts with, each month's interest the amount times scale percent, the
     * principal paid with the last month.
     */
    private static List<JsonObject> schedule(JsonObject loan, int amount, String start) {
        String loanValue = Store.text(loan, "loanValue");
        int months = 1;
        if (loanValue != null && loanValue.matches("^[0-9]+.*")) {
            months = Math.max(1, Integer.parseInt(loanValue.replaceAll("^([0-9]+).*$", "$1")));
        }
        double rate = 0;
        try {
            rate = Double.parseDouble(Store.text(loan, "scale")) / 100;
        } catch (RuntimeException e) {
            // no rate: interest 0
        }
        boolean allPaid = Store.number(loan, "tenderStatus", 0) == 45;
        Date from = date(start);
        if (from == null) {
            from = new Date();
        }
        Date today = new Date();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (int i = 1; i <= months; i++) {
            Calendar c = Calendar.getInstance();
            c.setTime(from);
            c.add(Calendar.MONTH, i);
            JsonObject row = new JsonObject();
            row.addProperty("endDate", day.format(c.getTime()));
            row.addProperty("principal", money(i == months ? amount : 0));
            row.addProperty("interest", money(amount * rate));
            row.addProperty("status", allPaid || !c.getTime().after(today) ? PAID : UNPAID);
            row.addProperty("day", "");
            rows.add(row);
        }
        return rows;
    }

    /** One page (pageNo from 1, PAGE_SIZE rows) of a list: {totalCount, key: [...]}. */
    private static Reply page(Req req, List<JsonObject> all, String key) {
        int pageNo = Math.max(1, req.num("pageNo", 1));
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * PAGE_SIZE; i < all.size() && i < pageNo * PAGE_SIZE; i++) {
            list.add(all.get(i));
        }
        JsonObject json = new JsonObject();
        json.addProperty("totalCount", all.size());
        json.add(key, list);
        return Reply.ok(json, "");
    }

    /** Rows by createdDate, the newest first (insertion order for equal dates, the latest first). */
    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<JsonObject>(rows);
        Collections.reverse(sorted);
        Collections.sort(sorted, (a, b) -> String.valueOf(Store.text(b, "createdDate"))
                .compareTo(String.valueOf(Store.text(a, "createdDate"))));
        return sorted;
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** "yyyy-MM-dd" with or without a time after it; null when it is not a date. */
    private static Date date(String text) {
        if (text == null || text.length() < 10) {
            return null;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        f.setLenient(false);
        try {
            return f.parse(text.substring(0, 10));
        } catch (ParseException e) {
            return null;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
