package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.landing.AppPermissionClickListener;
import com.meltara.speech.landing.PermissionBackClickListener;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/** The permissions the advertised app asks for, one a line, with its download button. */
public class SpeechVoiceAppPermissionActivity extends BaseActivity2 {

    public SingleAdDetailResult singleAdDetailResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_app_permission);
        singleAdDetailResult = getIntent().getParcelableExtra("data");
        ((TextView) findViewById(R.id.xlx_voice_tv_permission)).setText(TextUtils.join("\n", singleAdDetailResult.advertAppInfo.permissions));
        TextView download = findViewById(R.id.xlx_voice_tv_download);
        download.setText(singleAdDetailResult.advertAppInfo.downloadButtonText);
        download.setOnClickListener(new AppPermissionClickListener(this));
        findViewById(R.id.xlx_voice_iv_back).setOnClickListener(new PermissionBackClickListener(this));
    }
}
