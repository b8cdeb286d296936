/*
 * Receives WeChat SDK callbacks and turns a successful authorization into either a server login or
 * an account binding. onLoad and onNewIntent pass the intent to the IWXAPI, which calls back into
 * onResp. For an auth response whose state equals AppConfig.region, the code is posted together
 * with device parameters, plus an invitation referrer for login. The shared asyncCallBack then
 * stores the token on login, refreshes the user and finishes. The loginwx flag selects the login
 * or binding wording and analytics events, and sendwxlogin stops a second response from posting
 * while a request is pending.
 */
package www.lxs.dkrd.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;

import www.lxs.dkrd.config.AppConfig;
import download.AppHelper;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;
import www.lxs.dkrd.storage.PrefsStore;
import www.lxs.dkrd.view.BaseActivity;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    /**
     * Shared reply handler for the auth request. It reads loginwx and sendwxlogin when the reply
     * arrives, so values set after construction are the ones used.
     */
    private HttpCallback asyncCallBack;

    /**
     * True for login, false for binding; it starts as true in the constructor and is replaced from
     * the AppConfig.region prefix in onLoadContentView.
     */
    private boolean loginwx;

    /**
     * Set just before the auth request is sent and cleared on both the success and the error path,
     * so duplicate auth responses are dropped while one request is pending.
     */
    private boolean sendwxlogin;

    public WXEntryActivity() {
        this.asyncCallBack = new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> map) {
                WXEntryActivity.this.sendwxlogin = false;
                if (WXEntryActivity.this.loginwx) {
                    MobclickAgent.onEvent(WXEntryActivity.this.mContext, "wx_login_ok");
                    // On login, the returned access_token becomes the global member token and is
                    // persisted. The stored "invit" entry is deleted, so a later login no longer
                    // reads it from storage.
                    AppConfig.memberToken = WXEntryActivity.this.tostring(map.get("access_token"));
                    PrefsStore.getInstance(WXEntryActivity.this.mContext).put("access_token", AppConfig.memberToken);
                    PrefsStore.getInstance(WXEntryActivity.this.mContext).delete("invit");
                    AppConfig.profileLoading = true;
                    WXEntryActivity.this.showToast("登录成功");
                } else {
                    WXEntryActivity.this.showToast("绑定成功");
                }
                // Login and binding both refresh the user, close the loading dialog and finish the
                // activity.
                WXEntryActivity.this.updateuser();
                AppHelper.dismissLoadingDialog();
                WXEntryActivity.this.finish();
            }

            @Override
            public void onError(ArrayMap<String, Object> map, Context context) {
                // Errors run the base handling first, then release the send guard and finish the
                // activity; only login failures are sent to analytics.
                super.onError(map, context);
                WXEntryActivity.this.sendwxlogin = false;
                if (WXEntryActivity.this.loginwx) {
                    MobclickAgent.onEvent(WXEntryActivity.this.mContext, "wx_login_server_fail");
                }
                AppHelper.dismissLoadingDialog();
                WXEntryActivity.this.finish();
            }
        };
        this.loginwx=true;
        this.sendwxlogin=false;
    }

    @Override
    protected void onLoad(Bundle bundle) {
        try {
            // The API object is created lazily here and in onNewIntent, so whichever runs first
            // creates it.
            if (this.api == null) {
                this.api=AppHelper.getWxApi(this.mContext);
            }
            this.api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            // Exceptions are only printed and the activity is not finished here.
            e.printStackTrace();
        }
    }

    @Override
    protected void onLoadContentView() {
        setStatusBarFullTransparent(true);
        // A state starting with "_login_" means login; otherwise the account is being bound
        this.loginwx=AppConfig.region.startsWith("_login_");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // setIntent keeps getIntent in step with the newest intent before it is handled.
            setIntent(intent);
            if (this.api == null) {
                this.api=AppHelper.getWxApi(this.mContext);
            }
            this.api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any non-zero error code ends the flow. Only type 1 responses, which are cast to
        // SendAuth.Resp below, get a failure toast.
        if (resp.errCode != 0) {
            if (resp.getType() == 1) {
                if (this.loginwx) {
                    showToast("登录失败");
                    MobclickAgent.onEvent(this.mContext, "wx_login_fail");
                } else {
                    showToast("绑定失败");
                }
            }
            AppHelper.dismissLoadingDialog();
            finish();
            return;
        }
        switch (resp.getType()) {
            case 1:
                String code=((SendAuth.Resp)resp).code;
                String state=((SendAuth.Resp)resp).state;
                // The returned state must equal AppConfig.region, the same value whose "_login_"
                // prefix chose login mode. A mismatch is treated as a failure.
                if (state.equals(AppConfig.region)) {
                    String invit=PrefsStore.getInstance(this).get("invit");
                    // The stored invitation is used first; the clipboard is searched with the
                    // given prefix only when the stored value is empty.
                    if (strempty(invit)) {
                        invit=AppHelper.findClipboardText(this.mContext, "￥_");
                    }
                    // A repeated response while a request is pending returns here without
                    // finishing, leaving the pending reply to close the activity.
                    if (this.sendwxlogin) {
                        return;
                    }
                    this.sendwxlogin=true;
                    // A URL-encoded referrer is added only for login with a non-empty invitation.
                    // For example, code abc in login mode with invitation "x y" sends
                    // code=abc&referrer=x+y& followed by the device parameters.
                    new HttpRequest(this.mContext, this.asyncCallBack).request("https://api.backend.example/api/v2/auth/wechat", "code=" + code + ((this.loginwx && !strempty(invit)) ? ("&referrer=" + URLEncoder.encode(invit)) : "") + "&" + AppHelper.buildDeviceInfoParams(this.mContext));
                } else {
                    if (this.loginwx) {
                        showToast("登录失败");
                        MobclickAgent.onEvent(this.mContext, "wx_login_fail");
                    } else {
                        showToast("绑定失败");
                    }
                    AppHelper.dismissLoadingDialog();
                    finish();
                }
                break;
            // Types 2 and 19 just close the loading dialog and finish. Other successful types
            // match no case and leave the activity open.
            case 2:
            case 19:
                AppHelper.dismissLoadingDialog();
                finish();
        }
    }

    /**
     * Requests arriving from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {}
}
