package server;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The voice-ad backend's part for the introduce pages: experience adverts introduced by a video
 * or by a voice-over over posters, then read (for a user's ad store), and the user's answers to an advert's exclude
 * question ("excludeAnswers": tag id to the answer's key, 1 meaning the app was had before).
 */
public final class IntroRoutes {

    private IntroRoutes() {
    }

    static void register(StubServer server) {
        server.route("/v1/ad/duplicates-exclude-question", r -> {
            Map<String, String> data = VoiceRoutes.data(r);
            @SuppressWarnings("unchecked")
            Map<String, Object> answers = (Map<String, Object>) VoiceRoutes.state(server, r)
                    .computeIfAbsent("excludeAnswers", k -> new java.util.concurrent.ConcurrentHashMap<>());
            answers.put(data.get("tagId"), (int) Double.parseDouble(data.get("historyInstall")));
            Map<String, Object> body = new HashMap<>();
            body.put("code", 200);
            body.put("msg", "");
            body.put("data", true);
            return body;
        });
    }

    /**
     * An experience advert introduced by its video (showType 2): {@code videoShowType} 1 over the
     * whole screen, another in the upper half; the close view skips after its second second.
     */
    public static Map<String, Object> videoAdvert(String tagId, String name, int videoShowType) {
        Map<String, Object> ad = base(tagId, name);
        ad.put("showType", 2);
        Map<String, Object> video = new HashMap<>();
        video.put("showType", videoShowType);
        video.put("videoUrl", "https://ad.example/" + tagId + "/introduce.mp4");
        ad.put("advertVideoIntroduce", video);
        return ad;
    }

    /**
     * An experience advert introduced by a voice-over of {@code seconds} over its three posters:
     * showType 3 pages them over the whole screen (the exclude question is asked at its second
     * text when {@code askExclude}), otherwise the sound page ({@code fullScreen}) or the slogan
     * introduce shows them.
     */
    public static Map<String, Object> voiceAdvert(String tagId, String name, int showType, boolean fullScreen, int seconds, boolean askExclude) {
        Map<String, Object> ad = base(tagId, name);
        ad.put("showType", showType);
        ad.put("introduceFullScreen", fullScreen);
        voiceOver(ad, seconds, askExclude);
        return ad;
    }

    /**
     * A voice-over of {@code seconds} over the advert's three posters, and its exclude question
     * (asked at the second text when {@code askExclude}).
     */
    static void voiceOver(Map<String, Object> ad, int seconds, boolean askExclude) {
        String tagId = (String) ad.get("tagId");
        String name = (String) ad.get("adName");
        ad.put("packetImgList", Arrays.asList("https://ad.example/" + tagId + "/1.png",
                "https://ad.example/" + tagId + "/2.png", "https://ad.example/" + tagId + "/3.png"));
        Map<String, Object> voice = new HashMap<>();
        voice.put("duration", seconds);
        voice.put("audio", "https://ad.example/" + tagId + "/introduce.mp3");
        voice.put("infoList", Arrays.asList(info(name + "，安全又好用", 0, false, false),
                info("每天体验领奖励", 1, true, askExclude), info("快来下载吧", 2, true, false)));
        ad.put("advertVoiceIntroduce", voice);
        Map<String, Object> question = new HashMap<>();
        question.put("question", "您之前安装过" + name + "吗？");
        question.put("closeType", 1);
        question.put("isShow", askExclude);
        question.put("questionType", 1);
        question.put("answers", Arrays.asList(answer(1, "安装过"), answer(2, "没安装过")));
        ad.put("duplicatesExcludeQuestion", question);
    }

    /** An experience advert with no ask page: its introduce page, then its slogan to read. */
    private static Map<String, Object> base(String tagId, String name) {
        Map<String, Object> ad = VoiceRoutes.advert(tagId, "single", name, 20f, 30);
        ad.put("readingNoRewardShowModel", 0);
        ReadingRoutes.reading(ad, name + "，安全又好用", 1);
        Map<String, Object> tips = new HashMap<>();
        tips.put("tips", "秒后领取奖励");
        tips.put("tipsBold", "领取奖励");
        ad.put("voicePlayTips", tips);
        ad.put("playFirstShowClose", 2);
        ad.put("playFirstShowCloseTime", 1);
        return ad;
    }

    private static Map<String, Object> info(String text, float timeLine, boolean switchImg, boolean askExclude) {
        Map<String, Object> info = new HashMap<>();
        info.put("text", text);
        info.put("timeLine", timeLine);
        info.put("switchImg", switchImg);
        info.put("showDuplicatesExcludeQuestion", askExclude);
        return info;
    }

    private static Map<String, Object> answer(int key, String text) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("key", key);
        answer.put("text", text);
        return answer;
    }
}
