/*
 * Server replacement for tests and the start command: the study tab (StudyFragment's "好文分享"
 * and "新人课堂" pages, and the video explanations). Sections: "article_banners" (pic, url, type
 * as text, title), "articles" (id, secret_id, type, author, title, is_reward, create_ts,
 * update_ts, times) and "videos" (id, type, video_type, title, author, intro, avatar_url,
 * duration, vid, video_date, create_ts, update_ts, video_source, video_times). All public;
 * playing a video counts one more view.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.ok;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

public final class StudyApi {
    private StudyApi() {
    }

    public static void register(StubServer server) {
        server.route("/app/rest/articlebanner", StudyApi::articleBanner);
        server.route("/app/article/list", StudyApi::articleList);
        server.route("/app/video/list", StudyApi::videoList);
        server.route("/app/video/times", StudyApi::videoTimes);
    }

    /** token, version -> List<ImgEntity>. */
    static Object articleBanner(Request r) {
        return ok(r.store.list("article_banners").deepCopy());
    }

    /** page, count, type -> ArtileEntity{pageinfo, list}: the type's articles, newest first. */
    static Object articleList(Request r) {
        List<JsonObject> articles = newestFirst(r.store.objects("articles"), "type", r.param("type"), null, null);
        JsonArray list = new JsonArray();
        for (JsonObject a : Store.page(articles, r.param("page"), r.param("count"))) {
            JsonObject item = new JsonObject();
            for (String f : new String[] {"id", "secret_id", "author", "title", "is_reward", "create_ts", "update_ts", "times"}) {
                item.addProperty(f, str(a, f));
            }
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("pageinfo", Store.pageInfo(articles.size(), r.param("page"), r.param("count")));
        data.add("list", list);
        return ok(data);
    }

    /** page, count, type, video_type -> VideoEntity{pageinfo, list}: newest first. */
    static Object videoList(Request r) {
        List<JsonObject> videos = newestFirst(r.store.objects("videos"), "type", r.param("type"), "video_type", r.param("video_type"));
        JsonArray list = new JsonArray();
        for (JsonObject v : Store.page(videos, r.param("page"), r.param("count"))) {
            JsonObject item = new JsonObject();
            for (String f : new String[] {"id", "title", "author", "intro", "avatar_url", "duration", "vid", "video_date", "type",
                    "create_ts", "video_source", "video_times", "update_ts"}) {
                item.addProperty(f, str(v, f));
            }
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("pageinfo", Store.pageInfo(videos.size(), r.param("page"), r.param("count")));
        data.add("list", list);
        return ok(data);
    }

    /** id -> the video's new view count, as text (BaseResponse<String>). */
    static Object videoTimes(Request r) {
        JsonObject video = r.store.find("videos", "id", r.param("id"));
        if (video == null) {
            return fail("4013", "视频不存在");
        }
        String times = String.valueOf(num(video, "video_times") + 1);
        video.addProperty("video_times", times);
        return ok(times);
    }

    /** The items whose fields equal the values sent (an empty value or null field matches all), newest update first. */
    private static List<JsonObject> newestFirst(List<JsonObject> items, String field, String value, String field2, String value2) {
        return items.stream()
                .filter(o -> value.isEmpty() || value.equals(str(o, field)))
                .filter(o -> field2 == null || value2.isEmpty() || value2.equals(str(o, field2)))
                .sorted(Comparator.comparingLong((JsonObject o) -> -Long.parseLong("0" + str(o, "update_ts"))).thenComparingInt(o -> num(o, "id")))
                .collect(Collectors.toList());
    }
}
