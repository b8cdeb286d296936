/*
 * Watches the touch events of a WebView and reports whether the finger lifted after a real scroll
 * or after a tap, passing every event on to WebView. On ACTION_DOWN the move counter resets, and
 * on ACTION_UP it is read. setOnWebViewListener must be called before a gesture ends, because
 * listener is used without a null check.
 */
package www.lxs.dkrd.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class WebViewCall extends WebView {
    /* 对外回调 */
    private WebViewListener listener;
    /* 是否按住 */
    private boolean touching = false;
    /* 是否有滚动 */
    private boolean moved = false;
    /* 滚动次数 */
    private int moveCount = 0;
    /* 上一次抬起的时间 */
    private long lastUpTime = 0;
    /* 是否进行滚动回调 -> 过滤松开手指后初次滚动的情况 */
    private boolean canTrigger = true;

    public WebViewCall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: // 手指按住屏幕
                touching = true;
                moved = false;
                moveCount = 0;
                long nowTime = System.currentTimeMillis();
                // A press more than 500 ms after the last release makes the next reported scroll
                // count as a first scroll again.
                if (nowTime - lastUpTime > 500) {
                    canTrigger = true;
                }
                break;
            case MotionEvent.ACTION_MOVE: // 滚动
                moved = true;
                moveCount++;
                break;
            case MotionEvent.ACTION_UP: // 手指松开屏幕
                touching = false;
                lastUpTime = System.currentTimeMillis();
                break;
            default:

                break;
        }
        // Reached on the release event and on any other event that arrives while no finger is
        // down.
        if (!touching && !moved) { // 安定状态
            listener.onIdle();
        }
        if (!touching && moved) { // 滚动状态
            // Five or fewer moves count as a tap and report idle; more report a scroll, and
            // onScrollStart gets true only once until canTrigger is set again on a later press.
            if (moveCount > 5) {
                listener.onScroll();
                listener.onScrollStart(canTrigger);
                canTrigger = false;
            } else {
                listener.onIdle();
            }
        }
        return super.onTouchEvent(event);
    }

    /* 设置回调 */
    public void setOnWebViewListener(WebViewListener listener) {
        this.listener = listener;
    }

    public static abstract class WebViewListener {
        public abstract void onIdle();

        public abstract void onScroll();

        /**
         * @param isFirstScroll 是否初次滚动
         */
        public void onScrollStart(boolean isFirstScroll) {
        }
    }
}
