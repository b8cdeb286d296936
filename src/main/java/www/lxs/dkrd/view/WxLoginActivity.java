package www.lxs.dkrd.view;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.security.SecureRandom;

import download.AppHelper;
import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;

/**
 * The login screen the app opens whenever a job needs an account: its button asks WeChat for a
 * login, whose answer {@code wxapi.WXEntryActivity} takes. It closes once the user is logged in.
 */
public class WxLoginActivity extends BaseActivity {

    @Override
    protected void onLoadContentView() {
        setContentView(R.layout.activity_wx_login);
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        findViewById(R.id.wx_login).setOnClickListener(v -> {
            if (!AppHelper.checkChatAppInstalled(mContext, false, "登录失败，请先安装微信")) {
                return;
            }
            AppHelper.showLoadingDialog(mContext);
            // WXEntryActivity takes the answer for a login by this prefix and checks the whole state
            AppConfig.region = "_login_" + (new SecureRandom().nextInt(899999999) + 100000000);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = AppConfig.region;
            AppHelper.getWxApi(mContext).sendReq(req);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppConfig.profileLoading) {
            finish();
        }
    }
}
