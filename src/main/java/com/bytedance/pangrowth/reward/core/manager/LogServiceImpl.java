package com.bytedance.pangrowth.reward.core.manager;

/** The log the red packet SDK writes to: the reward SDK's log. */
class LogServiceImpl {
}
