package server;

import java.time.LocalDate;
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
 * State is kept per access token; a user's favourites are the videos they like. Also the host's news reading task ({@code zhuan/count}): each
 * article the logged-in user reads long enough counts once, the news tabs' and the Baidu news list's apart.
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
        Map<String, Set<String>> likers = new ConcurrentHashMap<>();
        server.route("/dp/feed/v1/", request -> {
            String category = request.param("category") == null ? "__all__" : request.param("category");
            long maxTime = parseLong(request.param("max_behot_time"));
            if (request.param("user_id") != null) {
                return authorFeed(server, request, store.computeIfAbsent(category, ContentRoutes::articles), likers);
            }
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
                page.add(viewed(server, request.param("access_token"), item, likers));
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
        registerSocial(server, likers);
        server.route("/dp/mix/", request -> mix(server, request, likers));
        server.route("/dp/favorite/list/", request -> {
            // the user's favourites are the videos they like, from every category's store
            String token = request.param("access_token");
            Set<String> liked = set(server, token, "content.liked");
            List<Map<String, Object>> all = new ArrayList<>();
            for (List<Map<String, Object>> items : store.values()) {
                for (Map<String, Object> item : items) {
                    if (liked.contains(String.valueOf(item.get("group_id")))) {
                        all.add(viewed(server, token, item, likers));
                    }
                }
            }
            all.sort((a, b) -> Long.compare((long) a.get("group_id"), (long) b.get("group_id")));
            int cursor = request.intParam("cursor", 0);
            int end = Math.min(all.size(), cursor + request.intParam("count", 20));
            Map<String, Object> answer = envelope();
            answer.put("total", all.size());
            answer.put("cursor", end);
            answer.put("has_more", end < all.size());
            answer.put("data", all.subList(Math.min(cursor, end), end));
            return answer;
        });
        server.route("/dp/favorite/clean/", request -> {
            // drops the sent favourites whose videos no longer exist; an id that is no favourite fails
            String token = request.param("access_token");
            Set<String> liked = set(server, token, "content.liked");
            List<String> failed = new ArrayList<>();
            int cleaned = 0;
            for (String id : String.valueOf(request.param("group_ids")).split(",")) {
                if (id.isEmpty()) {
                    continue;
                }
                if (!liked.contains(id)) {
                    failed.add(id);
                } else if (!exists(store, parseLong(id))) {
                    liked.remove(id);
                    likers.getOrDefault(id, Collections.emptySet()).remove(String.valueOf(token));
                    cleaned++;
                }
            }
            Map<String, Object> answer = envelope();
            answer.put("clean_count", cleaned);
            answer.put("fail_count", failed.size());
            answer.put("fail_group_ids", failed);
            return answer;
        });
    }

    /** Whether a category's store holds a video of this id, or a mix (numbered as {@link #mix} numbers them) does. */
    private static boolean exists(Map<String, List<Map<String, Object>>> store, long id) {
        long mix = id / 100;
        if (mix > 0 && mix % 10 < MIXES && id % 100 >= 1 && id % 100 <= MIX_VIDEOS + mix % 10) {
            return true;
        }
        for (List<Map<String, Object>> items : store.values()) {
            for (Map<String, Object> item : items) {
                if (item.get("group_id").equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * An author's page: the author's videos of the category, from position {@code max_behot_time}
     * (1 the first) on, each with the position the next page starts at, and how many there are.
     */
    private static Object authorFeed(StubServer server, StubServer.Request request, List<Map<String, Object>> store,
                                     Map<String, Set<String>> likers) {
        String token = request.param("access_token");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> item : store) {
            Map<String, Object> seen = viewed(server, token, item, likers);
            if (!Integer.valueOf(1870).equals(item.get("feed_type"))
                    && request.param("user_id").equals(((Map<?, ?>) seen.get("user_info")).get("user_id"))) {
                seen.put("cursor", all.size() + 2);
                all.add(seen);
            }
        }
        int from = (int) Math.max(1, parseLong(request.param("max_behot_time"))) - 1;
        int end = Math.min(all.size(), from + request.intParam("count", 10));
        Map<String, Object> answer = envelope();
        answer.put("data", all.subList(Math.min(from, end), end));
        answer.put("total", all.size());
        answer.put("has_more", end < all.size());
        return answer;
    }

    /** Mixes each author has, and videos in each mix: mix k (0..MIXES-1) holds MIX_VIDEOS + k videos. */
    static final int MIXES = 3;
    static final int MIX_VIDEOS = 4;

    /**
     * {@code platform_source=1}: the mixes of {@code user_id}; {@code 2}: the videos of
     * {@code mix_id}, with the user's likes. Both paged by {@code cursor} and {@code count}.
     */
    private static Object mix(StubServer server, StubServer.Request request, Map<String, Set<String>> likers) {
        List<Map<String, Object>> all = new ArrayList<>();
        if ("1".equals(request.param("platform_source"))) {
            long base = Math.abs(String.valueOf(request.param("user_id")).hashCode() % 100000);
            for (int k = 0; k < MIXES; k++) {
                Map<String, Object> mix = new LinkedHashMap<>();
                mix.put("mix_id", base * 10 + k);
                mix.put("mix_name", "合集" + (k + 1));
                mix.put("total", MIX_VIDEOS + k);
                all.add(mix);
            }
        } else {
            long mixId = parseLong(request.param("mix_id"));
            for (int i = 0; i < MIX_VIDEOS + mixId % 10 && mixId > 0; i++) {
                Map<String, Object> video = new HashMap<>();
                video.put("group_id", mixId * 100 + i + 1);
                video.put("item_id", String.valueOf(mixId * 100 + i + 1));
                video.put("category", "mix");
                video.put("has_video", true);
                video.put("title", "合集" + (mixId % 10 + 1) + " 第" + (i + 1) + "集");
                all.add(viewed(server, request.param("access_token"), video, likers));
            }
        }
        int cursor = request.intParam("cursor", 0);
        int end = Math.min(all.size(), cursor + request.intParam("count", 20));
        Map<String, Object> answer = envelope();
        answer.put("total", all.size());
        answer.put("cursor", end);
        answer.put("has_more", end < all.size());
        answer.put("data", all.subList(Math.min(cursor, end), end));
        return answer;
    }

    /**
     * An item as the user sees it: its author (one of five per category) with whether the user
     * follows them, and its likes with whether the user is among them.
     */
    private static Map<String, Object> viewed(StubServer server, String token, Map<String, Object> item,
                                              Map<String, Set<String>> likers) {
        Map<String, Object> copy = new HashMap<>(item);
        String group = String.valueOf(item.get("group_id"));
        String author = "u" + (Math.abs(String.valueOf(item.get("category")).hashCode()) % 1000) + "_" + ((long) item.get("group_id") % 5);
        Object following = server.user(token).get("content.following");
        copy.put("user_info", author(author, following instanceof Set && ((Set<?>) following).contains(author)));
        Set<String> users = likers.getOrDefault(group, Collections.emptySet());
        copy.put("digg_count", users.size());
        copy.put("user_digg", users.contains(String.valueOf(token)));
        return copy;
    }

    /**
     * Likes, follows, comments, profiles and the server config, kept per access token; likes and
     * comments are counted over all users.
     */
    private static void registerSocial(StubServer server, Map<String, Set<String>> likers) {
        Map<String, String> comments = new ConcurrentHashMap<>();
        server.route("/dp/digg/", request -> {
            String group = request.param("group_id");
            String token = request.param("access_token");
            Set<String> users = likers.computeIfAbsent(String.valueOf(group), k -> ConcurrentHashMap.newKeySet());
            boolean digg = "digg".equals(request.param("action"));
            boolean existed = digg ? !users.add(String.valueOf(token)) : !users.remove(String.valueOf(token));
            if (digg) {
                set(server, token, "content.liked").add(String.valueOf(group));
            } else {
                set(server, token, "content.liked").remove(String.valueOf(group));
            }
            Map<String, Object> answer = envelope();
            answer.put("action_exist", existed ? "1" : "0");
            answer.put("digg_count", users.size());
            answer.put("bury_count", 0);
            return answer;
        });
        for (String path : new String[]{"/dp/follow/", "/dp/unfollow/"}) {
            server.route(path, request -> {
                String user = request.param("user_id");
                Set<String> following = set(server, request.param("access_token"), "content.following");
                boolean changed = path.equals("/dp/follow/") ? following.add(user) : following.remove(user);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("user_id", user);
                data.put("create", changed);
                data.put("description", changed ? "ok" : "unchanged");
                data.put("user_info", author(user, following.contains(user)));
                Map<String, Object> answer = envelope();
                answer.put("code", 0);
                answer.put("data", data);
                return answer;
            });
        }
        server.route("/dp/follow/list/", request -> {
            List<String> following = new ArrayList<>(set(server, request.param("access_token"), "content.following"));
            Collections.sort(following);
            int cursor = request.intParam("cursor", 0);
            int end = Math.min(following.size(), cursor + request.intParam("count", 20));
            List<Map<String, Object>> page = new ArrayList<>();
            for (String user : following.subList(Math.min(cursor, end), end)) {
                page.add(author(user, true));
            }
            Map<String, Object> answer = envelope();
            answer.put("total", following.size());
            answer.put("cursor", end);
            answer.put("has_more", end < following.size());
            answer.put("data", page);
            return answer;
        });
        server.route("/dp/user/profile/", request -> {
            String token = request.param("access_token");
            Map<String, Object> answer = envelope();
            answer.put("avator", "");
            answer.put("bg_pic", "");
            answer.put("name", "用户" + Math.abs(String.valueOf(token).hashCode() % 10000));
            answer.put("total_digg_count", set(server, token, "content.liked").size());
            answer.put("total_following_count", set(server, token, "content.following").size());
            return answer;
        });
        server.route("/dp/comment/post/", request -> {
            String text = request.param("text");
            if (text == null || text.trim().isEmpty()) {
                Map<String, Object> answer = envelope();
                answer.put("ret", 1);
                answer.put("msg", "empty comment");
                return answer;
            }
            String id = String.valueOf(comments.size() + 1);
            comments.put(id, request.param("group_id") + ":" + text);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("comment_id_str", id);
            data.put("comment_text", text);
            data.put("create_time", System.currentTimeMillis() / 1000);
            Map<String, Object> answer = envelope();
            answer.put("data", data);
            return answer;
        });
        server.route("/dp/comment/id/", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("comment_id", comments.containsKey(request.param("id")) ? Long.parseLong(request.param("id")) : 0);
            Map<String, Object> answer = envelope();
            answer.put("data", data);
            return answer;
        });
        server.route("/dp/config/", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            int read = set(server, request.param("access_token"), "content.liked").size();
            data.put("req_id", UUID.randomUUID().toString());
            data.put("count", read);
            data.put("tip", read == 0 ? "" : "你已点赞" + read + "条内容");
            Map<String, Object> answer = envelope();
            answer.put("data", data);
            return answer;
        });
        server.route("/dp/dislike/v2/", request -> {
            disliked(server, request.param("access_token")).add(String.valueOf(request.param("item_id")));
            return envelope();
        });
    }

    private static Map<String, Object> author(String userId, boolean followed) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("user_id", userId);
        user.put("name", "作者" + userId);
        user.put("avatar_url", "");
        user.put("is_followed", followed);
        return user;
    }

    @SuppressWarnings("unchecked")
    private static Set<String> set(StubServer server, String token, String key) {
        return (Set<String>) server.user(token).computeIfAbsent(key, k -> ConcurrentHashMap.newKeySet());
    }

    private static Object readCount(StubServer server, StubServer.Request request) {
        Map<String, Object> user = HostRoutes.member(server, request);
        if (user == null) {
            return HostRoutes.fail(HostRoutes.NOT_LOGGED_IN, "请先登录");
        }
        String fid = request.param("fid");
        // the news tabs (task 26) send an article's id, the Baidu news list (task 24) none: a count each, per day
        @SuppressWarnings("unchecked")
        Set<String> read = (Set<String>) user.computeIfAbsent((fid != null ? "news.read" : "news.read.list") + LocalDate.now(), k -> ConcurrentHashMap.newKeySet());
        if ("0".equals(request.param("isfirstopen")) && !"-1".equals(fid) && read.size() < READ_TASK
                // the Baidu news list reports a read without an id: each such call is one more article
                && read.add(fid != null ? fid : "read-" + read.size())) {
            TaskRoutes.progress(user, fid != null ? 26 : 24, 1);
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
            if (DRAW_CATEGORY.equals(category) && i % 7 == 4) {
                item.put("feed_type", 1870);
                item.put("ad", ad(i / 7 % 3 + 1));
            }
            items.add(item);
        }
        return items;
    }

    /** The draw feed's category: each seventh video from the fifth on is an ad, in the three overlay styles in turn. */
    static final String DRAW_CATEGORY = "hotsoon_video";

    /** An ad's creative in overlay style 1 (small card), 2 (big card) or 3 (coupon). */
    private static Map<String, Object> ad(int style) {
        Map<String, Object> ad = new HashMap<>();
        ad.put("style", style);
        ad.put("card_type", 1);
        ad.put("source", "广告主" + style);
        ad.put("description", "广告文案" + style);
        ad.put("label", "广告");
        ad.put("button_text", "立即查看");
        ad.put("icon_url", "");
        if (style == 3) {
            Map<String, Object> coupon = new HashMap<>();
            coupon.put("type", 26);
            coupon.put("threshold", "99");
            coupon.put("amount", 10);
            coupon.put("start_date", "2026-01-01");
            coupon.put("end_date", "2026-12-31");
            ad.put("coupon", coupon);
        }
        return ad;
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
