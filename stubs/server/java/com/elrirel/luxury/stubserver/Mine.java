package com.elrirel.luxury.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * "Me" area paths: wallet balances and cash records, bank cards, withdrawals, points (balance,
 * records, the bound points-platform account and transfers), the points mall, sign-in,
 * membership levels, real-name authentication, collections and profile updates.
 * <p>
 * Tables: "wallets" {userId, cashBalance, rewardBalance, integraBalance, experience} (one row per
 * user, made on first use), "cashRecords" and "integraRecords" (the bills), "banks", "provinces",
 * "cities", "bankCards", "bankCashs" (withdrawals), "integraCashRules", "integraAccounts" (accounts
 * of the outside points platform) and "integraBindings", "integraGoods" and "integraFilters" (the
 * points mall), "signs", "memberGrades", "integraGrades", "membershipPages", "authentications",
 * "collects". Money is kept as numbers and sent as text with two decimals.
 */
final class Mine {

    /** Page length of every paged list (the app's presenters assume 20). */
    static final int PAGE_SIZE = 20;
    /** Smallest withdrawal, as the withdraw screen checks it. */
    static final double MIN_WITHDRAW = 100;

    /** Cash record statuses that add to the balance (recharge, rewards, refunds, red packets...). */
    private static final Set<String> CASH_INCOME = new HashSet<String>(Arrays.asList("2", "4", "5", "51", "52", "9"));

    /** BankBean's fields of a card. */
    private static final String[] CARD_FIELDS = {"bankCardId", "bankId", "bankName", "bankNumber", "userName",
            "bankBranch", "provinceId", "provinceName", "cityId", "cityName"};
    /** IntegralStoreBean's fields of a points mall item. */
    private static final String[] MALL_FIELDS = {"integraId", "detailId", "integraName", "photoUrl", "ithreePrice",
            "teletextHtml"};
    /** BoutiqueDetailBean's fields of a points mall item's detail. */
    private static final String[] MALL_DETAIL_FIELDS = {"detailId", "integraId", "integraName", "originalPrice",
            "intentPrice", "ionePrice", "itwoPrice", "ithreePrice", "integralPrice", "photoUrl", "teletextHtml",
            "paramHtml", "albumCount", "commentCount", "sellCount", "oneId", "twoId", "threeId", "status",
            "shoppingType", "integra"};

    /**
     * Collection types: the list key of MeCollectBean, the table of the collected thing and its id
     * field (the "relatedId" the detail screens send).
     */
    private static final String[][] COLLECT_KINDS = {
            {"1", "commoditys", "commodities", "detailId"},
            {"2", "commoditys", "commodities", "detailId"},
            {"9", "commoditys", "commodities", "detailId"},
            {"3", "hands", "secondHands", "secondHandId"},
            {"4", "gifts", "gifts", "detailId"},
            {"5", "buys", "groupPurchases", "groupId"},
            {"6", "news", "news", "newsId"},
            {"7", "cars", "financialCars", "financialCarId"},
            {"8", "integras", "integraGoods", "detailId"}};

    private final Store store;
    private final Auth auth;

    Mine(Store store, Auth auth) {
        this.store = store;
        this.auth = auth;
        synchronized (store) {
            datesFromDaysAgo("cashRecords", "time");
            datesFromDaysAgo("integraRecords", "time");
            datesFromDaysAgo("bankCashs", "createdDate");
        }
    }

    /** Seed rows may give "daysAgo" instead of a date, so that "this week" and "this month" hold some. */
    private void datesFromDaysAgo(String table, String key) {
        for (JsonObject row : store.rows(table)) {
            if (!row.has(key) && row.has("daysAgo")) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, -Store.number(row, "daysAgo", 0));
                c.add(Calendar.MINUTE, -Store.number(row, "minutesAgo", 0));
                row.addProperty(key, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(c.getTime()));
            }
        }
    }

    // ================================================================ wallet

    /** cash/get_cash_user_balances_api and cash/get_cash_user_balance_api: json.userCashUserBalanceDetail. */
    Reply cashBalances(Req req) {
        JsonObject user = auth.user(req);
        JsonObject wallet = wallet(user);
        int userId = id(user);
        long weekStart = startOfWeek();
        double income = 0;
        double payments = 0;
        double withdrawals = 0;
        for (JsonObject r : store.where("cashRecords", "userId", String.valueOf(userId))) {
            if (millis(Store.text(r, "time")) < weekStart) {
                continue;
            }
            String status = Store.text(r, "status");
            double cash = amount(Store.text(r, "cash"));
            if (CASH_INCOME.contains(status)) {
                income += cash;
            } else if ("1".equals(status)) {
                payments += cash;
            } else if ("3".equals(status)) {
                withdrawals += cash;
            }
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("cashBalance", money(number(wallet, "cashBalance")));
        detail.addProperty("rewardBalance", money(number(wallet, "rewardBalance")));
        detail.addProperty("incomeCash", money(income));
        detail.addProperty("expenditureCash", money(payments));
        detail.addProperty("expenditureCashTwo", money(withdrawals));
        return Reply.ok("userCashUserBalanceDetail", detail, "");
    }

    /** integra/get_integra_cash_rule_api: json.integraCashRuleDetail {cash, counterFee}; no login needed. */
    Reply cashRule(Req req) {
        List<JsonObject> rules = store.rows("integraCashRules");
        if (rules.isEmpty()) {
            return Reply.fail("暂无兑换规则");
        }
        JsonObject rule = new JsonObject();
        rule.addProperty("cash", Store.text(rules.get(0), "cash"));
        rule.addProperty("counterFee", Store.text(rules.get(0), "counterFee"));
        return Reply.ok("integraCashRuleDetail", rule, "");
    }

    /** integra/get_integra_user_balance_api: json.integraUserBalanceDetail {integraBalance}. */
    Reply integraBalance(Req req) {
        JsonObject wallet = wallet(auth.user(req));
        JsonObject detail = new JsonObject();
        detail.addProperty("integraBalance", money(number(wallet, "integraBalance")));
        return Reply.ok("integraUserBalanceDetail", detail, "");
    }

    /** bank/if_user_bank_car: json.type "1" when the user has a card, else "0". */
    Reply hasBankCard(Req req) {
        JsonObject user = auth.user(req);
        JsonObject json = new JsonObject();
        json.addProperty("type", cards(id(user)).isEmpty() ? "0" : "1");
        return Reply.ok(json, "");
    }

    /**
     * cash/get_cash_consumption_records_api {access_token, status, statusTwo, statusThree,
     * statusFour, pageNo, pageSize}: json {totalCount, cashConsumptionRecord}, newest first; the
     * status fields given filter the records (none given: all).
     */
    Reply cashRecords(Req req) {
        return cashRecordPage(req, false);
    }

    /** cash/get_cash_consumption_record_ben_yues_api: as cashRecords, this month's records only. */
    Reply cashRecordsThisMonth(Req req) {
        return cashRecordPage(req, true);
    }

    private Reply cashRecordPage(Req req, boolean thisMonth) {
        JsonObject user = auth.user(req);
        Set<String> statuses = new HashSet<String>();
        for (String key : new String[]{"status", "statusTwo", "statusThree", "statusFour"}) {
            String s = req.str(key, null);
            if (s != null) {
                statuses.add(s);
            }
        }
        long monthStart = startOfMonth();
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject r : store.where("cashRecords", "userId", String.valueOf(id(user)))) {
            if (!statuses.isEmpty() && !statuses.contains(Store.text(r, "status"))) {
                continue;
            }
            if (thisMonth && millis(Store.text(r, "time")) < monthStart) {
                continue;
            }
            found.add(r);
        }
        newestFirst(found, "time", "cashConsumptionRecordId");
        JsonArray page = new JsonArray();
        for (JsonObject r : page(found, req)) {
            page.add(cashRecord(r));
        }
        JsonObject json = new JsonObject();
        json.addProperty("totalCount", found.size());
        json.add("cashConsumptionRecord", page);
        return Reply.ok(json, "");
    }

    /** cash/get_cash_consumption_record_detail_api {cashConsumptionRecordId}: json.userCashConsumptionRecordDetail. */
    Reply cashRecordDetail(Req req) {
        JsonObject r = store.row("cashRecords", "cashConsumptionRecordId", req.str("cashConsumptionRecordId", null));
        if (r == null) {
            return Reply.fail("记录不存在");
        }
        return Reply.ok("userCashConsumptionRecordDetail", cashRecord(r), "");
    }

    /** integra/get_integra_consumption_record_api {access_token, pageNo}: json {totalCount, integraConsumptionRecord}. */
    Reply integraRecords(Req req) {
        JsonObject user = auth.user(req);
        List<JsonObject> found = new ArrayList<JsonObject>(store.where("integraRecords", "userId", String.valueOf(id(user))));
        newestFirst(found, "time", "integraConsumptionRecordId");
        JsonArray page = new JsonArray();
        for (JsonObject r : page(found, req)) {
            page.add(integraRecord(r));
        }
        JsonObject json = new JsonObject();
        json.addProperty("totalCount", found.size());
        json.add("integraConsumptionRecord", page);
        return Reply.ok(json, "");
    }

    /** integra/get_integra_consumption_record_detail_api {integraConsumptionRecordId}: json.integraConsumptionRecordDetail. */
    Reply integraRecordDetail(Req req) {
        JsonObject r = store.row("integraRecords", "integraConsumptionRecordId", req.str("integraConsumptionRecordId", null));
        if (r == null) {
            return Reply.fail("记录不存在");
        }
        return Reply.ok("integraConsumptionRecordDetail", integraRecord(r), "");
    }

    // ================================================================ bank cards and withdrawals

    /** bank/get_bank_page: json.bankInformations, the banks a card can belong to. */
    Reply banks(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject b : store.rows("banks")) {
            JsonObject item = new JsonObject();
            item.addProperty("bankId", Store.text(b, "bankId"));
            item.addProperty("bankName", Store.text(b, "bankName"));
            list.add(item);
        }
        return Reply.ok("bankInformations", list, "");
    }

    /** province/get_province_page: json.provinces. */
    Reply provinces(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject p : store.rows("provinces")) {
            JsonObject item = new JsonObject();
            item.addProperty("provinceId", Store.number(p, "provinceId", 0));
            item.addProperty("provinceName", Store.text(p, "provinceName"));
            list.add(item);
        }
        return Reply.ok("provinces", list, "");
    }

    /** city/get_city_page {provinceId}: json.citys, the province's cities. */
    Reply cities(Req req) {
        String provinceId = req.str("provinceId", null);
        if (provinceId == null || store.row("provinces", "provinceId", provinceId) == null) {
            return Reply.fail("请选择省份");
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : store.where("cities", "provinceId", provinceId)) {
            JsonObject item = new JsonObject();
            item.addProperty("cityId", Store.number(c, "cityId", 0));
            item.addProperty("cityName", Store.text(c, "cityName"));
            list.add(item);
        }
        return Reply.ok("citys", list, "");
    }

    /** bank/get_bank_card_page: json.bankInformations, the user's cards, the default one first. */
    Reply bankCards(Req req) {
        JsonObject user = auth.user(req);
        List<JsonObject> cards = cards(id(user));
        Collections.sort(cards, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int d = Integer.compare(Store.number(b, "isDefault", 0), Store.number(a, "isDefault", 0));
                return d != 0 ? d : Integer.compare(Store.number(a, "bankCardId", 0), Store.number(b, "bankCardId", 0));
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject c : cards) {
            list.add(cardBean(c));
        }
        return Reply.ok("bankInformations", list, "");
    }

    /** bank/get_bank_card_default_page: json.bankCard, or no bankCard when the user has no card. */
    Reply defaultBankCard(Req req) {
        JsonObject user = auth.user(req);
        JsonObject json = new JsonObject();
        JsonObject card = defaultCard(id(user));
        if (card != null) {
            json.add("bankCard", cardBean(card));
        }
        return Reply.ok(json, "");
    }

    /**
     * bank/add_bank_card {access_token, userName, bankNumber, bankId, cityId, bankBranch}. The
     * holder must be the user's authenticated real name; the user's first card becomes the default.
     */
    Reply addBankCard(Req req) {
        JsonObject user = auth.user(req);
        JsonObject card = new JsonObject();
        checkCard(req, user, card, null);
        card.addProperty("bankCardId", store.nextId("bankCards", "bankCardId"));
        card.addProperty("userId", id(user));
        card.addProperty("isDefault", cards(id(user)).isEmpty() ? 1 : 0);
        card.addProperty("deleted", 0);
        card.addProperty("createdDate", now());
        store.insert("bankCards", card);
        return Reply.ok("银行卡添加成功");
    }

    /** bank/update_bank_card {access_token, bankCardId, userName, bankNumber, bankId, cityId, bankBranch}. */
    Reply updateBankCard(Req req) {
        JsonObject user = auth.user(req);
        JsonObject card = ownCard(user, req.str("bankCardId", null));
        JsonObject changed = new JsonObject();
        checkCard(req, user, changed, card);
        for (String key : changed.keySet()) {
            card.add(key, changed.get(key));
        }
        return Reply.ok("银行卡修改成功");
    }

    /** bank/delete_bank_cash {access_token, bankCardId}: another card becomes the default if this one was. */
    Reply deleteBankCard(Req req) {
        JsonObject user = auth.user(req);
        JsonObject card = ownCard(user, req.str("bankCardId", null));
        card.addProperty("deleted", 1);
        if (Store.number(card, "isDefault", 0) == 1) {
            card.addProperty("isDefault", 0);
            List<JsonObject> left = cards(id(user));
            if (!left.isEmpty()) {
                left.get(0).addProperty("isDefault", 1);
            }
        }
        return Reply.ok("银行卡已删除");
    }

    /** bank/update_bank_card_default_web {bankCardId, isDefault "1"}: that card becomes its owner's default. */
    Reply setDefaultBankCard(Req req) {
        JsonObject card = store.row("bankCards", "bankCardId", req.str("bankCardId", null));
        if (card == null || Store.number(card, "deleted", 0) == 1) {
            return Reply.fail("银行卡不存在");
        }
        if (!"1".equals(req.str("isDefault", "1"))) {
            return Reply.fail("参数错误");
        }
        for (JsonObject other : cards(Store.number(card, "userId", 0))) {
            other.addProperty("isDefault", 0);
        }
        card.addProperty("isDefault", 1);
        return Reply.ok("已设为默认银行卡");
    }

    /** bank/insert_bank_cash {body: Des3 of {access_token, bankCardId, cash, purpose}}: from the cash balance. */
    Reply withdrawCash(Req req) {
        return withdraw(req, "cashBalance", "现金余额");
    }

    /** bank/insert_bank_cash_reward: as withdrawCash, from the reward balance. */
    Reply withdrawReward(Req req) {
        return withdraw(req, "rewardBalance", "奖励余额");
    }

    /**
     * Takes the amount off the chosen balance at once and files the withdrawal as "0" (being
     * processed) with a withdraw record (status 3) in the cash bill.
     */
    private Reply withdraw(Req req, String balanceKey, String sourceName) {
        JsonObject body = req.decrypted("body");
        Req inner = new Req(req.method, req.path, body, req.headers);
        JsonObject user = auth.user(inner);
        JsonObject card = ownCard(user, inner.str("bankCardId", null));
        double cash = amount(inner.str("cash", null));
        if (Double.isNaN(cash) || cash <= 0) {
            return Reply.fail("请输入正确的提现金额");
        }
        if (cash < MIN_WITHDRAW) {
            return Reply.fail("提现金额不能少于" + (int) MIN_WITHDRAW + "元");
        }
        JsonObject wallet = wallet(user);
        double balance = number(wallet, balanceKey);
        if (cash > balance + 1e-9) {
            return Reply.fail(sourceName + "不足");
        }
        double left = round(balance - cash);
        wallet.addProperty(balanceKey, left);
        JsonObject row = new JsonObject();
        row.addProperty("bankCashId", store.nextId("bankCashs", "bankCashId"));
        row.addProperty("userId", id(user));
        row.addProperty("bankCardId", Store.number(card, "bankCardId", 0));
        row.addProperty("cash", round(cash));
        row.addProperty("purpose", inner.str("purpose", "无用途信息"));
        row.addProperty("remark", sourceName);
        row.addProperty("status", "0");
        row.addProperty("createdDate", now());
        store.insert("bankCashs", row);
        addCashRecord(id(user), "3", cash, number(wallet, "cashBalance"), "提现至" + Store.text(bank(card), "bankName")
                + "（" + sourceName + "）");
        return Reply.ok("提现申请已提交，1-3个工作日到账");
    }

    /** bank/get_bank_cash_page: json.bankCashs, the user's withdrawals as BankBeans, newest first. */
    Reply withdrawals(Req req) {
        JsonObject user = auth.user(req);
        List<JsonObject> found = new ArrayList<JsonObject>(store.where("bankCashs", "userId", String.valueOf(id(user))));
        newestFirst(found, "createdDate", "bankCashId");
        JsonArray list = new JsonArray();
        for (JsonObject w : found) {
            JsonObject card = store.row("bankCards", "bankCardId", Store.text(w, "bankCardId"));
            JsonObject bean = card == null ? new JsonObject() : cardBean(card);
            for (String key : new String[]{"cash", "purpose", "remark", "status", "createdDate"}) {
                String v = Store.text(w, key);
                bean.addProperty(key, "cash".equals(key) ? money(amount(v)) : v);
            }
            list.add(bean);
        }
        return Reply.ok("bankCashs", list, "");
    }

    // ================================================================ points platform account

    /** integra/get_integra_binding_user: json.detail {uNumber} when the user has bound an account. */
    Reply bindingUser(Req req) {
        JsonObject user = auth.user(req);
        JsonObject binding = store.row("integraBindings", "userId", String.valueOf(id(user)));
        JsonObject json = new JsonObject();
        if (binding != null) {
            JsonObject detail = new JsonObject();
            detail.addProperty("uNumber", Store.text(binding, "uNumber"));
            json.add("detail", detail);
        }
        return Reply.ok(json, "");
    }

    /** integra/integra_binding {access_token, uNumber, pswd}: binds (or rebinds) a points platform account. */
    Reply bindAccount(Req req) {
        JsonObject user = auth.user(req);
        JsonObject account = platformAccount(req.str("uNumber", null), req.str("pswd", null));
        String number = Store.text(account, "uNumber");
        JsonObject taken = store.row("integraBindings", "uNumber", number);
        if (taken != null && Store.number(taken, "userId", 0) != id(user)) {
            return Reply.fail("该积分账号已被其他用户绑定");
        }
        JsonObject binding = store.row("integraBindings", "userId", String.valueOf(id(user)));
        if (binding == null) {
            binding = new JsonObject();
            binding.addProperty("userId", id(user));
            store.insert("integraBindings", binding);
        }
        binding.addProperty("uNumber", number);
        binding.addProperty("boundAt", now());
        return Reply.ok("绑定成功");
    }

    /**
     * integra/trun_integra {body: Des3 of {access_token, fType, salePrice, oAaccounts, pswd}}:
     * fType 1 moves points from the platform account into the user's balance, 2 the other way.
     * The account must be the one bound and its password right.
     */
    Reply transferIntegra(Req req) {
        JsonObject body = req.decrypted("body");
        Req inner = new Req(req.method, req.path, body, req.headers);
        JsonObject user = auth.user(inner);
        int type = inner.num("fType", 0);
        if (type != 1 && type != 2) {
            return Reply.fail("转账类型错误");
        }
        JsonObject account = platformAccount(inner.str("oAaccounts", null), inner.str("pswd", null));
        JsonObject binding = store.row("integraBindings", "userId", String.valueOf(id(user)));
        if (binding == null || !Store.text(account, "uNumber").equals(Store.text(binding, "uNumber"))) {
            return Reply.fail("请先绑定该积分账号");
        }
        double points = amount(inner.str("salePrice", null));
        if (Double.isNaN(points) || points <= 0) {
            return Reply.fail("请输入正确的积分数量");
        }
        JsonObject wallet = wallet(user);
        double mine = number(wallet, "integraBalance");
        double theirs = number(account, "balance");
        if (type == 1) {
            if (points > theirs + 1e-9) {
                return Reply.fail("积分账号余额不足");
            }
            account.addProperty("balance", round(theirs - points));
            wallet.addProperty("integraBalance", round(mine + points));
            addIntegraRecord(id(user), "1", "积分转入", points, round(mine + points), "自积分账号" + Store.text(account, "uNumber") + "转入");
            return Reply.ok("积分转入成功");
        }
        if (points > mine + 1e-9) {
            return Reply.fail("积分余额不足");
        }
        account.addProperty("balance", round(theirs + points));
        wallet.addProperty("integraBalance", round(mine - points));
        addIntegraRecord(id(user), "2", "积分转出", points, round(mine - points), "转出至积分账号" + Store.text(account, "uNumber"));
        return Reply.ok("积分转出成功");
    }

    private JsonObject platformAccount(String number, String password) {
        if (number == null) {
            throw new Reply.Abort(Reply.fail("请输入账号"));
        }
        if (password == null) {
            throw new Reply.Abort(Reply.fail("请输入密码"));
        }
        JsonObject account = store.row("integraAccounts", "uNumber", number.trim());
        if (account == null) {
            throw new Reply.Abort(Reply.fail("积分账号不存在"));
        }
        if (!password.equals(Store.text(account, "pswd"))) {
            throw new Reply.Abort(Reply.fail("积分账号密码错误"));
        }
        return account;
    }

    // ================================================================ points mall

    /** integra/get_integra_page {pageNo}: json {totalCount, integras}. */
    Reply mallPage(Req req) {
        List<JsonObject> goods = onSale();
        JsonArray list = new JsonArray();
        for (JsonObject g : page(goods, req)) {
            list.add(Home.pick(g, MALL_FIELDS));
        }
        JsonObject json = new JsonObject();
        json.addProperty("totalCount", goods.size());
        json.add("integras", list);
        return Reply.ok(json, "");
    }

    /** integra/get_integra_page_top: json.integras, the items marked "top". */
    Reply mallTop(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject g : onSale()) {
            if (Store.number(g, "top", 0) == 1) {
                list.add(Home.pick(g, MALL_FIELDS));
            }
        }
        return Reply.ok("integras", list, "");
    }

    /** integra/get_integra_detail {detailId} or {integraId, oneId, twoId, threeId}: json, a BoutiqueDetailBean. */
    Reply mallDetail(Req req) {
        JsonObject found = null;
        if (req.has("detailId") && req.num("detailId", 0) != 0) {
            found = store.row("integraGoods", "detailId", req.str("detailId"));
        } else {
            for (JsonObject g : store.where("integraGoods", "integraId", req.str("integraId", null))) {
                if (same(g, "oneId", req) && same(g, "twoId", req) && same(g, "threeId", req)) {
                    found = g;
                }
            }
        }
        if (found == null) {
            return Reply.fail("商品不存在");
        }
        JsonObject detail = Home.pick(found, MALL_DETAIL_FIELDS);
        Store.addMissing(detail, store.row("purchaseTerms", "detailId", Store.text(found, "detailId")));
        return Reply.ok(detail, "");
    }

    /** integra/get_integra_df {integraId}: json.ones, the item's three levels of options. */
    Reply mallFilters(Req req) {
        JsonObject filters = store.row("integraFilters", "integraId", req.str("integraId", null));
        JsonArray ones = filters != null && filters.has("ones") ? filters.getAsJsonArray("ones").deepCopy() : new JsonArray();
        return Reply.ok("ones", ones, "");
    }

    private List<JsonObject> onSale() {
        List<JsonObject> goods = new ArrayList<JsonObject>();
        for (JsonObject g : store.rows("integraGoods")) {
            if (Store.number(g, "status", 1) == 1 && Store.number(g, "listed", 1) == 1) {
                goods.add(g);
            }
        }
        Collections.sort(goods, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(Store.number(a, "sort", 0), Store.number(b, "sort", 0));
            }
        });
        return goods;
    }

    private static boolean same(JsonObject row, String key, Req req) {
        return Store.number(row, key, 0) == req.num(key, 0);
    }

    // ================================================================ sign-in and membership

    /** sign/get_user_sign: json.sign {signCount, signHistory, lastDate, ruleCount, removingDay (0: signed today)}. */
    Reply signState(Req req) {
        JsonObject user = auth.user(req);
        JsonObject json = new JsonObject();
        json.add("sign", signBean(id(user)));
        return Reply.ok(json, "");
    }

    /**
     * sign/user_sign: signs today in and adds the points of "signRules" to the points balance
     * (and as much to the membership experience); every ruleCount-th day in a row adds the bonus.
     * "json" is the points earned.
     */
    Reply signIn(Req req) {
        JsonObject user = auth.user(req);
        int userId = id(user);
        String today = day(0);
        for (JsonObject s : store.where("signs", "userId", String.valueOf(userId))) {
            if (today.equals(Store.text(s, "date"))) {
                return Reply.fail("今日已签到");
            }
        }
        JsonObject rule = store.rows("signRules").isEmpty() ? new JsonObject() : store.rows("signRules").get(0);
        int ruleCount = Math.max(1, Store.number(rule, "ruleCount", 7));
        int points = Store.number(rule, "integra", 10);
        int streak = streak(userId, 1) + 1;
        if (streak % ruleCount == 0) {
            points += Store.number(rule, "bonus", 0);
        }
        JsonObject sign = new JsonObject();
        sign.addProperty("userId", userId);
        sign.addProperty("date", today);
        sign.addProperty("integra", points);
        store.insert("signs", sign);
        JsonObject wallet = wallet(user);
        double balance = round(number(wallet, "integraBalance") + points);
        wallet.addProperty("integraBalance", balance);
        wallet.addProperty("experience", number(wallet, "experience") + points);
        addIntegraRecord(userId, "4", "签到奖励", points, balance, "连续签到" + streak + "天 +" + points);
        return Reply.ok(new JsonPrimitive(points), "签到成功");
    }

    /** membership/get_membership: json.membership, the user's level from the experience gathered. */
    Reply membership(Req req) {
        JsonObject user = auth.user(req);
        JsonObject wallet = wallet(user);
        JsonObject grade = grade("memberGrades", number(wallet, "experience"));
        JsonObject vip = vipBean(grade, number(wallet, "experience"));
        // the user's own mark and grade name follow the level, as the login reply reports them
        user.addProperty("mark", Store.number(grade, "mark", 1));
        user.addProperty("gradeName", Store.text(grade, "gradeName"));
        return Reply.ok("membership", vip, "");
    }

    /** integra/get_integra_vip_user: json.detail, the points-member level from the points balance. */
    Reply integraVip(Req req) {
        JsonObject wallet = wallet(auth.user(req));
        double balance = number(wallet, "integraBalance");
        return Reply.ok("detail", vipBean(grade("integraGrades", balance), balance), "");
    }

    /** integra/get_user_integra_level: json.level, the points-member mark. */
    Reply integraLevel(Req req) {
        JsonObject wallet = wallet(auth.user(req));
        double balance = number(wallet, "integraBalance");
        int level = Store.number(grade("integraGrades", balance), "mark", 0);
        JsonObject json = new JsonObject();
        json.addProperty("level", level);
        return Reply.ok(json, "");
    }

    /** membership/get_membership_html {type 1 member levels, 2 points members}: json.membershipExplain {html}. */
    Reply membershipPage(Req req) {
        JsonObject page = store.row("membershipPages", "type", req.str("type", "1"));
        if (page == null) {
            return Reply.fail("暂无说明");
        }
        JsonObject explain = new JsonObject();
        explain.addProperty("title", Store.text(page, "title"));
        explain.addProperty("html", Store.text(page, "html"));
        return Reply.ok("membershipExplain", explain, "");
    }

    private JsonObject grade(String table, double value) {
        JsonObject found = null;
        for (JsonObject g : store.rows(table)) {
            if (value >= Store.number(g, "startExperience", 0)
                    && (found == null || Store.number(g, "startExperience", 0) >= Store.number(found, "startExperience", 0))) {
                found = g;
            }
        }
        if (found == null) {
            throw new Reply.Abort(Reply.fail("暂无会员等级"));
        }
        return found;
    }

    private static JsonObject vipBean(JsonObject grade, double value) {
        JsonObject vip = new JsonObject();
        vip.addProperty("mark", Store.text(grade, "mark"));
        vip.addProperty("gradeName", Store.text(grade, "gradeName"));
        vip.addProperty("membershipExperience", String.valueOf((long) Math.floor(value)));
        vip.addProperty("endExperience", String.valueOf(Store.number(grade, "endExperience", 0)));
        return vip;
    }

    private JsonObject signBean(int userId) {
        JsonObject rule = store.rows("signRules").isEmpty() ? new JsonObject() : store.rows("signRules").get(0);
        int ruleCount = Math.max(1, Store.number(rule, "ruleCount", 7));
        List<JsonObject> signs = store.where("signs", "userId", String.valueOf(userId));
        String last = null;
        for (JsonObject s : signs) {
            String d = Store.text(s, "date");
            if (last == null || d.compareTo(last) > 0) {
                last = d;
            }
        }
        boolean today = day(0).equals(last);
        int streak = streak(userId, today ? 0 : 1);
        JsonObject bean = new JsonObject();
        bean.addProperty("signHistory", signs.size());
        bean.addProperty("signCount", streak);
        if (last != null) {
            bean.addProperty("lastDate", last);
        }
        bean.addProperty("ruleCount", ruleCount);
        bean.addProperty("removingDay", today ? 0 : ruleCount - streak % ruleCount);
        return bean;
    }

    /** Days signed in a row ending fromDaysAgo days before today. */
    private int streak(int userId, int fromDaysAgo) {
        Set<String> dates = new HashSet<String>();
        for (JsonObject s : store.where("signs", "userId", String.valueOf(userId))) {
            dates.add(Store.text(s, "date"));
        }
        int n = 0;
        while (dates.contains(day(-(fromDaysAgo + n)))) {
            n++;
        }
        return n;
    }

    // ================================================================ real-name authentication

    /**
     * authen/get_authentication: json {status, authentication {realName, numberId,
     * disallowancecount}}; status 0 under review, 1 passed, 2 turned down, 3 never applied.
     */
    Reply authentication(Req req) {
        JsonObject user = auth.user(req);
        JsonObject a = latestAuthentication(id(user));
        JsonObject json = new JsonObject();
        if (a == null) {
            if (Store.number(user, "status", 3) == 1 && !isBlank(Store.text(user, "realName"))) {
                json.addProperty("status", 1);
                JsonObject bean = new JsonObject();
                bean.addProperty("realName", Store.text(user, "realName"));
                bean.addProperty("numberId", Store.text(user, "idNo"));
                bean.addProperty("disallowancecount", 0);
                json.add("authentication", bean);
            } else {
                json.addProperty("status", 3);
            }
            return Reply.ok(json, "未实名认证");
        }
        int status = Store.number(a, "status", 0);
        json.addProperty("status", status);
        JsonObject bean = new JsonObject();
        bean.addProperty("realName", Store.text(a, "realName"));
        bean.addProperty("numberId", Store.text(a, "numberId"));
        bean.addProperty("disallowancecount", rejections(id(user)));
        json.add("authentication", bean);
        String msg = status == 0 ? "实名认证审核中" : status == 1 ? "已实名认证" : defaultText(Store.text(a, "reason"), "实名认证未通过审核");
        return Reply.ok(json, msg);
    }

    /**
     * authen/insert_authentication (multipart) {access_token, type 1 ID card / 2 passport, source,
     * realName, numberId, statusTwo (1: again after a rejection), photo1, photo2}: files the
     * application for review (status 0). json.authentication is the user's PersonalBean.
     */
    Reply submitAuthentication(Req req) {
        JsonObject user = auth.user(req);
        JsonObject last = latestAuthentication(id(user));
        if (last != null && Store.number(last, "status", 0) == 0) {
            return Reply.fail("实名认证正在审核中，请耐心等待");
        }
        if (last != null && Store.number(last, "status", 0) == 1) {
            return Reply.fail("您已通过实名认证");
        }
        String type = req.str("type", "1");
        String realName = req.str("realName", null);
        String numberId = req.str("numberId", null);
        if (realName == null) {
            return Reply.fail("请输入真实姓名");
        }
        if (numberId == null) {
            return Reply.fail("请输入证件号");
        }
        if ("1".equals(type) && !numberId.matches("^\\d{17}[0-9Xx]$|^\\d{15}$")) {
            return Reply.fail("请输入正确的证件号");
        }
        if (!req.has("photo1") || !req.has("photo2")) {
            return Reply.fail("请上传证件正反面照片");
        }
        for (JsonObject other : store.rows("authentications")) {
            if (numberId.equalsIgnoreCase(String.valueOf(Store.text(other, "numberId")))
                    && Store.number(other, "userId", 0) != id(user) && Store.number(other, "status", 0) != 2) {
                return Reply.fail("该证件号已被其他账号认证");
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("authenticationId", store.nextId("authentications", "authenticationId"));
        a.addProperty("userId", id(user));
        a.addProperty("type", type);
        a.addProperty("source", req.str("source", ""));
        a.addProperty("realName", realName);
        a.addProperty("numberId", numberId.toUpperCase(Locale.ROOT));
        a.addProperty("photo1", req.str("photo1"));
        a.addProperty("photo2", req.str("photo2"));
        a.addProperty("again", "1".equals(req.str("statusTwo")) ? 1 : 0);
        a.addProperty("status", 0);
        a.addProperty("createdDate", now());
        store.insert("authentications", a);
        user.addProperty("status", 0);
        JsonObject json = new JsonObject();
        json.add("authentication", Account.personal(user, 1));
        return Reply.ok(json, "提交成功，请等待审核");
    }

    private JsonObject latestAuthentication(int userId) {
        JsonObject found = null;
        for (JsonObject a : store.where("authentications", "userId", String.valueOf(userId))) {
            if (found == null || Store.number(a, "authenticationId", 0) > Store.number(found, "authenticationId", 0)) {
                found = a;
            }
        }
        return found;
    }

    private int rejections(int userId) {
        int n = 0;
        for (JsonObject a : store.where("authentications", "userId", String.valueOf(userId))) {
            if (Store.number(a, "status", 0) == 2) {
                n++;
            }
        }
        return n;
    }

    // ================================================================ collections

    /** collect/get_collect {access_token, type}: json.<list of the type>, each thing with its collectId, newest first. */
    Reply collects(Req req) {
        JsonObject user = auth.user(req);
        String[] kind = collectKind(req.str("type", null));
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonObject c : store.where("collects", "userId", String.valueOf(id(user)))) {
            if (kind[0].equals(Store.text(c, "type"))) {
                mine.add(c);
            }
        }
        newestFirst(mine, "createdDate", "collectId");
        JsonArray list = new JsonArray();
        for (JsonObject c : mine) {
            JsonObject thing = store.row(kind[2], kind[3], Store.text(c, "relatedId"));
            JsonObject item = thing == null ? new JsonObject() : thing.deepCopy();
            item.addProperty(kind[3], Store.text(c, "relatedId"));
            item.addProperty("collectId", Store.text(c, "collectId"));
            list.add(item);
        }
        return Reply.ok(kind[1], list, "");
    }

    /** collect/add_collect {access_token, type, relatedId}. */
    Reply addCollect(Req req) {
        JsonObject user = auth.user(req);
        String[] kind = collectKind(req.str("type", null));
        String related = req.str("relatedId", null);
        if (related == null || "0".equals(related)) {
            return Reply.fail("收藏内容不存在");
        }
        if (store.row(kind[2], kind[3], related) == null && !store.rows(kind[2]).isEmpty()) {
            return Reply.fail("收藏内容不存在");
        }
        if (own(user, kind[0], related) != null) {
            return Reply.fail("您已收藏过了");
        }
        JsonObject c = new JsonObject();
        c.addProperty("collectId", store.nextId("collects", "collectId"));
        c.addProperty("userId", id(user));
        c.addProperty("type", kind[0]);
        c.addProperty("relatedId", related);
        c.addProperty("createdDate", now());
        store.insert("collects", c);
        return Reply.ok("收藏成功");
    }

    /** collect/delete_collect {access_token, type, collectIds "3,7"}: removes those of the user's collections. */
    Reply deleteCollect(Req req) {
        JsonObject user = auth.user(req);
        String ids = req.str("collectIds", null);
        if (ids == null) {
            return Reply.fail("请选择要删除的收藏");
        }
        List<JsonObject> gone = new ArrayList<JsonObject>();
        for (String id : ids.split(",")) {
            JsonObject c = store.row("collects", "collectId", id.trim());
            if (c == null || Store.number(c, "userId", 0) != id(user)) {
                return Reply.fail("收藏不存在");
            }
            gone.add(c);
        }
        store.rows("collects").removeAll(gone);
        return Reply.ok("已取消收藏");
    }

    /** collect/get_collect_count {access_token?, type, relatedId}: json {collectCount, isCollect, collectId}. */
    Reply collectCount(Req req) {
        String[] kind = collectKind(req.str("type", null));
        String related = req.str("relatedId", null);
        int count = 0;
        for (JsonObject c : store.where("collects", "relatedId", related)) {
            if (kind[0].equals(Store.text(c, "type"))) {
                count++;
            }
        }
        JsonObject user = auth.userOrNull(req);
        JsonObject mine = user == null ? null : own(user, kind[0], related);
        JsonObject json = new JsonObject();
        json.addProperty("collectCount", count);
        json.addProperty("isCollect", mine != null ? 1 : 0);
        json.addProperty("collectId", mine != null ? Store.number(mine, "collectId", 0) : 0);
        return Reply.ok(json, "");
    }

    private JsonObject own(JsonObject user, String type, String related) {
        for (JsonObject c : store.where("collects", "userId", String.valueOf(id(user)))) {
            if (type.equals(Store.text(c, "type")) && String.valueOf(related).equals(Store.text(c, "relatedId"))) {
                return c;
            }
        }
        return null;
    }

    private static String[] collectKind(String type) {
        for (String[] kind : COLLECT_KINDS) {
            if (kind[0].equals(type)) {
                return kind;
            }
        }
        throw new Reply.Abort(Reply.fail("收藏类型错误"));
    }

    // ================================================================ profile

    /**
     * user/update_user_details, as form fields {access_token, nickName (URL-encoded), phoneNo,
     * gender 1/0, birthDate yyyy-MM-dd} or multipart {access_token, photo1}: changes those given.
     */
    Reply updateUser(Req req) {
        JsonObject user = auth.user(req);
        JsonObject changes = new JsonObject();
        String nickName = decoded(req.str("nickName", null));
        if (nickName != null) {
            if (nickName.length() > 20) {
                return Reply.fail("昵称不能超过20个字");
            }
            JsonObject other = store.row("users", "nickName", nickName);
            if (other != null && other != user) {
                return Reply.fail("该昵称已被使用");
            }
            changes.addProperty("nickName", nickName);
        }
        String phone = decoded(req.str("phoneNo", null));
        if (phone != null) {
            if (!Auth.validPhone(phone)) {
                return Reply.fail("手机号格式不正确");
            }
            JsonObject other = auth.userByPhone(phone);
            if (other != null && other != user) {
                return Reply.fail("该手机号已被注册");
            }
            changes.addProperty("phoneNo", phone);
        }
        String gender = req.str("gender", null);
        if (gender != null) {
            if (!"0".equals(gender) && !"1".equals(gender)) {
                return Reply.fail("性别错误");
            }
            changes.addProperty("gender", gender);
        }
        String birth = req.str("birthDate", null);
        if (birth != null) {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            f.setLenient(false);
            try {
                if (f.parse(birth).getTime() > System.currentTimeMillis()) {
                    return Reply.fail("生日不能晚于今天");
                }
            } catch (java.text.ParseException e) {
                return Reply.fail("生日格式错误");
            }
            changes.addProperty("birthDate", birth);
        }
        String photo = req.str("photo1", null);
        if (photo != null) {
            if (!photo.startsWith("upload/")) {
                return Reply.fail("请上传头像图片");
            }
            changes.addProperty("avatar", photo);
        }
        if (changes.size() == 0) {
            return Reply.fail("没有要修改的内容");
        }
        for (String key : changes.keySet()) {
            user.add(key, changes.get(key));
        }
        return Reply.ok("修改成功");
    }

    // ================================================================ helpers

    /** The user's wallet row, made with zero balances on first use. */
    private JsonObject wallet(JsonObject user) {
        JsonObject w = store.row("wallets", "userId", String.valueOf(id(user)));
        if (w == null) {
            w = new JsonObject();
            w.addProperty("userId", id(user));
            w.addProperty("cashBalance", 0);
            w.addProperty("rewardBalance", 0);
            w.addProperty("integraBalance", 0);
            w.addProperty("experience", 0);
            store.insert("wallets", w);
        }
        return w;
    }

    private List<JsonObject> cards(int userId) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject c : store.where("bankCards", "userId", String.valueOf(userId))) {
            if (Store.number(c, "deleted", 0) == 0) {
                found.add(c);
            }
        }
        return found;
    }

    private JsonObject defaultCard(int userId) {
        List<JsonObject> cards = cards(userId);
        for (JsonObject c : cards) {
            if (Store.number(c, "isDefault", 0) == 1) {
                return c;
            }
        }
        return cards.isEmpty() ? null : cards.get(0);
    }

    private JsonObject ownCard(JsonObject user, String bankCardId) {
        if (bankCardId == null) {
            throw new Reply.Abort(Reply.fail("请选择银行卡"));
        }
        JsonObject card = store.row("bankCards", "bankCardId", bankCardId);
        if (card == null || Store.number(card, "deleted", 0) == 1 || Store.number(card, "userId", 0) != id(user)) {
            throw new Reply.Abort(Reply.fail("银行卡不存在"));
        }
        return card;
    }

    /**
     * Checks a card's fields and puts them into into. current is the card being changed (null for a
     * new one): its number may stay.
     */
    private void checkCard(Req req, JsonObject user, JsonObject into, JsonObject current) {
        String realName = Store.text(user, "realName");
        String holder = req.str("userName", null);
        if (holder == null) {
            throw new Reply.Abort(Reply.fail("请输入持卡人姓名"));
        }
        if (isBlank(realName)) {
            throw new Reply.Abort(Reply.fail("请先完成实名认证"));
        }
        if (!holder.equals(realName)) {
            throw new Reply.Abort(Reply.fail("持卡人须与实名认证姓名一致"));
        }
        String number = req.str("bankNumber", null);
        if (number == null) {
            throw new Reply.Abort(Reply.fail("请输入收款账号"));
        }
        number = number.replace(" ", "");
        if (!number.matches("^\\d{16,19}$")) {
            throw new Reply.Abort(Reply.fail("请输入正确的收款账号"));
        }
        for (JsonObject c : cards(id(user))) {
            if (c != current && number.equals(Store.text(c, "bankNumber"))) {
                throw new Reply.Abort(Reply.fail("该银行卡已添加"));
            }
        }
        String bankId = req.str("bankId", null);
        if (bankId == null || store.row("banks", "bankId", bankId) == null) {
            throw new Reply.Abort(Reply.fail("请选择开户银行"));
        }
        String cityId = req.str("cityId", null);
        if (cityId == null || store.row("cities", "cityId", cityId) == null) {
            throw new Reply.Abort(Reply.fail("请选择开户城市"));
        }
        String branch = req.str("bankBranch", null);
        if (branch == null) {
            throw new Reply.Abort(Reply.fail("请输入开户支行或分行全称"));
        }
        into.addProperty("userName", holder);
        into.addProperty("bankNumber", number);
        into.addProperty("bankId", Integer.parseInt(bankId));
        into.addProperty("cityId", Integer.parseInt(cityId));
        into.addProperty("bankBranch", branch);
    }

    private JsonObject bank(JsonObject card) {
        JsonObject b = store.row("banks", "bankId", Store.text(card, "bankId"));
        return b == null ? new JsonObject() : b;
    }

    /** A card as BankBean, with its bank's, city's and province's names. */
    private JsonObject cardBean(JsonObject card) {
        JsonObject bean = new JsonObject();
        JsonObject city = store.row("cities", "cityId", Store.text(card, "cityId"));
        JsonObject province = city == null ? null : store.row("provinces", "provinceId", Store.text(city, "provinceId"));
        bean.addProperty("bankCardId", Store.text(card, "bankCardId"));
        bean.addProperty("bankId", Store.text(card, "bankId"));
        bean.addProperty("bankName", Store.text(bank(card), "bankName"));
        bean.addProperty("bankNumber", Store.text(card, "bankNumber"));
        bean.addProperty("userName", Store.text(card, "userName"));
        bean.addProperty("bankBranch", Store.text(card, "bankBranch"));
        bean.addProperty("provinceId", province == null ? 0 : Store.number(province, "provinceId", 0));
        bean.addProperty("provinceName", province == null ? "" : Store.text(province, "provinceName"));
        bean.addProperty("cityId", Store.number(card, "cityId", 0));
        bean.addProperty("cityName", city == null ? "" : Store.text(city, "cityName"));
        return bean;
    }

    private void addCashRecord(int userId, String status, double cash, double balance, String remark) {
        JsonObject r = new JsonObject();
        r.addProperty("cashConsumptionRecordId", store.nextId("cashRecords", "cashConsumptionRecordId"));
        r.addProperty("userId", userId);
        r.addProperty("status", status);
        r.addProperty("cash", round(cash));
        r.addProperty("cashBalance", round(balance));
        r.addProperty("remark", remark);
        r.addProperty("time", now());
        store.insert("cashRecords", r);
    }

    private void addIntegraRecord(int userId, String status, String type, double integra, double balance, String remark) {
        JsonObject r = new JsonObject();
        r.addProperty("integraConsumptionRecordId", store.nextId("integraRecords", "integraConsumptionRecordId"));
        r.addProperty("userId", userId);
        r.addProperty("status", status);
        r.addProperty("type", type);
        r.addProperty("integra", round(integra));
        r.addProperty("integraBalance", round(balance));
        r.addProperty("remark", remark);
        r.addProperty("time", now());
        store.insert("integraRecords", r);
    }

    /** A cash record as ExpenseBean / ConsumptionDetailBean. */
    private static JsonObject cashRecord(JsonObject r) {
        JsonObject bean = new JsonObject();
        String time = Store.text(r, "time");
        bean.addProperty("cashConsumptionRecordId", Store.text(r, "cashConsumptionRecordId"));
        bean.addProperty("status", Store.text(r, "status"));
        bean.addProperty("cash", money(amount(Store.text(r, "cash"))));
        bean.addProperty("cashBalance", money(amount(Store.text(r, "cashBalance"))));
        bean.addProperty("remark", Store.text(r, "remark"));
        bean.addProperty("time", time);
        bean.addProperty("timeTwo", time == null ? null : time.split(" ")[0]);
        return bean;
    }

    /** A points record as ExpenseBean / ConsumptionDetailBean. */
    private static JsonObject integraRecord(JsonObject r) {
        JsonObject bean = new JsonObject();
        String time = Store.text(r, "time");
        bean.addProperty("integraConsumptionRecordId", Store.text(r, "integraConsumptionRecordId"));
        bean.addProperty("status", Store.text(r, "status"));
        bean.addProperty("type", Store.text(r, "type"));
        bean.addProperty("integra", money(amount(Store.text(r, "integra"))));
        bean.addProperty("integraBalance", money(amount(Store.text(r, "integraBalance"))));
        bean.addProperty("remark", Store.text(r, "remark"));
        bean.addProperty("time", time);
        bean.addProperty("timeTwo", time == null ? null : time.split(" ")[0]);
        bean.addProperty("date", time);
        return bean;
    }

    /** The rows of page pageNo (from 1) of pageSize (default 20). */
    private static List<JsonObject> page(List<JsonObject> rows, Req req) {
        int size = Math.max(1, req.num("pageSize", PAGE_SIZE));
        int pageNo = Math.max(1, req.num("pageNo", 1));
        int from = Math.min(rows.size(), (pageNo - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static void newestFirst(List<JsonObject> rows, final String timeKey, final String idKey) {
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int d = String.valueOf(Store.text(b, timeKey)).compareTo(String.valueOf(Store.text(a, timeKey)));
                return d != 0 ? d : Integer.compare(Store.number(b, idKey, 0), Store.number(a, idKey, 0));
            }
        });
    }

    private static int id(JsonObject user) {
        return user.get("userId").getAsInt();
    }

    private static double number(JsonObject row, String key) {
        double v = amount(Store.text(row, key));
        return Double.isNaN(v) ? 0 : v;
    }

    /** Text as a number; NaN when absent or not a number. */
    private static double amount(String text) {
        if (text == null || text.trim().isEmpty()) {
            return Double.NaN;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", Double.isNaN(v) ? 0 : v);
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String defaultText(String s, String def) {
        return isBlank(s) ? def : s;
    }

    /** Form text the app URL-encoded itself before sending (EditActivity's nickName). */
    private static String decoded(String s) {
        if (s == null || !s.contains("%")) {
            return s;
        }
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static String now() {
        return Account.now();
    }

    /** The date offset days from today, yyyy-MM-dd. */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    private static long millis(String time) {
        if (time == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static long startOfWeek() {
        Calendar c = midnight();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        if (c.getTimeInMillis() > System.currentTimeMillis()) {
            c.add(Calendar.DAY_OF_MONTH, -7);
        }
        return c.getTimeInMillis();
    }

    private static long startOfMonth() {
        Calendar c = midnight();
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    private static Calendar midnight() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
