/*
 * Server replacement for tests and the start command: regions and shop categories, shared by the
 * parts. Section "regions": provinces, each with its cities (_child), each with its districts
 * (_child), as CXAddressBean reads them (a city may have no districts). Section "categories": top
 * categories {id, title, sub: [{id, title}]}, as ShopTypeEntity reads them; asked with type 1 (the
 * category page), a first group 热门 lists the top categories themselves.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.ok;
import static stubs.server.Store.str;

public final class RegionApi {
    private RegionApi() {
    }

    public static void register(StubServer server) {
        server.route("/shop/innovate-project/region-list", RegionApi::regionList);
        server.route("/app/rest/categorylist", RegionApi::categoryList);
        server.route("/app/rest/getarea", RegionApi::getArea);
    }

    /** (no parameters) -> the three levels of regions. */
    static Object regionList(Request r) {
        return ok(r.store.list("regions"));
    }

    /** token, type -> ShopTypeEntity{list} (ShopTypeHotEntity with type 1). */
    static Object categoryList(Request r) {
        JsonArray list = new JsonArray();
        if ("1".equals(r.param("type"))) {
            JsonArray tops = new JsonArray();
            for (JsonElement c : r.store.list("categories")) {
                JsonObject top = new JsonObject();
                top.addProperty("id", str(c.getAsJsonObject(), "id"));
                top.addProperty("title", str(c.getAsJsonObject(), "title"));
                tops.add(top);
            }
            JsonObject hot = new JsonObject();
            hot.addProperty("title", "热门");
            hot.add("sub", tops);
            list.add(hot);
        }
        list.addAll(r.store.list("categories"));
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok(data);
    }

    /** token, city_name -> CityIdEntity{city_id, list: the city's districts, each with an empty list}. */
    static Object getArea(Request r) {
        String name = r.param("city_name").replace("市", "").trim();
        for (JsonElement p : r.store.list("regions")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("_child")) {
                JsonObject city = c.getAsJsonObject();
                if (!name.isEmpty() && str(city, "name").replace("市", "").equals(name)) {
                    JsonArray areas = new JsonArray();
                    for (JsonElement d : city.getAsJsonArray("_child")) {
                        JsonObject area = new JsonObject();
                        area.addProperty("id", str(d.getAsJsonObject(), "id"));
                        area.addProperty("name", str(d.getAsJsonObject(), "name"));
                        area.add("list", new JsonArray());
                        areas.add(area);
                    }
                    JsonObject data = new JsonObject();
                    data.addProperty("city_id", str(city, "id"));
                    data.add("list", areas);
                    return ok(data);
                }
            }
        }
        return fail("4040", "暂无该城市");
    }
}
