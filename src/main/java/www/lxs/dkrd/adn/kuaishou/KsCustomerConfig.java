/*
 * Sets up the mediation adapter for the Ks ad network: initializeADN starts KsAdSDK with the app
 * id the mediation layer supplies and reports success, while the two getters return fixed adapter
 * and network SDK version strings.
 */
package www.lxs.dkrd.adn.kuaishou;

import android.content.Context;
import android.util.Log;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import java.util.Map;

public class KsCustomerConfig extends GMCustomAdapterConfiguration {
    private static final String TAG = "TMediationSDK_DEMO_" + KsCustomerConfig.class.getSimpleName();

    @Override
    public void initializeADN(Context context, GMCustomInitConfig gmCustomInitConfig, Map<String, Object> localExtra) {
        Log.i(TAG, "call initializeADN localExtra = " + localExtra);
        KsAdSDK.init(context, new SdkConfig.Builder().appId(gmCustomInitConfig.getAppId()).build());
        // Success is reported straight after KsAdSDK.init returns; no SDK init result is awaited.
        callInitSuccess();
    }

    @Override
    public String getAdapterSdkVersion() {
        return "3.3.25.1";
    }

    @Override
    public String getNetworkSdkVersion() {
        return "3.3.25";
    }
}
