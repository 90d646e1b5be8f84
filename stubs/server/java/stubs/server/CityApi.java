/*
 * Server replacement for tests and the start command: the city pickers (CityActivity,
 * CityListActivity). Section "cities" (id, name, hot: 1 for the hot cities shown above the list).
 * The list is public.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static stubs.server.StubServer.ok;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

public final class CityApi {
    private CityApi() {
    }

    public static void register(StubServer server) {
        server.route("/app/rest/citylist", CityApi::cityList);
    }

    /** token (may be empty) -> CityEntity{hot: [{id, name}], list: [{id, name}]}. */
    static Object cityList(Request r) {
        JsonArray hot = new JsonArray();
        JsonArray list = new JsonArray();
        for (JsonObject c : r.store.objects("cities")) {
            JsonObject city = new JsonObject();
            city.addProperty("id", str(c, "id"));
            city.addProperty("name", str(c, "name"));
            list.add(city);
            if (num(c, "hot") == 1) {
                hot.add(city.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("hot", hot);
        data.add("list", list);
        return ok(data);
    }
}
