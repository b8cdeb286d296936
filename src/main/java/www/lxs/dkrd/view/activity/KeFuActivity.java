/*
 * Shows customer-service contacts. A loading dialog appears, one GET request fetches the contact
 * data, and each of QQ, WeChat and email that is present and non-empty gets its text filled and
 * its action button wired and made visible. QQ opens a chat through the mqqwpa scheme when a chat
 * app is installed and an activity resolves the link. WeChat opens a service chat from wechat_url
 * and qy_id, and email copies the address to the clipboard. The loading dialog is dismissed on
 * success, on error and on finish, so it closes whichever way the request ends.
 */
package www.lxs.dkrd.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import www.lxs.dkrd.R;
import download.AppHelper;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;
import www.lxs.dkrd.view.BaseActivity;

/**
 * 客服中心
 */
public class KeFuActivity extends BaseActivity {

    @Override
    protected void onLoadContentView() {
        setContentView(R.layout.sub_activity_kefu);
        setStatusBarFullTransparent(true);
        TextView backView = findViewById(R.id.status_bar);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) backView.getLayoutParams();
        lp.height = getStatusBarHeight();
        backView.setLayoutParams(lp);
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        AppHelper.showLoadingDialog(mContext);
        loadContactInfo();
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }


    protected void loadContactInfo() {
        new HttpRequest(mContext, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap data) {
                // A missing or empty field leaves its button hidden, so only usable contacts can
                // be tapped.
                if (data.containsKey("qq") && !strempty(data.get("qq"))) {
                    setText(R.id.qq, data.get("qq"));
                    findViewById(R.id.qq_copy).setOnClickListener(v -> {
                        if (!AppHelper.checkChatAppInstalled(mContext, true, "跳转QQ客服失败，请先安装QQ")) {
                            return;
                        }
                        String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + data.get("qq");
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl));
                        // Resolving the intent first avoids ActivityNotFoundException when nothing
                        // handles the scheme; a toast is shown instead.
                        if (canHandleIntent(intent)) {
                            startActivity(intent);
                        } else {
                            showToast("跳转QQ客服失败，请稍后重试！");
                        }

                    });
                    findViewById(R.id.qq_copy).setVisibility(View.VISIBLE);
                }
                if (data.containsKey("wechat") && !strempty(data.get("wechat"))) {
                    setText(R.id.wechat, data.get("wechat"));
                    findViewById(R.id.wechat_copy).setOnClickListener(view -> {

                        // Read when the button is tapped, from the response map captured by the
                        // listener.
                        String wechatUrl = tostring(data.get("wechat_url"));
                        String qyId = tostring(data.get("qy_id"));
                        AppHelper.openCustomerServiceChat(mContext, wechatUrl, qyId);

                    });
                    findViewById(R.id.wechat_copy).setVisibility(View.VISIBLE);
                }
                if (data.containsKey("email") && !strempty(data.get("email"))) {
                    setText(R.id.email, data.get("email"));
                    findViewById(R.id.email_copy).setOnClickListener(view -> {
                        AppHelper.copyToClipboard(mContext, tostring(data.get("email")));
                    });
                    findViewById(R.id.email_copy).setVisibility(View.VISIBLE);
                }
                AppHelper.dismissLoadingDialog();
            }

            @Override
            public void onError(ArrayMap data, Context ctx) {
                super.onError(data, ctx);
                AppHelper.dismissLoadingDialog();
            }

            @Override
            public void onFinish() {
                AppHelper.dismissLoadingDialog();
            }

        }, "GET").request("https://api.service.example/api/v2/app/contract", null);
    }

    // 检查是否有应用能处理该Intent
    private boolean canHandleIntent(Intent intent) {
        // Flags 0 counts every matching activity, not only those in the DEFAULT category.
        return !getPackageManager()
                .queryIntentActivities(intent, 0)
                .isEmpty();
    }

}
