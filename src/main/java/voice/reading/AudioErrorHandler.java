/*
 * Takes the outcome of an audio recording and handles it on the main thread. A recording failure
 * goes to the verify callback, the ad listener and the error reporter. A finished recording is
 * uploaded as a multipart form, and UploadCallback handles the reply. Each stage reads the
 * controller's adDetail and callback afresh.
 */
package voice.reading;

import android.os.Handler;
import android.os.Looper;

import com.meltara.speech.voicereadsdk.bean.req.FileInput;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.constant.VoiceConstant;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.utils.AudioRecorder;

import app.net.ApiManager;
import voice.read.page.VerifyResultCallback;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AudioErrorHandler implements AudioRecorder.RecordListener {

    public final VoiceRecordController controller;

    public AudioErrorHandler(final VoiceRecordController controller) {
        this.controller = controller;
    }

    //录音报错
    public void onRecordError(final String message) {
        // The message is ignored, and every recording error is sent on as RECORD_ERROR. Posting to
        // the main looper keeps the callback and listener calls on the UI thread, whatever thread
        // the recorder reports from.
        new Handler(Looper.getMainLooper()).post(this::handleRecordError);
    }

    private void handleRecordError() {
        if (controller.callback != null) {
            ((VerifyResultCallback) controller.callback).onVerifyError(VoiceConstant.RECORD_ERROR);
        }

        if (SpeechVoiceSdk.getAdManger().getVoiceAdListener() != null) {
            SpeechVoiceSdk.getAdManger().getVoiceAdListener().onAdError(VoiceConstant.RECORD_ERROR);
        }

        // reportError also notifies the ad listener with this code; only its tracking and upload
        // part is guarded by the controller's finished flag.
        VoiceRecordController.reportError(controller, VoiceConstant.RECORD_ERROR);
    }

    public void onRecordSuccess(final File audioFile) {
        new Handler(Looper.getMainLooper()).post(() -> uploadFile(audioFile));
    }

    private void uploadFile(final File file) {
        final SingleAdDetailResult adDetail = controller.adDetail;
        // Without ad details there is no logId to attach, so the upload is abandoned. The view
        // gets NET_ERROR_CODE, while the listener and the reporter get NO_AD_DETAIL.
        if (adDetail == null) {
            if (controller.callback != null) {
                ((VerifyResultCallback) controller.callback).onVerifyError(VoiceConstant.NET_ERROR_CODE);
            }

            if (SpeechVoiceSdk.getAdManger().getVoiceAdListener() != null) {
                SpeechVoiceSdk.getAdManger().getVoiceAdListener().onAdError(VoiceConstant.NO_AD_DETAIL);
            }
            VoiceRecordController.reportError(controller, VoiceConstant.NO_AD_DETAIL);
            return;
        }

        final String logId = adDetail.logId;

        if (controller.callback != null) {
            ((VerifyResultCallback) controller.callback).showVerifyTip();
        }

        final ApiManager apiManager = ApiManager.Holder.INSTANCE;
        final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        final FileInput input = new FileInput("file", "fileName", file);
        final String filename = input.filename;
        // 根据文件名推断 Content-Type
        final FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentType = null;
        try {
            // The name is URL-encoded before the lookup. If the type map knows no type for it,
            // contentType stays null and the body falls back to application/octet-stream.
            contentType = fileNameMap.getContentTypeFor(URLEncoder.encode(filename, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final RequestBody body = RequestBody.create(
                MediaType.parse(contentType == null ? "application/octet-stream" : contentType), input.file);
        builder.addFormDataPart(input.key, input.filename, body);
        // Besides the audio part, the form carries the ad's logId and fixed type and getContent
        // values of 1.
        builder.addFormDataPart("logId", logId);
        builder.addFormDataPart("type", "1");
        builder.addFormDataPart("getContent", "1");
        apiManager.service.uploadVoice(builder.build()).enqueue(new UploadCallback(controller));
    }
}
