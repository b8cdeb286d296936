/*
 * Singleton that sends grid statistics events through LogEventBuilder. One event reports a
 * pull-to-refresh; the other reports a feed item's ids and how long it stayed visible.
 */
package com.bytedance.sdk.dp.internal.grid;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.core.log.LogEventBuilder;
import com.bytedance.sdk.dp.internal.stats.StatsLogger;
import com.bytedance.sdk.dp.utils.LG;

class GridLogger {
	/**
	 * The field is volatile and getInstance checks for null twice, so only one instance is built
	 * even when threads race.
	 */
	private static volatile GridLogger instance;

	private GridLogger() {
	}

	public static GridLogger getInstance() {
		if (instance == null) {
			synchronized (GridLogger.class) {
				if (instance == null) {
					instance = new GridLogger();
				}
			}
		}
		return instance;
	}

	public void reportRefreshPull(DPWidgetGridParams mParams, String category) {
		if (mParams == null) {
			return;
		}
		// The card style maps to a scene code: style 2 becomes 11, style 1 stays 1, and anything
		// else is 0. For example, a grid with mCardStyle 2 reports getSceneType(11).
		int cardStyle = 0;
		if (mParams.mCardStyle == 2) {
			cardStyle = 11;
		} else if (mParams.mCardStyle == 1) {
			cardStyle = 1;
		}
		LogEventBuilder builder = LogEventBuilder.create(category, "category_refresh_pull", mParams.mScene, null);
		builder.put("category_name", category);
		builder.put("position", "detail");
		builder.put("scene_type", StatsLogger.getSceneType(cardStyle));
		builder.send();
	}

	public void reportClientShow(String category, FeedData feedData, long visibleTime, long maxTime, String scene) {
		// Items with group id -1 are skipped, as are empty categories and null feeds; only a debug
		// line is logged for them.
		if (TextUtils.isEmpty(category) || feedData == null || feedData.getGroupId() == -1) {
			LG.d("GridLog", "grid client show category or groupId exception");
			return;
		}

		LogEventBuilder builder = LogEventBuilder.create(category, "client_show", scene, null);
		builder.put("category_name", category);
		builder.put("group_id", feedData.getGroupId());
		builder.put("category_server", feedData.getCategoryServer());
		builder.put("item_id", feedData.getItemId());
		builder.put("group_source", feedData.getGroupSource());
		builder.put("duration", visibleTime);
		builder.put("max_duration", maxTime);
		builder.send();

		LG.d("gridClientShow groupId = " + feedData.getGroupId()  + ", duration = " + visibleTime + ", maxDuration = " + maxTime);
	}

}
