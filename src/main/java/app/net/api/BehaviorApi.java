/*
 * Declares a single Retrofit call that posts a form-encoded event field map and returns a raw
 * HttpResponse envelope.
 */
package app.net.api;

import com.meltara.speech.voicereadsdk.bean.HttpResponse;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BehaviorApi {
    @FormUrlEncoded
    @POST("/v1/behavior/event-report")
    retrofit2.Call<HttpResponse> reportBehaviorEvent(@FieldMap Map<String, Object> map);
}
