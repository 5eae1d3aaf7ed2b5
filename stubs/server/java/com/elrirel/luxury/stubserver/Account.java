package com.elrirel.luxury.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Account paths: SMS codes, "is this phone registered", registration, SMS login (with the second
 * SMS check of a protected account on a new device), the user's info, password change and
 * recovery, account recovery requests, phone rebinding, account protection, logout, terms and
 * the version check. Users are table "users"; passwords are kept as the app sends them, the
 * upper-case MD5 of the text.
 */
final class Account {

    /** PersonalBean's fields, in its order, as copied from a user row. */
    private static final String[] PERSONAL_FIELDS = {"userId", "phoneNo", "nickName", "realName", "avatar",
            "inviteCode", "isAegis", "status", "mark", "gradeName", "discount", "isIntegra", "payPassword",
            "platformMoneymormore", "submitUrlPrefix", "privateKey", "publicKey"};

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
        user.addProperty("status", 0);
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
        String msg = protectedHere ? "账户保护已开启，请完成短信验证" : "登录成功";
        return Reply.ok(personal(user, protectedHere ? 0 : 1), msg).token(token);
    }

    /** user/login_phone_code {phoneNo, phoneCode, phoneId, versionNum}: the SMS check that completes a login. */
    Reply verifyLogin(Req req) {
        String phone = req.str("phoneNo", null);
        JsonObject user = registeredUser(phone);
        auth.checkCode(phone, req.str("phoneCode"));
        String token = auth.issueToken(user, true);
        return Reply.ok(personal(user, 1), "登录成功").token(token);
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
     * idNo, phoneCode, idPhoto}; 2 / 3: login / payment password recovery {oldMobileNo,
     * userPassword, newMobileNo, phoneCode}. Checks what it can and files the request for review
     * in table "accountRequests".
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
        } else if ("2".equals(type) || "3".equals(type)) {
            user = auth.userByPhone(req.str("oldMobileNo", null));
            if (user == null) {
                return Reply.fail("原手机号未注册");
            }
            if (!passwordMatches(user, req.str("userPassword", null))) {
                return Reply.fail("登录密码错误");
            }
        } else {
            return Reply.fail("申请类型错误");
        }
        auth.checkCode(newPhone, req.str("phoneCode"));
        JsonObject row = new JsonObject();
        row.addProperty("requestId", store.nextId("accountRequests", "requestId"));
        row.addProperty("rcvType", Integer.parseInt(type));
        row.addProperty("userId", user.get("userId").getAsInt());
        row.addProperty("newMobileNo", newPhone);
        if (req.has("idPhoto")) {
            row.addProperty("idPhoto", req.str("idPhoto"));
        }
        row.addProperty("status", 0);
        row.addProperty("createdDate", now());
        store.insert("accountRequests", row);
        return Reply.ok("提交成功，请等待审核");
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
                if (no.equalsIgnoreCase(Store.text(v, "no"))) {
                    found = v;
                }
            } else if (found == null || Store.number(v, "versionId", 0) > Store.number(found, "versionId", 0)) {
                found = v;
            }
        }
        if (found == null) {
            return Reply.fail("未找到版本信息");
        }
        return Reply.ok("version", found.deepCopy(), "");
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

    /** The PersonalBean of a user row. */
    static JsonObject personal(JsonObject user, int isLogin) {
        JsonObject bean = new JsonObject();
        for (String key : PERSONAL_FIELDS) {
            if (user.has(key)) {
                bean.add(key, user.get(key).deepCopy());
            }
        }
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
