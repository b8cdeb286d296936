package app.net;

import com.meltara.speech.util.GsonHolder;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

import app.net.client.ApiException;
import app.net.client.BaseCallback;
import app.net.client.ParamSigner;
import app.net.client.ResponseBodyCallback;
import com.meltara.speech.voicereadsdk.constant.VoiceConstant;

/**
 * Fetches the over-page of an advert (what its last page shows), keeping the raw JSON for the
 * pages that hand it to their H5.
 */
public class OverPageRequest {

    public void request(String logId, final BaseCallback<OverPageResult> callback) {
        ApiManager.Holder.INSTANCE.service.reportOverPage(ParamSigner.createCommonParams(Collections.singletonMap("logId", logId)))
                .enqueue(new ResponseBodyCallback() {
                    @Override
                    public void onApiError(ApiException apiException) {
                        callback.onError(apiException);
                    }

                    @Override
                    public void onApiSuccess(String body) {
                        JSONObject data;
                        try {
                            data = new JSONObject(body).getJSONObject("data");
                        } catch (JSONException e) {
                            callback.onError(new ApiException(VoiceConstant.NET_ERROR_CODE, VoiceConstant.NET_ERROR_MSG, e));
                            return;
                        }
                        OverPageResult result = GsonHolder.gson.fromJson(data.toString(), OverPageResult.class);
                        result.setRawData(data.toString());
                        callback.onSuccess(result);
                    }
                });
    }
}
