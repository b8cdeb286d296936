/*
 * Passes the stored task index to TaskFragment.showTaskDialog, together with the reply's title and
 * desc fields converted with tostring.
 */
package www.lxs.dkrd.view.fragment;

import android.util.ArrayMap;

import www.lxs.dkrd.net.HttpCallback;

class TaskTitleCallback extends HttpCallback {
    final int index;
    final TaskFragment taskFragment;

    @Override
    public void onSuccess(ArrayMap<String, Object> map) {
        taskFragment.showTaskDialog(index, taskFragment.tostring(map.get("title")), taskFragment.tostring(map.get("desc")));
    }

    TaskTitleCallback(TaskFragment fragment, int taskId) {
        taskFragment = fragment;
        index = taskId;
    }
}
