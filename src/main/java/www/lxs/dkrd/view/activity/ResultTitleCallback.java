/*
 * Passes the "title" and "desc" fields of a server response, with the index given at construction,
 * to the activity's prompt dialog.
 */
package www.lxs.dkrd.view.activity;

import android.util.ArrayMap;

import www.lxs.dkrd.net.HttpCallback;

class ResultTitleCallback extends HttpCallback{
   private final LingQuanActivity activity;  // 外部类引用
   private final int index;
   ResultTitleCallback(LingQuanActivity activity, int index){
      this.activity=activity;
      this.index=index;
   }
   @Override
   public void onSuccess(ArrayMap<String, Object> map) {
      activity.showPromptDialog(index, activity.tostring(map.get( "title")), activity.tostring(map.get( "desc")));
   }
}
