package server;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the voice-ad SDK's backend calls of the lottery and mall adverts (advert types 4
 * and 2), on VoiceRoutes' per-user ad store: each check of a lottery advert's page counts one draw
 * under the log id the server issued, and the task is done once the draws reach the advert's
 * need.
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
