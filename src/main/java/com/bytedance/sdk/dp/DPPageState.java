package com.bytedance.sdk.dp;

public enum DPPageState {
}
