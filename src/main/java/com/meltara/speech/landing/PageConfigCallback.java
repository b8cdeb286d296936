/*
 * Stores a fetched page config on the landing activity. When both the activity's step controller
 * and the config are non-null, it also sets the config on the controller's state.
 */
package com.meltara.speech.landing;

import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;

import app.net.client.BaseCallback;
import voice.step.StepController;

public class PageConfigCallback extends BaseCallback<PageConfig> {

    public final BaseLandingActivity target;

    public PageConfigCallback(BaseLandingActivity target) {
        this.target = target;
    }

    @Override
    public void onSuccess(PageConfig pageConfig) {
        // Assigned even when null, so a null response clears the activity's config while the
        // tracker keeps its previous page.
        target.pageConfig = pageConfig;
        StepController stepController = target.tracker;
        if (stepController != null && pageConfig != null) {
            stepController.state.page = pageConfig;
        }
    }
}
