package com.elrirel.luxury.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Home and news area paths. The home page (api/HomeApi): carousels, the pushed car models, the
 * news booth and the business booths, each read from its table at the time of the request, in
 * "sort" order; the news lists and search (news/get_news_page), hot keywords and the car search;
 * the activity link; the 16S shops and physical stores with their cars; red packets; invitations.
 * Only red packets and invitations need a login.
 * <p>
 * Tables: "news", "businesses", "commodities" (shared), "boothCommodities" {businessId,
 * commodityId, sort}, "links" {type, linkHtml}, "hotKeywords" {type, keyword, sort},
 * "redPackets" {redPacketId, userId, rpType, rpAmount, day, createdDate}, "invites" {inviteId,
 * userId (who invited), inviteUserId (who was invited), createdDate}, "inviteContents" {type,
 * content}.
 */
final class Home {

    /** SelectCarBean's fields. */
    private static final String[] CAR_FIELDS = {"commodityId", "detailId", "financialCarId", "module", "status",
            "commodityName", "photoUrl", "teletextHtml", "sellPrice", "onePrice", "fivePrice", "ionePrice",
            "ithreePrice", "collectCount", "paymentCount"};
    /** NewsBean's fields. */
    private static final String[] NEWS_FIELDS = {"newsId", "type", "title", "carSummary", "articleSource",
            "createdDate", "photoUrl", "contentUrl"};
    /** BusinessBean's fields, less the client-side ones. */
    private static final String[] BUSINESS_FIELDS = {"businessId", "businessBoothId", "businessName",
            "businessPhone", "provinceName", "cityName", "districtName", "address", "listImg", "bannerImage",
            "contentUrl", "latitude", "longitude"};
    /** CarouselsBean's fields. */
    private static final String[] CAROUSEL_FIELDS = {"title", "image", "html", "type"};

    /** Shops per page of booth/get_business_web when the request names no pageSize. */
    static final int SHOP_PAGE_SIZE = 9;
    /** Daily red packets a user may take per day, and share red packets. */
    static final int DAILY_PACKETS = 1;
    static final int SHARE_PACKETS = 3;
    /** Experience a user earns for each friend who entered the user's invite code. */
    static final int EXP_PER_INVITE = 100;

    private final Store store;
    /** Logins are checked against the shared tables "tokens" and "users", so a second Auth is the same. */
    private final Auth auth;
    private final Random random = new Random();

    Home(Store store) {
        this.store = store;
        this.auth = new Auth(store);
    }

    /** carousel/get_carousel_page: json.carousels, the shown ones. */
    Reply carousels(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject c : sorted(store.rows("carousels"), "shown")) {
            list.add(pick(c, CAROUSEL_FIELDS));
        }
        return Reply.ok("carousels", list, "");
    }

    /** mainpush/get_commodity_mainpush_list: json.commodities, the pushed models on sale. */
    Reply pushedCars(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject c : sorted(store.rows("commodities"), "mainpush")) {
            if (Store.number(c, "status", 0) == 1) {
                list.add(pick(c, CAR_FIELDS));
            }
        }
        return Reply.ok("commodities", list, "");
    }

    /** news/get_news_booth_page_web: json.newsBooths, the news placed on the home page. */
    Reply newsBooth(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject n : sorted(store.rows("news"), "booth")) {
            list.add(pick(n, NEWS_FIELDS));
        }
        return Reply.ok("newsBooths", list, "");
    }

    /** booth/get_booth_business_web: json.businessBooths, the businesses holding a home booth. */
    Reply businessBooths(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject b : sorted(store.rows("businesses"), "businessBoothId")) {
            list.add(pick(b, BUSINESS_FIELDS));
        }
        return Reply.ok("businessBooths", list, "");
    }

    // ---- news and search ----

    /**
     * news/get_news_page: with a keyword (the search screen) json.newsCars holds every article
     * whose title or summary holds it; with a type (1 car news, 2 activities) json.newsCars holds
     * that type's articles; with neither, json.newsBooths holds the featured ones in booth order.
     * Lists other than the booth are newest first. json.totalCount counts the list.
     */
    Reply newsPage(Req req) {
        String keyword = req.str("keyword", null);
        String type = req.str("type", null);
        JsonObject json = new JsonObject();
        JsonArray list = new JsonArray();
        if (keyword == null && type == null) {
            for (JsonObject n : sorted(store.rows("news"), "booth")) {
                list.add(pick(n, NEWS_FIELDS));
            }
            json.add("newsBooths", list);
        } else {
            for (JsonObject n : newestFirst(store.rows("news"))) {
                boolean match = keyword == null
                        ? type.equals(Store.text(n, "type"))
                        : contains(Store.text(n, "title"), keyword) || contains(Store.text(n, "carSummary"), keyword);
                if (match) {
                    list.add(pick(n, NEWS_FIELDS));
                }
            }
            json.add("newsCars", list);
        }
        json.addProperty("totalCount", list.size());
        return Reply.ok(json, "");
    }

    /** shopping/get_keyword_list {type}: json.keys [{keyword}], the hot search words of that type (1 cars). */
    Reply hotKeywords(Req req) {
        String type = req.str("type", "1");
        JsonArray list = new JsonArray();
        for (JsonObject k : bySort(store.rows("hotKeywords"))) {
            if (type.equals(Store.text(k, "type"))) {
                JsonObject item = new JsonObject();
                item.addProperty("keyword", Store.text(k, "keyword"));
                list.add(item);
            }
        }
        return Reply.ok("keys", list, "");
    }

    /**
     * commodity/get_commodity_search_page and commodity/get_commodity_page on baseUrl {keyword,
     * module}: json.commodities, the cars on sale whose name holds the keyword, of the module
     * when one is given (1 new cars, 2 parallel imports). A blank keyword finds nothing.
     */
    Reply searchCars(Req req) {
        String keyword = req.str("keyword", null);
        if (keyword == null) {
            return Reply.fail("请输入要搜索的关键字");
        }
        String module = req.str("module", null);
        JsonArray list = new JsonArray();
        for (JsonObject c : bySort(store.rows("commodities"))) {
            if (Store.number(c, "status", 0) == 1 && contains(Store.text(c, "commodityName"), keyword)
                    && (module == null || module.equals(Store.text(c, "module")))) {
                list.add(pick(c, CAR_FIELDS));
            }
        }
        return Reply.ok("commodities", list, "");
    }

    /** link/get_link_address_info {type}: json.link {linkHtml}, 2 the activity page, 1 the page to share. */
    Reply linkAddress(Req req) {
        JsonObject link = store.row("links", "type", req.str("type", ""));
        if (link == null) {
            return Reply.fail("活动链接不存在");
        }
        JsonObject item = new JsonObject();
        item.addProperty("linkHtml", Store.text(link, "linkHtml"));
        return Reply.ok("link", item, "");
    }

    // ---- shops and stores ----

    /** booth/get_business_web {pageNo, pageSize}: json.businessBooths, one page of the shops, and json.totalCount. */
    Reply shopPage(Req req) {
        List<JsonObject> shops = bySort(store.rows("businesses"));
        int size = Math.max(1, req.num("pageSize", SHOP_PAGE_SIZE));
        int page = Math.max(1, req.num("pageNo", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(shops.size(), page * size); i++) {
            list.add(pick(shops.get(i), BUSINESS_FIELDS));
        }
        JsonObject json = new JsonObject();
        json.addProperty("totalCount", shops.size());
        json.add("businessBooths", list);
        return Reply.ok(json, "");
    }

    /** booth/get_business_id_web {businessId}: json.businessBooth, the shop. */
    Reply shopDetail(Req req) {
        return Reply.ok("businessBooth", pick(shop(req), BUSINESS_FIELDS), "");
    }

    /** booth/get_commodity_business_web {businessId}: json.businessBooths, the shop's cars on sale. */
    Reply shopCars(Req req) {
        String businessId = Store.text(shop(req), "businessId");
        JsonArray list = new JsonArray();
        for (JsonObject link : bySort(store.where("boothCommodities", "businessId", businessId))) {
            JsonObject car = store.row("commodities", "commodityId", Store.text(link, "commodityId"));
            if (car != null && Store.number(car, "status", 0) == 1) {
                list.add(pick(car, CAR_FIELDS));
            }
        }
        return Reply.ok("businessBooths", list, "");
    }

    /** business/get_all_business {type}: json.businesss, the stores (type 0 or none: all of them). */
    Reply stores(Req req) {
        String type = req.str("type", "0");
        JsonArray list = new JsonArray();
        for (JsonObject b : bySort(store.rows("businesses"))) {
            if ("0".equals(type) || type.equals(Store.text(b, "type"))) {
                list.add(pick(b, BUSINESS_FIELDS));
            }
        }
        return Reply.ok("businesss", list, "");
    }

    private JsonObject shop(Req req) {
        JsonObject shop = store.row("businesses", "businessId", req.str("businessId", ""));
        if (shop == null) {
            throw new Reply.Abort(Reply.fail("商家不存在"));
        }
        return shop;
    }

    // ---- red packets ----

    /**
     * red_envelopes/add_red_envelopes {access_token, rpType}: hands the user a red packet of 1.00
     * to 9.99 yuan, rpType 1 the daily one (DAILY_PACKETS a day), 2 the one for sharing news
     * (SHARE_PACKETS a day). The message carries the amount at characters 5 to 8, which the daily
     * page enlarges; json.redPacket {rpAmount}.
     */
    Reply redPacket(Req req) {
        JsonObject user = auth.user(req);
        String rpType = req.str("rpType", "");
        int limit;
        String tooMany;
        if ("1".equals(rpType)) {
            limit = DAILY_PACKETS;
            tooMany = "今天的红包已经领过了，明天再来吧";
        } else if ("2".equals(rpType)) {
            limit = SHARE_PACKETS;
            tooMany = "今天的分享红包已领完，明天再来吧";
        } else {
            return Reply.fail("红包类型错误");
        }
        String userId = Store.text(user, "userId");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int taken = 0;
        for (JsonObject p : store.where("redPackets", "userId", userId)) {
            if (rpType.equals(Store.text(p, "rpType")) && today.equals(Store.text(p, "day"))) {
                taken++;
            }
        }
        if (taken >= limit) {
            return Reply.fail(tooMany);
        }
        String amount = String.format(Locale.ROOT, "%.2f", (100 + random.nextInt(900)) / 100.0);
        JsonObject row = new JsonObject();
        row.addProperty("redPacketId", store.nextId("redPackets", "redPacketId"));
        row.addProperty("userId", user.get("userId").getAsInt());
        row.addProperty("rpType", rpType);
        row.addProperty("rpAmount", amount);
        row.addProperty("day", today);
        row.addProperty("createdDate", Account.now());
        store.insert("redPackets", row);
        JsonObject packet = new JsonObject();
        packet.addProperty("rpAmount", amount);
        return Reply.ok("redPacket", packet, "恭喜您获得" + amount + "元红包");
    }

    // ---- invitations ----

    /** invite/get_invite_content {type}: json.invite {content}, 1 the text to share, 2 the QR text; "#inviteCode" stays for the app. */
    Reply inviteContent(Req req) {
        JsonObject content = store.row("inviteContents", "type", req.str("type", ""));
        if (content == null) {
            return Reply.fail("邀请文案不存在");
        }
        JsonObject item = new JsonObject();
        item.addProperty("content", Store.text(content, "content"));
        return Reply.ok("invite", item, "");
    }

    /** invite/get_invite_pc_page {access_token, pageNo, pageSize}: json.invites, one page of the friends the user invited, newest first, and json.totalCount. */
    Reply invitees(Req req) {
        JsonObject user = auth.user(req);
        List<JsonObject> rows = invitesOf(Store.text(user, "userId"));
        int size = Math.max(1, req.num("pageSize", 10));
        int page = Math.max(1, req.num("pageNo", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            list.add(invitee(rows.get(i)));
        }
        JsonObject json = new JsonObject();
        json.addProperty("totalCount", rows.size());
        json.add("invites", list);
        return Reply.ok(json, "");
    }

    /** invite/get_invite_two_page {access_token, inviteUserId}: json.invites, the friends invited by one of the user's own invitees. */
    Reply secondInvitees(Req req) {
        JsonObject user = auth.user(req);
        String friendId = req.str("inviteUserId", "");
        boolean mine = false;
        for (JsonObject i : invitesOf(Store.text(user, "userId"))) {
            mine |= friendId.equals(Store.text(i, "inviteUserId"));
        }
        if (!mine) {
            return Reply.fail("只能查看您邀请的好友的邀请记录");
        }
        JsonArray list = new JsonArray();
        for (JsonObject i : invitesOf(friendId)) {
            list.add(invitee(i));
        }
        return Reply.ok("invites", list, "");
    }

    /**
     * invite/get_my_invite_record {access_token}: json.invite {userName} the one who invited the
     * user (absent when nobody did), json.inviteNumber the friends the user invited, json.finalExp
     * the experience they earned (EXP_PER_INVITE each).
     */
    Reply inviteRecord(Req req) {
        JsonObject user = auth.user(req);
        String userId = Store.text(user, "userId");
        JsonObject json = new JsonObject();
        JsonObject by = store.row("invites", "inviteUserId", userId);
        if (by != null) {
            JsonObject inviter = auth.userById(Store.number(by, "userId", 0));
            JsonObject item = new JsonObject();
            item.addProperty("userName", inviter == null ? "" : Store.text(inviter, "nickName"));
            json.add("invite", item);
        }
        int count = invitesOf(userId).size();
        json.addProperty("inviteNumber", count);
        json.addProperty("finalExp", count * EXP_PER_INVITE);
        return Reply.ok(json, "");
    }

    /**
     * invite/add_user_invite {access_token, inviteCode}: records the owner of the code as the one
     * who invited the user, once; not one's own code, nor that of a friend one invited.
     */
    Reply addInvite(Req req) {
        JsonObject user = auth.user(req);
        String code = req.str("inviteCode", null);
        if (code == null) {
            return Reply.fail("请输入邀请码");
        }
        JsonObject inviter = null;
        for (JsonObject u : store.rows("users")) {
            if (code.equalsIgnoreCase(String.valueOf(Store.text(u, "inviteCode")))) {
                inviter = u;
            }
        }
        if (inviter == null) {
            return Reply.fail("邀请码不存在");
        }
        String userId = Store.text(user, "userId");
        String inviterId = Store.text(inviter, "userId");
        if (userId.equals(inviterId)) {
            return Reply.fail("推荐人不能是自己");
        }
        if (store.row("invites", "inviteUserId", userId) != null) {
            return Reply.fail("您已填写过邀请码");
        }
        for (JsonObject i : invitesOf(userId)) {
            if (inviterId.equals(Store.text(i, "inviteUserId"))) {
                return Reply.fail("不能填写您邀请的好友的邀请码");
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("inviteId", store.nextId("invites", "inviteId"));
        row.addProperty("userId", inviter.get("userId").getAsInt());
        row.addProperty("inviteUserId", user.get("userId").getAsInt());
        row.addProperty("createdDate", Account.now());
        store.insert("invites", row);
        return Reply.ok("邀请码填写成功");
    }

    /** The invites the user made, newest first. */
    private List<JsonObject> invitesOf(String userId) {
        return newestFirst(store.where("invites", "userId", userId));
    }

    /** InviteBean of one invite: the invited friend's id and name and the date. */
    private JsonObject invitee(JsonObject invite) {
        JsonObject friend = auth.userById(Store.number(invite, "inviteUserId", 0));
        JsonObject item = new JsonObject();
        item.addProperty("inviteUserId", Store.text(invite, "inviteUserId"));
        item.addProperty("inviteUserName", friend == null ? "" : Store.text(friend, "nickName"));
        item.addProperty("createdDate", Store.text(invite, "createdDate"));
        return item;
    }

    // ---- helpers ----

    /** Rows whose flag field is set (non-zero), by their "sort" number. */
    static List<JsonObject> sorted(List<JsonObject> rows, String flag) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject r : rows) {
            if (Store.number(r, flag, 0) != 0) {
                found.add(r);
            }
        }
        return bySort(found);
    }

    /** All rows by their "sort" number (stable: equal ones keep their table order). */
    static List<JsonObject> bySort(List<JsonObject> rows) {
        List<JsonObject> found = new ArrayList<JsonObject>(rows);
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(Store.number(a, "sort", 0), Store.number(b, "sort", 0));
            }
        });
        return found;
    }

    /** Rows by "createdDate", newest first. */
    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> found = new ArrayList<JsonObject>(rows);
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return String.valueOf(Store.text(b, "createdDate")).compareTo(String.valueOf(Store.text(a, "createdDate")));
            }
        });
        return found;
    }

    /** Whether text holds the word, ignoring case. */
    static boolean contains(String text, String word) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT));
    }

    /** A copy of the given fields of a row (those it has). */
    static JsonObject pick(JsonObject row, String[] fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            if (row.has(f)) {
                out.add(f, row.get(f).deepCopy());
            }
        }
        return out;
    }
}
