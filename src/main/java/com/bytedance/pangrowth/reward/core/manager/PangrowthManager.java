/*
 * Sets up and coordinates the reward SDK and the optional partner SDKs it bundles: game,
 * red-package, DP video and the ad SDK. init stores the config, context and callback, does
 * pre-initialisation, and then runs initCore. It runs initCore at once if AppLog already has a
 * device ID. Otherwise it registers an AppLog observer, and the first ID callback posts initCore
 * to the main thread. initCore initialises the game SDK first. In a process whose name contains
 * "miniapp" it then reports success and stops. Elsewhere it goes on to initialise the red-package,
 * DP and red-packet managers, calls the callback and logs an end event. Each partner SDK is
 * touched only when SDKIncludeUtils reports it as included.
 */
package com.bytedance.pangrowth.reward.core.manager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IDataObserver;
import com.bytedance.pangolin.game.PangrowthGameConfig;
import com.bytedance.pangolin.game.PangrowthGameSDK;
import com.bytedance.pangolin.game.user.UserInfo;
import com.bytedance.pangrowth.dpsdk.helper.DpSdkHelper;
import com.bytedance.pangrowth.reward.api.GameConfig;
import com.bytedance.pangrowth.reward.api.IRewardInitCallback;
import com.bytedance.pangrowth.reward.api.RedConfig;
import com.bytedance.pangrowth.reward.api.RewardConfig;
import com.bytedance.pangrowth.reward.api.RewardSDK;
import com.bytedance.pangrowth.reward.core.log.PangrowthLogger;
import com.bytedance.pangrowth.reward.utils.ProcessUtils;
import com.bytedance.pangrowthsdk.base.AdSdkType;
import com.bytedance.pangrowthsdk.base.AdTypeUtils;
import com.bytedance.pangrowthsdk.base.SDKIncludeStatus;
import com.bytedance.pangrowthsdk.base.SDKIncludeUtils;
import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthTaskTabFragment;
import com.bytedance.pangrowthsdk.luckycat.api.RedPackageSDK;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsLoginService;
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthAccount;
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthLoginType;
import com.bytedance.pangrowthsdk.luckycat.impl.RedPackageConfig;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.ug.product.luckycat.impl.config.LuckyCatToBConfigManager;
import com.bytedance.ug.sdk.luckycat.api.LuckyCatSDK;
import com.bytedance.ug.sdk.luckycat.api.redpacket.RedManager;

import java.util.HashMap;

import org.json.JSONObject;

public class PangrowthManager {
    /**
     * Kept from init so that initCore can be run later from the device-ID callback with the same
     * arguments.
     */
    private RewardConfig rewardConfig = null;
    private Context context = null;
    private PangrowthAccount account = null;
    /**
     * Receives onInitResult(true) from initCore, on both the mini-app path and the full path; may
     * be null.
     */
    private IRewardInitCallback initCallback = null;

    /**
     * True only while init is waiting for a device ID. onDidUpdated clears it before posting
     * initCore, so a second ID callback arriving afterwards sees false and does not post again.
     */
    private boolean waitingForDid = false;
    /**
     * Bound to the main looper, so a deferred initCore runs on the main thread whatever thread
     * AppLog calls back on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private void reportInitEnd() {
        reportEvent("pangrowth_reward_init_end");
    }

    private void configureDebug(RewardConfig rewardConfig) {
        if (rewardConfig.isDebug()) {
            PangrowthLogger.warn(TAG, "open pangrowthSDK debug");
            printSdkInfo(rewardConfig);
        } else {
            PangrowthLogger.warn(TAG, "close pangrowthSDK debug");
        }
    }

    /**
     * Must run before any logging in init. Raising the level to 3 only in debug mode leaves the
     * logger's default in place otherwise.
     */
    private void initLogger(RewardConfig rewardConfig, Context context) {
        SdkInitHelper.INSTANCE.init(context);
        if (rewardConfig.isDebug()) {
            PangrowthLogger.setLogLevel(3);
        }
    }

    /**
     * Sends an AppLog event carrying the SDK version fields, the app ID when a config is set, and
     * login state as 1 or 0. A failing put is printed and swallowed, so the event is still sent
     * with whatever fields were added before the failure.
     */
    private void reportEvent(String event) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pangrowth_luckycat_version", "1.0.1.0");
            jsonObject.put("pangrowth_luckycat_version_code", String.valueOf(LuckyCatSDK.VERSION_CODE));
            jsonObject.put("pangrowth_luckycat_version_name", LuckyCatSDK.VERSION_NAME);
            if (rewardConfig != null) {
                jsonObject.put("app_id", rewardConfig.getAppId());
            }
            jsonObject.put("is_loggedin", LuckyCatToBConfigManager.getInstance().isLogin() ? 1 : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppLog.onEventV3(event, jsonObject);
    }

    /**
     * Returns false when the process name is null or empty. For example, a name ending in
     * ":miniapp0" contains "miniapp" and returns true.
     */
    private boolean isMiniAppProcess(Application app) {
        if (!TextUtils.isEmpty(ProcessUtils.getCurrentProcessName(app))) {
            return ProcessUtils.getCurrentProcessName(app).contains("miniapp");
        }
        return false;
    }

    private static final String TAG = "PangrowthManager";

    /**
     * The holder class is initialised on first access to getInstance, which gives lazy creation
     * under the JVM's class-initialisation locking.
     */
    private static class SingletonHolder {
        static final PangrowthManager instance = new PangrowthManager();
    }

    public static PangrowthManager getInstance() {
        return PangrowthManager.SingletonHolder.instance;
    }

    /**
     * The red-package SDK is initialised only when the partner lucky-cat module is included. The
     * device ID is handed to SdkInitHelper in every case, so that call also runs when the module
     * is absent.
     */
    private void initRedPackage(Application application, RewardConfig rewardConfig) {
        boolean isIncludeLuckyCat = SDKIncludeUtils.getPartnerLuckycatStatus() == SDKIncludeStatus.INCLUDE_STATUS;
        RedConfig redConfig = rewardConfig.getRedConfig();
        PangrowthLogger.debug(TAG, "isIncludeLuckyCat:" + isIncludeLuckyCat);
        if (isIncludeLuckyCat) {
            // The builder passes on the inner-init flags for DP and micro-game, so the red-package
            // SDK knows whether this manager starts those SDKs itself.
            RedPackageSDK.init(application, new RedPackageConfig.Builder()
                    .isDebug(rewardConfig.isDebug())
                    .debugSettings(rewardConfig.getRedConfig().getDebugSettings())
                    .redPackageFunction(new RedPackageFunctionAdapter(redConfig.getCatFunction(), rewardConfig.getAdVideoEventCallback()))
                    .appId(rewardConfig.getAppId())
                    .isPangrowthInnerInitDp(rewardConfig.isInitDpSDK())
                    .isPangrowthInnerInitMicroApp(rewardConfig.isInitMicroGame())
                    .accountService(rewardConfig.getRedConfig().getAccountService())
                    .logService(new LogServiceImpl())
                    .setWebviewConfig(new WebviewConfigImpl(redConfig.isNeedPrecreate()))
                    .build());
        }

        SdkInitHelper.INSTANCE.setDid(application.getApplicationContext(), AppLog.getDid());
    }

    /**
     * Debug-only dump of which SDKs are included and their versions. A version is queried only for
     * an SDK reported as included.
     */
    private void printSdkInfo(RewardConfig rewardConfig) {
        PangrowthLogger.debug(TAG, "===========print message start==========");

        PangrowthLogger.debug(TAG, "pangrowthGame include：" + SDKIncludeUtils.getPangrowthGameSDKStatus());
        if (SDKIncludeUtils.getPangrowthGameSDKStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            PangrowthLogger.debug(TAG, "pangrowthGame Version:" + PangrowthGameSDK.getVersion());
        }

        PangrowthLogger.debug(TAG, "partnerGame include：" + SDKIncludeUtils.getPartnerGameStatus());
        PangrowthLogger.debug(TAG, "DPSDK include：" + SDKIncludeUtils.getDPSDKStatus());
        if (SDKIncludeUtils.getDPSDKStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            PangrowthLogger.debug(TAG, "DPSDK version:" + DPSdk.getVersion());
        }

        PangrowthLogger.debug(TAG, "luckycat include：" + SDKIncludeUtils.getPartnerLuckycatStatus());
        PangrowthLogger.debug(TAG, "live include：" + SDKIncludeUtils.getLiveStatus());

        PangrowthLogger.debug(TAG, "pangrowthSDK Version：" + RewardSDK.INSTANCE.getRewardVersion());

        // Prints the OPEN ad SDK version, and prints a "not found" line for any type other than
        // OPEN or OPPO. OPPO falls through both branches and prints nothing.
        if (AdTypeUtils.getAdType() == AdSdkType.OPEN) {
            PangrowthLogger.debug(TAG, "ad SDK Type:" + AdSdkType.OPEN +
                    " version:" + TTAdSdk.getAdManager().getSDKVersion());
        } else if (AdTypeUtils.getAdType() != AdSdkType.OPPO) {
            PangrowthLogger.debug(TAG, "未检查到ad sdk");
        }

        PangrowthLogger.debug(TAG, "applog include：" + SDKIncludeUtils.getApplogStatus());
        if (SDKIncludeUtils.getApplogStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            PangrowthLogger.debug(TAG, "appLog version: " + AppLog.getSdkVersion());
        }

        PangrowthLogger.debug(TAG, "RewardConfig:" + rewardConfig.toString());

        PangrowthLogger.debug(TAG, "===========print message end==========");
    }

    /**
     * Can run on the caller's thread (device ID already present) or on the main thread (posted by
     * onDidUpdated). It needs rewardConfig and context to be set.
     */
    private void initCore(RewardConfig rewardConfig, Context context) {
        PangrowthLogger.debug(TAG, "init core");


        // The game SDK needs both the include check and the config's micro-game flag. It runs
        // before the mini-app check, so mini-app processes also get it.
        if (SDKIncludeUtils.getPangrowthGameSDKStatus() == SDKIncludeStatus.INCLUDE_STATUS
                && rewardConfig.isInitMicroGame()) {
            initGameSdk((Application) context.getApplicationContext(), rewardConfig);
        }

        //小游戏进程只回调结果，不做后续初始化
        if (isMiniAppProcess((Application) context.getApplicationContext())) {
            // On the mini-app path the callback fires but no init-end event is reported.
            if (initCallback != null) {
                initCallback.onInitResult(true);
            }
            return;
        }


        // The red-package SDK goes first, then DP, then RedManager, and LuckyCatBridge.afterInit
        // comes last, after these three.
        initRedPackage((Application) context.getApplicationContext(), rewardConfig);
        initDpSdk((Application) context.getApplicationContext(), rewardConfig);
        // autoShow is false when no red-packet config is present, so RedManager starts without
        // auto-display.
        boolean autoShow = rewardConfig.getRedConfig().getRedPacketConfig() != null && rewardConfig.getRedConfig().getRedPacketConfig().autoShowRedPacket();
        RedManager.INSTANCE.init(context, autoShow);
        LuckyCatBridge.instance.afterInit();
        if (initCallback != null) {
            initCallback.onInitResult(true);
        }

        PangrowthLogger.debug(TAG, "init end");

        reportInitEnd();
    }

    /**
     * The config callback is always registered. DP is initialised here only when requested and
     * included. If it is included but not requested, the helper is told that the host initialises
     * DP itself. If it is not included, nothing further happens.
     */
    private void initDpSdk(Application application, RewardConfig rewardConfig) {
        DpSdkHelper.setConfigCallback(new DpConfigCallback(rewardConfig));

        if (rewardConfig.isInitDpSDK() && SDKIncludeUtils.getDPSDKStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            DpSdkHelper.init(application);
        } else if (SDKIncludeUtils.getDPSDKStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            DpSdkHelper.onExternalInit();
        }
    }

    /**
     * Copies the app ID, debug flag, DP partner and key, and mock session ID into AppConfigStore.
     * The DP fields are skipped when there is no video config, and a null config leaves the store
     * untouched.
     */
    private void applyDpConfig(Application application, RewardConfig rewardConfig) {
        if (rewardConfig == null) {
            return;
        }
        AppConfigStore.INSTANCE.setAppId(rewardConfig.getAppId());
        AppConfigStore.INSTANCE.setDebug(rewardConfig.isDebug());
        if (rewardConfig.getVideoConfig() != null) {
            AppConfigStore.INSTANCE.setDpPartner(rewardConfig.getVideoConfig().getDpPartner());
            AppConfigStore.INSTANCE.setDpSecureKey(rewardConfig.getVideoConfig().getDpSecureKey());
        }
        AppConfigStore.INSTANCE.setMockSessionId(rewardConfig.getMockSessionId());
    }

    /**
     * Called from both onIdLoaded and onRemoteIdGet. It does nothing unless init is still waiting
     * for the device ID.
     */
    private void onDidUpdated() {
        PangrowthLogger.debug(TAG, "did updated, did = " + AppLog.getDid());

        if (waitingForDid) {
            PangrowthLogger.debug(TAG, "init after did generated");

            waitingForDid = false;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    initCore(rewardConfig, context);
                }
            });
        }
    }

    private void reportInitStart() {
        reportEvent("pangrowth_reward_init_start");
    }

    public IPangrowthTaskTabFragment getTaskTabFragment() {
        return RedPackageSDK.getFragment();
    }

    /**
     * The configuration, logging and include check all come before the work. Nothing is
     * initialised when the partner game module is absent or the config has no GameConfig.
     */
    public void initGameSdk(Application context, RewardConfig config) {
        PangrowthLogger.debug(TAG, "initGameSdk start:" + SDKIncludeUtils.getPartnerGameStatus().toString());

        if (SDKIncludeUtils.getPartnerGameStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            PangrowthLogger.debug(TAG, "initGameSdk :" +
                    (SDKIncludeUtils.getPartnerGameStatus() == SDKIncludeStatus.INCLUDE_STATUS));

            GameConfig gameConfig = config.getGameConfig();
            if (gameConfig == null) {
                return;
            }
            PangrowthLogger.debug(TAG, "initGameSdk begin");
            AbsLoginService loginService = null;
            if (gameConfig.getGameLoginService() != null) {
                // The adapter looks up gameConfig's login service on every call and forwards it
                // unchanged. When no service is configured, null is passed to the builder instead
                // and a warning is logged.
                loginService = new AbsLoginService() {
                    @Override
                    public boolean handleMicroGameActivityLoginResult(int requestCode, int resultCode, Intent data) {
                        return gameConfig.getGameLoginService().handleMicroGameActivityLoginResult(requestCode, resultCode, data);
                    }

                    @Override
                    public boolean login(Context context, PangrowthLoginType loginType, HashMap<String, Object> params) {
                        return gameConfig.getGameLoginService().login(context, loginType, params);
                    }
                };
            } else {
                PangrowthLogger.warn(TAG, "initGameSdk loginService is null");
            }
            PangrowthGameSDK.init(context, new PangrowthGameConfig.Builder()
                    .AdVideoEventCallback(config.getAdVideoEventCallback())
                    .absLoginService(loginService)
                    .debug(config.isDebug())
                    .appId(config.getAppId())
                    .excitingVideoId(gameConfig.getExcitingVideoId())
                    .hideFeedbackMenu(gameConfig.isHideFeedbackMenu())
                    .absGameProvider(gameConfig.getGameProvider())
                    .hideShareMenu(gameConfig.isHideShareMenu())
                    .expressViewAcceptedHeight(gameConfig.getExpressViewAcceptedHeight())
                    .expressViewAcceptedWidth(gameConfig.getExpressViewAcceptedWidth())
                    .imageAcceptedHeight(gameConfig.getImageAcceptedHeight())
                    .imageAcceptedWith(gameConfig.getImageAcceptedWith())
                    .siteId(gameConfig.getSiteId())
                    .channel(gameConfig.getChannel())
                    .hostAppName(gameConfig.getHostAppName())
                    .versionCode(gameConfig.getVersionCode())
                    .versionName(gameConfig.getVersionName())
                    .fileProviderAuthority(gameConfig.getFileProviderAuthority())
                    .build());

            PangrowthLogger.debug(TAG, "initGameSdk end");
        }
    }

    public void setDid(Context context, String did) {
        LuckyCatBridge.instance.setDid(context, did);
    }

    /**
     * Stores the arguments before anything else, because the deferred initCore reads these fields.
     */
    public void init(RewardConfig rewardConfig, Context context,
                     IRewardInitCallback initCallback) {
        this.rewardConfig = rewardConfig;
        this.context = context;
        this.initCallback = initCallback;
        initLogger(rewardConfig, context);
        PangrowthLogger.debug(TAG, "init start");
        reportInitStart();
        SdkPreInit.preInit(context);
        // The app ID must parse as a decimal int. Otherwise Integer.valueOf throws
        // NumberFormatException, and the rest of init is skipped.
        SdkPreInit.preInitWithAppId(context, Integer.valueOf(rewardConfig.getAppId()));

        applyDpConfig((Application) context.getApplicationContext(), rewardConfig);
        configureDebug(rewardConfig);

        // Null and empty device IDs both count as not generated yet and take the observer path.
        if (AppLog.getDid() != null && !AppLog.getDid().isEmpty()) {
            waitingForDid = false;
            PangrowthLogger.debug(TAG, "did already generated, init immediately");
            initCore(rewardConfig, context);
        } else {
            waitingForDid = true;
            PangrowthLogger.debug(TAG, "did not generated, wait for it");

            // Only the two ID callbacks are used; the config and A/B callbacks are left empty.
            AppLog.addDataObserver(new IDataObserver() {
                @Override
                public void onIdLoaded(String did, String s1, String s2) {
                    onDidUpdated();
                }

                @Override
                public void onRemoteIdGet(boolean b, String s, String s1, String s2, String s3, String s4, String s5) {
                    onDidUpdated();
                }

                @Override
                public void onRemoteConfigGet(boolean b, JSONObject jsonObject) {

                }

                @Override
                public void onRemoteAbConfigGet(boolean b, JSONObject jsonObject) {

                }

                @Override
                public void onAbVidsChange(String s, String s1) {

                }
            });
        }
    }

    /**
     * Stores the account first, so getAccount reflects it even when no partner module is included.
     * The game SDK receives the converted UserInfo, which may be null.
     */
    public void setAccount(PangrowthAccount account) {
        this.account = account;
        if (SDKIncludeUtils.getPartnerGameStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            PangrowthGameSDK.updateUserInfo(toUserInfo(account));
        }

        if (SDKIncludeUtils.getPartnerLuckycatStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            RedPackageSDK.applyAccount(account);
        }

    }

    public boolean isReady(Context context) {
        return LuckyCatBridge.instance.isReady(context);
    }

    /**
     * Returns null for a null account or a user ID of zero or less. For example, userId 42 gives
     * userId "42" with an empty nickname and avatar, while userId 0 gives null.
     */
    public UserInfo toUserInfo(PangrowthAccount account) {
        if (account == null ||
                !isValidUserId(account.getUserId())) {
            return null;
        }

        UserInfo userInfo = new UserInfo();
        userInfo.avatarUrl = "";
        userInfo.isLogin = account.isLogin();
        userInfo.nickName = "";
        userInfo.userId = String.valueOf(account.getUserId());
        userInfo.sessionId = account.getSessionId();
        return userInfo;
    }

    private boolean isValidUserId(long userId) {
        return userId > 0;
    }

    public PangrowthAccount getAccount() {
        return account;
    }

    public RewardConfig getRewardConfig() {
        return rewardConfig;
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private PangrowthManager() {
    }
}
