package www.lxs.dkrd.view.activity;

import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A tap on one withdrawal amount: hands the item and the three section containers to
 * {@link TiXianActivity#onItemClick}.
 */
class ExchangeItemClickListener implements View.OnClickListener {
    final TiXianActivity activity;
    final ArrayMap<String, Object> item;
    final LinearLayout hdView;
    final LinearLayout cgView;
    final LinearLayout xzView;

    ExchangeItemClickListener(TiXianActivity activity, ArrayMap<String, Object> item, LinearLayout hdView, LinearLayout cgView, LinearLayout xzView) {
        this.activity = activity;
        this.item = item;
        this.hdView = hdView;
        this.cgView = cgView;
        this.xzView = xzView;
    }

    @Override
    public void onClick(View v) {
        activity.onItemClick(item, hdView, cgView, xzView, v);
    }
}
