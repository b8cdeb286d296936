package com.bytedance.sdk.dp.host.core.view.tab;

/** One page of the channel pager. */
public class TabPage {
    private final NewsPagerSlidingTab.TabInfo tabInfo;

    public TabPage(NewsPagerSlidingTab.TabInfo tabInfo) {
        this.tabInfo = tabInfo;
    }

    public NewsPagerSlidingTab.TabInfo getTabInfo() {
        return tabInfo;
    }
}
