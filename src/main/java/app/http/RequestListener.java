package app.http;

import app.error.ApiException;

/** The caller's side of a request: the result text, or the error. */
public interface RequestListener {
    void onSuccess(String result);

    void onFailure(ApiException exception);
}
