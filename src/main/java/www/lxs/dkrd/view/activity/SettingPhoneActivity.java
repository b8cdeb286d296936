package www.lxs.dkrd.view.activity;

import android.os.Bundle;
import android.util.ArrayMap;
import android.widget.EditText;

import www.lxs.dkrd.R;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;
import www.lxs.dkrd.view.BaseActivity;

/** The bind-phone screen: shows whether the account has a phone number bound, and binds one. */
public class SettingPhoneActivity extends BaseActivity {

    @Override
    protected void onLoadContentView() {
        setContentView(R.layout.activity_setting_phone);
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        setText(R.id.title, "绑定手机号");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.bindphone).setOnClickListener(v -> bind(((EditText) findViewById(R.id.bindphone_text)).getText().toString().trim()));
        updateuser();
    }

    private void bind(String phone) {
        if (!phone.matches("1\\d{10}")) {
            showToast(phone.isEmpty() ? "请输入手机号" : "请输入正确的手机号");
            return;
        }
        new HttpRequest(mActivity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> data) {
                showToast("绑定成功");
                updateuser();
            }
        }).request("https://api.service.example/api/v2/member/phone", "phone=" + phone);
    }

    @Override
    protected void setProFile(ArrayMap<String, Object> profile) {
        setText(R.id.message, parseint(profile.get("has_phone")) == 1 ? "已绑定手机号" : "未绑定手机号");
    }
}
