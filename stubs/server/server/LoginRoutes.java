package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One-tap login: the app's own backend routes (the login SDK's config and its login reports) and
 * plain stand-ins for the operators' sign-in services, which check the app's registration and
 * then refuse with their error codes. The state (under user "login") holds the app's registration
 * with each operator, made on first use, the config version, the reports and the last call each
 * operator got.
 */
public final class LoginRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginRoutes() {
    }

    static void register(StubServer server) {
        server.route("/uaid/v2/auth/precheck/config", r -> config(server, r));
        server.route("/log/sdk/login/report", r -> report(server, r));
        // China Mobile: the H5 prefetch and the scrip calls.
        server.route("/h5/getMobile", r -> chinaMobile(server, text(json(r), "appId")));
        server.route("/unisdk/rs/getPrePhonescripForHttps", r -> chinaMobile(server, r.header("appId")));
        server.route("/unisdk/rs/scripAndTokenForHttps", r -> chinaMobile(server, r.header("appId")));
        // China Unicom: the prefetch and the net-auth precheck.
        server.route("/openapi/netuid/preGetMobile/v1", r -> chinaUnicom(server, r.header("client_id"), null));
        server.route("/openapi/netauth/precheck/u3", r -> chinaUnicom(server, r.param("client_id"), r));
        // China Telecom: the pre-auth.
        server.route("/auth/preauth.do", r -> chinaTelecom(server, r.param("appId")));
    }

    /** The app's registration with the operators, made on first use. */
    @SuppressWarnings("unchecked")
    public static synchronized Map<String, Object> registration(StubServer server) throws Exception {
        Map<String, Object> state = server.user("login");
        if (!state.containsKey("cmAppId")) {
            state.put("cmAppId", "3000" + digits(8));
            state.put("cuAppId", "9900" + digits(8));
            state.put("ctAppId", "8100" + digits(8));
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            state.put("ctKeys", generator.generateKeyPair());
            state.put("cuKeys", generator.generateKeyPair());
            state.put("version", 1);
            state.put("reports", new ArrayList<Map<String, String>>());
        }
        return state;
    }

    private static Object config(StubServer server, StubServer.Request r) throws Exception {
        Map<String, Object> state = registration(server);
        JsonObject request = json(r);
        Map<String, Object> answer = new LinkedHashMap<>();
        if (!request.has("info") || !request.has("timestamp") || !request.has("sign") || request.get("sign").getAsString().isEmpty()) {
            answer.put("code", 40001);
            answer.put("msg", "request not signed");
            return answer;
        }
        state.put("configRequests", (int) state.getOrDefault("configRequests", 0) + 1);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("version", String.valueOf(state.get("version")));
        body.put("operator", map("operatorType", "1"));
        body.put("app", map("appId", state.get("cmAppId"), "appKey", key(state, "cm")));
        body.put("cm", map("0", map("appId", state.get("cmAppId"), "appKey", key(state, "cm"), "businessType", "8", "version", "2.0")));
        body.put("cmcc", map("appId", state.get("cmAppId"), "appKey", key(state, "cm"), "appSignature", "", "appPackageName", "www.lxs.dkrd"));
        body.put("cu", map("2", map("appId", state.get("cuAppId"), "format", "json", "clientType", "30100", "version", "v1.0")));
        body.put("unicom", map("3", map("clientId", state.get("cuAppId"), "clientType", "30100", "version", "v1.0", "format", "json",
                "callback", "", "businessType", "8", "signPrivateKey", encoded(((KeyPair) state.get("cuKeys")).getPrivate().getEncoded()))));
        body.put("ct", map("1", map("appId", state.get("ctAppId"), "appKey", key(state, "ct"), "format", "json", "version", "2.0", "clientType", "1",
                "publicKey", encoded(((KeyPair) state.get("ctKeys")).getPublic().getEncoded()))));
        body.put("telecom_api", map("appId", state.get("ctAppId"), "appSecret", key(state, "ct")));
        body.put("telecom_sdk", map("appId", state.get("ctAppId"), "appSecret", key(state, "ct")));
        answer.put("code", 0);
        answer.put("msg", "ok");
        answer.put("body", body);
        return answer;
    }

    @SuppressWarnings("unchecked")
    private static Object report(StubServer server, StubServer.Request r) throws Exception {
        JsonObject request = json(r);
        if (!request.has("info")) {
            return map("code", 40002, "msg", "no report");
        }
        Map<String, String> report = new LinkedHashMap<>();
        report.put("key", r.header("key"));
        report.put("type", r.header("type"));
        report.put("sdkVersion", r.header("sdkVersion"));
        report.put("info", text(request, "info"));
        ((List<Map<String, String>>) registration(server).get("reports")).add(report);
        return map("code", 0, "msg", "ok");
    }

    /** Registered app: 103119, login not available for it here; unknown: 103414. */
    private static Object chinaMobile(StubServer server, String appId) throws Exception {
        boolean known = known(server, "cm", appId);
        String code = known ? "103119" : "103414";
        String desc = known ? "one-tap login unavailable (stand-in)" : "appid unknown";
        Map<String, Object> body = map("resultCode", code, "resultDesc", desc);
        return map("resultCode", code, "desc", desc, "body", body);
    }

    /** A bad sign: 2; a registered app: 1, login not available; unknown: 3. */
    private static Object chinaUnicom(StubServer server, String clientId, StubServer.Request precheck) throws Exception {
        if (!known(server, "cu", clientId)) {
            return map("code", "3", "msg", "client_id unknown");
        }
        if (precheck != null && !signed(server, precheck)) {
            return map("code", "2", "msg", "sign invalid");
        }
        return map("code", "1", "msg", "one-tap login unavailable (stand-in)");
    }

    /** Registered app: -1, login not available; unknown: -6, the config is out of date. */
    private static Object chinaTelecom(StubServer server, String appId) throws Exception {
        boolean known = known(server, "ct", appId);
        return map("result", known ? -1 : -6, "msg", known ? "one-tap login unavailable (stand-in)" : "appId unknown");
    }

    private static boolean known(StubServer server, String operator, String appId) throws Exception {
        Map<String, Object> state = registration(server);
        state.put("last:" + operator, appId == null ? "" : appId);
        return appId != null && appId.equals(state.get(operator + "AppId"));
    }

    /** Checks the precheck's SHA1withRSA sign over its parameters against the app's key. */
    private static boolean signed(StubServer server, StubServer.Request r) throws Exception {
        String text = r.param("business_type") + r.param("callback") + r.param("client_id") + r.param("client_type")
                + r.param("format") + r.param("timestamp") + r.param("version");
        Signature signature = Signature.getInstance("SHA1withRSA");
        byte[] publicKey = ((KeyPair) registration(server).get("cuKeys")).getPublic().getEncoded();
        signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKey)));
        signature.update(text.getBytes(StandardCharsets.UTF_8));
        try {
            return signature.verify(Base64.getDecoder().decode(r.param("sign")));
        } catch (RuntimeException | java.security.SignatureException e) {
            return false;
        }
    }

    private static String key(Map<String, Object> state, String operator) {
        return (String) state.computeIfAbsent(operator + "AppKey", k -> Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong()));
    }

    private static String digits(int count) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < count; i++) {
            digits.append(RANDOM.nextInt(10));
        }
        return digits.toString();
    }

    private static String encoded(byte[] key) {
        return Base64.getEncoder().encodeToString(key);
    }

    private static JsonObject json(StubServer.Request r) {
        String text = new String(r.body, StandardCharsets.UTF_8).trim();
        return text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
    }

    private static String text(JsonObject json, String name) {
        return json.has(name) ? json.get(name).getAsString() : null;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
