/*
 * Performs blocking HTTP calls with HttpURLConnection, optionally bound to a given Android
 * Network. execute turns a BaseRequest into a method, content type, URL, headers, body and host,
 * then hands them to doRequest. doRequest puts the body into the query string for GET and into the
 * request body otherwise, opens a plain or TLS connection, sends the request and reads a 200
 * response into an HttpClientResponse. A 302 is followed with a bodyless GET. Failures surface as
 * ApiException, while API levels too old for the chosen path return null. One instance per process
 * holds the application context.
 */
package app.http;

import android.content.Context;
import android.net.Network;
import android.os.Build;
import android.text.TextUtils;

import app.error.ApiErrors;
import app.error.ApiException;
import app.util.Logger;
import app.util.NetworkUtils2;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpClient {
    private static HttpClient instance = null;
    /**
     * A hostname in this list fails verification; the list is empty, so the default verifier
     * decides.
     */
    private static final String[] blockedHosts = new String[]{};
    private Context context;
    /**
     * Used for both the connect and the read timeout, in milliseconds.
     */
    private int timeoutMillis = 5000;

    private HttpClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used, and it is reduced to the application context so an
     * Activity is not retained.
     */
    public static HttpClient getInstance(Context context) {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient(context);
                }
            }
        }
        return instance;
    }

    /**
     * Turns a JSONObject into key=value pairs joined by "&", with each value's string form
     * URL-encoded as UTF-8 and keys left as they are. For example, {"a":1,"b":"x y"} gives
     * a=1&b=x+y, in the JSONObject's key order. A key whose value cannot be read is skipped. Any
     * other object is sent as its toString().
     */
    private String encodeParams(Object object) {
        if (object instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) object;
            Iterator<String> iterator = jsonObject.keys();
            String params = "";
            while (iterator.hasNext()) {
                String key = iterator.next();
                try {
                    params += String.format("%s=%s&", key, URLEncoder.encode(jsonObject.get(key).toString(), "utf-8"));
                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            if (params.length() > 0) {
                // Drops the trailing "&" left by the loop; an empty object yields an empty string.
                params = params.substring(0, params.length() - 1);
            }
            return params;
        } else {
            return object.toString();
        }
    }

    public HttpClientResponse execute(Network relatedNetwork, BaseRequest baseRequest) {
        // A BaseRequest only ever yields GET or POST; other methods come only through the string
        // overload.
        String method = baseRequest.isGetMethod() ? "get" : "post";
        String contentType = baseRequest.isFormEncoded() ? "application/x-www-form-urlencoded" : "application/json";

        return doRequest(relatedNetwork, baseRequest.getUrl(), method, baseRequest.getHeaders(), baseRequest.getBody(), baseRequest.getHost(), contentType);
    }

    public HttpClientResponse execute(Network relatedNetwork, String requestUrl, String method, Object body, String host, String contentType) {
        return doRequest(relatedNetwork, requestUrl, method, null, body, host, contentType);
    }

    public HttpClientResponse doRequest(Network relatedNetwork, String requestUrl, String method, Map<String, String> headers, Object body, String host, String contentType) {
        HttpURLConnection connection = null;
        // The api.host setting points every call at that scheme and host (the stand-in server).
        String apiHost = System.getProperty("api.host");
        if (!TextUtils.isEmpty(apiHost) && requestUrl != null) {
            requestUrl = requestUrl.replaceFirst("^[A-Za-z]+://[^/]+", apiHost);
        }
        try {
            // Checked first so an offline device fails at once with REQUEST_FAILED instead of
            // waiting for a connect timeout.
            if (!NetworkUtils2.isNetworkAvailable(context)) {
                ApiException exception = ApiErrors.REQUEST_FAILED;
                exception.setMessage("网络请求失败，当前无可用网络！");
                throw exception;
            }
            long startTime = System.currentTimeMillis();
            String params = "";
            if (body != null) {
                if ("get".equalsIgnoreCase(method)) {
                    // A URL holding "?" and "=" gets "&query" appended, so /a?x=1 becomes
                    // /a?x=1&query. A URL with "?" but no "=" has everything after its last "?"
                    // replaced, so /a? becomes /a?query. A URL without "?" gets "?query".
                    String query = encodeParams(body);
                    if (requestUrl.contains("?")) {
                        if (requestUrl.contains("=")) {
                            requestUrl += "&" + query;
                        } else {
                            requestUrl = requestUrl.substring(0, requestUrl.lastIndexOf("?") + 1) + query;
                        }
                    } else {
                        requestUrl += "?" + query;
                    }
                } else {
                    // A content type other than these two leaves params empty.
                    if ("application/x-www-form-urlencoded".equalsIgnoreCase(contentType)) {
                        params = encodeParams(body);
                    } else if ("application/json".equalsIgnoreCase(contentType)) {
                        params = body.toString();
                    }
                }
            }
            // The URL is parsed before the version check, so a malformed URL still ends up as
            // REQUEST_FAILED.
            URL url = new URL(requestUrl);
            // Below KitKat nothing is sent and the caller gets null rather than an exception.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                return null;
            }
            if (requestUrl.startsWith("https")) {
                // Rejects empty or listed hostnames, then defers to the platform's default
                // verifier.
                HostnameVerifier hostnameVerifier = new HostnameVerifier() {

                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        if (TextUtils.isEmpty(hostname)) {
                            return false;
                        }
                        if (Arrays.asList(blockedHosts).contains(hostname)) {
                            return false;
                        }
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                };
                HttpsURLConnection https;
                // Binding to relatedNetwork needs Network.openConnection, which exists only from
                // Lollipop; older devices get null.
                if (relatedNetwork != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        https = (HttpsURLConnection) relatedNetwork.openConnection(url);
                    } else {
                        return null;
                    }
                } else {
                    https = (HttpsURLConnection) url.openConnection();
                }
                connection = https;
                // The socket factory comes from TlsContextFactory, which is given a new key store
                // of the default type loaded with no data.
                KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                trustStore.load(null, null);
                https.setSSLSocketFactory(new TlsContextFactory(trustStore).getSslContext().getSocketFactory());
                https.setHostnameVerifier(hostnameVerifier);
            } else if (relatedNetwork != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    return null;
                }
                connection = (HttpURLConnection) relatedNetwork.openConnection(url);
            } else {
                connection = (HttpURLConnection) url.openConnection();
            }
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            connection.setDoInput(true);

            // POST gets its Content-Type. Any other non-GET method, such as PUT, only gets output
            // enabled and its method name.
            if ("post".equalsIgnoreCase(method)) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                connection.setRequestMethod("POST");
            } else if (!"get".equalsIgnoreCase(method)) {
                connection.setDoOutput(true);
                connection.setRequestMethod(method);
            } else {
                connection.setRequestMethod("GET");
            }

            connection.setRequestProperty("Accept", "application/json");

            connection.setRequestProperty("Charset", "utf-8");

            // A null host leaves the Host header to the connection. An empty string sets it to the
            // URL's own host, and any other value overrides it.
            if (host != null) {
                connection.setRequestProperty("Host", "".equals(host) ? url.getHost() : host);
            }
            // The builder only collects the headers for the debug log line.
            StringBuilder builder = new StringBuilder();
            if (headers != null && headers.size() > 0) {
                for (String key : headers.keySet()) {
                    builder.append(key).append(":").append(headers.get(key)).append(";");
                    connection.setRequestProperty(key, headers.get(key));
                }
            }

            connection.connect();
            Logger.debug("正在执行请求：" + requestUrl + "，请求Header为：" + builder.toString() + "，请求Body为：" + params);


            // Every method other than GET writes the body, even when it is empty; only POST sets
            // the Content-Type.
            if (!"get".equalsIgnoreCase(method)) {
                OutputStream outputStream = connection.getOutputStream();
                OutputStreamWriter writer = new OutputStreamWriter(outputStream);
                writer.write(params);
                writer.flush();
                writer.close();
            }
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                long endTime = System.currentTimeMillis();
                Logger.debug("请求地址：" + requestUrl + "\n 耗时：" + (endTime - startTime) + "毫秒");
                // The cookie is masked in the log but stored in full on the response.
                String cookie = connection.getHeaderField("Set-Cookie");

                Logger.debug("cookie:" + (cookie != null ? "***" : null));

                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                HttpClientResponse response = new HttpClientResponse();
                // Every line of the body is read and joined with "\n".
                String line = reader.readLine();
                String responseBody = line;
                // An empty body leaves responseBody null, because the first readLine already
                // returned null. The "line != null" test keeps the loop from reading again after
                // that.
                while (line != null && (line = reader.readLine()) != null) {
                    responseBody += "\n" + line;
                }
                response.setBody(responseBody);
                response.setCookie(cookie);
                return response;
            } else if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                String location = connection.getHeaderField("Location");
                return doRequest(relatedNetwork, location, "get", null, null, null, null);
            } else {
                // Any other status, including other 2xx codes, becomes REQUEST_FAILED carrying the
                // code and the reason phrase.
                ApiException exception = ApiErrors.REQUEST_FAILED;
                exception.setMessage("网络请求失败，状态码：" + connection.getResponseCode() + "，原因：" + connection.getResponseMessage());
                throw exception;
            }
        } catch (Throwable t) {
            Logger.debug(t.getMessage());
            t.printStackTrace();

            // An UnknownHostException naming one particular host is reported as UNKNOWN_HOST with
            // the original message; everything else becomes REQUEST_FAILED.
            if (t instanceof UnknownHostException && t.getMessage() != null && t.getMessage().contains("opencloud.wostore.cn")) {
                ApiException exception = ApiErrors.UNKNOWN_HOST;
                exception.setMessage(t.getMessage());
                throw exception;
            }

            // An ApiException keeps its own message. Other throwables, and ApiExceptions with an
            // empty message, get a generic one.
            String error = t instanceof ApiException ? ((ApiException) t).getMessage() : null;
            if (TextUtils.isEmpty(error)) {
                error = "网络请求失败，原因：请求发生异常";
            }
            ApiException exception = ApiErrors.REQUEST_FAILED;
            exception.setMessage(error);
            throw exception;
        } finally {
            // Runs on every path, including the early null returns and every rethrow.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
