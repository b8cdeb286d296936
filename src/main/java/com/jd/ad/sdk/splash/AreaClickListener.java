package com.jd.ad.sdk.splash;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.jd.ad.sdk.ad.ClickEvent;
import com.jd.ad.sdk.core.express.splash.JadRectangleSkipView;
import com.jd.ad.sdk.model.AdMaterial;
import com.jd.ad.sdk.presenter.AdBasePresenter;

import java.util.List;

/**
 * A click on the splash: the countdown stops, the first material's click URL opens in a browser,
 * and the listener hears of the click.
 */
public class AreaClickListener implements View.OnClickListener {

    private final SplashAdPresenter presenter;
    private final View skipView;
    private final Context context;

    public AreaClickListener(SplashAdPresenter presenter, View skipView, Context context) {
        this.presenter = presenter;
        this.skipView = skipView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (skipView instanceof JadRectangleSkipView) {
            ((JadRectangleSkipView) skipView).stop();
        }
        List<AdMaterial> materials = AdBasePresenter.getMaterials(AdBasePresenter.getAdm(presenter.adSession));
        String url = materials == null || materials.isEmpty() ? null : materials.get(0).getClickUrl();
        if (!TextUtils.isEmpty(url)) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e) {
                url = null;
            }
        }
        presenter.notifyViewClicked(v);
        presenter.notifyClickEvent(v, presenter.imageDrawable != null, new ClickEvent(url, System.currentTimeMillis()),
                TextUtils.isEmpty(url) ? 0 : 1);
    }
}
