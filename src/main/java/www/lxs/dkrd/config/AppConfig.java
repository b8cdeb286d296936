package www.lxs.dkrd.config;

import android.util.ArrayMap;

/**
 * Process-wide mutable state with no synchronization; other classes read and write fields
 * directly.
 */
public class AppConfig {

    /**
     * Null until a profile response arrives; UpdateChecker replaces it with the whole response
     * map.
     */
    public static ArrayMap<String, Object> memberProfile = null;
    /**
     * Set true when a profile request starts; UpdateChecker never resets it.
     */
    public static boolean profileLoading = false;

    public static String platformType = "website";
    public static String unknownLabel = "unknown";
    public static String websiteLabel = "website";
    public static int pageSize = 16;
    public static boolean autoLoadEnabled = true;
    public static boolean cacheEnabled = true;
    public static boolean logEnabled = true;
    public static String userAgent = "";
    public static String homeFragmentTag = "HomeFragment";
    /**
     * Starts at -1, outside any valid tab index.
     */
    public static int selectedTabIndex = -1;
    public static boolean debugEnabled = true;
    public static String sessionToken = "";
    public static ArrayMap<String, Object> cachedConfig = null;
    public static ArrayMap<String, Object> cachedParams = null;
    public static boolean splashShown = false;
    public static boolean interstitialShown = false;
    public static boolean rewardLoaded = false;
    public static boolean bannerShown = false;
    public static boolean adShown = false;
    public static String deviceId = "";
    public static int retryCount = 0;
    public static String region = "";
    public static String memberToken = "";
    public static String channelName = "";
    public static String versionName = "";
    public static boolean vibrateEnabled = true;



}
