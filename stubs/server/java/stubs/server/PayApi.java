/*
 * Server replacement for tests and the start command: payments, shared by every part that sells
 * something. One order table (section "orders") holds the orders that the parts create with
 * newOrder (recharge, consume, group buy, vouchers, innovation...): id (= order_id), out_trade_no,
 * user_id, kind, money, status (NOTPAY, SUCCESS, CLOSED), pay_type, create_ts, expire_ts, plus any
 * fields the part adds. A balance payment checks the operate token and the payment password, takes
 * the money from the user's balance, marks the order paid and runs the hooks that the order's part
 * registered with onPaid. Alipay (type 1) answers an order string; the Alipay SDK answers unpaid
 * here, so such an order stays unpaid.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.ok;
import static stubs.server.Store.str;

public final class PayApi {
    private static final Map<String, Consumer<JsonObject>> PAID_HOOKS = new ConcurrentHashMap<>();

    private PayApi() {
    }

    public static void register(StubServer server) {
        server.route("/app/payment/buy", PayApi::buy);
        server.route("/app/payment/check", PayApi::check);
        server.route("/app/payment/check-delay", PayApi::checkDelay);
        server.route("/app/payment/buy-type", PayApi::buyType);
        server.route("/app/order/cancel", PayApi::cancel);
    }

    /**
     * Runs hook with the order whenever an order of this kind is paid; one hook a kind, so a server
     * started again (its parts registered again) keeps one.
     */
    public static void onPaid(String kind, Consumer<JsonObject> hook) {
        PAID_HOOKS.put(kind, hook);
    }

    /** A new unpaid order of the user, payable for 15 minutes. */
    public static JsonObject newOrder(Store store, JsonObject user, String kind, String money) {
        String id = store.nextId("orders", "id");
        long now = System.currentTimeMillis() / 1000;
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("order_id", id);
        order.addProperty("out_trade_no", "YKF" + now + id);
        order.addProperty("user_id", str(user, "user_id"));
        order.addProperty("kind", kind);
        order.addProperty("money", new BigDecimal(money).setScale(2).toPlainString());
        order.addProperty("status", "NOTPAY");
        order.addProperty("pay_type", "");
        order.addProperty("create_ts", String.valueOf(now));
        order.addProperty("expire_ts", String.valueOf(now + 15 * 60));
        store.list("orders").add(order);
        return order;
    }

    /** The order with this id, or null. */
    public static JsonObject order(Store store, String id) {
        return store.find("orders", "id", id);
    }

    /** The user's own order of the request's order_id; fails when there is none. */
    static JsonObject ownOrder(Request r, JsonObject user) {
        JsonObject order = order(r.store, r.param("order_id"));
        if (order == null || !str(order, "user_id").equals(str(user, "user_id"))) {
            throw new StubServer.Fail("4030", "订单不存在");
        }
        return order;
    }

    /**
     * token, order_id, type, operate_token[, operate_pass] -> QueryEntity{query} for Alipay (type 1),
     * else a balance payment -> PayResEntity / ZFSUEntity (order_id ... trade_status "1").
     */
    static Object buy(Request r) {
        JsonObject user = r.user();
        JsonObject order = ownOrder(r, user);
        if (!"NOTPAY".equals(str(order, "status"))) {
            return fail("4031", "订单已支付或已关闭");
        }
        AccountApi.takeOperateToken(r, user);
        String type = r.param("type");
        order.addProperty("pay_type", type);
        if ("1".equals(type)) {
            JsonObject data = new JsonObject();
            data.addProperty("query", "app_id=stub&biz_content={\"out_trade_no\":\"" + str(order, "out_trade_no")
                    + "\",\"total_amount\":\"" + str(order, "money") + "\"}&method=alipay.trade.app.pay");
            return ok(data);
        }
        AccountApi.checkPayPass(r, user);
        BigDecimal money = new BigDecimal(str(user, "money"));
        BigDecimal price = new BigDecimal(str(order, "money"));
        if (money.compareTo(price) < 0) {
            return fail("4032", "余额不足");
        }
        user.addProperty("money", money.subtract(price).setScale(2).toPlainString());
        order.addProperty("status", "SUCCESS");
        order.addProperty("pay_ts", String.valueOf(System.currentTimeMillis() / 1000));
        PAID_HOOKS.getOrDefault(str(order, "kind"), o -> { }).accept(order);
        JsonObject data = new JsonObject();
        data.addProperty("order_id", str(order, "id"));
        data.addProperty("out_trade_no", str(order, "out_trade_no"));
        data.addProperty("user_id", str(user, "user_id"));
        data.addProperty("store_id", str(order, "store_id"));
        data.addProperty("subject", str(order, "subject"));
        data.addProperty("body", str(order, "subject"));
        data.addProperty("total_amount", str(order, "money"));
        data.addProperty("trade_status", "1");
        return ok(data);
    }

    /** token, order_id, type -> ZFSUCEntity of a paid order; an unpaid one fails. */
    static Object check(Request r) {
        JsonObject order = ownOrder(r, r.user());
        if (!"SUCCESS".equals(str(order, "status"))) {
            return fail("4033", "订单未支付");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", str(order, "id"));
        data.addProperty("out_trade_no", str(order, "out_trade_no"));
        data.addProperty("items_money", str(order, "money"));
        data.addProperty("total_money", str(order, "money"));
        data.addProperty("order_status", "SUCCESS");
        data.addProperty("order_status_desc", "支付成功");
        data.addProperty("expire_ts", str(order, "expire_ts"));
        data.addProperty("toast", "支付成功");
        data.add("items", new JsonArray());
        return ok(data);
    }

    /** token, order_id, type -> FindPwdEntity{status "true"} once the order is paid; else fails. */
    static Object checkDelay(Request r) {
        JsonObject order = ownOrder(r, r.user());
        if (!"SUCCESS".equals(str(order, "status"))) {
            return fail("4033", "订单未支付");
        }
        return AccountApi.status(true);
    }

    /**
     * token, order_id -> the pay types by position: balance (10), WeChat (11), balance and WeChat
     * mixed (not offered), Alipay (12); data holds the user's balance and the order's amount.
     */
    static Object buyType(Request r) {
        JsonObject user = r.user();
        JsonObject order = ownOrder(r, user);
        JsonArray types = new JsonArray();
        String[][] rows = {{"10", "余额", "1"}, {"11", "微信", "1"}, {"13", "余额+微信", "0"}, {"12", "支付宝", "1"}};
        for (String[] row : rows) {
            JsonObject data = new JsonObject();
            data.addProperty("surplus_money", str(user, "money"));
            data.addProperty("name", row[1]);
            data.addProperty("pay_money", str(order, "money"));
            JsonObject type = new JsonObject();
            type.addProperty("type", row[0]);
            type.addProperty("status", Integer.parseInt(row[2]));
            type.addProperty("is_use", 0);
            type.add("data", data);
            types.add(type);
        }
        return ok(types);
    }

    /** token, order_id -> the unpaid order is closed. */
    static Object cancel(Request r) {
        JsonObject order = ownOrder(r, r.user());
        if (!"NOTPAY".equals(str(order, "status"))) {
            return fail("4031", "订单已支付或已关闭");
        }
        order.addProperty("status", "CLOSED");
        return ok("订单已取消");
    }
}
