package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.meltara.speech.animation.MallVideoView;
import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.util.DelayedHandler;
import com.meltara.speech.util.ImageLoaderHolder;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertGoodsInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.VideoPlayerFactory;

import app.net.AdReporter;
import app.net.EventTracker;

/**
 * The mall advert (advert type 2): its goods' video, whose stages show the goods, then the goods'
 * landing page; the landing page may send the user back for one replay.
 */
public class SpeechVoiceTiktokMallIntroduceActivity extends BaseActivity2 {

    public SingleAdDetailResult mAdDetail;
    public IVideoPlayer videoPlayer;
    public final DelayedHandler delayedHandler = new DelayedHandler();
    public MallVideoView mallVideoView;
    /** True once the landing page has sent the user back to watch the video again. */
    public boolean fromReplay;
    /** What was watched before a replay (ms): the replay's countdown and skip count it. */
    public long playOffset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdDetail = getIntent().getParcelableExtra("data");
        AdvertGoodsInfo goods = mAdDetail.advertGoods;
        videoPlayer = VideoPlayerFactory.newVideoPlayer(this);
        mallVideoView = new MallVideoView(this, null);
        setContentView(mallVideoView);
        mallVideoView.adResult = mAdDetail;
        mallVideoView.goodsNameText.setText(goods.getGoodsName());
        mallVideoView.goodsName2Text.setText(goods.getGoodsName());
        mallVideoView.goodsName3Text.setText(goods.getGoodsName());
        mallVideoView.goodsDescText.setText(goods.getGoodsDesc());
        mallVideoView.goodsPromotionText.setText(goods.getGoodsPromotion());
        mallVideoView.goodsIntroduceText.setText(goods.getGoodsIntroduce());
        mallVideoView.goodsIntroduce3Text.setText(goods.getGoodsIntroduce());
        mallVideoView.trolleyTipText.setText(goods.getGoodsName());
        mallVideoView.trolleySubTipText.setText(goods.getGoodsPromotion());
        mallVideoView.buyText.setText(goods.getBuyText());
        mallVideoView.buy3Text.setText(goods.getBuyText());
        ImageLoaderHolder.displayImage(this, goods.getGoodsLogo(), mallVideoView.goodsLogoImage);
        ImageLoaderHolder.displayImage(this, goods.getGoodsLogo(), mallVideoView.goodsLogo3Image);
        videoPlayer.attachRatioFrameLayout(mallVideoView.ratioFrame);
        videoPlayer.setVideoTextureView(mallVideoView.playerView);
        videoPlayer.setMediaUrl(goods.getVideoUrl());
        mallVideoView.startPlayback();
        videoPlayer.play();
        AdReporter.report(mAdDetail.logId, mAdDetail.tagId);
        EventTracker.track("mall_page_view");
    }

    public IVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    public DelayedHandler getDelayedHandler() {
        return delayedHandler;
    }

    /** The landing page's replay: the video again from the start, its stages shown anew. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 976 && resultCode == RESULT_OK) {
            fromReplay = true;
            playOffset = videoPlayer.getDuration();
            mallVideoView.showAllViews();
            videoPlayer.setMediaUrl(mAdDetail.advertGoods.getVideoUrl());
            mallVideoView.startPlayback();
            videoPlayer.play();
        }
    }

    @Override
    protected void onDestroy() {
        delayedHandler.cancel();
        videoPlayer.release();
        super.onDestroy();
    }
}
