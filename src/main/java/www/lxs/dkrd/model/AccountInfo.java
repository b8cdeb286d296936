/*
 * Holds one account's id, token, user id and secret in public mutable fields.
 */
package www.lxs.dkrd.model;

public class AccountInfo {

    public String token;
    public String userId;
    public String secret;
    public String accountId;

    /**
     * Takes accountId first, unlike the field order.
     */
    public AccountInfo(String accountId, String token, String userId, String secret) {
        this.accountId = accountId;
        this.token = token;
        this.userId = userId;
        this.secret = secret;
    }
}
