/*
 * Shows the member's avatar, uuid, nickname and phone and account binding states from the cached
 * profile, and refreshes that profile on every resume through updateuser. One onClick handles
 * back, phone binding and a SendAuth binding request. setProFile removes the click listener from
 * any row that is already bound.
 */
package www.lxs.dkrd.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.security.SecureRandom;

import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;
import download.AppHelper;
import www.lxs.dkrd.view.BaseActivity;

/**
 * 个人信息
 *
 */
public class InfoActivity extends BaseActivity {

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bind_phone:
                startActivity(new Intent(this, SettingPhoneActivity.class));
                break;
            case R.id.wech:
                // If the check fails it shows the given message and returns false, so nothing is
                // sent.
                if (!AppHelper.checkChatAppInstalled(mContext,false,"绑定失败，请先安装微信")) return;
                // This loading dialog is dismissed in onResume when the user comes back to this
                // screen.
                AppHelper.showLoadingDialog(mContext);
                // The state is "_bind_" followed by a random 9-digit number from 100000000 to
                // 999999998, kept in AppConfig.region and also sent as req.state.
                AppConfig.region = "_bind_" + (new SecureRandom().nextInt(899999999) + 100000000);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = AppConfig.region;
                AppHelper.getWxApi(mContext).sendReq(req);
                break;
        }
    }

    /**
     * 加载布局
     *
     */
    @Override
    protected void onLoadContentView() {
        setContentView(R.layout.activity_info);
        setStatusBarFullTransparent(true);
        TextView blankLayout = findViewById(R.id.blank_layout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) blankLayout.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        blankLayout.setLayoutParams(layoutParams);
    }

    /**
     * 加载业务逻辑
     *
     */
    @Override
    protected void onLoad(Bundle bundle) {
        // Set up before setProFile, so rows already bound in the data shown at load stay off.
        setOnClickListener(new int[]{R.id.back, R.id.bind_phone, R.id.wech});
        ArrayMap<String, Object> data = AppConfig.memberProfile;
        if (data != null)
            setProFile(data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any loading dialog left open by the binding flow.
        AppHelper.dismissLoadingDialog();
        updateuser();
    }

    @Override
    protected void setProFile(ArrayMap<String, Object> ret) {
        if (ret == null) return;
        BaseRequestOptions<?> baseRequestOptions = new RequestOptions();
        baseRequestOptions = baseRequestOptions.transform(new CircleCrop());
        // The avatar loads only when a non-empty URL is present and the activity is not finishing.
        if (!mActivity.isFinishing() && !strempty(tostring(ret.get("avatar"))))
            Glide.with(mContext).load(tostring(ret.get("avatar"))).apply((RequestOptions) baseRequestOptions).into((ImageView) findViewById(R.id.avatar));
        setText(R.id.uid, tostring(ret.get("uuid")));
        setText(R.id.username, tostring(ret.get("nickname")));
        TextView phone = findViewById(R.id.phone);
        // Only a has_phone of 1 marks the row as bound; any other value leaves it as laid out and
        // still clickable.
        if (parseint(ret.get("has_phone")) == 1) {
            phone.setText("已绑定");
            phone.setTextColor(getResources().getColor(R.color.hui));
            findViewById(R.id.phone_arr_img).setVisibility(View.GONE);
            // Removing the listener stops a bound row from opening the phone setting screen again.
            findViewById(R.id.bind_phone).setOnClickListener(null);
        }
        TextView wechat = findViewById(R.id.wechat);
        if (parseint(ret.get("has_wechat")) == 1) {
            wechat.setText("已绑定");
            wechat.setTextColor(getResources().getColor(R.color.hui));
            findViewById(R.id.wechat_arr_img).setVisibility(View.GONE);
            // Same as for the phone row: a bound account row no longer starts a new SendAuth
            // request.
            findViewById(R.id.wech).setOnClickListener(null);
        }
    }
}
