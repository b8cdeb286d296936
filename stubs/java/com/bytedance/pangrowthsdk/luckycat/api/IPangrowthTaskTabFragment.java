/*
 * Stand-in for ByteDance's growth SDK (com.bytedance.pangrowthsdk), which no registry serves: only the members the
 * project calls.
 */
package com.bytedance.pangrowthsdk.luckycat.api;

/** The red packet task page a host can place in a tab. */
public interface IPangrowthTaskTabFragment {
}
