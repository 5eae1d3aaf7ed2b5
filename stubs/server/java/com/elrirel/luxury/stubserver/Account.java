package com.elrirel.luxury.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Account paths: SMS codes, "is this phone registered", registration, SMS login (with the second
 * SMS check of a protected account on a new device), the user's info, password change and
 * recovery, account recovery requests, phone rebinding, account protection, logout, terms, the
 * version check, and the settings screens' paths: push switch, notices, help and guide lists,
 * feedback, and the wallet password. Users are table "users"; passwords are kept as the app
 * sends them, the upper-case MD5 of the text.
 */
final class Account {

    /** PersonalBean's fields, in its order, as copied from a user row. */
    private static final String[] PERSONAL_FIELDS = {"userId", "phoneNo", "nickName", "realName", "avatar",
            "inviteCode", "isAegis", "status", "mark", "gradeName", "discount", "isIntegra", "payPassword",
            "platformMoneymormore", "submitUrlPrefix", "privateKey", "publicKey", "gender", "birthDate"};

    /** How long a check of the old phone allows the rebinding to a new one. */
    private static final long REBIND_WINDOW_MS = 30 * 60 * 1000L;

    private final Store store;
    private final Auth auth;

    Account(Store store, Auth auth) {
        this.store = store;
        this.auth = auth;
    }

    /** user/send_phone_code_app {phoneNo} */
    Reply sendPhoneCode(Req req) {
        auth.sendCode(req.str("phoneNo", null));
        return Reply.ok("验证码已发送");
    }

    /** user_phone/login_phone_is_regist {phoneNo}: success means registered. */
    Reply isRegistered(Req req) {
        String phone = req.str("phoneNo", null);
        if (!Auth.validPhone(phone)) {
            return Reply.fail("手机号格式不正确");
        }
        return auth.userByPhone(phone) != null ? Reply.ok("该手机号已注册") : Reply.fail("该手机号未注册，请先注册");
    }

    /** user/registered_user_reg {phoneNo, phoneCode, nickName} */
    Reply register(Req req) {
        String phone = req.str("phoneNo", null);
        if (!Auth.validPhone(phone)) {
            return Reply.fail("手机号格式不正确");
        }
        if (auth.userByPhone(phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        String nickName = req.str("nickName", null);
        if (nickName == null) {
            return Reply.fail("请输入用户名");
        }
        if (store.row("users", "nickName", nickName) != null) {
            return Reply.fail("该用户名已被使用");
        }
        auth.checkCode(phone, req.str("phoneCode"));
        int userId = store.nextId("users", "userId");
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.addProperty("phoneNo", phone);
        user.addProperty("password", "");
        user.addProperty("nickName", nickName);
        user.addProperty("realName", "");
        user.addProperty("avatar", "");
        user.addProperty("inviteCode", "LX" + (100000 + userId));
        user.addProperty("isAegis", 0);
        user.addProperty("aegisPhoneId", "");
        user.addProperty("status", 3);
        user.addProperty("mark", 1);
        user.addProperty("gradeName", "普通会员");
        user.addProperty("discount", "1.00");
        user.addProperty("isIntegra", 0);
        user.addProperty("payPassword", "");
        user.addProperty("isNews", 1);
        user.addProperty("createdDate", now());
        store.insert("users", user);
        return Reply.ok("注册成功");
    }

    /**
     * user_phone/phone_code_login {phoneNo, phoneCode, phoneId}: PersonalBean and a token. A
     * protected account (isAegis 1) on another device than the one it was protected from gets
     * isLogin 0 and a token that only works after user/login_phone_code.
     */
    Reply codeLogin(Req req) {
        String phone = req.str("phoneNo", null);
        JsonObject user = registeredUser(phone);
        auth.checkCode(phone, req.str("phoneCode"));
        boolean protectedHere = Store.number(user, "isAegis", 0) == 1
                && !String.valueOf(Store.text(user, "aegisPhoneId")).equals(req.str("phoneId", ""));
        String token = auth.issueToken(user, !protectedHere);
        if (protectedHere) {
            // the second check's code goes out with this reply: VerifyLoginActivity opens counting down
            auth.sendCode(phone);
        }
        String msg = protectedHere ? "账户保护已开启，请完成短信验证" : "登录成功";
        return Reply.ok(loginBean(user, protectedHere ? 0 : 1), msg).token(token);
    }

    /** user/login_phone_code {phoneNo, phoneCode, phoneId, versionNum}: the SMS check that completes a login. */
    Reply verifyLogin(Req req) {
        String phone = req.str("phoneNo", null);
        JsonObject user = registeredUser(phone);
        auth.checkCode(phone, req.str("phoneCode"));
        String token = auth.issueToken(user, true);
        return Reply.ok(loginBean(user, 1), "登录成功").token(token);
    }

    /** user/get_user_details {access_token} */
    Reply userDetails(Req req) {
        return Reply.ok(personal(auth.user(req), 1), "");
    }

    /** user/logout {access_token} */
    Reply logout(Req req) {
        JsonObject user = auth.user(req);
        auth.endTokens(user.get("userId").getAsInt(), "ended");
        return Reply.ok("已退出登录");
    }

    /** user/update_user_password {access_token, oldPassword, password} (both MD5): ends the logins. */
    Reply changePassword(Req req) {
        JsonObject user = auth.user(req);
        String password = req.str("password", null);
        if (password == null) {
            return Reply.fail("请输入新的密码");
        }
        if (!passwordMatches(user, req.str("oldPassword", null))) {
            return Reply.fail("原密码错误");
        }
        user.addProperty("password", md5Form(password));
        auth.endTokens(user.get("userId").getAsInt(), "ended");
        return Reply.ok("密码修改成功，请重新登录");
    }

    /** user/retrieve_user_password {phoneNo, phoneCode, password (MD5)}: ends the logins. */
    Reply retrievePassword(Req req) {
        String phone = req.str("phoneNo", null);
        JsonObject user = registeredUser(phone);
        String password = req.str("password", null);
        if (password == null) {
            return Reply.fail("登录密码不能为空");
        }
        auth.checkCode(phone, req.str("phoneCode"));
        user.addProperty("password", md5Form(password));
        auth.endTokens(user.get("userId").getAsInt(), "ended");
        return Reply.ok("密码重置成功，请使用新密码");
    }

    /**
     * spe_acc_rcv/insert_spe_acc_rcv (multipart) rcvType 1: recovery by real name {newMobileNo,
     * idNo, phoneCode, idPhoto}; 2 / 3: by the login / the payment password {oldMobileNo,
     * userPassword, newMobileNo, phoneCode}. Once the proof and the new phone's code check out,
     * the account moves to the new phone (the app then says to log in with it), its logins end,
     * and the request is kept in table "accountRequests".
     */
    Reply accountRecovery(Req req) {
        String type = req.str("rcvType", "");
        String newPhone = req.str("newMobileNo", null);
        if (!Auth.validPhone(newPhone)) {
            return Reply.fail("手机号格式不正确");
        }
        JsonObject user;
        if ("1".equals(type)) {
            String idNo = req.str("idNo", null);
            if (idNo == null) {
                return Reply.fail("请输入身份证号");
            }
            user = store.row("users", "idNo", idNo.toUpperCase());
            if (user == null) {
                return Reply.fail("未找到该身份证对应的账户");
            }
            if (!req.has("idPhoto")) {
                return Reply.fail("请上传手持身份证照片");
            }
        } else if ("2".equals(type) || "3".equals(type)) {
            user = auth.userByPhone(req.str("oldMobileNo", null));
            if (user == null) {
                return Reply.fail("原手机号未注册");
            }
            String given = req.str("userPassword", null);
            if ("2".equals(type) && !passwordMatches(user, given)) {
                return Reply.fail("登录密码错误");
            }
            if ("3".equals(type) && (!hasPayPassword(user) || given == null
                    || !Store.text(user, "payPassword").equalsIgnoreCase(md5Form(given)))) {
                return Reply.fail("支付密码错误");
            }
        } else {
            return Reply.fail("申请类型错误");
        }
        JsonObject holder = auth.userByPhone(newPhone);
        if (holder != null && holder != user) {
            return Reply.fail("新手机号已被其他账号使用");
        }
        auth.checkCode(newPhone, req.str("phoneCode"));
        JsonObject row = new JsonObject();
        row.addProperty("requestId", store.nextId("accountRequests", "requestId"));
        row.addProperty("rcvType", Integer.parseInt(type));
        row.addProperty("userId", user.get("userId").getAsInt());
        row.addProperty("oldMobileNo", Store.text(user, "phoneNo"));
        row.addProperty("newMobileNo", newPhone);
        if (req.has("idPhoto")) {
            row.addProperty("idPhoto", req.str("idPhoto"));
        }
        row.addProperty("status", 1);
        row.addProperty("createdDate", now());
        store.insert("accountRequests", row);
        user.addProperty("phoneNo", newPhone);
        auth.endTokens(user.get("userId").getAsInt(), "ended");
        return Reply.ok("账号已找回，请使用新手机号登录");
    }

    /** user_phone/check_old_phone_code {access_token, phoneNo, phoneCode}: opens the rebinding window. */
    Reply checkOldPhone(Req req) {
        JsonObject user = auth.user(req);
        String phone = req.str("phoneNo", null);
        if (phone == null || !phone.equals(Store.text(user, "phoneNo"))) {
            return Reply.fail("手机号与当前账号不符");
        }
        auth.checkCode(phone, req.str("phoneCode"));
        user.addProperty("rebindCheckedAt", System.currentTimeMillis());
        return Reply.ok("验证成功");
    }

    /** user/update_phone_no_binding {access_token, oldPhoneNo, phoneNo, phoneCode}: ends the logins. */
    Reply rebindPhone(Req req) {
        JsonObject user = auth.user(req);
        String oldPhone = req.str("oldPhoneNo", null);
        if (oldPhone == null || !oldPhone.equals(Store.text(user, "phoneNo"))) {
            return Reply.fail("原手机号与当前账号不符");
        }
        long checked = user.has("rebindCheckedAt") ? user.get("rebindCheckedAt").getAsLong() : 0L;
        if (System.currentTimeMillis() - checked > REBIND_WINDOW_MS) {
            return Reply.fail("请先验证原手机号");
        }
        String phone = req.str("phoneNo", null);
        if (!Auth.validPhone(phone)) {
            return Reply.fail("手机号格式不正确");
        }
        if (auth.userByPhone(phone) != null) {
            return Reply.fail("该手机号已被注册");
        }
        auth.checkCode(phone, req.str("phoneCode"));
        user.addProperty("phoneNo", phone);
        user.remove("rebindCheckedAt");
        auth.endTokens(user.get("userId").getAsInt(), "ended");
        return Reply.ok("手机号更换成功，请重新登录");
    }

    /** user/update_user_aegis {access_token, isAegis, phoneId}: "json" is the new state. */
    Reply accountProtection(Req req) {
        JsonObject user = auth.user(req);
        int on = req.num("isAegis", -1);
        if (on != 0 && on != 1) {
            return Reply.fail("参数错误");
        }
        if (on == 1) {
            String phoneId = req.str("phoneId", null);
            if (phoneId == null) {
                return Reply.fail("无法获取设备信息，请授予电话权限");
            }
            user.addProperty("aegisPhoneId", phoneId);
        } else {
            user.addProperty("aegisPhoneId", "");
        }
        user.addProperty("isAegis", on);
        return Reply.ok(new JsonPrimitive(on), on == 1 ? "账户保护已开启" : "账户保护已关闭");
    }

    /** provision/get_provision {orderIndex}: json.provisions [{title, html}]. */
    Reply provisions(Req req) {
        String index = req.str("orderIndex", null);
        JsonArray list = new JsonArray();
        for (JsonObject p : store.rows("provisions")) {
            if (index == null || index.equals(Store.text(p, "orderIndex"))) {
                JsonObject item = new JsonObject();
                item.addProperty("title", Store.text(p, "title"));
                item.addProperty("html", Store.text(p, "html"));
                list.add(item);
            }
        }
        return Reply.ok("provisions", list, "");
    }

    /** version/get_version_new {isNew: "1"} the latest, or {no: "V1.0.0"} that one: json.version. */
    Reply version(Req req) {
        JsonObject found = null;
        String no = req.str("no", null);
        for (JsonObject v : store.rows("versions")) {
            if (no != null && !"1".equals(req.str("isNew"))) {
                if (sameVersion(no, Store.text(v, "no"))) {
                    found = v;
                }
            } else if (found == null || Store.number(v, "versionId", 0) > Store.number(found, "versionId", 0)) {
                found = v;
            }
        }
        if (found == null) {
            return Reply.fail("未找到版本信息");
        }
        publish(found);
        return Reply.ok("version", found.deepCopy(), "");
    }

    /**
     * Puts the release's package where its url points (relative to baseUrl), for the app's
     * download (DownloadService), the first time the version is read. There is no real package
     * here: the file is 64 KB of filler headed by the version's name.
     */
    private void publish(JsonObject version) {
        String url = Store.text(version, "url");
        if (url == null || url.isEmpty() || url.startsWith("http") || store.file(url) != null) {
            return;
        }
        byte[] head = ("stand-in package of " + Store.text(version, "no") + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] bytes = new byte[64 * 1024];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = i < head.length ? head[i] : (byte) ('a' + i % 26);
        }
        store.putFile(url, bytes);
    }

    // ---- settings: push switch, notices, help, guides, feedback ----

    /** user/update_user_news {access_token, isNews}: the user's push setting, 1 on, 0 off. */
    Reply updateNews(Req req) {
        JsonObject user = auth.user(req);
        int on = req.num("isNews", -1);
        if (on != 0 && on != 1) {
            return Reply.fail("参数错误");
        }
        user.addProperty("isNews", on);
        return Reply.ok(new JsonPrimitive(on), on == 1 ? "已开启推送通知" : "已关闭推送通知");
    }

    /** notice/get_notice_page: json.notices [{title, html}], newest first. */
    Reply notices(Req req) {
        JsonArray list = new JsonArray();
        List<JsonObject> rows = new ArrayList<JsonObject>(store.rows("notices"));
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return String.valueOf(Store.text(b, "createdDate")).compareTo(String.valueOf(Store.text(a, "createdDate")));
            }
        });
        for (JsonObject n : rows) {
            JsonObject item = new JsonObject();
            item.addProperty("title", Store.text(n, "title"));
            item.addProperty("html", Store.text(n, "html"));
            item.addProperty("createdDate", Store.text(n, "createdDate"));
            list.add(item);
        }
        return Reply.ok("notices", list, "");
    }

    /**
     * help/get_help_list {isCommon, keyword}: json.helps [{title, guideHtml, html}], the common
     * ones when isCommon is 1, those whose title holds the keyword when one is given.
     */
    Reply helps(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject h : guideRows("helps", req, null)) {
            JsonObject item = new JsonObject();
            item.addProperty("title", Store.text(h, "title"));
            item.addProperty("guideHtml", Store.text(h, "guideHtml"));
            item.addProperty("html", Store.text(h, "guideHtml"));
            list.add(item);
        }
        return Reply.ok("helps", list, "");
    }

    /**
     * shopping/get_shopping_title_list_page {isCommon, type, keyword}: json.shoppingGuideTitlePages
     * [{title, keyword, guideHtml, html, orderIndex}]: the common questions (isCommon 1), one
     * category's (type 1 account, 2 buying, 3 payment, 5 other), or those matching a keyword.
     */
    Reply guideTitles(Req req) {
        String type = req.str("type", null);
        if ("0".equals(type)) {
            type = null;
        }
        JsonArray list = new JsonArray();
        for (JsonObject g : guideRows("shoppingGuides", req, type)) {
            JsonObject item = new JsonObject();
            item.addProperty("title", Store.text(g, "title"));
            item.addProperty("keyword", Store.text(g, "keyword"));
            item.addProperty("guideHtml", Store.text(g, "guideHtml"));
            item.addProperty("html", Store.text(g, "guideHtml"));
            item.addProperty("orderIndex", Store.number(g, "orderIndex", 0));
            list.add(item);
        }
        JsonObject json = new JsonObject();
        json.add("shoppingGuideTitlePages", list);
        // the search screen reads the same matches as helps
        json.add("helps", list);
        return Reply.ok(json, "");
    }

    /** Rows of a guide table filtered by isCommon, type and keyword as given, in orderIndex order. */
    private List<JsonObject> guideRows(String table, Req req, String type) {
        String common = req.str("isCommon", null);
        String keyword = req.str("keyword", null);
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject g : store.rows(table)) {
            if ("1".equals(common) && Store.number(g, "isCommon", 0) != 1) {
                continue;
            }
            if (type != null && !type.equals(Store.text(g, "type"))) {
                continue;
            }
            if (keyword != null && !String.valueOf(Store.text(g, "title")).contains(keyword)
                    && !keyword.equals(Store.text(g, "keyword"))) {
                continue;
            }
            found.add(g);
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Store.number(a, "orderIndex", 0) - Store.number(b, "orderIndex", 0);
            }
        });
        return found;
    }

    /** feedback/get_feedback_type_all: json.feedbackTypes [{typeId, value}]. */
    Reply feedbackTypes(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject t : store.rows("feedbackTypes")) {
            JsonObject item = new JsonObject();
            item.addProperty("typeId", Store.number(t, "typeId", 0));
            item.addProperty("value", Store.text(t, "value"));
            list.add(item);
        }
        return Reply.ok("feedbackTypes", list, "");
    }

    /**
     * feedback/add_feedback {typeId, content, contact, access_token?}: files it in table
     * "feedbacks", with the user when the request carries a valid login.
     */
    Reply addFeedback(Req req) {
        String typeId = req.str("typeId", null);
        if (typeId == null || store.row("feedbackTypes", "typeId", typeId) == null) {
            return Reply.fail("请选择反馈类型");
        }
        String content = req.str("content", null);
        if (content == null) {
            return Reply.fail("请输入反馈内容");
        }
        if (content.length() > 500) {
            return Reply.fail("反馈内容不能超过500字");
        }
        String contact = req.str("contact", null);
        if (contact == null) {
            return Reply.fail("请输入您的联系方式");
        }
        JsonObject row = new JsonObject();
        row.addProperty("feedbackId", store.nextId("feedbacks", "feedbackId"));
        row.addProperty("typeId", Integer.parseInt(typeId));
        row.addProperty("content", content);
        row.addProperty("contact", contact);
        JsonObject user = auth.userOrNull(req);
        if (user != null) {
            row.addProperty("userId", user.get("userId").getAsInt());
        }
        row.addProperty("createdDate", now());
        store.insert("feedbacks", row);
        return Reply.ok("感谢您的反馈，我们会尽快处理");
    }

    // ---- wallet password ----

    /** cash/get_pay_password_api {access_token, payPassword (MD5)}: is it the user's wallet password. */
    Reply checkPayPassword(Req req) {
        JsonObject user = auth.user(req);
        if (!hasPayPassword(user)) {
            return Reply.fail("请先设置钱包密码");
        }
        String given = req.str("payPassword", null);
        if (given == null || !given.equalsIgnoreCase(Store.text(user, "payPassword"))) {
            return Reply.fail("钱包密码错误");
        }
        return Reply.ok("验证成功");
    }

    /**
     * cash/update_cash_user_balance_pay_password_api {access_token, payPassword (MD5)}: sets the
     * wallet password; one already set may only be replaced this way after the SMS check of
     * cash/verification_short_message. json.payPassword is the app's flag.
     */
    Reply setPayPassword(Req req) {
        JsonObject user = auth.user(req);
        String password = req.str("payPassword", null);
        if (password == null) {
            return Reply.fail("请输入钱包密码");
        }
        if (hasPayPassword(user)) {
            long checked = user.has("payResetCheckedAt") ? user.get("payResetCheckedAt").getAsLong() : 0L;
            if (System.currentTimeMillis() - checked > REBIND_WINDOW_MS) {
                return Reply.fail("请先完成短信验证");
            }
        }
        user.addProperty("payPassword", md5Form(password));
        user.remove("payResetCheckedAt");
        return Reply.ok(payFlag(), "钱包密码设置成功");
    }

    /** cash/update_user_pay_password {access_token, oldPassword, payPassword} (both MD5). */
    Reply changePayPassword(Req req) {
        JsonObject user = auth.user(req);
        String old = req.str("oldPassword", null);
        if (!hasPayPassword(user) || old == null || !old.equalsIgnoreCase(Store.text(user, "payPassword"))) {
            return Reply.fail("原钱包密码错误");
        }
        String password = req.str("payPassword", null);
        if (password == null) {
            return Reply.fail("请输入新的钱包密码");
        }
        user.addProperty("payPassword", md5Form(password));
        return Reply.ok(payFlag(), "钱包密码修改成功");
    }

    /** cash/verification_short_message {access_token, phoneCode}: the code sent to the user's phone; opens the reset. */
    Reply checkPayResetCode(Req req) {
        JsonObject user = auth.user(req);
        auth.checkCode(Store.text(user, "phoneNo"), req.str("phoneCode"));
        user.addProperty("payResetCheckedAt", System.currentTimeMillis());
        return Reply.ok("验证成功");
    }

    private static JsonObject payFlag() {
        JsonObject json = new JsonObject();
        json.addProperty("payPassword", "1");
        return json;
    }

    static boolean hasPayPassword(JsonObject user) {
        String pay = Store.text(user, "payPassword");
        return pay != null && !pay.isEmpty() && !"0".equals(pay);
    }

    /** Version names alike but for a "V" and trailing zero parts: "V1.0" is "1.0.0". */
    static boolean sameVersion(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        return versionParts(a).equals(versionParts(b));
    }

    private static String versionParts(String v) {
        String s = v.trim().replaceFirst("^[vV]", "");
        while (s.endsWith(".0")) {
            s = s.substring(0, s.length() - 2);
        }
        return s;
    }

    // ---- helpers ----

    private JsonObject registeredUser(String phone) {
        if (!Auth.validPhone(phone)) {
            throw new Reply.Abort(Reply.fail("手机号格式不正确"));
        }
        JsonObject user = auth.userByPhone(phone);
        if (user == null) {
            throw new Reply.Abort(Reply.fail("该手机号未注册，请先注册"));
        }
        return user;
    }

    /** The PersonalBean of a login: platformMoneymormore is the user's account in "dryAccounts", empty without one. */
    private JsonObject loginBean(JsonObject user, int isLogin) {
        JsonObject bean = personal(user, isLogin);
        JsonObject account = store.row("dryAccounts", "userId", Store.text(user, "userId"));
        bean.addProperty("platformMoneymormore", account == null ? "" : Store.text(account, "moneymoremoreId"));
        return bean;
    }

    /** The PersonalBean of a user row. */
    static JsonObject personal(JsonObject user, int isLogin) {
        JsonObject bean = new JsonObject();
        for (String key : PERSONAL_FIELDS) {
            if (user.has(key)) {
                bean.add(key, user.get(key).deepCopy());
            }
        }
        // the app keeps only whether a wallet password is set: "0" not yet, "1" set
        bean.addProperty("payPassword", hasPayPassword(user) ? "1" : "0");
        bean.addProperty("isLogin", isLogin);
        return bean;
    }

    /** The stored password against what the app sent: its MD5 (any case) or, from a form, the text. */
    static boolean passwordMatches(JsonObject user, String given) {
        String stored = Store.text(user, "password");
        if (stored == null || stored.isEmpty() || given == null || given.isEmpty()) {
            return false;
        }
        return stored.equalsIgnoreCase(given) || stored.equalsIgnoreCase(md5(given));
    }

    /** A password as stored: an MD5 the app computed, upper-cased; any other text is hashed first. */
    static String md5Form(String password) {
        return password.matches("^[0-9a-fA-F]{32}$") ? password.toUpperCase() : md5(password);
    }

    /** Upper-case hex MD5, as util.MD5Util makes it. */
    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
