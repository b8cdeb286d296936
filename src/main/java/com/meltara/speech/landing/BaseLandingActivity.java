package com.meltara.speech.landing;

import android.os.Bundle;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.util.RetryInstallHelper;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.RetryInstallResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.util.Collections;

import app.net.ApiManager;
import app.net.client.ParamSigner;
import voice.step.StepController;

/**
 * The base of an advert's reading, introduce and landing pages: it reads what the page before
 * handed on (the advert, its page config, over-page and retry-install), builds the page in the
 * subclass's order (data, views, listeners) and runs the page's steps through {@link #tracker}.
 */
public abstract class BaseLandingActivity extends BaseActivity2 implements AdCallbackMarker {

    public SingleAdDetailResult adDetail;
    public OverPageResult overPage;
    public PageConfig pageConfig;
    public RetryInstallResult retryInstall;
    public StepController tracker = new StepController();

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adDetail = getIntent().getParcelableExtra("data");
        overPage = getIntent().getParcelableExtra("EXTRA_OVER_PAGE");
        pageConfig = (PageConfig) getIntent().getSerializableExtra("EXTRA_PAGE_CONFIG");
        retryInstall = (RetryInstallResult) getIntent().getSerializableExtra("EXTRA_RETRY_INSTALL");
        tracker.state.page = pageConfig;
        tracker.state.skipped = getIntent().getBooleanExtra("userClickSkip", false);
        setContentView(getLayoutId());
        initData();
        initTimers();
        initListeners();
        // The first page of the flow asks for what the later ones are handed.
        if (pageConfig == null) {
            ApiManager.Holder.INSTANCE.service.getPageConfig(ParamSigner.createCommonParams(Collections.singletonMap("logId", adDetail.logId)))
                    .enqueue(new PageConfigCallback(this));
        }
        if (retryInstall == null) {
            ApiManager.Holder.INSTANCE.service.installAgain(ParamSigner.createCommonParams(Collections.singletonMap("logId", adDetail.logId)))
                    .enqueue(new RetryInstallCallback(this));
        } else {
            showInstallPrompt(retryInstall);
        }
        getWindow().getDecorView().post(this::onLoadFinished);
    }

    /** The page's number in the advert's flow, from 1. */
    public int getPageCount() {
        return getIntent().getIntExtra("EXTRA_PAGE_COUNT", 0);
    }

    public void initData() {
    }

    /** Looks up the page's views. */
    public void initTimers() {
    }

    public void initListeners() {
    }

    /** The page is laid out. */
    public void onLoadFinished() {
    }

    /** Offers to install an advertised app that was downloaded earlier but not installed. */
    public void showInstallPrompt(RetryInstallResult retryInstallResult) {
        RetryInstallHelper.showRetryInstall(this, retryInstallResult, getWindow().getDecorView());
    }
}
