package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.dialog.SamplePictureDialog;
import com.meltara.speech.dialog.ScreenshotFailDialog;
import com.meltara.speech.dialog.ScreenshotSubmitDialog;
import com.meltara.speech.landing.MultipleRewardLandingActivity;
import com.meltara.speech.landing.UploadPictureAudioListener;
import com.meltara.speech.landing.UploadPictureCallback;
import com.meltara.speech.util.AdCloseHandler;
import com.meltara.speech.util.AppDownloader;
import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.util.ImageLoaderHolder;
import com.meltara.speech.util.ImagePicker;
import com.meltara.speech.util.RewardVerifier;
import com.meltara.speech.util.ToastUtils;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.ScreenshotVerify;
import com.meltara.speech.voicereadsdk.bean.resp.ScreenshotMantleGuide;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.RewardConverter;
import com.meltara.speech.voicereadsdk.media.audio.AudioPlayManager;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import app.net.AdReporter;
import app.net.ApiManager;
import app.net.client.ApiException;
import app.net.client.BaseCallback;
import app.net.client.ParamSigner;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A screenshot task: a voiced guide tells the two steps (do the task in the advertised app, then
 * take a screenshot); the user picks the screenshot from the gallery and the server gives its
 * verdict: done (the reward is verified) or not, with the failure dialog.
 */
public class SpeechVoiceUploadPictureActivity extends BaseActivity2 {

    public static final int REQUEST_PICK = 1;

    public SingleAdDetailResult mAdDetail;
    public IAudioStrategy mAudioPlayer;
    public TextView mUploadStepTwoText;
    public View mQRCodeGroup;
    public TextView mDoComplete;
    public TextView mDoUploadPicture;
    public ImageView pictureView;
    public Uri selectedPicture;
    public Uri uploadedPicture;
    public ScreenshotSubmitDialog submitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_upload_picture);
        mAdDetail = getIntent().getParcelableExtra("data");
        mUploadStepTwoText = findViewById(R.id.xlx_voice_tv_step_two);
        mQRCodeGroup = findViewById(R.id.xlx_voice_layout_qr_code);
        mDoComplete = findViewById(R.id.xlx_voice_tv_do_complete);
        mDoUploadPicture = findViewById(R.id.xlx_voice_tv_upload);
        pictureView = findViewById(R.id.xlx_voice_iv_picture);
        ((TextView) findViewById(R.id.xlx_voice_tv_ad_name)).setText(mAdDetail.adName);
        ((TextView) findViewById(R.id.xlx_voice_tv_reward)).setText(RewardConverter.getReward(mAdDetail.rewardMap, mAdDetail.icpmOne, 2, mAdDetail.isMultipleReward()).getRewardInfo());
        mDoComplete.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                doTask();
            }
        });
        mDoUploadPicture.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (uploadedPicture != null) {
                    AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
                } else if (selectedPicture == null) {
                    ImagePicker.pickImage(SpeechVoiceUploadPictureActivity.this);
                } else {
                    submitPicture();
                }
            }
        });
        final ScreenshotMantleGuide guide = mAdDetail.getScreenshotMantleGuide();
        findViewById(R.id.xlx_voice_tv_sample).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                new SamplePictureDialog(SpeechVoiceUploadPictureActivity.this, guide == null ? "" : guide.getSamplePicture(), "截图示例").show();
            }
        });
        mAudioPlayer = AudioPlayManager.getAudioStrategy();
        mAudioPlayer.init(this);
        showGuide(true);
    }

    /** Plays the guide from step one; step two's text, code and button come when it ends. */
    public void showGuide(boolean first) {
        mUploadStepTwoText.setVisibility(View.INVISIBLE);
        mQRCodeGroup.setVisibility(View.GONE);
        mDoComplete.setVisibility(View.GONE);
        mDoUploadPicture.setVisibility(first ? View.GONE : View.INVISIBLE);
        ScreenshotMantleGuide guide = mAdDetail.getScreenshotMantleGuide();
        if (guide == null) {
            // No voiced guide: both steps show at once.
            new UploadPictureAudioListener(this).playEnd(0);
            onStepTwoAudioEnd();
            return;
        }
        mAudioPlayer.setAudioListener(new UploadPictureAudioListener(this));
        mAudioPlayer.play(guide.getStepOneAudio());
    }

    /** The guide is over: the screenshot can be uploaded. */
    public void onStepTwoAudioEnd() {
        mDoUploadPicture.setVisibility(View.VISIBLE);
        refreshPictureState();
    }

    /** The task's clock starts on the server and the user goes to the advertised app. */
    public void doTask() {
        ApiManager.Holder.INSTANCE.service.startExperience(ParamSigner.createCommonParams(AdReporter.ids(mAdDetail.logId, mAdDetail.tagId))).enqueue(new BaseCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                AppDownloader.getInstance(SpeechVoiceUploadPictureActivity.this, mAdDetail.adId, mAdDetail.logId, mAdDetail.packageName).handleLandingClick(mAdDetail, true);
            }

            @Override
            public void onError(ApiException apiException) {
                ToastUtils.show(apiException.message);
            }
        });
    }

    public void refreshPictureState() {
        if (selectedPicture != null) {
            ImageLoaderHolder.getImageLoader().loadImage(this, selectedPicture.toString(), pictureView);
        }
        pictureView.setVisibility(selectedPicture == null ? View.GONE : View.VISIBLE);
        mDoUploadPicture.setText(uploadedPicture != null ? "领取奖励" : selectedPicture == null ? "上传截图" : "提交审核");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            selectedPicture = data.getData();
            refreshPictureState();
        }
    }

    /** Sends the picked screenshot with the advert's ids; the check dialog shows until the verdict. */
    public void submitPicture() {
        byte[] picture;
        try (InputStream in = getContentResolver().openInputStream(selectedPicture)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            picture = out.toByteArray();
        } catch (Exception e) {
            ToastUtils.show("图片读取失败");
            return;
        }
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "screenshot.jpg", RequestBody.create(MediaType.parse("image/*"), picture))
                .addFormDataPart("logId", mAdDetail.logId)
                .addFormDataPart("tagId", mAdDetail.tagId)
                .build();
        submitDialog = new ScreenshotSubmitDialog(this);
        submitDialog.show();
        ApiManager.Holder.INSTANCE.service.verifyScreenshotTask(body).enqueue(new BaseCallback<ScreenshotVerify>() {
            @Override
            public void onSuccess(ScreenshotVerify verify) {
                submitDialog.dismiss();
                if (verify.isTaskSuccess()) {
                    uploadedPicture = selectedPicture;
                    refreshPictureState();
                    RewardVerifier.verifyReward(mAdDetail.tagId, mAdDetail.logId, mAdDetail.icpmOne, mAdDetail.isMultipleReward());
                    return;
                }
                ScreenshotFailDialog dialog = new ScreenshotFailDialog(SpeechVoiceUploadPictureActivity.this, verify.getScreenshotFail(), mAdDetail.getScreenshotMantleGuide() != null);
                dialog.verifyInfo = verify;
                dialog.callback = new UploadPictureCallback(SpeechVoiceUploadPictureActivity.this);
                dialog.show();
            }

            @Override
            public void onError(ApiException apiException) {
                submitDialog.dismiss();
                ToastUtils.show(apiException.message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAudioPlayer.release(this);
    }
}
