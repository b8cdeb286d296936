package cc.quicklogin.sdk.entity;

import java.util.Map;

/** One prefetch call to an operator, as the fetchers send it. */
public class OperatorRequest {
    private String url;
    private String method;
    private String body;
    private String contentType;
    private Map<String, String> headers;
    private String key;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /** The AES key the reply is encrypted with (China Telecom). */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
