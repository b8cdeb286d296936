package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the voice-ad SDK's backend ({@code /v1/...}, as the SDK's AdApi and BehaviorApi
 * name them). Each user (the SDK's {@code userId} header) has an ad store, seeded on first use;
 * a load hands out its adverts in turn, each built for that request with a fresh log id, and
 * the server keeps what the user does with it: the experience task's start, its check, the
 * reward it grants once, closes, give-ups, behaviour events and error reports. Requests carry
 * their parameters as the form field {@code data} (JSON), as the SDK's ParamSigner sends them.
 */
public final class VoiceRoutes {

    private static final Gson GSON = new Gson();
    private static final AtomicLong LOG_IDS = new AtomicLong(1000);

    private VoiceRoutes() {
    }

    static void register(StubServer server) {
        server.route("/v1/ad/advert-distribute", r -> distribute(server, r));
        server.route("/v1/ad/single-ad", r -> {
            Map<String, Object> ad = find(server, r);
            return ad == null ? fail(4004, "广告不存在") : ok(issue(server, state(server, r), ad));
        });
        server.route("/v1/ad/experience-advert-page", r -> {
            Map<String, Object> ad = find(server, r);
            if (ad == null) {
                return fail(4004, "广告不存在");
            }
            Map<String, Object> page = new HashMap<>();
            page.put("enterTip", "体验" + ad.get("adName") + "即可领取奖励");
            page.put("giveUpQuitTip", "${rewardName}已被您放弃，正在重新获取语音红包");
            page.put("taskNeedSeconds", ad.get("taskNeedSeconds"));
            page.put("surplusNeedSeconds", surplus(state(server, r), ad));
            page.put("experienceGuide", ExperienceRoutes.guide(ad));
            return ok(page);
        });
        server.route("/v1/ad/experience-start", r -> {
            Map<String, Object> ad = find(server, r);
            if (ad == null) {
                return fail(4004, "广告不存在");
            }
            map(state(server, r), "started").put((String) ad.get("tagId"), System.currentTimeMillis());
            return ok(true);
        });
        server.route("/v1/ad/task-success-check", r -> {
            if (ExperienceRoutes.isMultipart(r)) {
                return ExperienceRoutes.verifyScreenshot(server, r);
            }
            Map<String, Object> ad = find(server, r);
            if (ad == null) {
                return fail(4004, "广告不存在");
            }
            Map<String, Object> user = state(server, r);
            if (!map(user, "started").containsKey(ad.get("tagId"))) {
                return fail(4005, "任务未开始");
            }
            int surplus = surplus(user, ad);
            if (surplus == 0) {
                map(user, "done").put((String) ad.get("tagId"), true);
            }
            Map<String, Object> check = new HashMap<>();
            check.put("taskSuccess", surplus == 0);
            check.put("surplusNeedSeconds", surplus);
            return ok(check);
        });
        server.route("/v1/ad/landing-success", r -> {
            Map<String, Object> user = state(server, r);
            String tagId = data(r).get("tagId");
            // The advert stays in the store: its landing asks for it after the reward.
            boolean grant = map(user, "done").containsKey(tagId) && map(user, "rewarded").putIfAbsent(tagId, true) == null;
            return ok(Collections.singletonMap("giveReadingReward", grant ? 1 : 0));
        });
        server.route("/v1/ad/unread-exit", r -> {
            Map<String, Object> closes = map(state(server, r), "closes");
            String tagId = data(r).get("tagId");
            closes.put(tagId, ((Integer) closes.getOrDefault(tagId, 0)) + 1);
            return ok(true);
        });
        server.route("/v1/ad/task-give-up", r -> {
            String tagId = data(r).get("tagId");
            boolean removed = ads(server, userId(r)).removeIf(ad -> tagId.equals(ad.get("tagId")));
            return ok(removed);
        });
        for (String path : new String[]{"/v1/ad/ask-page-view-report", "/v1/ad/increase-reward-overdue",
                "/v1/ad/notify-download-start", "/v1/ad/notify-download-end", "/v1/ad/notify-install-start", "/v1/ad/notify-install-success"}) {
            server.route(path, r -> {
                list(state(server, r), "reports").add(r.path + " " + r.param("data"));
                return ok(true);
            });
        }
        server.route("/v1/ad/click-up", r -> {
            Map<String, Object> user = state(server, r);
            list(user, "reports").add(r.path + " " + r.param("data"));
            // The first click on an advert starts its clock (a live room's watch time).
            String logId = data(r).get("logId");
            if (logId != null) {
                map(user, "clicked").putIfAbsent(logId, System.currentTimeMillis());
            }
            return ok(true);
        });
        server.route("/v1/ad/page-view-report", r -> {
            Map<String, Object> user = state(server, r);
            list(user, "reports").add(r.path + " " + r.param("data"));
            // A page shown starts the clock of its browse task.
            String logId = data(r).get("logId");
            if (logId != null) {
                map(user, "viewed").putIfAbsent(logId, System.currentTimeMillis());
            }
            return ok(true);
        });
        server.route("/v1/ad/browse-success-check", r -> {
            // The browse task's clock starts when its page is shown.
            return timedCheck(server, r, "advertBrowse", "browseSecond", "viewed");
        });
        server.route("/v1/ad/over-page", r -> {
            Map<String, Object> ad = find(server, r);
            if (ad == null) {
                return fail(4004, "广告不存在");
            }
            // The landing page of the advert: its keywords, and the reward steps with what is done.
            boolean done = map(state(server, r), "done").containsKey(ad.get("tagId"));
            Map<String, Object> page = new HashMap<>();
            page.put("pageShowModel", 1);
            page.put("downloadUrl", ad.get("downloadUrl"));
            page.put("downloadMethod", Integer.parseInt((String) ad.get("downloadMethod")));
            page.put("advertAppInfo", ad.getOrDefault("advertAppInfo", Collections.singletonMap("hasAdvertAppInfo", false)));
            page.put("buttonMsg", "下载" + ad.get("adName"));
            page.put("keywordList", java.util.Arrays.asList(ad.get("adName"), "安全", "免费"));
            List<Map<String, Object>> steps = new ArrayList<>();
            for (String[] step : new String[][]{{"下载应用", "已下载"}, {done ? "任务已完成" : "体验" + ad.get("taskNeedSeconds") + "秒", "领取奖励"}}) {
                Map<String, Object> item = new HashMap<>();
                item.put("message", step[0]);
                item.put("button", step[1]);
                steps.add(item);
            }
            page.put("rewardList", steps);
            // A live room's advert: its stream and what the room shows.
            page.putAll((Map<String, Object>) ad.getOrDefault("liveRoom", Collections.emptyMap()));
            return ok(page);
        });
        server.route("/v1/ad/live-success-check", r -> {
            // The live task's clock starts at the user's click into the room.
            return timedCheck(server, r, "advertLive", "needSecond", "clicked");
        });
        server.route("/v1/behavior/event-report", r -> {
            list(state(server, r), "events").add(data(r).get("eventName"));
            return ok(true);
        });
        server.route("/v1/device/error", r -> {
            list(state(server, r), "errors").add(r.param("data"));
            return ok(true);
        });
    }

    /**
     * The user's ad store: the adverts the server can still give this user, seeded with one of
     * each kind the SDK's pages show: an experience task, a further-reward offer, a slogan to read
     * and a packet to open by voice, experience tasks introduced by a video, posters, a voice-over
     * and a slogan (and one whose reading pays), a lottery, a mall, a live room, a live stream and
     * a page to browse.
     */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> ads(StubServer server, String userId) {
        return (List<Map<String, Object>>) server.user(userId).computeIfAbsent("voiceAds", k -> {
            List<Map<String, Object>> ads = Collections.synchronizedList(new ArrayList<>());
            ads.add(advert("T100", "single", "极速浏览器", 20f, 30));
            ads.add(advert("T200", "multiple", "记账本", 12f, 60));
            ads.add(ReadingRoutes.readingAdvert("T101", "记账就用记账本，省心又省钱", 1));
            ads.add(ReadingRoutes.readingAdvert("T102", "开红包啦", 4));
            ads.add(IntroRoutes.videoAdvert("T103", "好看视频", 1));
            ads.add(IntroRoutes.voiceAdvert("T104", "记账本Pro", 3, false, 3, true));
            ads.add(IntroRoutes.voiceAdvert("T105", "极速清理", 0, true, 3, false));
            ads.add(IntroRoutes.voiceAdvert("T106", "天气通", 0, false, 3, false));
            Map<String, Object> readingPays = IntroRoutes.voiceAdvert("T107", "步步赚", 0, false, 3, false);
            readingPays.put("readingNoReward", 0);
            ads.add(readingPays);
            ads.add(MallRoutes.lotteryAdvert("T108", "幸运转盘", 20f, 2));
            ads.add(MallRoutes.mallAdvert("T109", "好物商城", 20f, 1));
            ads.add(LiveRoutes.liveRoomAdvert("T110", "好物", 1, 30));
            ads.add(liveAdvert("T111", "好物直播间", 20f, 30));
            ads.add(browseAdvert("T112", "惠购商城", 20f, 2, 10));
            return ads;
        });
    }

    /**
     * A live-stream advert (advert type 5) for a user's store: its room's link, the live apps'
     * packages and the seconds to watch there.
     */
    public static Map<String, Object> liveAdvert(String tagId, String name, float icpm, int needSecond) {
        Map<String, Object> ad = advert(tagId, "single", name, icpm, 0);
        ad.put("advertType", "5");
        Map<String, Object> live = new HashMap<>();
        live.put("liveLink", "https://live.example/room/" + tagId);
        live.put("unInstallTips", "请先安装直播应用");
        live.put("packageNames", Collections.singletonList("com.example.live"));
        live.put("needTimeTip", "在直播间观看${duration}秒即可领取奖励");
        live.put("needSecond", needSecond);
        ad.put("advertLive", live);
        return ad;
    }

    /**
     * A browse advert (advert type 6) for a user's store: the page to browse, the scrolls the
     * slide guide asks for (none: no guide) and the seconds to stay.
     */
    public static Map<String, Object> browseAdvert(String tagId, String name, float icpm, int slideTimes, int browseSecond) {
        Map<String, Object> ad = advert(tagId, "single", name, icpm, 0);
        ad.put("advertType", "6");
        Map<String, Object> browse = new HashMap<>();
        browse.put("browseUrl", "https://ad.example/" + tagId + "/page");
        browse.put("showSlideGuide", slideTimes > 0 ? 1 : 0);
        browse.put("slideTimes", slideTimes);
        browse.put("browseSecond", browseSecond);
        ad.put("advertBrowse", browse);
        return ad;
    }

    /** The user's record of what was done with the adverts: "started", "done", "rewarded"... */
    public static Map<String, Object> state(StubServer server, StubServer.Request r) {
        return server.user(userId(r));
    }

    static Map<String, Object> advert(String tagId, String type, String name, float icpm, int taskNeedSeconds) {
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("type", type);
        ad.put("tagId", tagId);
        ad.put("adId", "A" + tagId.substring(1));
        ad.put("adName", name);
        ad.put("packageName", "com.example." + tagId.toLowerCase());
        ad.put("adUrl", "https://ad.example/" + tagId);
        ad.put("downloadUrl", "https://ad.example/apk/" + tagId + ".apk");
        ad.put("advertType", "3");
        ad.put("taskType", 1);
        ad.put("readingNoReward", 1);
        ad.put("readingNoRewardShowModel", 1);
        ad.put("icpmOne", icpm);
        ad.put("taskNeedSeconds", taskNeedSeconds);
        ad.put("downloadMethod", "0");
        ad.put("advertAppInfo", Collections.singletonMap("hasAdvertAppInfo", false));
        Map<String, Object> back = new HashMap<>();
        back.put("isShow", true);
        back.put("downloadText", "下载" + name);
        back.put("exitText", "残忍离开");
        ad.put("landingBackShow", back);
        Map<String, Object> reward = new HashMap<>();
        reward.put("rewardCount", Math.round(icpm * 5));
        reward.put("rewardName", "金币");
        ad.put("rewardMap", Collections.singletonMap(String.valueOf(icpm), reward));
        return ad;
    }

    private static Object distribute(StubServer server, StubServer.Request r) {
        List<Map<String, Object>> ads = ads(server, userId(r));
        Map<String, Object> ad;
        synchronized (ads) {
            // The adverts take turns: the first is handed out and goes last.
            ad = ads.isEmpty() ? null : ads.remove(0);
            if (ad != null) {
                ads.add(ad);
            }
        }
        if (ad == null) {
            state(server, r).put("device", r.header("uuid") == null ? "" : r.header("uuid"));
            return fail(4001, "暂无广告");
        }
        Map<String, Object> user = state(server, r);
        user.put("device", r.header("uuid") == null ? "" : r.header("uuid"));
        Map<String, Object> advert = issue(server, user, ad);
        if ("multiple".equals(ad.get("type"))) {
            advert.put("btnText", "继续领取" + ad.get("adName") + "奖励");
            advert.put("btnGiveUpText", "放弃奖励");
            advert.put("closeTimes", map(user, "closes").getOrDefault(ad.get("tagId"), 0));
            advert.put("closeMaxTimes", 1);
            advert.put("closeTips", "奖励即将失效");
        }
        Map<String, Object> data = new HashMap<>();
        data.put("type", ad.get("type"));
        data.put("advert", advert);
        return ok(data);
    }

    /**
     * The advertised app's package at the path of the advert's download URL: bytes made from its
     * tag, 256 KB, so a download shows progress.
     */
    private static void servePackage(StubServer server, Map<String, Object> ad) {
        String tagId = (String) ad.get("tagId");
        server.route(java.net.URI.create((String) ad.get("downloadUrl")).getPath(), r -> {
            byte[] apk = new byte[256 * 1024];
            byte[] mark = ("APK " + tagId + " ").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            for (int i = 0; i < apk.length; i++) {
                apk[i] = mark[i % mark.length];
            }
            list(server.user(""), "downloads").add(tagId);
            return apk;
        });
    }

    /** The advert as handed out this time: a copy with its own log id, kept to find it by. */
    private static Map<String, Object> issue(StubServer server, Map<String, Object> user, Map<String, Object> ad) {
        if (ad.get("downloadUrl") != null) {
            servePackage(server, ad);
        }
        Map<String, Object> advert = new LinkedHashMap<>(ad);
        advert.remove("type");
        String logId = "L" + LOG_IDS.incrementAndGet();
        advert.put("logId", logId);
        advert.put("openLogId", logId);
        map(user, "issued").put(logId, ad.get("tagId"));
        return advert;
    }

    /** The advert a request names by tag id (or log id), if the user's store still has it. */
    static Map<String, Object> find(StubServer server, StubServer.Request r) {
        Map<String, String> data = data(r);
        Object tagId = data.get("tagId") != null ? data.get("tagId") : map(state(server, r), "issued").get(data.get("logId"));
        List<Map<String, Object>> ads = ads(server, userId(r));
        synchronized (ads) {
            return ads.stream().filter(ad -> ad.get("tagId").equals(tagId)).findFirst().orElse(null);
        }
    }

    static int surplus(Map<String, Object> user, Map<String, Object> ad) {
        Long started = (Long) map(user, "started").get(ad.get("tagId"));
        int need = ((Number) ad.get("taskNeedSeconds")).intValue();
        if (started == null) {
            return need;
        }
        long done = (System.currentTimeMillis() - started) / 1000;
        return (int) Math.max(0, need - done);
    }

    static String userId(StubServer.Request r) {
        return r.header("userId") == null ? "" : r.header("userId");
    }

    static Map<String, String> data(StubServer.Request r) {
        String json = r.param("data");
        Map<String, Object> raw = json == null || json.isEmpty() ? null
                : GSON.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
        Map<String, String> data = new HashMap<>();
        if (raw != null) {
            raw.forEach((k, v) -> data.put(k, v == null ? null : String.valueOf(v)));
        }
        return data;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Map<String, Object> user, String key) {
        return (Map<String, Object>) user.computeIfAbsent(key, k -> new java.util.concurrent.ConcurrentHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public static List<Object> list(Map<String, Object> user, String key) {
        // read while the server's threads add to it
        return (List<Object>) user.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>());
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> body = new HashMap<>();
        body.put("code", 200);
        body.put("msg", "");
        body.put("data", data);
        return body;
    }

    static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> body = new HashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", null);
        return body;
    }

    /**
     * A task that asks for seconds spent: they count from the time kept under {@code clock} for the
     * request's log id, and the advert's task is done once none are left.
     */
    private static Map<String, Object> timedCheck(StubServer server, StubServer.Request r, String task, String needKey, String clock) {
        Map<String, Object> ad = find(server, r);
        if (ad == null || !(ad.get(task) instanceof Map)) {
            return fail(4004, "广告不存在");
        }
        Map<String, Object> user = state(server, r);
        Long started = (Long) map(user, clock).get(data(r).get("logId"));
        int need = ((Number) ((Map<?, ?>) ad.get(task)).get(needKey)).intValue();
        int left = started == null ? need : (int) Math.max(0, need - (System.currentTimeMillis() - started) / 1000);
        if (left == 0) {
            map(user, "done").put((String) ad.get("tagId"), true);
        }
        Map<String, Object> check = new HashMap<>();
        check.put("result", left == 0);
        check.put("needSecond", left);
        return ok(check);
    }
}
