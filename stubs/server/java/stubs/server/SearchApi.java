/*
 * Server replacement for tests and the start command: the shop search's hot words, the likes of
 * stores and the invites of companies (SearchMainActivity, SearchActivity, ShopTypeActivity,
 * WZActivity, SearchGxActivity). Sections: "search_hot_words" (id, title, category_id: "" for
 * every category), "companies" (id, name, intro, avatar_url, address, votes_num, input_thq,
 * get_stock, get_thq, is_auth, status, create_ts), "votes" (user_id, store_id: a like, read by
 * ShopApi as is_vote) and "company_votes" (user_id, company_id: an invite). The hot words and the
 * company list are public; a like or an invite needs a valid token and counts once per user.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.ok;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

public final class SearchApi {
    private SearchApi() {
    }

    public static void register(StubServer server) {
        server.route("/app/rest/searchfind", SearchApi::searchFind);
        server.route("/app/vote/add", SearchApi::vote);
        server.route("/app/rest/credcomp", SearchApi::companies);
    }

    /** token, category_id -> List<FXEntity{id, title}>: the hot words of the category and the general ones. */
    static Object searchFind(Request r) {
        String category = r.param("category_id");
        JsonArray words = new JsonArray();
        for (JsonObject w : r.store.objects("search_hot_words")) {
            if (str(w, "category_id").isEmpty() || str(w, "category_id").equals(category)) {
                JsonObject word = new JsonObject();
                word.addProperty("id", str(w, "id"));
                word.addProperty("title", str(w, "title"));
                words.add(word);
            }
        }
        return ok(words);
    }

    /**
     * token, id, type -> String. Type "1" likes the store id (its vote_num goes up), type "2"
     * invites the company id (its votes_num goes up); each once per user.
     */
    static Object vote(Request r) {
        JsonObject user = r.user();
        String userId = str(user, "user_id");
        String id = r.param("id");
        boolean store = "1".equals(r.param("type"));
        if (!store && !"2".equals(r.param("type"))) {
            return fail("4015", "类型错误");
        }
        JsonObject target = store ? r.store.find("stores", "store_id", id) : r.store.find("companies", "id", id);
        if (target == null) {
            return fail("4016", store ? "店铺不存在" : "企业不存在");
        }
        String votes = store ? "votes" : "company_votes";
        String key = store ? "store_id" : "company_id";
        for (JsonObject v : r.store.objects(votes)) {
            if (str(v, "user_id").equals(userId) && str(v, key).equals(id)) {
                return fail("4017", store ? "已点过赞" : "已邀请过");
            }
        }
        JsonObject v = new JsonObject();
        v.addProperty("user_id", userId);
        v.addProperty(key, id);
        r.store.list(votes).add(v);
        String count = store ? "vote_num" : "votes_num";
        target.addProperty(count, String.valueOf(num(target, count) + 1));
        return ok(store ? "点赞成功" : "邀请成功");
    }

    /**
     * token (may be empty), page, count, keyword -> WZEntity{list, new_banner}: that page of the
     * companies whose name holds the keyword, most invited first; is_vote 1 for those the user
     * invited.
     */
    static Object companies(Request r) {
        JsonObject user = r.store.userForToken(r.param("token"));
        String keyword = r.param("keyword").trim();
        List<JsonObject> found = r.store.objects("companies").stream()
                .filter(c -> str(c, "name").contains(keyword))
                .sorted((a, b) -> num(b, "votes_num") - num(a, "votes_num"))
                .collect(Collectors.toList());
        JsonArray list = new JsonArray();
        for (JsonObject c : Store.page(found, r.param("page"), r.param("count"))) {
            JsonObject item = c.deepCopy();
            boolean invited = false;
            for (JsonObject v : r.store.objects("company_votes")) {
                invited |= user != null && str(v, "user_id").equals(str(user, "user_id")) && str(v, "company_id").equals(str(c, "id"));
            }
            item.addProperty("is_vote", invited ? "1" : "0");
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("new_banner", new JsonArray());
        return ok(data);
    }
}
