/*
 * Activity that lets the user share a link to WeChat chats or Moments, or copy it. onLoad wires
 * the buttons, then loadShareInfo fetches the title, description, link and image URL with a GET
 * request and downloads the image as a bitmap through Glide. Both share buttons do nothing until
 * that bitmap has arrived, because it becomes the message thumbnail. shareToWeChat builds a
 * webpage message and sends it through the WeChat API. A loading dialog is shown when a share
 * starts and dismissed in onResume, when the user comes back to this screen.
 */
package www.app.view.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.ArrayMap;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;
import download.AppHelper;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;
import www.lxs.dkrd.view.BaseActivity;

public class ShareDialog extends BaseActivity {
    private String link = "";
    private String title = "";
    private String description = "";
    private String imageUrl = "";
    /**
     * Null until Glide delivers the image; both share buttons check it before sharing.
     */
    private Bitmap thumbnail;

    private void loadShareInfo() {
        new HttpRequest(mContext, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> map) {
                title = tostring(map.get("title"));
                description = tostring(map.get("desc"));
                link = tostring(map.get("ref"));
                imageUrl = tostring(map.get("img_url"));

                // The text fields are stored first; the image load is skipped once the activity is
                // finishing, since no share can follow.
                if (mActivity.isFinishing()) return;

                Glide.with(mContext)
                        .asBitmap()
                        .load(imageUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                thumbnail = resource;
                            }
                        });
            }
        }, "GET")
                .request("https://api.example/api/v2/app/share", null);
    }

    private void shareToWeChat(int flag) {
        AppConfig.region = "_share";

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = link;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;

        // The thumbnail is non-null here because both callers check it first.
        msg.thumbData = AppHelper.bitmapToBytes(thumbnail, false);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp gives each request a distinct transaction id.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // The flag selects the target: WXSceneSession for a chat, WXSceneTimeline for Moments.
        req.scene = flag;

        IWXAPI wxApi = AppHelper.getWxApi(this);

        wxApi.sendReq(req);
    }

    @Override
    protected void onLoadContentView() {
        setContentView(R.layout.dialog_share);
        setStatusBarFullTransparent(false);
    }

    @Override
    public void onBackPressed() {
        //返回键不关闭弹窗
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        // The presence of the zhuli extra alone switches the title and shows the extra button; its
        // value is never read.
        if (getIntent().hasExtra("zhuli")) {
            setText(com.beizi.ad.R.id.title, "邀请好友助力");
            findViewById(R.id.btnWxHaoyou).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.topaq).setOnClickListener((view) -> {
            // When WeChat is not installed, the helper is given the failure message and the share
            // stops.
            if (!AppHelper.checkChatAppInstalled(mContext, false, "分享失败，请先安装微信"))
                return;

            // Taps made before the thumbnail arrives are ignored without any message.
            if (thumbnail != null) {
                AppHelper.showLoadingDialog(mContext);
                shareToWeChat(SendMessageToWX.Req.WXSceneSession);
            }
        });

        findViewById(R.id.topah).setOnClickListener((view) -> {
            if (!AppHelper.checkChatAppInstalled(mContext, false, "分享失败，请先安装微信"))
                return;

            if (thumbnail != null) {
                AppHelper.showLoadingDialog(mContext);
                shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
            }
        });

        // Copies the title directly followed by the link, with no separator; before loading
        // finishes both are empty strings.
        findViewById(R.id.btnCopy).setOnClickListener((view) -> AppHelper.copyToClipboard(mContext, title + link));

        findViewById(R.id.dfk2).setOnClickListener((view) -> finish());

        loadShareInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the loading dialog opened by a share tap once the user returns from WeChat.
        AppHelper.dismissLoadingDialog();
    }

}
