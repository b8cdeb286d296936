/*
 * HTTP success callback that opens the "url" from the response through an ACTION_VIEW intent with
 * FLAG_ACTIVITY_NEW_TASK, showing an install toast instead on failure.
 */
package www.lxs.dkrd.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.ArrayMap;

import www.lxs.dkrd.net.HttpCallback;
import download.AppHelper;

/**
 * 打开美团 HTTP 响应回调
 */
class OpenMeituanCallback extends HttpCallback {
    
    final LingQuanActivity activity;
    
    OpenMeituanCallback(LingQuanActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(ArrayMap<String, Object> result) {
        try {
            String url = activity.tostring(result.get("url"));
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            AppHelper.showToast(activity.mActivity, "请先安装美团App");
        }
    }
}
