package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Stand-in for the JD ad SDK's ad server: /jad/ad fills a request for a numeric placement id
 * (code 0, an ad whose image and click URLs point back here) and answers code 40004 for any other;
 * /jad/img draws the ad's image at the asked size; /jad/click is its landing page; /jad/report counts the SDK's reports. State
 * (requests, fills, reports by kind) is kept per app id.
 */
final class JdRoutes {

    static final int NO_AD = 40004;

    static void register(StubServer server) {
        server.route("/jad/ad", request -> {
            JsonObject body = JsonParser.parseString(new String(request.body, StandardCharsets.UTF_8)).getAsJsonObject();
            Map<String, Object> app = server.user(text(body, "appId"));
            count(app, "requests");
            String pid = text(body, "pid");
            Map<String, Object> answer = new HashMap<>();
            if (!pid.matches("\\d+")) {
                answer.put("code", NO_AD);
                answer.put("msg", "no ad for placement " + pid);
                return answer;
            }
            int id = count(app, "fills");
            String base = "http://" + request.header("Host");
            Map<String, Object> material = new HashMap<>();
            material.put("imageUrl", base + "/jad/img?w=" + size(body, "w") + "&h=" + size(body, "h") + "&id=" + id);
            material.put("clickUrl", base + "/jad/click?pid=" + pid + "&id=" + id);
            Map<String, Object> adm = new HashMap<>();
            adm.put("id", id);
            adm.put("pid", pid);
            adm.put("adType", body.get("adType").getAsInt());
            adm.put("materials", Collections.singletonList(material));
            answer.put("code", 0);
            answer.put("msg", "ok");
            answer.put("data", Collections.singletonMap("adm", adm));
            return answer;
        });
        server.route("/jad/img", request -> {
            int w = Math.max(1, Math.min(2000, request.intParam("w", 100)));
            int h = Math.max(1, Math.min(2000, request.intParam("h", 100)));
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            int[] row = new int[w];
            Arrays.fill(row, new Color(0xE1, 0x25, 0x1B).getRGB());
            for (int y = 0; y < h; y++) {
                image.setRGB(0, y, w, 1, row, 0, w);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        });
        server.route("/jad/click", request -> "ad " + request.param("id") + " of placement " + request.param("pid"));
        server.route("/jad/report", request -> {
            JsonObject body = JsonParser.parseString(new String(request.body, StandardCharsets.UTF_8)).getAsJsonObject();
            count(server.user(text(body, "appId")), "report:" + text(body, "ev"));
            return "ok";
        });
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private static int size(JsonObject body, String key) {
        return body.has(key) ? Math.round(body.get(key).getAsFloat()) : 100;
    }

    private static int count(Map<String, Object> state, String key) {
        return ((AtomicInteger) state.computeIfAbsent(key, k -> new AtomicInteger())).incrementAndGet();
    }
}
