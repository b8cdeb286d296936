/*
 * On a successful server reply, reads the "url" entry through the fragment's tostring helper and
 * opens it with a VIEW intent in a new task.
 */
package www.lxs.dkrd.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.util.ArrayMap;

import download.AppHelper;
import www.lxs.dkrd.net.HttpCallback;

class TaskAlipayOpener extends HttpCallback {
    final TaskFragment fragment;

    TaskAlipayOpener(TaskFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(ArrayMap<String, Object> map) {
        try {
            Uri uri = Uri.parse(this.fragment.tostring(map.get("url")));
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // The new-task flag is set on the VIEW intent before it is started.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.fragment.startActivity(intent);
        } catch (Exception e) {
            // Any exception from building or starting the intent, such as no installed app that
            // can open the link, ends here with a toast asking the user to install Alipay.
            AppHelper.showToast(this.fragment.context, "请先安装支付宝App");
        }
    }
}
