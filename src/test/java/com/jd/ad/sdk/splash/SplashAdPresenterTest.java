package com.jd.ad.sdk.splash;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.jd.ad.sdk.R;
import com.jd.ad.sdk.ad.ClickEvent;
import com.jd.ad.sdk.config.SdkConfig;
import com.jd.ad.sdk.data.AdSession;
import com.jd.ad.sdk.data.AreaConfig;
import com.jd.ad.sdk.request.AdDisplayConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashAdPresenterTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private final AdDisplayConfig config = new AdDisplayConfig.Builder().setSize(360, 640).setSkipTime(5).build();

    @After
    public void tearDown() {
        SdkConfig.areaConfig = null;
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void clickAreaFollowsAreaTypeAndOpensLanding() throws Exception {
        AdSession session = new AdSession(0, "ok", new JSONObject(
                "{\"materials\":[{\"imageUrl\":\"http://h/img\",\"clickUrl\":\"http://h/landing\"}]}"));
        for (int type = 1; type <= 3; type++) {
            SdkConfig.areaConfig = new AreaConfig(5000, type);
            View ad = render(session);
            FrameLayout area = ad.findViewById(R.id.jad_splash_click_area_container);
            assertEquals(type == 3 ? View.GONE : View.VISIBLE, area.getVisibility());
            assertEquals(type == 3 ? 0 : 1, area.getChildCount());
            assertEquals(type != 2, ad.hasOnClickListeners());
            (type == 2 ? area.getChildAt(0) : ad).performClick();
            assertEquals("clicked http://h/landing", events.get(events.size() - 1));
            assertEquals("http://h/landing", shadowOf(app).getNextStartedActivity().getDataString());
        }
        assertEquals(1080, render(session).getLayoutParams().width);
    }

    @Test
    public void renderReportsMissingParts() throws Exception {
        render(null);
        new SplashAdPresenter(new AdSession(0, "ok", null), config).renderAd(app);
        render(new AdSession(0, "ok", null));
        render(new AdSession(0, "ok", new JSONObject("{\"materials\":[]}")));
        assertEquals("[error 20024, error 20025, error 20026]", events.toString());
    }

    private View render(AdSession session) {
        SplashAdPresenter presenter = new SplashAdPresenter(session, config);
        presenter.setListener(listener());
        presenter.setView(presenter.createView(app));
        if (session != null && session.adm != null && session.adm.has("materials")
                && session.adm.optJSONArray("materials").length() > 0) {
            presenter.imageDrawable = new ColorDrawable();
        }
        presenter.renderAd(app);
        return presenter.getView();
    }

    private SplashAdView.Listener listener() {
        return new SplashAdView.Listener() {
            @Override
            public void onAdRendered(View adView) {
                events.add("rendered");
            }

            @Override
            public void onAdClicked(View clickView) {
            }

            @Override
            public void onAdClickEvent(View clickView, int adType, boolean isCache, ClickEvent clickEvent, int targetType) {
                events.add("clicked " + clickEvent.clickUrl);
            }

            @Override
            public void onAdShown(View adView, int adType) {
            }

            @Override
            public void onAdDismissed() {
            }

            @Override
            public void onAdError(int code, String message) {
                events.add("error " + code);
            }
        };
    }
}
