/*
 * Dialog click action that checks the chat app is installed, marks TiXianActivity as binding,
 * shows a loading dialog and sends an OpenSDK SendAuth request with snsapi_userinfo scope and a
 * random state; closing only dismisses.
 */
package www.lxs.dkrd.view.activity;

import android.app.AlertDialog;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.security.SecureRandom;

import www.lxs.dkrd.config.AppConfig;
import download.AppHelper;
import www.app.view.dialog.ClickAction;

class WeChatBindListener extends ClickAction {
    final TiXianActivity activity;

    WeChatBindListener(TiXianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpened(AlertDialog dialog) {
        if (!AppHelper.checkChatAppInstalled(activity.mContext, false, "绑定失败，请先安装微信")) {
            return;
        }
        activity.bindingWechat = true;
        AppHelper.showLoadingDialog(activity.mContext);
        // nextInt(899999999) + 100000000 is always a nine-digit number, 100000000 to 999999998;
        // the same value is kept in AppConfig.region and sent as the request state.
        AppConfig.region = "_bind_" + (new SecureRandom().nextInt(899999999) + 100000000);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = AppConfig.region;
        AppHelper.getWxApi(activity.mContext).sendReq(req);
        dialog.dismiss();
    }

    @Override
    public void onClosed(AlertDialog dialog) {
        dialog.dismiss();
    }
}
