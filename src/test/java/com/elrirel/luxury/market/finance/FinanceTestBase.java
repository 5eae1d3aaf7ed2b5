package com.elrirel.luxury.market.finance;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.common.sdk.utils.SpUtils;
import com.elrirel.luxury.market.AppTestBase;
import com.elrirel.luxury.market.bean.FinanceInvestBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Ground of the finance tests. None of the finance screens is opened from MainActivity in the
 * program (see the area report), so each test starts at the first finance screen of its chain,
 * with the extras its opener in the code would give, built from the server's own replies.
 * <p>
 * Logging in: the token and PersonalBean come from the server's SMS login paths
 * (user/send_phone_code_app, then user_phone/phone_code_login) and are saved under the keys
 * LoginPresenter.saveUserInfo writes. A login is kept for the next test while its token is still
 * active in the store, so the phone's daily SMS allowance is not used up.
 */
public abstract class FinanceTestBase extends AppTestBase {

    static final String USER1 = "13800000000";
    /** Account protection is on for this user, so it logs in from its protected device. */
    static final String USER2 = "13900000000";
    private static final Map<String, JsonObject> LOGINS = new HashMap<>();

    /** Saves a login of the user with this phone as the app does after an SMS login. */
    static void login(String phone) {
        JsonObject reply = LOGINS.get(phone);
        JsonObject token = reply == null ? null
                : server.store().find("tokens", "token", reply.get("access_token").getAsString());
        if (token == null || !"active".equals(token.get("state").getAsString())) {
            post("user/send_phone_code_app", "{\"phoneNo\":\"" + phone + "\"}");
            String code = server.store().smsCode(phone);
            String device = USER2.equals(phone) ? "protected-device-0001" : "finance-test";
            reply = post("user_phone/phone_code_login", "{\"phoneNo\":\"" + phone + "\",\"phoneCode\":\"" + code
                    + "\",\"phoneId\":\"" + device + "\"}");
            if (!reply.get("success").getAsBoolean()) {
                throw new IllegalStateException("login failed: " + reply);
            }
            LOGINS.put(phone, reply);
        }
        JsonObject bean = reply.getAsJsonObject("json");
        SpUtils.put("userId", bean.get("userId").getAsInt());
        SpUtils.put("phoneNo", str(bean, "phoneNo"));
        SpUtils.put("inviteCode", str(bean, "inviteCode"));
        SpUtils.put("nickName", str(bean, "nickName"));
        SpUtils.put("avatar", str(bean, "avatar"));
        SpUtils.put("isLogin", bean.get("isLogin").getAsInt() == 1);
        SpUtils.put("isAegis", bean.get("isAegis").getAsInt());
        SpUtils.put("isVerify", bean.get("isLogin").getAsInt());
        SpUtils.put("gradeName", str(bean, "gradeName"));
        SpUtils.put("mark", bean.get("mark").getAsInt());
        SpUtils.put("platformMoneymormore", str(bean, "platformMoneymormore"));
        SpUtils.put("submitUrlPrefix", str(bean, "submitUrlPrefix"));
        SpUtils.put("privateKey", str(bean, "privateKey"));
        SpUtils.put("publicKey", str(bean, "publicKey"));
        SpUtils.put("payPassword", str(bean, "payPassword"));
        SpUtils.put("status", bean.get("status").getAsInt());
        SpUtils.put("discount", str(bean, "discount"));
        SpUtils.put("isIntegra", bean.get("isIntegra").getAsInt());
        SpUtils.put("realName", str(bean, "realName"));
        SpUtils.put("access_token", reply.get("access_token").getAsString());
    }

    static int userId(String phone) {
        return server.store().find("users", "phoneNo", phone).get("userId").getAsInt();
    }

    /** A project as the list of projects (financialloan/get_loan_page) hands it to the detail screen. */
    static FinanceInvestBean listedLoan(int loanId) {
        JsonObject json = post("financialloan/get_loan_page", "{\"isOne\":0}").getAsJsonObject("json");
        for (String list : new String[]{"heatLoans", "loans"}) {
            for (JsonElement e : json.getAsJsonArray(list)) {
                if (e.getAsJsonObject().get("loanId").getAsInt() == loanId) {
                    return new Gson().fromJson(e, FinanceInvestBean.class);
                }
            }
        }
        throw new IllegalStateException("project " + loanId + " is not listed");
    }

    /** What is left to invest in a project, by the store. */
    static int remaining(int loanId) {
        int left = Integer.parseInt(server.store().find("financeLoans", "loanId", String.valueOf(loanId))
                .get("price").getAsString());
        for (JsonObject t : server.store().list("financeTenders")) {
            if (t.get("loanId").getAsInt() == loanId) {
                left -= Integer.parseInt(t.get("tenderPrice").getAsString());
            }
        }
        return left;
    }

    /** A row view of a list as its adapter builds it, carrying the adapter's tag. */
    static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps a row of a list (or grid), as a person's tap reaches its OnItemClickListener. */
    static void tapRow(AdapterView<?> list, int position) {
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitForText(Activity a, String text) {
        waitUntil("\"" + text + "\" on " + a.getClass().getSimpleName(), () -> screen(a).contains(text));
    }

    static void waitForToast(String text) {
        waitUntil("toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** Posts a JSON body to an api path of the stand-in server and reads the envelope. */
    static JsonObject post(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.apiUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] b = new byte[4096];
                int n;
                while ((n = in.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
            }
            return new JsonParser().parse(new String(buf.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
