package www.lxs.dkrd.view.fragment;

import www.lxs.dkrd.net.HttpCallback;

/** The Baidu home tab's big-coin state answer, which starts the big-coin reward video (SdkDialogNavListener). */
abstract class SdkBigCoinRewardCallback extends HttpCallback {
    final HomeSdkFragment sdkFragment;

    SdkBigCoinRewardCallback(HomeSdkFragment fragment) {
        sdkFragment = fragment;
    }
}
