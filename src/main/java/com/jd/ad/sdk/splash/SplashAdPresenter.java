/*
 * Presents a splash ad. It sizes the ad view from the display config, starts the skip countdown,
 * sets up a click area, shows the first material's image and reports render, click, show, dismiss
 * and error events to an optional listener. createView only inflates the layout. The view must be
 * handed to setView before renderAd, attachToGroup or bindSkipButton can use it. preloadImage can
 * fetch the image early; renderAd then checks imageDrawable and, when it is set, shows it directly
 * instead of starting a network load. Every notify method does nothing while no listener is set.
 * Failures are reported as numbered errors: 20023 through 20026 from rendering and 20034 from
 * attaching.
 */
package com.jd.ad.sdk.splash;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jd.ad.sdk.R;
import com.jd.ad.sdk.request.AdDisplayConfig;
import com.jd.ad.sdk.ad.ClickEvent;
import com.jd.ad.sdk.config.SdkConfig;
import com.jd.ad.sdk.core.express.splash.JadRectangleSkipView;
import com.jd.ad.sdk.engine.RequestOptions2;
import com.bumptech.glide.Glide;
import com.jd.ad.sdk.model.AdMaterial;
import com.jd.ad.sdk.data.AdSession;
import com.jd.ad.sdk.data.AreaConfig;
import com.jd.ad.sdk.presenter.AdBasePresenter;
import com.jd.ad.sdk.report.ErrorReporter;
import com.jd.ad.sdk.track.AdStateTracker;
import com.jd.ad.sdk.util.DensityUtils;
import com.jd.ad.sdk.util.MainThreadPoster;
import com.jd.ad.sdk.util.SdkLog;

import java.util.List;

import lombok.SneakyThrows;

public class SplashAdPresenter extends AdBasePresenter implements SplashAdView {

    /**
     * Records an event on every click and on every show, before the listener is called.
     */
    public AdStateTracker tracker = new AdStateTracker();

    /**
     * Assigned only by setView; createView does not store the view it inflates.
     */
    public View adView;
    /**
     * Supplies the width and height in dp and the skip countdown time.
     */
    public AdDisplayConfig adInfo;
    /**
     * Cleared at the start of preloadImage. When non-null at render time it is shown without a
     * network load.
     */
    public Drawable imageDrawable;
    public Listener listener;

    public SplashAdPresenter(AdSession adSession, AdDisplayConfig adInfo) {
        super(adSession);
        this.adInfo = adInfo;
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.jad_splash_layout, null);
    }

    @Override
    public View getView() {
        return adView;
    }


    @Override
    @SneakyThrows
    public void attachToGroup(Context context, ViewGroup group) {
        try {
            if (getView() == null) {
                throw new Throwable("ad view is null");
            }
            group.removeAllViews();
            // A View can have only one parent, and addView throws if it still has one, so the view
            // is first detached from any current parent.
            if (getView().getParent() instanceof ViewGroup) {
                ViewGroup adGroup = (ViewGroup) getView().getParent();
                adGroup.removeView(getView());
            }
            group.addView(getView());
        } catch (Exception e) {
            String errorMsg = e.getMessage();
            ErrorReporter.report(ErrorReporter.TYPE_SPLASH, ErrorReporter.LEVEL_ERROR, 20034, errorMsg);
            throw e;
        }
    }

    @Override
    public void renderAd(Context context) {
        // Reports 20024 when there is no session and 20023 when setView was never called.
        if (adSession == null) {
            notifyError(20024,
                    "ad result data is null");
            return;
        }

        View adView = getView();
        if (adView == null) {
            notifyError(20023,
                    "ad view is null");
            return;
        }

        // 确定广告容器的宽高。
        ViewGroup.LayoutParams adViewLayoutParams = adView.getLayoutParams();
        // adInfo must be non-null here, because width and height are read from it before any
        // check. Its values are in dp and are converted to pixels.
        int width = DensityUtils.dp2px(context, adInfo.getWidth());
        int height = DensityUtils.dp2px(context, adInfo.getHeight());
        // When there are no layout params, new FrameLayout params are made. Otherwise the existing
        // params are changed in place and keep their type.
        if (adViewLayoutParams == null) {
            adView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        } else {
            if (adInfo != null) {
                adViewLayoutParams.height = height;
                adViewLayoutParams.width = width;
                adView.setLayoutParams(adViewLayoutParams);
            }
        }

        JadRectangleSkipView skiplayout = adView.findViewById(R.id.jad_splash_skip_btn);
        SkipListener skipListener = new SkipListener(this, skiplayout);
        // Starts the countdown for the configured skip time; SkipListener receives this presenter
        // and the skip view.
        skiplayout.start(adInfo.getSkipTime(), skipListener);

        // 显示开屏图片
        ImageView splashImage = adView.findViewById(R.id.jad_splash_image);
        // The attach listener is added before the image load, which may report the view ready at
        // once.
        adView.addOnAttachStateChangeListener(new AttachListener(this, adView, skiplayout));

        // 点击区域
        setupClickArea(context, adView, skiplayout);

        // 显示图片
        loadImageInto(context, splashImage, adView);
    }

    /**
     * Posts SkipCallback to the main thread. It does nothing when there is no view or when the
     * layout has no skip button.
     */
    @Override
    public void bindSkipButton() {
        View adView = getView();
        if (adView == null) {
            return;
        }
        JadRectangleSkipView skiplayout = adView.findViewById(R.id.jad_splash_skip_btn);
        if (skiplayout != null) {
            MainThreadPoster.post(new SkipCallback(this, skiplayout));
        }
    }

    @NonNull
    private AreaType getAreaType() {
        AreaType areaType;
        AreaConfig areaConfig = SdkConfig.areaConfig;
        if (areaConfig == null) {
            areaType = AreaType.DEFAULT;
            String msgSortAreaType = "areaType==== config=" + areaConfig;
            SdkLog.log("no config for splash ad");
        } else {
            int ssp = areaConfig.getClickAreaType();
            String msgSortAreaType = "areaType==== ssp=" + ssp;
            switch (ssp) {
                case 1:
                    areaType = AreaType.AREA_SHOW_ONLY;
                    break;
                case 2:
                    areaType = AreaType.AREA_SHOW_WITH_CLICK;
                    break;
                case 3:
                    areaType = AreaType.AREA_NOT_SHOW;
                    break;
                default:
                    areaType = AreaType.DEFAULT;
                    break;
            }
        }
        return areaType;
    }

    /**
     * A preloaded drawable is shown and reported ready synchronously. Otherwise the first
     * material's URL is loaded with the DISPLAY options into ImageReadyCallback. A missing adm
     * reports 20025.
     */
    private void loadImageInto(Context context, final ImageView imageView, final View adView) {
        if (imageDrawable != null) {
            imageView.setImageDrawable(imageDrawable);
            notifyViewReady(adView);
        } else {
            if (AdBasePresenter.getAdm(adSession) != null) {
                // 获取预加载的 adm 信息。
                List<AdMaterial> materials = AdBasePresenter.getMaterials(AdBasePresenter.getAdm(adSession));
                // Only the first material is used; an empty or null list, or a first material
                // with no URL, reports 20026.
                if (materials != null && !materials.isEmpty()) {
                    AdMaterial adm = materials.get(0);
                    if (adm != null && !TextUtils.isEmpty(adm.getImageUrl())) {
                        String imageUrl = adm.getImageUrl();
                        // 加载开屏图片。
                        ImageReadyCallback imageReadyCallback = new ImageReadyCallback(this, imageView, adView);
                        // Glide.with on the application context ties the request to the
                        // application's lifecycle rather than to an Activity's.
                        Glide.with(context.getApplicationContext()).load(imageUrl)
                                .apply(RequestOptions2.DISPLAY)
                                .into(imageReadyCallback);
                    } else {
                        notifyError(20026,
                                "ad image is null");
                    }
                } else {
                    notifyError(20026,
                            "ad image is null");
                }
            } else {
                // 提示无广告素材。
                notifyError(20025,
                        "ad adm is null");
            }
        }
    }

    /**
     * The click target depends on the area type. AREA_SHOW_ONLY inflates type1 but makes the whole
     * ad view clickable. AREA_SHOW_WITH_CLICK and DEFAULT inflate type2 and make only that
     * inflated view clickable. AREA_NOT_SHOW hides the container and makes the whole ad view
     * clickable.
     */
    private void setupClickArea(Context context, final View adView, final View skiplayout) {
        // 添加展示和点击区域
        FrameLayout.LayoutParams params = createLayoutParams();
        FrameLayout clickAreaContainer = adView.findViewById(R.id.jad_splash_click_area_container);
        LayoutInflater inflater = LayoutInflater.from(context);
        AreaType area = getAreaType();
        String msgSetupClickArea = "areaType=======" + area;
        switch (area) {
            case AREA_SHOW_ONLY:
                // 单展示模式
                View tag1 = inflater.inflate(R.layout.jad_splash_click_area_type1, null);
                clickAreaContainer.addView(tag1, params);
                clickAreaContainer.setVisibility(View.VISIBLE);
                bindClickListener(context, adView, skiplayout);
                break;
            case AREA_SHOW_WITH_CLICK:
                // 展示和点击模式
                View tag2 = inflater.inflate(R.layout.jad_splash_click_area_type2, null);
                clickAreaContainer.addView(tag2, params);
                clickAreaContainer.setVisibility(View.VISIBLE);
                bindClickListener(context, tag2, skiplayout);
                break;
            case AREA_NOT_SHOW:
                // 不显示
                clickAreaContainer.setVisibility(View.GONE);
                bindClickListener(context, adView, skiplayout);
                break;
            default:
                // 默认：展示和点击模式
                View tag3 = inflater.inflate(R.layout.jad_splash_click_area_type2, null);
                clickAreaContainer.addView(tag3, params);
                clickAreaContainer.setVisibility(View.VISIBLE);
                bindClickListener(context, tag3, skiplayout);
                break;
        }
    }

    private FrameLayout.LayoutParams createLayoutParams() {
        // Full width with content height inside the click-area container.
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void bindClickListener(Context context, View clickView, View skipView) {
        // 添加广告点击。
        AreaClickListener areaClickListener = new AreaClickListener(this, skipView, context);
        // setOnClickListener replaces any listener already set on this view.
        clickView.setOnClickListener(areaClickListener);
    }

    @Override
    public AdDisplayConfig getAdInfo() {
        return adInfo;
    }

    public void notifyViewReady(View adView) {
        if (listener != null) {
            listener.onAdRendered(adView);
        }
    }

    public void notifyViewClicked(View clickView) {
        tracker.recordEvent();
        if (listener != null) {
            listener.onAdClicked(clickView);
        }
    }

    public void notifyClickEvent(View clickView, boolean isCache, ClickEvent clickEvent, int targetType) {
        if (listener != null) {
            // Passes the constant 1 as the second argument, the same value notifyShown passes.
            listener.onAdClickEvent(clickView, 1, isCache, clickEvent, targetType);
        }
    }

    public void notifyShown() {
        tracker.recordEvent();
        if (listener != null) {
            listener.onAdShown(getView(), 1);
        }
    }

    public void notifyFinished() {
        if (listener != null) {
            listener.onAdDismissed();
        }
    }

    public void notifyError(int error, String msg) {
        if (listener != null) {
            listener.onAdError(error, msg);
        }
    }

    /**
     * Starts with imageDrawable cleared, so a skipped or failed preload leaves it null and
     * rendering falls back to a network load. Unlike loadImageInto, a missing adm, material or URL
     * is ignored here and reports no error.
     */
    public void preloadImage(Context context) {
        // 清空已预加载的开屏图片。
        if (imageDrawable != null) {
            imageDrawable = null;
        }
        if (context == null) {
            // A null context stops here, after the earlier drawable has already been dropped.
            return;
        }
        // 执行加载逻辑。
        if (AdBasePresenter.getAdm(adSession) != null) {
            // 获取预加载的 adm 信息。
            List<AdMaterial> materials = AdBasePresenter.getMaterials(AdBasePresenter.getAdm(adSession));
            if (materials != null && !materials.isEmpty()) {
                AdMaterial adm = materials.get(0);
                if (adm != null && !TextUtils.isEmpty(adm.getImageUrl())) {
                    String imageUrl = adm.getImageUrl();
                    // 执行预加载图片。
                    PreloadCallback preloadCallback = new PreloadCallback(this);
                    Glide.with(context.getApplicationContext()).load(imageUrl)
                            .apply(RequestOptions2.PRELOAD)
                            .into(preloadCallback);

                }
            }
        }
    }

    /**
     * In setupClickArea, DEFAULT is handled the same way as AREA_SHOW_WITH_CLICK.
     */
    enum AreaType {
        DEFAULT,
        /**
         * 点击区域：仅展示。
         */
        AREA_SHOW_ONLY,
        /**
         * 点击区域：展示并可点击。
         */
        AREA_SHOW_WITH_CLICK,
        /**
         * 点击区域：不显示。
         */
        AREA_NOT_SHOW,
    }

    /**
     * Stores the view that renderAd, attachToGroup, bindSkipButton and notifyShown read through
     * getView.
     */
    @Override
    public void setView(View adView) {
        this.adView = adView;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
