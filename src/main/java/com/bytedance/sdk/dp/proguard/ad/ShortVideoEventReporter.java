/*
 * Builds and sends analytics events for a short-video detail page. Each report method gets a tab
 * name, an enter-from string and a list-entrance string from StatsLogger, using a category code
 * and a page or entrance code, then fills a LogEventBuilder with the item's identifiers and an
 * event name and calls send. Every event is created with the tag, ext value and extras map last
 * stored by setEventInfo, so that call is expected before any report; until then those three
 * fields are null. One per-instance flag, videoStarted, links the playback events: a play is
 * reported once per video, an over is reported only after a play, and resetVideoState clears the
 * flag for the next video. Most methods return without sending when the FeedData is null, and the
 * boolean ones return whether an event went out.
 */
package com.bytedance.sdk.dp.proguard.ad;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPRole;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.internal.extra.EventParams;
import com.bytedance.sdk.dp.core.log.LogEventBuilder;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.internal.stats.StatsLogger;

import java.util.Map;

public class ShortVideoEventReporter {

    /**
     * Extra key/value pairs passed as the last argument of every LogEventBuilder.create call here;
     * only setEventInfo assigns it, and it holds the caller's map by reference, not a copy.
     */
    private Map<String, Object> extras;
    /**
     * Passed as the third argument of every create call; only setEventInfo assigns it.
     */
    private String extValue;
    /**
     * Passed as the first argument of every create call, ahead of the event name; only
     * setEventInfo assigns it.
     */
    private String tag;
    /**
     * True from the first successful reportVideoPlay until resetVideoState. While set, further
     * play events are dropped. While clear, reportVideoOver sends nothing. No other method reads
     * or writes it.
     */
    private boolean videoStarted = false;

    /**
     * Sends click_share_button. It carries both the item's server category and the tab name that
     * StatsLogger gets from category and reportPageFrom. A null data returns before any lookup is
     * made.
     */
    void reportShareButtonClick(FeedData data, int category, int reportPageFrom) {
        if (data == null) {
            return;
        }
        // All three lookups use the same category and reportPageFrom pair, so the tab name,
        // enter-from and list entrance describe one context; passing a different code to any one
        // of them would mix contexts within an event.
        String tabName = StatsLogger.getCategoryName(category, reportPageFrom);
        String enterFrom = StatsLogger.getEnterFrom(data, category, reportPageFrom);
        String listEntrance = StatsLogger.getListEntrance(category, reportPageFrom);
        // Arguments go to create in a fixed order: tag, event name, ext value, extras. Every
        // method in this class follows that order, so a swap here would only show up in this one
        // event.
        LogEventBuilder builder = LogEventBuilder.create(tag, "click_share_button", extValue, extras);
        builder.putString("category_server", data.getCategoryServer());
        builder.putLong("group_id", data.getGroupId());
        builder.putLong("item_id", data.getItemId());
        builder.putInt("group_source", data.getGroupSource());
        builder.putString("enter_from", enterFrom);
        builder.putString("category_name", tabName);
        // position is the constant detail here and in every method that sets it. scene_type and
        // component_type below depend on category alone, not on reportPageFrom.
        builder.putString("position", "detail");
        builder.putString("list_entrance", listEntrance);
        builder.putString("scene_type", StatsLogger.getSceneType(category));
        builder.putString("component_type", StatsLogger.getComponentType(category));
        builder.send();
    }

    /**
     * Sends comment_write_button with the partner value as utm_source. Unlike the share event, it
     * carries no category_server, scene_type or component_type.
     */
    void reportCommentWriteClick(FeedData data, int category, int reportPageFrom) {
        String tabName = StatsLogger.getCategoryName(category, reportPageFrom);
        String listEntrance = StatsLogger.getListEntrance(category, reportPageFrom);
        String enterFrom = StatsLogger.getEnterFrom(data, category, reportPageFrom);
        LogEventBuilder builder = LogEventBuilder.create(tag, "comment_write_button", extValue, extras);
        builder.putString("category_name", tabName);
        builder.putString("list_entrance", listEntrance);
        builder.putLong("item_id", data.getItemId());
        builder.putInt("group_source", data.getGroupSource());
        builder.putString("category_name", tabName);
        builder.putString("position", "detail");
        builder.putLong("group_id", data.getGroupId());
        // DevInfo.sPartner is a static field read when the event is built, so the event carries
        // whatever value it holds at that moment.
        builder.putString("utm_source", DevInfo.sPartner);
        builder.putString("enter_from", enterFrom);
        builder.send();
    }

    /**
     * Sends rt_post_comment with the same keys, in the same order, as the comment-write event;
     * only the event name differs.
     */
    void reportPostComment(FeedData data, int category, int reportPageFrom) {
        String tabName = StatsLogger.getCategoryName(category, reportPageFrom);
        String listEntrance = StatsLogger.getListEntrance(category, reportPageFrom);
        String enterFrom = StatsLogger.getEnterFrom(data, category, reportPageFrom);
        // The three derived strings are computed before the builder exists, so the lookups run
        // even though the builder is created afterwards.
        LogEventBuilder builder = LogEventBuilder.create(tag, "rt_post_comment", extValue, extras);
        builder.putString("category_name", tabName);
        builder.putString("list_entrance", listEntrance);
        builder.putLong("item_id", data.getItemId());
        builder.putInt("group_source", data.getGroupSource());
        builder.putString("category_name", tabName);
        builder.putString("position", "detail");
        builder.putLong("group_id", data.getGroupId());
        builder.putString("utm_source", DevInfo.sPartner);
        builder.putString("enter_from", enterFrom);
        builder.send();
    }

    /**
     * Sends rt_delete_comment, matching the post-comment event key for key, including utm_source
     * from DevInfo.sPartner.
     */
    void reportDeleteComment(FeedData data, int category, int reportPageFrom) {
        String tabName = StatsLogger.getCategoryName(category, reportPageFrom);
        String listEntrance = StatsLogger.getListEntrance(category, reportPageFrom);
        String enterFrom = StatsLogger.getEnterFrom(data, category, reportPageFrom);
        LogEventBuilder builder = LogEventBuilder.create(tag, "rt_delete_comment", extValue, extras);
        builder.putString("category_name", tabName);
        builder.putString("list_entrance", listEntrance);
        builder.putLong("item_id", data.getItemId());
        builder.putInt("group_source", data.getGroupSource());
        builder.putString("category_name", tabName);
        builder.putString("position", "detail");
        builder.putLong("group_id", data.getGroupId());
        builder.putString("utm_source", DevInfo.sPartner);
        builder.putString("enter_from", enterFrom);
        builder.send();
    }

    /**
     * Clears the play flag so that the next reportVideoPlay sends again. Without this call, play
     * events for later videos return false. Over events also keep passing their check, because the
     * flag stays set.
     */
    void resetVideoState() {

        this.videoStarted = false;
    }

    /**
     * Sends category_refresh_pull with no item fields. Page code 0 goes to both lookups, because
     * the method takes no page context.
     */
    void reportCategoryRefreshPull(int category) {
        // A page code of 0 is the value used by every category-only method in this class (refresh,
        // stay, tab_to_end, enter_category, progress bar).
        String tabName = StatsLogger.getCategoryName(category, 0);
        String listEntrance = StatsLogger.getListEntrance(category, 0);
        LogEventBuilder builder =
                LogEventBuilder.create(tag, "category_refresh_pull", extValue, extras);
        builder.putString("category_name", tabName);
        builder.putString("position", "detail");
        builder.putString("list_entrance", listEntrance);
        builder.putString("scene_type", StatsLogger.getSceneType(category));
        builder.putString("component_type", StatsLogger.getComponentType(category));
        builder.send();
    }

    /**
     * Sends stay_category with stayTime passed through unchanged, in whatever unit the caller
     * measured. data is read only by the enter-from lookup; no item fields are added.
     */
    void reportStayCategory(int category, long stayTime, FeedData data) {
        String tabName = StatsLogger.getCategoryName(category, 0);
        String enterFrom = StatsLogger.getEnterFrom(data, category, 0);
        String listEntrance = StatsLogger.getListEntrance(category, 0);
        LogEventBuilder builder = LogEventBuilder.create(tag, "stay_category", extValue, extras);
        builder.putString("category_name", tabName);
        builder.putString("enter_from", enterFrom);
        builder.putLong("stay_time", stayTime);
        builder.putString("position", "detail");
        builder.putString("list_entrance", listEntrance);
        builder.putString("scene_type", StatsLogger.getSceneType(category));
        builder.putString("component_type", StatsLogger.getComponentType(category));
        builder.send();
    }

    /**
     * Returns without sending when data or its author is null, because author_id below is read
     * from data.getAuthor() with no further check.
     */
    void reportBottomProfileBarClick(int category, FeedData data, int reportPageFrom) {
        if (data == null || data.getAuthor() == null) {
            return;
        }
        String tabName = StatsLogger.getCategoryName(category, reportPageFrom);
        String enterFrom = StatsLogger.getEnterFrom(data, category, reportPageFrom);
        String listEntrance = StatsLogger.getListEntrance(category, reportPageFrom);
        LogEventBuilder builder =
                LogEventBuilder.create(tag, "click_bottom_profile_bar", extValue, extras);
        builder.putString("category_server", data.getCategoryServer());
        builder.putLong("group_id", data.getGroupId());
        builder.putLong("item_id", data.getItemId());
        builder.putInt("group_source", data.getGroupSource());
        // author_id is taken as the author's string id. It is the one key that sets this event
        // apart from the other page-level events.
        builder.putString("author_id", data.getAuthor().getId());
        builder.putString("category_name", tabName);
        builder.putString("position", "detail");
        builder.putString("list_entrance", listEntrance);
        builder.putString("enter_from", enterFrom);
        builder.send();
    }

    /**
     * Sends tab_to_end with from stored as enter_type. TextUtils.isEmpty is true for both null and
     * "", so either value suppresses the event before any lookup.
     */
    void reportTabToEnd(int category, String from, FeedData data) {
        if (TextUtils.isEmpty(from)) {
            return;
        }
        String tabName = StatsLogger.getCategoryName(category, 0);
        String enterFrom = StatsLogger.getEnterFrom(data, category, 0);
        String listEntrance = StatsLogger.getListEntrance(category, 0);
        LogEventBuilder builder = LogEventBuilder.create(tag, "tab_to_end", extValue, extras);
        builder.putString("category_name", tabName);
        builder.putString("enter_from", enterFrom);
        // The caller's from string is attached verbatim under enter_type, separate from the
        // enter_from value that StatsLogger derives.
        builder.putString("enter_type", from);
        builder.putString("position", "detail");
        builder.putString("list_entrance", listEntrance);
        builder.putString("scene_type", StatsLogger.getSceneType(category));
        builder.putString("component_type", StatsLogger.getComponentType(category));
        builder.send();
    }

    /**
     * Sends ringtone_video_show with only the four item identifiers: server category, group id,
     * item id and group source. No category or page context is looked up.
     */
    void reportRingtoneVideoShow(FeedData data) {
        if (data == null) {
            return;
        }
        LogEventBuilder builder = LogEventBuilder.create(tag, "ringtone_video_show", extValue, extras);
        builder.putString("category_server", data.getCategoryServer());
        builder.putLong("group_id", data.getGroupId());
        builder.putLong("item_id", data.getItemId());
        builder.putInt("group_source", data.getGroupSource());
        builder.send();
    }

    /**
     * Sends close_comment with the full page-level field set plus stayTime, which is passed
     * through unchanged and added last.
     */
    void reportCloseComment(FeedData data, int category, int reportPageFrom, long stayTime) {
        if (data == null) {
            return;
        }
        String tabName = StatsLogger.getCategoryName(category, reportPageFrom);
        String enterFrom = StatsLogger.getEnterFrom(data, category, reportPageFrom);
        String listEntrance = StatsLogger.getListEntrance(category, reportPageFrom);
        LogEventBuilder builder = LogEventBuilder.create(tag, "close_comment", extValue, extras);
        builder.putString("category_server", data.getCategoryServer());
        builder.putLong("group_id", data.getGroupId());
        builder.putLong("item_id", data.getItemId());
        builder.putInt("group_source", data.getGroupSource());
        builder.putString("enter_from", enterFrom);
        builder.putString("category_name", tabName);
        builder.putString("position", "detail");
        builder.putString("list_entrance", listEntrance);
        builder.putString("scene_type", StatsLogger.getSceneType(category));
        builder.putString("component_type", StatsLogger.getComponentType(category));
        builder.putLong("stay_time", stayTime);
        builder.send();
    }

    /**
     * Sends click_progress_bar with page code 0 for every lookup. clickTime goes out as start_time
     * and totalTime as end_time. For example, a click at 12000 on a 30000 video reports start_time
     * 12000 and end_time 30000 in the caller's units.
     */
    void reportProgressBarClick(FeedData data, int category, long clickTime, long totalTime) {
        if (data == null) {
            return;
        }
        String tabName = StatsLogger.getCategoryName(category, 0);
        String enterFrom = StatsLogger.getEnterFrom(data, category, 0);
        String listEntrance = StatsLogger.getListEntrance(category, 0);
        LogEventBuilder builder = LogEventBuilder.create(tag, "click_progress_bar", extValue, extras);
        builder.putLong("group_id", data.getGroupId());
        builder.putLong("item_id", data.getItemId());
        builder.putInt("group_source", data.getGroupSource());
        builder.putString("enter_from", enterFrom);
        builder.putString("category_name", tabName);
        builder.putString("position", "detail");
        builder.putString("list_entrance", listEntrance);
        builder.putLong("start_time", clickTime);
        builder.putLong("end_time", totalTime);
        builder.putString("utm_source", DevInfo.sPartner);
        // params_for_special is a fixed literal on this event, alongside utm_source from
        // DevInfo.sPartner.
        builder.putString("params_for_special", "open_news");
        builder.send();
    }

    /**
     * Sends prestrain_delete only when deleteCount is positive. For example, 5 prestrained with 2
     * deleted sends pre_cnt 5 and pre_delete_cnt 2, while 5 with 0 deleted, or a negative count,
     * sends nothing. prestrainCount and refreshId are not checked.
     */
    void reportPrestrainDelete(String refreshId, int prestrainCount, int deleteCount) {
        if (deleteCount <= 0) {
            return;
        }

        LogEventBuilder builder =
                LogEventBuilder.create(tag, "prestrain_delete", extValue, extras);
        builder.putString("refresh_id", refreshId);
        builder.putInt("pre_cnt", prestrainCount);
        builder.putInt("pre_delete_cnt", deleteCount);
        builder.send();
    }

    /**
     * Sends an event named by action with the standard page-level field set. action goes to create
     * unchecked, so the caller controls the event name. Only a null data stops the send.
     */
    void reportCustomEvent(String action, FeedData data, int category, int reportPageFrom) {
        if (data == null) {
            return;
        }
        String tabName = StatsLogger.getCategoryName(category, reportPageFrom);
        String enterFrom = StatsLogger.getEnterFrom(data, category, reportPageFrom);
        String listEntrance = StatsLogger.getListEntrance(category, reportPageFrom);
        LogEventBuilder builder = LogEventBuilder.create(tag, action, extValue, extras);
        builder.putString("category_server", data.getCategoryServer());
        builder.putLong("group_id", data.getGroupId());
        builder.putLong("item_id", data.getItemId());
        builder.putInt("group_source", data.getGroupSource());
        builder.putString("enter_from", enterFrom);
        builder.putString("category_name", tabName);
        builder.putString("position", "detail");
        builder.putString("list_entrance", listEntrance);
        builder.putString("scene_type", StatsLogger.getSceneType(category));
        builder.putString("component_type", StatsLogger.getComponentType(category));
        builder.send();
    }

    /**
     * Replaces all three event fields at once rather than merging. An extras map passed here is
     * kept by reference, and a null for any argument is stored as null.
     */
    public void setEventInfo(String extValue, String tag, Map<String, Object> extras) {
        this.extValue = extValue;
        this.tag = tag;
        this.extras = extras;
    }

    /**
     * Sends rt_like when like is true and rt_unlike otherwise. Both use one identical set of keys,
     * so only the event name tells them apart.
     */
    void reportLikeToggle(boolean like, FeedData data, int category, int reportPageFrom,
                          int listEntrance) {
        if (data == null) {
            return;
        }
        String tabName = StatsLogger.getCategoryName(category, listEntrance);
        String enterFrom = StatsLogger.getEnterFrom(data, category, listEntrance);
        String entrance = StatsLogger.getListEntrance(category, listEntrance);
        // The ternary is evaluated inside the create call, so the event name is fixed before any
        // field is added.
        LogEventBuilder builder =
                LogEventBuilder.create(tag, like ? "rt_like" : "rt_unlike", extValue, extras);
        builder.putString("category_server", data.getCategoryServer());
        builder.putLong("group_id", data.getGroupId());
        builder.putLong("item_id", data.getItemId());
        builder.putInt("group_source", data.getGroupSource());
        builder.putString("category_name", tabName);
        builder.putString("position", "detail");
        builder.putString("enter_from", enterFrom);
        builder.putString("list_entrance", entrance);
        builder.putString("scene_type", StatsLogger.getSceneType(category));
        builder.putString("component_type", StatsLogger.getComponentType(category));
        builder.send();
    }

    /**
     * Returns false for null data and true once shortvideo_pause is sent. Unlike play and over,
     * this event neither checks nor changes videoStarted, so it can be sent any number of times.
     */
    boolean reportVideoPause(FeedData data, int category, int reportPageFrom) {
        if (data == null) {
            return false;
        }

        String tabName = StatsLogger.getCategoryName(category, reportPageFrom);
        String enterFrom = StatsLogger.getEnterFrom(data, category, reportPageFrom);
        String listEntrance = StatsLogger.getListEntrance(category, reportPageFrom);
        LogEventBuilder builder =
                LogEventBuilder.create(tag, "shortvideo_pause", extValue, extras);
        builder.putString("category_server", data.getCategoryServer());
        builder.putLong("group_id", data.getGroupId());
        builder.putLong("item_id", data.getItemId());
        builder.putInt("group_source", data.getGroupSource());
        builder.putString("category_name", tabName);
        builder.putString("enter_from", enterFrom);
        builder.putString("position", "detail");
        builder.putString("list_entrance", listEntrance);
        builder.putString("scene_type", StatsLogger.getSceneType(category));
        builder.putString("component_type", StatsLogger.getComponentType(category));
        builder.send();

        return true;
    }

    /**
     * Sends at most one play event per video. It returns false on null data or when videoStarted
     * is already set. Otherwise it sets the flag before building the event, so even a step that
     * throws later leaves the flag set until resetVideoState.
     */
    boolean reportVideoPlay(FeedData data, int category, int reportPageFrom, int from,
                            int reportListEntrance, String videoPlayType, String cachePlayReason, long clickItemId, DPRole role) {
        if (data == null) {
            return false;
        }

        // A repeat call for the same video stops here and returns false, with no lookups made.
        if (videoStarted) {
            return false;
        }

        // Set before anything else can fail, so a later exception still counts the play as
        // reported and a retry will not send a duplicate.
        videoStarted = true;

        // The three lookups use reportListEntrance, not reportPageFrom; reportPageFrom is read
        // only for previous_page_position below.
        String tabName = StatsLogger.getCategoryName(category, reportListEntrance);
        // Unlike the getEnterFrom used by non-playback events, this lookup also receives role, so
        // the same item and category can give a different enter_from per role.
        String enterFrom = StatsLogger.getEnterFromForRole(data, category, reportListEntrance, role);
        String listEntrance = StatsLogger.getListEntrance(category, reportListEntrance);
        String event;
        // The plain event is used only without a role, with from == 0 and a non-zero category or a feed item
        if (role != DPRole.NONE || (category == 0 || from != 0) && (!data.isInFeed() || from != 0)) {
            event = "video_play_draw";
        } else {
            event = "video_play";
        }
        LogEventBuilder builder = LogEventBuilder.create(tag, event, extValue, extras);
        builder.putString("category_server", data.getCategoryServer());
        builder.putLong("group_id", data.getGroupId());
        builder.putLong("item_id", data.getItemId());
        builder.putInt("group_source", data.getGroupSource());
        builder.putString("category_name", tabName);
        builder.putString("enter_from", enterFrom);
        builder.putString("position", "detail");
        builder.putString("list_entrance", listEntrance);
        builder.putString("scene_type", StatsLogger.getSceneType(category));
        builder.putString("component_type", StatsLogger.getComponentType(category));
        builder.putString("video_play_type", videoPlayType);
        // Album title, compilation id and rank are added only when the item reports a compilation;
        // all three come from the same compilation object.
        if (data.hasCompilation()) {
            builder.putString("album_title", data.getCompilation().getMixName());
            builder.putLong("compilation_id", data.getCompilation().getMixId());
            builder.putInt("compilation_rank", data.getCompilation().getRank());
        }
        // is_in_album is sent on every play: 1 when enter-from is click_compilation, 0 otherwise.
        // Calling equals on the literal keeps a null enterFrom on the 0 branch.
        // previous_page_position is added only in the compilation case.
        if ("click_compilation".equals(enterFrom)) {
            builder.putString("previous_page_position", StatsLogger.getPreviousPagePosition(reportPageFrom));
            builder.putInt("is_in_album", 1);
        } else {
            builder.putInt("is_in_album", 0);
        }
        // Root fields need both a non-root item and a positive clickItemId. For example,
        // clickItemId 0 or -1 leaves out both keys. Both values are sent as strings, not numbers.
        if (!data.isRoot() && clickItemId > 0) {
            builder.putString("root_id", String.valueOf(clickItemId));
            builder.putString("impr_count_from_root_gid", String.valueOf(data.getImprCountFromRoot()));
        }
        // Item-specific extra parameters are added last, through EventParams.build from the item's
        // primary and secondary extras, and only when the item reports having them.
        if (data.hasExtraParams()) {
            builder.putParams(EventParams.build(data.getPrimaryExtra(), data.getSecondaryExtra()));
        }
        builder.send();

        return true;
    }

    /**
     * Sends the over event for a video whose play was already reported. It returns false on null
     * data or when videoStarted is false. It leaves the flag set, so further over events for the
     * same video can follow until resetVideoState.
     */
    boolean reportVideoOver(FeedData data, int category, int reportPageFrom, int from,
                            long duration, int percent, int reportListEntrance, String videoPlayType,
                            String cachePlayReason, long clickItemId, DPRole role) {
        if (data == null) {
            return false;
        }

        if (!videoStarted) {
            return false;
        }

        String tabName = StatsLogger.getCategoryName(category, reportListEntrance);
        String enterFrom = StatsLogger.getEnterFromForRole(data, category, reportListEntrance, role);
        String listEntrance = StatsLogger.getListEntrance(category, reportListEntrance);
        String event;
        // The plain event is used only without a role, with from == 0 and a non-zero category or a feed item
        if (role != DPRole.NONE || (category == 0 || from != 0) && (!data.isInFeed() || from != 0)) {
            event = "video_over_draw";
        } else {
            event = "video_over";
        }
        LogEventBuilder builder = LogEventBuilder.create(tag, event, extValue, extras);
        builder.putString("category_server", data.getCategoryServer());
        builder.putLong("group_id", data.getGroupId());
        builder.putLong("item_id", data.getItemId());
        builder.putInt("group_source", data.getGroupSource());
        builder.putString("category_name", tabName);
        builder.putString("enter_from", enterFrom);
        builder.putString("position", "detail");
        // duration and percent are passed through unchanged. percent is an int widened to long by
        // putLong, so 75 goes out as 75.
        builder.putLong("duration", duration);
        builder.putLong("percent", percent);
        builder.putString("list_entrance", listEntrance);
        builder.putString("scene_type", StatsLogger.getSceneType(category));
        builder.putString("component_type", StatsLogger.getComponentType(category));
        builder.putString("video_play_type", videoPlayType);
        // videoPlayType and cachePlayReason are attached as given, with no check before they go
        // out.
        builder.putString("cache_play_reason", cachePlayReason);
        // Compilation, is_in_album, previous_page_position, root and extra-parameter handling
        // below match reportVideoPlay field for field.
        if (data.hasCompilation()) {
            builder.putString("album_title", data.getCompilation().getMixName());
            builder.putLong("compilation_id", data.getCompilation().getMixId());
            builder.putInt("compilation_rank", data.getCompilation().getRank());
        }
        if ("click_compilation".equals(enterFrom)) {
            builder.putString("previous_page_position", StatsLogger.getPreviousPagePosition(reportPageFrom));
            builder.putInt("is_in_album", 1);
        } else {
            builder.putInt("is_in_album", 0);
        }
        if (!data.isRoot() && clickItemId > 0) {
            builder.putString("root_id", String.valueOf(clickItemId));
            builder.putString("impr_count_from_root_gid", String.valueOf(data.getImprCountFromRoot()));
        }
        if (data.hasExtraParams()) {
            builder.putParams(EventParams.build(data.getPrimaryExtra(), data.getSecondaryExtra()));
        }
        builder.send();

        return true;
    }

    /**
     * Sends enter_category with the same keys as tab_to_end. An empty or null from suppresses it,
     * and page code 0 is used for all lookups.
     */
    void reportEnterCategory(int category, String from, FeedData data) {
        if (TextUtils.isEmpty(from)) {
            return;
        }
        String tabName = StatsLogger.getCategoryName(category, 0);
        String enterFrom = StatsLogger.getEnterFrom(data, category, 0);
        String listEntrance = StatsLogger.getListEntrance(category, 0);
        LogEventBuilder builder = LogEventBuilder.create(tag, "enter_category", extValue, extras);
        builder.putString("category_name", tabName);
        builder.putString("enter_from", enterFrom);
        builder.putString("enter_type", from);
        builder.putString("position", "detail");
        builder.putString("list_entrance", listEntrance);
        builder.putString("scene_type", StatsLogger.getSceneType(category));
        builder.putString("component_type", StatsLogger.getComponentType(category));
        builder.send();
    }

    /**
     * Like the other ringtone events, this one carries the four item identifiers and no page
     * context. A null data sends nothing.
     */
    void reportRingtoneLabelClick(FeedData data) {
        if (data == null) {
            return;
        }
        LogEventBuilder builder =
                LogEventBuilder.create(tag, "ringtong_label_click", extValue, extras);
        builder.putString("category_server", data.getCategoryServer());
        builder.putLong("group_id", data.getGroupId());
        builder.putLong("item_id", data.getItemId());
        builder.putInt("group_source", data.getGroupSource());
        builder.send();
    }

    /**
     * Returns true once shortvideo_continue is sent. As with pause, videoStarted is neither
     * checked nor changed, so pause and continue events can be sent any number of times between a
     * play and its over.
     */
    boolean reportVideoContinue(FeedData data, int category, int reportPageFrom) {
        if (data == null) {
            return false;
        }

        String tabName = StatsLogger.getCategoryName(category, reportPageFrom);
        String enterFrom = StatsLogger.getEnterFrom(data, category, reportPageFrom);
        String listEntrance = StatsLogger.getListEntrance(category, reportPageFrom);
        LogEventBuilder builder =
                LogEventBuilder.create(tag, "shortvideo_continue", extValue, extras);
        builder.putString("category_server", data.getCategoryServer());
        builder.putLong("group_id", data.getGroupId());
        builder.putLong("item_id", data.getItemId());
        builder.putInt("group_source", data.getGroupSource());
        builder.putString("category_name", tabName);
        builder.putString("enter_from", enterFrom);
        builder.putString("position", "detail");
        builder.putString("list_entrance", listEntrance);
        builder.putString("scene_type", StatsLogger.getSceneType(category));
        builder.putString("component_type", StatsLogger.getComponentType(category));
        builder.send();

        return true;
    }

    /**
     * Sends ringtone_button_click with the four item identifiers; a null data returns before the
     * builder is created.
     */
    void reportRingtoneButtonClick(FeedData data) {
        if (data == null) {
            return;
        }

        LogEventBuilder builder =
                LogEventBuilder.create(tag, "ringtone_button_click", extValue, extras);
        builder.putString("category_server", data.getCategoryServer());
        builder.putLong("group_id", data.getGroupId());
        builder.putLong("item_id", data.getItemId());
        builder.putInt("group_source", data.getGroupSource());
        builder.send();
    }

    /**
     * The one public report method; it sends rt_dislike with the standard page-level field set,
     * and nothing for a null data.
     */
    public void reportDislikeClick(FeedData data, int category, int reportPageFrom) {
        if (data == null) {
            return;
        }
        String tabName = StatsLogger.getCategoryName(category, reportPageFrom);
        String enterFrom = StatsLogger.getEnterFrom(data, category, reportPageFrom);
        String listEntrance = StatsLogger.getListEntrance(category, reportPageFrom);
        LogEventBuilder builder = LogEventBuilder.create(tag, "rt_dislike", extValue, extras);
        builder.putString("category_server", data.getCategoryServer());
        builder.putLong("group_id", data.getGroupId());
        builder.putLong("item_id", data.getItemId());
        builder.putInt("group_source", data.getGroupSource());
        builder.putString("category_name", tabName);
        builder.putString("position", "detail");
        builder.putString("enter_from", enterFrom);
        builder.putString("list_entrance", listEntrance);
        builder.putString("scene_type", StatsLogger.getSceneType(category));
        builder.putString("component_type", StatsLogger.getComponentType(category));
        builder.send();
    }

    /**
     * Sends ringtone_icon_click with the same four item identifiers as the other ringtone events.
     */
    void reportRingtoneIconClick(FeedData data) {
        if (data == null) {
            return;
        }
        LogEventBuilder builder = LogEventBuilder.create(tag, "ringtone_icon_click", extValue, extras);
        builder.putString("category_server", data.getCategoryServer());
        builder.putLong("group_id", data.getGroupId());
        builder.putLong("item_id", data.getItemId());
        builder.putInt("group_source", data.getGroupSource());
        builder.send();
    }

    /**
     * Sends enter_comment with the page-level field set plus from_page, the constant
     * detail_short_video_comment, which comment_roll_down also uses.
     */
    void reportEnterComment(FeedData data, int category, int reportPageFrom) {
        if (data == null) {
            return;
        }
        String tabName = StatsLogger.getCategoryName(category, reportPageFrom);
        String enterFrom = StatsLogger.getEnterFrom(data, category, reportPageFrom);
        String listEntrance = StatsLogger.getListEntrance(category, reportPageFrom);
        LogEventBuilder builder = LogEventBuilder.create(tag, "enter_comment", extValue, extras);
        builder.putString("category_server", data.getCategoryServer());
        builder.putLong("group_id", data.getGroupId());
        builder.putLong("item_id", data.getItemId());
        builder.putInt("group_source", data.getGroupSource());
        builder.putString("enter_from", enterFrom);
        builder.putString("from_page", "detail_short_video_comment");
        builder.putString("category_name", tabName);
        builder.putString("position", "detail");
        builder.putString("list_entrance", listEntrance);
        builder.putString("scene_type", StatsLogger.getSceneType(category));
        builder.putString("component_type", StatsLogger.getComponentType(category));
        builder.send();
    }

    /**
     * Sends the ringtone username event with the four item identifiers; the event name string is
     * passed to create as it stands.
     */
    void reportRingtoneUsernameClick(FeedData data) {
        if (data == null) {
            return;
        }
        LogEventBuilder builder =
                LogEventBuilder.create(tag, "ringtonge_username_click", extValue, extras);
        builder.putString("category_server", data.getCategoryServer());
        builder.putLong("group_id", data.getGroupId());
        builder.putLong("item_id", data.getItemId());
        builder.putInt("group_source", data.getGroupSource());
        builder.send();
    }

    /**
     * Sends rt_click_avatar. reportAvatarIdClick sends the same keys under rt_click_avatar_id, so
     * the two events differ only by name.
     */
    void reportAvatarClick(FeedData data, int category, int reportPageFrom) {
        if (data == null) {
            return;
        }
        String tabName = StatsLogger.getCategoryName(category, reportPageFrom);
        String enterFrom = StatsLogger.getEnterFrom(data, category, reportPageFrom);
        String listEntrance = StatsLogger.getListEntrance(category, reportPageFrom);
        LogEventBuilder builder = LogEventBuilder.create(tag, "rt_click_avatar", extValue, extras);
        builder.putString("category_server", data.getCategoryServer());
        builder.putLong("group_id", data.getGroupId());
        builder.putLong("item_id", data.getItemId());
        builder.putInt("group_source", data.getGroupSource());
        builder.putString("enter_from", enterFrom);
        builder.putString("category_name", tabName);
        builder.putString("position", "detail");
        builder.putString("list_entrance", listEntrance);
        builder.putString("scene_type", StatsLogger.getSceneType(category));
        builder.putString("component_type", StatsLogger.getComponentType(category));
        builder.send();
    }

    /**
     * Same fields as reportAvatarClick under a separate event name; a null data sends nothing.
     */
    void reportAvatarIdClick(FeedData data, int category, int reportPageFrom) {
        if (data == null) {
            return;
        }
        String tabName = StatsLogger.getCategoryName(category, reportPageFrom);
        String enterFrom = StatsLogger.getEnterFrom(data, category, reportPageFrom);
        String listEntrance = StatsLogger.getListEntrance(category, reportPageFrom);
        LogEventBuilder builder = LogEventBuilder.create(tag, "rt_click_avatar_id", extValue, extras);
        builder.putString("category_server", data.getCategoryServer());
        builder.putLong("group_id", data.getGroupId());
        builder.putLong("item_id", data.getItemId());
        builder.putInt("group_source", data.getGroupSource());
        builder.putString("enter_from", enterFrom);
        builder.putString("category_name", tabName);
        builder.putString("position", "detail");
        builder.putString("list_entrance", listEntrance);
        builder.putString("scene_type", StatsLogger.getSceneType(category));
        builder.putString("component_type", StatsLogger.getComponentType(category));
        builder.send();
    }

    /**
     * Sends comment_roll_down with the same keys and from_page value as enter_comment, so the two
     * differ only in their event name.
     */
    void reportCommentRollDown(FeedData data, int category, int reportPageFrom) {
        if (data == null) {
            return;
        }
        String tabName = StatsLogger.getCategoryName(category, reportPageFrom);
        String enterFrom = StatsLogger.getEnterFrom(data, category, reportPageFrom);
        String listEntrance = StatsLogger.getListEntrance(category, reportPageFrom);
        LogEventBuilder builder = LogEventBuilder.create(tag, "comment_roll_down", extValue, extras);
        builder.putString("category_server", data.getCategoryServer());
        builder.putLong("group_id", data.getGroupId());
        builder.putLong("item_id", data.getItemId());
        builder.putInt("group_source", data.getGroupSource());
        builder.putString("enter_from", enterFrom);
        builder.putString("from_page", "detail_short_video_comment");
        builder.putString("category_name", tabName);
        builder.putString("position", "detail");
        builder.putString("list_entrance", listEntrance);
        builder.putString("scene_type", StatsLogger.getSceneType(category));
        builder.putString("component_type", StatsLogger.getComponentType(category));
        builder.send();
    }
}
