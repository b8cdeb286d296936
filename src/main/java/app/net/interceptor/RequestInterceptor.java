package app.net.interceptor;

import android.content.Context;

import com.meltara.speech.util.DeviceIdUtils;
import com.meltara.speech.util.DeviceUuidProvider;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.constant.SDKConstant;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tells the backend who asks (app id, user, SDK version, device) on each request, and sends it to the
 * host the {@code api.host} setting names when that is set.
 */
public class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        String apiHost = System.getProperty("api.host");
        if (apiHost != null) {
            HttpUrl host = HttpUrl.get(apiHost);
            builder.url(request.url().newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build());
        }
        VoiceConfig config = SpeechVoiceManager.getVoiceManager().getVoiceConfig();
        AdSlot adSlot = SpeechVoiceManager.getVoiceManager().getAdSlot();
        builder.header("appId", config == null || config.getAppId() == null ? "" : config.getAppId());
        builder.header("userId", adSlot == null || adSlot.getUserId() == null ? "" : adSlot.getUserId());
        builder.header("sdkVersion", SDKConstant.SDK_VERSION_NAME);
        // The device: its phone ids (with the permission), its OAID and the SDK's own uuid.
        Context context = SpeechVoiceManager.getVoiceManager().getContext();
        if (context != null) {
            builder.header("deviceId", DeviceIdUtils.getDeviceIds(context));
            builder.header("oaid", DeviceIdUtils.getOaid(context, null));
            builder.header("uuid", DeviceUuidProvider.getDeviceUuid(context));
        }
        return chain.proceed(builder.build());
    }
}
