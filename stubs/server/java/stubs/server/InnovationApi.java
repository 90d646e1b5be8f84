/*
 * Server replacement for tests and the start command: the innovation-project market (market home,
 * publishing and editing projects, my project records, subscribing to distribution rights, the
 * innovation orders, the innovation account with its bill and withdrawals, ratings) and the
 * registration of contract shares (/app/checks). Sections: "projects" (shared with YXApi; status
 * 1 = under review, 2 = approved and collecting support, not yet on sale, 3 = on sale, 4 =
 * rejected; agent_num = the distribution shares offered, pay_num = those sold; a published
 * project keeps every field the form sends, image lists as arrays), "innovate_categories" (goods
 * categories, two levels: id, cat_name, _child), "innovate_aptitudes" (qualification labels: id,
 * cat_name), "innovate_settings" (reward_gold per share, edit_window_s: how long a project under
 * review stays editable), "innovate_accounts" (per user: total_num, draw_num = what can be
 * withdrawn, draw_status, charge_percent, max_money = the most one withdrawal takes),
 * "innovate_bills" (account entries: user_id, money, is_in 1 income / 2 withdrawal, type "5"
 * income / "6" withdrawal, name, account_type, create_ts in seconds, or days_ago in the seed),
 * "innovate_comments" (ratings: user_id, score, intro, images, operate_id or order_id), "checks"
 * (the share registration: all_money and all_person targets, price = reward per share,
 * video_pic, video_url) and "check_records" (registrations: user_id, num, create_ts). Orders are
 * PayApi's order table (kind "innovate", with project_id, num, price, address_id, payment_type).
 * The delivery address is one of the user's addresses (AddressApi), the default one unless
 * another is named. Every route needs a valid token except the public lists and counts, the
 * categories and the labels.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.ok;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

public final class InnovationApi {
    static final String KIND = "innovate";

    /** The form's text fields of a project, as sub-project and put-project send them. */
    private static final String[] TEXT_FIELDS = {"province_id", "city_id", "area_id", "voucher_desc", "project_desc",
            "goods_name", "category_id", "aptitude_category_id", "goods_desc", "packing_desc", "sale_after_desc",
            "deliver_goods_time_desc", "brand_name", "brand_mobile", "brand_desc"};
    /** The form's image fields (comma-joined URLs), kept as arrays. */
    private static final String[] PICTURE_FIELDS = {"project_pic", "aptitude_pic", "goods_pic", "packing_pic",
            "sale_after_pic", "brand_pic"};

    private InnovationApi() {
    }

    public static void register(StubServer server) {
        server.route("/shop/innovate-project/innovate-project-count", InnovationApi::projectCount);
        server.route("/shop/innovate-project/project-sale-list", InnovationApi::saleList);
        server.route("/shop/innovate-project/project-list", InnovationApi::supportList);
        server.route("/shop/innovate-project/project-search-list", InnovationApi::searchList);
        server.route("/shop/innovate-project/innovate-category", InnovationApi::categories);
        server.route("/shop/innovate-project/innovate-goods-aptitude-category", r -> ok(r.store.list("innovate_aptitudes")));
        server.route("/v2/innovate-project/sub-project", InnovationApi::subProject);
        server.route("/shop/innovate-my-project/list", InnovationApi::myProjects);
        server.route("/shop/innovate-project/project-failure-list", InnovationApi::failureList);
        server.route("/shop/innovate-project/project-edit-details", InnovationApi::editDetails);
        server.route("/v2/innovate-project/put-project", InnovationApi::putProject);
        server.route("/shop/innovate-project/delete-project", InnovationApi::deleteProject);
        server.route("/shop/innovate-payment/sale-info", InnovationApi::saleInfo);
        server.route("/shop/innovate-payment/order", InnovationApi::order);
        server.route("/shop/innovate-offline-order/innovate-order-list", InnovationApi::orderList);
        server.route("/shop/innovate-my-account/balance", InnovationApi::balance);
        server.route("/shop/innovate-my-account/list", InnovationApi::bill);
        server.route("/shop/innovate-my-account/withdraw", InnovationApi::withdraw);
        server.route("/shop/innovate-comment/add-comment", r -> comment(r, "operate_id"));
        server.route("/v2/innovate-comment/add-comment", r -> comment(r, "order_id"));
        server.route("/app/checks/indexs", InnovationApi::checksIndex);
        server.route("/app/checks/add", InnovationApi::checksAdd);
        server.route("/app/checks/getrate", InnovationApi::checksRate);
    }

    // ---- market ----

    /** {} -> CountEntity: listed projects, those collecting support, sold-out ones, shares sold. */
    static Object projectCount(Request r) {
        List<JsonObject> projects = r.store.objects("projects");
        JsonObject data = new JsonObject();
        data.addProperty("project_num", String.valueOf(projects.stream().filter(p -> num(p, "status") == 3).count()));
        data.addProperty("up_project_num", String.valueOf(projects.stream().filter(p -> num(p, "status") == 2).count()));
        data.addProperty("success_num", String.valueOf(projects.stream().filter(p -> num(p, "status") == 3 && num(p, "is_sold_out") == 1).count()));
        data.addProperty("sale_num", String.valueOf(projects.stream().filter(p -> num(p, "status") == 3).mapToInt(p -> num(p, "pay_num")).sum()));
        return ok(data);
    }

    /** page, count, type (0 all, 1 not sold out) -> RGEntity of the projects on sale. */
    static Object saleList(Request r) {
        JsonObject user = r.store.userForToken(r.param("token"));
        List<JsonObject> projects = withStatus(r.store, 3).stream()
                .filter(p -> !"1".equals(r.param("type")) || num(p, "is_sold_out") == 0)
                .collect(Collectors.toList());
        JsonArray items = new JsonArray();
        for (JsonObject p : Store.page(projects, r.param("page"), r.param("count"))) {
            JsonObject item = copy(p, "id", "name", "avatar_url", "sale_price", "pay_num");
            item.addProperty("number", Long.parseLong("0" + str(p, "number")));
            item.addProperty("is_sold_out", num(p, "is_sold_out"));
            item.addProperty("is_me", user != null && str(user, "user_id").equals(str(p, "user_id")) ? "1" : "0");
            items.add(item);
        }
        return list(projects.size(), items);
    }

    /** page, count -> CXEntity of the projects collecting support. */
    static Object supportList(Request r) {
        return supportItems(r, withStatus(r.store, 2));
    }

    /** page, count, name -> CXEntity of the projects collecting support or on sale whose name holds name. */
    static Object searchList(Request r) {
        String name = r.param("name").trim();
        return supportItems(r, r.store.objects("projects").stream()
                .filter(p -> (num(p, "status") == 2 || num(p, "status") == 3) && str(p, "name").contains(name))
                .sorted(Comparator.comparingInt(p -> num(p, "id")))
                .collect(Collectors.toList()));
    }

    private static Object supportItems(Request r, List<JsonObject> projects) {
        JsonArray items = new JsonArray();
        for (JsonObject p : Store.page(projects, r.param("page"), r.param("count"))) {
            JsonObject item = copy(p, "id", "name", "avatar_url", "votes_num", "support_num");
            item.addProperty("votes_num_total", str(p, "agent_num"));
            item.addProperty("support_num_total", num(p, "agent_num"));
            items.add(item);
        }
        return list(projects.size(), items);
    }

    /** {} -> the goods categories, two levels. */
    static Object categories(Request r) {
        return ok(r.store.list("innovate_categories"));
    }

    // ---- publishing and my projects ----

    /** The form's fields -> a new project of the user, under review. */
    static Object subProject(Request r) {
        JsonObject user = r.user();
        JsonObject project = new JsonObject();
        project.addProperty("id", r.store.nextId("projects", "id"));
        project.addProperty("number", 20240000 + Integer.parseInt(project.get("id").getAsString()));
        project.addProperty("user_id", str(user, "user_id"));
        project.addProperty("pay_num", "0");
        project.addProperty("is_sold_out", 0);
        fill(r, project);
        r.store.list("projects").add(project);
        return ok();
    }

    /** project_id and the form's fields -> the user's rejected or still editable project, under review again. */
    static Object putProject(Request r) {
        JsonObject project = ownProject(r);
        if (num(project, "status") != 4 && !(num(project, "status") == 1 && editLeft(r.store, project) > 0)) {
            return fail("4003", "该项目不可编辑");
        }
        fill(r, project);
        return ok();
    }

    /** Checks the form as the app's publish screens do and writes it into the project (status 1). */
    private static void fill(Request r, JsonObject project) {
        String[][] required = {{"project_name", "项目名称"}, {"province_id", "所在地区"}, {"city_id", "所在地区"},
                {"area_id", "所在地区"}, {"agent_num", "经销权份数"}, {"voucher_desc", "包含商品"}, {"project_desc", "项目介绍"},
                {"project_pic", "项目介绍图片"}, {"goods_name", "商品名称"}, {"category_id", "商品分类"},
                {"goods_desc", "商品说明"}, {"goods_pic", "商品说明图片"}, {"packing_desc", "包装说明"},
                {"sale_after_desc", "售后说明"}, {"deliver_goods_time_desc", "发货时间"}, {"brand_name", "发起人名称"},
                {"brand_mobile", "联系电话"}, {"brand_desc", "发起人简介"}};
        for (String[] field : required) {
            if (r.param(field[0]).trim().isEmpty()) {
                throw new StubServer.Fail("4001", field[1] + "未填写");
            }
        }
        if ("1".equals(r.param("is_aptitude")) && (r.param("aptitude_category_id").isEmpty() || r.param("aptitude_pic").isEmpty())) {
            throw new StubServer.Fail("4001", "商品资质未上传");
        }
        int price = parseInt(r.param("price"));
        if (price < 1 || price > 9999 || parseInt(r.param("agent_num")) < 1) {
            throw new StubServer.Fail("4001", "单价或份数不正确");
        }
        project.addProperty("name", r.param("project_name"));
        project.addProperty("price", String.valueOf(price));
        project.addProperty("sale_price", price + ".00");
        project.addProperty("agent_num", String.valueOf(parseInt(r.param("agent_num"))));
        project.addProperty("is_aptitude", "1".equals(r.param("is_aptitude")) ? 1 : 0);
        project.addProperty("is_validity", "1".equals(r.param("is_validity")) ? 1 : 0);
        project.addProperty("month", parseInt(r.param("month")));
        for (String f : TEXT_FIELDS) {
            project.addProperty(f, r.param(f));
        }
        for (String f : PICTURE_FIELDS) {
            JsonArray pictures = new JsonArray();
            for (String url : r.param(f).split(",")) {
                if (!url.trim().isEmpty()) {
                    pictures.add(url.trim());
                }
            }
            project.add(f, pictures);
        }
        project.addProperty("avatar_url", project.getAsJsonArray("project_pic").get(0).getAsString());
        project.addProperty("area", regionNames(r.store, r.param("province_id"), r.param("city_id"), r.param("area_id")));
        project.addProperty("status", 1);
        project.addProperty("create_ts", String.valueOf(now()));
    }

    /** page, count, status (1 under review, 2 collecting support, 3 on sale) -> XMJLEntity of the user's projects. */
    static Object myProjects(Request r) {
        JsonObject user = r.user();
        int status = parseInt(r.param("status"));
        List<JsonObject> projects = own(r.store, user, status);
        JsonArray items = new JsonArray();
        for (JsonObject p : Store.page(projects, r.param("page"), r.param("count"))) {
            JsonObject item = copy(p, "id", "name", "avatar_url", "votes_num", "support_num", "create_ts", "price", "sale_price");
            item.addProperty("create_date", date(p));
            item.addProperty("project_sn", str(p, "number"));
            item.addProperty("sales", str(p, "pay_num"));
            item.addProperty("vouchers", str(p, "agent_num"));
            long left = status == 1 ? editLeft(r.store, p) : 0;
            item.addProperty("count_down_s", left);
            item.addProperty("count_down_i", left / 60);
            items.add(item);
        }
        return list(projects.size(), items);
    }

    /** page, count -> XMJLSBEntity of the user's rejected projects. */
    static Object failureList(Request r) {
        List<JsonObject> projects = own(r.store, r.user(), 4);
        JsonArray items = new JsonArray();
        for (JsonObject p : Store.page(projects, r.param("page"), r.param("count"))) {
            JsonObject item = copy(p, "id", "name", "avatar_url", "create_ts");
            item.addProperty("create_date", date(p));
            items.add(item);
        }
        return list(projects.size(), items);
    }

    /** project_id -> CXProjectDetailEntity of the user's own project. */
    static Object editDetails(Request r) {
        JsonObject p = ownProject(r);
        JsonObject data = copy(p, "id", "province_id", "city_id", "area_id", "avatar_url", "name");
        data.addProperty("status", str(p, "status"));
        data.addProperty("project_sn", num(p, "number"));
        data.addProperty("is_validity", num(p, "is_validity"));
        data.addProperty("month", num(p, "month"));
        JsonObject info = copy(p, "area", "project_desc", "voucher_desc", "pay_num", "price", "sale_price");
        info.addProperty("sale_num", str(p, "agent_num"));
        info.add("project_img_list", pictures(p, "project_pic"));
        data.add("project_info", info);
        JsonObject goods = copy(p, "category_id", "goods_desc", "packing_desc", "sale_after_desc", "deliver_goods_time_desc");
        goods.addProperty("name", str(p, "goods_name"));
        goods.addProperty("category_name", categoryName(r.store, str(p, "category_id")));
        List<String> labels = new ArrayList<>();
        if (num(p, "is_aptitude") == 1) {
            for (String id : str(p, "aptitude_category_id").split(",")) {
                JsonObject label = r.store.find("innovate_aptitudes", "id", id.trim());
                if (label != null) {
                    labels.add(str(label, "cat_name"));
                }
            }
        }
        goods.addProperty("aptitude", String.join(" ", labels));
        goods.add("aptitude_img_info", pictures(p, "aptitude_pic"));
        goods.add("goods_img_list", pictures(p, "goods_pic"));
        goods.add("packing_img_list", pictures(p, "packing_pic"));
        goods.add("sale_after_img_list", pictures(p, "sale_after_pic"));
        data.add("goods_info", goods);
        JsonObject brand = copy(p, "brand_name", "brand_mobile", "brand_desc");
        brand.add("brand_img_list", pictures(p, "brand_pic"));
        data.add("brand_info", brand);
        return ok(data);
    }

    /** project_id -> StringEntity; the user's project goes, unless it is on the market already. */
    static Object deleteProject(Request r) {
        JsonObject project = ownProject(r);
        if (num(project, "status") == 2 || num(project, "status") == 3) {
            return fail("4003", "项目已上架，不能删除");
        }
        r.store.list("projects").remove(project);
        JsonObject data = new JsonObject();
        data.addProperty("data", str(project, "id"));
        return ok(data);
    }

    // ---- subscribing and orders ----

    /** project_id, address_id (empty: the user's default address) -> ProjectEntity for the order screen. */
    static Object saleInfo(Request r) {
        JsonObject user = r.user();
        JsonObject p = listed(r);
        JsonObject data = new JsonObject();
        JsonObject sell = new JsonObject();
        JsonObject owner = r.store.user(str(p, "user_id"));
        sell.addProperty("name", str(p, "brand_name").isEmpty() ? str(owner, "nickname") : str(p, "brand_name"));
        sell.addProperty("mobile", str(p, "brand_mobile").isEmpty() ? str(owner, "mobile") : str(p, "brand_mobile"));
        sell.addProperty("avatar_url", str(owner, "avatar_url"));
        data.add("sell", sell);
        JsonObject address = address(r.store, user, r.param("address_id"));
        if (address != null) {
            JsonObject a = new JsonObject();
            a.addProperty("address_id", str(address, "address_id"));
            a.addProperty("consignee", str(address, "consignee"));
            a.addProperty("deliver_mobile", str(address, "mobile"));
            a.addProperty("address", str(address, "address"));
            a.addProperty("address_area", str(address, "address_region"));
            data.add("address", a);
        }
        JsonObject goods = new JsonObject();
        goods.addProperty("name", str(p, "name"));
        goods.addProperty("price", str(p, "sale_price"));
        goods.addProperty("sale_num", String.valueOf(left(p)));
        goods.addProperty("avatar_url", str(p, "avatar_url"));
        goods.addProperty("desc", str(p, "voucher_desc"));
        goods.addProperty("copies", str(p, "agent_num"));
        goods.addProperty("project_sn", str(p, "number"));
        data.add("goods", goods);
        JsonObject u = new JsonObject();
        u.addProperty("mobile", str(user, "mobile"));
        data.add("user", u);
        JsonObject reward = new JsonObject();
        reward.addProperty("gold", num(r.store.section("innovate_settings"), "reward_gold"));
        reward.addProperty("stock", left(p));
        data.add("reward", reward);
        data.addProperty("is_no_pay_order", unpaid(r.store, user).isEmpty() ? 0 : 1);
        return ok(data);
    }

    /** project_id, num, address_id -> THQZOrderEntity: a new unpaid order of num shares. */
    static Object order(Request r) {
        JsonObject user = r.user();
        JsonObject p = listed(r);
        int count = parseInt(r.param("num"));
        if (count < 1 || count > left(p)) {
            return fail("4002", "认购份数不正确");
        }
        if (r.param("address_id").isEmpty()) {
            return fail("4002", "请选择收货地址");
        }
        AddressApi.owned(r.store, user, r.param("address_id"));
        if (!unpaid(r.store, user).isEmpty()) {
            return fail("4004", "您有未支付的订单");
        }
        BigDecimal price = new BigDecimal(str(p, "sale_price"));
        String total = price.multiply(BigDecimal.valueOf(count)).setScale(2, RoundingMode.HALF_UP).toPlainString();
        JsonObject order = PayApi.newOrder(r.store, user, KIND, total);
        order.addProperty("project_id", str(p, "id"));
        order.addProperty("num", count);
        order.addProperty("price", price.setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("address_id", r.param("address_id"));
        order.addProperty("payment_type", 0);

        JsonObject data = new JsonObject();
        data.addProperty("id", str(order, "id"));
        data.addProperty("out_trade_no", str(order, "out_trade_no"));
        data.addProperty("total_money", total);
        data.addProperty("items_money", total);
        data.addProperty("order_status", 1);
        data.addProperty("order_status_desc", "待支付");
        data.addProperty("expire_ts", parseLong(str(order, "expire_ts")));
        data.addProperty("payment_type", 0);
        JsonArray items = new JsonArray();
        JsonObject item = new JsonObject();
        item.addProperty("desc", str(p, "name"));
        item.addProperty("num", count);
        item.addProperty("sum_money", Double.parseDouble(total));
        items.add(item);
        data.add("items", items);
        return ok(data);
    }

    /** status (1 unpaid, 2 paid, 3 cancelled), page, count -> CXORDEREntity of the user's innovation orders. */
    static Object orderList(Request r) {
        JsonObject user = r.user();
        int wanted = parseInt(r.param("status"));
        List<JsonObject> orders = orders(r.store, user).stream()
                .filter(o -> state(o) == wanted)
                .sorted(Comparator.comparingLong((JsonObject o) -> -parseLong(str(o, "create_ts"))))
                .collect(Collectors.toList());
        JsonArray items = new JsonArray();
        for (JsonObject o : Store.page(orders, r.param("page"), r.param("count"))) {
            JsonObject p = r.store.find("projects", "id", str(o, "project_id"));
            JsonObject item = new JsonObject();
            item.addProperty("order_id", str(o, "id"));
            item.addProperty("order_number", str(o, "out_trade_no"));
            item.addProperty("create_ts", str(o, "create_ts"));
            item.addProperty("off_order_status", wanted == 2 ? 2 : 1);
            long left = Math.max(0, parseLong(str(o, "expire_ts")) - now());
            item.addProperty("count_down_s", String.valueOf(left));
            item.addProperty("count_down_i", String.valueOf(left / 60));
            item.addProperty("project_id", str(o, "project_id"));
            item.addProperty("project_name", str(p, "name"));
            item.addProperty("project_avatar_url", str(p, "avatar_url"));
            item.addProperty("project_number", str(p, "number"));
            item.addProperty("end_ts", "0");
            item.addProperty("sum_money", str(o, "money"));
            item.addProperty("is_invoice", "0");
            item.addProperty("invoice_status", -1);
            item.addProperty("num", num(o, "num"));
            item.addProperty("payment_type", num(o, "payment_type"));
            item.addProperty("price", str(o, "price"));
            items.add(item);
        }
        return list(orders.size(), items);
    }

    // ---- account ----

    /** token -> CXAccountBean of the user's innovation account. */
    static Object balance(Request r) {
        JsonObject account = account(r.store, r.user());
        JsonObject data = new JsonObject();
        data.addProperty("total_num", money(str(account, "total_num")));
        data.addProperty("draw_num", money(str(account, "draw_num")));
        data.addProperty("draw_status", num(account, "draw_status"));
        data.addProperty("charge_percent", num(account, "charge_percent"));
        data.addProperty("max_money", money(str(account, "max_money")));
        return ok(data);
    }

    /** operate_type (0 all, 5 income, 6 withdrawals), cycle_type (days back), page, count -> ZDEntity. */
    static Object bill(Request r) {
        JsonObject user = r.user();
        String type = r.param("operate_type");
        long since = now() - Math.max(1, parseInt(r.param("cycle_type"))) * 86400L;
        List<JsonObject> rows = r.store.objects("innovate_bills").stream()
                .filter(b -> str(b, "user_id").equals(str(user, "user_id")))
                .filter(b -> "5".equals(type) ? num(b, "is_in") == 1 : !"6".equals(type) || num(b, "is_in") == 2)
                .filter(b -> createTs(b) >= since)
                .sorted(Comparator.comparingLong(b -> -createTs(b)))
                .collect(Collectors.toList());
        JsonArray items = new JsonArray();
        for (JsonObject b : Store.page(rows, r.param("page"), r.param("count"))) {
            JsonObject item = copy(b, "id", "user_id", "trade_id", "money", "type", "name", "is_in", "account_type", "detail_url");
            item.addProperty("create_ts", String.valueOf(createTs(b)));
            item.addProperty("total_money", money(str(account(r.store, user), "total_num")));
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("pageinfo", Store.pageInfo(rows.size(), r.param("page"), r.param("count")));
        data.add("list", items);
        return ok(data);
    }

    /**
     * draw_name, draw_account -> String: withdraws what can be drawn, at most max_money, to the
     * Alipay account; the fee is charge_percent of it.
     */
    static Object withdraw(Request r) {
        JsonObject user = r.user();
        JsonObject account = account(r.store, user);
        if (r.param("draw_name").trim().isEmpty() || r.param("draw_account").trim().isEmpty()) {
            return fail("4001", "请填写支付宝姓名和账号");
        }
        BigDecimal draw = decimal(str(account, "draw_num"));
        BigDecimal amount = draw.min(decimal(str(account, "max_money")));
        if (num(account, "draw_status") != 1 || amount.signum() <= 0) {
            return fail("4002", "暂无可提现金额");
        }
        account.addProperty("draw_num", draw.subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
        account.addProperty("total_num", decimal(str(account, "total_num")).subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
        JsonObject row = new JsonObject();
        row.addProperty("id", r.store.nextId("innovate_bills", "id"));
        row.addProperty("user_id", str(user, "user_id"));
        row.addProperty("trade_id", "TX" + now() + row.get("id").getAsString());
        row.addProperty("money", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        row.addProperty("is_in", "2");
        row.addProperty("type", "6");
        row.addProperty("name", "提现至支付宝 " + r.param("draw_account"));
        row.addProperty("account_type", "2");
        row.addProperty("draw_name", r.param("draw_name"));
        row.addProperty("draw_account", r.param("draw_account"));
        row.addProperty("create_ts", String.valueOf(now()));
        r.store.list("innovate_bills").add(row);
        return ok("申请成功");
    }

    // ---- ratings ----

    /**
     * score (1-5), intro, images, and operate_id (a pickup) or order_id (a paid order of the user)
     * -> String; one rating per pickup or order.
     */
    static Object comment(Request r, String key) {
        JsonObject user = r.user();
        int score = parseInt(r.param("score"));
        if (score < 1 || score > 5 || r.param("intro").trim().isEmpty() || r.param(key).isEmpty()) {
            return fail("4001", "请选择评论星级并输入评论内容");
        }
        if ("order_id".equals(key)) {
            JsonObject order = PayApi.order(r.store, r.param(key));
            if (order == null || !str(order, "user_id").equals(str(user, "user_id")) || !"SUCCESS".equals(str(order, "status"))) {
                return fail("4004", "订单不存在或未支付");
            }
        }
        for (JsonObject c : r.store.objects("innovate_comments")) {
            if (str(c, "user_id").equals(str(user, "user_id")) && str(c, key).equals(r.param(key))) {
                return fail("4003", "已评价过了");
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", r.store.nextId("innovate_comments", "id"));
        c.addProperty("user_id", str(user, "user_id"));
        c.addProperty(key, r.param(key));
        c.addProperty("score", score);
        c.addProperty("intro", r.param("intro"));
        c.addProperty("images", r.param("images"));
        c.addProperty("create_ts", String.valueOf(now()));
        r.store.list("innovate_comments").add(c);
        return ok("评价成功");
    }

    // ---- contract shares ----

    /** token -> DJNUMEntity: registered money and people against the targets, and the user's shares. */
    static Object checksIndex(Request r) {
        JsonObject user = r.user();
        JsonObject checks = r.store.section("checks");
        List<JsonObject> records = r.store.objects("check_records");
        long shares = records.stream().mapToLong(c -> num(c, "num")).sum();
        long people = records.stream().map(c -> str(c, "user_id")).distinct().count();
        long mine = myShares(r.store, user);
        JsonObject data = copy(checks, "video_pic", "video_url", "all_money", "all_person");
        data.addProperty("money", String.valueOf(shares * 10000));
        data.addProperty("person", String.valueOf(people));
        data.addProperty("my_num", String.valueOf(mine));
        data.addProperty("my_money", String.valueOf(mine * 10000));
        data.addProperty("yqb_money", "0");
        data.addProperty("yqb_person", "0");
        return ok(data);
    }

    /** operate_token, num -> DJHYEntity {num: the user's shares now}. */
    static Object checksAdd(Request r) {
        JsonObject user = r.user();
        AccountApi.takeOperateToken(r, user);
        int count = parseInt(r.param("num"));
        if (count < 1) {
            return fail("4001", "请输入要登记的份数");
        }
        JsonObject record = new JsonObject();
        record.addProperty("user_id", str(user, "user_id"));
        record.addProperty("num", count);
        record.addProperty("create_ts", String.valueOf(now()));
        r.store.list("check_records").add(record);
        JsonObject data = new JsonObject();
        data.addProperty("num", String.valueOf(myShares(r.store, user)));
        return ok(data);
    }

    /** token -> DiaEntity: the money of the user's last registration and the reward per share. */
    static Object checksRate(Request r) {
        JsonObject user = r.user();
        JsonObject last = null;
        for (JsonObject c : r.store.objects("check_records")) {
            if (str(c, "user_id").equals(str(user, "user_id"))) {
                last = c;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("money", String.valueOf(num(last, "num") * 10000L));
        data.addProperty("price", str(r.store.section("checks"), "price"));
        return ok(data);
    }

    // ---- helpers ----

    private static long myShares(Store store, JsonObject user) {
        return store.objects("check_records").stream()
                .filter(c -> str(c, "user_id").equals(str(user, "user_id")))
                .mapToLong(c -> num(c, "num")).sum();
    }

    private static List<JsonObject> withStatus(Store store, int status) {
        return store.objects("projects").stream()
                .filter(p -> num(p, "status") == status)
                .sorted(Comparator.comparingInt((JsonObject p) -> num(p, "is_sold_out")).thenComparingInt(p -> num(p, "id")))
                .collect(Collectors.toList());
    }

    /** The user's projects of a status, newest first. */
    private static List<JsonObject> own(Store store, JsonObject user, int status) {
        return store.objects("projects").stream()
                .filter(p -> str(p, "user_id").equals(str(user, "user_id")) && num(p, "status") == status)
                .sorted(Comparator.comparingLong((JsonObject p) -> -parseLong(str(p, "create_ts"))))
                .collect(Collectors.toList());
    }

    /** The project of param project_id, which must be the user's. */
    private static JsonObject ownProject(Request r) {
        JsonObject user = r.user();
        JsonObject project = r.store.find("projects", "id", r.param("project_id"));
        if (project == null || !str(project, "user_id").equals(str(user, "user_id"))) {
            throw new StubServer.Fail("4004", "项目不存在");
        }
        return project;
    }

    /** The project of param project_id, which must be on sale. */
    private static JsonObject listed(Request r) {
        JsonObject project = r.store.find("projects", "id", r.param("project_id"));
        if (project == null || num(project, "status") != 3) {
            throw new StubServer.Fail("4004", "项目不存在或未上架");
        }
        return project;
    }

    /** Distribution shares still to be had. */
    private static int left(JsonObject project) {
        return Math.max(0, num(project, "agent_num") - num(project, "pay_num"));
    }

    /** Seconds a project under review can still be edited. */
    private static long editLeft(Store store, JsonObject project) {
        long end = parseLong(str(project, "create_ts")) + num(store.section("innovate_settings"), "edit_window_s");
        return Math.max(0, end - now());
    }

    private static List<JsonObject> orders(Store store, JsonObject user) {
        return store.objects("orders").stream()
                .filter(o -> KIND.equals(str(o, "kind")) && str(o, "user_id").equals(str(user, "user_id")))
                .collect(Collectors.toList());
    }

    private static List<JsonObject> unpaid(Store store, JsonObject user) {
        return orders(store, user).stream().filter(o -> state(o) == 1).collect(Collectors.toList());
    }

    /** The order list's status of an order: 1 unpaid (and not yet expired), 2 paid, 3 cancelled or expired. */
    private static int state(JsonObject order) {
        switch (str(order, "status")) {
            case "SUCCESS":
                return 2;
            case "NOTPAY":
                return parseLong(str(order, "expire_ts")) > now() ? 1 : 3;
            default:
                return 3;
        }
    }

    /** The user's address of that id (AddressApi), or for an empty id the user's default address, or null. */
    private static JsonObject address(Store store, JsonObject user, String addressId) {
        if (!addressId.isEmpty()) {
            return AddressApi.owned(store, user, addressId);
        }
        return store.objects("addresses").stream()
                .filter(a -> str(a, "user_id").equals(str(user, "user_id")) && num(a, "is_set") == 1)
                .findFirst().orElse(null);
    }

    /** The user's innovation account (created empty on first use). */
    private static JsonObject account(Store store, JsonObject user) {
        JsonObject account = store.find("innovate_accounts", "user_id", str(user, "user_id"));
        if (account == null) {
            account = new JsonObject();
            account.addProperty("user_id", str(user, "user_id"));
            account.addProperty("total_num", "0.00");
            account.addProperty("draw_num", "0.00");
            account.addProperty("draw_status", 0);
            account.addProperty("charge_percent", 0);
            account.addProperty("max_money", "0.00");
            store.list("innovate_accounts").add(account);
        }
        return account;
    }

    /** The region names of the three ids in the shared region tree (section "regions"), space-joined. */
    private static String regionNames(Store store, String... ids) {
        List<String> names = new ArrayList<>();
        JsonArray level = store.list("regions");
        for (String id : ids) {
            JsonObject found = null;
            for (JsonElement e : level) {
                if (e.isJsonObject() && id.equals(str(e.getAsJsonObject(), "id"))) {
                    found = e.getAsJsonObject();
                }
            }
            if (found == null) {
                break;
            }
            names.add(str(found, "name"));
            level = found.has("_child") && found.get("_child").isJsonArray() ? found.getAsJsonArray("_child") : new JsonArray();
        }
        return String.join(" ", names);
    }

    private static String categoryName(Store store, String id) {
        for (JsonObject root : store.objects("innovate_categories")) {
            for (JsonElement child : root.getAsJsonArray("_child")) {
                if (id.equals(str(child.getAsJsonObject(), "id"))) {
                    return str(root, "cat_name") + "-" + str(child.getAsJsonObject(), "cat_name");
                }
            }
        }
        return "";
    }

    private static JsonArray pictures(JsonObject project, String field) {
        return project.has(field) && project.get(field).isJsonArray() ? project.getAsJsonArray(field).deepCopy() : new JsonArray();
    }

    private static JsonObject copy(JsonObject from, String... fields) {
        JsonObject to = new JsonObject();
        for (String f : fields) {
            to.addProperty(f, str(from, f));
        }
        return to;
    }

    private static Object list(int total, JsonArray items) {
        JsonObject data = new JsonObject();
        data.addProperty("total", total);
        data.add("list", items);
        return ok(data);
    }

    private static long createTs(JsonObject row) {
        return row.has("create_ts") ? parseLong(str(row, "create_ts")) : now() - num(row, "days_ago") * 86400L - 60;
    }

    private static String date(JsonObject project) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(parseLong(str(project, "create_ts"))), ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    /** Money with thousands separators, as the account screens show it ("12,500.00"). */
    private static String money(String amount) {
        return String.format(Locale.ROOT, "%,.2f", decimal(amount));
    }

    private static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
