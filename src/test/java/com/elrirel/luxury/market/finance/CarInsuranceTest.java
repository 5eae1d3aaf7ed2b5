/*
 * Tests a car insurance application end to end and the pricing shown for one application. The
 * application test fills the form from the finance tab's first insurer and checks the form's
 * refusals. It picks the city from a drawer and stands in for the car picker by answering its
 * launch directly. It then compares the row kept in the store's insureRequests with what was
 * entered. The detail test builds a FinancialCarInsuranceBean with three chosen covers and checks
 * the prices and ticked icons the screen shows for them.
 */
package com.elrirel.luxury.market.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.FinanceCarInsuranceActivity;
import com.elrirel.luxury.market.activity.MeCarInsuranceDetailActivity;
import com.elrirel.luxury.market.activity.SelectCarTypeActivity;
import com.elrirel.luxury.market.bean.FinancialCarInsuranceBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.StringUtils;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * Applying for car insurance from the 金融 tab's 车险 page (the page's apply button is for the
 * first insurer), and one application's cover and prices. Nothing in the program opens
 * MeCarInsuranceDetailActivity, so that test starts it directly with the "detail" extra its code
 * reads.
 */
public class CarInsuranceTest extends FinanceTestBase {

    /** Picks a province, then a city, in the right-side drawer the city row opens. */
    static void pickCity(Activity a, int province, int city) {
        // Provinces and cities are picked by position, not by name. Each list is waited on until
        // it has more rows than the index, since both load after the drawer opens.
        tap(a, R.id.rl_select_city);
        ListView provinces = a.findViewById(R.id.lv_Province);
        waitUntil("the provinces", () -> provinces.getAdapter().getCount() > province);
        tapRow(provinces, province);
        ListView cities = a.findViewById(R.id.lv_city);
        waitUntil("the cities", () -> cities.getAdapter().getCount() > city);
        tapRow(cities, city);
    }

    /** The car picker answering with a series, as SelectCarTypeActivity does. */
    static void pickCar(Activity a, String brand, String series, int seriesId) {
        tap(a, R.id.rl_select_car);
        // The picker is not driven at all. The test only checks that the started intent targets
        // SelectCarTypeActivity, then answers it.
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectCarTypeActivity.class.getName(), picker.getComponent().getClassName());
        // The result code BaseValue.typeStatusEight and the brand, series and seriesId extras make
        // up the reply the form receives.
        shadowOf(a).receiveResult(picker, BaseValue.typeStatusEight, new Intent()
                .putExtra("brandName", brand).putExtra("seriesName", series).putExtra("seriesId", seriesId));
        idle();
    }

    /**
     * The store's rows are filtered to the given user and kept in the store's order, so the last
     * one is the most recent request.
     */
    private static List<JsonObject> requests(int userId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : server.store().list("insureRequests")) {
            if (r.get("userId").getAsInt() == userId) {
                mine.add(r);
            }
        }
        return mine;
    }

    @Test
    public void applicationIsCheckedAndKept() {
        login(USER1);
        int user = userId(USER1);
        // The count is taken first because earlier tests may already have stored requests for this
        // user. The asserts below compare against this count rather than zero.
        int before = requests(user).size();
        MainActivity main = financePage(CAR_INSURANCE);
        GridView insurers = financeView(main, R.id.gv_common);
        waitUntil("the insurers", () -> insurers.getAdapter().getCount() > 0);
        tap(insuranceApply(main));
        FinanceCarInsuranceActivity form = follow(main, FinanceCarInsuranceActivity.class);
        assertEquals("平安车险", text(form, R.id.tv_title));
        // The applicant's name is filled in from the logged-in user, not typed.
        assertEquals("张明", text(form, R.id.tv_name));
        tap(form, R.id.btn_apply);
        // Tapping apply with no city chosen gives the choose-a-city toast, so the city is the
        // first field checked.
        assertEquals("请选择投保城市", toast());

        // Province 1, city 0 gives Shanghai, whose id 201 is the cityId checked in the stored row.
        pickCity(form, 1, 0);
        assertEquals("上海市", text(form, R.id.tv_city));
        pickCar(form, "宝马", "X5", 12);
        // The model shown is the brand and series joined with no space.
        assertEquals("宝马X5", text(form, R.id.tv_car_model));
        type(form, R.id.et_car_number, "沪A12345");
        type(form, R.id.et_frame_num, "LBV12345678901234");
        type(form, R.id.et_engine_num, "N55B30A");
        // An address with no @ lets the later email format check be the one that refuses.
        type(form, R.id.et_email, "zhangming");
        tap(form, R.id.btn_apply);
        waitForToast("电子邮箱格式不正确");
        assertFalse(form.isFinishing());
        // The form stays open and the store is unchanged, so the email check happens before
        // sending.
        assertEquals(before, requests(user).size());

        type(form, R.id.et_email, "zhangming@example.com");
        tap(form, R.id.btn_apply);
        waitForToast("投保信息已提交，我们将尽快与您联系");
        assertTrue(form.isFinishing());
        List<JsonObject> after = requests(user);
        assertEquals(before + 1, after.size());
        JsonObject kept = after.get(after.size() - 1);
        // The insurer id is 1 because the apply button on the page is for the first insurer.
        assertEquals("1", kept.get("insureId").getAsString());
        assertEquals(201, kept.get("cityId").getAsInt());
        assertEquals(12, kept.get("seriesId").getAsInt());
        assertEquals("沪A12345", kept.get("carNo").getAsString());
        assertEquals("zhangming@example.com", kept.get("email").getAsString());
    }

    /**
     * Builds one chosen cover. The one fields hold a base price and a scale for covers priced from
     * the car, and the two fields hold a named option and its price.
     */
    private static FinancialCarInsuranceBean cover(String oneId, String onePrice, String scale, String twoName, String twoPrice) {
        FinancialCarInsuranceBean b = new FinancialCarInsuranceBean();
        b.setOneId(oneId);
        b.setOnePrice(onePrice);
        b.setOntScale(scale);
        b.setTwoName(twoName);
        b.setTwoPrice(twoPrice);
        return b;
    }

    /**
     * Compulsory cover at its listed price, third party 1 270, vehicle loss 500 + 1.2% of the
     * 200 000 car: the commercial total is 1 270 + 2 900.
     */
    @Test
    public void applicationDetailPricesTheChosenCover() {
        FinancialCarInsuranceBean bean = new FinancialCarInsuranceBean();
        bean.setInsureId("1");
        bean.setName("平安");
        bean.setRealName("张明");
        bean.setPhoneNo("13800000000");
        bean.setCarNo("沪A12345");
        bean.setPrice("200000");
        List<FinancialCarInsuranceBean> utils = new ArrayList<>();
        // Compulsory cover 101 has an option price and no scale; it is shown as listed, without
        // grouping.
        utils.add(cover("101", null, null, "6座以下", "950"));
        utils.add(cover("102", null, null, "100万", "1270"));
        utils.add(cover("103", "500", "0.012", null, null));
        bean.setUtils(utils);
        // The bean goes in under the "detail" extra the screen reads when it starts.
        MeCarInsuranceDetailActivity detail = launch(MeCarInsuranceDetailActivity.class,
                new Intent(app(), MeCarInsuranceDetailActivity.class).putExtra("detail", bean));
        // The screen fills its totals only after its catalogue arrives, so the test waits for the
        // commercial total to show.
        waitUntil("the catalogue", () -> !text(detail, R.id.tv_commercial_insurance_sum).isEmpty());
        assertEquals("交强险", text(detail, R.id.tv_name1));
        assertEquals("950", text(detail, R.id.tv_compulsory_insurance_price));
        assertEquals("1,270", text(detail, R.id.tv_third_party_insurance_price));
        assertEquals("2,900", text(detail, R.id.tv_vehicle_loss_insurance_price));
        // The expected total is formatted with the app's own price formatter, so the check does
        // not depend on that formatter's output style.
        assertEquals(StringUtils.formatIntegralPrice(detail, "4170"), text(detail, R.id.tv_commercial_insurance_sum));
        assertTrue(detail.findViewById(R.id.iv_vehicle_loss_insurance).isSelected());
        // Glass cover was not among the chosen covers, so its icon is the one expected to be
        // unticked.
        assertFalse(detail.findViewById(R.id.iv_glass_insurance).isSelected());
    }
}
