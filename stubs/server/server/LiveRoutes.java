package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the voice-ad backend's live rooms ({@code /v1/live/...}). A room per advert keeps
 * its chat (numbered messages, the room's welcome first) and who watches it; a poll gives the
 * messages after the client's cursor, newest first, and starts the user's watch clock; the reward
 * check compares the time since then with the seconds the advert asks for.
 */
public final class LiveRoutes {

    private LiveRoutes() {
    }

    static void register(StubServer server) {
        server.route("/v1/live/get-data", r -> {
            Map<String, String> data = VoiceRoutes.data(r);
            Map<String, Object> room = room(server, data.get("adId"));
            String userId = r.header("userId") == null ? "" : r.header("userId");
            viewers(room).add(userId);
            VoiceRoutes.map(VoiceRoutes.state(server, r), "watching").putIfAbsent(data.get("adId"), System.currentTimeMillis());
            long cursor = Long.parseLong(data.getOrDefault("maxMsgId", "0"));
            List<Map<String, Object>> newer = new ArrayList<>();
            for (Map<String, Object> message : messages(room)) {
                if (Long.parseLong((String) message.get("msgId")) > cursor) {
                    newer.add(0, message);
                }
            }
            Map<String, Object> live = new HashMap<>();
            live.put("numMap", Collections.singletonMap("userNum", viewers(room).size()));
            live.put("imList", newer);
            return VoiceRoutes.ok(live);
        });
        server.route("/v1/live/send-im-msg", r -> {
            Map<String, String> data = VoiceRoutes.data(r);
            String nickname = data.get("nickname");
            post(room(server, data.get("adId")), 1, nickname == null || nickname.isEmpty() ? "游客" : nickname, data.get("msg"));
            return VoiceRoutes.ok(true);
        });
        server.route("/v1/live/live-in-voice-success", r -> {
            Map<String, Object> ad = VoiceRoutes.find(server, r);
            if (ad == null || !(ad.get("liveRoom") instanceof Map)) {
                return VoiceRoutes.fail(4004, "广告不存在");
            }
            Map<String, Object> user = VoiceRoutes.state(server, r);
            Long since = (Long) VoiceRoutes.map(user, "watching").get(ad.get("adId"));
            int need = ((Number) ((Map<?, ?>) ad.get("liveRoom")).get("requestTime")).intValue();
            int left = since == null ? need : (int) Math.max(0, need - (System.currentTimeMillis() - since) / 1000);
            if (left == 0) {
                VoiceRoutes.map(user, "done").put((String) ad.get("tagId"), true);
            }
            Map<String, Object> check = new HashMap<>();
            check.put("result", left == 0);
            check.put("needSecond", left);
            return VoiceRoutes.ok(check);
        });
        server.route("/v1/live/user-last-download", r -> {
            VoiceRoutes.list(VoiceRoutes.state(server, r), "reports").add(r.path + " " + r.param("data"));
            return VoiceRoutes.ok(true);
        });
    }

    /**
     * A live-room advert (page mode 11) for a user's store: the room style, its stream, the seconds
     * to watch for the reward, and what the room shows.
     */
    public static Map<String, Object> liveRoomAdvert(String tagId, String name, int style, int requestTime) {
        Map<String, Object> ad = VoiceRoutes.liveAdvert(tagId, name, 20f, requestTime);
        ad.remove("advertLive");
        ad.put("advertType", "1");
        ad.put("mode", 11);
        ad.put("livePageShowModel", style);
        Map<String, Object> room = new HashMap<>();
        room.put("liveStream", "https://live.example/stream/" + tagId + ".flv");
        room.put("requestTime", requestTime);
        room.put("showClose", 0);
        room.put("closeShowTime", requestTime);
        room.put("adName", name + "直播间");
        room.put("appName", name);
        room.put("adIntroduce", "边看直播边领奖励");
        room.put("appButton", "下载" + name);
        room.put("chetTip", "说点什么…");
        room.put("adTags", Collections.singletonList(Collections.singletonMap("text", "官方直播")));
        room.put("commonWords", Arrays.asList("主播好！", "怎么领奖励？"));
        room.put("imPollMilliseconds", 1000);
        ad.put("liveRoom", room);
        return ad;
    }

    private static synchronized Map<String, Object> room(StubServer server, String adId) {
        @SuppressWarnings("unchecked")
        Map<String, Map<String, Object>> rooms = (Map<String, Map<String, Object>>) server.user("").computeIfAbsent("liveRooms", k -> new ConcurrentHashMap<>());
        return rooms.computeIfAbsent(adId, k -> {
            Map<String, Object> room = new ConcurrentHashMap<>();
            room.put("messages", Collections.synchronizedList(new ArrayList<>()));
            room.put("viewers", ConcurrentHashMap.newKeySet());
            post(room, 2, "直播间", "欢迎来到直播间，文明发言");
            return room;
        });
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> messages(Map<String, Object> room) {
        return new ArrayList<>((List<Map<String, Object>>) room.get("messages"));
    }

    @SuppressWarnings("unchecked")
    private static Set<String> viewers(Map<String, Object> room) {
        return (Set<String>) room.get("viewers");
    }

    @SuppressWarnings("unchecked")
    private static void post(Map<String, Object> room, int type, String nickname, String text) {
        List<Map<String, Object>> messages = (List<Map<String, Object>>) room.get("messages");
        synchronized (messages) {
            Map<String, Object> message = new HashMap<>();
            message.put("msgType", type);
            message.put("nickname", nickname);
            message.put("msg", text);
            message.put("msgId", String.valueOf(messages.size() + 1));
            messages.add(message);
        }
    }
}
