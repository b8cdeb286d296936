package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.HostRoutes.NOT_LOGGED_IN;
import static server.HostRoutes.fail;
import static server.HostRoutes.member;
import static server.HostRoutes.ok;

/**
 * The home tab's backend: the news channels (and the pages of the web channels), the rewards that
 * float over the tab (the red-envelope rain, the big coin, two bubbles, the sign-up reward), the
 * sign-in and help entries' states, the video-download entry's state, and the reading reward of
 * the Baidu feed's landing pages and of the news page ({@code news/coin}, {@code news/redenv},
 * {@code news/count}, {@code news/cost}).
 * Envelope and users as in {@link HostRoutes}; coins are paid through {@link RewardRoutes#credit}.
 * <p>
 * A floating reward can be claimed when its time has come ({@code status} 1, {@code interval} 0);
 * a claim before that is refused with {@link #NOT_YET}, and the next one comes
 * {@link #INTERVAL} seconds later, up to a number a day. Per user (state keys): {@code home_day}
 * the day the counts below belong to; {@code <reward>_next} (ms) and {@code <reward>_count} for
 * rain, big, bubble, bubble2; {@code reg_paid}; {@code news_count}, {@code news_round},
 * {@code news_ticket}, {@code news_coin}, {@code news_pages} the reading rounds; {@code news_start},
 * {@code news_seconds} the time read.
 */
public final class HomeRoutes {

    /** The reward's time hasn't come, or none is left today, or it was paid already. */
    public static final int NOT_YET = 40501;
    /** A reading ticket that is unknown or used. */
    public static final int BAD_TICKET = 40502;

    /** Seconds between two claims of a floating reward. */
    public static final int INTERVAL = 600;
    /** Claims a day: rain, big coin, bubbles. */
    private static final Map<String, Integer> DAILY = new LinkedHashMap<>();
    /** Coins of the n-th claim of a day grow by this step. */
    private static final Map<String, Integer> BASE = new LinkedHashMap<>();

    static {
        DAILY.put("rain", 8);
        DAILY.put("big", 3);
        DAILY.put("bubble", 5);
        DAILY.put("bubble2", 5);
        BASE.put("rain", 30);
        BASE.put("big", 88);
        BASE.put("bubble", 20);
        BASE.put("bubble2", 25);
    }

    /** The sign-up reward, yuan. */
    static final String REG_YUAN = "0.3";
    /** Reading: seconds of a ring, rings of a round, rounds of a day, coins of a ring. */
    static final int RING_SECONDS = 15;
    static final int RING_TARGET = 3;
    static final int ROUNDS = 3;
    static final int RING_COINS = 10;
    /** The channels: catid 0 web pages, 1 and 2 the Baidu feed (channel ids of the feed). */
    private static final String[] NAMES = {"推荐", "热点", "娱乐", "体育", "财经", "科技", "健康", "搞笑"};
    private static final int[] FEED_CHANNELS = {1022, 1081, 1001, 1002, 1006, 1013, 1043, 1025};

    private HomeRoutes() {
    }

    static void register(StubServer server) {
        server.route("/api/v2/news/channels/android", request -> {
            int catid = request.intParam("catid", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < NAMES.length - (catid == 1 ? 4 : 0); i++) {
                Map<String, Object> channel = new LinkedHashMap<>();
                channel.put("title", NAMES[i]);
                channel.put("channel", FEED_CHANNELS[i]);
                channel.put("url", server.baseUrl() + "/news/list?channel=" + i);
                // the list pages stay in the tab; any other page is an article
                channel.put("pattern", "/news/list");
                list.add(channel);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return ok(data);
        });
        server.route("/news/list", request -> {
            int channel = request.intParam("channel", 0);
            StringBuilder html = new StringBuilder("<html><body><h3>" + NAMES[Math.floorMod(channel, NAMES.length)] + "</h3>");
            for (int i = 1; i <= 10; i++) {
                html.append("<p><a href=\"").append(server.baseUrl()).append("/news/article?channel=").append(channel)
                        .append("&id=").append(i).append("\">").append(NAMES[Math.floorMod(channel, NAMES.length)]).append("新闻 ").append(i).append("</a></p>");
            }
            return html.append("</body></html>").toString();
        });
        server.route("/news/article", request -> "<html><body><h3>新闻 " + request.param("id") + "</h3>"
                + new String(new char[40]).replace("\0", "<p>正文。</p>") + "</body></html>");
        // the feed's pictures: a square in a colour of the seed
        server.route("/cpu/image.png", request -> {
            BufferedImage image = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = new Color(String.valueOf(request.param("seed")).hashCode()).brighter().getRGB();
            for (int x = 0; x < 96; x++) {
                for (int y = 0; y < 64; y++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            return png.toByteArray();
        });
        server.route("/api/v2/help/state", request -> {
            Map<String, Object> user = member(server, request);
            Map<String, Object> data = new LinkedHashMap<>();
            // the cash red packet's entry shows until the packet is done
            data.put("is_show", user != null && !Boolean.TRUE.equals(user.get("help_done")) ? 1 : 0);
            return ok(data);
        });
        server.route("/api/v2/reward/sign/state", request -> {
            Map<String, Object> user = member(server, request);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("state", user != null && !RewardRoutes.signedToday(user) ? 1 : 0);
            List<Map<String, Object>> list = new ArrayList<>();
            int days = user == null ? 0 : RewardRoutes.streak(user);
            list.add(note("已连续签到" + days + "天，今天签到可得第" + (days + 1) + "天奖励"));
            list.add(note("签到满7天可提现0.5元"));
            data.put("list", list);
            return ok(data);
        });
        server.route("/api/v2/reward/reg", request -> {
            Map<String, Object> user = member(server, request);
            if (!request.isPost()) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("has_reg_reward", user == null || !Boolean.TRUE.equals(user.get("reg_paid")) ? 1 : 0);
                return ok(data);
            }
            if (user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            synchronized (user) {
                if (Boolean.TRUE.equals(user.get("reg_paid"))) {
                    return fail(NOT_YET, "新人红包已领取");
                }
                user.put("reg_paid", true);
                RewardRoutes.credit(user, (int) (Double.parseDouble(REG_YUAN) * 10000), "新人红包");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("coin", REG_YUAN);
            data.put("message", "新人红包已存入余额，可立即提现");
            return ok(data);
        });
        server.route("/api/v2/reward/rain", request -> floating(server, request, "rain"));
        server.route("/api/v2/reward/coin/big", request -> floating(server, request, "big"));
        server.route("/api/v2/reward/bubble", request -> floating(server, request, "bubble"));
        server.route("/api/v2/reward/bubble2", request -> floating(server, request, "bubble2"));
        server.route("/api/v3/videodown/state", request -> {
            Map<String, Object> user = member(server, request);
            if (user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            // the video-download task (6) of the task centre: to do, or done today
            Object tasks = LocalDate.now().toString().equals(user.get("task_day")) ? user.get("tasks") : null;
            boolean done = tasks instanceof Map && ((Map<?, ?>) tasks).containsKey(6);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", 6);
            data.put("st", done ? 2 : 0);
            data.put("text", done ? "明天再来" : "看视频下载");
            data.put("time", 0);
            return ok(data);
        });
        registerNews(server);
    }

    private static Map<String, Object> note(String text) {
        Map<String, Object> note = new LinkedHashMap<>();
        note.put("note", text);
        return note;
    }

    /** The per-day counts start over on a new day. */
    private static void today(Map<String, Object> user) {
        String day = LocalDate.now().toString();
        if (!day.equals(user.put("home_day", day))) {
            for (String key : DAILY.keySet()) {
                user.remove(key + "_count");
                user.remove(key + "_next");
            }
            for (String key : new String[]{"news_count", "news_round", "news_ticket", "news_coin", "news_pages", "news_start", "news_seconds"}) {
                user.remove(key);
            }
        }
    }

    private static int num(Map<String, Object> user, String key) {
        Object value = user.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** A floating reward: GET its state, POST a claim, POST close=1 to let this one go. */
    private static Object floating(StubServer server, StubServer.Request request, String name) {
        Map<String, Object> user = member(server, request);
        if (user == null) {
            return fail(NOT_LOGGED_IN, "请先登录");
        }
        synchronized (user) {
            today(user);
            int count = num(user, name + "_count");
            long wait = Math.max(0, ((Number) user.getOrDefault(name + "_next", 0L)).longValue() - System.currentTimeMillis());
            boolean ready = count < DAILY.get(name) && wait == 0;
            Map<String, Object> data = new LinkedHashMap<>();
            if (request.isPost()) {
                boolean close = "1".equals(request.param("close"));
                if (!ready) {
                    return fail(NOT_YET, count >= DAILY.get(name) ? "今天的已经领完了，明天再来" : "还没到时间，稍后再来");
                }
                user.put(name + "_count", ++count);
                user.put(name + "_next", System.currentTimeMillis() + INTERVAL * 1000L);
                if (!close) {
                    // the rain pays double after the first, which a reward video comes before
                    int original = BASE.get(name) + 10 * (count - 1);
                    int coins = name.equals("rain") && count > 1 ? original * 2 : original;
                    int coupons = name.startsWith("bubble") || (name.equals("rain") && count % 3 == 0) ? 1 : 0;
                    String why = name.equals("rain") ? "红包雨" : name.equals("big") ? "大额金币" : "气泡红包";
                    RewardRoutes.credit(user, coins, why);
                    if (coupons > 0) {
                        RewardRoutes.addCoupons(user, coupons, why);
                    }
                    data.put("coin", coins);
                    data.put("coin_original", original);
                    data.put("coupon", coupons);
                }
                wait = INTERVAL * 1000L;
                ready = false;
            }
            int left = DAILY.get(name) - count;
            data.put("status", ready ? 1 : 0);
            data.put("interval", ready ? 0 : left > 0 ? (int) (wait / 1000) : -1);
            if (name.equals("rain")) {
                data.put("red_e", ready ? 1 : 0);
                data.put("red_e_count", left);
                data.put("red_e_time", (int) (wait / 1000));
                data.put("red_e_show_ad", count > 0 ? 1 : 0);
                data.put("red_e_vdown", count > 0 && count % 2 == 0 ? 1 : 0);
                data.put("red_e_care_tip", "红包每" + INTERVAL / 60 + "分钟来一次，今天还有" + left + "个");
            }
            return ok(data);
        }
    }

    /** The reading reward of the feed's landing pages, in rounds of rings. */
    private static void registerNews(StubServer server) {
        server.route("/api/v2/news/coin", request -> {
            Map<String, Object> user = member(server, request);
            if (user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            synchronized (user) {
                today(user);
                Map<String, Object> data = new LinkedHashMap<>();
                String ticket = request.param("ticket");
                if (ticket != null) {
                    if (ticket.isEmpty() || !ticket.equals(user.remove("news_ticket"))) {
                        return fail(BAD_TICKET, "阅读凭证无效");
                    }
                    if (newsStatus(user) != 0) {
                        return fail(NOT_YET, "先领取本轮红包");
                    }
                    user.put("news_count", num(user, "news_count") + 1);
                    user.put("news_coin", num(user, "news_coin") + RING_COINS);
                    RewardRoutes.credit(user, RING_COINS, "看资讯");
                    TaskRoutes.progress(user, 8, 1);
                    data.put("reward", RING_COINS);
                }
                return ok(newsState(user, data));
            }
        });
        server.route("/api/v2/news/redenv", request -> {
            Map<String, Object> user = member(server, request);
            if (user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            synchronized (user) {
                today(user);
                if (newsStatus(user) != 2) {
                    return fail(NOT_YET, "读满" + RING_TARGET + "次才能领红包");
                }
                int round = num(user, "news_round") + 1;
                int coins = 50 * round;
                user.put("news_round", round);
                user.put("news_count", 0);
                user.put("news_coin", num(user, "news_coin") + coins);
                RewardRoutes.credit(user, coins, "看资讯红包");
                RewardRoutes.addCoupons(user, 1, "看资讯红包");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("reward", coins);
                data.put("coupon", 1);
                return ok(newsState(user, data));
            }
        });
        // reading time: a page's start, and (end=1) its end, which adds the seconds read today
        server.route("/api/v2/news/cost", request -> {
            Map<String, Object> user = member(server, request);
            if (user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            synchronized (user) {
                today(user);
                long now = System.currentTimeMillis();
                Object start = user.remove("news_start");
                if ("1".equals(request.param("end")) && start != null) {
                    user.put("news_seconds", num(user, "news_seconds") + (int) ((now - (Long) start) / 1000));
                } else if (!"1".equals(request.param("end"))) {
                    user.put("news_start", now);
                }
            }
            return ok(new LinkedHashMap<>());
        });
        server.route("/api/v2/news/count", request -> {
            Map<String, Object> user = member(server, request);
            if (user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            synchronized (user) {
                today(user);
                user.put("news_pages", num(user, "news_pages") + Math.max(0, request.intParam("v", 0)));
            }
            return ok(new LinkedHashMap<>());
        });
    }

    /** 0 reading, 2 the round's red envelope waits, 1 done for today. */
    private static int newsStatus(Map<String, Object> user) {
        return num(user, "news_round") >= ROUNDS ? 1 : num(user, "news_count") >= RING_TARGET ? 2 : 0;
    }

    private static Map<String, Object> newsState(Map<String, Object> user, Map<String, Object> data) {
        int status = newsStatus(user);
        String ticket = "n" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        user.put("news_ticket", ticket);
        data.put("status", status);
        data.put("type", status == 2 ? 2 : 1);
        data.put("count", num(user, "news_count"));
        data.put("target", RING_TARGET);
        data.put("time", RING_SECONDS);
        data.put("ticket", ticket);
        data.put("single_num", RING_TARGET);
        data.put("tip", status == 2 ? "看视频领红包" : "阅读" + RING_SECONDS + "秒得" + RING_COINS + "金币");
        data.put("today_news_coin", num(user, "news_coin"));
        data.put("today_news_total", num(user, "point"));
        return data;
    }
}
