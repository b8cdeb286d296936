package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import static server.HostRoutes.NOT_LOGGED_IN;
import static server.HostRoutes.fail;
import static server.HostRoutes.member;
import static server.HostRoutes.ok;

/**
 * The task centre's backend: the task lists ({@code zhuan/index}, {@code zhuan/coupon}), the pay
 * out of a finished task ({@code zhuan/done}), the tasks' own steps (links, video download, app
 * trials, voice red packet, calendar reminder, Douyin) and the barrier levels.
 * <p>
 * A task is to do (st 0), finished and waiting for its pay (st 1) or paid (st 2) today. Its own
 * step finishes it: opening the Alipay (16), Meituan (18) or food-delivery (17) link, writing the
 * calendar reminder (3), binding a phone number (2); a task with a target (the last column of
 * {@link #TASKS}) is finished once the steps that other routes report ({@link #progress}: the
 * wheel's spins, video and news rounds, browse pages, counted videos and articles, seconds watched)
 * reach it today. Each Douyin account followed at its link (the stand-in plays Douyin there) earns
 * task 14 once more. {@code zhuan/done} pays a finished task once, with a ticket that a reward
 * video doubles ({@link AdRoutes#issueRewardTicket}). The steps that pay themselves redeem the
 * ticket an earlier call issued: {@code videodown/index} the video-download click's (once a day:
 * it marks the task paid), the app trials their click and start tickets, {@code voice/index} its own.
 * <p>
 * Per user (state keys): {@code task_day} and {@code tasks} (task id to st) today;
 * {@code task_progress} the steps counted today; {@code barrier_day} and {@code barrier} the levels
 * passed today; {@code phone}; {@code douyin} the Douyin accounts followed and {@code douyin_unpaid}
 * the follows not yet paid; {@code vd2} the app-trial task
 * (27): click ticket, downloaded, budget, trial ticket, trial start ({@code vd2_start}, ms) and
 * seconds played; {@code vd3_<id>} the start ticket of tasks 30 and 31; {@code voice_ticket} and
 * {@code voice_steps}.
 */
public final class TaskRoutes {

    /** The task isn't finished, or is paid already; a ticket that is unknown or used. */
    public static final int REFUSED = 40010;
    /** Seconds an app trial must last. */
    public static final int TRIAL_SECONDS = 60;

    /** id, title, description, coins, coupons, button text[, the steps that finish it]. */
    private static final Object[][] TASKS = {
            {10, "每日签到", "连续签到，奖励翻倍", 0, 0, "去签到"},
            {16, "支付宝红包", "打开支付宝领红包", 200, 1, "去领取"},
            {18, "美团红包", "打开美团领外卖红包", 200, 1, "去领取"},
            {17, "外卖红包", "扫码领外卖红包", 150, 1, "去领取"},
            {3, "添加日历提醒", "每天提醒你回来领金币", 300, 1, "去添加"},
            {9, "看视频领奖励", "观看一段完整视频", 300, 1, "去观看"},
            {6, "看视频下载APP", "看完视频下载推荐的APP", 500, 1, "去完成"},
            {27, "下载试玩APP", "下载推荐的APP并试玩60秒", 800, 2, "去试玩"},
            {30, "注册体验APP", "注册推荐的APP并体验60秒", 1000, 2, "去体验"},
            {31, "试玩APP", "打开推荐的APP试玩60秒", 600, 1, "去试玩"},
            {15, "语音红包", "读出口令领红包", 0, 0, "去领取"},
            {14, "关注抖音号", "关注抖音号领金币", 100, 0, "去关注"},
            {25, "截图任务", "按要求截图上传领奖励", 500, 1, "去完成"},
            {1, "邀请好友", "每邀请一位好友得金币", 3000, 0, "去邀请"},
            {2, "绑定手机号", "绑定后账号更安全", 500, 1, "去绑定"},
            {4, "幸运大转盘", "转一次幸运大转盘", 100, 0, "去抽奖", 1},
            {7, "看短视频", "在视频页看完3轮视频", 200, 0, "去观看", 3},
            {8, "看资讯", "在首页读完3轮资讯", 200, 0, "去阅读", 3},
            {11, "看视频下载游戏", "看完视频下载推荐的游戏", 500, 1, "去完成"},
            {13, "看视频下载应用", "看完视频下载推荐的应用", 500, 1, "去完成"},
            {21, "看看赚", "浏览2个页面领金币", 300, 1, "去浏览", 2},
            {22, "看视频任务", "看完" + NewsRoutes.TASK_MAX + "个视频", 300, 1, "去观看", NewsRoutes.TASK_MAX},
            {23, "刷视频", "在视频页累计观看10分钟", 300, 1, "去观看", 600},
            {24, "读新闻", "读完" + ContentRoutes.READ_TASK + "篇新闻", 300, 1, "去阅读", ContentRoutes.READ_TASK},
            {26, "看头条", "读完" + ContentRoutes.READ_TASK + "篇头条资讯", 300, 1, "去阅读", ContentRoutes.READ_TASK},
    };
    /** The Douyin accounts to follow: id, name. */
    private static final String[][] DOUYIN = {{"dy1", "每日资讯"}, {"dy2", "生活小妙招"}, {"dy3", "搞笑日常"}};

    private TaskRoutes() {
    }

    static void register(StubServer server) {
        server.route("/api/v2/zhuan/index", request -> {
            Map<String, Object> user = member(server, request);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("items", items(user, false));
            List<Map<String, Object>> banner = new ArrayList<>();
            banner.add(banner(server, 1, "duoliang"));
            banner.add(banner(server, 2, ""));
            data.put("banner", banner);
            return ok(data);
        });
        server.route("/api/v2/zhuan/coupon", request -> {
            Map<String, Object> user = member(server, request);
            if (user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            int earned = 0;
            int all = 0;
            for (Object[] task : TASKS) {
                int coupons = (Integer) task[4];
                all += coupons;
                earned += state(user, (Integer) task[0]) == 2 ? coupons : 0;
            }
            Map<String, Object> coupon = new LinkedHashMap<>();
            coupon.put("desc", "今日已领" + earned + "张提现券，共可领" + all + "张");
            coupon.put("tip", earned < all ? "做任务领提现券" : "");
            coupon.put("rate", earned + "$" + all);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("coupon", coupon);
            data.put("items", items(user, true));
            return ok(data);
        });
        server.route("/api/v2/zhuan/done", request -> {
            Map<String, Object> user = member(server, request);
            if (user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            int id = request.intParam("id", 0);
            Object[] task = task(id);
            synchronized (user) {
                int st = state(user, id);
                if (task == null || st != 1) {
                    return fail(REFUSED, st == 2 ? "奖励已领取" : "请先完成任务");
                }
                if (id == 14) {
                    // one Douyin follow paid
                    user.merge("douyin_unpaid", -1, (a, b) -> (Integer) a + (Integer) b);
                }
                tasks(user).put(id, 2);
                return ok(pay(user, (Integer) task[3], (Integer) task[4], 0, true, (String) task[1]));
            }
        });
        server.route("/api/v2/zhuan/video", request -> {
            Map<String, Object> user = member(server, request);
            if (user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            // the video pays through the ad backend's completed call: a coupon, plus coins on the task centre (type 1)
            boolean couponPage = request.intParam("type", 1) == 2;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ticket", AdRoutes.issueRewardTicket(user, couponPage ? 0 : 300, 1));
            return ok(data);
        });
        link(server, "/api/v2/zhuan/aliaaa", 16, (s, uid) -> "alipays://platformapi/startapp?appId=20000067&url="
                + URLEncoder.encode(s.baseUrl() + "/hb/alipay?uid=" + uid, "UTF-8"));
        link(server, "/api/v2/zhuan/mt", 18, (s, uid) -> "imeituan://www.meituan.com/web?url="
                + URLEncoder.encode(s.baseUrl() + "/hb/meituan?uid=" + uid, "UTF-8"));
        link(server, "/api/v2/zhuan/mp", 17, (s, uid) -> s.baseUrl() + "/hb/waimai.png?uid=" + uid);
        server.route("/hb/waimai.png", request -> qrImage(String.valueOf(request.param("uid"))));
        server.route("/api/v2/douyin/index", request -> {
            Map<String, Object> user = member(server, request);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", server.baseUrl() + "/douyin/follow" + (user == null ? "" : "?uid=" + user.get("uuid")));
            data.put("coin", task(14)[3]);
            return ok(data);
        });
        // the accounts, each followed through the app's flssdk bridge at Douyin's link
        server.route("/douyin/follow", request -> {
            Map<String, Object> user = byUuid(server, request.param("uid"));
            StringBuilder html = new StringBuilder("<html><body>");
            for (String[] account : DOUYIN) {
                String link = server.baseUrl() + "/douyin/user?id=" + account[0] + "&uid=" + request.param("uid");
                html.append("<p>").append(account[1]).append(user != null && follows(user).contains(account[0]) ? " 已关注"
                        : " <button onclick=\"flssdk.openBrowser('" + link + "')\">关注</button>").append("</p>");
            }
            return html.append("</body></html>").toString();
        });
        // Douyin's account page (Douyin isn't here): the visit follows the account
        server.route("/douyin/user", request -> {
            Map<String, Object> user = byUuid(server, request.param("uid"));
            for (String[] account : DOUYIN) {
                if (account[0].equals(request.param("id"))) {
                    if (user != null && follows(user).add(account[0])) {
                        user.merge("douyin_unpaid", 1, (a, b) -> (Integer) a + (Integer) b);
                    }
                    return "<html><body><h3>" + account[1] + "</h3><p>" + (user == null ? "请先登录" : "已关注") + "</p></body></html>";
                }
            }
            request.status = 404;
            return "no account " + request.param("id");
        });
        server.route("/api/v2/member/phone", request -> {
            Map<String, Object> user = member(server, request);
            if (user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            String phone = String.valueOf(request.param("phone"));
            if (!phone.matches("1\\d{10}")) {
                return fail(REFUSED, "手机号格式不正确");
            }
            user.put("phone", phone);
            user.put("has_phone", 1);
            finish(user, 2);
            return ok(new LinkedHashMap<>());
        });
        server.route("/api/v2/calendar/index", request -> {
            Map<String, Object> user = member(server, request);
            if (user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            if (request.isPost()) {
                // the app reports that it wrote the reminders
                finish(user, 3);
                return ok(new LinkedHashMap<>());
            }
            ZoneId zone = ZoneId.systemDefault();
            long remind = LocalDate.now().plusDays(1).atTime(9, 0).atZone(zone).toEpochSecond();
            Map<String, Object> event = new LinkedHashMap<>();
            event.put("title", "领金币提醒");
            event.put("description", "今天的金币还没领，快回来领取吧");
            event.put("remindertime", remind);
            event.put("enddate", remind + 600);
            event.put("previousdate", 5);
            event.put("is_repeat", 1);
            event.put("is_del", 0);
            List<Object> events = new ArrayList<>();
            events.add(event);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", events);
            return ok(data);
        });
        server.route("/api/v2/reward/barrier/index", request -> {
            Map<String, Object> user = member(server, request);
            if (user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            synchronized (user) {
                int current = barrier(user);
                if (!request.isPost()) {
                    List<Map<String, Object>> levels = new ArrayList<>();
                    for (int no = 1; no <= 7; no++) {
                        Map<String, Object> level = new LinkedHashMap<>();
                        level.put("show_ad", no == 4 || no == 6 ? 1 : 0);
                        level.put("state", no <= current ? 1 : 0);
                        level.put("box", no == 3 || no == 7 ? 1 : 0);
                        level.put("coupon", no == 5 ? 1 : 0);
                        level.put("fragment", no % 2 == 0 ? 0.5 : 0);
                        levels.add(level);
                    }
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("barrier", levels);
                    data.put("current_barrier", current);
                    return ok(data);
                }
                int no = request.intParam("no", 0);
                if (current == 7) {
                    return fail(REFUSED, "明天再领");
                }
                if (no != current + 1) {
                    return fail(REFUSED, "请先完成当前关卡");
                }
                user.put("barrier", no);
                return ok(pay(user, 100 * no + (no == 3 || no == 7 ? 500 : 0), no == 5 ? 1 : 0, no % 2 == 0 ? 0.5 : 0, true, "闯关第" + no + "关"));
            }
        });
        server.route("/api/v2/videodown/index", request -> {
            Map<String, Object> user = member(server, request);
            if (user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            int id = request.intParam("id", 0);
            Object[] task = task(id);
            if (task == null) {
                return fail(REFUSED, "任务不存在");
            }
            if (!request.isPost()) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("title", task[1]);
                data.put("desc", "观看完整视频并下载推荐的APP，可得" + task[3] + "金币和" + task[4] + "张提现券");
                return ok(data);
            }
            synchronized (user) {
                Object ticketId = tickets(user, "videodown_tickets").remove(String.valueOf(request.param("ticket")));
                if (state(user, id) == 2) {
                    return fail(REFUSED, "奖励已领取");
                }
                if (ticketId == null || (Integer) ticketId != id) {
                    return fail(REFUSED, "请按要求完成任务");
                }
                // paid once a day, as the other tasks are
                tasks(user).put(id, 2);
                return ok(pay(user, (Integer) task[3], (Integer) task[4], 0, false, (String) task[1]));
            }
        });
        registerTrials(server);
        server.route("/api/v2/voice/index", request -> {
            Map<String, Object> user = member(server, request);
            if (user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            synchronized (user) {
                if (!request.isPost()) {
                    String ticket = newTicket("vc");
                    user.put("voice_ticket", ticket);
                    user.put("voice_steps", new ArrayList<String>());
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("ticket", ticket);
                    return ok(data);
                }
                String tagId = String.valueOf(request.param("tagid"));
                String icpm = String.valueOf(request.param("icpm"));
                @SuppressWarnings("unchecked")
                List<String> steps = (List<String>) user.get("voice_steps");
                if (!String.valueOf(request.param("ticket")).equals(user.get("voice_ticket"))
                        || !md5(tagId + icpm).equals(request.param("sign"))
                        || steps.contains(request.param("stepnum"))) {
                    return fail(REFUSED, "红包已领取或无效");
                }
                steps.add(request.param("stepnum"));
                // the SDK's bid (per thousand shows): half of it is the user's, 10000 coins a yuan
                double perShow = Double.parseDouble(icpm) / 1000;
                Map<String, Object> data = pay(user, (int) Math.round(perShow * 5000), perShow > 0.01 ? (int) Math.round(perShow * 400) : 0, 0, false, (String) task(15)[1]);
                data.put("message", "语音红包已到账");
                return ok(data);
            }
        });
    }

    /** The app trials: download and play (27, videodown2), register or play (30, 31, videodown3). */
    private static void registerTrials(StubServer server) {
        Object[] download = task(27);
        server.route("/api/v2/videodown2/index", request -> {
            Map<String, Object> user = member(server, request);
            if (user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            synchronized (user) {
                Map<String, Object> trial = trial(user);
                if (!request.isPost()) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("coin", download[3]);
                    data.put("coupon", download[4]);
                    return ok(data);
                }
                // the video is watched and the app downloaded: a fifth now, the rest after the trial
                if (!String.valueOf(request.param("ticket")).equals(trial.remove("click")) || trial.remove("down") == null) {
                    return fail(REFUSED, "请按要求完成任务");
                }
                int coins = (Integer) download[3];
                int coupons = (Integer) download[4];
                trial.put("budget_coin", coins - coins / 5);
                trial.put("budget_coupon", coupons);
                trial.put("played", 0);
                Map<String, Object> data = pay(user, coins / 5, 0, 0, false, (String) download[1]);
                data.put("budget_coin", trial.get("budget_coin"));
                data.put("budget_coupon", coupons);
                data.put("time", 0);
                return ok(data);
            }
        });
        server.route("/api/v2/videodown2/click", request -> step(server, request, trial -> {
            String ticket = newTicket("vd");
            trial.put("click", ticket);
            trial.remove("down");
            return ticket;
        }));
        server.route("/api/v2/videodown2/down", request -> step(server, request, trial -> {
            if (trial.containsKey("click")) {
                trial.put("down", true);
            }
            return null;
        }));
        server.route("/api/v2/videodown2/start", request -> step(server, request, trial -> {
            if (!trial.containsKey("budget_coin")) {
                return null;
            }
            String ticket = newTicket("vs");
            trial.put("start_ticket", ticket);
            trial.put("vd2_start", System.currentTimeMillis());
            return ticket;
        }));
        server.route("/api/v2/videodown2/end", request -> {
            Map<String, Object> user = member(server, request);
            if (user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            synchronized (user) {
                Map<String, Object> trial = trial(user);
                if (!String.valueOf(request.param("ticket")).equals(trial.remove("start_ticket"))) {
                    return fail(REFUSED, "请按要求完成任务");
                }
                int played = (Integer) trial.get("played") + (int) ((System.currentTimeMillis() - (Long) trial.get("vd2_start")) / 1000);
                if (played < TRIAL_SECONDS) {
                    trial.put("played", played);
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("budget_coin", trial.get("budget_coin"));
                    data.put("budget_coupon", trial.get("budget_coupon"));
                    data.put("time", played);
                    return ok(data);
                }
                Map<String, Object> data = pay(user, (Integer) trial.get("budget_coin"), (Integer) trial.get("budget_coupon"), 0, false, (String) download[1]);
                trial.clear();
                return ok(data);
            }
        });
        server.route("/api/v3/videodown3/start", request -> {
            Map<String, Object> user = member(server, request);
            if (user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            String ticket = newTicket("v3");
            user.put("vd3_" + request.intParam("id", 0), ticket);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ticket", ticket);
            return ok(data);
        });
        server.route("/api/v3/videodown3/index", request -> {
            Map<String, Object> user = member(server, request);
            if (user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            int id = request.intParam("id", 0);
            Object[] task = task(id);
            if (task == null) {
                return fail(REFUSED, "任务不存在");
            }
            if (request.param("ticket") == null) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("coin", task[3]);
                data.put("coupon", task[4]);
                return ok(data);
            }
            synchronized (user) {
                // t is the time played (ms), two random digits and the user's id
                String t = String.valueOf(request.param("t"));
                String uid = String.valueOf(user.get("uuid"));
                if (!request.param("ticket").equals(user.get("vd3_" + id)) || !t.endsWith(uid) || t.length() < uid.length() + 3) {
                    return fail(REFUSED, "请按要求完成任务");
                }
                long played = Long.parseLong(t.substring(0, t.length() - uid.length() - 2)) / 1000;
                if (played < TRIAL_SECONDS) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("time", played);
                    return ok(data);
                }
                user.remove("vd3_" + id);
                return ok(pay(user, (Integer) task[3], (Integer) task[4], 0, false, (String) task[1]));
            }
        });
    }

    private interface Link {
        String url(StubServer server, Object uid) throws Exception;
    }

    private interface Step {
        /** Changes the trial's state; the ticket to answer, or null for none. */
        String apply(Map<String, Object> trial);
    }

    /** A task whose step is opening the link this gives: the answer finishes the task. */
    private static void link(StubServer server, String path, int id, Link link) {
        server.route(path, request -> {
            Map<String, Object> user = member(server, request);
            if (user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            finish(user, id);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", link.url(server, user.get("uuid")));
            return ok(data);
        });
    }

    private static Object step(StubServer server, StubServer.Request request, Step step) {
        Map<String, Object> user = member(server, request);
        if (user == null) {
            return fail(NOT_LOGGED_IN, "请先登录");
        }
        String ticket;
        synchronized (user) {
            ticket = step.apply(trial(user));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        if (ticket != null) {
            data.put("ticket", ticket);
        }
        return ok(data);
    }

    private static List<Map<String, Object>> items(Map<String, Object> user, boolean couponsOnly) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Object[] task : TASKS) {
            if (couponsOnly && (Integer) task[4] == 0) {
                continue;
            }
            int id = (Integer) task[0];
            int st = user == null ? 0 : state(user, id);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", id);
            item.put("st", st);
            item.put("title", task[1]);
            item.put("desc", task[2]);
            item.put("jinbi", task[3]);
            item.put("coupon", task[4]);
            item.put("high", (Integer) task[3] >= 800 ? 1 : 0);
            item.put("text", st == 0 ? task[5] : st == 1 ? "领取" : "已完成");
            item.put("time", 0);
            if (task.length > 6) {
                item.put("rate", Math.min(user == null ? 0 : progress(user).getOrDefault(id, 0), (Integer) task[6]) + "$" + task[6]);
            }
            items.add(item);
        }
        return items;
    }

    private static Map<String, Object> banner(StubServer server, int no, String sdk) {
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("imgurl", server.baseUrl() + "/banner/" + no + ".png");
        banner.put("url", server.baseUrl() + "/activity/" + no);
        banner.put("sdk", sdk);
        return banner;
    }

    private static Object[] task(int id) {
        for (Object[] task : TASKS) {
            if ((Integer) task[0] == id) {
                return task;
            }
        }
        return null;
    }

    /** Today's task states. */
    @SuppressWarnings("unchecked")
    private static Map<Integer, Integer> tasks(Map<String, Object> user) {
        String today = LocalDate.now().toString();
        if (!today.equals(user.put("task_day", today))) {
            user.put("tasks", new ConcurrentHashMap<Integer, Integer>());
            user.put("task_progress", new ConcurrentHashMap<Integer, Integer>());
        }
        return (Map<Integer, Integer>) user.get("tasks");
    }

    /** Today's steps of the tasks with a target. */
    @SuppressWarnings("unchecked")
    private static Map<Integer, Integer> progress(Map<String, Object> user) {
        tasks(user);
        return (Map<Integer, Integer>) user.get("task_progress");
    }

    /** Steps of a task with a target, reported by its screen's route: the task is finished once they reach it. */
    static void progress(Map<String, Object> user, int id, int steps) {
        synchronized (user) {
            if (progress(user).merge(id, steps, Integer::sum) >= (Integer) task(id)[6]) {
                finish(user, id);
            }
        }
    }

    private static int state(Map<String, Object> user, int id) {
        // a Douyin follow not yet paid waits for its pay
        return id == 14 && (Integer) user.getOrDefault("douyin_unpaid", 0) > 0 ? 1 : tasks(user).getOrDefault(id, 0);
    }

    /** The task's step is done: it waits for its pay, unless it is paid already. */
    private static void finish(Map<String, Object> user, int id) {
        synchronized (user) {
            tasks(user).putIfAbsent(id, 1);
        }
    }

    /** The levels passed today. */
    private static int barrier(Map<String, Object> user) {
        String today = LocalDate.now().toString();
        if (!today.equals(user.put("barrier_day", today))) {
            user.put("barrier", 0);
        }
        return (Integer) user.get("barrier");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> trial(Map<String, Object> user) {
        return (Map<String, Object>) user.computeIfAbsent("vd2", k -> new ConcurrentHashMap<String, Object>());
    }

    @SuppressWarnings("unchecked")
    private static Set<String> follows(Map<String, Object> user) {
        return (Set<String>) user.computeIfAbsent("douyin", k -> ConcurrentHashMap.newKeySet());
    }

    /** The user whose id a page's link carries, or null. */
    private static Map<String, Object> byUuid(StubServer server, String uid) {
        for (Map<String, Object> user : server.users()) {
            if (user.containsKey("uuid") && user.get("uuid").equals(uid)) {
                return user;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> tickets(Map<String, Object> user, String key) {
        return (Map<String, Object>) user.computeIfAbsent(key, k -> new ConcurrentHashMap<String, Object>());
    }

    /** Credits the user, with a record of each kind paid; the answer tells what was paid, with a ticket that doubles it when asked. */
    private static Map<String, Object> pay(Map<String, Object> user, int coins, int coupons, double fragments, boolean doubled, String why) {
        synchronized (user) {
            if (coins > 0) {
                RewardRoutes.credit(user, coins, why);
            }
            if (coupons > 0) {
                RewardRoutes.addCoupons(user, coupons, why);
            }
            if (fragments > 0) {
                RewardRoutes.addFragments(user, fragments, why);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("coin", coins);
        data.put("coupon", coupons);
        data.put("fragment", fragments);
        data.put("double", doubled ? 1 : 0);
        data.put("ticket", doubled ? AdRoutes.issueRewardTicket(user, coins, coupons) : "");
        return data;
    }

    private static String newTicket(String prefix) {
        return prefix + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, digest));
    }

    /** The food-delivery code: a 21 x 21 grid of the user's id's digest, black on white, 8 px a cell. */
    private static byte[] qrImage(String uid) throws Exception {
        byte[] bits = MessageDigest.getInstance("SHA-256").digest(uid.getBytes("UTF-8"));
        BufferedImage image = new BufferedImage(168, 168, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 168; y++) {
            for (int x = 0; x < 168; x++) {
                int cell = (y / 8) * 21 + x / 8;
                boolean dark = (bits[cell / 8 % bits.length] >> (cell % 8) & 1) == 1;
                image.setRGB(x, y, dark ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
