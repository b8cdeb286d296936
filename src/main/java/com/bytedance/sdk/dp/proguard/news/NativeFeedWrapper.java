/*
 * Wraps a native data object as a banner item whose feed is read by reflection from that object's
 * mFeed field.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData;
import com.bytedance.sdk.dp.host.core.view.DPBanner;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.utils.Reflector;

public class NativeFeedWrapper implements DPBanner.BannerItem<FeedData> {

    public BaseNativeData nativeData;

    public NativeFeedWrapper(BaseNativeData nativeData){
        this.nativeData = nativeData;
    }

    public FeedData getFeed() {
        try {
            // Looks the field up by name through Reflector on this class's class loader; on any
            // reflection failure it prints the stack trace and returns null, so callers must
            // handle a null feed.
            return Reflector.on("com.bytedance.sdk.dp.host.core.bunative.BaseNativeData", true, getClass().getClassLoader()).field("mFeed").get(nativeData);
        } catch (Reflector.DPReflectedException e) {
            e.printStackTrace();
            return null;
        }
    }
}
