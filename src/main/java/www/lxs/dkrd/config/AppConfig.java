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
     * Logged in: set true when a login token is known (the WeChat login, the profile refresh, a
     * saved login at start); nothing resets it.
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
    /** The state of the WeChat request in flight: "_login_...", "_bind_..." or "_share". */
    public static String region = "";
    public static String memberToken = "";
    public static String channelName = "";
    public static String versionName = "";
    public static boolean vibrateEnabled = true;
    /** A home dialog is showing; the red-envelope rain waits for it. */
    public static boolean dialogShowing = false;
    /** The red-envelope rain is showing. */
    public static boolean redEnvelopeShown = false;
    /** The ticket of the video-download task the last reward video gave. */
    public static String videoDownTicket = "";
    /** The native ads switch. */
    public static boolean adEnabled = true;
    /** The news-reading reward switch. */
    public static boolean newsEnabled = true;
    public static String oaid = "";
    public static String imei = "";
    /** Leave the video items out of the news feed. */
    public static boolean hideVideoAds = false;
    /** The text size (sp) of the news feed's items. */
    public static int fontSize = 18;
    /** The last task list (zhuan/index) and barrier levels (reward/barrier/index). */
    public static ArrayMap<String, Object> homeData = null;
    public static ArrayMap<String, Object> barrierData = null;



}
