package com.elrirel.luxury.stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.List;

/**
 * Logins and SMS codes, shared by every area's handlers.
 * <p>
 * Tokens live in table "tokens" {token, userId, verified, state, createdAt}. A user has one live
 * token: a new login marks the older ones "replaced", so the old device is told it was signed in
 * elsewhere. Logout, password and phone changes mark them "ended". A token is refused, with the
 * app's "json": "9999" reply, when it is missing, unknown, no longer "active", older than the
 * time to live (system property shop.tokenTtlMinutes, default 30 days), or still waiting for the
 * SMS check of a protected account.
 * <p>
 * Codes live in table "smsCodes" {phoneNo, code, sentAt, used}: the last one sent to a phone is
 * the one that counts, for 10 minutes and once; at most 10 are sent to one phone a day.
 */
final class Auth {

    static final long CODE_TTL_MS = 10 * 60 * 1000L;
    static final int DAILY_SENDS = 10;

    private final Store store;
    private final SecureRandom random = new SecureRandom();

    Auth(Store store) {
        this.store = store;
    }

    static boolean validPhone(String phone) {
        return phone != null && phone.matches("^1[0-9]{10}$");
    }

    JsonObject userByPhone(String phone) {
        return phone == null ? null : store.row("users", "phoneNo", phone.trim());
    }

    JsonObject userById(int userId) {
        return store.row("users", "userId", String.valueOf(userId));
    }

    // ---- tokens ----

    /** The user whose valid login the request carries; otherwise answers with the 9999 reply. */
    JsonObject user(Req req) {
        String token = req.token();
        if (token == null) {
            throw new Reply.Abort(Reply.tokenInvalid("请先登录"));
        }
        JsonObject row = store.row("tokens", "token", token);
        if (row == null) {
            throw new Reply.Abort(Reply.tokenInvalid("登录已失效，请重新登录"));
        }
        String state = Store.text(row, "state");
        if ("replaced".equals(state)) {
            throw new Reply.Abort(Reply.tokenInvalid("您的账号已在其他设备登录，请重新登录"));
        }
        if (!"active".equals(state)) {
            throw new Reply.Abort(Reply.tokenInvalid("登录已失效，请重新登录"));
        }
        long age = System.currentTimeMillis() - row.get("createdAt").getAsLong();
        if (age > ttlMillis()) {
            row.addProperty("state", "expired");
            throw new Reply.Abort(Reply.tokenInvalid("登录已过期，请重新登录"));
        }
        if (!row.get("verified").getAsBoolean()) {
            throw new Reply.Abort(Reply.tokenInvalid("请先完成短信验证登录"));
        }
        JsonObject user = userById(row.get("userId").getAsInt());
        if (user == null) {
            throw new Reply.Abort(Reply.tokenInvalid("账号不存在，请重新登录"));
        }
        return user;
    }

    /** The logged-in user when the request carries a valid token, else null (public pages). */
    JsonObject userOrNull(Req req) {
        if (req.token() == null) {
            return null;
        }
        try {
            return user(req);
        } catch (Reply.Abort e) {
            return null;
        }
    }

    /** A new token for the user; the user's other live tokens become "replaced". */
    String issueToken(JsonObject user, boolean verified) {
        int userId = user.get("userId").getAsInt();
        endTokens(userId, "replaced");
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        JsonObject row = new JsonObject();
        row.addProperty("token", sb.toString());
        row.addProperty("userId", userId);
        row.addProperty("verified", verified);
        row.addProperty("state", "active");
        row.addProperty("createdAt", System.currentTimeMillis());
        store.insert("tokens", row);
        return sb.toString();
    }

    void endTokens(int userId, String state) {
        for (JsonObject t : store.where("tokens", "userId", String.valueOf(userId))) {
            if ("active".equals(Store.text(t, "state"))) {
                t.addProperty("state", state);
            }
        }
    }

    private static long ttlMillis() {
        String p = System.getProperty("shop.tokenTtlMinutes");
        long minutes = 30L * 24 * 60;
        if (p != null) {
            try {
                minutes = Long.parseLong(p.trim());
            } catch (NumberFormatException ignored) {
                // keep the default
            }
        }
        return minutes * 60 * 1000L;
    }

    // ---- SMS codes ----

    /** "Sends" a new 6-digit code to the phone: keeps it in the store and logs it. */
    String sendCode(String phone) {
        if (!validPhone(phone)) {
            throw new Reply.Abort(Reply.fail("手机号格式不正确"));
        }
        long dayStart = startOfToday();
        int today = 0;
        for (JsonObject sent : store.where("smsCodes", "phoneNo", phone)) {
            if (sent.get("sentAt").getAsLong() >= dayStart) {
                today++;
            }
        }
        if (today >= DAILY_SENDS) {
            throw new Reply.Abort(Reply.fail("E000006"));
        }
        String code = String.format("%06d", random.nextInt(1000000));
        JsonObject row = new JsonObject();
        row.addProperty("phoneNo", phone);
        row.addProperty("code", code);
        row.addProperty("sentAt", System.currentTimeMillis());
        row.addProperty("used", false);
        store.insert("smsCodes", row);
        System.out.println("[shop-server] SMS code for " + phone + ": " + code);
        return code;
    }

    /** Accepts the last code sent to the phone, once; otherwise answers with the reason. */
    void checkCode(String phone, String code) {
        if (code == null || code.trim().isEmpty()) {
            throw new Reply.Abort(Reply.fail("请输入验证码"));
        }
        List<JsonObject> sent = store.where("smsCodes", "phoneNo", phone);
        if (sent.isEmpty()) {
            throw new Reply.Abort(Reply.fail("请先获取验证码"));
        }
        JsonObject last = sent.get(sent.size() - 1);
        if (!code.trim().equals(Store.text(last, "code"))) {
            throw new Reply.Abort(Reply.fail("验证码错误"));
        }
        if (last.get("used").getAsBoolean()) {
            throw new Reply.Abort(Reply.fail("验证码已使用，请重新获取"));
        }
        if (System.currentTimeMillis() - last.get("sentAt").getAsLong() > CODE_TTL_MS) {
            throw new Reply.Abort(Reply.fail("验证码已过期，请重新获取"));
        }
        last.addProperty("used", true);
    }

    private static long startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
