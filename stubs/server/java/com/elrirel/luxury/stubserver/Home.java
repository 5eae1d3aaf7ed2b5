package com.elrirel.luxury.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Home page paths (api/HomeApi): carousels, the pushed car models, the news booth and the
 * business booths, each read from its table at the time of the request, in "sort" order. They
 * need no login.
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

    private final Store store;

    Home(Store store) {
        this.store = store;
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

    // ---- helpers ----

    /** Rows whose flag field is set (non-zero), by their "sort" number. */
    static List<JsonObject> sorted(List<JsonObject> rows, String flag) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject r : rows) {
            if (Store.number(r, flag, 0) != 0) {
                found.add(r);
            }
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(Store.number(a, "sort", 0), Store.number(b, "sort", 0));
            }
        });
        return found;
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
