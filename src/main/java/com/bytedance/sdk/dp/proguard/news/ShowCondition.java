/*
 * A single check that NewsChannelFragment hands to each NewsOneTabFragment, backed by the
 * container's isPageShowing.
 */
package com.bytedance.sdk.dp.proguard.news;

public interface ShowCondition {

    boolean canShow();
}
