/*
 * Server replacement for tests and the start command: the home tab (HomeFragment). Sections:
 * "stores" (shared with ShopApi and AccountApi), "group_goods" (shared with YXApi), "ad_setting"
 * (see StartApi), "home_banner" (rotate, market, entrance, red_package: the red-packet campaign
 * with its status, bounced: the activity popup), "red_packet_opens" (who opened the campaign's
 * packet: user_id, code, open_ts) and "channel_clicks" (channel, date, count: one row per channel
 * and day). The lists and the banner are public; market-status answers a visitor without a token
 * too, but an unknown token gets 5010.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.ok;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

public final class HomeApi {
    private HomeApi() {
    }

    public static void register(StubServer server) {
        server.route("/v2/index/store-list", HomeApi::storeList);
        server.route("/v2/index/banner", HomeApi::banner);
        server.route("/v2/index/market-status", HomeApi::marketStatus);
        server.route("/invitation/spring-package/red-package", HomeApi::openRedPacket);
        server.route("/invitation/click/daily-click", HomeApi::dailyClick);
    }

    /**
     * page, count -> NewShopEntity: store_data = that page of the open stores, best score first
     * (count = all of them); goods_data = the group-buy goods still on sale.
     */
    static Object storeList(Request r) {
        List<JsonObject> stores = r.store.objects("stores").stream()
                .filter(s -> num(s, "bans_status") == 0)
                .filter(s -> num(s, "is_auth") != 0)
                .sorted(Comparator.comparingInt((JsonObject s) -> -num(s, "score")).thenComparingInt(s -> num(s, "store_id")))
                .collect(Collectors.toList());
        JsonArray storeItems = new JsonArray();
        for (JsonObject s : Store.page(stores, r.param("page"), r.param("count"))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", str(s, "store_id"));
            item.addProperty("name", str(s, "name"));
            item.addProperty("avatar_url", str(s, "avatar_url"));
            item.addProperty("category_name", str(s, "category"));
            item.addProperty("score", String.valueOf(num(s, "score")));
            storeItems.add(item);
        }
        JsonObject storeData = new JsonObject();
        storeData.addProperty("count", stores.size());
        storeData.add("list", storeItems);

        List<JsonObject> goods = YXApi.onSale(r.store);
        JsonArray goodsItems = new JsonArray();
        for (JsonObject g : goods) {
            JsonObject item = new JsonObject();
            item.addProperty("id", str(g, "id"));
            item.addProperty("name", str(g, "name"));
            item.addProperty("price", str(g, "min_price"));
            item.addProperty("join_num", str(g, "join_num"));
            item.addProperty("avatar_url", str(g, "avatar_url"));
            item.addProperty("ratio_content", str(g, "ratio_content"));
            goodsItems.add(item);
        }
        JsonObject goodsData = new JsonObject();
        goodsData.addProperty("count", goods.size());
        goodsData.add("list", goodsItems);

        JsonObject data = new JsonObject();
        data.add("store_data", storeData);
        data.add("goods_data", goodsData);
        return ok(data);
    }

    /** {} -> NewBannerEntity{ad, bounced, entrance, red_package, rotate, market}. */
    static Object banner(Request r) {
        JsonObject banner = r.store.section("home_banner");
        JsonObject setting = r.store.section("ad_setting");
        JsonObject ad = new JsonObject();
        for (String f : new String[] {"is_tab", "show_type", "is_show", "ad_provider"}) {
            ad.addProperty(f, num(setting, f));
        }
        JsonObject campaign = campaign(r.store);
        JsonObject red = new JsonObject();
        red.addProperty("pic", str(campaign, "pic"));
        red.addProperty("title", str(campaign, "title"));
        red.addProperty("status", num(campaign, "status"));
        JsonArray redPackage = new JsonArray();
        redPackage.add(red);

        JsonObject data = new JsonObject();
        data.add("ad", ad);
        data.add("bounced", banner.has("bounced") ? banner.get("bounced").deepCopy() : null);
        data.add("entrance", listOf(banner, "entrance"));
        data.add("red_package", redPackage);
        data.add("rotate", listOf(banner, "rotate"));
        data.add("market", listOf(banner, "market"));
        return ok(data);
    }

    /**
     * token (may be empty) -> HBEntity{bounced, red_package{..., status, is_red_packet, code}}:
     * code is the user's invite code and is_red_packet 1 once the user opened the packet.
     */
    static Object marketStatus(Request r) {
        JsonObject user = r.param("token").isEmpty() ? null : r.user();
        JsonObject campaign = campaign(r.store);
        JsonObject red = new JsonObject();
        for (String f : new String[] {"pic", "url", "title"}) {
            red.addProperty(f, str(campaign, f));
        }
        red.addProperty("type", num(campaign, "type"));
        red.addProperty("status", num(campaign, "status"));
        red.addProperty("is_red_packet", user != null && r.store.find("red_packet_opens", "user_id", str(user, "user_id")) != null ? 1 : 0);
        red.addProperty("code", user == null ? "" : str(user, "code"));

        JsonObject data = new JsonObject();
        JsonObject bounced = r.store.section("home_banner").getAsJsonObject("bounced");
        if (bounced != null) {
            JsonObject b = bounced.deepCopy();
            b.remove("channel");
            data.add("bounced", b);
        }
        data.add("red_package", red);
        return ok(data);
    }

    /** code (the user's invite code) -> FindPwdEntity; opens the user's packet once. */
    static Object openRedPacket(Request r) {
        JsonObject campaign = campaign(r.store);
        if (num(campaign, "status") != 1) {
            return fail("4011", "活动已结束");
        }
        JsonObject user = r.param("code").isEmpty() ? null : r.store.find("users", "code", r.param("code"));
        if (user == null) {
            return fail("4006", "邀请码无效");
        }
        if (r.store.find("red_packet_opens", "user_id", str(user, "user_id")) != null) {
            return fail("4009", "红包已领取");
        }
        JsonObject open = new JsonObject();
        open.addProperty("user_id", str(user, "user_id"));
        open.addProperty("code", str(user, "code"));
        open.addProperty("open_ts", System.currentTimeMillis() / 1000);
        r.store.list("red_packet_opens").add(open);
        JsonObject data = new JsonObject();
        data.addProperty("status", "true");
        return ok(data);
    }

    /** token (may be empty), channel -> StatusEntity; counts the click for the channel today. */
    static Object dailyClick(Request r) {
        String channel = r.param("channel");
        if (channel.isEmpty()) {
            return fail("4012", "渠道不能为空");
        }
        String today = LocalDate.now().toString();
        JsonObject row = null;
        for (JsonObject c : r.store.objects("channel_clicks")) {
            if (channel.equals(str(c, "channel")) && today.equals(str(c, "date"))) {
                row = c;
            }
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("channel", channel);
            row.addProperty("date", today);
            row.addProperty("count", 0);
            r.store.list("channel_clicks").add(row);
        }
        row.addProperty("count", num(row, "count") + 1);
        JsonObject data = new JsonObject();
        data.addProperty("status", true);
        return ok(data);
    }

    private static JsonObject campaign(Store store) {
        JsonObject campaign = store.section("home_banner").getAsJsonObject("red_package");
        return campaign == null ? new JsonObject() : campaign;
    }

    private static JsonArray listOf(JsonObject section, String name) {
        return section.has(name) ? section.getAsJsonArray(name).deepCopy() : new JsonArray();
    }
}
