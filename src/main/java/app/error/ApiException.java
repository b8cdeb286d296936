package app.error;

/**
 * An error of the login SDK: a code and a message. Unchecked, so requests can throw it from their
 * callbacks; {@link ApiErrors} holds one shared instance per code whose message callers set.
 */
public class ApiException extends RuntimeException {
    private final int code;
    private String message;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
