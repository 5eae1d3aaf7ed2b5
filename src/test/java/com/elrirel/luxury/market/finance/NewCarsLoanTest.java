package com.elrirel.luxury.market.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.widget.GridView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.NewCarsLoanActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * A new-car loan application: the form's choices, the SMS check, the application kept. Nothing in
 * the program opens NewCarsLoanActivity, so the test starts it directly.
 */
public class NewCarsLoanTest extends FinanceTestBase {

    /**
     * Collects the user's stored applications in store order, so the last element is the newest
     * one added.
     */
    private static List<JsonObject> applications(int userId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : server.store().list("carLoanRequests")) {
            if (r.get("userId").getAsInt() == userId) {
                mine.add(r);
            }
        }
        return mine;
    }

    private static void choose(NewCarsLoanActivity form, int gridId, int position) {
        tapRow((GridView) form.findViewById(gridId), position);
    }

    @Test
    public void applicationNeedsTheSmsCodeAndIsKept() {
        login(USER1);
        int user = userId(USER1);
        int before = applications(user).size();
        NewCarsLoanActivity form = launch(NewCarsLoanActivity.class);
        GridView jobs = form.findViewById(R.id.gv_job_info);
        // The form is ready once the job grid has its 5 options and the ID number has been filled
        // in.
        waitUntil("the form's choices", () -> jobs.getAdapter() != null && jobs.getAdapter().getCount() == 5);
        waitUntil("the ID number", () -> text(form, R.id.tv_number_id).length() > 0);
        assertEquals("张明", text(form, R.id.tv_name));
        // With nothing chosen, the first check to fail is the city.
        tap(form, R.id.btn_submit);
        assertEquals("请选择所在城市", toast());

        CarInsuranceTest.pickCity(form, 1, 0);
        CarInsuranceTest.pickCar(form, "宝马", "X5", 12);
        assertEquals("宝马 X5", text(form, R.id.tv_car_model));
        // Each stored value is the grid position plus one. Position 2 here is stored as position
        // 3, and positions 0 on the next three grids are stored as 1.
        choose(form, R.id.gv_job_info, 2);
        choose(form, R.id.gv_credit_record, 0);
        choose(form, R.id.gv_housings, 0);
        choose(form, R.id.gv_golds, 0);
        choose(form, R.id.gv_incomes, 2);
        tap(form, R.id.btn_submit);
        // With every choice made, submitting now stops at the missing SMS code.
        assertEquals("请输入验证码", toast());

        // The current code is kept so the wait below can tell when a new one has been issued.
        String old = server.store().smsCode(USER1);
        tap(form, R.id.btn_auth_code);
        waitUntil("the SMS code", () -> server.store().smsCode(USER1) != null && !server.store().smsCode(USER1).equals(old));
        String code = server.store().smsCode(USER1);
        type(form, R.id.et_phone_code, code);
        tap(form, R.id.btn_submit);
        // The call-time check runs after the code check. Times position 1 is stored as intention
        // 2.
        assertEquals("请选择接听电话时间", toast());
        choose(form, R.id.gv_times, 1);

        // Chooses a wrong code that always differs from the real one: if the real code is 000000,
        // 111111 is typed instead.
        type(form, R.id.et_phone_code, code.equals("000000") ? "111111" : "000000");
        tap(form, R.id.btn_submit);
        // The code is rejected by the server, so this toast comes later and the test waits for it.
        waitForToast("验证码错误");
        type(form, R.id.et_phone_code, code);
        tap(form, R.id.btn_submit);
        waitForToast("贷款申请已提交，我们将尽快与您联系");
        List<JsonObject> after = applications(user);
        assertEquals(before + 1, after.size());
        JsonObject kept = after.get(after.size() - 1);
        assertEquals(201, kept.get("cityId").getAsInt());
        assertEquals(12, kept.get("seriesId").getAsInt());
        assertEquals(3, kept.get("position").getAsInt());
        assertEquals(1, kept.get("credit").getAsInt());
        assertEquals(1, kept.get("housing").getAsInt());
        assertEquals(1, kept.get("gold").getAsInt());
        assertEquals(3, kept.get("income").getAsInt());
        assertEquals(2, kept.get("intention").getAsInt());
        assertEquals("110101199001011234", kept.get("numberId").getAsString());
        assertNotEquals("", kept.get("realName").getAsString());
    }

    /** 重置 tapped at once, before the loan options have come: the form is cleared and its choices come after. */
    @Test
    public void resetBeforeTheChoicesHaveComeClearsTheForm() {
        login(USER1);
        // created but not yet idled, so no reply has reached the screen
        NewCarsLoanActivity form = Robolectric.buildActivity(NewCarsLoanActivity.class).create().start().resume().get();
        form.findViewById(R.id.tv_menu_name).performClick();
        assertEquals("", text(form, R.id.tv_city));
        GridView jobs = form.findViewById(R.id.gv_job_info);
        // The choices still arrive after the reset and fill the job grid.
        waitUntil("the form's choices", () -> jobs.getAdapter() != null && jobs.getAdapter().getCount() == 5);
    }

    /** A car fixed by the opener (its picker disabled) stays through 重置, so the form can still be sent. */
    @Test
    public void resetKeepsACarFixedByTheOpener() {
        login(USER1);
        NewCarsLoanActivity form = launch(NewCarsLoanActivity.class,
                new Intent(app(), NewCarsLoanActivity.class).putExtra("carName", "宝马 X5"));
        tap(form, R.id.tv_menu_name);
        assertEquals("宝马 X5", text(form, R.id.tv_car_model));
        // The car picker stays disabled, so the fixed car cannot be changed.
        assertFalse(form.findViewById(R.id.rl_select_car).isEnabled());
    }
}
