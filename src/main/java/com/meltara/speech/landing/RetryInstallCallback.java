/*
 * On a successful retry-install request, stores the result on the landing page and then shows the
 * install prompt built from it.
 */
package com.meltara.speech.landing;

import com.meltara.speech.voicereadsdk.bean.resp.RetryInstallResult;

import app.net.client.BaseCallback;

public class RetryInstallCallback extends BaseCallback<RetryInstallResult> {
    public final BaseLandingActivity page;

    public RetryInstallCallback(BaseLandingActivity page) {
        this.page = page;
    }

    @Override
    public void onSuccess(RetryInstallResult data) {
        // The result is stored before the prompt shows, so the page field matches what is
        // displayed.
        page.retryInstall = data;
        page.showInstallPrompt(data);
    }
}
