/*
 * Holds the feed's process-wide settings in one lazily created singleton. Every field starts with
 * a built-in default, and update copies values into those fields from the six sections of a
 * SettingsBundle, using one private apply method per section. When a section is null it is
 * skipped, so its fields keep what they held before: either the defaults or the values from an
 * earlier update. Callers read the settings through getters, many of which turn int flags into
 * booleans, fall back to default colors, or convert megabytes to bytes and seconds to
 * milliseconds. The personalized-recommendation flag is the only value that is also stored through
 * SpHelper and announced on the EventBus.
 */
package com.bytedance.sdk.dp.config;

import com.bytedance.sdk.dp.a.queue.EventBus;
import com.bytedance.sdk.dp.internal.event.PersonalRecEvent;
import com.bytedance.sdk.dp.core.settings.ChannelConfig;
import com.bytedance.sdk.dp.core.settings.ConfigResponse;
import com.bytedance.sdk.dp.core.settings.ExtraConfig;
import com.bytedance.sdk.dp.core.settings.LoadConfig;
import com.bytedance.sdk.dp.core.settings.ModuleConfig;
import com.bytedance.sdk.dp.core.settings.SettingsBundle;
import com.bytedance.sdk.dp.core.settings.VideoConfig;
import com.bytedance.sdk.dp.utils.ColorUtils;
import com.bytedance.sdk.dp.utils.SpHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FeedConfig {
    /**
     * Declared volatile so that the double-checked locking in getInstance hands other threads a
     * fully constructed object, not a partly initialized one.
     */
    private static volatile FeedConfig instance;
    /**
     * The style fields from here through videoFooterSize are overwritten in groups of three from
     * the style sections of a ConfigResponse. See applyFeedSettings for which source property
     * lands in which field.
     */
    private int cardStyle = 4;
    private int cardTitleSize = 5;
    private int cardTitleMargin = 5;
    private int cardBodySize = 4;
    private int cardBodyMargin = 5;
    private int cardFooterSize = 5;
    private int imageSize = 4;
    private int imageMargin = 5;
    private int imageRadius = 5;
    private int tagSize = 3;
    private int tagMargin = 3;
    private int tagRadius = 3;
    private int avatarSize = 4;
    private int avatarMargin = 5;
    private int avatarRadius = 5;
    private int videoCardStyle = 1;
    private int videoTitleSize = 3;
    private int videoTitleMargin = 3;
    private int videoBodySize = 3;
    private int videoBodyMargin = 3;
    private int videoFooterSize = 3;
    /**
     * A value of -1 here means no limit has been configured, and getMaxVideoCacheBytes then
     * returns its fallback. The other four cache limits start at 800 MB instead.
     */
    private int maxVideoCacheMb = -1;
    private int maxImageCacheMb = 800;
    private int maxAudioCacheMb = 800;
    private int maxFileCacheMb = 800;
    private int maxDataCacheMb = 800;
    /**
     * getScreenWidth turns a negative stored value back into 1440, so a server value of -1 cannot
     * reach callers.
     */
    private int screenWidth = 1440;
    private int layoutMode = 1;
    /**
     * pageSize, maxPageSize and thresholdRatio are checked again in applyVideoSettings, and that
     * method puts these same defaults back when the incoming value is out of range.
     */
    private int pageSize = 25;
    private int maxPageSize = 400;
    private double thresholdRatio = 0.4;
    /**
     * This is a long so that the value read from ModuleConfig.getTimeoutMs is kept as it is; no
     * conversion happens on read.
     */
    private long timeoutMs = 3000L;
    private String titleColor = "#f04142";
    private String accentColor = "#f04142";
    private String tagColor = "#f04142";
    private String bgColor = "#fff2f2";
    private String highlightColor = "#f04142";
    private String textColor = "#222222";
    private String shadowColor = "#0a202225";
    private String whiteColor = "#ffffff";
    private String errorColor = "#ec494c";
    private String mainTextColor = "#222222";
    private String subTextColor = "#999999";
    private String hintColor = "#999999";
    private String redColor = "#FA3E40";
    private String blackColor = "#000000";
    private int cornerRadius = 24;
    private int refreshState = 0;
    private int loadMode = 0;
    private int feedExpireMinutes = 60;
    private int preloadMode = 2;
    private int autoPlay = 1;
    private int tabIndex = 0;
    /**
     * Stored in seconds. getLoadInterval multiplies by 1000 when callers need milliseconds.
     */
    private int loadIntervalSec = 2;
    private int playerType = -1;
    private int userLevel = -1;
    private int reloadCount = -1;
    private int bufferSize = -1;
    private int autoRefresh = 1;
    private int refreshIntervalSec = 60;
    private int commentMode = 0;
    private int feedTimeout = -1;
    private int cacheMinutes = 60;
    private int cacheSeconds = 30;
    private int titleSize = 17;
    private int titleMargin = 12;
    private int descSize = 15;
    private int descMargin = 15;
    private int subtitleSize = 13;
    private int subtitleMargin = 14;
    private int authorSize = 17;
    private int authorMargin = 12;
    private int timeSize = 12;
    /**
     * A plain HashMap behind putCustomParam and getCustomParam. Putting a key again replaces its
     * earlier value, and a missing key reads as null.
     */
    private Map<String, String> customParams = new HashMap();
    private Map<String, String> extraParams = new HashMap();
    /**
     * Read from SpHelper once, when the singleton is built, with 1 used when nothing is stored. A
     * value saved earlier by setPersonalRec is therefore picked up the next time this object is
     * constructed.
     */
    private int personalRec = SpHelper.getInstance().getInt("personalRec", 1);
    private int channelEnabled = 0;
    private int channelLimit = 0;
    private int cardDetailEnabled = 1;
    private int videoPlayEnabled = 1;
    private int topicEnabled = 1;
    private int liveEnabled = 1;
    private int shortVideoEnabled = 1;
    private int weatherEnabled = 1;
    private int gameEnabled = 0;
    private int shopEnabled = 1;
    private int historyEnabled = 0;
    private int offlineEnabled = 0;
    private int prefetchEnabled = 0;
    private int dislikeEnabled = 1;
    private int reportEnabled = 1;
    private int headerMode = 1;
    private int sortEnabled = 0;
    private int searchEnabled = 0;
    private int videoColumns = 4;
    private int newsColumns = 4;
    private int itemSpacing = 8;
    private int thumbnailWidth = 70;
    private int thumbnailHeight = 70;
    private int thumbnailRadius = 50;
    private int sortMode = 1;
    private int tabMode = 1;
    private int cardTitleVisible = 1;
    private int shareEnabled = 1;
    private int downloadEnabled = 1;
    private int statsSize = 1;
    private int statsMargin = 1;
    /**
     * Starts as the immutable empty list, so it must not be modified in place. applyCommonSettings
     * replaces the reference with the module config's list.
     */
    private List<String> tabIds = Collections.emptyList();
    /**
     * A mutable list seeded with the default channels in the constructor. applyChannelSettings
     * clears and refills this same list rather than replacing it, so a reference returned by
     * getChannelList sees later contents.
     */
    private List<ChannelConfig.ChannelItem> channelList = new ArrayList();
    /**
     * Holds per-key channel overrides that getChannelList looks up. Each applyVideoSettings call
     * replaces the whole map.
     */
    private Map<String, Object> extraMap = new HashMap();
    private List<String> headerIds = new ArrayList();
    private List<String> footerIds = new ArrayList();
    private boolean likeEnabled = true;
    private boolean favoriteEnabled = true;
    private boolean followEnabled = true;
    private int adStatus = 0;
    private int commentEnabled = 0;

    /**
     * Private so that getInstance is the only way to get an instance. channelList's initializer
     * has already run at this point, so seeding it here cannot hit a null list.
     */
    private FeedConfig() {
        initDefaultChannels();
    }

    /**
     * The first null check avoids locking once the instance exists. The second check, made under
     * the class lock, stops two threads that both saw null from each building their own instance.
     */
    public static FeedConfig getInstance() {
        if (instance == null) {
            synchronized (FeedConfig.class) {
                if (instance == null) {
                    instance = new FeedConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Returns without touching anything when the response is null. Otherwise each style sub-object
     * is copied only if present, while the scalar settings after the style block are copied
     * unconditionally.
     */
    private void applyFeedSettings(ConfigResponse configResponse) {
        if (configResponse == null) {
            return;
        }
        // Each style sub-object supplies size, margin and radius, which are written in that order
        // to three consecutive fields. For example, the card style's size goes to cardStyle, its
        // margin to cardTitleSize and its radius to cardTitleMargin.
        if (configResponse.getStyleConfig() != null) {
            if (configResponse.getStyleConfig().getCardStyle() != null) {
                this.cardStyle = configResponse.getStyleConfig().getCardStyle().getSize();
                this.cardTitleSize = configResponse.getStyleConfig().getCardStyle().getMargin();
                this.cardTitleMargin = configResponse.getStyleConfig().getCardStyle().getRadius();
            }
            if (configResponse.getStyleConfig().getCardBodyStyle() != null) {
                this.cardBodySize = configResponse.getStyleConfig().getCardBodyStyle().getSize();
                this.cardBodyMargin = configResponse.getStyleConfig().getCardBodyStyle().getMargin();
                this.cardFooterSize = configResponse.getStyleConfig().getCardBodyStyle().getRadius();
            }
            if (configResponse.getStyleConfig().getImageStyle() != null) {
                this.imageSize = configResponse.getStyleConfig().getImageStyle().getSize();
                this.imageMargin = configResponse.getStyleConfig().getImageStyle().getMargin();
                this.imageRadius = configResponse.getStyleConfig().getImageStyle().getRadius();
            }
            if (configResponse.getStyleConfig().getTagStyle() != null) {
                this.tagSize = configResponse.getStyleConfig().getTagStyle().getSize();
                this.tagMargin = configResponse.getStyleConfig().getTagStyle().getMargin();
                this.tagRadius = configResponse.getStyleConfig().getTagStyle().getRadius();
            }
            if (configResponse.getStyleConfig().getAvatarStyle() != null) {
                this.avatarSize = configResponse.getStyleConfig().getAvatarStyle().getSize();
                this.avatarMargin = configResponse.getStyleConfig().getAvatarStyle().getMargin();
                this.avatarRadius = configResponse.getStyleConfig().getAvatarStyle().getRadius();
            }
            if (configResponse.getStyleConfig().getVideoCardStyle() != null) {
                this.videoCardStyle = configResponse.getStyleConfig().getVideoCardStyle().getSize();
                this.videoTitleSize = configResponse.getStyleConfig().getVideoCardStyle().getMargin();
                this.videoTitleMargin = configResponse.getStyleConfig().getVideoCardStyle().getRadius();
            }
            if (configResponse.getStyleConfig().getVideoBodyStyle() != null) {
                this.videoBodySize = configResponse.getStyleConfig().getVideoBodyStyle().getSize();
                this.videoBodyMargin = configResponse.getStyleConfig().getVideoBodyStyle().getMargin();
                this.videoFooterSize = configResponse.getStyleConfig().getVideoBodyStyle().getRadius();
            }
        }
        // These assignments have no range checks, unlike the setters further down. A 0 or -1 from
        // the response replaces the default as it is; for example, refreshState can become -1 here
        // even though setRefreshState would refuse that value.
        this.feedExpireMinutes = configResponse.getFeedExpireMinutes();
        this.refreshState = configResponse.getRefreshState();
        this.loadMode = configResponse.getLoadMode();
        this.preloadMode = configResponse.getPreloadMode();
        this.layoutMode = configResponse.getLayoutMode();
        configResponse.getFeedStyle();
        this.reloadCount = configResponse.getReloadCount();
        this.bufferSize = configResponse.getBufferSize();
        this.autoRefresh = configResponse.getAutoRefresh();
        this.refreshIntervalSec = configResponse.getRefreshIntervalSec();
        this.playerType = configResponse.getPlayerType();
        this.userLevel = configResponse.getUserLevel();
        this.commentMode = configResponse.getCommentMode();
        this.feedTimeout = configResponse.getFeedTimeout();
        this.cacheMinutes = configResponse.getCacheMinutes();
        this.cacheSeconds = configResponse.getCacheSeconds();
        this.statsSize = configResponse.getStatsSize();
        this.statsMargin = configResponse.getStatsMargin();
        this.autoPlay = configResponse.getAutoPlay();
        this.tabIndex = configResponse.getTabIndex();
        this.loadIntervalSec = configResponse.getLoadIntervalSec();
    }

    /**
     * Does nothing when the video config is null. Otherwise it copies the cache limits and layout
     * numbers, clamps the paging values and rebuilds extraMap.
     */
    private void applyVideoSettings(VideoConfig videoConfig) {
        if (videoConfig == null) {
            return;
        }
        videoConfig.getVideoMode();
        videoConfig.getVideoScene();
        this.itemSpacing = videoConfig.getItemSpacing();
        videoConfig.getVideoLevel();
        // The cache limits are stored in megabytes without checks. The getMax...CacheBytes getters
        // apply the negative-value fallback and the byte conversion.
        this.maxVideoCacheMb = videoConfig.getMaxVideoCacheMb();
        this.maxImageCacheMb = videoConfig.getMaxImageCacheMb();
        this.maxAudioCacheMb = videoConfig.getMaxAudioCacheMb();
        this.maxFileCacheMb = videoConfig.getMaxFileCacheMb();
        this.maxDataCacheMb = videoConfig.getMaxDataCacheMb();
        this.screenWidth = videoConfig.getScreenWidth();
        this.searchEnabled = videoConfig.getSearchEnabled();
        // Only positive page sizes are accepted. For example, 0 or -5 gives 25, while 10 is kept.
        this.pageSize = videoConfig.getPageSize() > 0 ? videoConfig.getPageSize() : 25;
        // The same rule applies here: a non-positive maximum reverts to 400.
        this.maxPageSize = videoConfig.getMaxPageSize() > 0 ? videoConfig.getMaxPageSize() : 400;
        // The ratio must lie in the half-open range (0, 1]. So 0.0 and 1.5 both become 0.4, while
        // 1.0 and 0.25 are kept.
        this.thresholdRatio = videoConfig.getThresholdRatio() > 0.0d && videoConfig.getThresholdRatio() <= 1.0d ? videoConfig.getThresholdRatio() : 0.4d;
        // When the channel extras are missing, the map is reset to an empty one instead of keeping
        // the old overrides, so getChannelList then falls back to channelList for every key.
        if (videoConfig.getChannelExtras() != null) {
            this.extraMap = videoConfig.getChannelExtras().getMap();
        } else {
            this.extraMap = new HashMap();
        }
    }

    /**
     * Does nothing when the module config is null. Otherwise every value is copied as it is, with
     * no fallback, so later getters see exactly what the server sent.
     */
    private void applyCommonSettings(ModuleConfig moduleConfig) {
        if (moduleConfig == null) {
            return;
        }
        this.cardDetailEnabled = moduleConfig.getCardDetailEnabled();
        this.videoPlayEnabled = moduleConfig.getVideoPlayEnabled();
        this.topicEnabled = moduleConfig.getTopicEnabled();
        this.liveEnabled = moduleConfig.getLiveEnabled();
        this.shortVideoEnabled = moduleConfig.getShortVideoEnabled();
        this.weatherEnabled = moduleConfig.getWeatherEnabled();
        this.gameEnabled = moduleConfig.getGameEnabled();
        this.shopEnabled = moduleConfig.getShopEnabled();
        this.offlineEnabled = moduleConfig.getOfflineEnabled();
        this.prefetchEnabled = moduleConfig.getPrefetchEnabled();
        this.dislikeEnabled = moduleConfig.getDislikeEnabled();
        this.reportEnabled = moduleConfig.getReportEnabled();
        this.headerMode = moduleConfig.getHeaderMode();
        this.sortEnabled = moduleConfig.getSortEnabled();
        // headerIds, footerIds and tabIds are stored as references to the module config's own
        // lists, and their getters return those same references.
        this.headerIds = moduleConfig.getHeaderIds();
        this.footerIds = moduleConfig.getFooterIds();
        this.sortMode = moduleConfig.getSortMode();
        this.tabMode = moduleConfig.getTabMode();
        this.timeoutMs = moduleConfig.getTimeoutMs();
        this.cornerRadius = moduleConfig.getCornerRadius();
        moduleConfig.getModuleVersion();
        this.tabIds = moduleConfig.getTabIds();
        this.shareEnabled = moduleConfig.getShareEnabled();
        this.cardTitleVisible = moduleConfig.getCardTitleVisible();
        this.downloadEnabled = moduleConfig.getDownloadEnabled();
        this.likeEnabled = moduleConfig.isLikeEnabled();
        this.favoriteEnabled = moduleConfig.isFavoriteEnabled();
        this.adStatus = moduleConfig.getAdStatus();
        this.followEnabled = moduleConfig.isFollowEnabled();
        this.commentEnabled = moduleConfig.getCommentEnabled();
    }

    /**
     * Only the thumbnail style is used. When that style is null, the three thumbnail fields keep
     * their previous values.
     */
    private void applyLoadSettings(LoadConfig loadConfig) {
        if (loadConfig == null) {
            return;
        }
        if (loadConfig.getThumbnailStyle() != null) {
            this.thumbnailWidth = loadConfig.getThumbnailStyle().getWidth();
            this.thumbnailHeight = loadConfig.getThumbnailStyle().getHeight();
            this.thumbnailRadius = loadConfig.getThumbnailStyle().getRadius();
        }
    }

    /**
     * Does nothing when the channel config is null. Otherwise colors, channels, fonts and layout
     * are each applied only if their sub-object is present, while the two channel flags at the end
     * are always copied.
     */
    private void applyChannelSettings(ChannelConfig channelConfig) {
        if (channelConfig == null) {
            return;
        }
        // The raw color strings are stored unchecked. Each color getter later passes the stored
        // string to ColorUtils.orDefault together with the field's initial value.
        if (channelConfig.getColorStyle() != null) {
            this.titleColor = channelConfig.getColorStyle().getTitleColor();
            this.accentColor = channelConfig.getColorStyle().getAccentColor();
            this.tagColor = channelConfig.getColorStyle().getTagColor();
            this.bgColor = channelConfig.getColorStyle().getBgColor();
            this.highlightColor = channelConfig.getColorStyle().getHighlightColor();
            this.textColor = channelConfig.getColorStyle().getTextColor();
            this.shadowColor = channelConfig.getColorStyle().getShadowColor();
            this.whiteColor = channelConfig.getColorStyle().getWhiteColor();
            this.errorColor = channelConfig.getColorStyle().getErrorColor();
            this.mainTextColor = channelConfig.getColorStyle().getMainTextColor();
            this.subTextColor = channelConfig.getColorStyle().getSubTextColor();
            this.hintColor = channelConfig.getColorStyle().getHintColor();
            this.redColor = channelConfig.getColorStyle().getRedColor();
        }
        // A null list leaves the current channels in place, but a non-null empty list empties
        // channelList. The list is cleared and refilled in place, so earlier references to it stay
        // valid.
        if (channelConfig.getChannels() != null) {
            this.channelList.clear();
            this.channelList.addAll(channelConfig.getChannels());
        }
        if (channelConfig.getFontStyle() != null) {
            this.titleSize = channelConfig.getFontStyle().getTitleSize();
            this.titleMargin = channelConfig.getFontStyle().getTitleMargin();
            this.descSize = channelConfig.getFontStyle().getDescSize();
            this.subtitleSize = channelConfig.getFontStyle().getSubtitleSize();
            this.subtitleMargin = channelConfig.getFontStyle().getSubtitleMargin();
            this.descMargin = channelConfig.getFontStyle().getDescMargin();
            this.authorSize = channelConfig.getFontStyle().getAuthorSize();
            this.authorMargin = channelConfig.getFontStyle().getAuthorMargin();
            this.timeSize = channelConfig.getFontStyle().getTimeSize();
        }
        // blackColor is taken from the layout style, not the color style. It therefore changes
        // only when a layout style is sent.
        if (channelConfig.getLayoutStyle() != null) {
            this.videoColumns = channelConfig.getLayoutStyle().getVideoColumns();
            this.newsColumns = channelConfig.getLayoutStyle().getNewsColumns();
            this.historyEnabled = channelConfig.getLayoutStyle().getHistoryEnabled();
            this.blackColor = channelConfig.getLayoutStyle().getBlackColor();
        }
        this.channelEnabled = channelConfig.getChannelEnabled();
        this.channelLimit = channelConfig.getChannelLimit();
    }

    private void applyExtraSettings(ExtraConfig extraConfig) {
        if (extraConfig == null) {
            return;
        }
        extraConfig.getExtras();
    }

    // Default channel list used until the server sends its own.
    private void initDefaultChannels() {
        // Each item pairs a display label with a channel key. The first entry uses the "__all__"
        // key, and the rest are added in the order shown.
        this.channelList.add(new ChannelConfig.ChannelItem("推荐", "__all__"));
        this.channelList.add(new ChannelConfig.ChannelItem("视频", "video"));
        this.channelList.add(new ChannelConfig.ChannelItem("热点", "news_hot"));
        this.channelList.add(new ChannelConfig.ChannelItem("社会", "news_society"));
        this.channelList.add(new ChannelConfig.ChannelItem("娱乐", "news_entertainment"));
        this.channelList.add(new ChannelConfig.ChannelItem("科技", "news_tech"));
        this.channelList.add(new ChannelConfig.ChannelItem("懂车帝", "news_car"));
        this.channelList.add(new ChannelConfig.ChannelItem("财经", "news_finance"));
        this.channelList.add(new ChannelConfig.ChannelItem("军事", "news_military"));
        this.channelList.add(new ChannelConfig.ChannelItem("体育", "news_sports"));
        this.channelList.add(new ChannelConfig.ChannelItem("宠物", "news_pet"));
        this.channelList.add(new ChannelConfig.ChannelItem("人文", "news_culture"));
        this.channelList.add(new ChannelConfig.ChannelItem("国际", "news_world"));
        this.channelList.add(new ChannelConfig.ChannelItem("时尚", "news_fashion"));
        this.channelList.add(new ChannelConfig.ChannelItem("游戏", "news_game"));
        this.channelList.add(new ChannelConfig.ChannelItem("旅游", "news_travel"));
        this.channelList.add(new ChannelConfig.ChannelItem("历史", "news_history"));
        this.channelList.add(new ChannelConfig.ChannelItem("探索", "news_discovery"));
        this.channelList.add(new ChannelConfig.ChannelItem("美食", "news_food"));
        this.channelList.add(new ChannelConfig.ChannelItem("养生", "news_regimen"));
        this.channelList.add(new ChannelConfig.ChannelItem("健康", "news_health"));
        this.channelList.add(new ChannelConfig.ChannelItem("育儿", "news_baby"));
        this.channelList.add(new ChannelConfig.ChannelItem("故事", "news_story"));
        this.channelList.add(new ChannelConfig.ChannelItem("美文", "news_essay"));
        this.channelList.add(new ChannelConfig.ChannelItem("教育", "news_edu"));
        this.channelList.add(new ChannelConfig.ChannelItem("房产", "news_house"));
        this.channelList.add(new ChannelConfig.ChannelItem("职场", "news_career"));
        this.channelList.add(new ChannelConfig.ChannelItem("摄影", "news_photography"));
        this.channelList.add(new ChannelConfig.ChannelItem("动漫", "news_comic"));
        this.channelList.add(new ChannelConfig.ChannelItem("星座", "news_astrology"));
    }

    public boolean isTopicEnabled() {
        return this.topicEnabled == 1;
    }

    public String getBgColor() {
        return ColorUtils.orDefault(this.bgColor, "#fff2f2");
    }

    /**
     * Returns the parsed override list only when extraMap holds a JSONObject under the key. A
     * missing key, a null value or a value of any other type all give channelList itself rather
     * than a copy.
     */
    public List<ChannelConfig.ChannelItem> getChannelList(String key) {
        JSONObject jSONObject = null;
        // instanceof is false for null, so a missing key and a null stored value both fall through
        // to the default list without any exception.
        if (this.extraMap.get(key) instanceof JSONObject) {
            jSONObject = (JSONObject) this.extraMap.get(key);
        }
        if (jSONObject == null) {
            return this.channelList;
        }
        return ChannelParser.parseChannels(jSONObject);
    }

    public boolean isLiveEnabled() {
        return this.liveEnabled == 1;
    }

    /**
     * Negative values are ignored. Anything else is passed to applyRefreshState, which stores it
     * only if it differs from the current state.
     */
    public void setRefreshState(int refreshState) {
        if (refreshState > -1) {
            applyRefreshState(refreshState);
        }
    }

    public boolean isShortVideoEnabled() {
        return this.shortVideoEnabled == 1;
    }

    public boolean isWeatherEnabled() {
        return this.weatherEnabled == 1;
    }

    public boolean isGameEnabled() {
        return this.gameEnabled == 1;
    }

    public boolean isShopEnabled() {
        return this.shopEnabled == 1;
    }

    public boolean isHistoryEnabled() {
        return this.historyEnabled == 1;
    }

    public boolean isOfflineEnabled() {
        return this.offlineEnabled == 1;
    }

    public boolean isPrefetchEnabled() {
        return this.prefetchEnabled == 1;
    }

    /**
     * Like any HashMap put, this replaces an existing value for the same key. The value is read
     * back through getCustomParam.
     */
    public void putCustomParam(String key, String value) {
        this.customParams.put(key, value);
    }

    public boolean isDislikeEnabled() {
        return this.dislikeEnabled == 1;
    }

    public boolean isReportEnabled() {
        return this.reportEnabled == 1;
    }

    public int getCardStyle() {
        return this.cardStyle;
    }

    /**
     * True only when headerMode is exactly 0. The default of 1, and any other number, keep the
     * header shown.
     */
    public boolean isHeaderHidden() {
        return this.headerMode == 0;
    }

    public String getCustomParam(String key) {
        return this.customParams.get(key);
    }

    public boolean isSortEnabled() {
        return this.sortEnabled == 1;
    }

    public void applyRefreshState(int refreshState) {
        // -1 and below are rejected here as well, so callers that go straight to this method get
        // the same guard as setRefreshState.
        if (refreshState > -1 && this.refreshState != refreshState) {
            this.refreshState = refreshState;
        }
    }

    public int getVideoColumns() {
        return this.videoColumns;
    }

    public void putExtraParam(String key, String value) {
        this.extraParams.put(key, value);
    }

    public int getNewsColumns() {
        return this.newsColumns;
    }

    public int getCornerRadius() {
        return this.cornerRadius;
    }

    public int getItemSpacing() {
        return this.itemSpacing;
    }

    public List<String> getTabIds() {
        return this.tabIds;
    }

    public int getThumbnailWidth() {
        return this.thumbnailWidth;
    }

    /**
     * Unlike most flags in this class, this one tests for non-zero rather than == 1. A value of 2
     * from the server therefore still counts as visible.
     */
    public boolean isCardTitleVisible() {
        return this.cardTitleVisible != 0;
    }

    public int getThumbnailHeight() {
        return this.thumbnailHeight;
    }

    public boolean isShareEnabled() {
        return this.shareEnabled == 1;
    }

    public int getThumbnailRadius() {
        return this.thumbnailRadius;
    }

    public boolean isDownloadEnabled() {
        return this.downloadEnabled == 1;
    }

    // A negative configured size falls back to 500 MB.
    public int getMaxVideoCacheBytes() {
        // Zero passes the > -1 test, so a configured 0 gives 0 bytes rather than the fallback. For
        // example, 300 MB gives 314,572,800 bytes, and 2048 or more overflows int, because 2048 ×
        // 1,048,576 is 2^31.
        int i = this.maxVideoCacheMb;
        if (i > -1) {
            return i * 1024 * 1024;
        }
        return 500 * 1024 * 1024;
    }

    public boolean isAdEnabled() {
        return this.adStatus == 1;
    }

    public int getMaxImageCacheBytes() {
        // Uses the same arithmetic as the video limit. The default of 800 gives 838,860,800 bytes,
        // -1 gives 524,288,000, and values of 2048 or more wrap around to negative numbers.
        int i = this.maxImageCacheMb;
        if (i > -1) {
            return i * 1024 * 1024;
        }
        return 500 * 1024 * 1024;
    }

    public boolean isCommentEnabled() {
        return this.commentEnabled == 1;
    }

    public int getMaxAudioCacheBytes() {
        // Uses the same conversion and fallback as the image cache. Audio also starts at 800 MB,
        // which gives 838,860,800 bytes.
        int i = this.maxAudioCacheMb;
        if (i > -1) {
            return i * 1024 * 1024;
        }
        return 500 * 1024 * 1024;
    }

    public boolean isLikeEnabled() {
        return this.likeEnabled;
    }

    public int getMaxFileCacheBytes() {
        // Uses the same conversion and fallback as the other cache limits. A configured 0 gives 0
        // bytes, not the 500 MB fallback.
        int i = this.maxFileCacheMb;
        if (i > -1) {
            return i * 1024 * 1024;
        }
        return 500 * 1024 * 1024;
    }

    public boolean isFavoriteEnabled() {
        return this.favoriteEnabled;
    }

    public int getMaxDataCacheBytes() {
        // Uses the same conversion and fallback as the other cache limits, with the 800 MB default
        // giving 838,860,800 bytes.
        int i = this.maxDataCacheMb;
        if (i > -1) {
            return i * 1024 * 1024;
        }
        return 500 * 1024 * 1024;
    }

    public boolean isFollowEnabled() {
        return this.followEnabled;
    }

    public int getScreenWidth() {
        // Only negative values fall back to 1440. A width of 0 sent by the server is returned as
        // 0.
        int i = this.screenWidth;
        return i < 0 ? 1440 : i;
    }

    public boolean isSearchEnabled() {
        return this.searchEnabled == 1;
    }

    public int getCardTitleSize() {
        return this.cardTitleSize;
    }

    public String getHighlightColor() {
        return ColorUtils.orDefault(this.highlightColor, "#f04142");
    }

    /**
     * True only for layoutMode 2. The default of 1 means this returns false until a ConfigResponse
     * sets 2.
     */
    public boolean isGridLayout() {
        return this.layoutMode == 2;
    }

    /**
     * Same guard pattern as setRefreshState: negative input is dropped, and anything else goes
     * through setLoadMode.
     */
    public void updateLoadMode(int loadMode) {
        if (loadMode > -1) {
            setLoadMode(loadMode);
        }
    }

    public String getTextColor() {
        return ColorUtils.orDefault(this.textColor, "#222222");
    }

    public int getPersonalRec() {
        return this.personalRec;
    }

    public int getCardTitleMargin() {
        return this.cardTitleMargin;
    }

    public String getShadowColor() {
        return ColorUtils.orDefault(this.shadowColor, "#0a202225");
    }

    public List<String> getHeaderIds() {
        return this.headerIds;
    }

    public void setLoadMode(int loadMode) {
        // -1 and below leave loadMode unchanged. isLoadEnabled is true only while the stored value
        // is exactly 1.
        if (loadMode > -1 && this.loadMode != loadMode) {
            this.loadMode = loadMode;
        }
    }

    public String getWhiteColor() {
        return ColorUtils.orDefault(this.whiteColor, "#ffffff");
    }

    public List<String> getFooterIds() {
        return this.footerIds;
    }

    public int getCardBodySize() {
        return this.cardBodySize;
    }

    public String getErrorColor() {
        return ColorUtils.orDefault(this.errorColor, "#ec494c");
    }

    public int getPageSize() {
        return this.pageSize;
    }

    /**
     * There is no range check, and all three steps run even when the value has not changed. The
     * field is updated before the event is posted, so a listener that calls getPersonalRec sees
     * the new value.
     */
    public void setPersonalRec(int personalRec) {
        this.personalRec = personalRec;
        SpHelper.getInstance().putInt("personalRec", personalRec);
        EventBus.getInstance().add(new PersonalRecEvent(personalRec));
    }

    public String getMainTextColor() {
        return ColorUtils.orDefault(this.mainTextColor, "#222222");
    }

    public int getMaxPageSize() {
        return this.maxPageSize;
    }

    public int getCardBodyMargin() {
        return this.cardBodyMargin;
    }

    public String getSubTextColor() {
        return ColorUtils.orDefault(this.subTextColor, "#999999");
    }

    public double getThresholdRatio() {
        return this.thresholdRatio;
    }

    public void setSortMode(int sortMode) {
        // This value lasts only until the next module config arrives, because applyCommonSettings
        // overwrites sortMode without checking it.
        this.sortMode = sortMode;
    }

    public String getHintColor() {
        return ColorUtils.orDefault(this.hintColor, "#999999");
    }

    public int getSortMode() {
        return this.sortMode;
    }

    public int getCardFooterSize() {
        return this.cardFooterSize;
    }

    public String getRedColor() {
        return ColorUtils.orDefault(this.redColor, "#FA3E40");
    }

    public int getTabMode() {
        return this.tabMode;
    }

    public int getImageSize() {
        return this.imageSize;
    }

    public String getBlackColor() {
        return ColorUtils.orDefault(this.blackColor, "#000000");
    }

    public long getTimeoutMs() {
        return this.timeoutMs;
    }

    public int getImageMargin() {
        return this.imageMargin;
    }

    public int getTitleSize() {
        return this.titleSize;
    }

    public int getBufferSize() {
        return this.bufferSize;
    }

    public int getImageRadius() {
        return this.imageRadius;
    }

    public int getTitleMargin() {
        return this.titleMargin;
    }

    public boolean isAutoRefresh() {
        return this.autoRefresh == 1;
    }

    public int getTagSize() {
        return this.tagSize;
    }

    public int getSubtitleSize() {
        return this.subtitleSize;
    }

    public int getRefreshInterval() {
        // Returned in seconds, with no conversion, unlike getLoadInterval.
        return this.refreshIntervalSec;
    }

    public int getTagMargin() {
        return this.tagMargin;
    }

    public int getSubtitleMargin() {
        return this.subtitleMargin;
    }

    public int getPlayerType() {
        return this.playerType;
    }

    public int getTagRadius() {
        return this.tagRadius;
    }

    public int getDescSize() {
        return this.descSize;
    }

    public int getUserLevel() {
        return this.userLevel;
    }

    public int getAvatarSize() {
        return this.avatarSize;
    }

    public int getDescMargin() {
        return this.descMargin;
    }

    public int getCommentMode() {
        return this.commentMode;
    }

    public int getAvatarMargin() {
        return this.avatarMargin;
    }

    public int getAuthorSize() {
        return this.authorSize;
    }

    public int getFeedTimeout() {
        return this.feedTimeout;
    }

    public int getAvatarRadius() {
        return this.avatarRadius;
    }

    public int getAuthorMargin() {
        return this.authorMargin;
    }

    public int getCacheMinutes() {
        return this.cacheMinutes;
    }

    public int getVideoCardStyle() {
        return this.videoCardStyle;
    }

    public int getTimeSize() {
        return this.timeSize;
    }

    public int getCacheSeconds() {
        return this.cacheSeconds;
    }

    public int getVideoTitleSize() {
        return this.videoTitleSize;
    }

    public boolean isAutoPlay() {
        return this.autoPlay == 1;
    }

    public int getStatsSize() {
        return this.statsSize;
    }

    public int getVideoTitleMargin() {
        return this.videoTitleMargin;
    }

    public int getTabIndex() {
        return this.tabIndex;
    }

    public int getStatsMargin() {
        return this.statsMargin;
    }

    public int getVideoBodySize() {
        return this.videoBodySize;
    }

    /**
     * The bundle itself must not be null, because its getters are called directly. Each apply
     * method writes its own set of fields, so the order of the six calls does not change the
     * result. Null sections leave their fields as they were.
     */
    public void update(SettingsBundle settingsBundle) {
        applyFeedSettings(settingsBundle.getConfigResponse());
        applyExtraSettings(settingsBundle.getExtraConfig());
        applyChannelSettings(settingsBundle.getChannelConfig());
        applyCommonSettings(settingsBundle.getModuleConfig());
        applyVideoSettings(settingsBundle.getVideoConfig());
        applyLoadSettings(settingsBundle.getLoadConfig());
    }

    // Interval in milliseconds.
    public int getLoadInterval() {
        // For example, the default of 2 seconds gives 2000 ms. The int result overflows once the
        // stored value exceeds 2,147,483 seconds.
        return this.loadIntervalSec * 1000;
    }

    public boolean isLoadEnabled() {
        // True only for loadMode 1. The default of 0 leaves loading disabled until a
        // ConfigResponse or setLoadMode sets 1.
        return this.loadMode == 1;
    }

    public int getVideoBodyMargin() {
        return this.videoBodyMargin;
    }

    public int getFeedExpire() {
        return this.feedExpireMinutes;
    }

    public boolean isChannelEnabled() {
        return this.channelEnabled == 1;
    }

    public int getVideoFooterSize() {
        return this.videoFooterSize;
    }

    /**
     * True only for 2, which is also the default. A ConfigResponse that sends 0 or 1 turns it off.
     */
    public boolean isPreloadMode() {
        return this.preloadMode == 2;
    }

    public int getChannelLimit() {
        return this.channelLimit;
    }

    public String getTitleColor() {
        return ColorUtils.orDefault(this.titleColor, "#f04142");
    }

    public boolean isRefreshEnabled() {
        // True only for refreshState 1. The default of 0, and any value rejected by
        // setRefreshState, leave it false.
        return this.refreshState == 1;
    }

    public boolean isCardDetailEnabled() {
        return this.cardDetailEnabled == 1;
    }

    public String getAccentColor() {
        return ColorUtils.orDefault(this.accentColor, "#f04142");
    }

    public int getReloadCount() {
        return this.reloadCount;
    }

    public boolean isVideoPlayEnabled() {
        return this.videoPlayEnabled == 1;
    }

    public String getTagColor() {
        return ColorUtils.orDefault(this.tagColor, "#f04142");
    }
}
