package www.lxs.dkrd.view;

import android.os.Bundle;
import android.view.View;

import www.lxs.dkrd.R;

/**
 * The sponsor banner of the "duoliang" task platform. That platform's SDK is not part of the
 * app, so the screen says that it has no tasks to offer.
 */
public class DyListActivity extends BaseActivity {

    @Override
    protected void onLoadContentView() {
        setContentView(R.layout.activity_dy);
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        setText(R.id.title, "任务大厅");
        setText(R.id.message, "暂无可做的任务");
        findViewById(R.id.message).setVisibility(View.VISIBLE);
        findViewById(R.id.web_view).setVisibility(View.GONE);
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
