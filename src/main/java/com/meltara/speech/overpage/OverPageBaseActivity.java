/*
 * Base for end-of-ad landing pages that need an over-page result: initListeners requests it by log
 * id when none is cached, otherwise passes the cached result straight to onOverPageResult, which
 * subclasses override.
 */
package com.meltara.speech.overpage;

import com.meltara.speech.landing.BaseLandingActivity;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;

import app.net.OverPageRequest;

public abstract class OverPageBaseActivity extends BaseLandingActivity {

    @Override
    public void initListeners() {
        if (overPage == null) {
            new OverPageRequest().request(adDetail.logId, new OverPageResultCallback(this));
        } else {
            onOverPageResult(overPage);
        }
    }

    public void onOverPageResult(OverPageResult result) {

    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on this page
    }

}
