package com.jd.ad.sdk.loader;

import android.content.Context;

import com.jd.ad.sdk.JadYunSdk;
import com.jd.ad.sdk.constant.AdConstants;
import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.core.an.JadNativeAdCallback;
import com.jd.ad.sdk.data.AdSession;
import com.jd.ad.sdk.model.JadNativeSlot;
import com.jd.ad.sdk.model.error.JadError;
import com.jd.ad.sdk.nativead.BannerNativeAd;
import com.jd.ad.sdk.presenter.AdBasePresenter;
import com.jd.ad.sdk.request.AdDisplayConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    private StubServer server;
    private Context context;
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        context = RuntimeEnvironment.getApplication();
        JadYunSdk.init(context, "loader-app", null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loadsNativeAdOrGetsServerError() throws Exception {
        AdLoader.getInstance().loadNativeAd(context, new JadNativeSlot("2001", 2, 320, 50), nativeCallback(),
                "s1", AdConstants.AdType.BANNER);
        JadNativeAd ad = (JadNativeAd) await();
        assertTrue(ad instanceof BannerNativeAd);
        assertTrue(ad.getMaterials().get(0).getImageUrl().endsWith("/jad/img?w=320&h=50&id=1"));
        awaitCount("report:show", 1);
        awaitCount("report:request", 1);

        AdLoader.getInstance().loadNativeAd(context, new JadNativeSlot("feed", 1, 320, 50), nativeCallback(),
                "s2", AdConstants.AdType.FEED);
        assertEquals("40004 no ad for placement feed", await());
        AdLoader.getInstance().loadNativeAd(context, new JadNativeSlot("", 1, 320, 50), nativeCallback(),
                "s3", AdConstants.AdType.FEED);
        assertEquals("20007 url is null", await());
        assertEquals(2, count("requests"));
    }

    @Test
    public void loadsExpressAdOrGetsServerAndNetworkErrors() throws Exception {
        AdLoader.getInstance().loadExpressAd(context, slot("3001"), expressListener());
        AdSession session = (AdSession) await();
        assertEquals(0, session.getCode());
        assertEquals("3001", AdBasePresenter.getAdm(session).getString("pid"));

        AdLoader.getInstance().loadExpressAd(context, slot("x1"), expressListener());
        assertEquals("40004 no ad for placement x1", await());

        System.setProperty("api.host", "http://127.0.0.1:1");
        AdLoader.getInstance().loadExpressAd(context, slot("3001"), expressListener());
        assertTrue(String.valueOf(await()).startsWith("-1 "));
        assertEquals(2, count("requests"));
        assertEquals(1, count("fills"));
    }

    private static AdDisplayConfig slot(String pid) throws Exception {
        return new AdDisplayConfig.Builder().setStyleConfig(new JSONObject().put("pid", pid)).setSize(360, 640)
                .setAdType(AdConstants.AdType.SPLASH).setRequestId("r-" + pid).build();
    }

    private JadNativeAdCallback nativeCallback() {
        return new JadNativeAdCallback() {
            @Override
            public void nativeAdDidLoad(JadNativeAd ad) {
                results.add(ad);
            }

            @Override
            public void nativeAdDidFail(JadNativeAd ad, JadError error) {
                results.add(error.getCode() + " " + error.getMessage());
            }
        };
    }

    private AdLoadService.ExpressAdListener expressListener() {
        return new AdLoadService.ExpressAdListener() {
            @Override
            public void onAdLoaded(AdSession adSession) {
                results.add(adSession);
            }

            @Override
            public void onError(int code, String error) {
                results.add(code + " " + error);
            }
        };
    }

    private Object await() throws InterruptedException {
        for (int i = 0; i < 1500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return results.remove(0);
    }

    private void awaitCount(String key, int expected) throws InterruptedException {
        for (int i = 0; i < 1500 && count(key) < expected; i++) {
            Thread.sleep(10);
        }
        assertEquals(expected, count(key));
    }

    private int count(String key) {
        Object value = server.user("loader-app").get(key);
        return value == null ? 0 : ((AtomicInteger) value).get();
    }
}
