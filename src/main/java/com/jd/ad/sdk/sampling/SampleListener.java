package com.jd.ad.sdk.sampling;

public interface SampleListener {
    void setFirstSample(Sample sample);

    void addSample(Sample sample);

    void flush(Sample lastSample);
}
