package www.lxs.dkrd.view.activity;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import www.lxs.dkrd.R;
import www.lxs.dkrd.view.BaseActivity;

/** The bind-phone screen: shows whether the account has a phone number bound. */
public class SettingPhoneActivity extends BaseActivity {

    @Override
    protected void onLoadContentView() {
        setContentView(R.layout.activity_dy);
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        setText(R.id.title, "绑定手机号");
        findViewById(R.id.message).setVisibility(View.VISIBLE);
        findViewById(R.id.web_view).setVisibility(View.GONE);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        updateuser();
    }

    @Override
    protected void setProFile(ArrayMap<String, Object> profile) {
        setText(R.id.message, parseint(profile.get("has_phone")) == 1 ? "已绑定手机号" : "未绑定手机号");
    }
}
