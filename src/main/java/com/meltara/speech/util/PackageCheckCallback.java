/*
 * Handles the response to a package check. It keeps only the returned packages that have a launch
 * intent on this device and, if any remain, reports them back in one signed request.
 */
package com.meltara.speech.util;

import android.content.Context;

import com.meltara.speech.voicereadsdk.bean.AppInfoBean;
import com.meltara.speech.voicereadsdk.bean.resp.CheckPackageName;

import app.net.client.BaseCallback;
import app.net.client.ParamSigner;
import app.net.client.ReportCallback;
import app.net.ApiManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class PackageCheckCallback extends BaseCallback<CheckPackageName> {

    public final SingletonHolder owner;
    public final Context context;

    @Override
    public void onSuccess(CheckPackageName response) {
        // 只上报本机已安装的包
        ArrayList<AppInfoBean> appInfoList = new ArrayList<>();
        for (String s : response.getPackageList()) {
            // Having a launch intent is the test used here for whether a package is installed.
            if (ApkInstallUtils.hasLaunchIntent(context, s)) {
                appInfoList.add(new AppInfoBean(s));
            }
        }

        // Nothing is sent when no listed package passes, so an empty list is never reported.
        if (!appInfoList.isEmpty()) {
            ApiManager apiManager = ApiManager.Holder.INSTANCE;
            Map params = Collections.singletonMap("appInfos", appInfoList);
            // The report's result goes to a ReportCallback; this method does not wait for it.
            apiManager.service.reportCheckResult(ParamSigner.createCommonParams(params)).enqueue(new ReportCallback<>());
        }
    }

    public PackageCheckCallback(SingletonHolder owner, Context context) {
        this.owner = owner;
        this.context = context;
    }
}
