package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The host app's backend ({@code /api/v2/...} as {@code www.lxs.dkrd.net.HttpRequest} calls it).
 * <p>
 * Envelope: every answer is {@code {"code": 0, "message": "ok", "data": {...}}}; the app hands
 * {@code data} to the callback's onSuccess. A refusal is {@code {"code": <not 0>, "message": "<why>"}}
 * (plus {@code "details"} where the app reads one), which the app hands whole to onError. Build
 * them with {@link #ok} and {@link #fail}.
 * <p>
 * Users: the WeChat login gives a token, which the app sends as {@code Authorization: Bearer
 * <token>}; {@link #member} finds the user's state ({@code server.user(token)}), null before a
 * login. The profile fields live in that state under the names the app reads.
 */
public final class HostRoutes {

    /** No login, or a token the server never gave. */
    public static final int NOT_LOGGED_IN = 40100;
    /** A WeChat code that is empty or used already. */
    public static final int BAD_CODE = 40101;

    private HostRoutes() {
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 0);
        answer.put("message", "ok");
        answer.put("data", data);
        return answer;
    }

    public static Map<String, Object> fail(int code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("message", message);
        return answer;
    }

    /** The token the request carries, or null. */
    public static String token(StubServer.Request request) {
        String header = request.header("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
    }

    /** The logged-in user's state, or null when the request carries no token the login gave. */
    public static Map<String, Object> member(StubServer server, StubServer.Request request) {
        String token = token(request);
        if (token == null) {
            return null;
        }
        Map<String, Object> user = server.user(token);
        return user.containsKey("uuid") ? user : null;
    }

    static void register(StubServer server) {
        Set<String> usedCodes = ConcurrentHashMap.newKeySet();
        server.route("/api/v2/auth/wechat", request -> {
            String code = request.param("code");
            if (code == null || code.isEmpty() || !usedCodes.add(code)) {
                return fail(BAD_CODE, "微信授权已失效，请重新登录");
            }
            Map<String, Object> member = member(server, request);
            if (member != null) {
                // a logged-in user binds WeChat: the account is attached to that user
                member.put("has_wechat", 1);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("access_token", token(request));
                return ok(data);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            Map<String, Object> user = server.user(token);
            user.put("uuid", "u" + Integer.toHexString(code.hashCode()));
            user.put("nickname", "微信用户" + code.substring(0, Math.min(4, code.length())));
            user.put("avatar", "");
            user.put("has_wechat", 1);
            user.put("has_phone", 0);
            user.put("point", 0);
            user.put("today_point", 0);
            user.put("total_point", 0);
            user.put("fragment", 0);
            user.put("fragment_quota", 200);
            user.put("ticket", 0);
            if (request.param("referrer") != null) {
                user.put("referrer", request.param("referrer"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("access_token", token);
            return ok(data);
        });
        server.route("/api/v2/member/profile", request -> {
            Map<String, Object> user = member(server, request);
            if (user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            Map<String, Object> profile = new LinkedHashMap<>(user);
            // 10000 coins are one yuan
            profile.put("balance", String.format("%.2f", ((Number) user.get("point")).intValue() / 10000.0));
            profile.put("has_ecpm", 0);
            return ok(profile);
        });
        server.route("/api/v2/app/share", request -> {
            Map<String, Object> user = member(server, request);
            if (user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", user.get("nickname") + "邀请你一起赚金币");
            data.put("desc", "看资讯、做任务，金币可提现");
            data.put("ref", server.baseUrl() + "/invite?ref=" + user.get("uuid"));
            data.put("img_url", server.baseUrl() + "/invite.png?ref=" + user.get("uuid"));
            return ok(data);
        });
        // the share card's picture: a square in a colour of the inviter's id
        server.route("/invite.png", request -> {
            BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            int rgb = new Color(String.valueOf(request.param("ref")).hashCode()).brighter().getRGB();
            for (int x = 0; x < 120; x++) {
                for (int y = 0; y < 120; y++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            return png.toByteArray();
        });
        server.route("/api/v2/app/contract", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            Map<String, Object> user = member(server, request);
            // the service desk a user reaches: the one of the user's id, or the general one
            String desk = user == null ? "0" : String.valueOf(Math.abs(user.get("uuid").hashCode()) % 3);
            data.put("qq", "80000" + desk);
            data.put("wechat", "dkrd_kefu" + desk);
            data.put("wechat_url", server.baseUrl() + "/kfid/" + desk);
            data.put("qy_id", "ww" + desk);
            data.put("email", "kefu" + desk + "@127.0.0.1");
            return ok(data);
        });
    }
}
