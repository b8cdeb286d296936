package cc.quicklogin.sdk.callback;

/** A prefetched number: the operator's token, the masked phone number and where it came from. */
public class PhoneResult {
    private String token;
    private String phone;
    private int operatorType;
    private int code;
    private String appId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

}
