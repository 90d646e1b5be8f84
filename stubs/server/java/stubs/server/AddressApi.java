/*
 * Server replacement for tests and the start command: the user's delivery addresses (the address
 * list, its pickers, and the add, edit and delete screens). Section "addresses": address_id,
 * user_id, consignee, mobile, province_id, city_id, area_id, address (the detail line),
 * address_region (the region's names, made from the ids), is_set ("1" for the user's one default
 * address). Section "address_notice": the {title, content} notice the list screens show. Region ids
 * are checked against the region tree of the shared region list (section "regions"). Every route
 * needs a valid token and touches only the user's own addresses; the list for an order (order_id)
 * marks the order's address as checked and the others as ones it can change to. Other parts find
 * the address an order names with owned() and show it with fullText().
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

public final class AddressApi {
    private AddressApi() {
    }

    public static void register(StubServer server) {
        server.route("/shop/user/list-address", AddressApi::list);
        server.route("/shop/user/address-info", AddressApi::info);
        server.route("/shop/user/create-address", AddressApi::create);
        server.route("/shop/user/update-address", AddressApi::update);
        server.route("/shop/user/delete-address", AddressApi::delete);
    }

    /** The user's address with this id; fails when there is none. */
    public static JsonObject owned(Store store, JsonObject user, String addressId) {
        JsonObject a = store.find("addresses", "address_id", addressId);
        if (a == null || !str(a, "user_id").equals(str(user, "user_id"))) {
            throw new StubServer.Fail("4301", "地址不存在");
        }
        return a;
    }

    /** The address as one line: region, then the detail. */
    public static String fullText(JsonObject a) {
        return str(a, "address_region") + str(a, "address");
    }

    /** token -> AddrEntityInfo{list: the user's addresses, the default first, then the newest; info: the notice}. */
    static Object list(Request r) {
        String userId = str(r.user(), "user_id");
        List<JsonObject> mine = r.store.objects("addresses").stream()
                .filter(a -> str(a, "user_id").equals(userId))
                .sorted(Comparator.comparingInt((JsonObject a) -> -num(a, "is_set")).thenComparingInt(a -> -num(a, "address_id")))
                .collect(Collectors.toList());
        JsonObject order = r.param("order_id").isEmpty() ? null : PayApi.order(r.store, r.param("order_id"));
        JsonArray list = new JsonArray();
        for (JsonObject a : mine) {
            JsonObject item = new JsonObject();
            item.addProperty("address_id", str(a, "address_id"));
            item.addProperty("name", str(a, "consignee"));
            item.addProperty("mobile", str(a, "mobile"));
            item.addProperty("address", fullText(a));
            item.addProperty("is_set", num(a, "is_set"));
            // for an order's address change: its own address is checked, the others can be picked
            item.addProperty("is_change", order != null);
            item.addProperty("is_check", order != null && str(order, "address_id").equals(str(a, "address_id")));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("info", r.store.section("address_notice").deepCopy());
        return ok(data);
    }

    /** token, address_id -> EditAddrEntity. */
    static Object info(Request r) {
        JsonObject a = owned(r.store, r.user(), r.param("address_id"));
        JsonObject data = new JsonObject();
        data.addProperty("id", str(a, "address_id"));
        for (String f : new String[] {"user_id", "consignee", "province_id", "city_id", "area_id", "address", "mobile",
                "is_set", "address_region"}) {
            data.addProperty(f, str(a, f));
        }
        data.addProperty("status", "1");
        return ok(data);
    }

    /** token, name, province_id, city_id, area_id, address, is_set, mobile -> FindPwdEntity{status "1"}. */
    static Object create(Request r) {
        JsonObject user = r.user();
        JsonObject a = new JsonObject();
        a.addProperty("address_id", r.store.nextId("addresses", "address_id"));
        a.addProperty("user_id", str(user, "user_id"));
        fill(r, user, a);
        r.store.list("addresses").add(a);
        return done();
    }

    /** token, address_id, name, province_id, city_id, area_id, address, is_set, mobile -> FindPwdEntity{status "1"}. */
    static Object update(Request r) {
        JsonObject user = r.user();
        fill(r, user, owned(r.store, user, r.param("address_id")));
        return done();
    }

    /** token, address_id -> FindPwdEntity{status "1"}. */
    static Object delete(Request r) {
        r.store.list("addresses").remove(owned(r.store, r.user(), r.param("address_id")));
        return done();
    }

    /** Checks the posted fields and writes them into the address; a new default unsets the user's others. */
    private static void fill(Request r, JsonObject user, JsonObject a) {
        if (r.param("name").trim().isEmpty() || r.param("mobile").trim().isEmpty() || r.param("address").trim().isEmpty()) {
            throw new StubServer.Fail("4302", "请填写完整的收货信息");
        }
        String region = regionText(r.store, r.param("province_id"), r.param("city_id"), r.param("area_id"));
        if (region == null) {
            throw new StubServer.Fail("4303", "请选择正确的地区");
        }
        boolean isDefault = "1".equals(r.param("is_set"));
        if (isDefault) {
            for (JsonObject other : r.store.objects("addresses")) {
                if (str(other, "user_id").equals(str(user, "user_id"))) {
                    other.addProperty("is_set", "0");
                }
            }
        }
        a.addProperty("consignee", r.param("name"));
        a.addProperty("mobile", r.param("mobile"));
        a.addProperty("province_id", r.param("province_id"));
        a.addProperty("city_id", r.param("city_id"));
        a.addProperty("area_id", r.param("area_id"));
        a.addProperty("address", r.param("address"));
        a.addProperty("address_region", region);
        a.addProperty("is_set", isDefault ? "1" : "0");
    }

    /**
     * The names of a province, one of its cities and one of that city's districts (for a city
     * without districts, the city's own id stands for the district), joined as the pickers show
     * them (the province left out when the city's name holds it); null when the ids do not name
     * such a path in the region tree.
     */
    private static String regionText(Store store, String provinceId, String cityId, String areaId) {
        JsonObject province = child(store.list("regions"), provinceId);
        JsonObject city = province == null ? null : child(province.getAsJsonArray("_child"), cityId);
        JsonArray areas = city == null ? null : city.getAsJsonArray("_child");
        JsonObject area = areas == null || areas.size() == 0 ? (cityId.equals(areaId) ? city : null) : child(areas, areaId);
        if (area == null) {
            return null;
        }
        String cityName = str(city, "name");
        return (cityName.contains(str(province, "name")) ? "" : str(province, "name")) + cityName + (area == city ? "" : str(area, "name"));
    }

    private static JsonObject child(JsonArray level, String id) {
        if (level == null) {
            return null;
        }
        for (JsonElement e : level) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Object done() {
        JsonObject data = new JsonObject();
        data.addProperty("status", "1");
        return ok(data);
    }
}
