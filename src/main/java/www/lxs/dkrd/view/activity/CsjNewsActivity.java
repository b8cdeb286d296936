/*
 * Hosts a DPSdk news feed widget and reports each article that was read long enough to a
 * task-count endpoint. onLoad first requests the current task counts, which set intervalSeconds
 * and the two progress texts. It then initializes the SDK if needed and places the widget's
 * fragment into fl_root. The widget listener records detail enter times and, on each exit,
 * compares the elapsed time with intervalSeconds. A long enough read sends the same count request
 * with the article's group_id, and the reply refreshes the interval and texts.
 */
package www.lxs.dkrd.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.ArrayMap;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import www.lxs.dkrd.R;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;
import www.lxs.dkrd.view.BaseActivity;

public class CsjNewsActivity extends BaseActivity {

    private IDPWidget newsWidget;
    /**
     * Read from the "isfinsh" intent extra; when true, detail exits report nothing.
     */
    private boolean skipReport = false;
    /**
     * Minimum read time in seconds, replaced by each count response; while it is still -1 the
     * threshold is -1000 ms, so any elapsed time passes.
     */
    private int intervalSeconds = -1;
    /**
     * Milliseconds of the newest detail enter that has no exit yet; 0 means none is pending.
     */
    private long detailEnterTime = 0;
    /**
     * Holds the earlier enter when a second enter arrives before the first exit, giving two levels
     * of nesting; a third enter overwrites it.
     */
    private long prevDetailEnterTime = 0;

    @Override
    protected void onLoadContentView() {
        setContentView(R.layout.activity_news);
        setStatusBarFullTransparent(false);
        // Sizes the statusbar_fill view to the status bar height so the layout starts below the
        // transparent status bar.
        TextView tvfill = (TextView)findViewById(R.id.statusbar_fill);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)tvfill.getLayoutParams();
        lp.height = getStatusBarHeight();
        tvfill.setLayoutParams(lp);
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v->{finish();});
        skipReport = getIntent().getBooleanExtra("isfinsh",false);

        // Asynchronous: it sends isfirstopen=1 and fid=-1, reporting no article, so the counts can
        // arrive after reading has already begun.
        loadTaskCount();

        // When the SDK is already initialized, the widget is attached at once. Otherwise
        // attachment waits for the init callback, and a failed init leaves fl_root empty.
        if (DPSdk.isInitSuccess()) {
            initNewsWidget();
            // commitAllowingStateLoss lets the transaction run even after the activity state was
            // saved, which can happen when the init callback arrives late.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_root, newsWidget.getFragment()).commitAllowingStateLoss();
        } else {
            DPSdk.init(this, "", new DPSdkConfig.Builder()
                    .debug(false)
                    .needInitAppLog(false)
                    .initListener(success->{
                        if (success) {
                            initNewsWidget();
                            getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.fl_root, newsWidget.getFragment()).commitAllowingStateLoss();
                        }
                    }).build());
        }
    }


    private void loadTaskCount(){
        new HttpRequest(mActivity, new HttpCallback(){
            @Override
            public void onSuccess(ArrayMap<String, Object> infos) {
                // The response supplies interval, max and count; max and count are placed into the
                // text as they are, without parsing.
                intervalSeconds = parseint(infos.get("interval"));

                setText(R.id.tv_interval, "(小提示：每篇文章至少阅读" + intervalSeconds + "秒)");
                setText(R.id.tv_finish, "看" + infos.get("max") + "篇可完成任务，已看" + infos.get("count") + "篇，加油！");
            }
        },"GET").request("https://api.news-task.example/api/v2/news/sdk/zhuan/count?isfirstopen=1&fid=-1",null);
    }


    private void initNewsWidget(){
        DPWidgetNewsParams params = DPWidgetNewsParams.obtain()
                .listener(new IDPNewsListener() {
                    @Override
                    public void onDPNewsItemClick(Map<String, Object> map) {

                    }

                    @Override
                    public void onDPNewsDetailEnter(Map<String, Object> map) {
                        // Moves an unfinished enter back one level before recording the new one.
                        // For example, enters at 1000 and 4000 with no exit between them leave
                        // prev=1000 and detail=4000.
                        if(detailEnterTime > 0){
                            prevDetailEnterTime = detailEnterTime;
                        }
                        detailEnterTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onDPNewsDetailExit(Map<String, Object> map) {
                        if(!skipReport){
                            long current = System.currentTimeMillis();
                            // Reports the article only if it was read for at least the required interval
                            boolean readEnough = false;
                            // The exit closes the newest pending enter; the older enter, if any,
                            // moves back into detailEnterTime for the next exit. Each branch clears
                            // the timestamp it used so one enter is counted once.
                            if(prevDetailEnterTime > 0){
                                // Example: with an interval of 10 s, an enter at 1000 ms and an
                                // exit at 12500 ms give 11500 >= 10000, so the read counts.
                                readEnough = (current - detailEnterTime) >= intervalSeconds*1000L;
                                detailEnterTime = prevDetailEnterTime;
                                prevDetailEnterTime = 0;
                            }
                            else{
                                readEnough = (current - detailEnterTime) >= intervalSeconds*1000L;
                                detailEnterTime = 0;
                            }

                            if(readEnough){
                                // Reports the article by its group_id; the reply updates
                                // intervalSeconds and both texts in the same way as loadTaskCount.
                                new HttpRequest(mActivity, new HttpCallback(){
                                    @Override
                                    public void onSuccess(ArrayMap<String, Object> infos) {
                                        intervalSeconds = parseint(infos.get("interval"));

                                        setText(R.id.tv_interval, "(小提示：每篇文章至少阅读" + intervalSeconds + "秒)");
                                        setText(R.id.tv_finish, "看" + infos.get("max") + "篇可完成任务，已看" + infos.get("count") + "篇，加油！");
                                    }
                                },"GET").request("https://api.news-task.example/api/v2/news/sdk/zhuan/count?isfirstopen=0&fid="+map.get("group_id"),null);
                            }
                        }
                    }

                    @Override
                    public boolean onDPNewsClickShare(Map<String, Object> map) {
                        return false;
                    }

                    @Override
                    public void onDPNewsLike(@Nullable Map<String, Object> map, @Nullable IDPNativeData idpNativeData) {

                    }

                    @Override
                    public void onDPNewsFavor(@Nullable Map<String, Object> map, @Nullable IDPNativeData idpNativeData) {

                    }

                    @Override
                    public void onDPNewsOtherE(Map<String, Object> map) {
                        super.onDPNewsOtherE(map);
                    }

                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> map) {

                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> list) {

                    }

                    @Override
                    public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {

                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> map) {

                    }

                    @Override
                    public void onDPVideoPause(Map<String, Object> map) {

                    }

                    @Override
                    public void onDPVideoContinue(Map<String, Object> map) {

                    }

                    @Override
                    public void onDPVideoOver(Map<String, Object> map) {

                    }

                    @Override
                    public void onDPPageStateChanged(DPPageState dpPageState) {

                    }

                    @Override
                    public void onDPRefreshFinish() {

                    }
                });
        // Must run before the fragment transaction, because both callers read
        // newsWidget.getFragment() right after this returns.
        newsWidget =  DPSdk.factory().createNewsTabs(params);
    }


}
