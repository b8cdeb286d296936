/*
 * Two-outcome result listener, implemented by BaseCallback: onSuccess receives the parsed data and
 * onError receives an ApiException.
 */
package app.net.client;

public interface ResultCallback<T> {
    void onError(ApiException apiException);

    void onSuccess(T result);
}
