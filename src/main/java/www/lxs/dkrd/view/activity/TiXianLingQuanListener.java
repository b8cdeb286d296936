/*
 * Click action that opens LingQuanActivity from TiXianActivity with request code 1, so the result
 * is delivered back to TiXianActivity under that code.
 */
package www.lxs.dkrd.view.activity;

import android.content.Intent;

import www.app.view.dialog.ClickAction;

class TiXianLingQuanListener extends ClickAction {
    final TiXianActivity activity;

    TiXianLingQuanListener(TiXianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen() {
        Intent intent = new Intent(activity.mContext, LingQuanActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
