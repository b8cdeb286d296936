package com.jd.ad.sdk.request;

/** Per-ad report state that AdBase hands to its subclasses; it holds nothing yet. */
public class ReportHelper {
}
