package com.jd.ad.sdk.sampling;

/** How a sample summary is made; SampleBuffer.summarize takes it. */
public class SampleSettings {
}
