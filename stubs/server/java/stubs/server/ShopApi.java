/*
 * Server replacement for tests and the start command: the shops tab (ShopNewFragment and its
 * children MSFragment, GWFragment, OtherFragment) and the store search the other store lists
 * share. Section "stores" (shared with HomeApi and AccountApi): store_id, user_id of the owner,
 * name, parent_category (美食 / 购物 / 其他), category, city, area, longitude, latitude, score
 * (0-5), sale, review_num, vote_num, sale_thq, sold_thq, is_auth, bans_status, front_type,
 * avatar_url, create_ts. A section "votes" (user_id, store_id), if a part fills it, marks the
 * stores the user voted for. Section "favorites" (user_id, store_id, create_ts): the stores a user
 * keeps (the store's web page adds them). The search is public; check-settle and the favourites
 * need a valid token. editcategory sets a store's category from RegionApi's "categories" for the
 * store's owner, with a one-time operate token.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.ok;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

public final class ShopApi {
    private ShopApi() {
    }

    public static void register(StubServer server) {
        server.route("/app/search/store", ShopApi::searchStore);
        server.route("/app/store/check-settle", ShopApi::checkSettle);
        server.route("/app/store/favorlist", ShopApi::favorList);
        server.route("/app/store/delfavor", ShopApi::delFavor);
        server.route("/app/store/editcategory", ShopApi::editCategory);
    }

    /**
     * token, lng, lat, type, range, city, search, page, count -> ShopEntity{pageinfo, list}. The
     * type says what search matches: 10 the top category (美食 ...), 3 the category, 4 the area,
     * any other the store name (all stores when search is empty). Open stores of the city only
     * (any city when none is sent); nearest first when lat/lng are sent, within range km if given,
     * else best score first.
     */
    static Object searchStore(Request r) {
        String type = r.param("type");
        String search = r.param("search").trim();
        String city = r.param("city").replace("市", "").trim();
        double lat = number(r.param("lat"));
        double lng = number(r.param("lng"));
        boolean located = !Double.isNaN(lat) && !Double.isNaN(lng);
        double range = number(r.param("range"));
        JsonObject user = r.store.userForToken(r.param("token"));

        List<JsonObject> found = r.store.objects("stores").stream()
                .filter(s -> num(s, "bans_status") == 0)
                .filter(s -> listed(s, type, user))
                .filter(s -> city.isEmpty() || city.equals("null") || str(s, "city").contains(city) || city.contains(str(s, "city")))
                .filter(s -> search.isEmpty() || matches(s, type, search))
                .filter(s -> !located || Double.isNaN(range) || distanceKm(s, lat, lng) <= range)
                .sorted(located
                        ? Comparator.comparingDouble((JsonObject s) -> distanceKm(s, lat, lng))
                        : Comparator.comparingInt((JsonObject s) -> -num(s, "score")).thenComparingInt(s -> num(s, "store_id")))
                .collect(Collectors.toList());

        JsonArray list = new JsonArray();
        for (JsonObject s : Store.page(found, r.param("page"), r.param("count"))) {
            JsonObject item = storeItem(r.store, user, s, lat, lng);
            item.addProperty("type", type);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("pageinfo", Store.pageInfo(found.size(), r.param("page"), r.param("count")));
        data.add("list", list);
        return ok(data);
    }

    /** A store as the store lists read it (ShopItemEntity, SCItem); distance in meters from (lat, lng) when both are numbers. */
    private static JsonObject storeItem(Store store, JsonObject user, JsonObject s, double lat, double lng) {
        JsonObject item = new JsonObject();
        for (String f : new String[] {"name", "avatar_url", "sale", "review_num", "vote_num", "sale_thq", "sold_thq", "category",
                "city", "area", "create_ts", "longitude", "latitude", "parent_category", "front_type"}) {
            item.addProperty(f, str(s, f));
        }
        item.addProperty("id", str(s, "store_id"));
        item.addProperty("_id", str(s, "store_id"));
        item.addProperty("score", String.valueOf(num(s, "score")));
        item.addProperty("is_auth", String.valueOf(num(s, "is_auth")));
        item.addProperty("store_bans", num(s, "bans_status"));
        item.addProperty("is_vote", voted(store, user, s) ? 1 : 0);
        boolean located = !Double.isNaN(lat) && !Double.isNaN(lng);
        item.addProperty("distance", located ? distanceMeters(distanceKm(s, lat, lng)) : "0");
        return item;
    }

    /** token, lng, lat, page, count -> SCEntity{list}: the user's favourite stores, latest kept first. */
    static Object favorList(Request r) {
        JsonObject user = r.user();
        List<JsonObject> kept = r.store.objects("favorites").stream()
                .filter(f -> str(f, "user_id").equals(str(user, "user_id")))
                .sorted(Comparator.comparingLong((JsonObject f) -> -Long.parseLong(str(f, "create_ts"))))
                .collect(Collectors.toList());
        JsonArray list = new JsonArray();
        for (JsonObject f : Store.page(kept, r.param("page"), r.param("count"))) {
            JsonObject s = r.store.find("stores", "store_id", str(f, "store_id"));
            if (s != null) {
                list.add(storeItem(r.store, user, s, number(r.param("lat")), number(r.param("lng"))));
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok(data);
    }

    /** token, store_id -> String; drops the store from the user's favourites. */
    static Object delFavor(Request r) {
        JsonObject user = r.user();
        for (JsonObject f : r.store.objects("favorites")) {
            if (str(f, "user_id").equals(str(user, "user_id")) && str(f, "store_id").equals(r.param("store_id"))) {
                r.store.list("favorites").remove(f);
                return ok("取消收藏成功");
            }
        }
        return fail("4014", "未收藏该店铺");
    }

    /** token, store_id, category_id (a sub-category), operate_token -> String; the owner's store gets that category. */
    static Object editCategory(Request r) {
        JsonObject user = r.user();
        AccountApi.takeOperateToken(r, user);
        JsonObject store = r.store.find("stores", "store_id", r.param("store_id"));
        if (store == null || !str(store, "user_id").equals(str(user, "user_id"))) {
            return fail("4018", "无权修改该店铺");
        }
        for (JsonObject top : r.store.objects("categories")) {
            for (JsonElement sub : top.getAsJsonArray("sub")) {
                if (str(sub.getAsJsonObject(), "id").equals(r.param("category_id"))) {
                    store.addProperty("parent_category", str(top, "title"));
                    store.addProperty("category", str(sub.getAsJsonObject(), "title"));
                    return ok("修改成功");
                }
            }
        }
        return fail("4019", "分类不存在");
    }

    /** token -> StatusEntity{status: true} when the user may apply to open a store (has none yet). */
    static Object checkSettle(Request r) {
        JsonObject user = r.user();
        if (r.store.find("stores", "user_id", str(user, "user_id")) != null) {
            return fail("4010", "您已入驻，无需重复申请");
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", true);
        return ok(data);
    }

    /**
     * Which stores a list type holds: 7 and 9 the unclaimed ones (is_auth 0), 8 and 12 those the
     * user recommended (StoreApi's tj_user_id) that are still unclaimed or already claimed, any
     * other type the claimed ones.
     */
    private static boolean listed(JsonObject store, String type, JsonObject user) {
        boolean claimed = num(store, "is_auth") != 0;
        boolean mine = user != null && str(user, "user_id").equals(str(store, "tj_user_id"));
        switch (type) {
            case "7":
            case "9":
                return !claimed;
            case "8":
                return mine && !claimed;
            case "12":
                return mine && claimed;
            default:
                return claimed;
        }
    }

    private static boolean matches(JsonObject store, String type, String search) {
        switch (type) {
            case "10":
                return search.equals(str(store, "parent_category"));
            case "3":
                return search.equals(str(store, "category"));
            case "4":
                return search.equals(str(store, "area"));
            default:
                return str(store, "name").contains(search);
        }
    }

    private static boolean voted(Store store, JsonObject user, JsonObject s) {
        if (user == null) {
            return false;
        }
        for (JsonObject v : store.objects("votes")) {
            if (str(v, "user_id").equals(str(user, "user_id")) && str(v, "store_id").equals(str(s, "store_id"))) {
                return true;
            }
        }
        return false;
    }

    /** Great-circle distance in km from (lat, lng) to the store. */
    private static double distanceKm(JsonObject store, double lat, double lng) {
        double sLat = number(str(store, "latitude"));
        double sLng = number(str(store, "longitude"));
        if (Double.isNaN(sLat) || Double.isNaN(sLng)) {
            return Double.MAX_VALUE;
        }
        double dLat = Math.toRadians(sLat - lat);
        double dLng = Math.toRadians(sLng - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(sLat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The adapters read distance as a number of meters. */
    private static String distanceMeters(double km) {
        return String.valueOf(Math.round(km * 1000));
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
