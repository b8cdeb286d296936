/*
 * Network callback that casts a successful response to OverPageResult, notifies the activity and
 * then stores the result in its overPage field.
 */
package com.meltara.speech.overpage;

import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;

import app.net.client.BaseCallback;

public class OverPageResultCallback extends BaseCallback {

    public final OverPageBaseActivity overPage;

    public OverPageResultCallback(OverPageBaseActivity activity) {
        overPage = activity;
    }

    @Override
    public void onSuccess(Object result) {
        OverPageResult overPageResult = (OverPageResult) result;
        // The hook runs before the field is assigned, so inside onOverPageResult the activity's
        // overPage still holds its earlier value.
        overPage.onOverPageResult(overPageResult);
        overPage.overPage = overPageResult;
    }

}
