/*
 * Stand-in for ByteDance's growth SDK (com.bytedance.pangrowthsdk), which no registry serves: only the members the
 * project calls.
 */
package com.bytedance.pangrowthsdk.luckycat.api.basic;

import android.content.Context;
import android.content.Intent;

import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthLoginType;

import java.util.HashMap;

/** How the growth SDK asks the host to sign the user in. */
public abstract class AbsLoginService {

    public abstract boolean login(Context context, PangrowthLoginType loginType, HashMap<String, Object> params);

    public abstract boolean handleMicroGameActivityLoginResult(int requestCode, int resultCode, Intent data);
}
