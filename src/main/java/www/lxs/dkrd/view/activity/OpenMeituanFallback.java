/*
 * HTTP success callback that launches the response's "url" with an ACTION_VIEW intent in a new
 * task and shows an install-the-app toast if anything throws.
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
class OpenMeituanFallback extends HttpCallback {
    
    final LingQuanActivity activity;
    
    OpenMeituanFallback(LingQuanActivity activity) {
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
