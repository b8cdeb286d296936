/*
 * Ad-task callback that calls holder.outer.submitSignIn(null) on both ad close and ad failure, so
 * the sign-in is submitted whatever happens to the ad.
 */
package www.lxs.dkrd.view.activity;

import api.TaskManager;

/**
 * QianDaoActivity 广告回调 - 结束后调用签到提交
 */
class QianDaoRetryCallback extends TaskManager.ApiCallback {
    final QianDaoActivity.Holder holder;

    QianDaoRetryCallback(QianDaoActivity.Holder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdClose() {
        holder.outer.submitSignIn(null);
    }

    @Override
    public void onAdFail() {
        holder.outer.submitSignIn(null);
    }
}
