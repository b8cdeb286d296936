package cc.quicklogin.sdk.util;

/** The RSA transformations and the signature algorithm the operators' calls use. */
public enum CipherAlgorithm {
    RSA1024withRSA("RSA/ECB/PKCS1Padding"),
    RSA256OAEP("RSA/ECB/OAEPWithSHA-256AndMGF1Padding"),
    SHA1withRSA("SHA1withRSA");

    private final String value;

    CipherAlgorithm(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
