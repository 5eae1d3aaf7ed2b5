/*
 * Tests the tools tab's four tools, reached by position in its grid: the purchase calculator, the
 * model comparison, the vehicle office query and the move-in query. The calculator's expected
 * figures are worked out independently from the store's carComputes rows by rate and costs, then
 * compared with the screen's text after grouping. Cars are chosen through pickModel, which drives
 * SelectCarTypeActivity and hands its result back to the caller. Comparison tests check the saved
 * list in CarInfoDatabase as well as the screens. City-based queries are checked against the
 * store's offices and move-in rules.
 */
package com.elrirel.luxury.market.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.LuxuryContrastActivity;
import com.elrirel.luxury.market.activity.LuxuryContrastDetailActivity;
import com.elrirel.luxury.market.activity.QueryImmigrationActivity;
import com.elrirel.luxury.market.activity.QueryVehicleOfficeActivity;
import com.elrirel.luxury.market.activity.SelectCarTypeActivity;
import com.elrirel.luxury.market.activity.ShoppingDetailActivity;
import com.elrirel.luxury.market.bean.SelectCarDetailBean;
import com.elrirel.luxury.market.db.CarInfoDatabase;
import com.elrirel.luxury.market.fragment.ToolsFragment;
import com.elrirel.luxury.market.ui.commodity.CarCalculationActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The tools tab (ToolsFragment, MainActivity's fifth tab): the purchase calculator (choosing the
 * car on SelectCarTypeActivity), the model comparison (LuxuryContrastActivity, its local list in
 * CarInfoDatabase, and LuxuryContrastDetailActivity), the vehicle office query and the move-in
 * query. The calculator and the move-in query are also opened from a car's detail.
 */
public class ToolsTest extends CommodityTestBase {

    /**
     * Starts MainActivity and switches to the tools tab. It checks that grid cell 0 reads as the
     * calculator, so a reordered grid fails here rather than opening the wrong tool. Positions
     * used below are 0 calculator, 1 comparison, 2 vehicle office and 3 move-in query.
     */
    private static Activity openTool(int position, Class<? extends Activity> type) {
        MainActivity main = startMain();
        tap(main, R.id.rb_main_tools);
        GridView tools = shown(main, ToolsFragment.class).getView().findViewById(R.id.gv_tools);
        assertEquals("购车计算", all(tools.getAdapter().getView(0, null, tools)));
        tapItem(tools, position);
        return follow(main, type);
    }

    /** Picks brand, series and model on the car selection screen the caller opened. */
    private static void pickModel(Activity caller, String brand, String series, String model) {
        // Brand, series and model are tapped by their text in three lists in that order. The
        // picker must finish after the model tap, and only then is its result delivered to the
        // caller.
        SelectCarTypeActivity pick = follow(caller, SelectCarTypeActivity.class);
        tapText((ListView) pick.findViewById(R.id.lv_select_car), brand);
        tapText((ListView) pick.findViewById(R.id.lv_selected_cars), series);
        tapText((ListView) pick.findViewById(R.id.lv_select_style), model);
        assertTrue(pick.isFinishing());
        returnResult(caller, pick);
    }

    // ---- purchase calculator ----

    /** A rate or fee of the calculator's store rows, by orderIndex (the default choice for options). */
    private static BigDecimal rate(int orderIndex, String key) {
        // Looks up the row whose orderIndex matches. For example, rate(5, "carComputeTwoPrice")
        // reads the price of row 5's default option, while rate(6, "scaleOne") reads row 6's own
        // scale even if that row has options.
        JsonObject row = server.store().find("carComputes", "orderIndex", String.valueOf(orderIndex));
        // For option rows, scaleOne and carComputeOnePrice are always read from the row itself,
        // and any other key from the option marked isDefault 1.
        if (row.get("two").getAsJsonArray().size() > 0 && !"scaleOne".equals(key) && !"carComputeOnePrice".equals(key)) {
            for (JsonElement e : row.get("two").getAsJsonArray()) {
                if (e.getAsJsonObject().get("isDefault").getAsInt() == 1) {
                    return new BigDecimal(e.getAsJsonObject().get(key).getAsString());
                }
            }
        }
        // This is also reached when an option row has no option marked as default.
        return new BigDecimal(row.get(key).getAsString());
    }

    private static BigDecimal money(BigDecimal v) {
        // Rounds to whole units half up. For example, 2900.5 becomes 2901 and 2900.4 becomes 2900.
        return v.setScale(0, RoundingMode.HALF_UP);
    }

    /** Needed costs, then the commercial insurances with every option on, as the calculator adds them. */
    private static BigDecimal[] costs(BigDecimal price) {
        // The first needed cost is the price divided by row 1's scale, kept to 10 decimals and
        // then rounded. Rows 2 and 3 add their default options' prices, and row 4 adds its fixed
        // price.
        BigDecimal needPay = money(price.divide(rate(1, "scaleOne"), 10, RoundingMode.HALF_UP))
                .add(rate(2, "carComputeTwoPrice")).add(rate(3, "carComputeTwoPrice")).add(rate(4, "carComputeOnePrice"));
        BigDecimal third = rate(5, "carComputeTwoPrice");
        // Vehicle loss is row 6's base plus the price times its scale, rounded. For example, 500
        // plus 200000 times 0.012 gives 2900.
        BigDecimal loss = money(rate(6, "carComputeOnePrice").add(price.multiply(rate(6, "scaleOne"))));
        // Each scaled term is rounded on its own before it is added. Rounding only the sum could
        // differ by a unit from the screen. Row 7 scales third party plus loss, row 9 uses its
        // default option's scaleTwo, and row 12 scales the third-party price.
        BigDecimal commercial = third.add(loss)
                .add(money(third.add(loss).multiply(rate(7, "scaleOne"))))
                .add(money(rate(8, "carComputeOnePrice").add(price.multiply(rate(8, "scaleOne")))))
                .add(money(price.multiply(rate(9, "scaleTwo"))))
                .add(money(price.multiply(rate(10, "scaleOne"))))
                .add(rate(11, "carComputeTwoPrice"))
                .add(money(third.multiply(rate(12, "scaleOne"))))
                .add(rate(13, "carComputeOnePrice"));
        return new BigDecimal[]{needPay, commercial};
    }

    private static String grouped(BigDecimal v) {
        // longValueExact throws if a fraction remains, so only rounded or whole values may be
        // passed. The grouping separator comes from the default locale; for example, 1234567
        // becomes "1,234,567" where the separator is a comma.
        return String.format("%,d", v.longValueExact());
    }

    @Test
    public void calculatorPricesTheChosenCarInFullAndOnLoan() {
        CarCalculationActivity calc = (CarCalculationActivity) openTool(0, CarCalculationActivity.class);
        TextView taxTitle = calc.findViewById(R.id.tv_title1);
        // Reading the first row's title shows the rates have arrived from the server; the costs
        // are not checked before that.
        waitUntil("the calculator's rates", () -> "购置附加税".equals(taxTitle.getText().toString()));
        // no price yet: nothing is worked out
        tap(calc, R.id.btn_commit);
        assertEquals(View.GONE, calc.findViewById(R.id.ll_calculation_result).getVisibility());

        tap(calc, R.id.rl_select_car);
        pickModel(calc, "宝马", "宝马7系", "宝马 7 系 2019款 740Li 领先型");
        assertEquals("宝马 7 系 2019款 740Li 领先型", ((TextView) calc.findViewById(R.id.tv_car_model)).getText().toString());
        // The picked model is detail 102 in the store, the same id the comparison test finds saved
        // for it, so its sellPrice is the price the calculator should show.
        BigDecimal price = new BigDecimal(server.store().find("commodities", "detailId", "102").get("sellPrice").getAsString());
        assertEquals("¥" + price.toPlainString(), ((EditText) calc.findViewById(R.id.et_price)).getText().toString());

        tap(calc, R.id.btn_commit);
        assertEquals(View.VISIBLE, calc.findViewById(R.id.ll_calculation_result).getVisibility());
        BigDecimal[] c = costs(price);
        assertEquals(grouped(c[0]), ((TextView) calc.findViewById(R.id.tv_need_pay)).getText().toString());
        assertEquals(grouped(c[1]), ((TextView) calc.findViewById(R.id.tv_commercial_insurance_sum)).getText().toString());
        // The full-payment total is the car's price plus both cost groups.
        assertEquals("合计：¥" + grouped(price.add(c[0]).add(c[1])),
                ((TextView) calc.findViewById(R.id.tv_full_amount)).getText().toString());

        // on loan: the second plan (3 tenths down) over its third term
        tap(calc, R.id.tv_loan_calculation);
        tap(calc, R.id.btn_commit);
        JsonObject plan = server.store().find("carComputes", "orderIndex", "15");
        BigDecimal ratio = new BigDecimal(plan.get("scaleOne").getAsString());
        JsonObject term = plan.getAsJsonArray("two").get(2).getAsJsonObject();
        // The term's name holds a number of years followed by 年, which is stripped. For example, a
        // 3-year term gives 36 periods.
        int months = Integer.parseInt(term.get("carComputeTwoName").getAsString().replace("年", "")) * 12;
        // The down payment is the price times the plan's ratio, plus both cost groups paid up
        // front.
        BigDecimal down = price.multiply(ratio).add(c[0]).add(c[1]);
        // Interest applies only to the financed part. For example, price 1000000, ratio 0.3 and
        // scaleTwo 0.1 give 700000 times 0.1, which is 70000.
        BigDecimal interest = money(price.multiply(BigDecimal.ONE.subtract(ratio)).multiply(new BigDecimal(term.get("scaleTwo").getAsString())));
        BigDecimal total = interest.add(price).add(c[0]).add(c[1]);
        assertEquals("共" + months + "期", ((TextView) calc.findViewById(R.id.tv_total_month)).getText().toString());
        // The monthly figure is the total less the down payment, divided by the months and
        // rounded. In the example, (70000 plus 700000) divided by 36 is 21388.9, which shows as
        // 21389.
        assertEquals(money(total.subtract(down).divide(new BigDecimal(months), 10, RoundingMode.HALF_UP)).toPlainString(),
                ((TextView) calc.findViewById(R.id.tv_monthly_payment)).getText().toString());

        // reset empties the car and the price
        tap(calc, R.id.tv_menu_name);
        // The reset menu clears the chosen model and hides the results shown by the earlier
        // commit.
        assertEquals("", ((TextView) calc.findViewById(R.id.tv_car_model)).getText().toString());
        assertEquals(View.GONE, calc.findViewById(R.id.ll_calculation_result).getVisibility());
    }

    @Test
    public void detailOpensTheCalculatorWithItsCarAndTheMoveInQuery() {
        ShoppingDetailActivity detail = CarListDetailTest.openDetail("雷克萨斯 LS 2019款 500h 卓越版");
        tap(detail, R.id.ll_car_purchase_calculation);
        CarCalculationActivity calc = follow(detail, CarCalculationActivity.class);
        // The calculator opened from a detail page gets its car from that page and shows its name
        // without going through the picker.
        waitForText(calc, "雷克萨斯 LS 2019款 500h 卓越版");
        // The expected price is written out here, so this test depends on the store's price for
        // this car.
        assertEquals("¥1096000", ((EditText) calc.findViewById(R.id.et_price)).getText().toString());
        // The detail page stays usable after the calculator opens, so a second tap on it starts
        // the move-in query.
        tap(detail, R.id.ll_immigration_query);
        follow(detail, QueryImmigrationActivity.class);
    }

    // ---- comparison ----

    @Test
    public void comparisonAddsModelsComparesAndDeletes() {
        LuxuryContrastActivity list = (LuxuryContrastActivity) openTool(1, LuxuryContrastActivity.class);
        // The button's count in brackets follows the number of models in the list.
        assertEquals("开始对比(0)", ((TextView) list.findViewById(R.id.btn_contrast)).getText().toString());
        tap(list, R.id.ll_car_add);
        pickModel(list, "宝马", "宝马7系", "宝马 7 系 2019款 740Li 领先型");
        // one model is not enough to compare
        tap(list, R.id.btn_contrast);
        assertEquals("请至少选择两款车型进行对比", lastToast());

        tap(list, R.id.ll_car_add);
        pickModel(list, "奔驰", "奔驰S级", "奔驰 S 级 2019款 S 350 L 豪华型");
        tap(list, R.id.ll_car_add);
        pickModel(list, "宝马", "宝马7系", "宝马 7 系 2019款 740Li 领先型");
        // Adding the BMW a second time gives the already-added toast, and the list count below
        // stays at 2.
        assertEquals("该车款已添加", lastToast());
        ListView cars = list.findViewById(R.id.lv_contrast);
        assertEquals(2, cars.getAdapter().getCount());
        assertEquals("开始对比(2)", ((TextView) list.findViewById(R.id.btn_contrast)).getText().toString());
        // The saved list is read back with an empty argument, and the order checked is the order
        // of adding: detail 102, then detail 105.
        List<SelectCarDetailBean> saved = new CarInfoDatabase(app()).queryCarDetails("");
        assertEquals(102, saved.get(0).getDetailId());
        assertEquals(105, saved.get(1).getDetailId());

        tap(list, R.id.btn_contrast);
        LuxuryContrastDetailActivity compare = follow(list, LuxuryContrastDetailActivity.class);
        ListView rows = compare.findViewById(R.id.scroll_list);
        waitUntil("the parameters", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // The screen shows one row per norm in the store.
        assertEquals(server.store().list("norms").size(), rows.getAdapter().getCount());
        String gearbox = cells(rows);
        for (JsonObject p : server.store().list("normParams")) {
            int id = p.get("detailId").getAsInt();
            // Norm 3 is the row read as gearbox here. Each value the store holds for either
            // compared model must appear in that row's text.
            if ((id == 102 || id == 105) && "3".equals(p.get("normId").getAsString())) {
                assertTrue(gearbox, gearbox.contains(p.get("paramValue").getAsString()));
            }
        }
        // hiding equal rows: both are large saloons with five seats
        int seatsRow = indexOf(rows, "座位数");
        int engineRow = indexOf(rows, "发动机");
        // After the tap, the rows whose values match for both models are hidden and the label
        // switches to the cancel text. The seats row is checked as hidden and the engine row as
        // still shown.
        tap(compare, R.id.ll_hidden_equal);
        assertEquals("取消隐藏", ((TextView) compare.findViewById(R.id.tv_hidden_equal_name)).getText().toString());
        View seats = rows.getAdapter().getView(seatsRow, null, rows);
        assertEquals(View.GONE, seats.findViewById(R.id.ll_main).getVisibility());
        View engine = rows.getAdapter().getView(engineRow, null, rows);
        assertEquals(View.VISIBLE, engine.findViewById(R.id.ll_main).getVisibility());

        // deleting a model there removes it from the saved list too
        compare.findViewById(R.id.btn_delete).performClick();
        // Both the deletion and the list refresh are checked only after pending work has run.
        idle();
        assertEquals(1, new CarInfoDatabase(app()).queryCarDetails("").size());
        compare.finish();
        // The comparison screen is finished by hand and its result given to the list screen, which
        // then shows the single model left.
        returnResult(list, compare);
        assertEquals(1, cars.getAdapter().getCount());

        // edit mode deletes the ticked models
        tap(list, R.id.tv_menu_name);
        // In edit mode the menu tap switches the screen over, the row tap ticks the model, and the
        // compare button deletes the ticked ones instead of comparing.
        tapItem(cars, 0);
        tap(list, R.id.btn_contrast);
        assertEquals(0, new CarInfoDatabase(app()).queryCarDetails("").size());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void comparisonAddsAModelWhileTheListScrolls() {
        LuxuryContrastActivity list = (LuxuryContrastActivity) openTool(1, LuxuryContrastActivity.class);
        tap(list, R.id.ll_car_add);
        pickModel(list, "宝马", "宝马7系", "宝马 7 系 2019款 740Li 领先型");
        tap(list, R.id.ll_car_add);
        pickModel(list, "奔驰", "奔驰S级", "奔驰 S 级 2019款 S 350 L 豪华型");
        tap(list, R.id.btn_contrast);
        LuxuryContrastDetailActivity compare = follow(list, LuxuryContrastDetailActivity.class);
        ListView rows = compare.findViewById(R.id.scroll_list);
        waitUntil("the parameters", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);

        // a third model; the list scrolls before its parameters arrive
        tap(compare, R.id.ll_car_add);
        SelectCarTypeActivity pick = follow(compare, SelectCarTypeActivity.class);
        tapText((ListView) pick.findViewById(R.id.lv_select_car), "奥迪");
        tapText((ListView) pick.findViewById(R.id.lv_selected_cars), "奥迪A8L");
        tapText((ListView) pick.findViewById(R.id.lv_select_style), "奥迪 A8L 2019款 55 TFSI quattro 豪华型");
        // The picker's result goes straight to the comparison screen with no check that the picker
        // finished, unlike pickModel.
        shadowOf(compare).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // The scroll happens before the third model's parameters arrive, which is the timing this
        // test covers.
        rows.scrollListBy(20);
        // carParams is read directly from the activity; three entries mean the third model's
        // parameters were added.
        waitUntil("three models", () -> compare.carParams.size() == 3);
        // The row count stays at the number of norms after a third model is added.
        assertEquals(server.store().list("norms").size(), rows.getAdapter().getCount());
    }

    // ---- queries ----

    private static void pickCity(Activity a, String province, String city) {
        tap(a, R.id.rl_select_city);
        tapText((ListView) a.findViewById(R.id.lv_Province), province);
        tapText((ListView) a.findViewById(R.id.lv_city), city);
        // The chosen city's name must be shown on the screen before a query is made with it.
        assertEquals(city, ((TextView) a.findViewById(R.id.tv_selected_city)).getText().toString());
    }

    @Test
    public void vehicleOfficeQueryListsTheCitysOffices() {
        Activity query = openTool(2, QueryVehicleOfficeActivity.class);
        ListView result = query.findViewById(R.id.lv_query_result);
        // no city picked: the server refuses and the list stays empty
        tap(query, R.id.btn_query);
        pause(500);
        assertEquals(0, result.getAdapter().getCount());

        pickCity(query, "北京市", "北京市");
        tap(query, R.id.btn_query);
        List<JsonObject> offices = server.store().list("vehicleOffices").stream()
                .filter(o -> o.get("cityId").getAsInt() == 101).collect(Collectors.toList());
        assertEquals(2, offices.size());
        waitUntil("the offices", () -> result.getAdapter().getCount() == 2);
        String shown = cells(result);
        for (JsonObject o : offices) {
            // Each office's name and location must both appear in the joined text of the result
            // rows.
            assertTrue(shown.contains(o.get("vehicleName").getAsString()));
            assertTrue(shown.contains(o.get("location").getAsString()));
        }
    }

    @Test
    public void moveInQueryShowsTheCitysRuleOrNone() {
        Activity query = openTool(3, QueryImmigrationActivity.class);
        pickCity(query, "上海市", "上海市");
        tap(query, R.id.btn_query);
        // Shanghai has cityId 201. The rule's detail text is waited for, then its emission
        // standard and office name are compared field by field.
        JsonObject rule = server.store().find("moveRules", "cityId", "201");
        waitForText(query, rule.get("emissionDetail").getAsString());
        assertEquals(rule.get("emissionNorm").getAsString(), ((TextView) query.findViewById(R.id.tv_emission_standard)).getText().toString());
        assertEquals(rule.get("vehicleName").getAsString(), ((TextView) query.findViewById(R.id.tv_vehicle_office_name)).getText().toString());

        // a city without a rule
        pickCity(query, "广东省", "东莞市");
        // Dongguan's id, 303, has no rule in the store; this is checked so that the "暂无" text
        // below comes from a city with no rule.
        assertFalse(server.store().list("moveRules").stream().anyMatch(m -> m.get("cityId").getAsInt() == 303));
        tap(query, R.id.btn_query);
        waitUntil("no rule", () -> "暂无".equals(((TextView) query.findViewById(R.id.tv_emission_standard)).getText().toString()));
    }
}
