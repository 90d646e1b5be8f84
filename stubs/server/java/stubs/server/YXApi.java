/*
 * Server replacement for tests and the start command: the "优选" tab (YXFragment). Sections:
 * "group_goods" (group-buy goods: id, name, avatar_url, min_price, join_num, total, ratio_content,
 * end_ts in seconds; the home tab shows the ones still on sale) and "projects" (innovation
 * projects: id, name, avatar_url, sale_price, pay_num, number, user_id of the owner, is_sold_out,
 * status 3 = listed). The countdown down_ts is the real time left until end_ts.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static stubs.server.StubServer.ok;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

public final class YXApi {
    private YXApi() {
    }

    public static void register(StubServer server) {
        server.route("/bonus/bonus-goods/optimization-list", YXApi::optimizationList);
    }

    /**
     * {} (a token is used when sent) -> YXEntity: bonus_data = the group-buy goods, those on sale
     * first, most joined first; project_data = the listed projects, those not sold out first.
     */
    static Object optimizationList(Request r) {
        JsonObject user = r.store.userForToken(r.param("token"));
        List<JsonObject> goods = r.store.objects("group_goods").stream()
                .sorted(Comparator.comparingInt((JsonObject g) -> downTs(g) > 0 ? 0 : 1).thenComparingInt(g -> -num(g, "join_num")))
                .collect(Collectors.toList());
        JsonArray goodsItems = new JsonArray();
        for (JsonObject g : goods) {
            JsonObject item = new JsonObject();
            for (String f : new String[] {"id", "name", "avatar_url", "min_price", "join_num", "total", "ratio_content"}) {
                item.addProperty(f, str(g, f));
            }
            long left = downTs(g);
            item.addProperty("down_ts", left);
            item.addProperty("good_status", left > 0 ? 1 : 2);
            goodsItems.add(item);
        }
        JsonObject bonus = new JsonObject();
        bonus.addProperty("total", String.valueOf(goods.size()));
        bonus.add("list", goodsItems);

        List<JsonObject> projects = r.store.objects("projects").stream()
                .filter(p -> num(p, "status") == 3)
                .sorted(Comparator.comparingInt((JsonObject p) -> num(p, "is_sold_out")).thenComparingInt(p -> num(p, "id")))
                .collect(Collectors.toList());
        JsonArray projectItems = new JsonArray();
        for (JsonObject p : projects) {
            JsonObject item = new JsonObject();
            for (String f : new String[] {"id", "name", "avatar_url", "sale_price", "pay_num"}) {
                item.addProperty(f, str(p, f));
            }
            item.addProperty("number", Long.parseLong("0" + str(p, "number")));
            item.addProperty("is_sold_out", num(p, "is_sold_out"));
            item.addProperty("is_me", user != null && str(user, "user_id").equals(str(p, "user_id")) ? "1" : "0");
            projectItems.add(item);
        }
        JsonObject project = new JsonObject();
        project.addProperty("total", projects.size());
        project.add("list", projectItems);

        JsonObject data = new JsonObject();
        data.add("bonus_data", bonus);
        data.add("project_data", project);
        return ok(data);
    }

    /** The group-buy goods still on sale, most joined first. */
    static List<JsonObject> onSale(Store store) {
        return store.objects("group_goods").stream()
                .filter(g -> downTs(g) > 0)
                .sorted(Comparator.comparingInt((JsonObject g) -> -num(g, "join_num")))
                .collect(Collectors.toList());
    }

    /** Seconds left until the goods' end_ts (0 once it has passed). */
    static long downTs(JsonObject goods) {
        long end;
        try {
            end = Long.parseLong(str(goods, "end_ts"));
        } catch (NumberFormatException e) {
            return 0;
        }
        return Math.max(0, end - System.currentTimeMillis() / 1000);
    }
}
