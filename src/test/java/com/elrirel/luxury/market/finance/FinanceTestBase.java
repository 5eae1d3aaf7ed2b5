package com.elrirel.luxury.market.finance;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.common.sdk.utils.SpUtils;
import com.elrirel.luxury.market.AppTestBase;
import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.ShopLogin;
import com.elrirel.luxury.market.R;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * Ground of the finance tests. The 金融 tab of MainActivity holds three pages (最新项目, 银行贷款,
 * 车险); the tests of the jobs reached from there start at MainActivity and tap their way in
 * (financePage). Screens that nothing in the program opens are started directly, with the extras
 * their callers' code implies; each such class says so at its top.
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
        ShopLogin.save(reply);
    }

    static int userId(String phone) {
        return server.store().find("users", "phoneNo", phone).get("userId").getAsInt();
    }

    static final int PROJECTS = 0;
    static final int BANK_LOANS = 1;
    static final int CAR_INSURANCE = 2;

    /** Starts MainActivity, taps its 金融 tab and then the tab of the given page, as a person does. */
    static MainActivity financePage(int page) {
        MainActivity main = startMain();
        tap(main, R.id.rb_main_finance);
        TabLayout tabs = main.findViewById(R.id.tl_main_finance);
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(page));
        assertEquals(page, ((ViewPager) main.findViewById(R.id.vp_main_finance)).getCurrentItem());
        return main;
    }

    /** A view of the finance pages (the other tabs' pages, hidden, may hold the same ids). */
    @SuppressWarnings("unchecked")
    static <T extends View> T financeView(MainActivity main, int id) {
        return (T) main.findViewById(R.id.vp_main_finance).findViewById(id);
    }

    /** The car insurance page's own apply button (each insurer's cell of the grid holds one too). */
    static View insuranceApply(MainActivity main) {
        ViewGroup page = (ViewGroup) financeView(main, R.id.gv_common).getParent();
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i).getId() == R.id.btn_apply) {
                return page.getChildAt(i);
            }
        }
        throw new IllegalStateException("no apply button on the car insurance page");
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

    static void waitForToast(String text) {
        waitUntil("toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Posts a JSON body to an api path of the stand-in server and reads the envelope. */
    static JsonObject post(String path, String json) {
        return ShopLogin.post(server, path, json);
    }
}
