/*
 * Retention prompt shown when leaving an ad task, with an underlined exit link and a highlighted
 * continue label built from the base title. Exit dismisses the dialog, shows a toast and closes
 * the ad page through AdCloseHandler. Confirm dismisses and then passes the click to
 * downloadListener. downloadUrl is assigned after the base constructor has run findViews and
 * setListeners, but it is only read when a click happens. A page-view event is tracked on each
 * onStart.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.util.AdCloseHandler;
import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.util.TextViewUtils;
import com.meltara.speech.util.ToastUtils;
import com.meltara.speech.voicereadsdk.R;

import app.net.EventTracker;

/**
 * 关闭提示弹框
 */
public class QuitTipDialog extends BaseSingleLayoutDialog {

    public TextView exitText;
    public TextView confirmText, titleText;
    public View confirmArea;
    public ImageView iconView;
    public final String downloadUrl;

    public QuitTipDialog(@NonNull Context context, String title, String downloadUrl) {
        super(context, title);
        this.downloadUrl = downloadUrl;
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_dialog_multiple_reward_single_quite_tip;
    }

    @Override
    public void setListeners() {
        // title is stored by the base constructor before setListeners runs, so it is ready here;
        // for example, title "金币" gives "继续领金币" with "金币" in #FFE556.
        TextViewUtils.setHighlightText(confirmText, "继续领" + title, title, "#FFE556");

        // 取消下载点击事件
        exitText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // 广告组合-弹窗拦截、点击退出按钮
                EventTracker.track("taskretain_quit_click");
                dismiss();
                // 吐司提示
                ToastUtils.show(downloadUrl);

                // 退出时关闭广告页
                AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
            }
        });
        // 确定下载点击事件
        confirmArea.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // 广告组合-弹窗拦截、点击继续下载按钮
                EventTracker.track("taskretain_download_click");
                dismiss();
                // downloadListener is optional and is set by the caller after construction; if it
                // is not set, confirm only dismisses.
                if (downloadListener != null) {
                    downloadListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void findViews() {
        exitText = findViewById(R.id.xlx_voice_tv_exit);
        // setFlags replaces all paint flags with the underline flag alone, which is why
        // anti-aliasing is turned back on in the next line.
        exitText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        exitText.getPaint().setAntiAlias(true);
        titleText = findViewById(R.id.xlx_voice_tv_dialog_title);
        confirmText = findViewById(R.id.xlx_voice_tv_confirm);
        confirmArea = findViewById(R.id.xlx_voice_confirm_click);
        titleText = findViewById(R.id.xlx_voice_tv_title);
        iconView = findViewById(R.id.xlx_voice_iv_icon);

        TextViewUtils.makeMarquee(confirmText);
    }

    @Override
    public void onStart() {
        super.onStart();

        // 首页展示事件统计
        EventTracker.track("taskretain_page_view");
    }

}
