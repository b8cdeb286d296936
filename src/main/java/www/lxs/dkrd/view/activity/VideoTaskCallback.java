/*
 * Reads the watched count and the target from a task-progress response. Below the target it
 * inflates a full-screen progress overlay on top of the activity and writes a tips line into it;
 * at or above the target it only sets owner.isFinish and shows nothing.
 */
package www.lxs.dkrd.view.activity;

import android.app.Activity;
import android.content.Context;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import www.lxs.dkrd.R;
import www.lxs.dkrd.net.HttpCallback;

/**
 * VideoActivity 任务进度 HTTP 回调 - 未完成时显示进度，否则标记完成
 */
class VideoTaskCallback extends HttpCallback {
    final VideoActivity owner;
    final Activity activity;

    VideoTaskCallback(VideoActivity owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayMap<String, Object> result) {
        int count = owner.parseint(result.get("count"));
        int max = owner.parseint(result.get("max"));

        // Example: count 3, max 5 shows the overlay with both numbers; count 5, max 5 skips it and
        // marks the task finished.
        if (count < max) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.video_task_progress, null, false);
            // addContentView layers the overlay over the existing content instead of replacing it.
            activity.addContentView(view, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            owner.setText(view, R.id.video_task_tips, "看" + result.get("max") + "个可完成任务，已看" + result.get("count") + "个，加油！");
            owner.setText(R.id.video_task_tips, "看" + result.get("max") + "个可完成任务，已看" + result.get("count") + "个，加油！");
        } else {
            owner.isFinish = true;
        }
    }
}
