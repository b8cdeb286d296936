/*
 * Buffers timestamped x/y samples and condenses them into a short series on flush. setFirstSample
 * and addSample start the clock on their first call after a flush, and addSample keeps at most the
 * newest 400 samples. flush picks up to ten evenly spaced samples plus the given last one and
 * turns each timestamp into a capped gap from the previous pick. It then resets the clock and
 * empties the buffer. Subclasses supply getSignature, which is shortened into a 12-character hex
 * fingerprint.
 */
package com.jd.ad.sdk.sampling;

import android.text.TextUtils;

import com.jd.ad.sdk.utils.AppContextHolder;
import com.jd.ad.sdk.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * sdk采集
 */
public abstract class SampleBuffer implements SampleListener {

    public ArrayBlockingQueue<Sample> samples;
    public Sample firstSample;
    public Sample latestSample;
    public long startTime;

    public int lowWater;
    public int highWater;


    /**
     * Capacity 400 matches the cap in addSample, which drops the oldest sample before adding.
     */
    public SampleBuffer() {
        samples = new ArrayBlockingQueue<>(400);
        lowWater = DeviceUtils.getLowWater(AppContextHolder.getContext());
        highWater = DeviceUtils.getHighWater(AppContextHolder.getContext());
    }

    /**
     * Picks 12 characters at a stride of length/12 and writes each char code mod 12 as one hex
     * digit from 0 to b. A 30-character input gives stride 2 and reads indices 0, 2, ..., 22. With
     * fewer than 12 characters the stride is 0, so the first character is read 12 times.
     */
    private String fingerprint(String originalSign) {
        if (TextUtils.isEmpty(originalSign)) {
            return "";
        }

        // 最长12位
        int sampFreq = (int) Math.floor((double) originalSign.length() / 12);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            String c = Integer.toHexString(Integer.valueOf(originalSign.charAt(i * sampFreq)) % 12);
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * 设置第一个采样数据
     *
     * @param sample 采样数据
     */
    @Override
    public void setFirstSample(Sample sample) {
        firstSample = sample;
        // Set only when zero, so whichever of these calls comes first after a flush starts the
        // clock.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * 记录一条采样数据
     *
     * @param sample 采样数据
     */
    @Override
    public void addSample(Sample sample) {
        if (0 == startTime) {
            startTime = System.currentTimeMillis();
        }

        // 最大限制为400条数据
        if (samples.size() >= 400) {
            samples.poll();
            samples.add(sample);
        } else {
            samples.add(sample);
        }
    }

    /**
     * 汇总采样数据
     */
    @Override
    public void flush(Sample lastSample) {
        final List<Sample> flushData = new ArrayList<>();
        // Stride for picking up to ten samples. With 400 held it is 400/11 = 36, picking indices
        // 0, 36, ..., 324; with fewer than 11 it is 1, picking the samples in order.
        int skip = samples.size() < 11 ? 1 : (samples.size() / 11);
        final List<Long> timeBuffer = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            if (i < samples.size()) {
                // 取指定数据
                Sample s = (Sample) samples.toArray()[i * skip];
                Long t = 0L;
                if (i == 0) {
                    t = 0L;
                } else {
                    // Gap from the previously picked sample's time; the first pick has gap 0, and
                    // every gap is capped at 9999 below.
                    t = s.getTime() - timeBuffer.get(i - 1);
                }

                if (s != null) {
                    timeBuffer.add(s.getTime());

                    Float x = s.getValueX();
                    Float y = s.getValueY();
                    t = t < 9999 ? t : 9999;
                    flushData.add(Sample.create(x, y, t));
                } else {
                    // 取不到数据意味着已经没有该采样点
                    break;
                }
            } else {
                break;
            }
        }

        Long t = 0L;
        if (timeBuffer.size() > 0) {
            // The last sample's gap is measured from the final pick, or is 0 when nothing was
            // picked.
            t = lastSample.getTime() - timeBuffer.get(timeBuffer.size() - 1);
            t = t < 9999 ? t : 9999;
        }
        flushData.add(Sample.create(lastSample.getValueX(), lastSample.getValueY(), t));

        int sampleCount = samples.size();
        // firstSample and latestSample are dereferenced here, so both must be set before flush.
        long latestTime = latestSample.getTime();
        long firstTime = firstSample.getTime();
        long moveInterval = latestSample.getTime() - startTime;
        // 重置开始时间
        startTime = 0;
        // Emptying the queue and zeroing startTime make the next setFirstSample or addSample
        // restart the clock.
        samples.clear();
        String sign = fingerprint(getSignature()) + "|";
    }

    public static String summarize(SampleSettings settings, List<Sample> samples) {
        String data = "";
        return data;
    }

    /**
     * 获取摘要（手势合法性校验）
     *
     * @return 返回摘要
     */
    public abstract String getSignature();
}
