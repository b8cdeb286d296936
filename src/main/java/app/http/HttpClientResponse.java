/*
 * Holds the text of a 200 response and its Set-Cookie value, as filled in by HttpClient; the body
 * is null when the response had no lines.
 */
package app.http;

public class HttpClientResponse {

    String body;
    String cookie;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    @Override
    public String toString() {
        return "HttpClientResponse{" +
                "body='" + body + '\'' +
                ", cookie='" + cookie + '\'' +
                '}';
    }
}
