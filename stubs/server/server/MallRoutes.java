package server;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the voice-ad SDK's backend calls of the lottery and mall adverts (advert types 4
 * and 2), on VoiceRoutes' per-user ad store: each check of a lottery advert's page counts one draw
 * under the log id the server issued, and the task is done once the draws reach the advert's
 * need; a shop that could not be opened is reported.
 */
public final class MallRoutes {

    private MallRoutes() {
    }

    static void register(StubServer server) {
        server.route("/v1/ad/interact-success", r -> {
            Map<String, Object> ad = VoiceRoutes.find(server, r);
            if (ad == null || !(ad.get("advertInteract") instanceof Map)) {
                return VoiceRoutes.fail(4004, "广告不存在");
            }
            Map<String, Object> user = VoiceRoutes.state(server, r);
            int need = ((Number) ((Map<?, ?>) ad.get("advertInteract")).get("needTimes")).intValue();
            int draws = (Integer) VoiceRoutes.map(user, "draws").merge(VoiceRoutes.data(r).get("logId"), 1, (a, b) -> (Integer) a + (Integer) b);
            if (draws >= need) {
                VoiceRoutes.map(user, "done").put((String) ad.get("tagId"), true);
            }
            Map<String, Object> check = new HashMap<>();
            check.put("userTimes", draws);
            check.put("needTimes", need);
            check.put("advertIsSuccess", draws >= need);
            return VoiceRoutes.ok(check);
        });
        // A mall advert's shopping app that could not be opened.
        server.route("/v1/device/advert-open-failed", r -> {
            VoiceRoutes.list(VoiceRoutes.state(server, r), "reports").add(r.path + " " + r.param("data"));
            return VoiceRoutes.ok(true);
        });
    }

    /**
     * A mall advert (advert type 2) for a user's store: its goods' video and the landing page of
     * the given type; buying opens the shop's app (which must be installed).
     */
    public static Map<String, Object> mallAdvert(String tagId, String name, float icpm, int pageType) {
        Map<String, Object> ad = VoiceRoutes.advert(tagId, "single", name, icpm, 0);
        ad.put("advertType", "2");
        Map<String, Object> goods = new HashMap<>();
        goods.put("videoUrl", "https://ad.example/" + tagId + "/goods.mp4");
        goods.put("goodsName", name);
        goods.put("goodsDesc", name + "限时特惠");
        goods.put("goodsPromotion", "立减20元");
        goods.put("goodsIntroduce", name + "，正品保障");
        goods.put("buyText", "去购买");
        goods.put("pageType", pageType);
        goods.put("videoJumpShowTime", 3);
        goods.put("buyUrlType", 2);
        goods.put("buyUrl", "https://mall.example/" + tagId);
        goods.put("packageNames", Arrays.asList("com.example.shop"));
        goods.put("unInstallTips", "请先安装购物应用");
        ad.put("advertGoods", goods);
        return ad;
    }

    /**
     * A lottery advert (advert type 4) for a user's store: its two lottery pages, the draws it
     * needs and its strategy video.
     */
    public static Map<String, Object> lotteryAdvert(String tagId, String name, float icpm, int needTimes) {
        Map<String, Object> ad = VoiceRoutes.advert(tagId, "single", name, icpm, 0);
        ad.put("advertType", "4");
        Map<String, Object> interact = new HashMap<>();
        interact.put("interacts", Arrays.asList("https://ad.example/" + tagId + "/lottery/1", "https://ad.example/" + tagId + "/lottery/2"));
        interact.put("needTimes", needTimes);
        interact.put("videoUrl", "https://ad.example/" + tagId + "/strategy.mp4");
        ad.put("advertInteract", interact);
        return ad;
    }
}
