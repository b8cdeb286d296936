package com.meltara.speech.util;

import android.content.Context;

import com.meltara.speech.voicereadsdk.bean.AppInfoBean;
import com.meltara.speech.voicereadsdk.bean.resp.CheckPackageName;

import voice.sdk.core.callback.BaseCallback;
import voice.sdk.core.callback.ParamSigner;
import voice.sdk.core.callback.ReportCallback;
import voice.sdk.core.api.ApiManager;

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
            if (ApkInstallUtils.hasLaunchIntent(context, s)) {
                appInfoList.add(new AppInfoBean(s));
            }
        }

        if (!appInfoList.isEmpty()) {
            ApiManager apiManager = ApiManager.Holder.instance;
            Map params = Collections.singletonMap("appInfos", appInfoList);
            apiManager.service.reportAppInfos(ParamSigner.sign(params)).enqueue(new ReportCallback<>());
        }
    }

    public PackageCheckCallback(SingletonHolder owner, Context context) {
        this.owner = owner;
        this.context = context;
    }
}
