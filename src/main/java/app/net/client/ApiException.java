/*
 * Carries the numeric code and message of a failed call. getMessage returns the stored message, so
 * the constructor that takes a cause still reports the given text rather than the cause's.
 */
package app.net.client;

public class ApiException extends Exception {
    public int code;
    public String message;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public ApiException(int code, String message, Throwable cause) {
        super(cause);
        this.code = code;
        this.message = message;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
