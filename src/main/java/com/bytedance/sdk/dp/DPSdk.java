package com.bytedance.sdk.dp;

import android.content.Context;

import com.bytedance.sdk.dp.internal.grid.GridFragment;
import com.bytedance.sdk.dp.net.vod.VodService;
import com.bytedance.sdk.dp.proguard.ad.DrawFragment;
import com.bytedance.sdk.dp.proguard.news.NewsChannelFragment;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.service.ServiceManager;
import com.bytedance.sdk.dp.videocard.VideoCardAdLoader;

/**
 * Entry point of the content SDK: the host initialises it once, then builds widgets from
 * {@link #factory()}.
 */
public final class DPSdk {

    private static volatile boolean sInitSuccess = false;

    private static final IDPWidgetFactory FACTORY = new IDPWidgetFactory() {
        @Override
        public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
            NewsChannelFragment fragment = new NewsChannelFragment();
            fragment.setParams(params == null ? DPWidgetNewsParams.obtain() : params);
            return fragment;
        }

        @Override
        public IDPWidget createDraw(DPWidgetDrawParams params) {
            DrawFragment fragment = new DrawFragment();
            fragment.setParams(params == null ? DPWidgetDrawParams.obtain() : params);
            return fragment;
        }

        @Override
        public IDPWidget createGrid(DPWidgetGridParams params) {
            GridFragment fragment = new GridFragment();
            fragment.setParams(params == null ? DPWidgetGridParams.obtain() : params);
            return fragment;
        }

        @Override
        public void createVideoCard(DPWidgetVideoCardParams params, Callback callback) {
            VideoCardAdLoader.create().load(params == null ? DPWidgetVideoCardParams.obtain() : params, callback, 1);
        }
    };

    private DPSdk() {
    }

    /**
     * Keeps the application context for the SDK, registers the built-in services and reports the
     * result to the config's listener.
     */
    public static void init(Context context, String configName, DPSdkConfig config) {
        InnerManager.setContext(context.getApplicationContext());
        // No video-on-demand player ships in this build, so the feed requests carry no vod version.
        ServiceManager.getInstance().register(VodService.class, new VodService() {
            @Override
            public String getVodVersion() {
                return "";
            }
        });
        sInitSuccess = true;
        if (config != null && config.initListener != null) {
            config.initListener.onInitComplete(true);
        }
    }

    public static boolean isInitSuccess() {
        return sInitSuccess;
    }

    public static String getVersion() {
        return "3.6.0.0";
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }
}
