/*
 * Sets up the ad mediation SDK once per process and can preload one reward video slot and one
 * interstitial slot. init goes through initSdk, which builds a GMAdConfig from a bundled JSON
 * asset, the app name and the device's Android ID. It initializes the SDK only while the static
 * initialized flag is false. readAssetText reads the asset, which is then parsed into the custom
 * local config. preloadAds builds both slot settings and sends them in one preload call.
 */
package api;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPreloadRequestInfo;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.qq.e.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import www.lxs.dkrd.config.AppConfig;

public class SdkInitializer {

    /**
     * Set after the first initialize call, so later init calls do nothing.
     */
    private static boolean initialized = false;

    public static GMAdConfig buildConfig(Context context) {
        String localConfig = "site_config_5389406.json";
        JSONObject customLocalConfig = null;
        try {
            // If the asset is missing, readAssetText returns an empty string and new
            // JSONObject("") throws JSONException, so a null local config is passed to the
            // builder.
            customLocalConfig = new JSONObject(readAssetText(localConfig, context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new GMAdConfig.Builder()
                .setAppId("YOUR_APP_ID")
                .setAppName(context.getString(R.string.app_name))
                .setPublisherDid(getAndroidId(context))
                .setCustomLocalConfig(customLocalConfig)
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false)
                        .setTitleBarTheme(1)
                        .setAllowShowNotify(true)
                        .setAllowShowPageWhenScreenLock(true)
                        .setDirectDownloadNetworkType(4, 3)
                        .setIsUseTextureView(true)
                        .setNeedClearTaskReset()
                        .setKeywords("")
                        .build())
                .build();
    }

    private static void initSdk(@NonNull Context context) {
        // The flag is set only after initialize returns, so an exception there leaves it false and
        // a later init tries again.
        if (!initialized) {
            GMAdConfig config = buildConfig(context);
            GMMediationAdSdk.initialize(context, config);
            initialized = true;
        }
    }

    public static String getAndroidId(Context context) {
        String ANDROID_ID = null;
        // Returns null when the lookup throws.
        try {
            ANDROID_ID = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ANDROID_ID;
    }

    //读取assets文本文件的辅助方法
    public static String readAssetText(String filename, Context context) {
        // Lines are appended without their line breaks. An IOException is printed, and whatever
        // was read so far, possibly nothing, is returned.
        StringBuilder stringBuilder = new StringBuilder();
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(filename);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static void init(Context context) {
        // Public entry point; after the first call, repeated calls do nothing because of the
        // initialized flag.
        initSdk(context);
    }

    public static void preloadAds(Activity activity) {
        // The reward slot plays muted at volume 0 with a fixed reward name and an amount of 666.
        // The interstitial slot below uses the same settings as InterstitialAdManager.loadFullAd.
        GMAdSlotRewardVideo testRewardVideoAdSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()) // 自定义平台配置
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setRewardName("金币") // 奖励的名称
                .setRewardAmount(666)  //奖励的数量
                .setUserID(AppConfig.deviceId)//用户id
                .setUseSurfaceView(false) // 视频播放是否使用SurfaceView
                .setOrientation(1) //设置期望视频播放的方向
                .build();
        // Each preload request pairs one slot setting with a list of ad unit ids, here one id
        // each.
        List<String> rewardVideoAdIds = new ArrayList<>();
        rewardVideoAdIds.add("YOUR_REWARD_AD_UNIT_ID");
        GMPreloadRequestInfo rewardPreloadInfo = new GMPreloadRequestInfo(testRewardVideoAdSlot, rewardVideoAdIds);

        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600) //根据广告平台选择的尺寸
                .setVolume(0.5f)// 声音设置 0-1
                .setUserID(AppConfig.deviceId)//用户id
                .setOrientation(2) //设置期望视频播放的方向
                .build();
        List<String> interstitialAdIds = new ArrayList<>();
        interstitialAdIds.add("YOUR_INTERSTITIAL_AD_UNIT_ID");
        GMPreloadRequestInfo interstitialPreloadInfo = new GMPreloadRequestInfo(adSlot, interstitialAdIds);

        List<GMPreloadRequestInfo> preloadRequestInfos = new ArrayList<>();
        preloadRequestInfos.add(rewardPreloadInfo);
        preloadRequestInfos.add(interstitialPreloadInfo);
        // Both requests go in a single preload call.
        GMMediationAdSdk.preload(activity, preloadRequestInfos, 2, 2);
    }
}
