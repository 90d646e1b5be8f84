/*
 * Server replacement for tests and the start command: recommending, claiming and running a store.
 * Its entries live in section "stores" (see ShopApi); this part adds to an entry: tj_user_id (the
 * user who recommended it; an unclaimed store has is_auth 0 and no user_id), province, street,
 * category_id, seller_phone, intro, business_hours, qrcode, license_code, legal_name, mobile,
 * idcard_num, licence, idcard_front, idcard_back, and "images" (id, type 1 environment / 2 goods,
 * url). Section "store_reviews" (id, store_id, user_id, score, content, pics, target_id,
 * create_ts) gets the reviews; section "quit_licenses" lists the licence codes whose store left
 * the app and may not settle again. Every route needs a valid token; the writes also take an
 * operate token, and the store settings only change a store the user owns.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.ok;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

public final class StoreApi {
    /** Photos an album holds at most. */
    private static final int ALBUM_SIZE = 9;

    private StoreApi() {
    }

    public static void register(StubServer server) {
        server.route("/app/store/add", StoreApi::add);
        server.route("/app/store/edit", StoreApi::edit);
        server.route("/app/store/del-store", StoreApi::delete);
        server.route("/app/store/detail", StoreApi::detail);
        server.route("/app/store/checkauth", StoreApi::checkAuth);
        server.route("/app/store/checklicense", StoreApi::checkLicense);
        server.route("/app/store/settle", StoreApi::settle);
        server.route("/app/store/editaddress", StoreApi::editAddress);
        server.route("/app/store/setstore", StoreApi::setStore);
        server.route("/app/store/image-list", StoreApi::imageList);
        server.route("/app/store/up-image", StoreApi::upImage);
        server.route("/app/review/add", StoreApi::review);
        server.route("/app/share/storetrade", StoreApi::storeTrade);
    }

    /**
     * token, operate_token, provice, city, town, title, address, logo, lng, lat, category_id ->
     * the new store's id. The store is unclaimed and counts as the user's recommendation.
     */
    static Object add(Request r) {
        JsonObject user = r.user();
        AccountApi.takeOperateToken(r, user);
        for (String field : new String[] {"title", "provice", "city", "address", "logo"}) {
            if (r.param(field).trim().isEmpty()) {
                return fail("4020", "请填写完整的店铺信息");
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("store_id", r.store.nextId("stores", "store_id"));
        s.addProperty("user_id", "");
        s.addProperty("tj_user_id", str(user, "user_id"));
        s.addProperty("score", "0");
        for (String f : new String[] {"sale", "review_num", "vote_num", "sale_thq", "sold_thq"}) {
            s.addProperty(f, "0");
        }
        s.addProperty("is_auth", 0);
        s.addProperty("bans_status", 0);
        s.addProperty("front_type", "1");
        s.addProperty("create_ts", String.valueOf(System.currentTimeMillis() / 1000));
        s.add("images", new JsonArray());
        place(r, s);
        r.store.list("stores").add(s);
        return ok(str(s, "store_id"));
    }

    /** token, operate_token, store_id, the fields of add -> "修改成功"; the user's unclaimed recommendation only. */
    static Object edit(Request r) {
        JsonObject user = r.user();
        AccountApi.takeOperateToken(r, user);
        JsonObject s = recommended(r, user);
        place(r, s);
        return ok("修改成功");
    }

    /** token, operate_token, store_id -> removes the user's unclaimed recommendation. */
    static Object delete(Request r) {
        JsonObject user = r.user();
        AccountApi.takeOperateToken(r, user);
        JsonObject s = recommended(r, user);
        r.store.list("stores").remove(s);
        return ok("删除成功");
    }

    /** token, store_id (lng, lat) -> ShopDetailEntity / MyShopInfoEntity. */
    static Object detail(Request r) {
        r.user();
        JsonObject s = store(r);
        JsonObject data = new JsonObject();
        data.addProperty("id", str(s, "store_id"));
        data.addProperty("name", str(s, "name"));
        data.addProperty("title", str(s, "name"));
        for (String f : new String[] {"avatar_url", "category_id", "score", "sale", "review_num", "area", "street",
                "intro", "business_hours", "seller_phone", "sale_thq", "create_ts"}) {
            data.addProperty(f, str(s, f));
        }
        data.addProperty("category_name", str(s, "category"));
        data.addProperty("coordinate", str(s, "longitude") + "," + str(s, "latitude"));
        data.addProperty("address", str(s, "city") + str(s, "area") + str(s, "street"));
        data.addProperty("distance", "0");
        data.addProperty("is_vote", "0");
        return ok(data);
    }

    /** token -> RLEntity{status: "2" with the real name and ID number on file, else "0"}. */
    static Object checkAuth(Request r) {
        JsonObject user = r.user();
        JsonObject data = new JsonObject();
        boolean verified = !str(user, "realname").isEmpty() && !str(user, "idcard").isEmpty();
        data.addProperty("status", verified ? "2" : "0");
        data.addProperty("name", str(user, "realname"));
        data.addProperty("code", str(user, "idcard"));
        return ok(data);
    }

    /** token, license_code -> LicenseEntity{status: false when a store with that licence left the app}. */
    static Object checkLicense(Request r) {
        r.user();
        String code = r.param("license_code").trim();
        boolean quit = false;
        for (JsonElement e : r.store.list("quit_licenses")) {
            quit |= e.getAsString().equalsIgnoreCase(code);
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", !quit);
        return ok(data);
    }

    /**
     * token, operate_token, store_id (the unclaimed store being claimed; none for a new store),
     * province, city, town, title, address, logo, lng, lat, category_id, legal_name, mobile, tel,
     * licence, idcard_front, idcart_back, idcard_num, license_code -> FindPwdEntity{status "1"}.
     * A new store needs its region. The store becomes the user's, authenticated.
     */
    static Object settle(Request r) {
        JsonObject user = r.user();
        AccountApi.takeOperateToken(r, user);
        if (r.store.find("stores", "user_id", str(user, "user_id")) != null) {
            return fail("4010", "您已入驻，无需重复申请");
        }
        for (String field : new String[] {"title", "address", "logo", "licence", "idcard_front", "idcart_back",
                "idcard_num", "license_code", "legal_name", "tel"}) {
            if (r.param(field).trim().isEmpty()) {
                return fail("4021", "请填写完整的入驻信息");
            }
        }
        JsonObject s;
        if (r.param("store_id").isEmpty()) {
            if (r.param("province").isEmpty() || r.param("city").isEmpty()) {
                return fail("4021", "请选择地址");
            }
            s = new JsonObject();
            s.addProperty("store_id", r.store.nextId("stores", "store_id"));
            s.addProperty("score", "0");
            for (String f : new String[] {"sale", "review_num", "vote_num", "sale_thq", "sold_thq"}) {
                s.addProperty(f, "0");
            }
            s.addProperty("bans_status", 0);
            s.addProperty("front_type", "1");
            s.addProperty("create_ts", String.valueOf(System.currentTimeMillis() / 1000));
            s.add("images", new JsonArray());
            r.store.list("stores").add(s);
        } else {
            s = store(r);
            if (num(s, "is_auth") != 0) {
                return fail("4022", "该店铺已被认领");
            }
        }
        s.addProperty("user_id", str(user, "user_id"));
        s.addProperty("is_auth", 1);
        if (!r.param("province").isEmpty()) {
            s.addProperty("province", r.param("province"));
        }
        place(r, s);
        s.addProperty("seller_phone", r.param("tel"));
        s.addProperty("idcard_back", r.param("idcart_back"));
        for (String f : new String[] {"legal_name", "mobile", "licence", "idcard_front", "idcard_num", "license_code"}) {
            s.addProperty(f, r.param(f));
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", "1");
        return ok(data);
    }

    /** token, operate_token, store_id, address (the street), provice, city, town, lng, lat -> a text. */
    static Object editAddress(Request r) {
        JsonObject user = r.user();
        AccountApi.takeOperateToken(r, user);
        JsonObject s = owned(r, user);
        if (r.param("address").trim().isEmpty()) {
            return fail("4023", "详细地址不能为空");
        }
        put(s, "province", r.param("provice"));
        put(s, "city", r.param("city").replace("市", ""));
        put(s, "area", r.param("town"));
        put(s, "longitude", r.param("lng"));
        put(s, "latitude", r.param("lat"));
        s.addProperty("street", r.param("address").trim());
        return ok("修改成功");
    }

    /**
     * token, operate_token, store_id, type, content -> a text. The type says what changes: 1 the
     * picture, 2 the business hours, 4 the phone, 5 the introduction.
     */
    static Object setStore(Request r) {
        JsonObject user = r.user();
        AccountApi.takeOperateToken(r, user);
        JsonObject s = owned(r, user);
        String field;
        switch (r.param("type")) {
            case "1":
                field = "avatar_url";
                break;
            case "2":
                field = "business_hours";
                break;
            case "4":
                field = "seller_phone";
                break;
            case "5":
                field = "intro";
                break;
            default:
                return fail("4024", "不支持的设置");
        }
        String content = r.param("content").trim();
        if (content.isEmpty()) {
            return fail("4025", "内容不能为空");
        }
        s.addProperty(field, content);
        return ok("设置成功");
    }

    /**
     * token, store_id, type ("1" environment, "2" goods, "" both) -> ShopImgEntity: the photos of
     * that type, and for each album its count and first photo (back_* environment, goods_* goods).
     */
    static Object imageList(Request r) {
        r.user();
        JsonObject s = store(r);
        String type = r.param("type");
        JsonArray list = new JsonArray();
        for (JsonObject img : images(s)) {
            if (type.isEmpty() || type.equals(str(img, "type"))) {
                list.add(img);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("back_num", count(s, "1"));
        data.addProperty("goods_num", count(s, "2"));
        data.addProperty("back_pic", first(s, "1"));
        data.addProperty("goods_pic", first(s, "2"));
        data.add("list", list);
        return ok(data);
    }

    /** token, type (1 or 2), pics ("|"-joined addresses) -> LicenseEntity; into the user's own store. */
    static Object upImage(Request r) {
        JsonObject user = r.user();
        JsonObject s = r.store.find("stores", "user_id", str(user, "user_id"));
        if (s == null) {
            return fail("4011", "您还没有店铺");
        }
        String type = r.param("type");
        if (!type.equals("1") && !type.equals("2")) {
            return fail("4026", "相册类型错误");
        }
        String[] pics = r.param("pics").trim().isEmpty() ? new String[0] : r.param("pics").split("\\|");
        if (pics.length == 0) {
            return fail("4027", "请选择图片");
        }
        if (count(s, type) + pics.length > ALBUM_SIZE) {
            return fail("4028", "相册最多" + ALBUM_SIZE + "张图片");
        }
        if (!s.has("images")) {
            s.add("images", new JsonArray());
        }
        int id = 0;
        for (JsonObject img : images(s)) {
            id = Math.max(id, num(img, "id"));
        }
        for (String url : pics) {
            JsonObject img = new JsonObject();
            img.addProperty("id", ++id);
            img.addProperty("type", Integer.parseInt(type));
            img.addProperty("url", url);
            s.getAsJsonArray("images").add(img);
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", true);
        return ok(data);
    }

    /** token, operate_token, store_id, id, score (1-5), content, pics (","-joined) -> a text. */
    static Object review(Request r) {
        JsonObject user = r.user();
        AccountApi.takeOperateToken(r, user);
        JsonObject s = store(r);
        int score = 0;
        try {
            score = Integer.parseInt(r.param("score"));
        } catch (NumberFormatException ignored) {
            // left at 0, refused below
        }
        if (score < 1 || score > 5) {
            return fail("4029", "请选择评论星级");
        }
        if (r.param("content").trim().isEmpty()) {
            return fail("4030", "请输入评论内容");
        }
        JsonObject review = new JsonObject();
        review.addProperty("id", r.store.nextId("store_reviews", "id"));
        review.addProperty("store_id", str(s, "store_id"));
        review.addProperty("user_id", str(user, "user_id"));
        review.addProperty("target_id", r.param("id"));
        review.addProperty("score", score);
        review.addProperty("content", r.param("content").trim());
        review.addProperty("pics", r.param("pics"));
        review.addProperty("create_ts", String.valueOf(System.currentTimeMillis() / 1000));
        r.store.list("store_reviews").add(review);
        s.addProperty("review_num", String.valueOf(num(s, "review_num") + 1));
        return ok("评价成功");
    }

    /**
     * token (money) -> ShopCodeEntity of the user's own store. The code is what the app's scanner
     * reads as a store: "store_id$$1", with "$$money" added for a fixed amount.
     */
    static Object storeTrade(Request r) {
        JsonObject user = r.user();
        JsonObject s = r.store.find("stores", "user_id", str(user, "user_id"));
        if (s == null) {
            return fail("4011", "您还没有店铺");
        }
        String money = r.param("money").trim();
        if (!money.isEmpty() && !money.matches("\\d+(\\.\\d{1,2})?")) {
            return fail("4031", "金额格式错误");
        }
        JsonObject data = new JsonObject();
        data.addProperty("store_id", str(s, "store_id"));
        data.addProperty("name", str(s, "name"));
        data.addProperty("qrcode", str(s, "store_id") + "$$1" + (money.isEmpty() ? "" : "$$" + money));
        return ok(data);
    }

    /** Name, region, street, picture, place and category from the add/edit/settle parameters that are given. */
    private static void place(Request r, JsonObject s) {
        put(s, "name", r.param("title").trim());
        put(s, "province", r.param("provice"));
        put(s, "city", r.param("city").replace("市", ""));
        put(s, "area", r.param("town"));
        put(s, "street", r.param("address").trim());
        put(s, "avatar_url", r.param("logo"));
        put(s, "longitude", r.param("lng"));
        put(s, "latitude", r.param("lat"));
        if (!r.param("category_id").isEmpty()) {
            s.addProperty("category_id", r.param("category_id"));
            JsonObject category = category(r.store, r.param("category_id"));
            s.addProperty("category", category == null ? "" : str(category, "title"));
            s.addProperty("parent_category", category == null ? "" : str(category, "parent"));
        }
    }

    /** Sets a field when the value is given. */
    private static void put(JsonObject s, String field, String value) {
        if (!value.isEmpty()) {
            s.addProperty(field, value);
        }
    }

    /** A second-level category of section "categories" (id, title, sub: [...]), with its parent's title. */
    private static JsonObject category(Store store, String id) {
        for (JsonObject top : store.objects("categories")) {
            if (!top.has("sub")) {
                continue;
            }
            for (JsonElement e : top.getAsJsonArray("sub")) {
                JsonObject sub = e.getAsJsonObject();
                if (id.equals(str(sub, "id"))) {
                    JsonObject found = sub.deepCopy();
                    found.addProperty("parent", str(top, "title"));
                    return found;
                }
            }
        }
        return null;
    }

    /** The store of param store_id; fails when there is none. */
    private static JsonObject store(Request r) {
        JsonObject s = r.store.find("stores", "store_id", r.param("store_id"));
        if (s == null) {
            throw new StubServer.Fail("4012", "店铺不存在");
        }
        return s;
    }

    /** The store of param store_id when the user owns it. */
    private static JsonObject owned(Request r, JsonObject user) {
        JsonObject s = store(r);
        if (!str(s, "user_id").equals(str(user, "user_id"))) {
            throw new StubServer.Fail("4013", "无权操作该店铺");
        }
        return s;
    }

    /** The store of param store_id when the user recommended it and nobody has claimed it. */
    private static JsonObject recommended(Request r, JsonObject user) {
        JsonObject s = store(r);
        if (!str(s, "tj_user_id").equals(str(user, "user_id")) || num(s, "is_auth") != 0) {
            throw new StubServer.Fail("4013", "无权操作该店铺");
        }
        return s;
    }

    private static List<JsonObject> images(JsonObject s) {
        List<JsonObject> out = new ArrayList<>();
        if (s.has("images")) {
            for (JsonElement e : s.getAsJsonArray("images")) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static int count(JsonObject s, String type) {
        int n = 0;
        for (JsonObject img : images(s)) {
            n += type.equals(str(img, "type")) ? 1 : 0;
        }
        return n;
    }

    private static String first(JsonObject s, String type) {
        for (JsonObject img : images(s)) {
            if (type.equals(str(img, "type"))) {
                return str(img, "url");
            }
        }
        return "";
    }
}
