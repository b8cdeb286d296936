package server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static server.HostRoutes.NOT_LOGGED_IN;
import static server.HostRoutes.fail;
import static server.HostRoutes.member;
import static server.HostRoutes.ok;

/**
 * The reward screens' backend: daily sign-in and its red envelopes, withdrawal, the records lists,
 * the lucky wheel, the cash red packet that friends and videos help grow, and browse-for-coins
 * pages. Envelope and users as in {@link HostRoutes}; 10000 coins are one yuan.
 * <p>
 * Per user (state keys): {@code point}, {@code today_point}, {@code total_point} coins,
 * {@code ticket} withdrawal coupons, {@code fragment} phone fragments (the profile's fields);
 * {@code sign_days}, {@code sign_date} the sign-in streak and its last day, {@code sign_opened}
 * the streak envelopes opened; {@code cash_once} the one-time amounts withdrawn,
 * {@code tx_days}, {@code tx_date} the days in a row the withdrawal page was opened;
 * {@code lot_date}, {@code lot_spins}, {@code lot_total}, {@code lot_ticket} the wheel;
 * {@code help_start}, {@code help_amount}, {@code help_date}, {@code help_clicks},
 * {@code help_done} the red packet; {@code kan_tickets}, {@code kan_done} the browse pages;
 * {@code log_coin}, {@code log_ticket}, {@code log_fragment}, {@code log_cash}, {@code log_help}
 * the records, newest first.
 */
public final class RewardRoutes {

    public static final int SIGNED_TODAY = 40601;
    public static final int ENVELOPE_LOCKED = 40602;
    public static final int ENVELOPE_OPENED = 40603;
    public static final int NO_WECHAT = 40353;
    /** Withdrawal: more than the balance. */
    public static final int OVER_BALANCE = 40354;
    /** Withdrawal: the amount's condition is not met (the answer's details carry a title). */
    public static final int CONDITION_UNMET = 40305;
    public static final int NO_SUCH_AMOUNT = 40404;
    public static final int NO_SPINS = 40701;
    public static final int STALE_TICKET = 40702;
    public static final int HELP_USED_UP = 40801;
    public static final int KAN_DONE = 40901;

    public static final int DAILY_SPINS = 5;
    public static final int DAILY_HELPS = 10;
    /** A red packet runs out this long after it starts. */
    public static final long HELP_MILLIS = 24 * 3600 * 1000L;

    /** Streak envelopes: id, days of streak needed, yuan. */
    private static final Object[][] ENVELOPES = {{1, 3, "0.3"}, {2, 7, "0.5"}, {3, 30, "2"}, {4, 365, "1000"}};
    /** Amounts: yuan, condition type, condition, section (tixian_pos), locked, once only, tip. */
    private static final Object[][] AMOUNTS = {
            {"0.3", "sign", 1, 1, 0, true, "签到1天即可提现0.3元，仅限一次"},
            {"1", "", 0, 2, 0, false, "无门槛，随时提现"},
            {"5", "coupon", 3, 2, 0, false, "需要3张提现券，提现后扣除"},
            {"20", "jinbi", 3000, 2, 0, false, "今日赚满3000金币即可提现"},
            {"50", "", 0, 3, 1, false, "连续7天来提现页即可解锁"}};
    /** Browse pages: id, name, coins. */
    private static final Object[][] PAGES = {{1, "每日热点", 60}, {2, "生活百科", 80}, {3, "健康知识", 100}};
    private static final int KAN_SECONDS = 15;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private RewardRoutes() {
    }

    /** A route that needs a login: the user's state, or the refusal. */
    private interface MemberRoute {
        Object handle(StubServer.Request request, Map<String, Object> user) throws Exception;
    }

    private static void route(StubServer server, String path, MemberRoute route) {
        server.route(path, request -> {
            Map<String, Object> user = member(server, request);
            if (user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            synchronized (user) {
                return route.handle(request, user);
            }
        });
    }

    static void register(StubServer server) {
        registerSign(server);
        registerCash(server);
        registerRecords(server);
        registerLottery(server);
        registerHelp(server);
        registerKan(server);
    }

    // ---- sign-in ----

    private static void registerSign(StubServer server) {
        route(server, "/api/v2/reward/sign", (request, user) -> {
            boolean signed = signedToday(user);
            if (request.isPost()) {
                if (signed) {
                    return fail(SIGNED_TODAY, "今天已经签到过了，明天再来");
                }
                int day = streak(user) + 1;
                user.put("sign_days", day);
                user.put("sign_date", LocalDate.now().toString());
                int coins = dayCoins(day);
                int coupons = dayCoupon(day) ? 1 : 0;
                double fragments = dayFragment(day) ? 1 : 0;
                credit(user, coins, "签到第" + day + "天");
                if (coupons > 0) {
                    addCoupons(user, coupons, "签到第" + day + "天");
                }
                if (fragments > 0) {
                    addFragments(user, fragments, "签到第" + day + "天");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("coin", coins);
                data.put("coupon", coupons);
                data.put("fragment", fragments);
                data.put("double", 1);
                data.put("ticket", AdRoutes.issueRewardTicket(user, coins, 0));
                return ok(data);
            }
            int days = streak(user);
            // the week of the streak that holds the day to sign next (today's, once signed)
            int current = signed ? days : days + 1;
            int first = (current - 1) / 7 * 7 + 1;
            List<Map<String, Object>> items = new ArrayList<>();
            for (int day = first; day < first + 7; day++) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("days", day == current ? "今天" : day + "天");
                item.put("status", day <= days);
                item.put("coin", true);
                item.put("ticket", dayCoupon(day));
                item.put("fragment", dayFragment(day));
                items.add(item);
            }
            List<Map<String, Object>> envelopes = new ArrayList<>();
            Set<Object> opened = set(user, "sign_opened");
            for (Object[] envelope : ENVELOPES) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", envelope[0]);
                item.put("days", envelope[1]);
                item.put("tip", envelope[2] + "元");
                item.put("desc", opened.contains(envelope[0]) ? "已拆开" : "连续签到" + envelope[1] + "天可拆");
                envelopes.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("days", days);
            data.put("state", signed);
            data.put("adv", 0);
            data.put("task_total", 0);
            data.put("task_progress", 0);
            data.put("task", new ArrayList<>());
            data.put("items", items);
            data.put("ext_items", envelopes);
            return ok(data);
        });
        route(server, "/api/v2/reward/sign/red_envelope", (request, user) -> {
            Object[] envelope = find(ENVELOPES, request.intParam("id", 0));
            if (envelope == null) {
                return fail(ENVELOPE_LOCKED, "没有这个红包");
            }
            int missing = (Integer) envelope[1] - streak(user);
            if (missing > 0) {
                return fail(ENVELOPE_LOCKED, "还需连续签到" + missing + "天");
            }
            if (!set(user, "sign_opened").add(envelope[0])) {
                return fail(ENVELOPE_OPENED, "这个红包已经拆过了");
            }
            int coins = (int) Math.round(Double.parseDouble((String) envelope[2]) * 10000);
            credit(user, coins, "签到红包");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("amount", envelope[2] + "元");
            data.put("message", "已存入余额，可随时提现");
            data.put("btn", 1);
            return ok(data);
        });
    }

    /** The days signed in a row up to today or yesterday; 0 once a day was missed. */
    static int streak(Map<String, Object> user) {
        Object date = user.get("sign_date");
        LocalDate today = LocalDate.now();
        if (today.toString().equals(date) || today.minusDays(1).toString().equals(date)) {
            return (Integer) user.get("sign_days");
        }
        return 0;
    }

    static boolean signedToday(Map<String, Object> user) {
        return LocalDate.now().toString().equals(user.get("sign_date"));
    }

    /** Coins of the n-th day of a streak: more each day of the week. */
    private static int dayCoins(int day) {
        return 100 + 50 * ((day - 1) % 7);
    }

    private static boolean dayCoupon(int day) {
        return day % 7 == 3 || day % 7 == 0;
    }

    private static boolean dayFragment(int day) {
        return day % 7 == 0;
    }

    // ---- withdrawal ----

    private static void registerCash(StubServer server) {
        route(server, "/api/v2/cash/exchange", (request, user) -> {
            if (request.isPost()) {
                return withdraw(request, user);
            }
            String today = LocalDate.now().toString();
            if (!today.equals(user.get("tx_date"))) {
                boolean inRow = LocalDate.now().minusDays(1).toString().equals(user.get("tx_date"));
                user.put("tx_days", inRow ? (Integer) user.get("tx_days") + 1 : 1);
                user.put("tx_date", today);
            }
            List<Map<String, Object>> items = new ArrayList<>();
            for (Object[] amount : AMOUNTS) {
                if (!set(user, "cash_once").contains(amount[0])) {
                    items.add(amountItem(user, amount));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("tixian_n_time", num(user, "news_time"));
            data.put("sign_in_days", streak(user));
            data.put("sign_in_status", signedToday(user) ? 1 : 0);
            data.put("tixian_keep_day", user.get("tx_days"));
            data.put("tixian_download", num(user, "download_count"));
            data.put("has_wechat", user.get("has_wechat"));
            data.put("nickname", user.get("nickname"));
            data.put("caref_tip", "提现将在1-3个工作日内到账微信");
            data.put("items", items);
            return ok(data);
        });
    }

    private static Map<String, Object> amountItem(Map<String, Object> user, Object[] amount) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("jine", amount[0]);
        item.put("jinbi", coins(amount));
        item.put("cond_type", amount[1]);
        item.put("cond", amount[2]);
        item.put("tixian_pos", amount[3]);
        item.put("suo", amount[4]);
        item.put("tip", Boolean.TRUE.equals(amount[5]) ? "新人专享" : "");
        item.put("badge", Boolean.TRUE.equals(amount[5]) ? 1 : 0);
        item.put("tixian_tip", amount[6]);
        item.put("day_tip", "");
        item.put("day_tixian_tip", "");
        item.put("is_ok", conditionMet(user, amount) ? 1 : 0);
        return item;
    }

    private static int coins(Object[] amount) {
        return (int) Math.round(Double.parseDouble((String) amount[0]) * 10000);
    }

    private static boolean conditionMet(Map<String, Object> user, Object[] amount) {
        int cond = (Integer) amount[2];
        switch ((String) amount[1]) {
            case "sign":
                return streak(user) >= cond;
            case "coupon":
                return num(user, "ticket") >= cond;
            case "jinbi":
                return num(user, "today_point") >= cond;
            default:
                return true;
        }
    }

    private static Object withdraw(StubServer.Request request, Map<String, Object> user) {
        if (num(user, "has_wechat") != 1) {
            return fail(NO_WECHAT, "请先绑定提现微信号");
        }
        Object[] amount = null;
        for (Object[] each : AMOUNTS) {
            if (each[0].equals(request.param("amount")) && !set(user, "cash_once").contains(each[0])) {
                amount = each;
            }
        }
        if (amount == null) {
            return fail(NO_SUCH_AMOUNT, "没有这个提现金额");
        }
        if ((Integer) amount[4] == 1 && num(user, "tx_days") < 7 || !conditionMet(user, amount)) {
            Map<String, Object> answer = fail(CONDITION_UNMET, (String) amount[6]);
            Map<String, Object> details = new LinkedHashMap<>();
            details.put("title", "提现" + amount[0] + "元说明");
            answer.put("details", details);
            return answer;
        }
        int coins = coins(amount);
        int point = num(user, "point");
        if (point < coins) {
            return fail(OVER_BALANCE, "余额不足，还差" + (coins - point) + "金币");
        }
        user.put("point", point - coins);
        log(user, "log_coin", "category", "提现" + amount[0] + "元", "num", "-" + coins);
        if ("coupon".equals(amount[1])) {
            addCoupons(user, -(Integer) amount[2], "提现" + amount[0] + "元");
        }
        if (Boolean.TRUE.equals(amount[5])) {
            set(user, "cash_once").add(amount[0]);
        }
        log(user, "log_cash", "note", "提现到微信", "remark", "-" + amount[0] + "元");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", "提现成功");
        data.put("message", amount[0] + "元将在1-3个工作日内到账您的微信钱包");
        return ok(data);
    }

    // ---- records ----

    private static void registerRecords(StubServer server) {
        String[][] lists = {{"/api/v2/cash/exchange/logs", "log_cash"}, {"/api/v2/member/coin", "log_coin"},
                {"/api/v2/member/ticket", "log_ticket"}, {"/api/v2/member/fragment", "log_fragment"}};
        for (String[] list : lists) {
            route(server, list[0], (request, user) -> paged(request, list(user, list[1])));
        }
        route(server, "/api/v2/member/invite", (request, user) -> {
            List<Map<String, Object>> invited = new ArrayList<>();
            for (Map<String, Object> other : server.users()) {
                if (String.valueOf(user.get("uuid")).equals(other.get("referrer"))) {
                    other.putIfAbsent("invited_at", now());
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("nickname", other.get("nickname"));
                    row.put("avatar", other.get("avatar"));
                    row.put("time", other.get("invited_at"));
                    invited.add(row);
                }
            }
            return paged(request, invited);
        });
    }

    /** One page ({@code page}, {@code per_page}) of a list, as the lists' callers read it: data.data.data. */
    private static Map<String, Object> paged(StubServer.Request request, List<Map<String, Object>> all) {
        Map<String, Object> pager = new LinkedHashMap<>();
        pager.put("current_page", request.intParam("page", 1));
        pager.put("total", all.size());
        pager.put("data", page(request, all, 15));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", pager);
        return ok(data);
    }

    /** The rows of page {@code page} (from 1) of {@code per_page} rows. */
    private static <T> List<T> page(StubServer.Request request, List<T> all, int size) {
        size = Math.max(1, request.intParam("per_page", size));
        int from = Math.min(all.size(), (Math.max(1, request.intParam("page", 1)) - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---- lucky wheel ----

    private static void registerLottery(StubServer server) {
        route(server, "/api/v2/reward/lottery/index", (request, user) -> {
            String today = LocalDate.now().toString();
            if (!today.equals(user.get("lot_date"))) {
                user.put("lot_date", today);
                user.put("lot_spins", 0);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            String ticket = null;
            if (request.isPost()) {
                if (!String.valueOf(user.get("lot_ticket")).equals(request.param("ticket"))) {
                    return fail(STALE_TICKET, "抽奖已失效，请重新进入");
                }
                if (num(user, "lot_spins") >= DAILY_SPINS) {
                    return fail(NO_SPINS, "今日抽奖次数已用完，明天再来");
                }
                user.put("lot_spins", num(user, "lot_spins") + 1);
                TaskRoutes.progress(user, 4, 1);
                int spin = num(user, "lot_total") + 1;
                user.put("lot_total", spin);
                // the prizes come round in turn: coins, fragments, a gift of coupons
                if (spin % 3 == 1) {
                    int coins = 50 + 10 * (spin % 7);
                    credit(user, coins, "幸运抽奖");
                    ticket = AdRoutes.issueRewardTicket(user, coins, 0);
                    data.put("type", 2);
                    data.put("num", coins);
                    data.put("double", 1);
                } else if (spin % 3 == 2) {
                    addFragments(user, 0.5, "幸运抽奖");
                    data.put("type", 1);
                    data.put("num", "0.5");
                    data.put("double", 0);
                } else {
                    addCoupons(user, 1, "幸运抽奖礼包");
                    data.put("type", 3);
                    data.put("num", 1);
                    data.put("double", 0);
                }
            }
            if (ticket == null) {
                ticket = "l" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            }
            user.put("lot_ticket", ticket);
            int spins = num(user, "lot_spins");
            data.put("ticket", ticket);
            data.put("show_ad", spins % 2);
            data.put("lottery_count", DAILY_SPINS - spins);
            data.put("sign_in_days", streak(user));
            data.put("state", signedToday(user) ? 1 : 0);
            data.put("show_sign", signedToday(user) ? 0 : 1);
            return ok(data);
        });
    }

    // ---- cash red packet ----

    private static void registerHelp(StubServer server) {
        route(server, "/api/v2/reward/help/index", (request, user) -> {
            long now = System.currentTimeMillis();
            int status;
            if (!user.containsKey("help_start")) {
                // a new packet: most of it given at once, the rest helped up to 100
                user.put("help_start", now);
                user.put("help_amount", 80.0);
                user.remove("help_done");
                status = 1;
            } else if (user.containsKey("help_done")) {
                status = 3;
            } else if (now - (Long) user.get("help_start") > HELP_MILLIS) {
                user.remove("help_start");
                status = 2;
            } else {
                status = 0;
            }
            double amount = user.containsKey("help_start") || status == 2 ? (Double) user.get("help_amount") : 0;
            int clicks = helpClicks(user);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("jinbi", String.format("%.2f", amount));
            data.put("diff_jinbi", String.format("%.2f", 100 - amount));
            data.put("btn_txt", clicks == 0 ? 0 : (100 - amount < 1 ? 2 : 1));
            data.put("btn_st", clicks >= DAILY_HELPS || status == 3 ? 1 : 0);
            data.put("status", status);
            data.put("time", status == 0 ? (HELP_MILLIS - (now - (Long) user.get("help_start"))) / 1000 : 0);
            data.put("tip", status == 2 ? "助力超时，现金已失效，重新助力吧" : (status == 3 ? "恭喜集满100元，已存入余额" : ""));
            return ok(data);
        });
        route(server, "/api/v2/reward/help/click", (request, user) -> {
            if (!user.containsKey("help_start") || user.containsKey("help_done")) {
                return fail(HELP_USED_UP, "红包已结束，请刷新");
            }
            int clicks = helpClicks(user);
            if (clicks >= DAILY_HELPS) {
                return fail(HELP_USED_UP, "今天的助力次数已用完，明天再来");
            }
            user.put("help_clicks", clicks + 1);
            double amount = (Double) user.get("help_amount");
            double diff = Math.round((100 - amount) * 100) / 100.0;
            // each help closes half the gap, at least one fen
            double add = diff <= 0.02 ? diff : Math.max(0.01, Math.round(diff * 50) / 100.0);
            amount = Math.round((amount + add) * 100) / 100.0;
            user.put("help_amount", amount);
            log(user, "log_help", "help_text", String.format("+%.2f元", add), "add_time", now(), "title", "看视频助力", "avatar", user.get("avatar"));
            if (amount >= 100) {
                user.put("help_done", LocalDate.now().toString());
                credit(user, 1000000, "现金红包100元");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ticket", "h" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            return ok(data);
        });
        route(server, "/api/v2/reward/help/click_onload", (request, user) -> {
            user.put("help_visits", num(user, "help_visits") + 1);
            return ok(new LinkedHashMap<>());
        });
        route(server, "/api/v2/reward/help/logs", (request, user) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", page(request, list(user, "log_help"), 15));
            return ok(data);
        });
        route(server, "/api/v2/reward/help/tx", (request, user) -> {
            List<Map<String, Object>> winners = new ArrayList<>();
            for (Map<String, Object> other : server.users()) {
                if (other.containsKey("help_done")) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("title", other.get("nickname") + "成功提现100元");
                    row.put("done_date", other.get("help_done"));
                    row.put("avatar", other.get("avatar"));
                    winners.add(row);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", winners);
            return ok(data);
        });
        route(server, "/apps/mini_open", (request, user) -> {
            list(user, "mini_open").add(0, map("mini_type", request.param("mini_type"), "rk_type", request.param("rk_type"), "time", now()));
            return ok(new LinkedHashMap<>());
        });
    }

    private static int helpClicks(Map<String, Object> user) {
        String today = LocalDate.now().toString();
        if (!today.equals(user.get("help_date"))) {
            user.put("help_date", today);
            user.put("help_clicks", 0);
        }
        return (Integer) user.get("help_clicks");
    }

    // ---- browse for coins ----

    private static void registerKan(StubServer server) {
        route(server, "/api/v2/kan/index", (request, user) -> {
            if (request.isPost()) {
                Object id = tickets(user).remove(String.valueOf(request.param("ticket")));
                Object[] page = find(PAGES, request.intParam("id", 0));
                if (page == null || !page[0].equals(id)) {
                    return fail(KAN_DONE, "浏览记录已失效，请重新进入");
                }
                if (kanDoneToday(user, page)) {
                    return fail(KAN_DONE, "今日已完成，明天可再领");
                }
                done(user).put(page[0], LocalDate.now().toString());
                RECEIVED.merge(page[0], 1, Integer::sum);
                int coins = (Integer) page[2];
                credit(user, coins, "看看赚：" + page[1]);
                TaskRoutes.progress(user, 21, 1);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("coin", coins);
                data.put("double", 1);
                data.put("ticket", AdRoutes.issueRewardTicket(user, coins, 0));
                data.put("message", "浏览完成，获得" + coins + "金币");
                return ok(data);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object[] page : PAGES) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", page[0]);
                row.put("name", page[1]);
                row.put("url", server.baseUrl() + "/kan/page?id=" + page[0]);
                row.put("point", page[2]);
                row.put("is_ok", kanDoneToday(user, page) ? 1 : 0);
                row.put("desc_str", "浏览" + KAN_SECONDS + "秒领" + page[2] + "金币");
                row.put("received_num", RECEIVED.getOrDefault(page[0], 0));
                row.put("imgurl", server.baseUrl() + "/invite.png");
                rows.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", page(request, rows, 200));
            return ok(data);
        });
        route(server, "/api/v2/kan/click", (request, user) -> {
            Object[] page = find(PAGES, request.intParam("id", 0));
            if (page == null) {
                return fail(KAN_DONE, "没有这个页面");
            }
            if (kanDoneToday(user, page)) {
                return fail(KAN_DONE, "今日已完成，明天可再领");
            }
            String ticket = "k" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            tickets(user).put(ticket, page[0]);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ticket", ticket);
            data.put("id", page[0]);
            // seconds: the page counts some at once, then more for each rest and each scroll
            data.put("max_time", KAN_SECONDS);
            data.put("default_time", 5);
            data.put("click_time", 5);
            data.put("scroll_time", 5);
            data.put("require_str", "浏览满" + KAN_SECONDS + "秒可领" + page[2] + "金币");
            return ok(data);
        });
        server.route("/kan/page", request -> "<html><body><h1>" + find(PAGES, request.intParam("id", 0))[1] + "</h1></body></html>");
    }

    /** How many users claimed each page. */
    private static final Map<Object, Integer> RECEIVED = new ConcurrentHashMap<>();

    private static boolean kanDoneToday(Map<String, Object> user, Object[] page) {
        return LocalDate.now().toString().equals(done(user).get(page[0]));
    }

    @SuppressWarnings("unchecked")
    private static Map<Object, Object> done(Map<String, Object> user) {
        return (Map<Object, Object>) user.computeIfAbsent("kan_done", k -> new ConcurrentHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> tickets(Map<String, Object> user) {
        return (Map<String, Object>) user.computeIfAbsent("kan_tickets", k -> new ConcurrentHashMap<>());
    }

    // ---- the account ----

    /** Adds coins to the balance and today's and all-time counts, with a coin record. */
    public static void credit(Map<String, Object> user, int coins, String why) {
        user.put("point", num(user, "point") + coins);
        user.put("today_point", num(user, "today_point") + coins);
        user.put("total_point", num(user, "total_point") + coins);
        log(user, "log_coin", "category", why, "num", "+" + coins);
    }

    static void addCoupons(Map<String, Object> user, int coupons, String why) {
        user.put("ticket", num(user, "ticket") + coupons);
        log(user, "log_ticket", "category", why, "num", (coupons > 0 ? "+" : "") + coupons + "张");
    }

    static void addFragments(Map<String, Object> user, double fragments, String why) {
        Object had = user.get("fragment");
        user.put("fragment", (had instanceof Number ? ((Number) had).doubleValue() : 0) + fragments);
        log(user, "log_fragment", "category", why, "num", "+" + fragments);
    }

    private static int num(Map<String, Object> user, String key) {
        Object value = user.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    private static void log(Map<String, Object> user, String key, Object... pairs) {
        Map<String, Object> row = map(pairs);
        row.put("time", now());
        list(user, key).add(0, row);
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], pairs[i + 1]);
        }
        return row;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> user, String key) {
        return (List<Map<String, Object>>) user.computeIfAbsent(key, k -> new CopyOnWriteArrayList<Map<String, Object>>());
    }

    @SuppressWarnings("unchecked")
    private static Set<Object> set(Map<String, Object> user, String key) {
        return (Set<Object>) user.computeIfAbsent(key, k -> ConcurrentHashMap.newKeySet());
    }

    private static Object[] find(Object[][] table, int id) {
        return Arrays.stream(table).filter(row -> row[0].equals(id)).findFirst().orElse(null);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
