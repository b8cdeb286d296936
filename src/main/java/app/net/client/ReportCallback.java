/*
 * Fire-and-forget callback that ignores both success and, through BaseCallback, errors.
 */
package app.net.client;

public class ReportCallback<T> extends BaseCallback<T> {
    @Override
    public void onSuccess(T result) {
    }
}
