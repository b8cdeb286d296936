package cc.quicklogin.sdk.model;

/** A built China Telecom pre-auth call: the form body, and the AES key its reply is read with. */
public class PreAuthParams {
    private final String body;
    private final String aesKey;

    PreAuthParams(String body, String aesKey) {
        this.body = body;
        this.aesKey = aesKey;
    }

    public String getBody() {
        return body;
    }

    public String getAesKey() {
        return aesKey;
    }
}
