/*
 * Adapts a Retrofit callback on an HttpResponse envelope to ResultCallback. A transport failure or
 * a non-2xx status becomes an ApiException passed to onError. A 2xx reply with envelope code 200
 * passes its data to onSuccess, and any other envelope code becomes an ApiException carrying the
 * server's code and msg. onError does nothing unless a subclass overrides it.
 */
package app.net.client;

import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.constant.VoiceConstant;

import retrofit2.Response;

public abstract class BaseCallback<T> implements retrofit2.Callback<HttpResponse<T>>, ResultCallback<T> {
    @Override
    public void onError(ApiException apiException) {
    }

    @Override
    public abstract void onSuccess(T result);

    @Override
    public void onFailure(retrofit2.Call<HttpResponse<T>> call, Throwable throwable) {
        onError(new ApiException(VoiceConstant.NET_ERROR_CODE, VoiceConstant.NET_ERROR_MSG, throwable));
        throwable.printStackTrace();
    }

    @Override
    public void onResponse(retrofit2.Call<HttpResponse<T>> call, Response<HttpResponse<T>> response) {
        if (response.isSuccessful()) {
            HttpResponse<T> httpResponse = response.body();
            if (httpResponse.getCode() == 200) {
                onSuccess(httpResponse.getData());
            } else {
                onError(new ApiException(httpResponse.getCode(), httpResponse.getMsg()));
            }
        } else {
            onError(new ApiException(response.code(), response.message()));
        }
    }
}
