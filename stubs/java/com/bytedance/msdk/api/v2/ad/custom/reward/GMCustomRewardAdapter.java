/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2.ad.custom.reward;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

/** A custom network's rewarded video, which the mediation layer loads, asks if ready and shows. */
public abstract class GMCustomRewardAdapter extends GMCustomBaseAdapter {
    public abstract void load(Context context, GMAdSlotRewardVideo slot, GMCustomServiceConfig config);

    public abstract void showAd(Activity activity);

    public abstract GMAdConstant.AdIsReadyStatus isReadyStatus();
}
