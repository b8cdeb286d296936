package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static server.HostRoutes.NOT_LOGGED_IN;
import static server.HostRoutes.fail;
import static server.HostRoutes.member;
import static server.HostRoutes.ok;

/**
 * Watching videos for coins ({@code /api/v2/video/...}; the same calls under {@code news/} are
 * HomeRoutes').
 * <p>
 * Rounds: {@code coin} tells the state of the day and issues the ticket of the next round (the
 * app runs its coin ring for {@code time} seconds); {@code coin?ticket=} pays that round once and
 * issues the next ticket. After {@link #TARGET} rounds a red envelope waits ({@code type} 2), which
 * {@code redenv} opens once a day; then rounds go on ({@code status} 2) up to {@link #DAILY_ROUNDS}
 * ({@code status} 1: come back tomorrow). {@code cost} notes when reading starts and
 * ({@code end=1}) stops, {@code count?v=} the pages read.
 * <p>
 * The video task: {@code video/sdk/zhuan/count} counts the videos played through ({@code vid},
 * each once) up to its {@code max}. {@code video/channels/android} lists the video channels, {@code video/mini/conf}
 * names the mini-video feed ({@code pid} 1 Baidu, 2 the draw feed; the user's {@code mini_pid}).
 * <p>
 * Per user, for kind K (video): {@code K_day}, {@code K_rounds}, {@code K_coins} today's
 * rounds and coins, {@code K_ticket} the open round's ticket, {@code K_envelope} the envelope
 * opened today, {@code K_seconds} the time read, {@code K_pages} the pages read,
 * {@code K_started} when reading started; {@code video_task<day>} the videos the task counted that day.
 */
public final class NewsRoutes {

    /** Rounds before the day's red envelope. */
    public static final int TARGET = 5;
    public static final int DAILY_ROUNDS = 30;
    /** Rounds in a row on one page before the app asks for another. */
    public static final int SINGLE_ROUNDS = 3;
    public static final int TASK_MAX = 5;
    /** Coins of the red envelope, and its withdrawal coupon. */
    public static final int ENVELOPE_COINS = 300;
    /** Today's rounds are used up. */
    public static final int ROUNDS_USED_UP = 40501;
    /** The ticket is not the open round's (paid already, or never issued). */
    public static final int BAD_TICKET = 40502;
    /** No envelope waits. */
    public static final int NO_ENVELOPE = 40503;

    private NewsRoutes() {
    }

    static void register(StubServer server) {
        String kind = "video";
        String base = "/api/v2/" + kind + "/";
        server.route(base + "coin", request -> {
            Map<String, Object> user = member(server, request);
            if (user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            synchronized (user) {
                today(user, kind);
                String ticket = request.param("ticket");
                if (ticket == null) {
                    user.putIfAbsent(kind + "_ticket", newTicket());
                    return ok(state(user, kind, new LinkedHashMap<>()));
                }
                if (num(user, kind + "_rounds") >= DAILY_ROUNDS) {
                    return fail(ROUNDS_USED_UP, "今日奖励已领完，明天再来");
                }
                if (!ticket.equals(user.get(kind + "_ticket"))) {
                    return fail(BAD_TICKET, "本轮奖励已领取");
                }
                int coins = roundCoins(num(user, kind + "_rounds"));
                RewardRoutes.credit(user, coins, "观看视频");
                add(user, kind + "_coins", coins);
                add(user, kind + "_rounds", 1);
                TaskRoutes.progress(user, 7, 1);
                user.put(kind + "_ticket", newTicket());
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("reward", coins);
                return ok(state(user, kind, data));
            }
        });
        server.route(base + "redenv", request -> {
            Map<String, Object> user = member(server, request);
            if (user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            synchronized (user) {
                today(user, kind);
                if (num(user, kind + "_rounds") < TARGET || num(user, kind + "_envelope") > 0) {
                    return fail(NO_ENVELOPE, "暂无可领的红包");
                }
                user.put(kind + "_envelope", 1);
                RewardRoutes.credit(user, ENVELOPE_COINS, "视频红包");
                RewardRoutes.addCoupons(user, 1, "视频红包");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("reward", ENVELOPE_COINS);
                data.put("coupon", 1);
                return ok(state(user, kind, data));
            }
        });
        server.route(base + "cost", request -> {
            Map<String, Object> user = member(server, request);
            if (user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            String key = kind + "_started" + (request.param("type") == null ? "" : "_" + request.param("type"));
            if ("1".equals(request.param("end"))) {
                Object started = user.remove(key);
                if (started != null) {
                    int seconds = (int) ((System.currentTimeMillis() - (Long) started) / 1000);
                    add(user, kind + "_seconds", seconds);
                    TaskRoutes.progress(user, 23, seconds);
                }
            } else {
                user.put(key, System.currentTimeMillis());
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("seconds", num(user, kind + "_seconds"));
            return ok(data);
        });
        server.route(base + "count", request -> {
            Map<String, Object> user = member(server, request);
            if (user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            add(user, kind + "_pages", Math.max(0, request.intParam("v", 0)));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", num(user, kind + "_pages"));
            return ok(data);
        });
        // the video task (the news one is ContentRoutes')
        server.route("/api/v2/video/sdk/zhuan/count", request -> {
            Map<String, Object> user = member(server, request);
            if (user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            @SuppressWarnings("unchecked")
            Set<String> watched = (Set<String>) user.computeIfAbsent("video_task" + LocalDate.now(), k -> ConcurrentHashMap.newKeySet());
            String vid = request.param("vid");
            if (vid != null && watched.size() < TASK_MAX && watched.add(vid)) {
                TaskRoutes.progress(user, 22, 1);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", watched.size());
            data.put("max", TASK_MAX);
            return ok(data);
        });
        server.route("/api/v2/video/channels/android", request -> {
            int catid = request.intParam("catid", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            String[] titles = {"推荐", "搞笑", "影视", "音乐"};
            for (int i = 0; i < titles.length; i++) {
                Map<String, Object> channel = new LinkedHashMap<>();
                channel.put("title", titles[i]);
                channel.put("channel", 1085 + i);
                channel.put("url", server.baseUrl() + "/h5/video?catid=" + catid + "&ch=" + i);
                channel.put("pattern", "/h5/video\\?");
                list.add(channel);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return ok(data);
        });
        // the channel's page links its videos; a video's page links the next one
        for (String page : new String[]{"/h5/video", "/h5/play"}) {
            server.route(page, request -> {
                int from = request.intParam("id", 0);
                StringBuilder html = new StringBuilder("<html><body>");
                for (int i = from + 1; i <= from + (page.equals("/h5/video") ? 6 : 1); i++) {
                    html.append("<p><a href=\"/h5/play?id=").append(i).append("\">视频").append(i).append("</a></p>");
                }
                return html.append("</body></html>").toString();
            });
        }
        server.route("/api/v2/video/mini/conf", request -> {
            Map<String, Object> user = member(server, request);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("pid", user == null ? 1 : user.getOrDefault("mini_pid", 1));
            return ok(data);
        });
    }

    /** Starts a new day's rounds when the day has changed. */
    private static void today(Map<String, Object> user, String kind) {
        String day = LocalDate.now().toString();
        if (!day.equals(user.get(kind + "_day"))) {
            user.put(kind + "_day", day);
            user.put(kind + "_rounds", 0);
            user.put(kind + "_coins", 0);
            user.put(kind + "_envelope", 0);
            user.remove(kind + "_ticket");
        }
    }

    /** The day's state as the app reads it, into data. */
    private static Map<String, Object> state(Map<String, Object> user, String kind, Map<String, Object> data) {
        int rounds = num(user, kind + "_rounds");
        boolean envelopeWaits = rounds >= TARGET && num(user, kind + "_envelope") == 0;
        data.put("type", envelopeWaits ? 2 : 1);
        data.put("status", rounds >= DAILY_ROUNDS ? 1 : num(user, kind + "_envelope") > 0 ? 2 : -1);
        data.put("count", Math.min(rounds, TARGET));
        data.put("target", TARGET);
        data.put("time", 20);
        data.put("ticket", user.get(kind + "_ticket"));
        data.put("single_num", SINGLE_ROUNDS);
        data.put("today_" + kind + "_coin", roundCoins(rounds));
        data.put("today_" + kind + "_total", num(user, kind + "_coins"));
        data.put("tip", rounds >= DAILY_ROUNDS ? "今日奖励已领完" : envelopeWaits ? "红包待领取" : "再读" + (TARGET - Math.min(rounds, TARGET)) + "轮可领红包");
        return data;
    }

    /** Coins of a round: fewer the more rounds were paid today. */
    private static int roundCoins(int rounds) {
        return Math.max(10, 60 - 5 * rounds);
    }

    private static String newTicket() {
        return "n" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }

    private static int num(Map<String, Object> user, String key) {
        Object value = user.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    private static void add(Map<String, Object> user, String key, int by) {
        user.merge(key, by, (a, b) -> ((Number) a).intValue() + (Integer) b);
    }
}
