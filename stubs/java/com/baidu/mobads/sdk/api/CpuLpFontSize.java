/* Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk), which no registry serves: only the members the app calls. */
package com.baidu.mobads.sdk.api;

/** The font size of the content landing pages. */
public enum CpuLpFontSize {
    SMALL, REGULAR, LARGE, EXTRA_LARGE
}
