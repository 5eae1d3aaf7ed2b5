package com.elrirel.luxury.market.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * The stand-in server's rules the home and news screens rest on: red packet limits, the invite
 * code rules, paging, search and the replies to what does not exist.
 */
public class HomeServerRulesTest extends HomeTestBase {

    private static String token(String phone) throws Exception {
        login(phone);
        return com.common.sdk.utils.SpUtils.getString("access_token", null);
    }

    private static JsonObject call(String path, String token, String fields) throws Exception {
        return post(path, "{\"access_token\":\"" + token + "\"" + (fields.isEmpty() ? "" : "," + fields) + "}");
    }

    @Test
    public void redPacketsAreLimitedPerDayAndKindAndNeedALogin() throws Exception {
        String t = token("13700000204");
        server.store().set("redPackets", "userId", "204", "day", "2019-01-01");
        JsonObject first = call("red_envelopes/add_red_envelopes", t, "\"rpType\":\"1\"");
        assertTrue(first.get("success").getAsBoolean());
        String amount = first.getAsJsonObject("json").getAsJsonObject("redPacket").get("rpAmount").getAsString();
        assertTrue(amount.matches("[1-9]\\.\\d\\d"));
        // the daily page enlarges characters 5 to 8: the amount
        assertEquals(amount, first.get("msg").getAsString().substring(5, 9));
        assertFalse(call("red_envelopes/add_red_envelopes", t, "\"rpType\":\"1\"").get("success").getAsBoolean());

        for (int i = 0; i < 3; i++) {
            assertTrue(call("red_envelopes/add_red_envelopes", t, "\"rpType\":\"2\"").get("success").getAsBoolean());
        }
        JsonObject fourth = call("red_envelopes/add_red_envelopes", t, "\"rpType\":\"2\"");
        assertFalse(fourth.get("success").getAsBoolean());
        assertEquals("今天的分享红包已领完，明天再来吧", fourth.get("msg").getAsString());
        assertFalse(call("red_envelopes/add_red_envelopes", t, "\"rpType\":\"3\"").get("success").getAsBoolean());

        JsonObject anonymous = post("red_envelopes/add_red_envelopes", "{\"rpType\":\"1\"}");
        assertFalse(anonymous.get("success").getAsBoolean());
        assertEquals("9999", anonymous.get("json").getAsString());
    }

    @Test
    public void anInviteCodeIsEnteredOnceAndNeverOnesOwnOrAFriendsOwn() throws Exception {
        String t = token("13800000000");
        assertEquals("推荐人不能是自己", call("invite/add_user_invite", t, "\"inviteCode\":\"LX100001\"").get("msg").getAsString());
        // user 201 was invited by user 1, so 1 cannot name 201 as its referrer
        assertEquals("不能填写您邀请的好友的邀请码",
                call("invite/add_user_invite", t, "\"inviteCode\":\"lx100201\"").get("msg").getAsString());
        assertEquals("请输入邀请码", call("invite/add_user_invite", t, "\"inviteCode\":\" \"").get("msg").getAsString());
        String friend = token("13700000202");
        assertEquals("您已填写过邀请码", call("invite/add_user_invite", friend, "\"inviteCode\":\"LX100002\"").get("msg").getAsString());

        // who invited me, how many I invited and the experience for them
        JsonObject record = call("invite/get_my_invite_record", friend, "").getAsJsonObject("json");
        assertEquals("豪车体验官", record.getAsJsonObject("invite").get("userName").getAsString());
        t = token("13800000000");
        record = call("invite/get_my_invite_record", t, "").getAsJsonObject("json");
        assertFalse(record.has("invite"));
        int invited = record.get("inviteNumber").getAsInt();
        assertEquals(invited * 100, record.get("finalExp").getAsInt());

        // pages of friends, newest first; the second level only below one's own friends
        JsonObject page = call("invite/get_invite_pc_page", t, "\"pageNo\":2,\"pageSize\":\"2\"").getAsJsonObject("json");
        assertEquals(invited, page.get("totalCount").getAsInt());
        assertEquals(invited - 2, page.getAsJsonArray("invites").size());
        JsonArray below = call("invite/get_invite_two_page", t, "\"inviteUserId\":\"201\"").getAsJsonObject("json").getAsJsonArray("invites");
        assertEquals("老王的朋友", below.get(0).getAsJsonObject().get("inviteUserName").getAsString());
        assertFalse(call("invite/get_invite_two_page", t, "\"inviteUserId\":\"204\"").get("success").getAsBoolean());

        JsonObject text = call("invite/get_invite_content", t, "\"type\":2").getAsJsonObject("json").getAsJsonObject("invite");
        assertTrue(text.get("content").getAsString().contains("邀请码 #inviteCode"));
    }

    @Test
    public void listsPageAndSearchesFilterAndUnknownThingsAreRefused() throws Exception {
        int shops = server.store().list("businesses").size();
        JsonObject second = post("booth/get_business_web", "{\"pageNo\":2}").getAsJsonObject("json");
        assertEquals(shops, second.get("totalCount").getAsInt());
        assertEquals(shops - 9, second.getAsJsonArray("businessBooths").size());
        assertEquals("商家不存在", post("booth/get_business_id_web", "{\"businessId\":999}").get("msg").getAsString());
        assertEquals("活动链接不存在", post("link/get_link_address_info", "{\"type\":9}").get("msg").getAsString());

        JsonArray activities = post("news/get_news_page", "{\"isApp\":\"1\",\"type\":\"2\"}").getAsJsonObject("json").getAsJsonArray("newsCars");
        for (int i = 0; i < activities.size(); i++) {
            assertEquals(2, activities.get(i).getAsJsonObject().get("type").getAsInt());
        }
        assertTrue(activities.size() > 1);

        assertFalse(searchCars("{\"keyword\":\"  \"}").get("success").getAsBoolean());
        // letters match in either case
        int cayennes = 0;
        for (JsonObject c : server.store().list("commodities")) {
            if (c.get("commodityName").getAsString().contains("Cayenne") && c.get("status").getAsInt() == 1) {
                cayennes++;
            }
        }
        assertTrue(cayennes > 0);
        assertEquals(cayennes, searchCars("{\"keyword\":\"cayenne\"}").getAsJsonObject("json").getAsJsonArray("commodities").size());
        // a car taken off sale is no longer found
        server.store().set("commodities", "commodityId", "4", "status", "0");
        try {
            assertEquals(0, searchCars("{\"keyword\":\"埃尔法\"}").getAsJsonObject("json").getAsJsonArray("commodities").size());
        } finally {
            server.store().set("commodities", "commodityId", "4", "status", "1");
        }
    }

    private static JsonObject searchCars(String body) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "commodity/get_commodity_search_page").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        c.getOutputStream().write(body.getBytes("UTF-8"));
        try (java.util.Scanner s = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            return new com.google.gson.JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }
}
