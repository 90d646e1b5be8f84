/*
 * Server replacement for tests and the start command: the question-and-answer forum (/answer/...),
 * the message centre (/app/message/... except tips, which is MyApi's) and the help centre's
 * questions. Sections: "forum_threads" (id, user_id, title, content, img as comma-joined URLs,
 * create_ts in seconds, is_good, is_reward), "forum_posts" (the answers: id, thread_id, user_id,
 * content, img, vote_count, view_count, share_count, create_ts), "forum_history" (the answers a
 * user has read: user_id, post_id, view_ts), "message_categories" (id = a message type, name,
 * icon), "help_questions" (id, create_user, question, answer, create_ts); it reads and marks
 * MyApi's "messages" (whose optional url the message list opens: "1" the bills, "2" the trade
 * records, another value a page, none the message's own page). Everything but the help questions needs a valid token; a user writes,
 * deletes and reads only their own threads, answers, history and messages.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.ok;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

public final class ForumApi {
    private ForumApi() {
    }

    public static void register(StubServer server) {
        server.route("/answer/forum-threads/mylist", ForumApi::myThreads);
        server.route("/answer/forum-threads/del-thread", ForumApi::deleteThread);
        server.route("/answer/forum-threads/search", ForumApi::search);
        server.route("/answer/forum-threads/sub", ForumApi::newThread);
        server.route("/answer/forum-posts/mylist", ForumApi::myPosts);
        server.route("/answer/forum-posts/history", ForumApi::history);
        server.route("/answer/forum-posts/sub", ForumApi::newPost);
        server.route("/answer/forum-posts/del-posts", ForumApi::deletePost);
        server.route("/answer/forum-posts/delete-history", ForumApi::deleteHistory);
        server.route("/app/message/index", ForumApi::messageIndex);
        server.route("/app/message/list", ForumApi::messageList);
        server.route("/app/message/read", ForumApi::readMessage);
        server.route("/app/message/read-all", ForumApi::readAllMessages);
        server.route("/app/question/list", ForumApi::helpQuestions);
    }

    /** page, count, token -> MineCoolAskEntity{list: the user's threads, newest first, with their answer counts}. */
    static Object myThreads(Request r) {
        String userId = str(r.user(), "user_id");
        List<JsonObject> threads = newestFirst(r.store.objects("forum_threads"), "create_ts").stream()
                .filter(t -> userId.equals(str(t, "user_id"))).collect(Collectors.toList());
        JsonArray list = new JsonArray();
        for (JsonObject t : Store.page(threads, r.param("page"), r.param("count"))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", str(t, "id"));
            item.addProperty("title", str(t, "title"));
            item.addProperty("create_ts", str(t, "create_ts"));
            item.addProperty("num", postsOf(r.store, str(t, "id")).size());
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok(data);
    }

    /** thread_id, token -> []: the user's own thread goes, with its answers. */
    static Object deleteThread(Request r) {
        JsonObject thread = owned(r, "forum_threads", r.param("thread_id"), "问题不存在");
        r.store.list("forum_threads").remove(thread);
        for (JsonObject p : postsOf(r.store, str(thread, "id"))) {
            r.store.list("forum_posts").remove(p);
        }
        return ok(new JsonArray());
    }

    /** keyword, page, count -> CoolAskEntity{list: threads whose title holds the keyword, newest first}. */
    static Object search(Request r) {
        r.user();
        String keyword = r.param("keyword").trim();
        List<JsonObject> threads = newestFirst(r.store.objects("forum_threads"), "create_ts").stream()
                .filter(t -> str(t, "title").contains(keyword)).collect(Collectors.toList());
        JsonArray list = new JsonArray();
        for (JsonObject t : Store.page(threads, r.param("page"), r.param("count"))) {
            JsonObject asker = r.store.user(str(t, "user_id"));
            JsonObject item = new JsonObject();
            item.addProperty("id", str(t, "id"));
            item.addProperty("title", str(t, "title"));
            item.addProperty("nickname", str(asker, "nickname"));
            item.addProperty("avatar_url", str(asker, "avatar_url"));
            item.addProperty("create_ts", Long.parseLong("0" + str(t, "create_ts")));
            item.addProperty("num", postsOf(r.store, str(t, "id")).size());
            item.addProperty("is_good", num(t, "is_good"));
            item.addProperty("is_reward", num(t, "is_reward"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok(data);
    }

    /** token, title, content, img -> the new thread's id. A title is required. */
    static Object newThread(Request r) {
        JsonObject user = r.user();
        if (r.param("title").trim().isEmpty()) {
            return fail("4301", "请输入您要发布的问题");
        }
        JsonObject thread = new JsonObject();
        thread.addProperty("id", r.store.nextId("forum_threads", "id"));
        thread.addProperty("user_id", str(user, "user_id"));
        thread.addProperty("title", r.param("title").trim());
        thread.addProperty("content", r.param("content"));
        thread.addProperty("img", r.param("img"));
        thread.addProperty("create_ts", String.valueOf(System.currentTimeMillis() / 1000));
        thread.addProperty("is_good", 0);
        thread.addProperty("is_reward", 0);
        r.store.list("forum_threads").add(thread);
        return ok(str(thread, "id"));
    }

    /** token, threads_id, content, img -> the new answer's id. The thread must exist and the text is required. */
    static Object newPost(Request r) {
        JsonObject user = r.user();
        if (r.store.find("forum_threads", "id", r.param("threads_id")) == null) {
            return fail("4302", "问题不存在");
        }
        if (r.param("content").trim().isEmpty()) {
            return fail("4303", "请输入您的回答");
        }
        JsonObject post = new JsonObject();
        post.addProperty("id", r.store.nextId("forum_posts", "id"));
        post.addProperty("thread_id", r.param("threads_id"));
        post.addProperty("user_id", str(user, "user_id"));
        post.addProperty("content", r.param("content").trim());
        post.addProperty("img", r.param("img"));
        post.addProperty("vote_count", 0);
        post.addProperty("view_count", 0);
        post.addProperty("share_count", 0);
        post.addProperty("create_ts", String.valueOf(System.currentTimeMillis() / 1000));
        r.store.list("forum_posts").add(post);
        return ok(str(post, "id"));
    }

    /**
     * page, count, token -> MineCoolAnswerEntity{total: the user's answers, list: the threads they
     * answered (the newest answer first), each with the user's answers in it}.
     */
    static Object myPosts(Request r) {
        String userId = str(r.user(), "user_id");
        List<JsonObject> posts = newestFirst(r.store.objects("forum_posts"), "create_ts").stream()
                .filter(p -> userId.equals(str(p, "user_id"))).collect(Collectors.toList());
        JsonObject data = new JsonObject();
        data.addProperty("total", posts.size());
        data.add("list", byThread(r, posts));
        return ok(data);
    }

    /** page, count, token -> List<MineCoolRecordEntity>: the answers the user has read, the last read first, by thread. */
    static Object history(Request r) {
        String userId = str(r.user(), "user_id");
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject h : newestFirst(r.store.objects("forum_history"), "view_ts")) {
            JsonObject post = r.store.find("forum_posts", "id", str(h, "post_id"));
            if (userId.equals(str(h, "user_id")) && post != null && !posts.contains(post)) {
                posts.add(post);
            }
        }
        return ok(byThread(r, posts));
    }

    /** post_id, token -> []: the user's own answer goes. */
    static Object deletePost(Request r) {
        r.store.list("forum_posts").remove(owned(r, "forum_posts", r.param("post_id"), "回答不存在"));
        return ok(new JsonArray());
    }

    /** post_id, token -> []: the answer leaves the user's history. */
    static Object deleteHistory(Request r) {
        String userId = str(r.user(), "user_id");
        for (JsonObject h : r.store.objects("forum_history")) {
            if (userId.equals(str(h, "user_id")) && r.param("post_id").equals(str(h, "post_id"))) {
                r.store.list("forum_history").remove(h);
            }
        }
        return ok(new JsonArray());
    }

    /** token -> List<MainMsgEntity>: each category with the user's latest message of its type and the unread count. */
    static Object messageIndex(Request r) {
        JsonObject user = r.user();
        JsonArray out = new JsonArray();
        for (JsonObject category : r.store.objects("message_categories")) {
            List<JsonObject> messages = messagesOf(r, user, str(category, "id"));
            JsonObject item = category.deepCopy();
            item.addProperty("num", messages.stream().filter(m -> num(m, "is_read") == 0).count());
            if (!messages.isEmpty()) {
                item.add("message", message(messages.get(0)));
            }
            out.add(item);
        }
        return ok(out);
    }

    /** token, type, page, count -> MsgEntity{pageinfo, list}: the user's messages of the type, newest first. */
    static Object messageList(Request r) {
        List<JsonObject> messages = messagesOf(r, r.user(), r.param("type"));
        JsonArray list = new JsonArray();
        for (JsonObject m : Store.page(messages, r.param("page"), r.param("count"))) {
            list.add(message(m));
        }
        JsonObject data = new JsonObject();
        data.add("pageinfo", Store.pageInfo(messages.size(), r.param("page"), r.param("count")));
        data.add("list", list);
        return ok(data);
    }

    /** id, token -> FindPwdEntity{status "1"}: the user's message is read. */
    static Object readMessage(Request r) {
        JsonObject message = owned(r, "messages", r.param("id"), "消息不存在");
        message.addProperty("is_read", 1);
        JsonObject data = new JsonObject();
        data.addProperty("status", "1");
        return ok(data);
    }

    /** token -> "": every message of the user is read. */
    static Object readAllMessages(Request r) {
        String userId = str(r.user(), "user_id");
        for (JsonObject m : r.store.objects("messages")) {
            if (userId.equals(str(m, "user_id"))) {
                m.addProperty("is_read", 1);
            }
        }
        return ok("");
    }

    /** page, count -> HelpEntity{pageinfo, list}: the help questions in their order. */
    static Object helpQuestions(Request r) {
        List<JsonObject> questions = r.store.objects("help_questions");
        JsonArray list = new JsonArray();
        Store.page(questions, r.param("page"), r.param("count")).forEach(q -> list.add(q.deepCopy()));
        JsonObject data = new JsonObject();
        data.add("pageinfo", Store.pageInfo(questions.size(), r.param("page"), r.param("count")));
        data.add("list", list);
        return ok(data);
    }

    /** The entry of list `section` with this id, which must belong to the token's user. */
    private static JsonObject owned(Request r, String section, String id, String missing) {
        String userId = str(r.user(), "user_id");
        JsonObject item = r.store.find(section, "id", id);
        if (item == null || !userId.equals(str(item, "user_id"))) {
            throw new StubServer.Fail("4304", missing);
        }
        return item;
    }

    private static List<JsonObject> postsOf(Store store, String threadId) {
        return store.objects("forum_posts").stream().filter(p -> threadId.equals(str(p, "thread_id"))).collect(Collectors.toList());
    }

    /** The page (page, count) of the threads of these answers, in the answers' order, each with its answers as PostsBean. */
    private static JsonArray byThread(Request r, List<JsonObject> posts) {
        Map<String, JsonArray> threads = new LinkedHashMap<>();
        for (JsonObject p : posts) {
            JsonObject post = new JsonObject();
            post.addProperty("id", str(p, "id"));
            post.addProperty("post_id", str(p, "id"));
            post.addProperty("descrip", str(p, "content"));
            JsonArray pics = new JsonArray();
            for (String url : str(p, "img").split(",")) {
                if (!url.isEmpty()) {
                    pics.add(url);
                }
            }
            post.add("pic_url", pics);
            for (String f : new String[] {"vote_count", "view_count", "share_count"}) {
                post.addProperty(f, num(p, f));
            }
            threads.computeIfAbsent(str(p, "thread_id"), k -> new JsonArray()).add(post);
        }
        JsonArray list = new JsonArray();
        for (String threadId : Store.page(new ArrayList<>(threads.keySet()), r.param("page"), r.param("count"))) {
            JsonObject item = new JsonObject();
            item.addProperty("thread_id", threadId);
            item.addProperty("title", str(r.store.find("forum_threads", "id", threadId), "title"));
            item.add("posts", threads.get(threadId));
            list.add(item);
        }
        return list;
    }

    /** The user's messages of a type, newest first. */
    private static List<JsonObject> messagesOf(Request r, JsonObject user, String type) {
        return newestFirst(r.store.objects("messages"), "create_ts").stream()
                .filter(m -> str(m, "user_id").equals(str(user, "user_id")) && type.equals(str(m, "type")))
                .collect(Collectors.toList());
    }

    /** A message as MsgEntity.Msg and MainMsgEntity.Msg read it. */
    private static JsonObject message(JsonObject m) {
        JsonObject out = new JsonObject();
        out.addProperty("id", str(m, "id"));
        out.addProperty("message_id", str(m, "id"));
        for (String f : new String[] {"type", "create_ts", "url", "content", "is_read"}) {
            out.addProperty(f, str(m, f));
        }
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> items, String field) {
        return items.stream().sorted(Comparator.comparingLong((JsonObject o) -> -Long.parseLong("0" + str(o, field)))
                .thenComparing(o -> -num(o, "id"))).collect(Collectors.toList());
    }
}
