/*
 * Ad-task callback that starts the lottery draw on ZhuanPanActivity once the ad closes, and also
 * when it fails, so the draw always goes ahead.
 */
package www.lxs.dkrd.view.activity;

import api.TaskManager;

/**
 * ZhuanPanActivity 抽奖按钮 广告回调 - 广告任务完成后开始抽奖
 */
class ZhuanPanRetryCallback extends TaskManager.ApiCallback {
    final ZhuanPanActivity activity;

    ZhuanPanRetryCallback(ZhuanPanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClose() {
        activity.startLottery();
    }

    @Override
    public void onAdFail() {
        activity.startLottery();
    }
}
