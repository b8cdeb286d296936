/*
 * Fills the ad_layout view inside a host LinearLayout with one native express ad and reports its
 * shows and clicks. bindContainer waits for the container to be laid out, stores its width in dp
 * in imageWidth, and requests the slot config with a ConfigLoadCallback that holds this view.
 * loadAd reads slotId, imageWidth and trackId from the fields, loads one ad, renders it and swaps
 * its view into ad_layout. configCallback runs loadAd once the mediation config is ready, and
 * destroy unregisters that callback and frees the loaded ad.
 */
package api;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.net.HttpRequest;

public class NativeAdView {
    private Context context;
    private GMUnifiedNativeAd nativeAd;
    private LinearLayout container;
    /**
     * Width in dp. It is 0 until bindContainer measures the container, and loadAd passes it as the
     * image width.
     */
    private int imageWidth=0;
    /**
     * Package-private so code in this package can set these before loadAd runs; trackId goes into
     * every report.
     */
    String slotId = "";
    String trackId = "0";
    GMSettingConfigCallback configCallback = () -> loadAd();

    public NativeAdView(Context context) {
        this.context = context;
    }

    /**
     * Each call replaces nativeAd with a new loader. The context must be an Activity for the
     * dislike setup below.
     */
    final void loadAd() {
        nativeAd = new GMUnifiedNativeAd(context, slotId);
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()) // 配置优量汇config
                .setAdStyleType(1)
                .setImageAdSize(imageWidth, 0)
                .setAdCount(1) //请求广告数量为1条
                .build();
        // 拉取广告，在回调里渲染模版广告
        nativeAd.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull List<GMNativeAd> ads) {
                //广告数据加载成功，位置未渲染
                if (ads.size() == 0) {
                    // An empty result changes nothing and reports nothing.
                    return;
                }
                //取第一条广告数据渲染
                GMNativeAd ad = ads.get(0);
                // Picking any dislike reason empties ad_layout, which removes the ad.
                if (ad.hasDislike()) {
                    ad.setDislikeCallback((Activity) context, new GMDislikeCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onSelected(int position, String value) {
                            TTNativeAdView t = (TTNativeAdView) container.findViewById(R.id.ad_layout);
                            t.removeAllViews();
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onRefuse() {

                        }
                    });
                }
                ad.setNativeAdListener(new GMNativeExpressAdListener() {
                    @Override
                    public void onAdClick() {
                        String ecpm="";
                        if(ad.getShowEcpm()!=null)
                            ecpm=ad.getShowEcpm().getPreEcpm();
                        // Native reports use class 10002 and a fixed type 22, and name the
                        // platform by its name rather than its id.
                        String params = "?class=10002&channel=" + AppConfig.selectedTabIndex + "&type=22&ecpm=" + ecpm + "&tid=" + trackId + "&platformname=" + ad.getAdNetworkPlatformName();
                        new HttpRequest(context, null, "GET").request("https://api.adtrack.example/api/v2/ads/action/clicked" + params, null);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                    }

                    @Override
                    public void onAdShow() {
                        String ecpm="";
                        if(ad.getShowEcpm()!=null)
                            ecpm=ad.getShowEcpm().getPreEcpm();
                        String params = "?class=10002&channel=" + AppConfig.selectedTabIndex + "&type=22&ecpm=" + ecpm + "&tid=" + trackId + "&platformname=" + ad.getAdNetworkPlatformName();
                        new HttpRequest(context, null, "GET").request("https://api.adtrack.example/api/v2/ads/action/showed" + params, null);
                    }

                    @Override
                    public void onRenderSuccess(float v, float v1) {
                        //获取广告信息流容器
                        TTNativeAdView t = (TTNativeAdView) container.findViewById(R.id.ad_layout);
                        // Nothing changes if ad_layout is missing or the SDK returns no view;
                        // otherwise any old content is replaced.
                        if (t != null) {
                            //获取到广告视图
                            View videoView = ad.getExpressView();
                            if (videoView != null) {
                                t.removeAllViews();
                                t.addView(videoView);
                            }
                        }
                    }
                });
                //调用render方法，才能进行广告展示
                ad.render();
            }

            // Load failures are ignored and leave the container as it was.
            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {

            }


        });
    }

    public void bindContainer(LinearLayout container) {
        // The container is stored even when ads are off, but no request is made then.
        this.container = container;
        if (AppConfig.adEnabled == false)
            return;
        if(container!=null) {
            // Posting defers the work until the container has been laid out, so getWidth returns
            // its real width.
            container.post(()->{
                float density=context.getResources().getDisplayMetrics().density;
                // A zero or negative density falls back to 1, which keeps the computed width
                // finite and positive.
                if(density<=0)density=1;
                // Pixels are converted to dp and rounded: 1080 px at density 2.75 gives 392.7 +
                // 0.5, which is cut to 393.
                imageWidth= (int) ((this.container.getWidth() / density) + 0.5f);
                // The server reply goes to ConfigLoadCallback, which holds this view.
                new HttpRequest(context,new ConfigLoadCallback(this),"GET").request("https://api.adtrack.example/api/v2/ads/action/load?class=10002&&channel=" + AppConfig.selectedTabIndex + "&type=22",null);
            });
        }
    }

    public void destroy() {
        // Unregistering stops a late config arrival from calling loadAd after destroy.
        if(configCallback!=null)
            GMMediationAdSdk.unregisterConfigCallback(configCallback);
        if(nativeAd!=null)
            nativeAd.destroy();
    }
}
