package com.elrirel.luxury.market.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.common.sdk.utils.SpUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * The rules the commodity screens rest on, asked of the server as the screens ask: what the car
 * list leaves out, what a car's page, the album, the comparison, the queries, selling a car, the
 * holds service, the second-hand market and group buys refuse or report.
 */
public class CommodityRulesTest extends CommodityTestBase {

    private static JsonObject ok(JsonObject reply) {
        assertTrue(reply.toString(), reply.get("success").getAsBoolean());
        return reply.getAsJsonObject("json");
    }

    private static String refused(JsonObject reply) {
        assertFalse(reply.toString(), reply.get("success").getAsBoolean());
        return reply.get("msg").getAsString();
    }

    private static boolean names(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void carListPagesFiltersAndDropsCarsTakenOffSale() {
        JsonObject all = ok(post("commodity/get_commodity_page", "{\"orderSelect\":\"1\",\"isDrop\":\"0\",\"module\":\"0\",\"pageNo\":1}"));
        int total = all.get("totalCount").getAsInt();
        assertEquals(total, all.getAsJsonArray("commodities").size());
        // one entry per commodity: its first model
        assertTrue(names(all.getAsJsonArray("commodities"), "detailId", "101"));
        assertFalse(names(all.getAsJsonArray("commodities"), "detailId", "105"));
        assertEquals(0, ok(post("commodity/get_commodity_page", "{\"pageNo\":2}")).getAsJsonArray("commodities").size());
        assertEquals("价格区间不正确", refused(post("commodity/get_commodity_page", "{\"priceBegin\":\"700000\",\"priceEnd\":\"500000\"}")));

        server.store().set("commodities", "detailId", "108", "status", "0");
        try {
            JsonObject after = ok(post("commodity/get_commodity_page", "{\"module\":\"1\",\"pageNo\":1}"));
            assertFalse(names(after.getAsJsonArray("commodities"), "detailId", "108"));
            assertEquals("该商品已下架", refused(post("commodity/get_commodity_detail", "{\"detailId\":108,\"commodityId\":7}")));
        } finally {
            server.store().set("commodities", "detailId", "108", "status", "1");
        }
        assertEquals("商品不存在", refused(post("commodity/get_commodity_detail", "{\"detailId\":999,\"commodityId\":999}")));
        // a link naming only the commodity opens its first model
        assertEquals(101, ok(post("commodity/get_commodity_detail", "{\"detailId\":0,\"commodityId\":1}"))
                .getAsJsonObject("detail").get("detailId").getAsInt());
    }

    @Test
    public void albumComparisonAndQueriesRefuseWhatDoesNotExist() {
        assertEquals("图册类型错误", refused(post("commodity/get_commodity_album_page", "{\"detailId\":101,\"type\":7,\"pageNo\":1}")));
        assertEquals("商品不存在", refused(post("commodity/get_commodity_album_page", "{\"detailId\":999}")));
        JsonObject page = ok(post("commodity/get_commodity_album_page", "{\"detailId\":101,\"type\":1,\"pageNo\":1}"));
        assertEquals(8, page.get("totalCount").getAsInt());
        assertEquals(6, page.getAsJsonArray("exteriors").size());

        assertEquals("请选择要对比的车型", refused(post("commodity/get_commodity_norm_param", "{}")));
        assertEquals("车型不存在：999", refused(post("commodity/get_commodity_norm_param", "{\"detailIds\":\"101,999\"}")));
        JsonArray cars = ok(post("commodity/get_commodity_norm_param", "{\"detailIds\":\"106,101\"}")).getAsJsonArray("commodities");
        assertEquals(106, cars.get(0).getAsJsonObject().get("detailId").getAsInt());
        assertEquals(101, cars.get(1).getAsJsonObject().get("detailId").getAsInt());

        // the points items' album and comments, which the same screens show for a points item
        JsonObject pointsComments = ok(post("integra/get_integra_comment_page", "{\"detailId\":202,\"pageNo\":1}"));
        long seeded = server.store().list("comments").stream()
                .filter(c -> c.get("type").getAsInt() == 5 && "202".equals(c.get("detailId").getAsString())).count();
        assertEquals(seeded, pointsComments.get("totalCount").getAsInt());
        assertEquals("商品不存在", refused(post("integra/get_integra_comment_page", "{\"detailId\":101}")));
        assertEquals(0, ok(post("integra/get_integra_album_page", "{\"detailId\":202,\"type\":1,\"pageNo\":1}"))
                .getAsJsonArray("albums").size());

        assertEquals("车系不存在", refused(post("commodity/get_commodity_compare", "{\"seriesId\":99}")));
        assertEquals("品牌不存在", refused(post("commodity/get_commodity_series", "{\"brandId\":99}")));
        assertEquals("请选择城市", refused(post("vehicle/get_vehicle_page", "{\"cityId\":0}")));
        assertEquals("城市不存在", refused(post("move/get_move_page", "{\"cityId\":999}")));
        // the calculator's series list also offers the series' second-hand cars on sale
        JsonArray styles = ok(post("commodity/get_commodity_compute", "{\"seriesId\":2}")).getAsJsonArray("commidutyStyles");
        assertEquals(1, styles.get(0).getAsJsonObject().getAsJsonArray("hands").size());
    }

    @Test
    public void sellingACarAndTheHoldsServiceCheckTheLoginAndTheFields() {
        String noLogin = "{\"styleId\":31,\"cityId\":101,\"brandDate\":\"2018-1-1\",\"mileage\":\"2\",\"realName\":\"周\"}";
        JsonObject refusedLogin = post("sell/add_sell_car", noLogin);
        assertEquals("9999", refusedLogin.get("json").getAsString());

        loginNewUser();
        String token = SpUtils.getString("access_token", null);
        String base = "\"access_token\":\"" + token + "\",\"realName\":\"周\",\"brandDate\":\"2018-1-1\",\"mileage\":\"2\"";
        assertEquals("请选择车型", refused(post("sell/add_sell_car", "{" + base + ",\"styleId\":0,\"cityId\":101}")));
        assertEquals("请选择所在城市", refused(post("sell/add_sell_car", "{" + base + ",\"styleId\":31,\"cityId\":0}")));
        assertEquals("车型配置不存在", refused(post("sell/add_sell_car", "{" + base + ",\"styleId\":31,\"cityId\":101,\"colorId\":99}")));
        assertEquals("请输入正确的行驶里程", refused(post("sell/add_sell_car", "{\"access_token\":\"" + token
                + "\",\"realName\":\"周\",\"brandDate\":\"2018-1-1\",\"mileage\":\"abc\",\"styleId\":31,\"cityId\":101}")));
        assertEquals("请选择上牌时间", refused(post("sell/add_sell_car", "{\"access_token\":\"" + token
                + "\",\"realName\":\"周\",\"brandDate\":\"\",\"mileage\":\"2\",\"styleId\":31,\"cityId\":101}")));

        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 501; i++) {
            longText.append('字');
        }
        assertEquals("留言内容不能超过500个字", refused(post("holds/add_advisory", "{\"access_token\":\"" + token
                + "\",\"name\":\"周\",\"messageContent\":\"" + longText + "\"}")));
        assertEquals("请留下您的姓名", refused(post("holds/add_holds_service", "{\"access_token\":\"" + token
                + "\",\"messageContent\":\"预约保养\"}")));
        ok(post("holds/add_holds_service", "{\"access_token\":\"" + token + "\",\"name\":\"周\",\"messageContent\":\"预约保养\"}"));
        // bookings and consultations are listed apart
        assertEquals(1, ok(post("holds/get_holds_service_user", "{\"access_token\":\"" + token + "\",\"type\":2}"))
                .getAsJsonArray("holdsServices").size());
        assertEquals(0, ok(post("holds/get_holds_service_user", "{\"access_token\":\"" + token + "\",\"type\":1}"))
                .getAsJsonArray("holdsServices").size());
        assertEquals("类型错误", refused(post("holds/get_holds_service_user", "{\"access_token\":\"" + token + "\",\"type\":3}")));
    }

    @Test
    public void paidSecondHandCarsLeaveTheMarketAndJoinedGroupsShowTheUser() {
        int before = ok(post("secondHand/get_second_hand_page", "{\"pageNo\":1}")).get("totalCount").getAsInt();
        JsonObject order = new JsonObject();
        order.addProperty("orderId", 9001);
        order.addProperty("orderNo", "C-TEST-9001");
        order.addProperty("userId", 1);
        order.addProperty("type", 3);
        order.addProperty("relatedId", "4");
        order.addProperty("status", 20);
        server.store().add("orders", order);
        try {
            JsonObject after = ok(post("secondHand/get_second_hand_page", "{\"pageNo\":1}"));
            assertEquals(before - 1, after.get("totalCount").getAsInt());
            assertFalse(names(after.getAsJsonArray("hands"), "secondHandId", "4"));
            assertEquals(1, ok(post("secondHand/get_second_hand_detail", "{\"secondHandId\":4}")).getAsJsonObject("hand").get("isBuy").getAsInt());
        } finally {
            server.store().set("orders", "orderNo", "C-TEST-9001", "status", "99"); // the sale fails again
        }
        assertEquals(before, ok(post("secondHand/get_second_hand_page", "{\"pageNo\":1}")).get("totalCount").getAsInt());
        assertEquals("该二手车不存在或已下架", refused(post("secondHand/get_second_hand_detail", "{\"secondHandId\":99}")));

        int userId = loginNewUser();
        String token = SpUtils.getString("access_token", null);
        JsonObject join = new JsonObject();
        join.addProperty("orderId", 9002);
        join.addProperty("orderNo", "C-TEST-9002");
        join.addProperty("userId", userId);
        join.addProperty("type", 7);
        join.addProperty("relatedId", "1");
        join.addProperty("status", 19);
        server.store().add("orders", join);
        try {
            JsonObject mine = ok(post("group/get_group_buy_detail", "{\"groupId\":1,\"access_token\":\"" + token + "\"}"))
                    .getAsJsonObject("groupBuyDetail");
            assertEquals("0", mine.get("isParticipate").getAsString());
            assertEquals("C-TEST-9002", mine.get("orderNo").getAsString());
            int seeded = server.store().find("groupPurchases", "groupId", "1").get("participatePeople").getAsInt();
            assertEquals(seeded + 1, mine.get("participatePeople").getAsInt());
            JsonObject other = ok(post("group/get_group_buy_detail", "{\"groupId\":1}")).getAsJsonObject("groupBuyDetail");
            assertFalse(other.has("isParticipate"));
        } finally {
            server.store().set("orders", "orderNo", "C-TEST-9002", "status", "99");
        }
        assertEquals("该团购活动不存在", refused(post("group/get_group_buy_detail", "{\"groupId\":99}")));
    }
}
