/*
 * Handles calls that return the raw ResponseBody. It reads the body text once, parses only code
 * and msg with JSONObject, and passes the whole text to onApiSuccess when code is 200, leaving the
 * data for the subclass to parse. A transport failure, a non-2xx status, any other code, or an
 * unreadable or non-JSON body ends in onApiError.
 */
package app.net.client;

import com.meltara.speech.voicereadsdk.constant.VoiceConstant;

import retrofit2.Response;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public abstract class ResponseBodyCallback implements retrofit2.Callback<ResponseBody> {
    public abstract void onApiError(ApiException apiException);

    public abstract void onApiSuccess(String body);

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
        onApiError(new ApiException(VoiceConstant.NET_ERROR_CODE, VoiceConstant.NET_ERROR_MSG, throwable));
    }

    @Override
    public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
        ApiException error;
        if (response.isSuccessful()) {
            try {
                String body = response.body().string();
                JSONObject json = new JSONObject(body);
                // optInt returns 0 for a missing or non-numeric code, so such a body goes to
                // onApiError with code 0.
                int optInt = json.optInt("code");
                String optString = json.optString("msg");
                if (optInt == 200) {
                    onApiSuccess(body);
                    return;
                }
                onApiError(new ApiException(optInt, optString));
                return;
            } catch (Throwable e) {
                error = new ApiException(VoiceConstant.NET_ERROR_CODE, VoiceConstant.NET_ERROR_MSG);
            }
        } else {
            error = new ApiException(response.code(), response.message());
        }
        onApiError(error);
    }
}
