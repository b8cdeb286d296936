/*
 * Sets a tip TextView's colour and text from a status key: verify and reading call clearAnimation
 * and show white text, waiting and success only switch to white, and every other key turns the
 * text yellow and starts a shake before choosing its text.
 */
package com.meltara.speech.util;

import android.graphics.Color;
import android.view.animation.CycleInterpolator;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * 根据广告读取状态的"提示类型"关键字，应用对应的文字样式、文案与可选动画。
 *
 * <p>该类是一个无状态的纯静态工具：根据调用方传入的提示类型切换提示框的颜色与文字，
 * 其它状态下会启动抖动动画来提示用户。
 */
public class TipTextStyler {

    /**
     * 根据当前进度读取到的状态关键字应用对应的 TextView 样式与文案。
     *
     * @param textView          目标 TextView（会被修改颜色/动画）
     * @param singleAdDetailResult    广告详情结果（取文案）
     * @param statusKey         状态关键字，决定样式与文案
     */
    public static void applyTipStyle(TextView textView, SingleAdDetailResult singleAdDetailResult, String statusKey) {
        String text;
        // Switching on a String calls hashCode, so a null statusKey throws NullPointerException.
        switch (statusKey) {
            case "tip_verify":
                textView.clearAnimation();
                textView.setTextColor(Color.parseColor("#ffffff"));
                text = singleAdDetailResult.text.verify;
                break;
            case "tip_reading":
                textView.clearAnimation();
                textView.setTextColor(Color.parseColor("#ffffff"));
                text = singleAdDetailResult.text.reading;
                break;
            case "tip_waiting":
                // Unlike verify and reading, waiting and success don't call clearAnimation.
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                text = singleAdDetailResult.text.waiting;
                break;
            case "tip_success":
                textView.setTextColor(Color.parseColor("#ffffff"));
                text = singleAdDetailResult.text.success;
                break;
            default:
                textView.setTextColor(Color.parseColor("#FFE556"));
                // CycleInterpolator(2) swings the fraction through two sine cycles and ends at 0,
                // so the view shakes around its position over one second and settles where it
                // started instead of at 10.
                textView.animate().translationX(10);
                textView.animate().setInterpolator(new CycleInterpolator(2));
                textView.animate().setDuration(1000);
                textView.animate().start();

                switch (statusKey) {
                    case "tip_no_short_voice":
                        text = singleAdDetailResult.text.noShortVoice;
                        break;
                    case "tip_voice_repeat":
                        text = singleAdDetailResult.text.voiceRepeat;
                        break;
                    case "tip_failed":
                        text = singleAdDetailResult.text.failed;
                        break;
                    case "tip_no_net":
                        // Fixed text, not taken from the ad detail.
                        text = "未检测到网络，请检查并重新连接网络";
                        break;
                    case "tip_no_voice":
                        text = singleAdDetailResult.text.noVoice;
                        break;
                    default:
                        //未知状态不修改文案
                        return;
                }
                break;
        }

        textView.setText(text);
    }
}
