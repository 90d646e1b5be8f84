/*
 * Server replacement for tests and the start command: the pickup-voucher part. Sections:
 * "voucher_projects" (project_id, sale_id, project_sn, goods_*, voucher_desc, price, reward,
 * merchant, merchant_avatar, give/use/repay flags, change_to: the project_ids one may swap to,
 * tips), "voucher_holdings" (user_id, project_id, type "1" own / "2" received, count),
 * "voucher_records" (one row per operation and user: operate_id, type 1 give, 2 pickup, 3 listing,
 * 4 swap, 5 refund; is_in, num, price, sign, create_ts; a pickup adds the address,
 * voucher_sn, shipping_status, button_status and its shipments), "voucher_sales" (market listings:
 * id, user_id, project_id, number, residue, price), "voucher_sold" (sales of a listing),
 * "voucher_repays" (refunds), "voucher_ali_accounts" (the Alipay account a refund goes to),
 * "voucher_rights" (the user's marketing vouchers of a project) and "offline_pay_account" (the
 * account an offline transfer goes to). The marketing project search reads the innovation projects
 * on sale ("projects"); a pickup's rating is InnovationApi's ("innovate_comments"). Voucher orders
 * live in PayApi's "orders" (kind "voucher"); the order-track and offline-order routes work on any
 * order of that table. The address of a pickup is the address part's (AddressApi.owned). Every
 * route needs a valid token except the marketing project search.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.ok;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

/**
 * Holds no state of its own: every handler reads and edits the sections of the shared Store in
 * place. StubServer runs each handler while holding the lock on that store, so a multi-step change
 * such as a give or a swap is never interleaved with another request. A StubServer.Fail thrown
 * here, by openOrder or by record, becomes a failure reply with its status and message.
 */
public final class VoucherApi {
    private VoucherApi() {
    }

    /**
     * StubServer.start finds this class because its name ends in "Api" and calls this method
     * reflectively with the server. A route whose path another part also registers replaces that
     * route, and the server logs it.
     */
    public static void register(StubServer server) {
        server.route("/shop/innovate-my-voucher/use-count", VoucherApi::useCount);
        server.route("/shop/innovate-my-voucher/use-list", VoucherApi::useList);
        server.route("/shop/innovate-my-voucher/list", VoucherApi::recordList);
        server.route("/shop/innovate-my-voucher/set-take", VoucherApi::setTake);
        server.route("/shop/innovate-my-voucher/use-detail", VoucherApi::useDetail);
        server.route("/shop/innovate-my-voucher/change-list", VoucherApi::changeList);
        server.route("/shop/innovate-my-voucher/shipping-list", VoucherApi::shippingList);
        server.route("/shop/innovate-trade/voucher-operate", VoucherApi::operate);
        server.route("/shop/innovate-trade/records", VoucherApi::records);
        server.route("/shop/innovate-repay/sub-info", VoucherApi::repayInfo);
        server.route("/shop/innovate-repay/bind-ali-account", VoucherApi::bindAli);
        server.route("/shop/innovate-repay/list", VoucherApi::repayList);
        server.route("/shop/innovate-my-sale/voucher", VoucherApi::mySale);
        server.route("/shop/innovate-my-sale/list", VoucherApi::myRights);
        // An empty name matches every listing, because String.contains("") is always true.
        server.route("/shop/innovate-sale/innovate-sale-info-list", r -> market(r, ""));
        // The name is passed as sent, without trimming. Surrounding spaces therefore take part in
        // the match, unlike in searchSaleProjects.
        server.route("/shop/innovate-sale/innovate-sale-info-search-list", r -> market(r, r.param("name")));
        server.route("/shop/innovate-project/project-search-sale-list", VoucherApi::searchSaleProjects);
        server.route("/shop/innovate-payment/voucher-info", VoucherApi::voucherInfo);
        server.route("/shop/innovate-payment/voucher-order", VoucherApi::voucherOrder);
        server.route("/shop/innovate-payment/ali-info", r -> {
            // The returned user is not used. The call stays for whatever Request.user() checks; a
            // Fail it throws becomes the reply.
            r.user();
            return ok(r.store.section("offline_pay_account"));
        });
        server.route("/shop/innovate-order-track/set-order-track", VoucherApi::setTrack);
        server.route("/shop/innovate-order-track/get-order-track", VoucherApi::getTrack);
        server.route("/shop/innovate-offline-order/put-offline-order", VoucherApi::putOfflineOrder);
    }

    // ---- my vouchers

    /** token -> PZNUMEntity{have_count: own vouchers, give_count: received ones}. */
    static Object useCount(Request r) {
        JsonObject user = r.user();
        JsonObject data = new JsonObject();
        // The type filter separates own holdings ("1") from received ones ("2"). The null project
        // sums over every project.
        data.addProperty("have_count", held(r.store, user, null, "1"));
        data.addProperty("give_count", held(r.store, user, null, "2"));
        return ok(data);
    }

    /** token, page, count, type (1 own, 2 received) -> PZEntity{list}: the holdings with their buttons. */
    static Object useList(Request r) {
        JsonObject user = r.user();
        String type = r.param("type");
        JsonArray list = new JsonArray();
        // Rows with a count of 0 are skipped. take lowers counts to zero but never removes the
        // holding rows.
        for (JsonObject h : Store.page(mine(r.store, "voucher_holdings", user, h -> str(h, "type").equals(type) && num(h, "count") > 0),
                r.param("page"), r.param("count"))) {
            JsonObject p = project(r.store, str(h, "project_id"));
            JsonObject item = projectFields(p);
            item.addProperty("user_id", str(user, "mobile"));
            item.addProperty("sale_id", str(p, "sale_id"));
            item.addProperty("count", num(h, "count"));
            item.addProperty("message", str(p, "message"));
            JsonObject button = new JsonObject();
            // Only own vouchers can be given on. Received ones (type "2") always show 0 here,
            // whatever the project's give flag is.
            button.addProperty("button_give", "1".equals(type) ? num(p, "give") : 0);
            button.addProperty("button_use", num(p, "use"));
            // The swap button depends only on the project listing swap targets. It does not check
            // whether the user holds enough to get at least one target voucher.
            button.addProperty("button_change", p.getAsJsonArray("change_to").size() > 0 ? 1 : 0);
            button.addProperty("button_repay", num(p, "repay"));
            item.add("button", button);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok(data);
    }

    /** token, page, count, status (the operation type, 2 pickups) -> MyThpzEntity of the user's records, newest first. */
    static Object recordList(Request r) {
        JsonObject user = r.user();
        // All the user's records of that operation type, in the order they were stored. addRecord
        // appends, so reversing the list puts the newest first.
        List<JsonObject> rows = mine(r.store, "voucher_records", user, o -> str(o, "type").equals(r.param("status")));
        Collections.reverse(rows);
        JsonArray list = new JsonArray();
        for (JsonObject o : Store.page(rows, r.param("page"), r.param("count"))) {
            JsonObject p = project(r.store, str(o, "project_id"));
            JsonObject item = projectFields(p);
            item.addProperty("operate_id", str(o, "operate_id"));
            item.addProperty("detail_id", str(o, "operate_id"));
            item.addProperty("sale_voucher_id", str(p, "sale_id"));
            item.addProperty("count", str(o, "num"));
            item.addProperty("price", str(o, "price"));
            item.addProperty("name", str(p, "merchant"));
            item.addProperty("avatar_url", str(p, "merchant_avatar"));
            for (String f : new String[]{"shipping_status", "give_phone", "is_review", "create_ts"}) {
                item.addProperty(f, str(o, f));
            }
            // a rating of the pickup (InnovationApi's "innovate_comments") turns its button into the rating's detail
            JsonObject review = r.store.find("innovate_comments", "operate_id", str(o, "operate_id"));
            item.addProperty("review_id", str(review, "id"));
            item.addProperty("button_status", review != null ? 3 : num(o, "button_status"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add("list", list);
        return ok(data);
    }

    /** token, operate_id, operate_pass -> the shipped pickup is confirmed as received; it may now be rated. */
    static Object setTake(Request r) {
        JsonObject user = r.user();
        AccountApi.checkPayPass(r, user);
        JsonObject o = record(r, user);
        // Only a pickup (type "2") whose button_status is 1 can be confirmed. A fresh pickup from
        // operate starts at 0, so it needs that step first.
        if (!"2".equals(str(o, "type")) || num(o, "button_status") != 1) {
            return fail("4102", "该提货记录不能确认收货");
        }
        // Moving to 2 and setting is_review to "1" is what lets the app offer a rating. Once
        // rated, recordList reports 3.
        o.addProperty("button_status", 2);
        o.addProperty("is_review", "1");
        return AccountApi.status(true);
    }

    /** token, project_id (or the project's sale_id), address_id -> PZDHEntity: the project, the address, what may be picked up. */
    static Object useDetail(Request r) {
        JsonObject user = r.user();
        // The id may be a project_id or a sale_id, because project() tries both.
        JsonObject p = project(r.store, r.param("project_id"));
        if (p == null) {
            return fail("4101", "凭证不存在");
        }
        JsonObject data = projectFields(p);
        data.addProperty("name", str(p, "merchant"));
        data.addProperty("avatar_url", str(p, "merchant_avatar"));
        // No record exists yet, since this only previews a pickup; the operate_id stays empty.
        data.addProperty("operate_id", "");
        // The count covers own and received vouchers together. The serial numbers run from 0001 to
        // this count, and can_use is 0 when the project's use flag is not 1.
        int count = held(r.store, user, str(p, "project_id"), null);
        data.add("voucher_sn", voucherSn(p, count));
        data.addProperty("can_use", num(p, "use") == 1 ? count : 0);
        addressFields(AddressApi.owned(r.store, user, r.param("address_id")), data);
        return ok(data);
    }

    /** token, project_id -> ZHEntity: the user's vouchers of the project and what they swap into. */
    static Object changeList(Request r) {
        JsonObject user = r.user();
        JsonObject p = project(r.store, r.param("project_id"));
        if (p == null || p.getAsJsonArray("change_to").size() == 0) {
            return fail("4103", "该凭证暂不支持置换");
        }
        // Example: the user holds 3 vouchers priced 30.00 and a target costs 25.00. Each target
        // then gets swapped(...) = 90/25 = 3.6, rounded down to 3.
        int count = held(r.store, user, str(p, "project_id"), null);
        JsonObject from = projectFields(p);
        from.addProperty("count", count);
        from.addProperty("count_desc", "可置换" + count + "份");
        JsonArray fromList = new JsonArray();
        fromList.add(from);
        JsonArray toList = new JsonArray();
        for (JsonElement id : p.getAsJsonArray("change_to")) {
            JsonObject to = project(r.store, id.getAsString());
            JsonObject item = projectFields(to);
            item.addProperty("count", swapped(p, to, count));
            toList.add(item);
        }
        JsonObject userList = new JsonObject();
        userList.addProperty("mobile", str(user, "mobile"));
        JsonObject data = new JsonObject();
        data.add("user_list", userList);
        data.add("form_list", fromList);
        data.add("to_list", toList);
        return ok(data);
    }

    /** token, operate_id, page, count -> WLEntity{list} of the pickup's shipments. */
    static Object shippingList(Request r) {
        JsonObject o = record(r, r.user());
        List<JsonObject> shipments = new ArrayList<>();
        // Only pickup records get a "shipments" array, from operate. Any other record of the user
        // yields an empty list instead of a failure.
        for (JsonElement e : o.has("shipments") ? o.getAsJsonArray("shipments") : new JsonArray()) {
            shipments.add(e.getAsJsonObject());
        }
        JsonObject data = new JsonObject();
        data.add("list", array(Store.page(shipments, r.param("page"), r.param("count"))));
        return ok(data);
    }

    // ---- operations

    /**
     * token, project_id, num, type (1 give to mobile, 2 pick up to address_id, 3 list for sale, 4 swap
     * into to_project_id, 5 refund), operate_token, operate_pass -> FindPwdEntity{status "true"}.
     */
    static Object operate(Request r) {
        JsonObject user = r.user();
        // The operate token and the pay password are checked before the project, count and type.
        // Each of these checks rejects the request before any holding changes.
        AccountApi.takeOperateToken(r, user);
        AccountApi.checkPayPass(r, user);
        Store s = r.store;
        JsonObject p = project(s, r.param("project_id"));
        if (p == null) {
            return fail("4101", "凭证不存在");
        }
        String projectId = str(p, "project_id");
        // A count that is not a whole number parses to 0 and is refused here, like a negative one.
        int n = parseCount(r.param("num"));
        if (n <= 0) {
            return fail("4104", "请输入正确的数量");
        }
        String type = r.param("type");
        JsonObject other = null;
        JsonObject a = null;
        JsonObject to = null;
        // Looked up for every type but only needed by refunds. The refund check uses it, and so
        // does the repay row that records which account got the money.
        JsonObject ali = s.find("voucher_ali_accounts", "user_id", str(user, "user_id"));
        switch (type) {
            case "1":
                other = s.userByMobile(r.param("mobile"));
                // The receiver must exist, must not be the same user object as the caller, and the
                // project must allow giving. The message tells apart only the unregistered case.
                if (other == null || other == user || num(p, "give") != 1) {
                    return fail("4105", other == null ? "该手机号未注册" : "不能转赠给该用户");
                }
                break;
            case "2":
                a = AddressApi.owned(s, user, r.param("address_id"));
                if (num(p, "use") != 1) {
                    return fail("4106", "该凭证暂不能提货");
                }
                break;
            case "3":
                break;
            case "4":
                to = project(s, r.param("to_project_id"));
                // The target must be one of the project's change_to ids. This is tested on the
                // array's JSON text, e.g. ["P2"] contains "\"P2\"". A swap worth less than one
                // target voucher (swapped = 0) is refused too.
                if (to == null || !p.getAsJsonArray("change_to").toString().contains("\"" + str(to, "project_id") + "\"")
                        || swapped(p, to, n) == 0) {
                    return fail("4103", "该凭证暂不支持置换");
                }
                break;
            case "5":
                if (ali == null || num(p, "repay") != 1) {
                    return fail("4107", ali == null ? "请先绑定支付宝账号" : "该凭证暂不能退款");
                }
                break;
            default:
                return fail("4108", "操作类型错误");
        }
        // The balance is checked only after the type-specific checks, so a bad type or target
        // fails first. It counts own and received vouchers, which take then spends in that order.
        if (held(s, user, projectId, null) < n) {
            return fail("4109", "凭证数量不足");
        }
        take(s, user, projectId, n);
        // The value of the n vouchers at the project's price, e.g. price 12.5 and n = 3 gives
        // "37.50". The sender's record and, for a give, the receiver's record both carry it.
        String sum = money(p, n);
        // The type was checked against "1" to "5" above, so the index is always 1 to 5. The
        // array's first entry only fills index 0.
        JsonObject out = addRecord(s, user, p, type, n, 0, sum, new String[]{"", "转赠", "提货", "挂售", "置换", "退款"}[Integer.parseInt(type)]);
        switch (type) {
            case "1":
                out.addProperty("give_phone", str(other, "mobile"));
                give(s, other, projectId, "2", n);
                // The receiver gets the vouchers as received ones (type "2") and a record of the
                // same type 1 with is_in 1. This is why their useList shows them without a give
                // button.
                addRecord(s, other, p, type, n, 1, sum, "受赠");
                break;
            case "2":
                addressFields(a, out);
                out.add("voucher_sn", voucherSn(p, n));
                out.addProperty("shipping_status", "0");
                out.addProperty("button_status", 0);
                // A pickup starts with shipping status "0", button 0 and no shipments. setTake
                // later needs the button to be 1.
                out.add("shipments", new JsonArray());
                break;
            case "3":
                JsonObject sale = new JsonObject();
                sale.addProperty("id", s.nextId("voucher_sales", "id"));
                sale.addProperty("user_id", str(user, "user_id"));
                sale.addProperty("project_id", projectId);
                sale.addProperty("number", n);
                // The vouchers have already left the holdings. The listing starts with residue
                // equal to number, at the project's own price rather than one sent in the request.
                sale.addProperty("residue", n);
                sale.addProperty("price", str(p, "price"));
                s.list("voucher_sales").add(sale);
                break;
            case "4":
                // Worked out again with the same inputs as the check above, so it is at least 1.
                // The converted vouchers arrive as own ones (type "1"), with a second record on
                // the target project.
                int got = swapped(p, to, n);
                give(s, user, str(to, "project_id"), "1", got);
                addRecord(s, user, to, type, got, 1, money(to, got), "置换");
                break;
            default:
                JsonObject repay = new JsonObject();
                repay.addProperty("id", s.nextId("voucher_repays", "id"));
                repay.addProperty("user_id", str(user, "user_id"));
                repay.addProperty("project_id", projectId);
                repay.addProperty("repay_num", String.valueOf(n));
                repay.addProperty("price", sum);
                // The account is copied as it is at refund time, so binding another account later
                // does not change past refunds.
                repay.addProperty("ali_account", str(ali, "ali_account"));
                s.list("voucher_repays").add(repay);
        }
        return AccountApi.status(true);
    }

    /** token, page, count -> LWJLEntity: the user's voucher movements, newest first. */
    static Object records(Request r) {
        JsonObject user = r.user();
        // Every operation of the user, both the outgoing side (is_in 0) and the incoming side
        // (is_in 1), reversed to newest first.
        List<JsonObject> rows = mine(r.store, "voucher_records", user, o -> true);
        Collections.reverse(rows);
        JsonArray list = new JsonArray();
        for (JsonObject o : Store.page(rows, r.param("page"), r.param("count"))) {
            JsonObject p = project(r.store, str(o, "project_id"));
            JsonObject item = new JsonObject();
            item.addProperty("project_num", str(p, "project_sn"));
            item.addProperty("project_name", str(p, "merchant"));
            item.addProperty("goods_name", str(p, "goods_name"));
            for (String f : new String[]{"sign", "price", "operate_id"}) {
                item.addProperty(f, str(o, f));
            }
            for (String f : new String[]{"num", "is_in", "type"}) {
                // num, is_in and type go out as numbers, while sign, price and operate_id go out
                // as text.
                item.addProperty(f, num(o, f));
            }
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add("list", list);
        return ok(data);
    }

    // ---- refunds

    /** token, project_id -> SQDetailEntity: the project, what a refund of all its vouchers gives, the bound account. */
    static Object repayInfo(Request r) {
        JsonObject user = r.user();
        JsonObject p = project(r.store, r.param("project_id"));
        if (p == null) {
            return fail("4101", "凭证不存在");
        }
        JsonObject info = projectFields(p);
        info.addProperty("status", num(p, "repay") == 1 ? "可退款" : "不可退款");
        // The project's repay flag is passed through as is_overdue unchanged.
        info.addProperty("is_overdue", num(p, "repay"));
        // The preview assumes all held vouchers are refunded, own and received. sum_price is
        // money(p, count), e.g. 4 vouchers at 10 give "40.00".
        int count = held(r.store, user, str(p, "project_id"), null);
        JsonObject repay = new JsonObject();
        repay.addProperty("ali_account", str(r.store.find("voucher_ali_accounts", "user_id", str(user, "user_id")), "ali_account"));
        repay.addProperty("sum_price", money(p, count));
        repay.addProperty("num", count);
        JsonObject tips = new JsonObject();
        tips.addProperty("content", str(p, "tips"));
        JsonObject data = new JsonObject();
        data.add("project_info", info);
        data.add("repay_info", repay);
        data.add("tips", tips);
        return ok(data);
    }

    /** token, ali_account, ali_name, operate_pass -> the Alipay account that refunds go to. */
    static Object bindAli(Request r) {
        JsonObject user = r.user();
        AccountApi.checkPayPass(r, user);
        // Blank or all-space values are refused before anything is stored.
        if (r.param("ali_account").trim().isEmpty() || r.param("ali_name").trim().isEmpty()) {
            return fail("4110", "请填写支付宝账号和姓名");
        }
        // Each user has at most one account row here. Binding again overwrites the name and
        // account of the existing row instead of adding one.
        JsonObject ali = r.store.find("voucher_ali_accounts", "user_id", str(user, "user_id"));
        if (ali == null) {
            ali = new JsonObject();
            ali.addProperty("user_id", str(user, "user_id"));
            r.store.list("voucher_ali_accounts").add(ali);
        }
        ali.addProperty("ali_account", r.param("ali_account").trim());
        ali.addProperty("ali_name", r.param("ali_name").trim());
        return AccountApi.status(true);
    }

    /** token, page, count -> TKJLEntity{list} of the user's refunds, newest first. */
    static Object repayList(Request r) {
        // Rows are added in order, so reversing gives newest first.
        List<JsonObject> rows = mine(r.store, "voucher_repays", r.user(), o -> true);
        Collections.reverse(rows);
        JsonArray list = new JsonArray();
        for (JsonObject o : Store.page(rows, r.param("page"), r.param("count"))) {
            JsonObject item = projectFields(project(r.store, str(o, "project_id")));
            for (String f : new String[]{"id", "repay_num", "price"}) {
                item.addProperty(f, str(o, f));
            }
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok(data);
    }

    // ---- selling: my marketing vouchers, the market, buying

    /**
     * token, page, count, project_id (all when empty), type (1 what may be listed, 2 on sale, 3 sold)
     * -> MyThpzEntity. can_use, can_sale and can_give carry how many may be picked up, listed, given.
     */
    static Object mySale(Request r) {
        JsonObject user = r.user();
        String projectId = r.param("project_id");
        // An empty project_id matches every row. For type 1 the test runs on the project object
        // and for type 2 on the listing, both by their project_id field.
        Predicate<JsonObject> ofProject = o -> projectId.isEmpty() || str(o, "project_id").equals(projectId);
        List<JsonObject> rows = new ArrayList<>();
        // Any type other than "1" or "2", including "3", shows the sold rows.
        switch (r.param("type")) {
            case "1":
                for (JsonObject p : r.store.objects("voucher_projects")) {
                    int count = held(r.store, user, str(p, "project_id"), null);
                    if (count > 0 && ofProject.test(p)) {
                        // Type 1 lists every project the user holds vouchers of, with the
                        // project's own sale_id and price. can_sale is the full holding, while
                        // pickup and giving follow the project's use and give flags.
                        JsonObject item = saleItem(p, str(p, "sale_id"), count, str(p, "price"));
                        item.addProperty("can_use", num(p, "use") == 1 ? count : 0);
                        item.addProperty("can_sale", count);
                        item.addProperty("can_give", num(p, "give") == 1 ? count : 0);
                        rows.add(item);
                    }
                }
                break;
            case "2":
                // Only listings with vouchers left. count is the residue, not the number first
                // listed.
                for (JsonObject sale : mine(r.store, "voucher_sales", user, o -> num(o, "residue") > 0 && ofProject.test(o))) {
                    rows.add(saleItem(project(r.store, str(sale, "project_id")), str(sale, "id"), num(sale, "residue"), str(sale, "price")));
                }
                break;
            default:
                for (JsonObject sold : r.store.objects("voucher_sold")) {
                    // Sold rows are matched by seller_id rather than user_id, so mine() cannot be
                    // used here. give_phone is the buyer's mobile.
                    if (str(sold, "seller_id").equals(str(user, "user_id")) && ofProject.test(sold)) {
                        JsonObject item = saleItem(project(r.store, str(sold, "project_id")), str(sold, "sale_id"), num(sold, "count"), str(sold, "price"));
                        item.addProperty("give_phone", str(r.store.user(str(sold, "buyer_id")), "mobile"));
                        item.addProperty("create_ts", str(sold, "create_ts"));
                        rows.add(item);
                    }
                }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        // total counts every matching row before paging, so the app can tell how many pages
        // remain.
        data.add("list", array(Store.page(rows, r.param("page"), r.param("count"))));
        return ok(data);
    }

    /** token, page, count -> MyJXQEntity: the user's marketing vouchers, one row a purchase. */
    static Object myRights(Request r) {
        JsonObject user = r.user();
        List<JsonObject> rows = new ArrayList<>();
        // Kept in stored order; unlike the other lists here, this one is not reversed.
        for (JsonObject o : mine(r.store, "voucher_rights", user, x -> true)) {
            JsonObject p = project(r.store, str(o, "project_id"));
            JsonObject item = new JsonObject();
            for (String f : new String[]{"order_id", "project_id", "buy_count", "gold_price", "is_gold", "date", "is_self"}) {
                item.addProperty(f, str(o, f));
            }
            item.addProperty("project_sn", str(p, "project_sn"));
            item.addProperty("mobile", str(user, "mobile"));
            item.addProperty("name", str(p, "goods_name"));
            item.addProperty("avatar_url", str(p, "goods_avatar_url"));
            rows.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add("list", array(Store.page(rows, r.param("page"), r.param("count"))));
        return ok(data);
    }

    /** token, page, count[, name] -> JYSCEntity: the listings with vouchers left, newest first. */
    static Object market(Request r, String name) {
        JsonObject user = r.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sale : r.store.objects("voucher_sales")) {
            JsonObject p = project(r.store, str(sale, "project_id"));
            // Listings with residue 0 are hidden. The name filter runs on the project's
            // goods_name.
            if (num(sale, "residue") > 0 && str(p, "goods_name").contains(name)) {
                JsonObject seller = r.store.user(str(sale, "user_id"));
                JsonObject item = new JsonObject();
                item.addProperty("id", str(sale, "id"));
                item.addProperty("name", str(p, "goods_name"));
                item.addProperty("price", str(sale, "price"));
                item.addProperty("avatar_url", str(p, "goods_avatar_url"));
                item.addProperty("voucher_desc", str(p, "voucher_desc"));
                item.addProperty("number", str(p, "project_sn"));
                item.addProperty("mobile", str(seller, "mobile"));
                item.addProperty("user_avatar_url", str(seller, "avatar_url"));
                item.addProperty("residue", num(sale, "residue"));
                // The user's own listings are shown too, only flagged. The flag compares object
                // identity of the stored users, not user_id text.
                item.addProperty("is_me", seller == user ? 1 : 0);
                rows.add(item);
            }
        }
        Collections.reverse(rows);
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add("list", array(Store.page(rows, r.param("page"), r.param("count"))));
        return ok(data);
    }

    /** page, count, name[, token] -> RGEntity: the projects on sale (section "projects", status 3) whose name holds name. */
    static Object searchSaleProjects(Request r) {
        // The token is optional here. Without a user found for it, is_me is always "0", and
        // nothing else changes.
        JsonObject user = r.store.userForToken(r.param("token"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : r.store.objects("projects")) {
            // Only projects with status 3 whose name holds the trimmed search text. An empty text
            // matches them all.
            if (num(p, "status") == 3 && str(p, "name").contains(r.param("name").trim())) {
                JsonObject item = new JsonObject();
                for (String f : new String[]{"id", "name", "avatar_url", "sale_price", "pay_num"}) {
                    item.addProperty(f, str(p, f));
                }
                item.addProperty("number", num(p, "number"));
                item.addProperty("is_sold_out", num(p, "is_sold_out"));
                item.addProperty("is_me", user != null && str(user, "user_id").equals(str(p, "user_id")) ? "1" : "0");
                rows.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add("list", array(Store.page(rows, r.param("page"), r.param("count"))));
        return ok(data);
    }

    /** token, sale_id, num -> PZInfoEntity: the listing, its seller and the buyer. */
    static Object voucherInfo(Request r) {
        JsonObject user = r.user();
        JsonObject sale = r.store.find("voucher_sales", "id", r.param("sale_id"));
        if (sale == null) {
            return fail("4111", "挂售信息不存在");
        }
        JsonObject p = project(r.store, str(sale, "project_id"));
        JsonObject seller = r.store.user(str(sale, "user_id"));
        JsonObject sell = new JsonObject();
        sell.addProperty("avatar_url", str(seller, "avatar_url"));
        sell.addProperty("mobile", str(seller, "mobile"));
        sell.addProperty("name", str(seller, "nickname"));
        JsonObject goods = new JsonObject();
        goods.addProperty("name", str(p, "goods_name"));
        goods.addProperty("project_sn", str(p, "project_sn"));
        goods.addProperty("avatar_url", str(p, "goods_avatar_url"));
        goods.addProperty("desc", str(p, "voucher_desc"));
        // The goods price is the listing's price. The "sale" block below carries the project's
        // reward instead.
        goods.addProperty("price", new BigDecimal(str(sale, "price")));
        JsonObject saleInfo = new JsonObject();
        saleInfo.addProperty("num", num(sale, "residue"));
        saleInfo.addProperty("price", new BigDecimal(str(p, "reward")));
        JsonObject buyer = new JsonObject();
        buyer.addProperty("mobile", str(user, "mobile"));
        JsonObject reward = new JsonObject();
        // signum of the reward gives 1 for a positive reward, 0 for zero and -1 for a negative
        // one.
        reward.addProperty("stock", new BigDecimal(str(p, "reward")).signum());
        JsonObject data = new JsonObject();
        data.add("sell", sell);
        data.add("goods", goods);
        data.add("sale", saleInfo);
        data.add("user", buyer);
        data.add("reward", reward);
        return ok(data);
    }

    /** token, sale_id, num -> THQZOrderEntity: a new unpaid order (kind "voucher") for num vouchers of the listing. */
    static Object voucherOrder(Request r) {
        JsonObject user = r.user();
        JsonObject sale = r.store.find("voucher_sales", "id", r.param("sale_id"));
        if (sale == null) {
            return fail("4111", "挂售信息不存在");
        }
        int n = parseCount(r.param("num"));
        // The count must lie between 1 and the listing's current residue. Creating the order does
        // not lower the residue.
        if (n <= 0 || n > num(sale, "residue")) {
            return fail("4112", n <= 0 ? "请输入正确的数量" : "凭证剩余数量不足");
        }
        JsonObject p = project(r.store, str(sale, "project_id"));
        // Listing price times count, with two decimals, e.g. "9.90" and n = 2 give "19.80". The
        // same text is used as the order total, items total and the item's sum.
        String total = new BigDecimal(str(sale, "price")).multiply(BigDecimal.valueOf(n)).setScale(2).toPlainString();
        // PayApi keeps the order in its shared table. The fields added below travel with the
        // order, so a later payment can find the listing and count.
        JsonObject order = PayApi.newOrder(r.store, user, "voucher", total);
        order.addProperty("sale_id", str(sale, "id"));
        order.addProperty("num", n);
        order.addProperty("subject", str(p, "goods_name"));
        JsonObject item = new JsonObject();
        item.addProperty("desc", str(p, "goods_name"));
        item.addProperty("num", n);
        item.addProperty("sum_money", new BigDecimal(total));
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject data = new JsonObject();
        data.addProperty("id", str(order, "id"));
        data.addProperty("out_trade_no", str(order, "out_trade_no"));
        data.addProperty("total_money", total);
        data.addProperty("items_money", total);
        data.addProperty("order_status", 0);
        data.addProperty("order_status_desc", "待支付");
        // expire_ts is stored as text on the order and sent back as a number.
        data.addProperty("expire_ts", Long.parseLong(str(order, "expire_ts")));
        data.addProperty("payment_type", 0);
        data.add("items", items);
        return ok(data);
    }

    // ---- order track and offline transfer (any order of the shared table)

    /** token, order_id, status -> the order's transfer step (2 transferring, 6 transferred, 3/4 details submitted). */
    static Object setTrack(Request r) {
        // Fails with 4114 unless the order is the user's, unpaid and not expired. The status value
        // is stored as sent, without checking it.
        JsonObject order = openOrder(r);
        order.addProperty("track_status", r.param("status"));
        return AccountApi.status(true);
    }

    /** token, order_id -> OrderGJEntity{status: 5 when closed or expired, else the last step (1 at first), count_down_s}. */
    static Object getTrack(Request r) {
        JsonObject order = PayApi.ownOrder(r, r.user());
        // Seconds left until expiry, e.g. expire_ts 1000 seconds after now gives 1000. This is
        // negative once the order has expired.
        long left = Long.parseLong(str(order, "expire_ts")) - System.currentTimeMillis() / 1000;
        // An unpaid order past its expiry counts as closed even though its stored status is still
        // "NOTPAY".
        boolean closed = "CLOSED".equals(str(order, "status")) || ("NOTPAY".equals(str(order, "status")) && left <= 0);
        JsonObject data = new JsonObject();
        // Without a stored step the status is "1", the first step.
        data.addProperty("status", closed ? "5" : str(order, "track_status").isEmpty() ? "1" : str(order, "track_status"));
        data.addProperty("count_down_s", closed ? 0 : Math.max(0, left));
        // Whole minutes left, rounded down, e.g. 125 seconds gives count_down_s 125 and
        // count_down_i "2". Other statuses past expiry, such as a paid order, show 0.
        data.addProperty("count_down_i", String.valueOf(closed ? 0 : Math.max(0, left) / 60));
        return ok(data);
    }

    /** token, order_id, trade_order_id, buy_account -> the Alipay transfer's order number and payer account are kept on the order. */
    static Object putOfflineOrder(Request r) {
        // The order is checked before the fields, so a closed order fails with 4114 even when the
        // fields are blank.
        JsonObject order = openOrder(r);
        if (r.param("trade_order_id").trim().isEmpty() || r.param("buy_account").trim().isEmpty()) {
            return fail("4113", "请填写支付宝订单号和转账账号");
        }
        order.addProperty("trade_order_id", r.param("trade_order_id").trim());
        order.addProperty("buy_account", r.param("buy_account").trim());
        return AccountApi.status(true);
    }

    /** The user's unpaid order that has not expired; fails otherwise. */
    static JsonObject openOrder(Request r) {
        JsonObject order = PayApi.ownOrder(r, r.user());
        // Open means status "NOTPAY" and an expiry still in the future, compared in whole seconds.
        if (!"NOTPAY".equals(str(order, "status")) || Long.parseLong(str(order, "expire_ts")) <= System.currentTimeMillis() / 1000) {
            // Thrown rather than returned, so callers get the order directly. StubServer turns
            // this into a failure reply.
            throw new StubServer.Fail("4114", "订单已关闭");
        }
        return order;
    }

    // ---- helpers

    /** The project with this project_id or sale_id, or null. */
    static JsonObject project(Store s, String id) {
        // project_id is tried first. A value that is a project_id of one project and a sale_id of
        // another finds the first project.
        JsonObject p = s.find("voucher_projects", "project_id", id);
        return p != null ? p : s.find("voucher_projects", "sale_id", id);
    }

    /**
     * The fields every project-based row shares, copied as text. saleItem overwrites price
     * afterwards.
     */
    static JsonObject projectFields(JsonObject p) {
        JsonObject item = new JsonObject();
        for (String f : new String[]{"project_id", "project_sn", "goods_name", "goods_avatar_url", "voucher_desc", "price"}) {
            item.addProperty(f, str(p, f));
        }
        return item;
    }

    /**
     * count is sent as text. price replaces the project's price with the one given, e.g. a
     * listing's price.
     */
    static JsonObject saleItem(JsonObject p, String saleVoucherId, int count, String price) {
        JsonObject item = projectFields(p);
        item.addProperty("sale_voucher_id", saleVoucherId);
        item.addProperty("name", str(p, "goods_name"));
        item.addProperty("avatar_url", str(p, "goods_avatar_url"));
        item.addProperty("count", String.valueOf(count));
        item.addProperty("price", price);
        return item;
    }

    /**
     * Matches rows by comparing user_id as text, in stored order. The predicate is applied only to
     * the user's own rows.
     */
    static List<JsonObject> mine(Store s, String section, JsonObject user, Predicate<JsonObject> also) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.objects(section)) {
            if (str(o, "user_id").equals(str(user, "user_id")) && also.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** How many vouchers the user holds, of one project (null: all) and one type (null: both). */
    static int held(Store s, JsonObject user, String projectId, String type) {
        // Sums counts over both holding types unless one is given, e.g. own 2 and received 3 give
        // 5.
        int n = 0;
        for (JsonObject h : mine(s, "voucher_holdings", user, h -> (projectId == null || str(h, "project_id").equals(projectId))
                && (type == null || str(h, "type").equals(type)))) {
            n += num(h, "count");
        }
        return n;
    }

    /** Takes n vouchers of the project from the user, own ones first. */
    static void take(Store s, JsonObject user, String projectId, int n) {
        // Own holdings are spent before received ones, e.g. own 2, received 3 and n = 4 leave own
        // 0 and received 1. Callers check held() first, so n never exceeds the total.
        for (String type : new String[]{"1", "2"}) {
            for (JsonObject h : mine(s, "voucher_holdings", user, h -> str(h, "project_id").equals(projectId) && str(h, "type").equals(type))) {
                // Rows are lowered to zero, not removed. Once n reaches 0, later rows lose
                // nothing.
                int used = Math.min(n, num(h, "count"));
                h.addProperty("count", num(h, "count") - used);
                n -= used;
            }
        }
    }

    /**
     * Adds n to the user's first holding row of that project and type. When there is none, a new
     * row is appended to the section first.
     */
    static void give(Store s, JsonObject user, String projectId, String type, int n) {
        List<JsonObject> hs = mine(s, "voucher_holdings", user, h -> str(h, "project_id").equals(projectId) && str(h, "type").equals(type));
        JsonObject h = hs.isEmpty() ? new JsonObject() : hs.get(0);
        if (hs.isEmpty()) {
            h.addProperty("user_id", str(user, "user_id"));
            h.addProperty("project_id", projectId);
            h.addProperty("type", type);
            s.list("voucher_holdings").add(h);
        }
        h.addProperty("count", num(h, "count") + n);
    }

    static JsonObject addRecord(Store s, JsonObject user, JsonObject p, String type, int n, int in, String price, String sign) {
        JsonObject o = new JsonObject();
        // Each record gets the next operate_id of the section. recordList, setTake and
        // shippingList find records by this id.
        o.addProperty("operate_id", s.nextId("voucher_records", "operate_id"));
        o.addProperty("user_id", str(user, "user_id"));
        o.addProperty("project_id", str(p, "project_id"));
        o.addProperty("type", type);
        o.addProperty("num", n);
        o.addProperty("is_in", in);
        o.addProperty("price", price);
        o.addProperty("sign", sign);
        // Time in whole seconds, the same unit as the orders' expire_ts.
        o.addProperty("create_ts", String.valueOf(System.currentTimeMillis() / 1000));
        s.list("voucher_records").add(o);
        return o;
    }

    static JsonObject record(Request r, JsonObject user) {
        JsonObject o = r.store.find("voucher_records", "operate_id", r.param("operate_id"));
        // A record of another user is treated like a missing one, so ids cannot reveal others'
        // records.
        if (o == null || !str(o, "user_id").equals(str(user, "user_id"))) {
            throw new StubServer.Fail("4115", "记录不存在");
        }
        return o;
    }

    static void addressFields(JsonObject a, JsonObject to) {
        String area = str(a, "address_region");
        to.addProperty("address_id", str(a, "address_id"));
        to.addProperty("consignee", str(a, "consignee"));
        // The consignee fills both consignee and shipping_name.
        to.addProperty("shipping_name", str(a, "consignee"));
        to.addProperty("deliver_mobile", str(a, "mobile"));
        to.addProperty("address_area", area);
        to.addProperty("address", str(a, "address"));
        // address_all comes from AddressApi.fullText, while the separate fields come from the
        // address row.
        to.addProperty("address_all", AddressApi.fullText(a));
    }

    static JsonArray voucherSn(JsonObject p, int n) {
        JsonArray sn = new JsonArray();
        for (int i = 1; i <= n; i++) {
            // Serial numbers are project_sn plus a four-digit index starting at 1, e.g. "A12" and
            // n = 2 give "A120001" and "A120002". They restart at 0001 on each call.
            sn.add(str(p, "project_sn") + String.format("%04d", i));
        }
        return sn;
    }

    /** How many vouchers of `to` n vouchers of `from` are worth. */
    static int swapped(JsonObject from, JsonObject to, int n) {
        // Total value of n at from's price, divided by to's price to zero decimals and rounded
        // down. For example, 3 at 30 into 25 gives 90/25 = 3.6, so 3.
        return new BigDecimal(str(from, "price")).multiply(BigDecimal.valueOf(n)).divide(new BigDecimal(str(to, "price")), 0, RoundingMode.DOWN).intValue();
    }

    static String money(JsonObject p, int n) {
        // setScale(2) without a rounding mode needs a price with at most two decimals; otherwise
        // it throws ArithmeticException, which the server answers with status 500.
        return new BigDecimal(str(p, "price")).multiply(BigDecimal.valueOf(n)).setScale(2).toPlainString();
    }

    /**
     * Surrounding spaces are ignored, and anything that is not an int gives 0, which every caller
     * refuses as a count.
     */
    static int parseCount(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Adds the rows in list order, as callers have already sorted and paged them.
     */
    static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }
}
