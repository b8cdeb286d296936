/* Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk), which no registry serves: only the members the app calls. */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashMap;

/**
 * The landing page of a feed item: the article, and a link to the next one. Opening the next one
 * tells the item's listener "jump", reading on tells it "scroll" (once a screen), leaving tells it
 * the page is exited.
 */
public class AppActivity extends Activity {

    static final String EXTRA_ITEM = "cpu_item";

    private NativeCPUManager.Item item;
    private TextView article;
    private int reported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = NativeCPUManager.ITEMS.get(getIntent().getIntExtra(EXTRA_ITEM, 0));
        ScrollView scroll = new ScrollView(this);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        article = new TextView(this);
        article.setTextColor(Color.BLACK);
        article.setPadding(32, 32, 32, 32);
        TextView next = new TextView(this);
        next.setText("下一篇");
        next.setTextColor(Color.BLUE);
        next.setPadding(32, 32, 32, 96);
        next.setOnClickListener(v -> {
            show(article.getTag() == null ? 2 : (Integer) article.getTag() + 1);
            scroll.scrollTo(0, 0);
            reported = 0;
            report("jump");
        });
        page.addView(article);
        page.addView(next);
        scroll.addView(page);
        scroll.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (y / Math.max(v.getHeight(), 1) > reported) {
                reported = y / Math.max(v.getHeight(), 1);
                report("scroll");
            }
        });
        setContentView(scroll);
        show(1);
    }

    private void show(int number) {
        article.setTag(number);
        StringBuilder text = new StringBuilder(item == null ? "" : item.title).append("（").append(number).append("）\n\n");
        for (int i = 1; i <= 30; i++) {
            text.append("第").append(i).append("段。\n\n");
        }
        article.setText(text);
    }

    private void report(String act) {
        if (item != null) {
            HashMap<String, Object> event = new HashMap<>();
            event.put("act", act);
            item.listener.onLpCustomEventCallBack(event, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (item != null) {
            item.listener.onExitLp();
        }
    }
}
