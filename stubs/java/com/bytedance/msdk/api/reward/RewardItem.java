/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.reward;

/** The reward a rewarded video verified. */
public class RewardItem {
}
