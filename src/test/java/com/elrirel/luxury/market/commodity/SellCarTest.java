/*
 * Fills in and submits the sell-car form opened from the Me tab, checking the stored sellCars row
 * and the order in which fields are validated. The model comes back from SelectCarTypeActivity
 * through returnResult, the city from two lists inside the form, and the date from the latest
 * DatePickerDialog. Each test logs in a new user, so offers(userId) sees only that test's rows.
 */
package com.elrirel.luxury.market.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.SelectCarTypeActivity;
import com.elrirel.luxury.market.activity.SellCarActivity;
import com.elrirel.luxury.market.ui.mine.MeFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Selling a car (SellCarActivity, from the Me tab): the model is chosen on SelectCarTypeActivity
 * (brand, series, then its style, level, colour and displacement), the city in the drawer, the
 * registration date in the date dialog.
 */
public class SellCarTest extends CommodityTestBase {

    private static SellCarActivity openForm() {
        MainActivity main = startMain();
        tap(main, R.id.rb_main_me);
        tap(shown(main, MeFragment.class).getView().findViewById(R.id.rl_me_cell_car));
        // follow gives the SellCarActivity that the Me tab's cell started from MainActivity.
        return follow(main, SellCarActivity.class);
    }

    private static List<JsonObject> offers(int userId) {
        return server.store().list("sellCars").stream()
                .filter(s -> s.get("userId").getAsInt() == userId).collect(Collectors.toList());
    }

    @Test
    public void offerToSellIsKeptWithTheChosenModelCityAndDate() {
        int userId = loginNewUser();
        SellCarActivity form = openForm();
        type(form, R.id.et_contacts_label, "周先生");

        tap(form, R.id.rl_car_model);
        SelectCarTypeActivity pick = follow(form, SelectCarTypeActivity.class);
        tapText((ListView) pick.findViewById(R.id.lv_select_car), "保时捷");
        tapText((ListView) pick.findViewById(R.id.lv_selected_cars), "保时捷Cayenne");
        View conditions = pick.findViewById(R.id.ll_condition);
        // The option grids become visible only after the series is chosen, so the colour is picked
        // after this wait.
        waitUntil("the model's options", () -> conditions.getVisibility() == View.VISIBLE);
        GridView colors = pick.findViewById(R.id.gv_color);
        tapText(colors, "白色");
        tap(pick, R.id.btn_confirm);
        assertTrue(pick.isFinishing());
        // The picker finishes with a result, which returnResult hands back to the form.
        returnResult(form, pick);
        // The model text joins the choices with no separator, the brand 保时捷 first, then the series
        // 保时捷Cayenne and the rest.
        assertEquals("保时捷保时捷Cayenne 2019款SUV白色2.0L及以下",
                ((TextView) form.findViewById(R.id.tv_car_model)).getText().toString());

        tap(form, R.id.rl_car_city);
        tapText((ListView) form.findViewById(R.id.lv_Province), "浙江省");
        tapText((ListView) form.findViewById(R.id.lv_city), "杭州市");
        assertEquals("杭州市", ((TextView) form.findViewById(R.id.tv_car_city)).getText().toString());

        tap(form, R.id.rl_car_registration);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so 4 is May; the form then shows 2017-5-20, with no
        // zero-padding.
        date.updateDate(2017, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle() lets the date listener update the text before it is read.
        idle();
        assertEquals("2017-5-20", ((TextView) form.findViewById(R.id.tv_car_registration)).getText().toString().trim());
        type(form, R.id.et_car_mileage, "3.5");

        tap(form, R.id.btn_commit);
        // The form finishes once the offer is sent, so finishing stands for a successful submit.
        waitUntil("sent", form::isFinishing);
        assertEquals("提交成功，我们会尽快与您联系", lastToast());
        List<JsonObject> mine = offers(userId);
        assertEquals(1, mine.size());
        JsonObject offer = mine.get(0);
        assertEquals("周先生", offer.get("realName").getAsString());
        assertEquals(31, offer.get("styleId").getAsInt());
        assertEquals(2, offer.get("colorId").getAsInt());
        assertEquals(401, offer.get("cityId").getAsInt());
        // The date is stored in the same unpadded form as it is shown.
        assertEquals("2017-5-20", offer.get("brandDate").getAsString());
        assertEquals("3.5", offer.get("mileage").getAsString());
    }

    @Test
    public void emptyFieldsStopTheOfferOneByOne() {
        int userId = loginNewUser();
        SellCarActivity form = openForm();
        tap(form, R.id.btn_commit);
        // With nothing filled in, the name is checked first.
        assertEquals("请输入姓名", lastToast());
        type(form, R.id.et_contacts_label, "周先生");
        tap(form, R.id.btn_commit);
        // Once a name is typed, the missing model is the next error.
        assertEquals("请选择车型", lastToast());
        pause(300);
        // After the pause, the form is still open and no row has been stored.
        assertFalse(form.isFinishing());
        assertTrue(offers(userId).isEmpty());
    }
}
