/*
 * Loads a QR code image from a URL returned by the server and lets the user save it to storage.
 * onLoad opens the loading dialog and calls loadQrCode; each of its callbacks closes the dialog.
 * The save button only gets a listener once a non-empty URL has arrived.
 */
package www.lxs.dkrd.view.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.ArrayMap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import www.lxs.dkrd.R;
import download.AppHelper;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;
import www.lxs.dkrd.view.BaseActivity;

public class WaiMaiActivity extends BaseActivity {
    /*
    * 获取二维码图片
    * */
    protected void loadQrCode() {
        HttpRequest httpRequest = new HttpRequest(mContext, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> my) {
                // Only a present, non-empty url loads the image and enables saving; otherwise the
                // layout's default image stays and the save button does nothing.
                if(my.containsKey("url")&&!strempty(my.get("url"))){
                    Glide.with(mContext).load(tostring(my.get("url"))).into((ImageView) findViewById(R.id.bg_image));
                    findViewById(R.id.save_qr_code).setOnClickListener(view -> {
                        ImageView imageView = findViewById(R.id.bg_image);
                        // The drawing cache is turned on just long enough to capture the ImageView
                        // as it is shown, so the saved bitmap matches the displayed, scaled image.
                        imageView.setDrawingCacheEnabled(true);
                        Bitmap bmp=Bitmap.createBitmap(imageView.getDrawingCache());
                        imageView.setDrawingCacheEnabled(false);
                        AppHelper.saveBitmap(mContext,bmp).length();
                        showToast("保存成功");
                    });
                }
                // Dismissed whether or not a url was returned.
                AppHelper.dismissLoadingDialog();
            }

            @Override
            public void onError() {
                AppHelper.dismissLoadingDialog();
            }

            @Override
            public void onError(ArrayMap<String, Object> my,Context context) {
                // The base error handling runs first, then the dialog is closed.
                super.onError(my,context);
                AppHelper.dismissLoadingDialog();
            }
        },"GET");
        httpRequest.request("https://api.service.example/api/v2/zhuan/mp",null);
    }

    @Override
    protected void onLoadContentView() {
        setContentView(R.layout.a_wei_mai);
        setStatusBarFullTransparent(false);
        TextView status = findViewById(R.id.status_bar);
        RelativeLayout.LayoutParams params1 =(RelativeLayout.LayoutParams)status.getLayoutParams();
        params1.height=getStatusBarHeight();
        status.setLayoutParams(params1);
    }
    @Override
    protected void onLoad(Bundle savedInstanceState) {
        AppHelper.showLoadingDialog(mContext);
        loadQrCode();
        findViewById(R.id.back).setOnClickListener(view -> {
            finish();
        });
    }
}
