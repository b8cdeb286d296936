/*
 * Builds Retrofit service implementations for any base URL through a process-wide instance, and
 * all of them share its Gson. Each request call makes a fresh OkHttpClient with 20-second connect,
 * write and read timeouts, the RequestInterceptor and no proxy, and it delivers callbacks on the
 * main looper. The Gson has a custom deserializer only for HttpResponse<RetryInstallResult>, and
 * every other envelope is read by Gson's reflection.
 */
package app.net.client;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.net.interceptor.RequestInterceptor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.bean.resp.RetryInstallResult;

import java.lang.reflect.Type;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class RetrofitClient {
    public Gson gson;

    /**
     * Holder idiom: the JVM initializes the nested class on first access, so getInstance creates
     * the instance lazily and only once, without locking.
     */
    public static class SingletonHolder {
        public static final RetrofitClient instance = new RetrofitClient();
    }

    public static RetrofitClient getInstance() {
        return SingletonHolder.instance;
    }

    public RetrofitClient() {
        // The TypeToken keeps the full generic type, so the deserializer applies only to exactly
        // HttpResponse<RetryInstallResult> and not to other HttpResponse types.
        this.gson = new GsonBuilder().registerTypeAdapter(new TypeToken<HttpResponse<RetryInstallResult>>() {
        }.getType(), new HttpResponseDeserializer()).create();
    }

    /**
     * Each call builds its own OkHttpClient, with its own connection pool and dispatcher. Retrofit
     * throws if a base URL that has a path does not end in /.
     */
    public <T> T request(String baseUrl, Class<T> serviceClass) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(this.gson));
        // configured here but never added to the client below
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT);
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout((long) 20, TimeUnit.SECONDS).writeTimeout((long) 20, TimeUnit.SECONDS).readTimeout((long) 20, TimeUnit.SECONDS).addInterceptor(new RequestInterceptor());
        // NO_PROXY makes requests connect directly, so any system proxy setting is not used.
        builder.proxy(Proxy.NO_PROXY);
        retrofitBuilder.client(builder.build());
        // As on Android, callbacks run on the main thread (Retrofit picks that only on Dalvik).
        retrofitBuilder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
        return retrofitBuilder.build().create(serviceClass);
    }

    public static class HttpResponseDeserializer implements JsonDeserializer<HttpResponse<RetryInstallResult>> {
        public HttpResponseDeserializer() {
        }

        @Override
        public HttpResponse<RetryInstallResult> deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
            HttpResponse<RetryInstallResult> httpResponse = new HttpResponse<>();
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            // code and msg must be present and non-null. Otherwise get returns null or a JsonNull
            // and the getAs call throws, which fails the whole parse.
            httpResponse.setCode(asJsonObject.get("code").getAsInt());
            httpResponse.setMsg(asJsonObject.get("msg").getAsString());
            // data must be present for toString to work. An empty JSON array prints as the text
            // [], which the check below looks for.
            String dataJson = asJsonObject.get("data").toString();
            if (httpResponse.getCode() == 200) {
                RetryInstallResult retryInstallResult;
                // For example, data [] becomes a new empty RetryInstallResult, while data {...}
                // goes through normal deserialization.
                if (!TextUtils.isEmpty(dataJson) && !TextUtils.equals("[]", dataJson)) {
                    retryInstallResult = (RetryInstallResult) jsonDeserializationContext.deserialize(asJsonObject.get("data"), RetryInstallResult.class);
                } else {
                    retryInstallResult = new RetryInstallResult();
                }
                httpResponse.setData(retryInstallResult);
            }
            return httpResponse;
        }
    }
}
