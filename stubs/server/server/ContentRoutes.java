package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The content feed API the content SDK calls: a feed per category from the server's article
 * store, paged by a behot-time cursor, without the items the user disliked; and the dislike call.
 * State is kept per access token. Also the host's news reading task ({@code zhuan/count}): each
 * article the logged-in user reads long enough counts once.
 */
final class ContentRoutes {
    /** Articles each category's store holds. */
    static final int STORE_SIZE = 25;
    /** Seconds an article must stay open to count (a user's "news.interval" may set others), and the articles the task asks for. */
    static final int READ_SECONDS = 8;
    static final int READ_TASK = 5;
    private static final long NEWEST = 1_700_000_000L;

    private ContentRoutes() {
    }

    static void register(StubServer server) {
        Map<String, List<Map<String, Object>>> store = new ConcurrentHashMap<>();
        server.route("/dp/feed/v1/", request -> {
            String category = request.param("category") == null ? "__all__" : request.param("category");
            long maxTime = parseLong(request.param("max_behot_time"));
            int count = request.intParam("count", 10);
            Set<String> disliked = disliked(server, request.param("access_token"));
            List<Map<String, Object>> page = new ArrayList<>();
            boolean more = false;
            for (Map<String, Object> item : store.computeIfAbsent(category, ContentRoutes::articles)) {
                if ((maxTime > 0 && (long) item.get("behot_time") >= maxTime) || disliked.contains(String.valueOf(item.get("item_id")))) {
                    continue;
                }
                if (page.size() == count) {
                    more = true;
                    break;
                }
                page.add(item);
            }
            Map<String, Object> answer = envelope();
            answer.put("data", page);
            answer.put("has_more", more);
            answer.put("cursor", String.valueOf(page.isEmpty() ? maxTime : page.get(page.size() - 1).get("behot_time")));
            return answer;
        });
        server.route("/dp/dislike/v1/", request -> {
            if (!"dislike".equals(request.param("action")) || request.param("item_id") == null) {
                Map<String, Object> answer = envelope();
                answer.put("ret", 1);
                answer.put("msg", "bad request");
                return answer;
            }
            disliked(server, request.param("access_token")).add(request.param("item_id"));
            return envelope();
        });
        server.route("/api/v2/news/sdk/zhuan/count", request -> readCount(server, request));
    }

    private static Object readCount(StubServer server, StubServer.Request request) {
        Map<String, Object> user = HostRoutes.member(server, request);
        if (user == null) {
            return HostRoutes.fail(HostRoutes.NOT_LOGGED_IN, "请先登录");
        }
        @SuppressWarnings("unchecked")
        Set<String> read = (Set<String>) user.computeIfAbsent("news.read", k -> ConcurrentHashMap.newKeySet());
        String fid = request.param("fid");
        if ("0".equals(request.param("isfirstopen")) && fid != null && !fid.equals("-1") && read.size() < READ_TASK) {
            read.add(fid);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("interval", user.getOrDefault("news.interval", READ_SECONDS));
        data.put("max", READ_TASK);
        data.put("count", read.size());
        return HostRoutes.ok(data);
    }

    @SuppressWarnings("unchecked")
    static Set<String> disliked(StubServer server, String token) {
        return (Set<String>) server.user(token).computeIfAbsent("content.disliked", k -> Collections.newSetFromMap(new ConcurrentHashMap<>()));
    }

    private static Map<String, Object> envelope() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("ret", 0);
        answer.put("msg", "success");
        answer.put("req_id", UUID.randomUUID().toString());
        return answer;
    }

    /** The category's articles, newest first, in the four picture layouts in turn (no pictures are served). */
    private static List<Map<String, Object>> articles(String category) {
        List<Map<String, Object>> items = new ArrayList<>();
        long base = (category.hashCode() & 0xffffL) * 1000;
        for (int i = 0; i < STORE_SIZE; i++) {
            long id = base + i + 1;
            Map<String, Object> item = new HashMap<>();
            item.put("group_id", id);
            item.put("item_id", String.valueOf(id));
            item.put("feed_type", 0);
            item.put("image_mode", i % 4);
            item.put("category", category);
            item.put("title", category + " 第" + (i + 1) + "条");
            item.put("source", "来源" + (i % 3 + 1));
            item.put("comment_count", i * 7);
            item.put("behot_time", NEWEST - i * 60L);
            item.put("publish_time", NEWEST - i * 60L);
            item.put("article_url", "https://content-api.example/dp/article/" + id);
            List<Map<String, Object>> words = new ArrayList<>();
            words.add(word("1:" + i, "不想看:" + category));
            words.add(word("2:" + i, "来源:" + item.get("source")));
            item.put("filter_words", words);
            items.add(item);
        }
        return items;
    }

    private static Map<String, Object> word(String id, String name) {
        Map<String, Object> word = new HashMap<>();
        word.put("id", id);
        word.put("name", name);
        return word;
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
