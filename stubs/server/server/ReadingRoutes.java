package server;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import static server.VoiceRoutes.data;
import static server.VoiceRoutes.fail;
import static server.VoiceRoutes.find;
import static server.VoiceRoutes.list;
import static server.VoiceRoutes.map;
import static server.VoiceRoutes.ok;
import static server.VoiceRoutes.state;

/**
 * Stand-in for the voice SDK backend's reading routes: the page settings, the recording upload,
 * the slogan check and the voice open of a red packet.
 * <p>
 * Speech recognition can't be had here, so the upload is judged by what can be measured of its
 * 16 kHz, 16-bit mono PCM: a recording of at least {@link #MIN_SECONDS} s whose loudness (RMS)
 * reaches {@link #MIN_RMS} is taken to be the advert's slogan read aloud; a shorter or quieter
 * one is answered 9000 (no voice heard). The check then passes a text equal to the slogan once
 * per issued advert (a second pass is 8004, read already) and marks the advert's reading done,
 * which the reward check ({@code landing-success}) then pays. Per user it keeps "uploads" (log id,
 * seconds, RMS), "readings" (log ids read) and "opens" (log ids opened by voice).
 */
public final class ReadingRoutes {

    static final double MIN_SECONDS = 1.0;
    static final double MIN_RMS = 500;

    private ReadingRoutes() {
    }

    static void register(StubServer server) {
        server.route("/v1/ad/page-config", r -> {
            // A user who has read no advert yet is guided step by step.
            Map<String, Object> user = state(server, r);
            Map<String, Object> spotVoice = new HashMap<>();
            spotVoice.put("showNewUserGuide", list(user, "readings").isEmpty() && list(user, "opens").isEmpty());
            spotVoice.put("microphoneHoldTime", 2);
            Map<String, Object> config = new HashMap<>();
            config.put("spotVoice", spotVoice);
            config.put("noviceGuidance", 1);
            return ok(config);
        });
        server.route("/v1/ad/upload-new", r -> {
            Map<String, byte[]> parts = multipart(r);
            String logId = text(parts.get("logId"));
            byte[] pcm = parts.getOrDefault("file", new byte[0]);
            double seconds = pcm.length / 32000.0;
            double rms = rms(pcm);
            list(state(server, r), "uploads").add(logId + " " + String.format("%.1f", seconds) + "s rms " + Math.round(rms));
            Map<String, Object> ad = findByLogId(server, logId, r);
            if (ad == null) {
                return fail(4004, "广告不存在");
            }
            if (seconds < MIN_SECONDS || rms < MIN_RMS) {
                return fail(9000, "未识别到语音");
            }
            Map<String, Object> heard = new HashMap<>();
            heard.put("voiceContent", "1".equals(text(parts.get("getContent"))) ? ad.get("adContent") : "");
            return ok(heard);
        });
        server.route("/v1/ad/voice-check", r -> {
            Map<String, String> data = data(r);
            Map<String, Object> ad = find(server, r);
            if (ad == null) {
                return fail(4004, "广告不存在");
            }
            Map<String, Object> user = state(server, r);
            if (list(user, "readings").contains(data.get("logId"))) {
                return fail(8004, "已朗读过");
            }
            boolean match = normalize(String.valueOf(ad.get("adContent"))).equals(normalize(data.get("voiceContent")));
            if (match) {
                list(user, "readings").add(data.get("logId"));
                map(user, "done").put((String) ad.get("tagId"), true);
            }
            Map<String, Object> verdict = new HashMap<>();
            verdict.put("isVoiceCorrect", match ? 1 : 0);
            verdict.put("audio", "");
            return ok(verdict);
        });
        server.route("/v1/ad/click-open-success", r -> {
            Map<String, Object> ad = find(server, r);
            if (ad == null) {
                return fail(4004, "广告不存在");
            }
            Map<String, Object> user = state(server, r);
            list(user, "opens").add(data(r).get("logId"));
            map(user, "done").put((String) ad.get("tagId"), true);
            return ok(true);
        });
    }

    /**
     * An advert to read aloud (sloganType 1) or to open by voice (sloganType 4), whose reading is
     * rewarded, with the reading page's tips; its introduce page that follows plays a voice-over.
     */
    public static Map<String, Object> readingAdvert(String tagId, String slogan, int sloganType) {
        Map<String, Object> ad = VoiceRoutes.advert(tagId, "single", "阅读" + tagId, 16f, 0);
        ad.put("advertType", "1");
        ad.put("readingNoReward", 0);
        ad.put("readFirst", 1);
        reading(ad, slogan, sloganType);
        IntroRoutes.voiceOver(ad, 3, false);
        return ad;
    }

    /** What the reading pages read: the slogan and the tips. */
    static void reading(Map<String, Object> ad, String slogan, int sloganType) {
        ad.put("sloganType", sloganType);
        ad.put("adContent", slogan);
        Map<String, Object> text = new HashMap<>();
        text.put("waiting", "按住按钮，大声朗读广告语");
        text.put("reading", "正在录音，读完松开");
        text.put("verify", "正在识别…");
        text.put("success", "朗读成功，红包已领取");
        text.put("noShortVoice", "录音太短，请按住按钮读完整句");
        text.put("noVoice", "没有听到声音，请大声朗读");
        text.put("voiceRepeat", "这句广告语已经读过了");
        text.put("failed", "朗读内容不一致，请重新朗读");
        ad.put("text", text);
        Map<String, Object> tips = new HashMap<>();
        tips.put("closeTipsTwo", "跳过");
        tips.put("closeWaitSecond", 3);
        ad.put("readingTips", tips);
        ad.put("advertOpen", new HashMap<>());
    }

    private static Map<String, Object> findByLogId(StubServer server, String logId, StubServer.Request r) {
        Object tagId = map(state(server, r), "issued").get(logId);
        return VoiceRoutes.ads(server, VoiceRoutes.userId(r)).stream()
                .filter(ad -> ad.get("tagId").equals(tagId)).findFirst().orElse(null);
    }

    private static String normalize(String text) {
        return text == null ? "" : text.replaceAll("[\\p{P}\\s]", "");
    }

    private static double rms(byte[] pcm) {
        long sum = 0;
        int samples = pcm.length / 2;
        for (int i = 0; i < samples; i++) {
            int sample = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            sum += (long) sample * sample;
        }
        return samples == 0 ? 0 : Math.sqrt((double) sum / samples);
    }

    private static String text(byte[] part) {
        return part == null ? null : new String(part, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart/form-data body by field name. */
    private static Map<String, byte[]> multipart(StubServer.Request r) {
        Map<String, byte[]> parts = new HashMap<>();
        String type = r.header("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return parts;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        // ISO-8859-1 maps each byte to one char, so binary parts survive the split.
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (headerEnd < 0 || name < 0 || name > headerEnd) {
                continue;
            }
            String field = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            parts.put(field, value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}
