package com.meltara.speech.voicereadsdk.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.util.AdCloseHandler;
import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.util.ImageLoaderHolder;
import com.meltara.speech.util.ShoppingLauncher;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertGoodsInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import app.net.AdReporter;
import app.net.EventTracker;

/**
 * The mall advert's landing page over the video's last frame: the goods with their buy button,
 * one replay of the video (the result back to the video page), and the close that ends the
 * advert. This one is the full page; the popups place the goods' card differently.
 */
public class SpeechVoiceTiktokMallLandingActivity extends BaseActivity2 {

    public SingleAdDetailResult mAdDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_tiktok_mall_landing);
        mAdDetail = getIntent().getParcelableExtra("data");
        AdvertGoodsInfo goods = mAdDetail.advertGoods;
        String background = getIntent().getStringExtra("EXTRA_BACKGROUND_FILE");
        if (!TextUtils.isEmpty(background)) {
            ((ImageView) findViewById(R.id.xlx_voice_iv_bg)).setImageBitmap(BitmapFactory.decodeFile(background));
        }
        View card = findViewById(R.id.xlx_voice_layout_goods);
        ((FrameLayout.LayoutParams) card.getLayoutParams()).gravity = getCardGravity();
        ImageLoaderHolder.displayImage(this, goods.getGoodsLogo(), (ImageView) findViewById(R.id.xlx_voice_iv_goods_logo));
        ((TextView) findViewById(R.id.xlx_voice_tv_goods_name)).setText(goods.getGoodsName());
        ((TextView) findViewById(R.id.xlx_voice_tv_goods_introduce)).setText(goods.getGoodsIntroduce());
        TextView buy = findViewById(R.id.xlx_voice_tv_buy);
        buy.setText(goods.getBuyText());
        buy.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                BaseAppInfo appInfo = new BaseAppInfo();
                appInfo.setAdId(mAdDetail.adId);
                appInfo.setLogId(mAdDetail.logId);
                appInfo.setTagId(mAdDetail.tagId);
                appInfo.setFromPage("3");
                AdReporter.reportClick(appInfo);
                EventTracker.track("shopping_click");
                ShoppingLauncher.launchShopping(SpeechVoiceTiktokMallLandingActivity.this, mAdDetail.logId, goods.getBuyUrlType(),
                        goods.getBuyUrl(), goods.getPackageNames(), goods.getUnInstallTips());
            }
        });
        View replay = findViewById(R.id.xlx_voice_tv_replay);
        replay.setVisibility(getIntent().getBooleanExtra("EXTRA_FROM_REPLAY", false) ? View.GONE : View.VISIBLE);
        replay.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
            }
        });
    }

    public int getCardGravity() {
        return Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
    }
}
