package server;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static server.HostRoutes.fail;
import static server.HostRoutes.member;
import static server.HostRoutes.ok;

/**
 * The ad backend ({@code /api/v2/ads/action/...}) and the video-download click. The app asks
 * {@code load} for the ad unit of a slot ({@code class} 10000 reward video, 10001 interstitial,
 * 10002 native; {@code type} the place in the app), reports {@code showed}, {@code clicked} and
 * {@code err}, and after a reward video {@code completed}, which credits the reward to the user.
 * <p>
 * Per user (state keys): {@code point} the coins; {@code ad_day}, {@code ad_views} the reward
 * videos completed today; {@code ad_pending} the reward videos loaded and not yet completed;
 * {@code ad_channel} the network interstitials come from (3 Baidu, else GroMore; 1 unless set);
 * {@code ad_events} what was reported ("showed 10001", "err 40006"...); {@code reward_tickets}
 * rewards that a watched video doubles ({@link #issueRewardTicket}); {@code videodown_tickets}
 * the tickets the video-download click issued, by ticket, with the task id.
 */
public final class AdRoutes {

    /** The reward videos a user may complete a day; past it, load refuses. */
    public static final int DAILY_VIDEOS = 20;
    /** Today's reward videos are used up. */
    public static final int VIDEOS_USED_UP = 40303;
    /** Completed without a loaded reward video. */
    public static final int NO_VIDEO = 40305;

    private AdRoutes() {
    }

    /** A reward the user may double by watching a video: completed with this ticket credits it once more. */
    public static String issueRewardTicket(Map<String, Object> user, int coins, int coupons) {
        String ticket = "r" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        tickets(user, "reward_tickets").put(ticket, new int[]{coins, coupons});
        return ticket;
    }

    static void register(StubServer server) {
        server.route("/api/v2/ads/action/load", request -> {
            Map<String, Object> user = member(server, request);
            if (user == null) {
                return fail(HostRoutes.NOT_LOGGED_IN, "请先登录");
            }
            int slotClass = request.intParam("class", 0);
            int type = request.intParam("type", 0);
            if (slotClass == 10000) {
                if (viewsToday(user) >= DAILY_VIDEOS) {
                    return fail(VIDEOS_USED_UP, "今日视频已看完，明天再来");
                }
                user.merge("ad_pending", 1, (a, b) -> (Integer) a + (Integer) b);
            }
            // the lucky wheel's video (14) and the reward dialog's interstitial (18) are Kuaishou's units
            String unit = (type == 14 || type == 18 ? "ks" : "gm") + slotClass + "_" + type;
            Map<String, Object> data = new ConcurrentHashMap<>();
            // the reward video and native callers read the unit under the empty key
            data.put("", unit);
            data.put("aid", unit);
            data.put("tid", UUID.randomUUID().toString().substring(0, 8));
            data.put("channel", user.getOrDefault("ad_channel", 1));
            return ok(data);
        });
        for (String event : new String[]{"showed", "clicked"}) {
            server.route("/api/v2/ads/action/" + event, request -> {
                Map<String, Object> user = member(server, request);
                if (user != null) {
                    events(user).add(event + " " + request.param("class"));
                }
                return ok(new ConcurrentHashMap<>());
            });
        }
        server.route("/api/v2/ads/action/err", request -> {
            Map<String, Object> user = member(server, request);
            if (user != null) {
                events(user).add("err " + request.param("code"));
            }
            return ok(new ConcurrentHashMap<>());
        });
        server.route("/api/v2/ads/action/completed", request -> {
            Map<String, Object> user = member(server, request);
            if (user == null) {
                return fail(HostRoutes.NOT_LOGGED_IN, "请先登录");
            }
            synchronized (user) {
                int pending = (Integer) user.getOrDefault("ad_pending", 0);
                if (pending == 0) {
                    return fail(NO_VIDEO, "没有观看记录");
                }
                user.put("ad_pending", pending - 1);
                int views = viewsToday(user);
                user.put("ad_views", views + 1);
                int[] reward = null;
                // the app appends the ad's prices to the ticket it sends
                String sent = String.valueOf(request.param("ticket"));
                for (String ticket : tickets(user, "reward_tickets").keySet()) {
                    if (sent.startsWith(ticket)) {
                        reward = (int[]) tickets(user, "reward_tickets").remove(ticket);
                    }
                }
                // a doubled reward pays the ticket's amount again; a plain video pays less the more were watched today
                int coins = reward != null ? reward[0] : Math.max(10, 300 - 20 * views);
                int coupons = reward != null ? reward[1] : 0;
                if (coins > 0) {
                    RewardRoutes.credit(user, coins, "看视频奖励");
                }
                if (coupons > 0) {
                    RewardRoutes.addCoupons(user, coupons, "看视频奖励");
                }
                Map<String, Object> data = new ConcurrentHashMap<>();
                data.put("reward", coins);
                data.put("coupon", coupons);
                data.put("point", user.get("point"));
                return ok(data);
            }
        });
        server.route("/api/v2/videodown/click", request -> {
            Map<String, Object> user = member(server, request);
            if (user == null) {
                return fail(HostRoutes.NOT_LOGGED_IN, "请先登录");
            }
            String ticket = "v" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            tickets(user, "videodown_tickets").put(ticket, request.intParam("id", 0));
            Map<String, Object> data = new ConcurrentHashMap<>();
            data.put("ticket", ticket);
            return ok(data);
        });
    }

    private static int viewsToday(Map<String, Object> user) {
        String today = LocalDate.now().toString();
        if (!today.equals(user.get("ad_day"))) {
            user.put("ad_day", today);
            user.put("ad_views", 0);
        }
        return (Integer) user.get("ad_views");
    }

    @SuppressWarnings("unchecked")
    private static List<String> events(Map<String, Object> user) {
        return (List<String>) user.computeIfAbsent("ad_events", k -> new CopyOnWriteArrayList<String>());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> tickets(Map<String, Object> user, String key) {
        return (Map<String, Object>) user.computeIfAbsent(key, k -> new ConcurrentHashMap<String, Object>());
    }
}
