/*
 * Activity that shows a message with an optional title over a translucent backdrop. Back is
 * ignored, so only the OK button or the close view finishes it.
 */
package www.app.view.dialog;

import android.graphics.Color;
import android.os.Bundle;

import www.lxs.dkrd.R;
import www.lxs.dkrd.view.BaseActivity;

public class TipsDialog extends BaseActivity {

    @Override
    protected void onLoadContentView() {
        setContentView(R.layout.dialog_tips);
        setStatusBarFullTransparent(false);
        // #99000000 is black with alpha 0x99, about 60% opaque.
        findViewById(R.id.bgw).setBackgroundColor(Color.parseColor("#99000000"));
    }

    @Override
    public void onBackPressed() {
        //返回键不关闭弹窗
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        if (getIntent().hasExtra("title"))
            setText(com.beizi.ad.R.id.title, getIntent().getStringExtra("title"));

        // The message is read without a hasExtra check, while a missing title leaves the layout's
        // own text.
        setText(com.beizi.ad.R.id.message, getIntent().getStringExtra("message"));

        findViewById(R.id.btnOk).setOnClickListener((view) -> finish());

        findViewById(R.id.dfk2).setOnClickListener((view -> finish()));
    }

}
