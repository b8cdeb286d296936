package com.bytedance.sdk.dp;

import java.util.Map;

public interface IDPAdListener {

    void onDPAdFillFail(Map<String, Object> map);
}
