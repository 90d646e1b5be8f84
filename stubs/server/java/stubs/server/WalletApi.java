/*
 * Server replacement for tests and the start command: the wallet and credits part. Sections:
 * "wallet_accounts" (per user: credits, certificates, stock_num = credits per certificate,
 * profit_total, profit_plan, profit_today; the user's balance is "money" of "users"),
 * "store_wealth" (per store: use_thq = credits held, get_stock = certificates, money; the credits
 * on offer are sale_thq of the store in "stores", sold_thq counts those bought), "wallet_bills"
 * (one row per movement, in the book of the list that shows it: user = /app/user/bill,
 * user_account = /app/user/accountbill, store_account = /app/store/accountbill, store =
 * /app/store/bill, user_pay = /app/user/paybill, store_pay = /app/store/paybill; owner_id is the
 * user or store, type the list's filter code, a seed row may give days_ago instead of create_ts),
 * "sign_ins" (user_id, dates signed, is_push), "bonus_accounts" (per user: the bonus balance
 * total_num, draw_num, charge_percent, max_money, open_withdraw, draw_status, the explanations
 * and the bound card), "withdrawals" (id, user_id, money, status, create_ts) and "bank_area"
 * (banks and provinces with their cities). A store's owner is the user_id of its "stores" entry.
 * Writes that take operate_token use it up; signed writes check the signature and the payment
 * password (AccountApi). Top-ups and payments to a store are orders of PayApi (kinds "recharge"
 * and "consume") whose paid hooks move the money.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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

public final class WalletApi {
    private WalletApi() {
    }

    public static void register(StubServer server) {
        server.route("/app/user/account", WalletApi::account);
        server.route("/app/user/bill", r -> bills(r, "user", str(r.user(), "user_id")));
        server.route("/app/user/accountbill", r -> bills(r, "user_account", str(r.user(), "user_id")));
        server.route("/app/user/paybill", r -> bills(r, "user_pay", str(r.user(), "user_id")));
        server.route("/app/store/accountbill", r -> bills(r, "store_account", str(ownStore(r, r.user()), "store_id")));
        server.route("/app/store/bill", r -> bills(r, "store", str(ownStore(r, r.user()), "store_id")));
        server.route("/app/store/paybill", r -> bills(r, "store_pay", str(ownStore(r, r.user()), "store_id")));
        server.route("/app/store/wealth", WalletApi::wealth);
        server.route("/app/market/storeoperate", WalletApi::storeOperate);
        server.route("/app/market/buythq", WalletApi::buyThq);
        server.route("/app/market/buy-stock", WalletApi::buyStock);
        server.route("/app/market/trade-user-info", WalletApi::tradeUserInfo);
        server.route("/app/market/directbuythq", WalletApi::directBuyThq);
        server.route("/app/market/storemove", WalletApi::storeMove);
        server.route("/app/market/trade-store-info", WalletApi::tradeStoreInfo);
        server.route("/app/order/consume", WalletApi::consume);
        server.route("/app/order/recharge", WalletApi::recharge);
        server.route("/invitation/sign-in/info", WalletApi::signInInfo);
        server.route("/invitation/sign-in/sign", WalletApi::signIn);
        server.route("/invitation/sign-in/set-send", WalletApi::signInPush);
        server.route("/bonus/bonus-my-account/balance", WalletApi::bonusBalance);
        server.route("/bonus/bonus-my-account/bind-info", WalletApi::bindInfo);
        server.route("/bonus/bonus-my-account/bind-bank", WalletApi::bindBank);
        server.route("/bonus/bonus-my-account/withdraw", WalletApi::withdraw);
        server.route("/bonus/bonus-my-account/draw-list", WalletApi::drawList);
        server.route("/app/rest/bank-area", r -> ok(r.store.section("bank_area")));
        PayApi.onPaid("recharge", WalletApi::recharged);
        PayApi.onPaid("consume", WalletApi::consumed);
    }

    /** token, operate_type (1 credits, 3 certificates) -> RMBEntity{total_num, get_stock_num, profit}. */
    static Object account(Request r) {
        JsonObject account = account(r.store, str(r.user(), "user_id"));
        JsonObject data = new JsonObject();
        data.addProperty("total_num", str(account, "3".equals(r.param("operate_type")) ? "certificates" : "credits"));
        data.addProperty("get_stock_num", num(account, "stock_num"));
        JsonObject profit = new JsonObject();
        for (String f : new String[]{"profit_today", "profit_total", "profit_plan"}) {
            profit.addProperty(f, str(account, f));
        }
        data.add("profit", profit);
        return ok(data);
    }

    /**
     * token, operate_type (the list's type code, "" or "0" for all), cycle_type (1, 7 or 30 days, ""
     * for all), page, count[, store_id] -> ZDEntity / JYJLEntity{pageinfo, list}, newest first.
     */
    static Object bills(Request r, String book, String ownerId) {
        String type = r.param("operate_type");
        long now = System.currentTimeMillis() / 1000;
        long days = r.param("cycle_type").isEmpty() ? 0 : Long.parseLong(r.param("cycle_type"));
        List<JsonObject> rows = r.store.objects("wallet_bills").stream()
                .filter(b -> book.equals(str(b, "book")) && ownerId.equals(str(b, "owner_id")))
                .filter(b -> type.isEmpty() || "0".equals(type) || type.equals(str(b, "type")))
                .filter(b -> days == 0 || created(b, now) > now - days * 86400)
                .sorted(Comparator.comparingLong((JsonObject b) -> -created(b, now)).thenComparingInt(b -> -num(b, "id")))
                .collect(Collectors.toList());
        JsonArray list = new JsonArray();
        for (JsonObject b : Store.page(rows, r.param("page"), r.param("count"))) {
            JsonObject item = b.deepCopy();
            item.remove("days_ago");
            item.addProperty("create_ts", String.valueOf(created(b, now)));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("pageinfo", Store.pageInfo(rows.size(), r.param("page"), r.param("count")));
        data.add("list", list);
        return ok(data);
    }

    /** token, store_id -> ZCEntity of the user's own store. */
    static Object wealth(Request r) {
        JsonObject store = ownStore(r, r.user());
        JsonObject w = wealth(r.store, store);
        JsonObject data = new JsonObject();
        data.addProperty("use_thq", str(w, "use_thq"));
        data.addProperty("sale_thq", amount(str(store, "sale_thq")));
        data.addProperty("get_thq", amount(dec(w, "use_thq").add(dec(store, "sale_thq"))));
        data.addProperty("get_stock", str(w, "get_stock"));
        data.addProperty("is_move", "Y");
        data.addProperty("store_id", str(store, "store_id"));
        return ok(data);
    }

    /**
     * Signed: store_id, money, operate_type, operate_token, operate_pass -> FindPwdEntity. Types: 1
     * offers credits of the store for sale, 2 moves the user's credits into the store, 3 takes
     * credits (whole numbers) out of the store, 4 takes its money out, 5 its certificates.
     */
    static Object storeOperate(Request r) throws Exception {
        JsonObject user = signedWrite(r);
        JsonObject store = ownStore(r, user);
        JsonObject w = wealth(r.store, store);
        JsonObject account = account(r.store, str(user, "user_id"));
        String type = r.param("operate_type");
        BigDecimal money = positive(r.param("money"));
        String name;
        switch (type) {
            case "1":
                take(w, "use_thq", money);
                store.addProperty("sale_thq", amount(dec(store, "sale_thq").add(money)));
                name = "出让学分";
                break;
            case "2":
                take(account, "credits", money);
                put(w, "use_thq", money);
                bill(r.store, "user", str(user, "user_id"), "2", "学分充入店铺", money, false, "1", str(account, "credits"));
                name = "学分充入";
                break;
            case "3":
                if (money.stripTrailingZeros().scale() > 0) {
                    return fail("4041", "请输入整数");
                }
                take(w, "use_thq", money);
                put(account, "credits", money);
                bill(r.store, "user", str(user, "user_id"), "1", "店铺学分提取", money, true, "1", str(account, "credits"));
                name = "学分提取";
                break;
            case "4":
                take(w, "money", money);
                user.addProperty("money", amount(dec(user, "money").add(money)));
                bill(r.store, "user", str(user, "user_id"), "5", "店铺RMB提取", money, true, "2", str(user, "money"));
                name = "RMB提取";
                break;
            case "5":
                take(w, "get_stock", money);
                put(account, "certificates", money);
                bill(r.store, "user", str(user, "user_id"), "4", "店铺证书提取", money, true, "3", str(account, "certificates"));
                bill(r.store, "user_account", str(user, "user_id"), "3", "店铺证书提取", money, true, "3", str(account, "certificates"));
                name = "证书提取";
                break;
            default:
                return fail("4040", "操作类型错误");
        }
        String storeId = str(store, "store_id");
        boolean in = "2".equals(type);
        bill(r.store, "store", storeId, "5".equals(type) ? "4" : in ? "3" : "2", name, money, in, "5".equals(type) ? "7" : "4".equals(type) ? "6" : "5", str(w, "use_thq"));
        if ("5".equals(type)) {
            bill(r.store, "store_account", storeId, "3", name, money, false, "7", str(w, "get_stock"));
        }
        return ok(AccountApi.status(true));
    }

    /** Signed: store_id, money -> FindPwdEntity; buys credits on offer at the store with the balance. */
    static Object buyThq(Request r) throws Exception {
        JsonObject user = signedWrite(r);
        JsonObject store = r.store.find("stores", "store_id", r.param("store_id"));
        if (store == null) {
            return fail("4042", "店铺不存在");
        }
        BigDecimal money = positive(r.param("money"));
        if (dec(store, "sale_thq").compareTo(money) < 0) {
            return fail("4043", "店铺可购买学分不足");
        }
        take(user, "money", money);
        store.addProperty("sale_thq", amount(dec(store, "sale_thq").subtract(money)));
        store.addProperty("sold_thq", amount(dec(store, "sold_thq").add(money)).replace(".00", ""));
        JsonObject w = wealth(r.store, store);
        put(w, "money", money);
        JsonObject account = account(r.store, str(user, "user_id"));
        put(account, "credits", money);
        bill(r.store, "user", str(user, "user_id"), "6", "购买学分", money, false, "2", str(user, "money"));
        bill(r.store, "user", str(user, "user_id"), "1", "购买学分", money, true, "1", str(account, "credits"));
        bill(r.store, "store", str(store, "store_id"), "2", "学分售出", money, false, "5", str(w, "use_thq"));
        return ok(AccountApi.status(true));
    }

    /** Signed: money (credits spent) -> FindPwdEntity; buys money / stock_num certificates. */
    static Object buyStock(Request r) throws Exception {
        JsonObject user = signedWrite(r);
        JsonObject account = account(r.store, str(user, "user_id"));
        BigDecimal money = positive(r.param("money"));
        BigDecimal stock = BigDecimal.valueOf(Math.max(1, num(account, "stock_num")));
        if (money.remainder(stock).signum() != 0) {
            return fail("4044", "兑换数量错误");
        }
        take(account, "credits", money);
        put(account, "certificates", money.divide(stock, RoundingMode.UNNECESSARY));
        bill(r.store, "user", str(user, "user_id"), "2", "兑换证书", money, false, "1", str(account, "credits"));
        bill(r.store, "user", str(user, "user_id"), "4", "兑换证书", money.divide(stock, RoundingMode.UNNECESSARY), true, "3", str(account, "certificates"));
        bill(r.store, "user_account", str(user, "user_id"), "3", "学分兑换", money.divide(stock, RoundingMode.UNNECESSARY), true, "3", str(account, "certificates"));
        return ok(AccountApi.status(true));
    }

    /** token, user_id -> SMEntity: the receiver and the credits on offer at the user's own store. */
    static Object tradeUserInfo(Request r) {
        JsonObject user = r.user();
        JsonObject to = r.store.user(r.param("user_id"));
        if (to == null) {
            return fail("4003", "用户不存在");
        }
        JsonObject store = r.store.find("stores", "user_id", str(user, "user_id"));
        JsonObject info = new JsonObject();
        AccountApi.copy(to, info, "user_id", "nickname", "mobile", "avatar_url");
        JsonObject data = new JsonObject();
        data.add("to_user_info", info);
        data.addProperty("store_id", str(store, "store_id"));
        data.addProperty("sale_thq", store == null ? "0.00" : amount(str(store, "sale_thq")));
        data.addProperty("tips", "转让的学分来自店铺在出让的学分");
        return ok(data);
    }

    /** Signed: store_id (own), money, user_id -> MainEntity{mobile, money}; credits on offer go to the user. */
    static Object directBuyThq(Request r) throws Exception {
        JsonObject user = signedWrite(r);
        JsonObject store = ownStore(r, user);
        JsonObject to = r.store.user(r.param("user_id"));
        if (to == null) {
            return fail("4003", "用户不存在");
        }
        BigDecimal money = positive(r.param("money"));
        if (dec(store, "sale_thq").compareTo(money) < 0) {
            return fail("4045", "余额不足");
        }
        store.addProperty("sale_thq", amount(dec(store, "sale_thq").subtract(money)));
        JsonObject account = account(r.store, str(to, "user_id"));
        put(account, "credits", money);
        bill(r.store, "user", str(to, "user_id"), "1", "店铺转入学分", money, true, "1", str(account, "credits"));
        bill(r.store, "store", str(store, "store_id"), "2", "转让给" + str(to, "mobile"), money, false, "5", str(wealth(r.store, store), "use_thq"));
        JsonObject data = new JsonObject();
        data.addProperty("mobile", str(to, "mobile"));
        data.addProperty("money", amount(money));
        data.addProperty("user_id", str(to, "user_id"));
        return ok(data);
    }

    /** Signed: store_id (the receiver), money -> ZZRESEntity; moves credits and certificates from the user's store. */
    static Object storeMove(Request r) throws Exception {
        JsonObject user = signedWrite(r);
        JsonObject from = r.store.find("stores", "user_id", str(user, "user_id"));
        if (from == null) {
            return fail("4046", "您的账户中暂无店铺");
        }
        JsonObject to = r.store.find("stores", "store_id", r.param("store_id"));
        if (to == null || to == from) {
            return fail("4042", "店铺不存在");
        }
        BigDecimal money = positive(r.param("money"));
        JsonObject w = wealth(r.store, from);
        if (dec(w, "get_stock").compareTo(money) < 0) {
            return fail("4045", "余额不足");
        }
        take(w, "use_thq", money);
        take(w, "get_stock", money);
        JsonObject tw = wealth(r.store, to);
        put(tw, "use_thq", money);
        put(tw, "get_stock", money);
        bill(r.store, "store", str(from, "store_id"), "2", "转账给" + str(to, "name"), money, false, "5", str(w, "use_thq"));
        bill(r.store, "store", str(from, "store_id"), "4", "转账给" + str(to, "name"), money, false, "7", str(w, "get_stock"));
        bill(r.store, "store", str(to, "store_id"), "3", "来自" + str(from, "name"), money, true, "5", str(tw, "use_thq"));
        JsonObject data = new JsonObject();
        data.addProperty("name", str(to, "name"));
        data.addProperty("money", amount(money));
        data.addProperty("stock_money", plain(money));
        data.addProperty("avatar_url", str(to, "avatar_url"));
        return ok(data);
    }

    /** token, store_id[, money] -> ShopDetailEntity of the store to pay. */
    static Object tradeStoreInfo(Request r) {
        r.user();
        JsonObject store = r.store.find("stores", "store_id", r.param("store_id"));
        if (store == null) {
            return fail("4042", "店铺不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", str(store, "store_id"));
        AccountApi.copy(store, data, "name", "avatar_url", "score", "sale", "review_num", "area", "sale_thq", "create_ts");
        data.addProperty("money", r.param("money").isEmpty() ? "" : amount(r.param("money")));
        data.addProperty("tips", "向店铺付款，将从您的余额中扣除");
        return ok(data);
    }

    /** token, store_id, money -> OrderEntity of a new unpaid payment to the store. */
    static Object consume(Request r) {
        JsonObject user = r.user();
        JsonObject store = r.store.find("stores", "store_id", r.param("store_id"));
        if (store == null) {
            return fail("4042", "店铺不存在");
        }
        JsonObject order = PayApi.newOrder(r.store, user, "consume", amount(positive(r.param("money"))));
        order.addProperty("store_id", str(store, "store_id"));
        order.addProperty("subject", str(store, "name"));
        return ok(orderEntity(order));
    }

    /** token, money -> OrderEntity of a new unpaid top-up. */
    static Object recharge(Request r) {
        JsonObject order = PayApi.newOrder(r.store, r.user(), "recharge", amount(positive(r.param("money"))));
        order.addProperty("subject", "余额充值");
        return ok(orderEntity(order));
    }

    static void recharged(JsonObject order) {
        Store store = StubServer.store();
        JsonObject user = store.user(str(order, "user_id"));
        BigDecimal money = dec(order, "money");
        user.addProperty("money", amount(dec(user, "money").add(money)));
        bill(store, "user", str(user, "user_id"), "5", "余额充值", money, true, "2", str(user, "money"));
    }

    static void consumed(JsonObject order) {
        Store store = StubServer.store();
        JsonObject user = store.user(str(order, "user_id"));
        JsonObject shop = store.find("stores", "store_id", str(order, "store_id"));
        BigDecimal money = dec(order, "money");
        JsonObject w = wealth(store, shop);
        put(w, "money", money);
        bill(store, "user", str(user, "user_id"), "6", "付款给" + str(shop, "name"), money, false, "2", str(user, "money"));
        JsonObject paid = bill(store, "user_pay", str(user, "user_id"), "", str(shop, "name"), money, false, "6", str(user, "money"));
        paid.add("info", info(str(shop, "store_id"), str(shop, "name"), str(shop, "avatar_url")));
        JsonObject got = bill(store, "store_pay", str(shop, "store_id"), "", str(user, "nickname"), money, true, "6", str(w, "money"));
        got.add("info", info(str(user, "user_id"), str(user, "nickname"), str(user, "avatar_url")));
    }

    /** code (the user's invite code) -> QDEntity of this month. */
    static Object signInInfo(Request r) {
        JsonObject user = byCode(r);
        JsonObject s = signIns(r.store, user);
        LocalDate today = LocalDate.now();
        JsonArray calendar = new JsonArray();
        JsonArray signed = new JsonArray();
        for (LocalDate d = today.withDayOfMonth(1); d.getMonth() == today.getMonth(); d = d.plusDays(1)) {
            calendar.add(d.toString());
            if (signedOn(s, d)) {
                signed.add(d.toString());
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_sign", signedOn(s, today) ? 1 : 0);
        data.addProperty("day_num", String.valueOf(streak(s, signedOn(s, today) ? today : today.minusDays(1))));
        data.addProperty("reward", reward(streak(s, today.minusDays(1)) + 1));
        data.addProperty("is_push", num(s, "is_push"));
        data.addProperty("content", "每天签到可得学分，连续签到奖励更多");
        data.addProperty("pic", "");
        data.add("calendar", calendar);
        data.add("calendar_day", signed);
        return ok(data);
    }

    /** code -> FindPwdEntity{tips}; once a day, the reward goes to the user's credits. */
    static Object signIn(Request r) {
        JsonObject user = byCode(r);
        JsonObject s = signIns(r.store, user);
        LocalDate today = LocalDate.now();
        if (signedOn(s, today)) {
            return fail("4050", "今天已经签到过了");
        }
        int reward = reward(streak(s, today.minusDays(1)) + 1);
        s.getAsJsonArray("dates").add(today.toString());
        user.addProperty("last_sign_date", today.toString());
        JsonObject account = account(r.store, str(user, "user_id"));
        put(account, "credits", BigDecimal.valueOf(reward));
        bill(r.store, "user", str(user, "user_id"), "1", "签到奖励", BigDecimal.valueOf(reward), true, "1", str(account, "credits"));
        JsonObject data = new JsonObject();
        data.addProperty("status", "true");
        data.addProperty("tips", "签到成功，获得" + reward + "学分");
        return ok(data);
    }

    /** code, status (1 on, 0 off) -> FindPwdEntity; the daily reminder. */
    static Object signInPush(Request r) {
        JsonObject s = signIns(r.store, byCode(r));
        s.addProperty("is_push", "1".equals(r.param("status")) ? 1 : 0);
        return ok(AccountApi.status(true));
    }

    /** token -> FBEntity of the user's bonus account. */
    static Object bonusBalance(Request r) {
        JsonObject b = bonus(r);
        JsonObject data = b.deepCopy();
        data.remove("user_id");
        data.remove("bank");
        return ok(data);
    }

    /** token -> BankInfoEntity of the bound card; no data when none is bound. */
    static Object bindInfo(Request r) {
        JsonObject b = bonus(r);
        return b.has("bank") ? ok(b.get("bank")) : ok();
    }

    /** token, real_name, bank_account, bank_name, bank_code, prov_code, province, area, area_code, tel, operate_pass. */
    static Object bindBank(Request r) {
        JsonObject user = r.user();
        AccountApi.checkPayPass(r, user);
        JsonObject b = bonus(r);
        JsonObject bank = new JsonObject();
        for (String[] f : new String[][]{{"real_name", "real_name"}, {"bank_account", "bank_account"}, {"bank_name", "bank_name"},
                {"bank_code", "bank_code"}, {"province_code", "prov_code"}, {"province", "province"}, {"area_code", "area_code"},
                {"area", "area"}, {"mobile", "tel"}}) {
            bank.addProperty(f[0], r.param(f[1]));
        }
        b.add("bank", bank);
        return ok(AccountApi.status(true));
    }

    /** token, draw_bank, draw_name, draw_account, draw_money, operate_pass -> FindPwdEntity{tips}. */
    static Object withdraw(Request r) {
        JsonObject user = r.user();
        AccountApi.checkPayPass(r, user);
        JsonObject b = bonus(r);
        if (!b.has("bank")) {
            return fail("4051", "请绑定银行卡");
        }
        BigDecimal money = positive(r.param("draw_money").replace(",", ""));
        if (money.compareTo(BigDecimal.valueOf(b.get("max_money").getAsLong())) > 0) {
            return fail("4052", "超过单次提现上限");
        }
        take(b, "total_num", money);
        b.addProperty("draw_num", amount(dec(b, "draw_num").add(money)));
        JsonObject w = new JsonObject();
        w.addProperty("id", r.store.nextId("withdrawals", "id"));
        w.addProperty("user_id", str(user, "user_id"));
        w.addProperty("money", amount(money));
        w.addProperty("status", "处理中");
        w.addProperty("create_ts", String.valueOf(System.currentTimeMillis() / 1000));
        r.store.list("withdrawals").add(w);
        JsonObject data = new JsonObject();
        data.addProperty("status", "true");
        data.addProperty("tips", "提现申请已提交，预计1-3个工作日到账");
        return ok(data);
    }

    /** token, page, count -> TXJLEntity{pageinfo, list}, newest first. */
    static Object drawList(Request r) {
        String userId = str(r.user(), "user_id");
        List<JsonObject> rows = r.store.objects("withdrawals").stream()
                .filter(w -> userId.equals(str(w, "user_id")))
                .sorted(Comparator.comparingInt(w -> -num(w, "id")))
                .collect(Collectors.toList());
        JsonArray list = new JsonArray();
        Store.page(rows, r.param("page"), r.param("count")).forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("pageinfo", Store.pageInfo(rows.size(), r.param("page"), r.param("count")));
        data.add("list", list);
        return ok(data);
    }

    // --- helpers ---

    /** The user of a signed write whose signature, operate token and payment password hold. */
    static JsonObject signedWrite(Request r) throws Exception {
        JsonObject user = r.user();
        AccountApi.checkSign(r, user);
        AccountApi.takeOperateToken(r, user);
        AccountApi.checkPayPass(r, user);
        return user;
    }

    /** The store of param store_id (without one, the user's store), which the user must own. */
    static JsonObject ownStore(Request r, JsonObject user) {
        JsonObject store = r.param("store_id").isEmpty() ? r.store.find("stores", "user_id", str(user, "user_id"))
                : r.store.find("stores", "store_id", r.param("store_id"));
        if (store == null || !str(store, "user_id").equals(str(user, "user_id"))) {
            throw new StubServer.Fail("4046", "您的账户中暂无店铺");
        }
        return store;
    }

    static JsonObject account(Store store, String userId) {
        JsonObject a = store.find("wallet_accounts", "user_id", userId);
        if (a == null) {
            a = new JsonObject();
            a.addProperty("user_id", userId);
            a.addProperty("credits", "0.00");
            a.addProperty("certificates", "0");
            a.addProperty("stock_num", 2);
            a.addProperty("profit_total", "0.00");
            a.addProperty("profit_plan", "0.00");
            a.addProperty("profit_today", "0.00");
            store.list("wallet_accounts").add(a);
        }
        return a;
    }

    static JsonObject wealth(Store store, JsonObject shop) {
        JsonObject w = store.find("store_wealth", "store_id", str(shop, "store_id"));
        if (w == null) {
            w = new JsonObject();
            w.addProperty("store_id", str(shop, "store_id"));
            w.addProperty("use_thq", "0.00");
            w.addProperty("get_stock", "0");
            w.addProperty("money", "0.00");
            store.list("store_wealth").add(w);
        }
        return w;
    }

    static JsonObject bonus(Request r) {
        String userId = str(r.user(), "user_id");
        JsonObject b = r.store.find("bonus_accounts", "user_id", userId);
        if (b == null) {
            b = new JsonObject();
            b.addProperty("user_id", userId);
            b.addProperty("total_num", "0.00");
            b.addProperty("draw_num", "0.00");
            b.addProperty("open_withdraw", false);
            b.addProperty("charge_percent", 0);
            b.addProperty("draw_status", 0);
            b.addProperty("max_money", 0);
            r.store.list("bonus_accounts").add(b);
        }
        return b;
    }

    static JsonObject byCode(Request r) {
        JsonObject user = r.store.find("users", "code", r.param("code"));
        if (user == null) {
            throw new StubServer.Fail(StubServer.TOKEN_EXPIRED, "登录已失效，请重新登录");
        }
        return user;
    }

    static JsonObject signIns(Store store, JsonObject user) {
        JsonObject s = store.find("sign_ins", "user_id", str(user, "user_id"));
        if (s == null) {
            s = new JsonObject();
            s.addProperty("user_id", str(user, "user_id"));
            s.add("dates", new JsonArray());
            s.addProperty("is_push", 0);
            store.list("sign_ins").add(s);
        }
        return s;
    }

    static boolean signedOn(JsonObject s, LocalDate day) {
        for (JsonElement e : s.getAsJsonArray("dates")) {
            if (e.getAsString().equals(day.toString())) {
                return true;
            }
        }
        return false;
    }

    /** Days in a row signed, ending on last. */
    static int streak(JsonObject s, LocalDate last) {
        int n = 0;
        while (signedOn(s, last.minusDays(n))) {
            n++;
        }
        return n;
    }

    /** The credits of the n-th day in a row: 1, one more each day, 7 at most. */
    static int reward(int n) {
        return Math.min(n, 7);
    }

    static JsonObject bill(Store store, String book, String ownerId, String type, String name, BigDecimal money, boolean in,
                           String accountType, String total) {
        JsonObject b = new JsonObject();
        b.addProperty("id", store.nextId("wallet_bills", "id"));
        b.addProperty("book", book);
        b.addProperty("owner_id", ownerId);
        b.addProperty("user_id", ownerId);
        b.addProperty("store_id", ownerId);
        b.addProperty("trade_id", "T" + System.currentTimeMillis() + b.get("id").getAsString());
        b.addProperty("type", type);
        b.addProperty("name", name);
        b.addProperty("money", "3".equals(accountType) || "7".equals(accountType) ? plain(money) : amount(money));
        b.addProperty("total_money", total);
        b.addProperty("is_in", in ? "1" : "2");
        b.addProperty("account_type", accountType);
        b.addProperty("create_ts", String.valueOf(System.currentTimeMillis() / 1000));
        store.list("wallet_bills").add(b);
        return b;
    }

    static JsonObject info(String id, String name, String avatar) {
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.addProperty("name", name);
        info.addProperty("avatar_url", avatar);
        return info;
    }

    static JsonObject orderEntity(JsonObject order) {
        JsonObject data = new JsonObject();
        data.addProperty("id", str(order, "id"));
        data.addProperty("out_trade_no", str(order, "out_trade_no"));
        data.addProperty("total_money", str(order, "money"));
        data.addProperty("items_money", str(order, "money"));
        data.addProperty("order_status", "0");
        data.addProperty("order_status_desc", "待支付");
        data.addProperty("expire_ts", str(order, "expire_ts"));
        data.add("items", new JsonArray());
        return data;
    }

    static long created(JsonObject b, long now) {
        return b.has("days_ago") ? now - num(b, "days_ago") * 86400L - num(b, "id") : Long.parseLong(str(b, "create_ts"));
    }

    static BigDecimal dec(JsonObject o, String field) {
        String v = str(o, field).replace(",", "");
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    /** A positive amount with at most two decimals; else fails. */
    static BigDecimal positive(String text) {
        try {
            BigDecimal v = new BigDecimal(text.trim());
            if (v.signum() > 0 && v.stripTrailingZeros().scale() <= 2) {
                return v;
            }
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw new StubServer.Fail("4047", "请输入正确的数额");
    }

    /** Takes money from a field of o; fails when it holds less. */
    static void take(JsonObject o, String field, BigDecimal money) {
        BigDecimal v = dec(o, field);
        if (v.compareTo(money) < 0) {
            throw new StubServer.Fail("4045", "余额不足");
        }
        o.addProperty(field, format(field, v.subtract(money)));
    }

    static void put(JsonObject o, String field, BigDecimal money) {
        o.addProperty(field, format(field, dec(o, field).add(money)));
    }

    /** Certificates are counted; the other fields are amounts with two decimals. */
    static String format(String field, BigDecimal v) {
        return "certificates".equals(field) || "get_stock".equals(field) ? plain(v) : amount(v);
    }

    static String amount(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String amount(String v) {
        return v.isEmpty() ? "0.00" : amount(new BigDecimal(v.replace(",", "")));
    }

    static String plain(BigDecimal v) {
        return v.stripTrailingZeros().toPlainString();
    }
}
