package com.bytedance.sdk.dp.proguard.ad;

/**
 * The player of the draw feed's pages. No video player ships in this build, so pages show their
 * cover and no controller is handed out.
 */
interface DrawVideoController {
}
