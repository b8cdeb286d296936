package com.bytedance.sdk.dp;

/** The role a draw page plays for the host; NONE: the host's own short-video feed. */
public enum DPRole {
    NONE
}
