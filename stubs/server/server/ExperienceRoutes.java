package server;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the voice-ad backend's experience-task calls that VoiceRoutes leaves: the landing
 * page's view report and close, the reservation page's real-user check, the experience guide of
 * an advert, and the verdict on a screenshot task's upload (a multipart POST to the same path as
 * the task check). State is VoiceRoutes' per-user record: "reports", "started", "done",
 * "closedExperiences", "realUsers".
 */
public final class ExperienceRoutes {

    private ExperienceRoutes() {
    }

    static void register(StubServer server) {
        server.route("/v1/ad/experience-view-report", r -> {
            VoiceRoutes.list(VoiceRoutes.state(server, r), "reports").add(r.path + " " + r.param("data"));
            return ok(true);
        });
        server.route("/v1/ad/experience-close", r -> {
            Map<String, Object> user = VoiceRoutes.state(server, r);
            VoiceRoutes.list(user, "closedExperiences").add(VoiceRoutes.data(r).get("tagId"));
            return ok(true);
        });
        // A real user is one whose device the server saw when the advert was handed out.
        server.route("/v1/ad/exp-click-check-real-user", r -> {
            Map<String, Object> user = VoiceRoutes.state(server, r);
            if (String.valueOf(user.getOrDefault("device", "")).isEmpty()) {
                return fail(4006, "非真实用户");
            }
            VoiceRoutes.list(user, "realUsers").add(VoiceRoutes.data(r).get("tagId"));
            return ok(true);
        });
    }

    /** The experience guide of an advert: how to do its task, with a picture of each step. */
    static Map<String, Object> guide(Map<String, Object> ad) {
        Map<String, Object> guide = new HashMap<>();
        guide.put("guideTip", "下载并打开" + ad.get("adName") + "，体验" + ad.get("taskNeedSeconds") + "秒后返回领取奖励");
        guide.put("button", "我知道了，去体验");
        guide.put("continueButton", "继续体验${duration}秒");
        guide.put("subButton", "立即领取${rewardName}");
        guide.put("subButtonClickType", 2);
        guide.put("subButtonClickTips", "再体验${duration}秒即可领取");
        guide.put("showGuideType", 1);
        guide.put("showGuideDuration", 2);
        guide.put("taskRequirement1", "下载并打开<font class='under-line'>" + ad.get("adName") + "</font>");
        guide.put("taskRequirement2", "体验满" + ad.get("taskNeedSeconds") + "秒");
        guide.put("materials", Arrays.asList(material("1", ad, 1), material("2", ad, 2)));
        return guide;
    }

    private static Map<String, Object> material(String type, Map<String, Object> ad, int step) {
        Map<String, Object> material = new HashMap<>();
        material.put("materialType", type);
        material.put("materialSrc", "https://ad.example/" + ad.get("tagId") + "/guide" + step + (type.equals("2") ? ".gif" : ".png"));
        return material;
    }

    static boolean isMultipart(StubServer.Request r) {
        String type = r.header("Content-Type");
        return type != null && type.startsWith("multipart/form-data");
    }

    /**
     * The verdict on an uploaded screenshot: a file that is no PNG or JPEG picture may be sent
     * again (error type 1); a picture sent before the task's time is up loses the task (2); else
     * the task is done.
     */
    static Object verifyScreenshot(StubServer server, StubServer.Request r) {
        byte[] file = parts(r);
        String tagId = r.param("tagId");
        Map<String, Object> ad = null;
        for (Map<String, Object> candidate : VoiceRoutes.ads(server, VoiceRoutes.userId(r))) {
            if (candidate.get("tagId").equals(tagId)) {
                ad = candidate;
            }
        }
        if (ad == null) {
            return fail(4004, "广告不存在");
        }
        Map<String, Object> user = VoiceRoutes.state(server, r);
        Map<String, Object> verdict = new HashMap<>();
        boolean picture = file != null && file.length > 4 && ((file[0] & 0xFF) == 0x89 && file[1] == 'P' || (file[0] & 0xFF) == 0xFF && (file[1] & 0xFF) == 0xD8);
        if (!picture) {
            verdict.put("errorType", 1);
            verdict.put("screenshotFail", fail("截图审核未通过", "上传的不是截图", "请重新上传任务截图"));
        } else if (VoiceRoutes.surplus(user, ad) > 0 || !VoiceRoutes.map(user, "started").containsKey(tagId)) {
            verdict.put("errorType", 2);
            verdict.put("screenshotFail", fail("任务未完成", "截图中的任务还没有完成", "本次奖励已失效"));
        } else {
            VoiceRoutes.map(user, "done").put(tagId, true);
        }
        verdict.put("taskSuccess", !verdict.containsKey("errorType"));
        return ok(verdict);
    }

    private static Map<String, Object> fail(String title, String tipsOne, String tipsTwo) {
        Map<String, Object> texts = new HashMap<>();
        texts.put("title", title);
        texts.put("tipsOne", tipsOne);
        texts.put("tipsTwo", tipsTwo);
        texts.put("btn", "重新上传");
        texts.put("btnWithGuide", "查看引导");
        return texts;
    }

    /** Puts the text parts of a multipart body into the request's parameters; gives the file part. */
    private static byte[] parts(StubServer.Request r) {
        String type = r.header("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        byte[] file = null;
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (split < 0 || nameAt < 0 || nameAt > split) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String content = part.substring(split + 4, part.length() - 2);
            if (part.substring(0, split).contains("filename=")) {
                file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                r.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> body = new HashMap<>();
        body.put("code", 200);
        body.put("msg", "");
        body.put("data", data);
        return body;
    }

    private static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> body = new HashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", null);
        return body;
    }
}
