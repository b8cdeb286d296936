/*
 * Reacts to the extra-reward task result by opening a new DeiFenDialog with the returned reward as
 * coins and the coupon as withdrawal coupons, then finishing the current screen. No fb_num extra
 * is passed, so the new screen has no extra-reward button.
 */
package www.app.view.dialog;

import android.content.Intent;
import android.util.ArrayMap;

import api.TaskManager;

class RewardCallback extends TaskManager.ApiCallback {
    final DeiFenDialog activity;

    RewardCallback(DeiFenDialog item) {
        activity = item;
    }

    @Override
    public void onRewardResult(ArrayMap<String, Object> map) {
        Intent intent = new Intent(activity.mActivity, DeiFenDialog.class);

        intent.putExtra("jinbi", activity.parseint(map.get("reward")));
        intent.putExtra("tixianquan", activity.parseint(map.get("coupon")));

        activity.startActivity(intent);

        activity.finish();
    }

}
