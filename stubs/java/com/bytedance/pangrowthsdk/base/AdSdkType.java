/*
 * Stand-in for ByteDance's growth SDK (com.bytedance.pangrowthsdk), which no registry serves: only the members the
 * project calls.
 */
package com.bytedance.pangrowthsdk.base;

public enum AdSdkType {
    OPEN, OPPO, NONE
}
