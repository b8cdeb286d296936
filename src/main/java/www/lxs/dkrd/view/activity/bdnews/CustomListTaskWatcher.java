/*
 * On a successful response, compares the parsed "count" and "max" values and either marks the host
 * list activity's task as done or lays a full-screen reading-progress overlay over the activity.
 * In the overlay case it saves the parsed "interval" as taskSeconds, fills the overlay's hint and
 * progress texts, and hands the overlay's views to startReadProgress. onError only defers to
 * HttpCallback.
 */
package www.lxs.dkrd.view.activity.bdnews;

import android.app.Activity;
import android.content.Context;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import www.lxs.dkrd.R;
import www.lxs.dkrd.net.HttpCallback;

class CustomListTaskWatcher extends HttpCallback {
    /**
     * Gives access to listActivity, whose parseint, taskSeconds, taskDone, setText and
     * startReadProgress this callback reads or drives.
     */
    final BdNewsCustomListActivity.CustomListTaskHost host;
    final Activity activity;

    CustomListTaskWatcher(BdNewsCustomListActivity.CustomListTaskHost h, Activity act) {
        host = h;
        activity = act;
    }

    @Override
    public void onError(ArrayMap<String, Object> map, Context context) {
        super.onError(map, context);
    }

    @Override
    public void onSuccess(ArrayMap<String, Object> map) {
        // Show the reading-progress overlay until the required number of articles is reached
        if(host.listActivity.parseint(map.get("count"))<host.listActivity.parseint(map.get("max"))){
            LayoutInflater lif = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = lif.inflate(R.layout.activity_read_progress, null, false);
            // addContentView stacks the overlay above the existing content, so each success with
            // count below max adds one more overlay.
            activity.addContentView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            // Stored before the hint is built because the hint text reads taskSeconds back.
            host.listActivity.taskSeconds = host.listActivity.parseint(map.get("interval"));

            ((TextView)view.findViewById(R.id.tv_progress_hint_bottom)).setText("(小提示：每篇文章至少阅读"+host.listActivity.taskSeconds+"秒)");

            TextView readProgressTv = view.findViewById(R.id.tv_progress_tips);

            // Uses the raw map values, not the parsed ones; max 5 and count 2 yield
            // "看5篇可完成任务，已看2篇，加油！".
            readProgressTv.setText("看"+map.get("max")+"篇可完成任务，已看"+map.get("count")+"篇，加油！");

            host.listActivity.setText(R.id.tv_progress_tips, "看"+map.get("max")+"篇可完成任务，已看"+map.get("count")+"篇，加油！");

            TextView readProgressWaitingTv = readProgressTv;

            host.listActivity.startReadProgress(activity, view.findViewById(R.id.circle_progressbar), view.findViewById(R.id.tv_progress), readProgressWaitingTv);
        }
        else{
            // Reached when count is not below max, such as count 5 with max 5.
            host.listActivity.taskDone = true;
        }
    }
}
