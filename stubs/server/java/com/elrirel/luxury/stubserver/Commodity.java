package com.elrirel.luxury.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Commodities and cars (area C): the car list and its filters, the car detail with its styles,
 * albums and comments, brand/series/style selection, the comparison parameters, the purchase
 * calculator, the vehicle office and move-in queries, the second-hand market, selling a car, group
 * buys and the holds service (consultations and bookings).
 * <p>
 * A car model is a "commodities" row (by detailId, shared with the home and order areas) joined
 * with its "commodityDetails" row (brand, series, style, level, parameter page, colours). The list
 * shows one entry per commodityId; the detail groups a commodity's models by style.
 */
final class Commodity {

    /** Page size of every list here, as the screens count pages. */
    static final int PAGE_SIZE = 20;
    /** The album summary shows this many photos of each kind. */
    static final int ALBUM_PREVIEW = 6;

    /** SelectCarBean's fields. */
    private static final String[] LIST_FIELDS = {"commodityId", "detailId", "financialCarId", "module", "status",
            "commodityName", "photoUrl", "teletextHtml", "sellPrice", "onePrice", "fivePrice", "ionePrice",
            "ithreePrice", "collectCount", "paymentCount"};
    /** ProductDetailBean's fields, from the commodity row, its detail row and its sales terms. */
    private static final String[] DETAIL_FIELDS = {"detailId", "commodityId", "styleId", "seriesId", "brandName",
            "seriesName", "commodityName", "vehicleInfo", "photoUrl", "paramHtml", "teletextHtml", "facadeColors",
            "trimColors", "sellCount", "albumCount", "collectCount", "sellPrice", "intentPrice", "onePrice", "twoPrice",
            "threePrice", "fourPrice", "fivePrice", "ionePrice", "itwoPrice", "ithreePrice", "cash", "firstIntegra",
            "secondIntegra", "thirdIntegra"};
    /** SecondHandCarBean's fields (the list row). */
    private static final String[] HAND_FIELDS = {"secondHandId", "commodityName", "photoUrl", "salesPrice",
            "brandDate", "mileage", "location"};
    /** SecondHandDetailBean's fields. */
    private static final String[] HAND_DETAIL_FIELDS = {"secondHandId", "seriesId", "brandName", "seriesName",
            "commodityName", "photoUrl", "albumCount", "teletextHtml", "paramHtml", "guaranteeHtml", "salesPrice",
            "salesRemark", "buyPrice", "referencePrice", "newPrice", "newRemark", "intentPrice", "cash", "ionePrice",
            "itwoPrice", "ithreePrice", "firstIntegra", "secondIntegra", "thirdIntegra", "location", "color", "type",
            "brandDate", "mileage", "checkDate", "safetyDate", "maintain", "emission", "source", "transfer", "remark"};
    /** GroupPurchaseBean's fields kept on the row (the rest are worked out per request). */
    private static final String[] GROUP_FIELDS = {"groupId", "title", "photoUrl", "image", "commodityName", "remark",
            "location", "startDate", "endDate", "cutoffDate", "numberPeople", "groupPrice", "intentPrice", "integra",
            "cash"};
    /** CarEvaluateBean's fields. */
    private static final String[] COMMENT_FIELDS = {"isAnonymous", "nickName", "avatar", "comment", "commentDate",
            "color", "style", "star", "commentImgs", "addComments"};

    /** Order states (the order area's): unpaid, failed. */
    private static final int UNPAID = 19;
    private static final int FAILED = 99;
    /** The order type of a group buy. */
    private static final int GROUP_ORDER = 7;

    private final Store store;
    private final Auth auth;

    Commodity(Store store, Auth auth) {
        this.store = store;
        this.auth = auth;
    }

    // ================================================================ filters and selection

    /** commodity/get_commodity_condition: json {commidutyLevels, commodityBrand}, the list filters. */
    Reply conditions(Req req) {
        JsonObject json = new JsonObject();
        json.add("commidutyLevels", levels(null));
        json.add("commodityBrand", brands());
        return Reply.ok(json, "");
    }

    /** commodity/get_commodity_brand: json.commodityBrand, every brand. */
    Reply brandList(Req req) {
        return Reply.ok("commodityBrand", brands(), "");
    }

    /** commodity/get_commodity_series {brandId}: json.commoditySeries, the brand's series. */
    Reply seriesList(Req req) {
        String brandId = req.str("brandId", null);
        if (brandId == null || store.row("commodityBrands", "brandId", brandId) == null) {
            return Reply.fail("品牌不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject s : store.where("commoditySeries", "brandId", brandId)) {
            list.add(Home.pick(s, new String[]{"seriesId", "seriesName", "image", "carPrice"}));
        }
        return Reply.ok("commoditySeries", list, "");
    }

    /**
     * commodity/get_commodity_detail_condition {seriesId}: json {commidutyStyles, commidutyLevels,
     * commidutyColors, commidutyAmounts}: the series' styles and levels, every colour and
     * displacement range.
     */
    Reply detailConditions(Req req) {
        JsonObject series = series(req);
        String seriesId = Store.text(series, "seriesId");
        JsonArray styles = new JsonArray();
        for (JsonObject s : store.where("commodityStyles", "seriesId", seriesId)) {
            styles.add(Home.pick(s, new String[]{"styleId", "style"}));
        }
        Set<String> seriesLevels = new LinkedHashSet<String>();
        for (JsonObject d : store.where("commodityDetails", "seriesId", seriesId)) {
            seriesLevels.add(Store.text(d, "level"));
        }
        JsonObject json = new JsonObject();
        json.add("commidutyStyles", styles);
        json.add("commidutyLevels", levels(seriesLevels));
        json.add("commidutyColors", options("commodityColors", "colorId", "color"));
        json.add("commidutyAmounts", options("commodityAmounts", "amountId", "amount"));
        return Reply.ok(json, "");
    }

    /** commodity/get_commodity_compare {seriesId}: json.commidutyStyles, the series' models by style. */
    Reply compareModels(Req req) {
        return Reply.ok("commidutyStyles", modelsByStyle(series(req), false), "");
    }

    /**
     * commodity/get_commodity_compute {seriesId}: as compare, each style also listing the
     * second-hand cars on sale of that style under "hands" (detailId is their secondHandId).
     */
    Reply computeModels(Req req) {
        return Reply.ok("commidutyStyles", modelsByStyle(series(req), true), "");
    }

    // ================================================================ list and detail

    /**
     * commodity/get_commodity_page {orderSelect 1 comprehensive, 2 sales, 3 price; isDrop 1
     * descending (price); module 1 new, 2 parallel import, else all; brandId; level; priceBegin;
     * priceEnd (0 or absent: no bound); pageNo}: json {commodities, totalCount}, one entry per
     * commodity on sale.
     */
    Reply commodityPage(Req req) {
        String module = req.str("module", null);
        String brandId = req.str("brandId", null);
        String level = req.str("level", null);
        long priceBegin = req.num("priceBegin", 0);
        long priceEnd = req.num("priceEnd", 0);
        if (priceEnd != 0 && priceEnd < priceBegin) {
            return Reply.fail("价格区间不正确");
        }
        Set<String> seen = new LinkedHashSet<String>();
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject c : byNumber(store.rows("commodities"), "detailId", false)) {
            if (Store.number(c, "status", 0) != 1 || !seen.add(Store.text(c, "commodityId"))) {
                continue;
            }
            JsonObject d = detailRow(c);
            long price = price(Store.text(c, "sellPrice"));
            if ((module == null || "0".equals(module) || module.equals(Store.text(c, "module")))
                    && (brandId == null || "0".equals(brandId) || brandId.equals(Store.text(d, "brandId")))
                    && (level == null || level.equals(Store.text(d, "level")))
                    && price >= priceBegin && (priceEnd == 0 || price <= priceEnd)) {
                found.add(c);
            }
        }
        String order = req.str("orderSelect", "1");
        if ("2".equals(order)) {
            found = byNumber(found, "paymentCount", true);
        } else if ("3".equals(order)) {
            final boolean descending = "1".equals(req.str("isDrop", "0"));
            Collections.sort(found, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    int c = Long.compare(price(Store.text(a, "sellPrice")), price(Store.text(b, "sellPrice")));
                    return descending ? -c : c;
                }
            });
        } else {
            found = byNumber(found, "sort", false);
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : page(found, req)) {
            JsonObject item = Home.pick(c, LIST_FIELDS);
            item.addProperty("collectCount", collectCount(c));
            list.add(item);
        }
        JsonObject json = new JsonObject();
        json.add("commodities", list);
        json.addProperty("totalCount", found.size());
        return Reply.ok(json, "");
    }

    /**
     * commodity/get_commodity_detail {detailId, commodityId}: json {detail, commidutyStyles}: the
     * model, and all models of its commodity grouped by style ({styleId, style, details}).
     */
    Reply commodityDetail(Req req) {
        JsonObject c = store.row("commodities", "detailId", req.str("detailId", ""));
        if (c == null) {
            // a link may name only the commodity: its first model
            for (JsonObject row : byNumber(store.rows("commodities"), "detailId", false)) {
                if (row.has("commodityId") && Store.text(row, "commodityId").equals(req.str("commodityId", ""))) {
                    c = row;
                    break;
                }
            }
        }
        if (c == null) {
            return Reply.fail("商品不存在");
        }
        if (Store.number(c, "status", 0) != 1) {
            return Reply.fail("该商品已下架");
        }
        Map<String, JsonObject> styles = new LinkedHashMap<String, JsonObject>();
        for (JsonObject m : byNumber(store.where("commodities", "commodityId", Store.text(c, "commodityId")), "detailId", false)) {
            if (Store.number(m, "status", 0) != 1) {
                continue;
            }
            JsonObject detail = productDetail(m);
            String styleId = Store.text(detail, "styleId");
            JsonObject style = styles.get(styleId);
            if (style == null) {
                JsonObject s = store.row("commodityStyles", "styleId", styleId);
                style = new JsonObject();
                style.addProperty("styleId", Store.number(detail, "styleId", 0));
                style.addProperty("style", s == null ? "" : Store.text(s, "style"));
                style.add("details", new JsonArray());
                styles.put(styleId, style);
            }
            style.getAsJsonArray("details").add(detail);
        }
        JsonArray styleList = new JsonArray();
        for (JsonObject s : styles.values()) {
            styleList.add(s);
        }
        JsonObject json = new JsonObject();
        json.add("detail", productDetail(c));
        json.add("commidutyStyles", styleList);
        return Reply.ok(json, "");
    }

    /**
     * commodity/get_commodity_album_page {detailId (, type 1 exterior, 2 interior, 3 space, pageNo)}.
     * The same for secondHand/get_second_hand_album_page {secondHandId ...} and
     * group/get_group_buy_album_page {groupId ...}. json: the counts and first photos of each kind
     * (exteriorCount, interiorCount, spaceCount, exteriors, interiors, spaces) and, for the type
     * asked, one page of its photos (commidutyAlbums / albums / pictureAlbums) with totalCount.
     */
    Reply commodityAlbum(Req req) {
        JsonObject c = store.row("commodities", "detailId", req.str("detailId", ""));
        if (c == null) {
            return Reply.fail("商品不存在");
        }
        return album("commodity", Store.text(c, "detailId"), "commidutyAlbums", req);
    }

    Reply secondHandAlbum(Req req) {
        return album("secondHand", Store.text(secondHand(req), "secondHandId"), "albums", req);
    }

    Reply groupAlbum(Req req) {
        return album("group", Store.text(group(req), "groupId"), "pictureAlbums", req);
    }

    /**
     * commodity/get_commodity_comment_page {commodityId, pageNo (, type 1 good, 2 medium, 3 bad;
     * isImg 1 with photos)}: json {comments, totalCount}, newest first.
     */
    Reply commodityComments(Req req) {
        String commodityId = req.str("commodityId", null);
        if (commodityId == null || store.row("commodities", "commodityId", commodityId) == null) {
            return Reply.fail("商品不存在");
        }
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject c : store.where("comments", "commodityId", commodityId)) {
            int type = Store.number(c, "type", 1);
            if (type == 1 || type == 2 || type == 9) { // cars; other goods share the table
                found.add(c);
            }
        }
        return comments(found, req);
    }

    /**
     * integra/get_integra_comment_page {detailId, pageNo (, type, isImg)}: the comments on a points
     * item (orders of type 5), as commodityComments.
     */
    Reply integraComments(Req req) {
        String detailId = req.str("detailId", null);
        if (detailId == null || store.row("integraGoods", "detailId", detailId) == null) {
            return Reply.fail("商品不存在");
        }
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject c : store.where("comments", "detailId", detailId)) {
            if (Store.number(c, "type", 0) == 5) {
                found.add(c);
            }
        }
        return comments(found, req);
    }

    /** integra/get_integra_album_page {detailId (, type, pageNo)}: a points item's album, the page under "albums". */
    Reply integraAlbum(Req req) {
        JsonObject item = store.row("integraGoods", "detailId", req.str("detailId", ""));
        if (item == null) {
            return Reply.fail("商品不存在");
        }
        return album("integra", Store.text(item, "detailId"), "albums", req);
    }

    /** The comments kept by the rating (type 1 good, 2 medium, 3 bad) and photo (isImg 1) filters, newest first, one page. */
    private Reply comments(List<JsonObject> candidates, Req req) {
        String type = req.str("type", null);
        boolean photos = "1".equals(req.str("isImg", null));
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject c : candidates) {
            if (type != null && !type.equals(Store.text(c, "commentType"))) {
                continue;
            }
            if (photos && !hasPhotos(c)) {
                continue;
            }
            found.add(c);
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return String.valueOf(Store.text(b, "commentDate")).compareTo(String.valueOf(Store.text(a, "commentDate")));
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject c : page(found, req)) {
            JsonObject item = Home.pick(c, COMMENT_FIELDS);
            if (Store.number(c, "isAnonymous", 0) == 1) {
                String name = String.valueOf(Store.text(c, "nickName"));
                item.addProperty("nickName", name.isEmpty() ? "匿名用户" : name.substring(0, 1) + "**");
            }
            list.add(item);
        }
        JsonObject json = new JsonObject();
        json.add("comments", list);
        json.addProperty("totalCount", found.size());
        return Reply.ok(json, "");
    }

    // ================================================================ comparison

    /** commodity/get_commodity_norm_list: json.commodityNormTitles [{titleId, normTitle, norms [{normId, paramName}]}]. */
    Reply normTitles(Req req) {
        JsonArray titles = new JsonArray();
        for (JsonObject t : byNumber(store.rows("normTitles"), "sort", false)) {
            JsonObject title = Home.pick(t, new String[]{"titleId", "normTitle"});
            JsonArray norms = new JsonArray();
            for (JsonObject n : store.where("norms", "titleId", Store.text(t, "titleId"))) {
                norms.add(Home.pick(n, new String[]{"normId", "paramName"}));
            }
            title.add("norms", norms);
            titles.add(title);
        }
        return Reply.ok("commodityNormTitles", titles, "");
    }

    /**
     * commodity/get_commodity_norm_param {detailIds "101,102"}: json.commodities [{detailId, params
     * [{normId, paramName, paramValue}]}], in the order asked.
     */
    Reply normParams(Req req) {
        String ids = req.str("detailIds", null);
        if (ids == null) {
            return Reply.fail("请选择要对比的车型");
        }
        JsonArray cars = new JsonArray();
        Set<String> asked = new LinkedHashSet<String>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                asked.add(id.trim());
            }
        }
        for (String id : asked) {
            if (store.row("commodityDetails", "detailId", id) == null) {
                return Reply.fail("车型不存在：" + id);
            }
            JsonArray params = new JsonArray();
            for (JsonObject p : store.where("normParams", "detailId", id)) {
                JsonObject norm = store.row("norms", "normId", Store.text(p, "normId"));
                JsonObject param = new JsonObject();
                param.addProperty("normId", Store.text(p, "normId"));
                param.addProperty("paramName", norm == null ? "" : Store.text(norm, "paramName"));
                param.addProperty("paramValue", Store.text(p, "paramValue"));
                params.add(param);
            }
            JsonObject car = new JsonObject();
            car.addProperty("detailId", Integer.parseInt(id));
            car.add("params", params);
            cars.add(car);
        }
        return Reply.ok("commodities", cars, "");
    }

    /** car/get_car_compute_page: json.carComputes, the calculator's fees, rates and loan plans. */
    Reply carComputes(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject c : byNumber(store.rows("carComputes"), "orderIndex", false)) {
            list.add(c.deepCopy());
        }
        return Reply.ok("carComputes", list, "");
    }

    // ================================================================ tools

    /** move/get_move_page {cityId}: json.moves, the move-in rules of the city (may be empty). */
    Reply moves(Req req) {
        String cityId = city(req);
        JsonArray list = new JsonArray();
        for (JsonObject m : store.where("moveRules", "cityId", cityId)) {
            list.add(Home.pick(m, new String[]{"moveId", "emissionNorm", "emissionDetail", "vehicleName"}));
        }
        return Reply.ok("moves", list, "");
    }

    /** vehicle/get_vehicle_page {cityId}: json.vehicles, the city's vehicle offices (may be empty). */
    Reply vehicleOffices(Req req) {
        String cityId = city(req);
        JsonArray list = new JsonArray();
        for (JsonObject v : store.where("vehicleOffices", "cityId", cityId)) {
            list.add(Home.pick(v, new String[]{"vehicleName", "location", "phone"}));
        }
        return Reply.ok("vehicles", list, "");
    }

    // ================================================================ second-hand cars

    /**
     * secondHand/get_second_hand_page {orderSelect 1 comprehensive, 2 mileage, 3 age, 4 price;
     * isDrop 1 descending; brandId; level; priceBegin; priceEnd; pageNo}: json {hands, totalCount},
     * the cars still on sale (not yet paid for).
     */
    Reply secondHandPage(Req req) {
        String brandId = req.str("brandId", null);
        String level = req.str("level", null);
        long priceBegin = req.num("priceBegin", 0);
        long priceEnd = req.num("priceEnd", 0);
        if (priceEnd != 0 && priceEnd < priceBegin) {
            return Reply.fail("价格区间不正确");
        }
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject h : store.rows("secondHands")) {
            long price = price(Store.text(h, "salesPrice"));
            if (Store.number(h, "status", 0) == 1 && !sold(h)
                    && (brandId == null || "0".equals(brandId) || brandId.equals(Store.text(h, "brandId")))
                    && (level == null || level.equals(Store.text(h, "level")))
                    && price >= priceBegin && (priceEnd == 0 || price <= priceEnd)) {
                found.add(h);
            }
        }
        final String order = req.str("orderSelect", "1");
        final boolean descending = "1".equals(req.str("isDrop", "0"));
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c;
                if ("2".equals(order)) {
                    c = new BigDecimal(orZero(Store.text(a, "mileage"))).compareTo(new BigDecimal(orZero(Store.text(b, "mileage"))));
                } else if ("3".equals(order)) {
                    // older registration = greater age
                    c = String.valueOf(Store.text(b, "brandDate")).compareTo(String.valueOf(Store.text(a, "brandDate")));
                } else if ("4".equals(order)) {
                    c = Long.compare(price(Store.text(a, "salesPrice")), price(Store.text(b, "salesPrice")));
                } else {
                    return Integer.compare(Store.number(a, "sort", 0), Store.number(b, "sort", 0));
                }
                return descending ? -c : c;
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject h : page(found, req)) {
            list.add(Home.pick(h, HAND_FIELDS));
        }
        JsonObject json = new JsonObject();
        json.add("hands", list);
        json.addProperty("totalCount", found.size());
        return Reply.ok(json, "");
    }

    /** secondHand/get_second_hand_detail {secondHandId}: json {hand, guarantees}. */
    Reply secondHandDetail(Req req) {
        JsonObject h = secondHand(req);
        JsonObject hand = Home.pick(h, HAND_DETAIL_FIELDS);
        hand.addProperty("albumCount", albumPhotos("secondHand", Store.text(h, "secondHandId"), null).size());
        hand.addProperty("isBuy", sold(h) ? 1 : 0);
        JsonArray guarantees = new JsonArray();
        for (JsonObject g : byNumber(store.rows("secondHandGuarantees"), "sort", false)) {
            guarantees.add(Home.pick(g, new String[]{"guaranteeName", "photoUrl"}));
        }
        JsonObject json = new JsonObject();
        json.add("hand", hand);
        json.add("guarantees", guarantees);
        return Reply.ok(json, "");
    }

    /**
     * sell/add_sell_car {access_token, styleId, levelId, amountId, colorId, cityId, brandDate,
     * mileage, realName}: keeps the user's offer to sell a car in "sellCars".
     */
    Reply sellCar(Req req) {
        JsonObject user = auth.user(req);
        String realName = req.str("realName", null);
        if (realName == null) {
            return Reply.fail("请输入姓名");
        }
        JsonObject style = store.row("commodityStyles", "styleId", req.str("styleId", ""));
        if (style == null) {
            return Reply.fail("请选择车型");
        }
        JsonObject city = store.row("cities", "cityId", req.str("cityId", ""));
        if (city == null) {
            return Reply.fail("请选择所在城市");
        }
        String brandDate = req.str("brandDate", null);
        if (brandDate == null || !brandDate.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            return Reply.fail("请选择上牌时间");
        }
        String mileage = req.str("mileage", "").replace(",", "");
        if (!mileage.matches("\\d+(\\.\\d+)?") || Double.parseDouble(mileage) < 0) {
            return Reply.fail("请输入正确的行驶里程");
        }
        JsonObject series = store.row("commoditySeries", "seriesId", Store.text(style, "seriesId"));
        JsonObject brand = series == null ? null : store.row("commodityBrands", "brandId", Store.text(series, "brandId"));
        JsonObject row = new JsonObject();
        row.addProperty("sellId", store.nextId("sellCars", "sellId"));
        row.addProperty("userId", user.get("userId").getAsInt());
        row.addProperty("phoneNo", Store.text(user, "phoneNo"));
        row.addProperty("realName", realName);
        row.addProperty("styleId", Store.number(style, "styleId", 0));
        row.addProperty("carName", (brand == null ? "" : Store.text(brand, "brandName"))
                + (series == null ? "" : Store.text(series, "seriesName")) + " " + Store.text(style, "style"));
        row.addProperty("levelId", optionId("commodityLevels", "levelId", req));
        row.addProperty("amountId", optionId("commodityAmounts", "amountId", req));
        row.addProperty("colorId", optionId("commodityColors", "colorId", req));
        row.addProperty("cityId", Store.number(city, "cityId", 0));
        row.addProperty("brandDate", brandDate);
        row.addProperty("mileage", mileage);
        row.addProperty("status", 0);
        row.addProperty("createdDate", Account.now());
        store.insert("sellCars", row);
        return Reply.ok("提交成功，我们会尽快与您联系");
    }

    // ================================================================ group buys

    /** group/get_group_buy_page {pageNo}: json {groupBuys, totalCount}, the group buys by "sort". */
    Reply groupPage(Req req) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject g : byNumber(store.rows("groupPurchases"), "sort", false)) {
            if (Store.number(g, "status", 0) == 1) {
                found.add(g);
            }
        }
        JsonObject user = auth.userOrNull(req);
        JsonArray list = new JsonArray();
        for (JsonObject g : page(found, req)) {
            list.add(groupBean(g, user));
        }
        JsonObject json = new JsonObject();
        json.add("groupBuys", list);
        json.addProperty("totalCount", found.size());
        return Reply.ok(json, "");
    }

    /**
     * group/get_group_buy_detail {groupId (, access_token)}: json.groupBuyDetail; with a login it
     * tells whether the user has joined ("0" unpaid, "1" paid) and the order number.
     */
    Reply groupDetail(Req req) {
        JsonObject g = group(req);
        return Reply.ok("groupBuyDetail", groupBean(g, auth.userOrNull(req)), "");
    }

    // ================================================================ holds service

    /** holds/add_advisory {access_token, name, messageContent}: a consultation (type 1). */
    Reply addAdvisory(Req req) {
        return addHolds(req, 1);
    }

    /** holds/add_holds_service {access_token, name, messageContent}: a service booking (type 2). */
    Reply addHoldsService(Req req) {
        return addHolds(req, 2);
    }

    /** holds/get_holds_service_user {access_token, type}: json.holdsServices, the user's records of that type, newest first. */
    Reply userHolds(Req req) {
        JsonObject user = auth.user(req);
        String type = req.str("type", null);
        if (!"1".equals(type) && !"2".equals(type)) {
            return Reply.fail("类型错误");
        }
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonObject h : store.where("holdsServices", "userId", String.valueOf(user.get("userId").getAsInt()))) {
            if (type.equals(Store.text(h, "type"))) {
                mine.add(h);
            }
        }
        Collections.reverse(mine);
        JsonArray list = new JsonArray();
        for (JsonObject h : mine) {
            list.add(Home.pick(h, new String[]{"messageContent", "createdDate", "reply", "replyDate"}));
        }
        return Reply.ok("holdsServices", list, "");
    }

    private Reply addHolds(Req req, int type) {
        JsonObject user = auth.user(req);
        String name = req.str("name", null);
        if (name == null) {
            return Reply.fail("请留下您的姓名");
        }
        if (name.length() > 20) {
            return Reply.fail("姓名不能超过20个字");
        }
        String content = req.str("messageContent", null);
        if (content == null) {
            return Reply.fail("请输入留言内容");
        }
        if (content.length() > 500) {
            return Reply.fail("留言内容不能超过500个字");
        }
        JsonObject row = new JsonObject();
        row.addProperty("holdsId", store.nextId("holdsServices", "holdsId"));
        row.addProperty("userId", user.get("userId").getAsInt());
        row.addProperty("type", type);
        row.addProperty("name", name);
        row.addProperty("phoneNo", Store.text(user, "phoneNo"));
        row.addProperty("messageContent", content);
        row.addProperty("createdDate", Account.now());
        row.addProperty("reply", "");
        row.addProperty("replyDate", "");
        store.insert("holdsServices", row);
        return Reply.ok(type == 1 ? "留言成功" : "预约成功");
    }

    // ================================================================ helpers

    private JsonArray brands() {
        JsonArray list = new JsonArray();
        for (JsonObject b : byNumber(store.rows("commodityBrands"), "sort", false)) {
            list.add(Home.pick(b, new String[]{"brandId", "brandName", "brandIcon"}));
        }
        return list;
    }

    /** The levels ({levelId, level}), all or those named. */
    private JsonArray levels(Set<String> only) {
        JsonArray list = new JsonArray();
        for (JsonObject l : byNumber(store.rows("commodityLevels"), "levelId", false)) {
            if (only == null || only.contains(Store.text(l, "level"))) {
                list.add(Home.pick(l, new String[]{"levelId", "level"}));
            }
        }
        return list;
    }

    private JsonArray options(String table, String idKey, String nameKey) {
        JsonArray list = new JsonArray();
        for (JsonObject o : byNumber(store.rows(table), idKey, false)) {
            list.add(Home.pick(o, new String[]{idKey, nameKey}));
        }
        return list;
    }

    /** An option id the request names: 0 when absent, else it must exist. */
    private int optionId(String table, String idKey, Req req) {
        String id = req.str(idKey, "0");
        if ("0".equals(id)) {
            return 0;
        }
        if (store.row(table, idKey, id) == null) {
            throw new Reply.Abort(Reply.fail("车型配置不存在"));
        }
        return Integer.parseInt(id);
    }

    private JsonObject series(Req req) {
        JsonObject s = store.row("commoditySeries", "seriesId", req.str("seriesId", ""));
        if (s == null) {
            throw new Reply.Abort(Reply.fail("车系不存在"));
        }
        return s;
    }

    private String city(Req req) {
        String cityId = req.str("cityId", "0");
        if ("0".equals(cityId)) {
            throw new Reply.Abort(Reply.fail("请选择城市"));
        }
        if (store.row("cities", "cityId", cityId) == null) {
            throw new Reply.Abort(Reply.fail("城市不存在"));
        }
        return cityId;
    }

    /** The series' models on sale grouped by style, as SelectCarThirdBean. */
    private JsonArray modelsByStyle(JsonObject series, boolean withHands) {
        String seriesId = Store.text(series, "seriesId");
        JsonArray list = new JsonArray();
        for (JsonObject s : store.where("commodityStyles", "seriesId", seriesId)) {
            String styleId = Store.text(s, "styleId");
            JsonArray models = new JsonArray();
            for (JsonObject d : store.where("commodityDetails", "styleId", styleId)) {
                JsonObject c = store.row("commodities", "detailId", Store.text(d, "detailId"));
                if (c != null && Store.number(c, "status", 0) == 1) {
                    models.add(carChoice(Store.number(c, "detailId", 0), c, "sellPrice"));
                }
            }
            JsonArray hands = new JsonArray();
            if (withHands) {
                for (JsonObject h : store.where("secondHands", "styleId", styleId)) {
                    if (Store.number(h, "status", 0) == 1 && !sold(h)) {
                        hands.add(carChoice(Store.number(h, "secondHandId", 0), h, "salesPrice"));
                    }
                }
            }
            if (models.size() == 0 && hands.size() == 0) {
                continue;
            }
            JsonObject style = new JsonObject();
            style.addProperty("seriesId", Store.number(s, "seriesId", 0));
            style.addProperty("styleId", Store.number(s, "styleId", 0));
            style.addProperty("style", Store.text(s, "style"));
            style.add("commoditys", models);
            style.add("hands", hands);
            list.add(style);
        }
        return list;
    }

    /** SelectCarDetailBean: {detailId, commodityName, photoUrl, originalPrice}. */
    private static JsonObject carChoice(int id, JsonObject row, String priceKey) {
        JsonObject car = new JsonObject();
        car.addProperty("detailId", id);
        car.addProperty("commodityName", Store.text(row, "commodityName"));
        car.addProperty("photoUrl", Store.text(row, "photoUrl"));
        car.addProperty("originalPrice", Store.text(row, priceKey));
        return car;
    }

    /** The commodityDetails row of a commodities row (an empty object when it has none). */
    private JsonObject detailRow(JsonObject commodity) {
        JsonObject d = store.row("commodityDetails", "detailId", Store.text(commodity, "detailId"));
        return d == null ? new JsonObject() : d;
    }

    /** ProductDetailBean of a model: its row, detail row, sales terms, names and live counts. */
    private JsonObject productDetail(JsonObject commodity) {
        JsonObject all = commodity.deepCopy();
        JsonObject d = detailRow(commodity);
        Store.addMissing(all, d);
        Store.addMissing(all, store.row("purchaseTerms", "detailId", Store.text(commodity, "detailId")));
        JsonObject series = store.row("commoditySeries", "seriesId", Store.text(d, "seriesId"));
        if (series != null) {
            all.addProperty("seriesName", Store.text(series, "seriesName"));
            JsonObject brand = store.row("commodityBrands", "brandId", Store.text(series, "brandId"));
            if (brand != null) {
                all.addProperty("brandName", Store.text(brand, "brandName"));
            }
        }
        all.addProperty("albumCount", albumPhotos("commodity", Store.text(commodity, "detailId"), null).size());
        all.addProperty("collectCount", collectCount(commodity));
        return Home.pick(all, DETAIL_FIELDS);
    }

    /** The seeded count plus the users' collections of this model (types 1, 2 and 9). */
    private int collectCount(JsonObject commodity) {
        int n = Store.number(commodity, "collectCount", 0);
        for (JsonObject c : store.where("collects", "relatedId", Store.text(commodity, "detailId"))) {
            String type = Store.text(c, "type");
            if ("1".equals(type) || "2".equals(type) || "9".equals(type)) {
                n++;
            }
        }
        return n;
    }

    private Reply album(String kind, String ownerId, String pageKey, Req req) {
        JsonObject json = new JsonObject();
        String[] names = {"exterior", "interior", "space"};
        for (int type = 1; type <= 3; type++) {
            List<JsonObject> photos = albumPhotos(kind, ownerId, String.valueOf(type));
            JsonArray preview = new JsonArray();
            for (int i = 0; i < Math.min(ALBUM_PREVIEW, photos.size()); i++) {
                preview.add(photo(photos.get(i)));
            }
            json.addProperty(names[type - 1] + "Count", photos.size());
            json.add(names[type - 1] + "s", preview);
        }
        String type = req.str("type", null);
        if (type != null && !"0".equals(type)) {
            if (!"1".equals(type) && !"2".equals(type) && !"3".equals(type)) {
                return Reply.fail("图册类型错误");
            }
            List<JsonObject> photos = albumPhotos(kind, ownerId, type);
            JsonArray list = new JsonArray();
            for (JsonObject p : page(photos, req)) {
                list.add(photo(p));
            }
            json.add(pageKey, list);
            json.addProperty("totalCount", photos.size());
        }
        return Reply.ok(json, "");
    }

    /** The photos of one owner, of one type or all, by "sort". */
    private List<JsonObject> albumPhotos(String kind, String ownerId, String type) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject a : store.where("albums", "ownerId", ownerId)) {
            if (kind.equals(Store.text(a, "kind")) && (type == null || type.equals(Store.text(a, "type")))) {
                found.add(a);
            }
        }
        return byNumber(found, "sort", false);
    }

    private static JsonObject photo(JsonObject album) {
        JsonObject p = new JsonObject();
        p.addProperty("photoUrl", Store.text(album, "photoUrl"));
        return p;
    }

    private static boolean hasPhotos(JsonObject comment) {
        JsonElement imgs = comment.get("commentImgs");
        return imgs != null && imgs.isJsonArray() && imgs.getAsJsonArray().size() > 0;
    }

    private JsonObject secondHand(Req req) {
        JsonObject h = store.row("secondHands", "secondHandId", req.str("secondHandId", ""));
        if (h == null || Store.number(h, "status", 0) != 1) {
            throw new Reply.Abort(Reply.fail("该二手车不存在或已下架"));
        }
        return h;
    }

    /** A second-hand car someone has paid for (an order of type 3 past unpaid, not failed). */
    private boolean sold(JsonObject hand) {
        for (JsonObject o : store.where("orders", "relatedId", Store.text(hand, "secondHandId"))) {
            int status = Store.number(o, "status", 0);
            if (Store.number(o, "type", 0) == 3 && status != UNPAID && status != FAILED) {
                return true;
            }
        }
        return false;
    }

    private JsonObject group(Req req) {
        JsonObject g = store.row("groupPurchases", "groupId", req.str("groupId", ""));
        if (g == null || Store.number(g, "status", 0) != 1) {
            throw new Reply.Abort(Reply.fail("该团购活动不存在"));
        }
        return g;
    }

    /** GroupPurchaseBean: the row, the live count of people and, with a user, whether they joined. */
    private JsonObject groupBean(JsonObject g, JsonObject user) {
        JsonObject bean = Home.pick(g, GROUP_FIELDS);
        int joined = Store.number(g, "participatePeople", 0);
        JsonObject mine = null;
        for (JsonObject o : store.where("orders", "relatedId", Store.text(g, "groupId"))) {
            if (Store.number(o, "type", 0) != GROUP_ORDER || Store.number(o, "status", 0) == FAILED) {
                continue;
            }
            joined++;
            if (user != null && Store.number(o, "userId", 0) == user.get("userId").getAsInt()) {
                mine = o;
            }
        }
        bean.addProperty("participatePeople", joined);
        bean.addProperty("albumCount", albumPhotos("group", Store.text(g, "groupId"), null).size());
        if (mine != null) {
            bean.addProperty("isParticipate", Store.number(mine, "status", 0) == UNPAID ? "0" : "1");
            bean.addProperty("orderNo", Store.text(mine, "orderNo"));
        }
        if (user != null) {
            for (JsonObject c : store.where("collects", "userId", String.valueOf(user.get("userId").getAsInt()))) {
                if ("5".equals(Store.text(c, "type")) && Store.text(g, "groupId").equals(Store.text(c, "relatedId"))) {
                    bean.addProperty("collectId", Store.text(c, "collectId"));
                }
            }
        }
        return bean;
    }

    /** One page (pageNo from 1) of the rows. */
    private static List<JsonObject> page(List<JsonObject> rows, Req req) {
        int page = Math.max(1, req.num("pageNo", 1));
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        return rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
    }

    /** The rows by a number field (ascending, or descending), keeping order among equals. */
    private static List<JsonObject> byNumber(List<JsonObject> rows, final String key, final boolean descending) {
        List<JsonObject> sorted = new ArrayList<JsonObject>(rows);
        Collections.sort(sorted, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = Integer.compare(Store.number(a, key, 0), Store.number(b, key, 0));
                return descending ? -c : c;
            }
        });
        return sorted;
    }

    /** A price text as whole yuan (0 when blank). */
    private static long price(String text) {
        return new BigDecimal(orZero(text)).longValue();
    }

    private static String orZero(String text) {
        String t = text == null ? "" : text.replace(",", "").trim();
        return t.matches("-?\\d+(\\.\\d+)?") ? t : "0";
    }
}
