/*
 * Click action for the mine fragment; onOpen launches LingQuanActivity through the fragment's
 * startActivity helper, which takes a class.
 */
package www.lxs.dkrd.view.fragment;

import www.lxs.dkrd.view.activity.LingQuanActivity;
import www.app.view.dialog.ClickAction;

class MineLingQuanClickListener extends ClickAction {
    final MineFragment fragment;

    MineLingQuanClickListener(MineFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onOpen() {
        this.fragment.startActivity(LingQuanActivity.class);
    }
}
