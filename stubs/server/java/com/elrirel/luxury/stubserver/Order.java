package com.elrirel.luxury.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Cart, orders and payment, addresses, cancellation, after-sale and order comments.
 * <p>
 * Tables: "shoppingCarts" {scId, userId, type, relatedId, shoppingType, number}; "orders" (a snapshot
 * of the product and the amounts at order time, the status and what was paid: paidCash,
 * paidIntegral, payMode); "addresses" and "districts"; "cancelCars" and "cancelReasons";
 * "aftermarkets", "returnGoods" and "logisticsCompanies"; "comments"; "payments" (each cash or
 * points movement and each prepay request of an order); "shipPrompts". Shared: products from
 * "commodities" and "integraGoods" (by detailId) with their sales terms from "purchaseTerms", pickup
 * points from "businesses", and the Me area's "wallets" (cash, reward and points balances),
 * "integraGrades", "integraCashRules", "cities", "provinces" and bills ("cashRecords",
 * "integraRecords").
 * <p>
 * Order states: 19 unpaid, 20 paid and waiting for pickup (cars), 23 paid and waiting for
 * shipment (goods), 24 shipped, 21 done, 99 failed (styleType 1 refunded, 2 closed). An order
 * leaves 19 only when its cash part has been paid (the wallet here; WeChat and Alipay cannot
 * confirm a payment in this stand-in) and its points part can be taken from the user's points.
 */
final class Order {

    /** Order types: the cart and order list keys of ShoppingCartJsonBean. */
    private static final String[] LIST_KEYS = {null, "newCommoditys", "inletCommoditys", "hands", "gifts", "integras",
            "cars", "groupBuys", null, "hmgCommoditys"};
    private static final String[] TYPE_NAMES = {null, "中规豪车", "平行进口车", "二手豪车", "豪车精品", "积分商品", "理财购车",
            "团购", null, "好车购"};

    static final int UNPAID = 19;
    static final int WAIT_PICKUP = 20;
    static final int DONE = 21;
    static final int WAIT_SHIP = 23;
    static final int SHIPPED = 24;
    static final int FAILED = 99;

    /** The order list page size of OrderPresenter. */
    private static final int PAGE_SIZE = 5;

    /** The product fields a cart line or an order carries, as ShoppingCartBean names them. */
    private static final String[] PRODUCT_FIELDS = {"commodityId", "detailId", "secondHandId", "financialCarId",
            "giftsId", "integraId", "commodityName", "giftsName", "integraName", "photoUrl", "teletextHtml",
            "oneContent", "twoContent", "threeContent", "salesPrice", "originalPrice", "intentPrice", "cash",
            "integra", "firstIntegra", "secondIntegra", "thirdIntegra", "onePrice", "twoPrice", "threePrice",
            "fourPrice", "fivePrice", "ionePrice", "itwoPrice", "ithreePrice", "integralSellPrice"};

    private final Store store;
    private final Auth auth;
    private final SecureRandom random = new SecureRandom();

    Order(Store store, Auth auth) {
        this.store = store;
        this.auth = auth;
    }

    // ==== cart ====

    /** shoppingcar/get_shopping_car {access_token}: the user's cart lines, one list per type, and totalCount. */
    Reply cart(Req req) {
        JsonObject user = auth.user(req);
        JsonObject json = new JsonObject();
        for (String key : LIST_KEYS) {
            if (key != null) {
                json.add(key, new JsonArray());
            }
        }
        int count = 0;
        for (JsonObject line : store.where("shoppingCarts", "userId", id(user))) {
            int type = Store.number(line, "type", 0);
            JsonObject product = product(type, Store.text(line, "relatedId"));
            String key = listKey(type);
            if (product == null || key == null) {
                continue;
            }
            JsonObject bean = Home.pick(product, PRODUCT_FIELDS);
            bean.addProperty("scId", Store.number(line, "scId", 0));
            bean.addProperty("typeId", type);
            bean.addProperty("relatedId", Store.text(line, "relatedId"));
            bean.addProperty("number", Store.number(line, "number", 1));
            bean.addProperty("shoppingType", Store.number(line, "shoppingType", 2));
            bean.addProperty("status", Store.number(product, "status", 0));
            bean.addProperty("isBuy", bought(type, product) ? 1 : 0);
            json.getAsJsonArray(key).add(bean);
            count++;
        }
        json.addProperty("totalCount", count);
        return Reply.ok(json, "");
    }

    /**
     * shoppingcar/add_shopping_car {access_token, type, relatedId, shoppingType, number}: json is the
     * scId of the line. The same product bought the same way adds to its line.
     */
    Reply addToCart(Req req) {
        JsonObject user = auth.user(req);
        int type = req.num("type", 0);
        String relatedId = req.str("relatedId", null);
        JsonObject product = product(type, relatedId);
        if (listKey(type) == null || product == null) {
            return Reply.fail("商品不存在");
        }
        if (Store.number(product, "status", 0) != 1) {
            return Reply.fail("该商品已下架");
        }
        int shoppingType = req.num("shoppingType", 0);
        if (shoppingType != 1 && shoppingType != 2) {
            return Reply.fail("请选择购买方式");
        }
        int number = req.num("number", 0);
        if (number < 1) {
            return Reply.fail("购买数量不正确");
        }
        if (type == 3 && number > 1) {
            return Reply.fail("二手车每辆只能购买一台");
        }
        for (JsonObject line : store.where("shoppingCarts", "userId", id(user))) {
            if (Store.number(line, "type", 0) == type && relatedId.equals(Store.text(line, "relatedId"))
                    && Store.number(line, "shoppingType", 0) == shoppingType) {
                int total = type == 3 ? 1 : Store.number(line, "number", 0) + number;
                line.addProperty("number", total);
                return Reply.ok(new JsonPrimitive(Store.number(line, "scId", 0)), "添加成功");
            }
        }
        int scId = store.nextId("shoppingCarts", "scId");
        JsonObject line = new JsonObject();
        line.addProperty("scId", scId);
        line.addProperty("userId", user.get("userId").getAsInt());
        line.addProperty("type", type);
        line.addProperty("relatedId", relatedId);
        line.addProperty("shoppingType", shoppingType);
        line.addProperty("number", number);
        line.addProperty("createdDate", Account.now());
        store.insert("shoppingCarts", line);
        return Reply.ok(new JsonPrimitive(scId), "添加成功");
    }

    /** shoppingcar/delete_shopping_car {access_token, scIds "12,15"}: removes those lines of the user's cart. */
    Reply deleteFromCart(Req req) {
        JsonObject user = auth.user(req);
        List<String> ids = splitIds(req.str("scIds", ""));
        if (ids.isEmpty()) {
            return Reply.fail("请选择要删除的商品");
        }
        int removed = 0;
        for (Iterator<JsonObject> it = store.rows("shoppingCarts").iterator(); it.hasNext(); ) {
            JsonObject line = it.next();
            if (id(user).equals(Store.text(line, "userId")) && ids.contains(Store.text(line, "scId"))) {
                it.remove();
                removed++;
            }
        }
        return removed == 0 ? Reply.fail("购物车里没有这些商品") : Reply.ok("删除成功");
    }

    // ==== placing an order ====

    /**
     * business/get_take_car_address: the pickup points ("businesses", each one place whose addressId
     * is its businessId). {relatedId, type}: json.businesss is the points for that car; {relatedIds
     * "101,102", type}: one entry per car, in order, its points in addressList.
     */
    Reply takeCarAddresses(Req req) {
        JsonArray list = new JsonArray();
        String many = req.str("relatedIds", null);
        if (many != null || !req.has("relatedId")) {
            for (String relatedId : splitIds(many == null ? "" : many)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("relatedId", relatedId);
                entry.add("addressList", pickupPoints());
                list.add(entry);
            }
        } else {
            list = pickupPoints();
        }
        return Reply.ok("businesss", list, "");
    }

    private JsonArray pickupPoints() {
        JsonArray points = new JsonArray();
        for (JsonObject b : store.rows("businesses")) {
            JsonObject p = Home.pick(b, new String[]{"businessId", "businessName", "businessPhone", "provinceName",
                    "cityName", "districtName", "address"});
            p.addProperty("addressId", Store.number(b, "businessId", 0));
            points.add(p);
        }
        return points;
    }

    /**
     * order/add_shopping_order {body: Des3({access_token, type, intention, addressId, orderList:
     * [{relatedId, number, shoppingType, scId, addressId, commodityDemand, ...}]})}. The amounts are
     * worked out here from the product and the user's levels (the client's figures are not taken);
     * cart lines named by scId leave the cart. json.orderDetail: the new orders (status 19).
     */
    Reply placeOrder(Req req) {
        JsonObject body = req.decrypted("body");
        JsonObject user = auth.user(withParams(req, body));
        int type = Store.number(body, "type", 0);
        if (listKey(type) == null) {
            return Reply.fail("订单类型错误");
        }
        JsonArray orderList = body.has("orderList") && body.get("orderList").isJsonArray()
                ? body.getAsJsonArray("orderList") : new JsonArray();
        if (orderList.size() == 0) {
            return Reply.fail("请选择要购买的商品");
        }
        boolean delivery = type == 4 || type == 5;
        JsonObject shipTo = null;
        if (delivery) {
            shipTo = address(user, Store.text(body, "addressId"));
            if (shipTo == null) {
                return Reply.fail("请选择收货地址");
            }
        }
        // Everything is checked before anything is written, so a bad line leaves no order behind.
        List<JsonObject> made = new ArrayList<JsonObject>();
        for (JsonElement e : orderList) {
            JsonObject line = e.getAsJsonObject();
            String relatedId = Store.text(line, "relatedId");
            JsonObject product = product(type, relatedId);
            if (product == null) {
                return Reply.fail("商品不存在");
            }
            if (Store.number(product, "status", 0) != 1) {
                return Reply.fail(productName(type, product) + " 已下架");
            }
            int number = Store.number(line, "number", 0);
            if (number < 1 || ((type == 3 || type == 7) && number > 1)) {
                return Reply.fail("购买数量不正确");
            }
            int shoppingType = Store.number(line, "shoppingType", 0);
            JsonObject order = new JsonObject();
            if (type == 7) {
                JsonObject joined = participation(user, relatedId);
                if (joined == null) {
                    return Reply.fail("请先报名参团");
                }
                order.addProperty("participateId", Store.text(joined, "participateId"));
                order.addProperty("title", Store.text(product, "title"));
            }
            String problem = price(order, type, product, shoppingType, number, user);
            if (problem != null) {
                return Reply.fail(problem);
            }
            if (!delivery) {
                String pointId = Store.text(line, "addressId");
                if (pointId == null || "0".equals(pointId)) {
                    pointId = Store.text(body, "addressId");
                }
                JsonObject point = pointId == null ? null : store.row("businesses", "businessId", pointId);
                if (point == null) {
                    return Reply.fail("请选择提车地点");
                }
                order.addProperty("businessId", Store.text(point, "businessId"));
                order.addProperty("businessName", Store.text(point, "businessName"));
                order.addProperty("address", join(point, "provinceName", "cityName", "districtName", "address"));
                order.addProperty("realName", Store.text(user, "realName"));
                order.addProperty("phoneNo", Store.text(user, "phoneNo"));
            } else {
                order.addProperty("addressId", Store.text(shipTo, "addressId"));
                order.addProperty("address", join(shipTo, "provinceName", "cityName", "districtName", "address"));
                order.addProperty("realName", Store.text(shipTo, "realName"));
                order.addProperty("phoneNo", Store.text(shipTo, "phoneNo"));
            }
            for (Map.Entry<String, JsonElement> f : Home.pick(product, PRODUCT_FIELDS).entrySet()) {
                order.add(f.getKey(), f.getValue());
            }
            order.addProperty("type", type);
            order.addProperty("typeName", TYPE_NAMES[type]);
            order.addProperty("relatedId", relatedId);
            order.addProperty("relatedName", productName(type, product));
            order.addProperty("number", number);
            order.addProperty("shoppingType", shoppingType);
            order.addProperty("commodityDemand", Store.text(line, "commodityDemand") == null ? ""
                    : Store.text(line, "commodityDemand"));
            order.addProperty("scId", Store.number(line, "scId", 0));
            made.add(order);
        }
        JsonArray details = new JsonArray();
        for (JsonObject order : made) {
            int orderId = store.nextId("orders", "orderId");
            order.addProperty("orderId", orderId);
            order.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                    + String.format("%04d", orderId % 10000) + (100 + random.nextInt(900)));
            order.addProperty("userId", user.get("userId").getAsInt());
            order.addProperty("status", UNPAID);
            order.addProperty("styleType", 0);
            order.addProperty("isAdd", 0);
            order.addProperty("payMode", 0);
            order.addProperty("akType", 0);
            order.addProperty("akStatus", 0);
            order.addProperty("rStatus", 0);
            order.addProperty("paidCash", "0.00");
            order.addProperty("paidIntegral", "0");
            order.addProperty("remark", "");
            order.addProperty("createdDate", Account.now());
            store.insert("orders", order);
            if (type == 7) {
                JsonObject joined = store.row("groupParticipants", "participateId", Store.text(order, "participateId"));
                joined.addProperty("state", "ordered");
                joined.addProperty("orderNo", Store.text(order, "orderNo"));
            }
            int scId = Store.number(order, "scId", 0);
            if (scId != 0) {
                for (Iterator<JsonObject> it = store.rows("shoppingCarts").iterator(); it.hasNext(); ) {
                    JsonObject line = it.next();
                    if (scId == Store.number(line, "scId", 0) && id(user).equals(Store.text(line, "userId"))) {
                        it.remove();
                    }
                }
            }
            details.add(detailBean(order));
        }
        return Reply.ok("orderDetail", details, "下单成功，请尽快完成支付");
    }

    /**
     * The amounts of one order line into order: totalPrice, totalIntentPrice (the cash due now: the
     * deposit for cars, the price less the points part for goods), totalIntegral (the points part,
     * valued in yuan) and integralNum (the points that takes, service fee included). Null when
     * fine, else why not.
     */
    private String price(JsonObject order, int type, JsonObject product, int shoppingType, int number, JsonObject user) {
        boolean goods = type == 4 || type == 5;
        BigDecimal n = BigDecimal.valueOf(number);
        BigDecimal total;
        BigDecimal cash;
        BigDecimal integral = BigDecimal.ZERO;
        if (type == 7) {
            // a group buy: its deposit, part of it possibly in points
            cash = money(product, "intentPrice");
            if (cash == null) {
                return "该团购暂未开放报名";
            }
            BigDecimal points = money(product, "integra");
            integral = points == null ? BigDecimal.ZERO : points;
            total = cash.add(integral);
        } else if (shoppingType == 2) {
            int mark = Store.number(user, "mark", 0);
            String[] tiers = {"onePrice", "twoPrice", "threePrice", "fourPrice", "fivePrice"};
            BigDecimal unit = mark >= 1 && mark <= 5 ? money(product, tiers[mark - 1]) : null;
            if (unit == null) {
                unit = money(product, type == 3 ? "salesPrice" : "sellPrice");
            }
            if (unit == null) {
                return "该商品暂不支持会员价购买";
            }
            total = unit.multiply(n);
            if (goods) {
                cash = total;
            } else {
                BigDecimal deposit = money(product, "intentPrice");
                if (deposit == null) {
                    return "该商品暂未开放意向金购买";
                }
                cash = deposit.multiply(n);
            }
        } else if (shoppingType == 1) {
            int level = integraLevel(user);
            if (level < 1 || level > 3) {
                return "您还不是积分会员，请选择会员价购买";
            }
            String[] prices = {"ionePrice", "itwoPrice", "ithreePrice"};
            String[] points = {"firstIntegra", "secondIntegra", "thirdIntegra"};
            BigDecimal unit = money(product, prices[level - 1]);
            BigDecimal part = money(product, points[level - 1]);
            if (unit == null || part == null) {
                return "该商品暂不支持积分价购买";
            }
            total = unit.multiply(n);
            integral = part.multiply(n);
            if (goods) {
                cash = unit.subtract(part).max(BigDecimal.ZERO).multiply(n);
            } else {
                BigDecimal cashPart = money(product, "cash");
                if (cashPart == null) {
                    return "该商品暂不支持积分价购买";
                }
                cash = cashPart.multiply(n);
            }
        } else {
            return "请选择购买方式";
        }
        order.addProperty("totalPrice", plain(total));
        order.addProperty("totalIntentPrice", plain(cash));
        order.addProperty("totalIntegral", plain(integral));
        order.addProperty("integralNum", pointsFor(integral).toPlainString());
        return null;
    }

    // ==== paying ====

    /**
     * order/wallet_defray {body: Des3({access_token, status, orderList: [{orderNo, cash, ...}]})}: pays
     * the cash part of each order from the user's wallet (cash balance first, then reward balance).
     * Needs the pay password checked on this login a moment before (cash/get_pay_password_api).
     * An order already paid in cash is not charged again. The status moves on with
     * order/update_order_status, which also takes the points.
     */
    Reply walletPay(Req req) {
        JsonObject body = req.decrypted("body");
        Req asUser = withParams(req, body);
        JsonObject user = auth.user(asUser);
        JsonObject token = store.row("tokens", "token", asUser.token());
        long checked = token != null && token.has("payPasswordAt") ? token.get("payPasswordAt").getAsLong() : 0;
        if (System.currentTimeMillis() - checked > PAY_PASSWORD_WINDOW_MS) {
            return Reply.fail("请先输入支付密码");
        }
        List<JsonObject> orders = ordersOf(body, user);
        if (orders == null) {
            return Reply.fail("订单不存在");
        }
        BigDecimal due = BigDecimal.ZERO;
        for (JsonObject order : orders) {
            if (Store.number(order, "status", 0) != UNPAID) {
                return Reply.fail("订单 " + Store.text(order, "orderNo") + " 不是待付款状态");
            }
            due = due.add(cashDue(order));
        }
        JsonObject wallet = wallet(user);
        BigDecimal cashBalance = money(wallet, "cashBalance");
        BigDecimal reward = money(wallet, "rewardBalance");
        cashBalance = cashBalance == null ? BigDecimal.ZERO : cashBalance;
        reward = reward == null ? BigDecimal.ZERO : reward;
        if (cashBalance.add(reward).compareTo(due) < 0) {
            return Reply.fail("钱包可用余额不足");
        }
        for (JsonObject order : orders) {
            BigDecimal amount = cashDue(order);
            if (amount.signum() == 0) {
                continue;
            }
            BigDecimal fromCash = amount.min(cashBalance);
            cashBalance = cashBalance.subtract(fromCash);
            reward = reward.subtract(amount.subtract(fromCash));
            wallet.addProperty("cashBalance", cashBalance.setScale(2, RoundingMode.HALF_UP).doubleValue());
            wallet.addProperty("rewardBalance", reward.setScale(2, RoundingMode.HALF_UP).doubleValue());
            order.addProperty("paidCash", plain(money(order, "paidCash") == null ? amount
                    : money(order, "paidCash").add(amount)));
            order.addProperty("payMode", 4);
            record(order, "wallet", amount, "钱包支付：" + Store.text(order, "relatedName"));
        }
        token.remove("payPasswordAt");
        return Reply.ok("支付成功");
    }

    /** How long a checked pay password allows a wallet payment on that login. */
    private static final long PAY_PASSWORD_WINDOW_MS = 5 * 60 * 1000L;

    /**
     * After cash/get_pay_password_api (Account.checkPayPassword) has answered: a correct wallet pay
     * password lets this login pay from the wallet for a few minutes.
     */
    Reply rememberPayPassword(Req req, Reply checked) {
        if (checked.body.get("success").getAsBoolean()) {
            JsonObject token = store.row("tokens", "token", req.token());
            if (token != null) {
                token.addProperty("payPasswordAt", System.currentTimeMillis());
            }
        }
        return checked;
    }

    /**
     * order/update_order_status, in two forms. Payment: {body: Des3({userId, status, payMode,
     * orderList: [{orderNo, integra, remark}]})} moves unpaid orders to 20 (cars) or 23 (goods) once
     * their cash is paid, taking the points part from the user's balance. Progress: {body:
     * Des3({access_token, orderNo, status: 21})} completes a pickup (20) or a receipt (24).
     */
    Reply updateStatus(Req req) {
        JsonObject body = req.decrypted("body");
        int status = Store.number(body, "status", 0);
        if (body.has("orderList")) {
            return payOrders(body, status);
        }
        JsonObject user = auth.user(withParams(req, body));
        JsonObject order = ownOrder(user, Store.text(body, "orderNo"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        int now = Store.number(order, "status", 0);
        if (status == DONE && (now == WAIT_PICKUP || now == SHIPPED)) {
            JsonObject cancel = cancelOf(order);
            if (cancel != null && Store.number(cancel, "status", 0) == 1 && Store.number(cancel, "refundStatus", 0) != 2) {
                return Reply.fail("您的取消购车已成功，不能完成提车");
            }
            order.addProperty("status", DONE);
            order.addProperty("finishedDate", Account.now());
            return Reply.ok(now == SHIPPED ? "确认收货成功" : "提车完成");
        }
        return Reply.fail("订单当前状态不能进行此操作");
    }

    private Reply payOrders(JsonObject body, int status) {
        JsonObject user = auth.userById(Store.number(body, "userId", -1));
        if (user == null) {
            return Reply.tokenInvalid("请先登录");
        }
        List<JsonObject> orders = ordersOf(body, user);
        if (orders == null) {
            return Reply.fail("订单不存在");
        }
        BigDecimal points = BigDecimal.ZERO;
        for (JsonObject order : orders) {
            if (Store.number(order, "status", 0) != UNPAID) {
                return Reply.fail("订单 " + Store.text(order, "orderNo") + " 不是待付款状态");
            }
            if (cashDue(order).signum() > 0) {
                return Reply.fail("订单 " + Store.text(order, "orderNo") + " 尚未完成支付");
            }
            int goal = isGoods(order) ? WAIT_SHIP : WAIT_PICKUP;
            if (status != goal) {
                return Reply.fail("订单状态错误");
            }
            points = points.add(new BigDecimal(Store.text(order, "integralNum")));
        }
        JsonObject wallet = wallet(user);
        BigDecimal have = money(wallet, "integraBalance");
        have = have == null ? BigDecimal.ZERO : have;
        if (have.compareTo(points) < 0) {
            return Reply.fail("您的积分余额不足");
        }
        int payMode = Store.number(body, "payMode", 0);
        for (JsonObject order : orders) {
            BigDecimal taken = new BigDecimal(Store.text(order, "integralNum"));
            have = have.subtract(taken);
            wallet.addProperty("integraBalance", have.doubleValue());
            order.addProperty("paidIntegral", taken.toPlainString());
            if (Store.number(order, "payMode", 0) == 0) {
                order.addProperty("payMode", payMode);
            }
            order.addProperty("status", isGoods(order) ? WAIT_SHIP : WAIT_PICKUP);
            order.addProperty("paidDate", Account.now());
            if (taken.signum() > 0) {
                record(order, "integral", taken, "积分支付：" + Store.text(order, "relatedName"));
            }
        }
        return Reply.ok("支付成功");
    }

    /**
     * weixin/unifyorder {body: Des3({orderNo "a&b&" or none, money (fen), body, access_token})}: a
     * WeChat prepay order for the cash due (or, without orderNo, the amount asked: a recharge). The
     * WeChat client is what confirms a payment; until it does nothing is paid.
     */
    Reply wechatPrepay(Req req) {
        JsonObject body = req.decrypted("body");
        JsonObject user = auth.user(withParams(req, body));
        BigDecimal amount = prepayAmount(body, user, new BigDecimal("100"));
        // The prepayid is made here from "wx" and random hex. No request is sent to WeChat Pay,
        // whose unified order API is what issues the prepay_id in the real flow.
        String prepayId = "wx" + hex(14);
        JsonObject json = new JsonObject();
        json.addProperty("appid", "wx0000000000000000");
        json.addProperty("partnerid", "1900000109");
        json.addProperty("prepayid", prepayId);
        json.addProperty("noncestr", hex(16));
        json.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        json.addProperty("package", "Sign=WXPay");
        // The sign is the MD5 of prepayid, noncestr and timestamp run together. WeChat Pay instead
        // signs all six app-pay fields (appid, noncestr, package, partnerid, prepayid, timestamp),
        // sorted as key=value pairs with the merchant key appended. So WeChat's check would not
        // accept this value.
        json.addProperty("sign", Account.md5(prepayId + json.get("noncestr").getAsString() + json.get("timestamp").getAsString()));
        prepay(user, body, "wechat", prepayId, amount);
        return Reply.ok(json, "");
    }

    /**
     * pay/get_alipay_config_app {body: Des3({orderNo, money (yuan), body, detail, access_token})}:
     * the signed Alipay order string for the cash due (or the amount asked: a recharge).
     */
    Reply alipayOrder(Req req) {
        JsonObject body = req.decrypted("body");
        JsonObject user = auth.user(withParams(req, body));
        BigDecimal amount = prepayAmount(body, user, BigDecimal.ONE);
        // The trade number is made here from "ali" and random hex, and no request reaches Alipay.
        String tradeNo = "ali" + hex(14);
        String info = "app_id=2016000000000000&biz_content={\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\""
                + plain(amount) + "\",\"subject\":\"" + (Store.text(body, "body") == null ? "" : Store.text(body, "body"))
                + "\"}&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + Account.now()
                + "&version=1.0";
        // The sign is an MD5 hex digest of the whole string, although the string declares
        // sign_type=RSA2. Alipay expects an RSA2 (SHA256withRSA) signature made with the app's
        // private key and Base64-encoded, so Alipay would reject this order string.
        info = info + "&sign=" + Account.md5(info);
        prepay(user, body, "alipay", tradeNo, amount);
        JsonObject json = new JsonObject();
        json.addProperty("orderInfo", info);
        return Reply.ok(json, "");
    }

    /** The cash due on the orders named in body, or body.money / unit when it names none. */
    private BigDecimal prepayAmount(JsonObject body, JsonObject user, BigDecimal unit) {
        if (Store.text(body, "orderNo") == null || Store.text(body, "orderNo").replace("&", "").trim().isEmpty()) {
            BigDecimal money = money(body, "money");
            if (money == null || money.signum() <= 0) {
                throw new Reply.Abort(Reply.fail("请输入充值金额"));
            }
            return money.divide(unit, 2, RoundingMode.HALF_UP);
        }
        List<JsonObject> orders = ordersOf(body, user);
        if (orders == null) {
            throw new Reply.Abort(Reply.fail("订单不存在"));
        }
        BigDecimal due = BigDecimal.ZERO;
        for (JsonObject order : orders) {
            if (Store.number(order, "status", 0) != UNPAID) {
                throw new Reply.Abort(Reply.fail("订单 " + Store.text(order, "orderNo") + " 不是待付款状态"));
            }
            due = due.add(cashDue(order));
        }
        if (due.signum() <= 0) {
            throw new Reply.Abort(Reply.fail("该订单无需支付现金"));
        }
        return due;
    }

    private void prepay(JsonObject user, JsonObject body, String channel, String tradeNo, BigDecimal amount) {
        JsonObject row = new JsonObject();
        row.addProperty("paymentId", store.nextId("payments", "paymentId"));
        row.addProperty("userId", user.get("userId").getAsInt());
        row.addProperty("orderNo", Store.text(body, "orderNo") == null ? "" : Store.text(body, "orderNo"));
        row.addProperty("channel", channel);
        row.addProperty("tradeNo", tradeNo);
        row.addProperty("amount", plain(amount));
        row.addProperty("state", "prepay");
        row.addProperty("createdDate", Account.now());
        store.insert("payments", row);
    }

    // ==== the user's orders ====

    /**
     * order/get_new_version_shopping_order {access_token, type, pageNo}: one page (5) of the user's
     * orders of that type, newest first, under the type's list key; totalCount counts them all.
     */
    Reply orderPage(Req req) {
        JsonObject user = auth.user(req);
        int type = req.num("type", 0);
        String key = listKey(type);
        if (key == null) {
            return Reply.fail("订单类型错误");
        }
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonObject order : store.where("orders", "userId", id(user))) {
            if (Store.number(order, "type", 0) == type && !"1".equals(Store.text(order, "deleted"))) {
                mine.add(order);
            }
        }
        Collections.sort(mine, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int byDate = String.valueOf(Store.text(b, "createdDate")).compareTo(String.valueOf(Store.text(a, "createdDate")));
                return byDate != 0 ? byDate : Integer.compare(Store.number(b, "orderId", 0), Store.number(a, "orderId", 0));
            }
        });
        int page = Math.max(1, req.num("pageNo", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
            list.add(listBean(mine.get(i)));
        }
        JsonObject json = new JsonObject();
        json.addProperty("totalCount", mine.size());
        json.add(key, list);
        return Reply.ok(json, "");
    }

    /** order/get_order_detail {access_token, orderNo}: json.detail. */
    Reply orderDetail(Req req) {
        JsonObject order = ownOrder(auth.user(req), req.str("orderNo", null));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        return Reply.ok("detail", detailBean(order), "");
    }

    /**
     * order/delete_shopping_order {access_token, orderNo}: an unpaid order is cancelled (any cash
     * already paid goes back to the wallet) and removed; a finished or failed one is removed from
     * the list. Paid orders in progress cannot be.
     */
    Reply deleteOrder(Req req) {
        JsonObject user = auth.user(req);
        JsonObject order = ownOrder(user, req.str("orderNo", null));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        int status = Store.number(order, "status", 0);
        if (status == UNPAID) {
            BigDecimal paid = money(order, "paidCash");
            if (paid != null && paid.signum() > 0) {
                JsonObject wallet = wallet(user);
                BigDecimal cash = money(wallet, "cashBalance");
                wallet.addProperty("cashBalance", (cash == null ? BigDecimal.ZERO : cash).add(paid)
                        .setScale(2, RoundingMode.HALF_UP).doubleValue());
                record(order, "refund", paid, "订单取消退款：" + Store.text(order, "relatedName"));
                order.addProperty("paidCash", "0.00");
            }
            order.addProperty("status", FAILED);
            order.addProperty("styleType", 2);
        } else if (status != DONE && status != FAILED) {
            return Reply.fail("订单正在进行中，不能删除");
        }
        order.addProperty("deleted", "1");
        return Reply.ok(status == UNPAID ? "订单已取消" : "订单已删除");
    }

    /** prompt/add_prompt_ship {orderNo (, access_token)}: reminds the shop to ship a paid goods order. */
    Reply promptShip(Req req) {
        JsonObject order = orderByNo(req.str("orderNo", null), auth.userOrNull(req));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (Store.number(order, "status", 0) != WAIT_SHIP) {
            return Reply.fail("该订单不在待发货状态");
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (JsonObject p : store.where("shipPrompts", "orderNo", Store.text(order, "orderNo"))) {
            if (String.valueOf(Store.text(p, "createdDate")).startsWith(today)) {
                return Reply.fail("今天已经提醒过商家了，请耐心等待");
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("orderNo", Store.text(order, "orderNo"));
        row.addProperty("createdDate", Account.now());
        store.insert("shipPrompts", row);
        return Reply.ok("已提醒商家尽快发货");
    }

    // ==== group buys ====

    /**
     * group/add_group_participate {access_token, groupId}: joins a group buy that is open, before its
     * cutoff and not full (its people so far are those the shop counted plus the live orders); the
     * order (order/add_shopping_order, type 7) follows.
     */
    Reply joinGroup(Req req) {
        JsonObject user = auth.user(req);
        String groupId = req.str("groupId", null);
        JsonObject group = product(7, groupId);
        if (group == null || Store.number(group, "status", 0) != 1) {
            return Reply.fail("该团购活动不存在");
        }
        String cutoff = Store.text(group, "cutoffDate");
        if (cutoff != null && Account.now().compareTo(cutoff) > 0) {
            return Reply.fail("该团购已截止报名");
        }
        int people = Store.number(group, "participatePeople", 0);
        for (JsonObject o : store.where("orders", "relatedId", groupId)) {
            if (Store.number(o, "type", 0) != 7 || Store.number(o, "status", 0) == FAILED) {
                continue;
            }
            if (id(user).equals(Store.text(o, "userId")) && Store.number(o, "isAdd", 0) == 0) {
                return Reply.fail("您已报名该团购");
            }
            people++;
        }
        if (Store.number(group, "numberPeople", 0) > 0 && people >= Store.number(group, "numberPeople", 0)) {
            return Reply.fail("该团购人数已满");
        }
        JsonObject joined = participation(user, groupId);
        if (joined == null) {
            joined = new JsonObject();
            joined.addProperty("participateId", String.valueOf(store.nextId("groupParticipants", "participateId")));
            joined.addProperty("groupId", groupId);
            joined.addProperty("userId", user.get("userId").getAsInt());
            joined.addProperty("state", "joined");
            joined.addProperty("createdDate", Account.now());
            store.insert("groupParticipants", joined);
        }
        return Reply.ok("报名成功");
    }

    /** The user's participation in the group waiting for its order, or null. */
    private JsonObject participation(JsonObject user, String groupId) {
        for (JsonObject p : store.where("groupParticipants", "groupId", groupId)) {
            if (id(user).equals(Store.text(p, "userId")) && "joined".equals(Store.text(p, "state"))) {
                return p;
            }
        }
        return null;
    }

    /**
     * group/add_group_cancel_participate {access_token, orderNo, participateId}: leaves a group buy.
     * Unpaid, the order is closed; paid, it turns into a refund (isAdd 1) for the shop to pay back.
     */
    Reply cancelGroup(Req req) {
        JsonObject order = ownOrder(auth.user(req), req.str("orderNo", null));
        if (order == null || Store.number(order, "type", 0) != 7) {
            return Reply.fail("订单不存在");
        }
        int status = Store.number(order, "status", 0);
        if (status == UNPAID) {
            order.addProperty("status", FAILED);
            order.addProperty("styleType", 2);
        } else if (status == WAIT_PICKUP && Store.number(order, "isAdd", 0) == 0) {
            order.addProperty("isAdd", 1);
        } else {
            return Reply.fail("该订单不能取消拼团");
        }
        JsonObject joined = store.row("groupParticipants", "participateId", Store.text(order, "participateId"));
        if (joined != null) {
            joined.addProperty("state", "cancelled");
        }
        return Reply.ok(status == UNPAID ? "已取消拼团" : "已取消拼团，意向金将原路退回");
    }

    // ==== cancelling a car purchase ====

    /** cancel/get_cancel_car_reason_all_api: json.reasons. */
    Reply cancelReasons(Req req) {
        JsonArray reasons = new JsonArray();
        for (JsonObject r : store.rows("cancelReasons")) {
            reasons.add(Home.pick(r, new String[]{"reasonId", "reason"}));
        }
        return Reply.ok("reasons", reasons, "");
    }

    /**
     * cancel/get_cancel_car_detail {orderNo}: the latest cancellation of that order: its fields, and
     * the same under "cancelCar"; {} when there is none.
     */
    Reply cancelDetail(Req req) {
        JsonObject order = orderByNo(req.str("orderNo", null), auth.userOrNull(req));
        JsonObject json = new JsonObject();
        JsonObject cancel = order == null ? null : cancelOf(order);
        if (cancel != null) {
            JsonObject bean = cancelBean(cancel);
            for (Map.Entry<String, JsonElement> e : bean.entrySet()) {
                json.add(e.getKey(), e.getValue().deepCopy());
            }
            json.add("cancelCar", bean);
        }
        return Reply.ok(json, "");
    }

    /**
     * cancel/add_cancel_car_api {orderNo, reasonId, directions (, cancelCarId)}: asks to cancel a paid
     * car purchase that is waiting for pickup; it waits for review (status 0).
     */
    Reply addCancel(Req req) {
        JsonObject order = orderByNo(req.str("orderNo", null), auth.userOrNull(req));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (Store.number(order, "status", 0) != WAIT_PICKUP || isGoods(order)) {
            return Reply.fail("该订单不能取消购车");
        }
        JsonObject reason = store.row("cancelReasons", "reasonId", req.str("reasonId", null));
        if (reason == null) {
            return Reply.fail("请选择取消购车原因");
        }
        String directions = req.str("directions", null);
        if (directions == null) {
            return Reply.fail("请输入相关说明");
        }
        JsonObject last = cancelOf(order);
        if (last != null && !(Store.number(last, "status", 0) == 1 && Store.number(last, "refundStatus", 0) == 2)) {
            return Reply.fail(Store.number(last, "status", 0) == 0 ? "您已提交取消申请，请等待审核" : "该订单已取消购车");
        }
        JsonObject row = new JsonObject();
        row.addProperty("cancelCarId", store.nextId("cancelCars", "cancelCarId"));
        row.addProperty("orderNo", Store.text(order, "orderNo"));
        row.addProperty("userId", Store.number(order, "userId", 0));
        row.addProperty("status", 0);
        row.addProperty("refundStatus", 0);
        row.addProperty("reasonId", Store.number(reason, "reasonId", 0));
        row.addProperty("reason", Store.text(reason, "reason"));
        row.addProperty("directions", directions);
        row.addProperty("totalIntentPrice", Store.text(order, "paidCash"));
        row.addProperty("totalIntegral", Store.text(order, "totalIntegral"));
        row.addProperty("previousId", req.str("cancelCarId", ""));
        row.addProperty("createdDate", Account.now());
        store.insert("cancelCars", row);
        return Reply.ok("申请已提交，请等待审核");
    }

    // ==== after-sale (goods) ====

    /** after/get_aftermarket_detail {orderNo}: json.aftermarket, the latest after-sale of the order, if any. */
    Reply afterSaleDetail(Req req) {
        JsonObject order = orderByNo(req.str("orderNo", null), auth.userOrNull(req));
        JsonObject json = new JsonObject();
        JsonObject after = order == null ? null : latest("aftermarkets", "orderNo", Store.text(order, "orderNo"), "afterId");
        if (after != null) {
            json.add("aftermarket", Home.pick(after, new String[]{"afterId", "type", "status", "refundStatus", "failure",
                    "failureDescription", "createdDate", "price", "integra", "directions"}));
        }
        return Reply.ok(json, "");
    }

    /**
     * after/add_aftermarket_api (multipart) {orderNo, type 1 refund / 2 return and refund / 3
     * exchange, price, integra, directions (URL-encoded), photo1.. (, afterId of a refused one)}.
     */
    Reply addAfterSale(Req req) {
        JsonObject order = orderByNo(req.str("orderNo", null), auth.userOrNull(req));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        int status = Store.number(order, "status", 0);
        if (!isGoods(order) || (status != DONE && status != SHIPPED && status != WAIT_SHIP)) {
            return Reply.fail("该订单不能申请售后");
        }
        int type = req.num("type", 0);
        if (type < 1 || type > 3) {
            return Reply.fail("请选择您申请的服务");
        }
        String directions = urlDecoded(req.str("directions", null));
        if (directions == null || directions.trim().isEmpty()) {
            return Reply.fail("请输入退款说明");
        }
        JsonObject last = latest("aftermarkets", "orderNo", Store.text(order, "orderNo"), "afterId");
        if (last != null && !(Store.number(last, "status", 0) == 1 && Store.number(last, "refundStatus", 0) == 3)) {
            return Reply.fail("该订单已申请售后");
        }
        JsonObject row = new JsonObject();
        if (type != 3) {
            BigDecimal price = money(req.params, "price");
            BigDecimal integra = money(req.params, "integra");
            if (price == null || integra == null || price.signum() < 0 || integra.signum() < 0) {
                return Reply.fail("请输入退款金额和积分");
            }
            BigDecimal paid = money(order, "totalIntentPrice");
            BigDecimal points = money(order, "totalIntegral");
            if (price.compareTo(paid == null ? BigDecimal.ZERO : paid) > 0
                    || integra.compareTo(points == null ? BigDecimal.ZERO : points) > 0) {
                return Reply.fail("退款金额或积分超过订单实付");
            }
            row.addProperty("price", plain(price));
            row.addProperty("integra", plain(integra));
        }
        row.addProperty("afterId", String.valueOf(store.nextId("aftermarkets", "afterId")));
        row.addProperty("orderNo", Store.text(order, "orderNo"));
        row.addProperty("userId", Store.number(order, "userId", 0));
        row.addProperty("type", type);
        row.addProperty("status", 0);
        row.addProperty("refundStatus", 0);
        row.addProperty("directions", directions);
        row.add("photos", photos(req));
        row.addProperty("previousId", req.str("afterId", ""));
        row.addProperty("createdDate", Account.now());
        store.insert("aftermarkets", row);
        order.addProperty("akType", type);
        order.addProperty("akStatus", 0);
        return Reply.ok("售后申请已提交，请等待审核");
    }

    /** good/get_logistics_api: json.returnGoods, the carriers a return can go by. */
    Reply logisticsCompanies(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject c : store.rows("logisticsCompanies")) {
            list.add(Home.pick(c, new String[]{"logisticsCompanyId", "logisticsName"}));
        }
        return Reply.ok("returnGoods", list, "");
    }

    /** good/get_return_good_detail {aftermarketId}: json.detail, the goods sent back for it, if any. */
    Reply returnGoodDetail(Req req) {
        JsonObject json = new JsonObject();
        JsonObject sent = latest("returnGoods", "aftermarketId", req.str("aftermarketId", null), "returnGoodId");
        if (sent != null) {
            json.add("detail", Home.pick(sent, new String[]{"returnGoodId", "refundStatus", "price", "integra",
                    "createdDate", "directions", "failure", "failureDescription"}));
        }
        return Reply.ok(json, "");
    }

    /**
     * good/add_return_good_api (multipart) {aftermarketId, logisticsId, waybillNumber,
     * shippingInstructions (URL-encoded), businessId, photo1..}: the goods of an approved return or
     * exchange are on their way back.
     */
    Reply addReturnGood(Req req) {
        JsonObject after = store.row("aftermarkets", "afterId", req.str("aftermarketId", null));
        if (after == null) {
            return Reply.fail("售后申请不存在");
        }
        if (Store.number(after, "status", 0) != 1 || Store.number(after, "refundStatus", 0) == 3
                || Store.number(after, "type", 0) == 1) {
            return Reply.fail("该售后申请不需要寄回商品");
        }
        JsonObject carrier = store.row("logisticsCompanies", "logisticsCompanyId", req.str("logisticsId", null));
        if (carrier == null) {
            return Reply.fail("请选择您退货的物流公司");
        }
        String waybill = req.str("waybillNumber", null);
        if (waybill == null) {
            return Reply.fail("请输入您退货的运单号");
        }
        String instructions = urlDecoded(req.str("shippingInstructions", null));
        if (instructions == null || instructions.trim().isEmpty()) {
            return Reply.fail("请输入发货说明");
        }
        JsonObject last = latest("returnGoods", "aftermarketId", Store.text(after, "afterId"), "returnGoodId");
        if (last != null && Store.number(last, "refundStatus", 0) != 3) {
            return Reply.fail("商品已寄回，请耐心等待");
        }
        JsonObject row = new JsonObject();
        row.addProperty("returnGoodId", String.valueOf(store.nextId("returnGoods", "returnGoodId")));
        row.addProperty("aftermarketId", Store.text(after, "afterId"));
        row.addProperty("logisticsCompanyId", Store.text(carrier, "logisticsCompanyId"));
        row.addProperty("logisticsName", Store.text(carrier, "logisticsName"));
        row.addProperty("waybillNumber", waybill);
        row.addProperty("directions", instructions);
        row.addProperty("businessId", req.str("businessId", ""));
        row.add("photos", photos(req));
        row.addProperty("refundStatus", 1);
        row.addProperty("createdDate", Account.now());
        store.insert("returnGoods", row);
        JsonObject order = orderByNo(Store.text(after, "orderNo"), null);
        if (order != null) {
            order.addProperty("rStatus", 1);
        }
        return Reply.ok("发货信息已提交");
    }

    // ==== comments on an order ====

    /**
     * commodity|gifts|integra|financialcar add comment (multipart) {access_token, orderNo, detailId,
     * star 1-5, comment, isAnonymous, isAdd 0 first / 1 follow-up, isImg, photo1..}: the buyer of a
     * finished order comments once, then may add one follow-up.
     */
    Reply addComment(Req req) {
        JsonObject user = auth.user(req);
        JsonObject order = ownOrder(user, req.str("orderNo", null));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (Store.number(order, "status", 0) != DONE) {
            return Reply.fail("交易成功后才能评价");
        }
        String text = req.str("comment", "");
        JsonArray photos = photos(req);
        if (text.isEmpty() && photos.size() == 0) {
            return Reply.fail("不能发送空评论");
        }
        JsonObject first = store.row("comments", "orderNo", Store.text(order, "orderNo"));
        if (req.num("isAdd", 0) == 0) {
            if (first != null) {
                return Reply.fail("该订单已评价");
            }
            int star = req.num("star", 0);
            if (star < 1 || star > 5) {
                return Reply.fail("请为商品打分");
            }
            JsonObject row = new JsonObject();
            row.addProperty("commentId", store.nextId("comments", "commentId"));
            row.addProperty("orderNo", Store.text(order, "orderNo"));
            row.addProperty("userId", user.get("userId").getAsInt());
            row.addProperty("type", Store.number(order, "type", 0));
            row.addProperty("commodityId", Store.number(order, "commodityId", 0));
            row.addProperty("detailId", Store.text(order, "relatedId"));
            row.addProperty("nickName", Store.text(user, "nickName"));
            row.addProperty("avatar", Store.text(user, "avatar"));
            row.addProperty("isAnonymous", req.num("isAnonymous", 0) == 1 ? 1 : 0);
            row.addProperty("star", star);
            row.addProperty("commentType", star >= 4 ? 1 : star == 3 ? 2 : 3);
            row.addProperty("isImg", photos.size() > 0 ? 1 : 0);
            row.addProperty("comment", text);
            row.addProperty("commentDate", Account.now());
            row.add("commentImgs", photos);
            row.add("addComments", new JsonArray());
            store.insert("comments", row);
            order.addProperty("isAdd", 1);
            return Reply.ok("评价成功");
        }
        if (first == null) {
            return Reply.fail("请先发表评价");
        }
        JsonArray more = first.getAsJsonArray("addComments");
        if (more.size() > 0) {
            return Reply.fail("您已追加过评价");
        }
        JsonObject add = new JsonObject();
        add.addProperty("comment", text);
        add.addProperty("commentDate", Account.now());
        add.add("commentImgs", photos);
        more.add(add);
        if (photos.size() > 0) {
            first.addProperty("isImg", 1);
        }
        return Reply.ok("追评成功");
    }

    /** commodity|gifts|integra|financialcar comment content {access_token, orderNo}: json.detail, the first comment. */
    Reply commentContent(Req req) {
        JsonObject order = ownOrder(auth.user(req), req.str("orderNo", null));
        JsonObject first = order == null ? null : store.row("comments", "orderNo", Store.text(order, "orderNo"));
        if (first == null) {
            return Reply.fail("还没有评价");
        }
        return Reply.ok("detail", Home.pick(first, new String[]{"star", "commentDate", "comment"}), "");
    }

    // ==== addresses ====

    /** address/get_address_page {access_token}: json.addressList, the default first. */
    Reply addressPage(Req req) {
        JsonObject user = auth.user(req);
        JsonArray list = new JsonArray();
        List<JsonObject> rows = store.where("addresses", "userId", id(user));
        for (JsonObject a : rows) {
            if ("1".equals(Store.text(a, "isDefault"))) {
                list.add(addressBean(a));
            }
        }
        for (JsonObject a : rows) {
            if (!"1".equals(Store.text(a, "isDefault"))) {
                list.add(addressBean(a));
            }
        }
        return Reply.ok("addressList", list, "");
    }

    /** address/get_address_default {access_token}: json.addressDetail, or {} without one. */
    Reply defaultAddress(Req req) {
        JsonObject user = auth.user(req);
        JsonObject json = new JsonObject();
        for (JsonObject a : store.where("addresses", "userId", id(user))) {
            if ("1".equals(Store.text(a, "isDefault"))) {
                json.add("addressDetail", addressBean(a));
            }
        }
        return Reply.ok(json, "");
    }

    /** address/add_address {access_token, realName, phoneNo, cityId, districtId, address}: the first one is the default. */
    Reply addAddress(Req req) {
        JsonObject user = auth.user(req);
        JsonObject row = new JsonObject();
        fillAddress(row, req);
        row.addProperty("addressId", String.valueOf(store.nextId("addresses", "addressId")));
        row.addProperty("userId", user.get("userId").getAsInt());
        row.addProperty("isDefault", store.where("addresses", "userId", id(user)).isEmpty() ? "1" : "0");
        row.addProperty("createdDate", Account.now());
        store.insert("addresses", row);
        return Reply.ok("保存成功");
    }

    /** address/update_address {access_token, addressId, ...as add}. */
    Reply updateAddress(Req req) {
        JsonObject row = address(auth.user(req), req.str("addressId", null));
        if (row == null) {
            return Reply.fail("地址不存在");
        }
        JsonObject changed = new JsonObject();
        fillAddress(changed, req);
        for (Map.Entry<String, JsonElement> e : changed.entrySet()) {
            row.add(e.getKey(), e.getValue());
        }
        return Reply.ok("修改成功");
    }

    /** address/delete_address_web {access_token, addressId}: a deleted default passes to the next address. */
    Reply deleteAddress(Req req) {
        JsonObject user = auth.user(req);
        JsonObject row = address(user, req.str("addressId", null));
        if (row == null) {
            return Reply.fail("地址不存在");
        }
        store.rows("addresses").remove(row);
        if ("1".equals(Store.text(row, "isDefault"))) {
            List<JsonObject> left = store.where("addresses", "userId", id(user));
            if (!left.isEmpty()) {
                left.get(0).addProperty("isDefault", "1");
            }
        }
        return Reply.ok("删除成功");
    }

    /** address/update_address_default_web {access_token, addressId}. */
    Reply setDefaultAddress(Req req) {
        JsonObject user = auth.user(req);
        JsonObject row = address(user, req.str("addressId", null));
        if (row == null) {
            return Reply.fail("地址不存在");
        }
        for (JsonObject a : store.where("addresses", "userId", id(user))) {
            a.addProperty("isDefault", a == row ? "1" : "0");
        }
        return Reply.ok("已设为默认地址");
    }

    private void fillAddress(JsonObject row, Req req) {
        String realName = req.str("realName", null);
        if (realName == null) {
            throw new Reply.Abort(Reply.fail("请输入联系人"));
        }
        String phone = req.str("phoneNo", null);
        if (!Auth.validPhone(phone)) {
            throw new Reply.Abort(Reply.fail("请输入正确的手机号码"));
        }
        JsonObject city = store.row("cities", "cityId", req.str("cityId", null));
        if (city == null) {
            throw new Reply.Abort(Reply.fail("请选择所在地区"));
        }
        JsonObject province = store.row("provinces", "provinceId", Store.text(city, "provinceId"));
        JsonObject district = null;
        List<JsonObject> districts = store.where("districts", "cityId", Store.text(city, "cityId"));
        if (!districts.isEmpty()) {
            district = store.row("districts", "districtId", req.str("districtId", null));
            if (district == null || !Store.text(city, "cityId").equals(Store.text(district, "cityId"))) {
                throw new Reply.Abort(Reply.fail("请选择所在区县"));
            }
        }
        String address = req.str("address", null);
        if (address == null) {
            throw new Reply.Abort(Reply.fail("请输入详细地址"));
        }
        row.addProperty("realName", realName);
        row.addProperty("phoneNo", phone);
        row.addProperty("provinceId", Store.number(city, "provinceId", 0));
        row.addProperty("provinceName", province == null ? "" : Store.text(province, "provinceName"));
        row.addProperty("cityId", Store.number(city, "cityId", 0));
        row.addProperty("cityName", Store.text(city, "cityName"));
        row.addProperty("districtId", district == null ? "" : Store.text(district, "districtId"));
        row.addProperty("districtName", district == null ? "" : Store.text(district, "districtName"));
        row.addProperty("address", address);
    }

    private JsonObject addressBean(JsonObject a) {
        return Home.pick(a, new String[]{"addressId", "realName", "phoneNo", "provinceName", "cityId", "cityName",
                "districtId", "districtName", "address", "isDefault"});
    }

    private JsonObject address(JsonObject user, String addressId) {
        JsonObject row = addressId == null ? null : store.row("addresses", "addressId", addressId);
        return row != null && id(user).equals(Store.text(row, "userId")) ? row : null;
    }

    // ==== regions ====

    /** district/get_district_page {cityId}: json.districts (empty when the city is the last level). */
    Reply districts(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject d : store.where("districts", "cityId", req.str("cityId", null))) {
            list.add(Home.pick(d, new String[]{"districtId", "districtName"}));
        }
        return Reply.ok("districts", list, "");
    }

    // ==== levels, points and rules ====

    /**
     * The user's points level, as integra/get_user_integra_level (Mine) gives it: the mark of the
     * points grade ("integraGrades") the points balance has reached.
     */
    private int integraLevel(JsonObject user) {
        BigDecimal balance = money(wallet(user), "integraBalance");
        double value = balance == null ? 0 : balance.doubleValue();
        JsonObject found = null;
        for (JsonObject g : store.rows("integraGrades")) {
            if (value >= Store.number(g, "startExperience", 0)
                    && (found == null || Store.number(g, "startExperience", 0) >= Store.number(found, "startExperience", 0))) {
                found = g;
            }
        }
        return found == null ? 0 : Store.number(found, "mark", 0);
    }

    /** The points rule (integra/get_integra_cash_rule_api): cash, the yuan one point is worth; counterFee, percent. */
    private JsonObject rule() {
        List<JsonObject> rules = store.rows("integraCashRules");
        if (rules.isEmpty()) {
            throw new Reply.Abort(Reply.fail("暂无兑换规则"));
        }
        return rules.get(0);
    }

    /** The points a points part worth value yuan takes, the service fee included (rounded up). */
    private BigDecimal pointsFor(BigDecimal value) {
        if (value.signum() == 0) {
            return BigDecimal.ZERO;
        }
        JsonObject rule = rule();
        BigDecimal cash = money(rule, "cash");
        BigDecimal fee = money(rule, "counterFee");
        BigDecimal withFee = value.multiply(BigDecimal.ONE.add((fee == null ? BigDecimal.ZERO : fee)
                .divide(BigDecimal.valueOf(100), 6, RoundingMode.HALF_UP)));
        return withFee.divide(cash, 0, RoundingMode.CEILING);
    }

    /** The user's row of "wallets" (the Me area's: cash, reward and points balances), made empty on first use. */
    private JsonObject wallet(JsonObject user) {
        JsonObject row = store.row("wallets", "userId", id(user));
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", user.get("userId").getAsInt());
            row.addProperty("cashBalance", 0);
            row.addProperty("rewardBalance", 0);
            row.addProperty("integraBalance", 0);
            row.addProperty("experience", 0);
            store.insert("wallets", row);
        }
        return row;
    }

    /**
     * Keeps one money or points movement of an order: in "payments", and in the user's bills as the
     * Me area keeps them ("cashRecords" status 1 paid / 5 refunded, "integraRecords" status 3 spent).
     */
    private void record(JsonObject order, String channel, BigDecimal amount, String remark) {
        JsonObject row = new JsonObject();
        row.addProperty("paymentId", store.nextId("payments", "paymentId"));
        row.addProperty("userId", Store.number(order, "userId", 0));
        row.addProperty("orderNo", Store.text(order, "orderNo"));
        row.addProperty("channel", channel);
        row.addProperty("amount", channel.equals("integral") ? amount.toPlainString() : plain(amount));
        row.addProperty("state", "paid");
        row.addProperty("remark", remark);
        row.addProperty("createdDate", Account.now());
        store.insert("payments", row);
        JsonObject wallet = store.row("wallets", "userId", Store.text(order, "userId"));
        JsonObject bill = new JsonObject();
        if (channel.equals("integral")) {
            bill.addProperty("integraConsumptionRecordId", store.nextId("integraRecords", "integraConsumptionRecordId"));
            bill.addProperty("userId", Store.number(order, "userId", 0));
            bill.addProperty("status", "3");
            bill.addProperty("type", "积分消费");
            bill.addProperty("integra", amount.doubleValue());
            bill.addProperty("integraBalance", Store.number(wallet, "integraBalance", 0));
            bill.addProperty("remark", remark);
            bill.addProperty("time", Account.now());
            store.insert("integraRecords", bill);
        } else {
            bill.addProperty("cashConsumptionRecordId", store.nextId("cashRecords", "cashConsumptionRecordId"));
            bill.addProperty("userId", Store.number(order, "userId", 0));
            bill.addProperty("status", channel.equals("refund") ? "5" : "1");
            bill.addProperty("cash", amount.doubleValue());
            BigDecimal balance = money(wallet, "cashBalance");
            bill.addProperty("cashBalance", balance == null ? 0 : balance.doubleValue());
            bill.addProperty("remark", remark);
            bill.addProperty("time", Account.now());
            store.insert("cashRecords", bill);
        }
    }

    // ==== products ====

    /**
     * The product a cart line or an order names: cars (types 1, 2, 6, 9) by detailId in
     * "commodities" with their sales terms from "purchaseTerms"; second-hand cars (3) by secondHandId
     * in "secondHands"; gifts (4) by detailId in "gifts"; points items (5) by detailId in "integraGoods";
     * group buys (7) by groupId in "groupPurchases".
     * A copy, or null.
     */
    private JsonObject product(int type, String relatedId) {
        if (relatedId == null) {
            return null;
        }
        JsonObject row;
        switch (type) {
            case 1:
            case 2:
            case 6:
            case 9:
                row = store.row("commodities", "detailId", relatedId);
                if (row != null && type <= 2 && Store.number(row, "module", type) != type) {
                    return null;
                }
                break;
            case 3:
                row = store.row("secondHands", "secondHandId", relatedId);
                break;
            case 4:
                row = store.row("gifts", "detailId", relatedId);
                break;
            case 5:
                row = store.row("integraGoods", "detailId", relatedId);
                break;
            case 7:
                row = store.row("groupPurchases", "groupId", relatedId);
                break;
            default:
                return null;
        }
        if (row == null) {
            return null;
        }
        JsonObject product = row.deepCopy();
        JsonObject terms = store.row("purchaseTerms", "detailId", relatedId);
        if (type != 3) {
            Store.addMissing(product, terms);
        }
        if (!product.has("salesPrice") && product.has("sellPrice")) {
            product.add("salesPrice", product.get("sellPrice").deepCopy());
        }
        return product;
    }

    private static String productName(int type, JsonObject product) {
        String name = type == 4 ? Store.text(product, "giftsName") : type == 5 ? Store.text(product, "integraName") : null;
        return name != null ? name : String.valueOf(Store.text(product, "commodityName"));
    }

    /** A second-hand car that someone has already paid for. */
    private boolean bought(int type, JsonObject product) {
        if (type != 3) {
            return false;
        }
        for (JsonObject order : store.rows("orders")) {
            if (Store.number(order, "type", 0) == 3 && String.valueOf(Store.text(product, "secondHandId"))
                    .equals(Store.text(order, "relatedId")) && Store.number(order, "status", 0) != UNPAID
                    && Store.number(order, "status", 0) != FAILED) {
                return true;
            }
        }
        return false;
    }

    // ==== order helpers ====

    private static boolean isGoods(JsonObject order) {
        int type = Store.number(order, "type", 0);
        return type == 4 || type == 5;
    }

    /** The cash of the order still to pay. */
    private static BigDecimal cashDue(JsonObject order) {
        BigDecimal due = money(order, "totalIntentPrice");
        BigDecimal paid = money(order, "paidCash");
        BigDecimal left = (due == null ? BigDecimal.ZERO : due).subtract(paid == null ? BigDecimal.ZERO : paid);
        return left.max(BigDecimal.ZERO);
    }

    /** The user's order with that number (not deleted), or null. */
    private JsonObject ownOrder(JsonObject user, String orderNo) {
        JsonObject order = orderNo == null ? null : store.row("orders", "orderNo", orderNo.trim());
        return order != null && id(user).equals(Store.text(order, "userId")) && !"1".equals(Store.text(order, "deleted"))
                ? order : null;
    }

    /**
     * The order with that number, for the paths that name it without a login (the number stands for
     * the order); when the request does carry a login, only that user's own.
     */
    private JsonObject orderByNo(String orderNo, JsonObject user) {
        if (user != null) {
            return ownOrder(user, orderNo);
        }
        JsonObject order = orderNo == null ? null : store.row("orders", "orderNo", orderNo.trim());
        return order != null && !"1".equals(Store.text(order, "deleted")) ? order : null;
    }

    /** The user's orders named in body: orderList[].orderNo, or orderNo "a&b&"; null when one is not the user's. */
    private List<JsonObject> ordersOf(JsonObject body, JsonObject user) {
        List<String> numbers = new ArrayList<String>();
        if (body.has("orderList") && body.get("orderList").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("orderList")) {
                numbers.add(Store.text(e.getAsJsonObject(), "orderNo"));
            }
        } else if (Store.text(body, "orderNo") != null) {
            for (String n : Store.text(body, "orderNo").split("&")) {
                if (!n.trim().isEmpty()) {
                    numbers.add(n.trim());
                }
            }
        }
        List<JsonObject> orders = new ArrayList<JsonObject>();
        for (String n : numbers) {
            JsonObject order = ownOrder(user, n);
            if (order == null) {
                return null;
            }
            if (!orders.contains(order)) {
                orders.add(order);
            }
        }
        return orders.isEmpty() ? null : orders;
    }

    private JsonObject cancelOf(JsonObject order) {
        return latest("cancelCars", "orderNo", Store.text(order, "orderNo"), "cancelCarId");
    }

    private JsonObject cancelBean(JsonObject cancel) {
        return Home.pick(cancel, new String[]{"cancelCarId", "status", "refundStatus", "reasonId", "reason",
                "directions", "failure", "failureDescription", "totalIntentPrice", "totalIntegral", "createdDate"});
    }

    /** The row with the largest idKey among those whose key reads as value. */
    private JsonObject latest(String table, String key, String value, String idKey) {
        JsonObject found = null;
        for (JsonObject row : store.where(table, key, value)) {
            if (found == null || Store.number(row, idKey, 0) >= Store.number(found, idKey, 0)) {
                found = row;
            }
        }
        return found;
    }

    /** An order as a row of the order list (ShoppingCartBean). */
    private JsonObject listBean(JsonObject order) {
        JsonObject bean = Home.pick(order, PRODUCT_FIELDS);
        bean.addProperty("orderNo", Store.text(order, "orderNo"));
        bean.addProperty("typeId", Store.number(order, "type", 0));
        bean.addProperty("orderNumber", Store.number(order, "number", 1));
        bean.addProperty("number", Store.number(order, "number", 1));
        bean.addProperty("orderStatus", Store.number(order, "status", 0));
        for (String f : new String[]{"styleType", "isAdd", "shoppingType", "relatedId", "totalPrice", "totalIntentPrice",
                "totalIntegral", "businessId", "businessName", "logisticsNo", "waybillNumber", "remark", "participateId",
                "title"}) {
            if (order.has(f)) {
                bean.add(f, order.get(f).deepCopy());
            }
        }
        JsonObject product = product(Store.number(order, "type", 0), Store.text(order, "relatedId"));
        bean.addProperty("status", product == null ? 0 : Store.number(product, "status", 0));
        return bean;
    }

    /** An order as OrderDetailBean. */
    private JsonObject detailBean(JsonObject order) {
        JsonObject bean = Home.pick(order, new String[]{"orderNo", "type", "typeName", "status", "isAdd", "shoppingType",
                "payMode", "styleType", "akType", "akStatus", "rStatus", "relatedId", "relatedName", "commodityName",
                "number", "totalPrice", "totalIntentPrice", "totalIntegral", "remark", "realName", "phoneNo", "address",
                "createdDate", "commodityDemand", "logisticsNo", "waybillNumber"});
        JsonObject after = latest("aftermarkets", "orderNo", Store.text(order, "orderNo"), "afterId");
        if (after != null) {
            bean.addProperty("akType", Store.number(after, "type", 0));
            bean.addProperty("akStatus", Store.number(after, "status", 0) == 0 ? 1
                    : Store.number(after, "refundStatus", 0) == 3 ? 3 : 2);
            JsonObject sent = latest("returnGoods", "aftermarketId", Store.text(after, "afterId"), "returnGoodId");
            bean.addProperty("rStatus", sent == null ? 0 : Store.number(sent, "refundStatus", 0) == 1 ? 1
                    : Store.number(sent, "refundStatus", 0) == 2 ? 2 : 3);
        }
        return bean;
    }

    // ==== small helpers ====

    private static String listKey(int type) {
        return type >= 1 && type < LIST_KEYS.length ? LIST_KEYS[type] : null;
    }

    private static String id(JsonObject user) {
        return Store.text(user, "userId");
    }

    /** The request as seen by Auth, with the fields of a decrypted body (its access_token) added. */
    private static Req withParams(Req req, JsonObject body) {
        JsonObject params = req.params.deepCopy();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            params.add(e.getKey(), e.getValue());
        }
        return new Req(req.method, req.path, params, req.headers);
    }

    /** A money field as a number, or null when absent, blank or not a number. */
    private static BigDecimal money(JsonObject row, String key) {
        String t = Store.text(row, key);
        if (t == null || t.trim().isEmpty()) {
            return null;
        }
        try {
            return new BigDecimal(t.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String plain(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static List<String> splitIds(String ids) {
        List<String> out = new ArrayList<String>();
        for (String s : ids.split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    /** The fields' texts run together, a part equal to the one before it (a city named as its province) once. */
    private static String join(JsonObject row, String... keys) {
        StringBuilder sb = new StringBuilder();
        String last = null;
        for (String k : keys) {
            String v = Store.text(row, k);
            if (v != null && !v.equals(last)) {
                sb.append(v);
            }
            last = v;
        }
        return sb.toString();
    }

    /** The uploaded photo1..photo9 parts, as [{photoUrl}]. */
    private static JsonArray photos(Req req) {
        JsonArray list = new JsonArray();
        for (int i = 1; i <= 9; i++) {
            String path = req.str("photo" + i, null);
            if (path != null) {
                JsonObject img = new JsonObject();
                img.addProperty("photoUrl", path);
                list.add(img);
            }
        }
        return list;
    }

    private static String urlDecoded(String text) {
        if (text == null) {
            return null;
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }
}
