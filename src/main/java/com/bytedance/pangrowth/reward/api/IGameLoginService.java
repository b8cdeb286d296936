package com.bytedance.pangrowth.reward.api;

import android.content.Context;
import android.content.Intent;

import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthLoginType;

import java.util.HashMap;

/** The host's sign-in, offered to the mini games. */
public interface IGameLoginService {
    boolean login(Context context, PangrowthLoginType loginType, HashMap<String, Object> params);

    boolean handleMicroGameActivityLoginResult(int requestCode, int resultCode, Intent data);
}
