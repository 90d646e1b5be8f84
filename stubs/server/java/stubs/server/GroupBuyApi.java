/*
 * Server replacement for tests and the start command: group buying past the picks tab (YXApi) —
 * check out, my group-buy orders, coupons and the WeChat mini-program id. Sections:
 * "group_products" (the buyable styles of the group_goods: product_id, goods_id, attr_name, price,
 * freight, send_ts), "coupons" (coupon_id, user_id, coupon_sn, name, goods_type, type, desc, price
 * off, min_money the goods must reach, expiry_ts as a date, status 0 unused / 2 used) and
 * "wx_mini_program" (wx_id). Addresses are AddressApi's (the user's default one unless the
 * check-out names one). A group-buy order is a PayApi order of kind "groupbuy" (money = the amount to
 * pay) with the goods, style, number, coupon, address and note added; once paid (PayApi hook) it
 * waits for shipping (gb_status 1), its coupon is used up and the goods count the buyers.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.ok;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

public final class GroupBuyApi {
    static final String KIND = "groupbuy";
    private static final String[] STATUS_NAMES = {"待支付", "待发货", "待收货", "", "待退差", "已取消"};

    private GroupBuyApi() {
    }

    public static void register(StubServer server) {
        server.route("/bonus/bonus-payment/payment-good", GroupBuyApi::paymentGood);
        server.route("/bonus/bonus-payment/ally-order", GroupBuyApi::allyOrder);
        server.route("/bonus/bonus-my-coupon/replace-list", GroupBuyApi::replaceList);
        server.route("/bonus/bonus-my-coupon/list", GroupBuyApi::couponList);
        server.route("/bonus/bonus-order/order-list", GroupBuyApi::orderList);
        server.route("/bonus/bonus-order/order-num", GroupBuyApi::orderNum);
        server.route("/bonus/bonus-order/edit-address", GroupBuyApi::editAddress);
        server.route("/v2/we-chat/get-wx-id", GroupBuyApi::wxId);
        PayApi.onPaid(KIND, GroupBuyApi::paid);
    }

    /** token, goods_id, num, address_id, coupon_id, product_id -> PTGoodEntity. */
    static Object paymentGood(Request r) {
        JsonObject user = r.user();
        Quote q = quote(r, user);
        JsonObject data = new JsonObject();
        data.addProperty("id", str(q.goods, "id"));
        data.addProperty("name", str(q.goods, "name"));
        data.addProperty("avatar_url", str(q.goods, "avatar_url"));
        data.addProperty("goods_num", String.valueOf(q.num));
        data.addProperty("price", money(q.price));
        data.addProperty("goods_price_sum", money(q.goodsMoney));
        data.addProperty("goods_total_money", money(q.goodsMoney));
        data.addProperty("discount_price", money(q.discount));
        data.addProperty("freight", money(q.freight));
        data.addProperty("order_price", money(q.total));
        data.addProperty("thq_money", money(q.total));
        data.addProperty("user_money", str(user, "money"));
        data.addProperty("is_balance", new BigDecimal(str(user, "money")).compareTo(q.total) >= 0 ? "1" : "0");
        data.addProperty("attr_name", str(q.product, "attr_name"));
        data.addProperty("send_ts", str(q.product, "send_ts"));
        data.addProperty("coupon_num", usableCoupons(r.store, user, q.goodsMoney).size());
        if (q.address != null) {
            JsonObject a = new JsonObject();
            a.addProperty("address_id", str(q.address, "address_id"));
            a.addProperty("consignee", str(q.address, "consignee"));
            a.addProperty("deliver_mobile", str(q.address, "mobile"));
            a.addProperty("address_area", str(q.address, "address_region"));
            a.addProperty("address", str(q.address, "address"));
            data.add("address", a);
        }
        return ok(data);
    }

    /** The same as payment-good plus note -> a new unpaid order, PTSubOrderEntity (expire_ts = seconds left). */
    static Object allyOrder(Request r) {
        JsonObject user = r.user();
        Quote q = quote(r, user);
        if (q.address == null) {
            return fail("4101", "请选择收货地址");
        }
        JsonObject order = PayApi.newOrder(r.store, user, KIND, money(q.total));
        order.addProperty("subject", str(q.goods, "name"));
        order.addProperty("goods_id", str(q.goods, "id"));
        order.addProperty("product_id", str(q.product, "product_id"));
        order.addProperty("num", q.num);
        order.addProperty("goods_money", money(q.goodsMoney));
        order.addProperty("discount", money(q.discount));
        order.addProperty("freight", money(q.freight));
        order.addProperty("coupon_id", q.coupon == null ? "" : str(q.coupon, "coupon_id"));
        order.addProperty("address_id", str(q.address, "address_id"));
        order.addProperty("note", r.param("note"));
        order.addProperty("gb_status", 0);

        JsonObject item = new JsonObject();
        item.addProperty("desc", str(q.goods, "name") + " " + str(q.product, "attr_name"));
        item.addProperty("num", q.num);
        item.addProperty("sum_money", money(q.goodsMoney));
        item.addProperty("reduced_price", money(q.discount));
        item.addProperty("reduced_desc", "");
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject data = new JsonObject();
        data.addProperty("id", str(order, "id"));
        data.addProperty("out_trade_no", str(order, "out_trade_no"));
        data.addProperty("total_money", str(order, "money"));
        data.addProperty("items_money", money(q.goodsMoney));
        data.addProperty("order_status", "0");
        data.addProperty("order_status_desc", STATUS_NAMES[0]);
        data.addProperty("description", str(q.goods, "name"));
        data.addProperty("expire_ts", remaining(order));
        data.add("items", items);
        return ok(data);
    }

    /** token, invalid ("0" usable for money / "1" the user's others not usable for it), money, page, count -> KaEntity. */
    static Object replaceList(Request r) {
        JsonObject user = r.user();
        BigDecimal amount = decimal(r.param("money"));
        List<JsonObject> usable = usableCoupons(r.store, user, amount);
        List<JsonObject> coupons = "1".equals(r.param("invalid"))
                ? own(r.store, user).stream().filter(c -> num(c, "status") == 0 && !usable.contains(c)).collect(Collectors.toList())
                : usable;
        return ok(coupons(coupons, r));
    }

    /** token, type ("0" unused and valid / "1" used or expired), page, count -> KaEntity. */
    static Object couponList(Request r) {
        boolean invalid = "1".equals(r.param("type"));
        List<JsonObject> coupons = own(r.store, r.user()).stream()
                .filter(c -> (num(c, "status") == 0 && !expired(c)) != invalid)
                .collect(Collectors.toList());
        return ok(coupons(coupons, r));
    }

    /** token, type ("" all, else the status code), keyword (goods name or order number), page, count -> PTOrderEntity. */
    static Object orderList(Request r) {
        JsonObject user = r.user();
        String type = r.param("type");
        String keyword = r.param("keyword");
        List<JsonObject> orders = orders(r.store, user).stream()
                .filter(o -> type.isEmpty() || type.equals(String.valueOf(status(o))))
                .filter(o -> keyword.isEmpty() || str(o, "subject").contains(keyword) || str(o, "out_trade_no").contains(keyword))
                .collect(Collectors.toList());
        String money = str(user, "money");
        JsonArray list = new JsonArray();
        for (JsonObject o : Store.page(orders, r.param("page"), r.param("count"))) {
            JsonObject goods = r.store.find("group_goods", "id", str(o, "goods_id"));
            int status = status(o);
            JsonObject item = new JsonObject();
            item.addProperty("order_id", str(o, "id"));
            item.addProperty("order_num", str(o, "out_trade_no"));
            item.addProperty("goods_id", str(o, "goods_id"));
            item.addProperty("goods_name", str(o, "subject"));
            item.addProperty("avatar_url", str(goods, "avatar_url"));
            item.addProperty("num", str(o, "num"));
            item.addProperty("money", str(o, "goods_money"));
            item.addProperty("pay_money", str(o, "money"));
            item.addProperty("real_money", str(o, "money"));
            item.addProperty("status", String.valueOf(status));
            item.addProperty("status_name", STATUS_NAMES[status]);
            item.addProperty("remain_time", status == 0 ? remaining(o) : 0);
            item.addProperty("create_ts", Long.parseLong(str(o, "create_ts")));
            item.addProperty("is_balance", new BigDecimal(money).compareTo(new BigDecimal(str(o, "money"))) >= 0 ? 1 : 0);
            item.addProperty("user_money", money);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("pageinfo", Store.pageInfo(orders.size(), r.param("page"), r.param("count")));
        data.add("list", list);
        return ok(data);
    }

    /** token -> TipNumEntity: the user's group-buy orders in all and by state. */
    static Object orderNum(Request r) {
        int[] counts = new int[STATUS_NAMES.length];
        List<JsonObject> orders = orders(r.store, r.user());
        for (JsonObject o : orders) {
            counts[status(o)]++;
        }
        JsonObject tips = new JsonObject();
        tips.addProperty("all_num", orders.size());
        tips.addProperty("no_pay_num", counts[0]);
        tips.addProperty("no_send_num", counts[1]);
        tips.addProperty("no_receive_sum", counts[2]);
        tips.addProperty("no_repay_num", counts[4]);
        JsonObject data = new JsonObject();
        data.add("tip_num", tips);
        return ok(data);
    }

    /** token, order_id, address_id -> FindPwdEntity; once per order, while it waits for payment or shipping. */
    static Object editAddress(Request r) {
        JsonObject user = r.user();
        JsonObject order = PayApi.order(r.store, r.param("order_id"));
        if (order == null || !KIND.equals(str(order, "kind")) || !str(order, "user_id").equals(str(user, "user_id"))) {
            return fail("4102", "订单不存在");
        }
        if (status(order) > 1) {
            return fail("4103", "只有待支付和待发货订单可更换收货地址");
        }
        if (order.has("address_changed")) {
            return fail("4104", "收货地址只能更换一次");
        }
        JsonObject address = AddressApi.owned(r.store, user, r.param("address_id"));
        order.addProperty("address_id", str(address, "address_id"));
        order.addProperty("address_changed", true);
        return ok(AccountApi.status(true));
    }

    /** token -> FindPwdEntity{WX_ID}: the mini program that takes WeChat payments. */
    static Object wxId(Request r) {
        r.user();
        JsonObject data = new JsonObject();
        data.addProperty("WX_ID", str(r.store.section("wx_mini_program"), "wx_id"));
        return ok(data);
    }

    /** PayApi hook: the paid order waits for shipping, its coupon is used, the goods count its buyers. */
    static void paid(JsonObject order) {
        if (num(order, "gb_status") != 0) {
            return; // already handled (the hook is registered again when the server restarts)
        }
        Store store = StubServer.store();
        order.addProperty("gb_status", 1);
        JsonObject coupon = store.find("coupons", "coupon_id", str(order, "coupon_id"));
        if (coupon != null) {
            coupon.addProperty("status", 2);
        }
        JsonObject goods = store.find("group_goods", "id", str(order, "goods_id"));
        if (goods != null) {
            goods.addProperty("join_num", String.valueOf(num(goods, "join_num") + num(order, "num")));
        }
    }

    /** The priced check-out of a request (goods on sale, style, number, coupon, address). */
    private static final class Quote {
        JsonObject goods;
        JsonObject product;
        JsonObject coupon;
        JsonObject address;
        int num;
        BigDecimal price;
        BigDecimal goodsMoney;
        BigDecimal discount = BigDecimal.ZERO;
        BigDecimal freight;
        BigDecimal total;
    }

    private static Quote quote(Request r, JsonObject user) {
        Quote q = new Quote();
        q.goods = r.store.find("group_goods", "id", r.param("goods_id"));
        if (q.goods == null || YXApi.downTs(q.goods) <= 0) {
            throw new StubServer.Fail("4106", "该拼团已结束");
        }
        for (JsonObject p : r.store.objects("group_products")) {
            if (str(p, "goods_id").equals(str(q.goods, "id"))
                    && (r.param("product_id").isEmpty() ? q.product == null : str(p, "product_id").equals(r.param("product_id")))) {
                q.product = p;
            }
        }
        if (q.product == null) {
            throw new StubServer.Fail("4107", "请选择商品规格");
        }
        try {
            q.num = Integer.parseInt(r.param("num"));
        } catch (NumberFormatException e) {
            q.num = 0;
        }
        if (q.num < 1) {
            throw new StubServer.Fail("4108", "请选择购买数量");
        }
        q.price = new BigDecimal(str(q.product, "price"));
        q.goodsMoney = q.price.multiply(BigDecimal.valueOf(q.num));
        q.freight = new BigDecimal(str(q.product, "freight"));
        if (!r.param("coupon_id").isEmpty()) {
            q.coupon = r.store.find("coupons", "coupon_id", r.param("coupon_id"));
            if (q.coupon == null || !usableCoupons(r.store, user, q.goodsMoney).contains(q.coupon)) {
                throw new StubServer.Fail("4109", "优惠券不可用");
            }
            q.discount = new BigDecimal(str(q.coupon, "price"));
        }
        q.total = q.goodsMoney.subtract(q.discount).max(BigDecimal.ZERO).add(q.freight);
        q.address = r.param("address_id").isEmpty() ? defaultAddress(r.store, user) : AddressApi.owned(r.store, user, r.param("address_id"));
        return q;
    }

    /** The user's group-buy orders, newest first. */
    private static List<JsonObject> orders(Store store, JsonObject user) {
        return store.objects("orders").stream()
                .filter(o -> KIND.equals(str(o, "kind")) && str(o, "user_id").equals(str(user, "user_id")))
                .sorted(Comparator.comparingLong((JsonObject o) -> -Long.parseLong(str(o, "id"))))
                .collect(Collectors.toList());
    }

    /** The list's status code: 0 to pay, 1 to ship, 2 to receive, 4 refund the difference, 5 cancelled or expired. */
    static int status(JsonObject order) {
        switch (str(order, "status")) {
            case "SUCCESS":
                return Math.max(1, num(order, "gb_status"));
            case "NOTPAY":
                return remaining(order) > 0 ? 0 : 5;
            default:
                return 5;
        }
    }

    /** Seconds left to pay the order. */
    private static long remaining(JsonObject order) {
        return Math.max(0, Long.parseLong(str(order, "expire_ts")) - System.currentTimeMillis() / 1000);
    }

    private static List<JsonObject> own(Store store, JsonObject user) {
        return store.objects("coupons").stream()
                .filter(c -> str(c, "user_id").equals(str(user, "user_id")))
                .collect(Collectors.toList());
    }

    /** The user's unused, unexpired coupons whose threshold the goods money reaches. */
    private static List<JsonObject> usableCoupons(Store store, JsonObject user, BigDecimal goodsMoney) {
        return own(store, user).stream()
                .filter(c -> num(c, "status") == 0 && !expired(c) && decimal(str(c, "min_money")).compareTo(goodsMoney) <= 0)
                .collect(Collectors.toList());
    }

    private static boolean expired(JsonObject coupon) {
        return LocalDate.parse(str(coupon, "expiry_ts")).isBefore(LocalDate.now());
    }

    /** A page of coupons as KaEntity. */
    private static JsonObject coupons(List<JsonObject> coupons, Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject c : Store.page(coupons, r.param("page"), r.param("count"))) {
            JsonObject item = new JsonObject();
            for (String f : new String[] {"coupon_id", "price", "coupon_sn", "name", "desc", "type", "expiry_ts", "goods_type"}) {
                item.addProperty(f, str(c, f));
            }
            item.addProperty("status", num(c, "status"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", String.valueOf(coupons.size()));
        data.add("list", list);
        return data;
    }

    private static JsonObject defaultAddress(Store store, JsonObject user) {
        for (JsonObject a : store.objects("addresses")) {
            if (str(a, "user_id").equals(str(user, "user_id")) && num(a, "is_set") == 1) {
                return a;
            }
        }
        return null;
    }

    private static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
