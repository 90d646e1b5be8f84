/*
 * Server replacement for tests and the start command: what the start (LoadingActivity) and
 * MainActivity ask. Sections: "ad_setting" (is_show, show_type, ad_provider, is_tab: one setting
 * read both here by /app/ad/is-show and by the home banner's "ad", since the app keeps both in the
 * same preferences: show_type 0 means a splash ad at start, 1 an interstitial on the home tab),
 * "app_versions" (the newest version per app type, "2" for Android), "h5_urls" (the web page
 * addresses the app keeps in preferences) and "real_areas" (the located province and city saved
 * per user). Version and H5 addresses are public; saving the area needs a valid token.
 */
package stubs.server;

import com.google.gson.JsonObject;

import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.ok;
import static stubs.server.Store.str;

public final class StartApi {
    private StartApi() {
    }

    public static void register(StubServer server) {
        server.route("/app/ad/is-show", StartApi::isShow);
        server.route("/app/rest/version", StartApi::version);
        server.route("/app/rest/htmls", StartApi::htmls);
        server.route("/shop/real-area/save", StartApi::saveArea);
    }

    /** {} -> IsShowEntity{is_show, show_type, ad_provider}. */
    public static Object isShow(Request r) {
        JsonObject setting = r.store.section("ad_setting");
        JsonObject data = new JsonObject();
        data.addProperty("is_show", Store.num(setting, "is_show"));
        data.addProperty("show_type", Store.num(setting, "show_type"));
        data.addProperty("ad_provider", Store.num(setting, "ad_provider"));
        return ok(data);
    }

    /** token (may be empty), type -> AppEntity of the newest version for that app type. */
    static Object version(Request r) {
        JsonObject version = r.store.find("app_versions", "type", r.param("type"));
        if (version == null) {
            return fail("4007", "暂无版本信息");
        }
        JsonObject data = version.deepCopy();
        data.remove("type");
        return ok(data);
    }

    /** token (may be empty) -> HtmlEntity{store_info, store_auth, store_manage, article_info, my_agreement}. */
    static Object htmls(Request r) {
        return ok(r.store.section("h5_urls").deepCopy());
    }

    /** token, province_name, city_name -> SaveDisEntity; keeps the user's located area. */
    static Object saveArea(Request r) {
        JsonObject user = r.user();
        String province = r.param("province_name");
        String city = r.param("city_name");
        if (province.isEmpty() && city.isEmpty()) {
            return fail("4008", "定位信息为空");
        }
        JsonObject area = r.store.find("real_areas", "user_id", str(user, "user_id"));
        if (area == null) {
            area = new JsonObject();
            area.addProperty("user_id", str(user, "user_id"));
            r.store.list("real_areas").add(area);
        }
        area.addProperty("province_name", province);
        area.addProperty("city_name", city);
        JsonObject data = new JsonObject();
        data.addProperty("province_name", province);
        data.addProperty("city_name", city);
        return ok(data);
    }
}
