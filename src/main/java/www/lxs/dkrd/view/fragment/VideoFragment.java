/*
 * Hosts the mini-video tab and picks its content feed from a server config. A pid of 1, or a DPSdk
 * that failed to initialise, adds a Baidu CpuAdView to the fl_nr container. Otherwise a DPSdk draw
 * widget's fragment replaces that container. Lifecycle and visibility events are passed on to the
 * widget's fragment when one exists. onResume and onPause send start and end requests to the video
 * cost endpoint.
 */
package www.lxs.dkrd.view.fragment;

import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.UUID;

import www.lxs.dkrd.R;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;
import www.lxs.dkrd.view.MainActivity;

public class VideoFragment extends BaseFragment {

    /**
     * Set in initView before loadMiniConfig runs, so the Baidu feed always has a parent to attach
     * to.
     */
    private FrameLayout container;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    /**
     * Stays null unless the draw feed loads, which is why every forwarding method checks it first.
     */
    private IDPWidget widget;

    private void loadDrawFeed() {
        try {
            // The follow, channel-name and close controls are hidden, and no listener is attached.
            widget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain()
                    .adOffset(0)
                    .drawContentType(1)
                    .drawChannelType(2)
                    .hideFollow(true)
                    .hideChannelName(true)
                    .hideClose(true, null)
                    .listener(null));
            // commitAllowingStateLoss lets the swap go ahead if the config reply arrives after the
            // fragment's state was saved. The cost is that the change may be lost on restore.
            getChildFragmentManager().beginTransaction().replace(R.id.fl_nr, widget.getFragment()).commitAllowingStateLoss();
        } catch (Exception e) {
            // Any SDK failure is only logged, which leaves the container empty.
            e.printStackTrace();
        }
    }

    private void loadMiniConfig() {
        new HttpRequest(activity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> map) {
                // pid 1 always selects the Baidu feed. Any other value uses the draw feed if DPSdk
                // initialised, and falls back to Baidu if not.
                if (parseint(map.get("pid")) == 1) {
                    loadBaiduFeed();
                } else {
                    if (DPSdk.isInitSuccess()) {
                        loadDrawFeed();
                    } else loadBaiduFeed();
                }
            }
        }, "GET").request("https://api.service.example/api/v2/video/mini/conf", null);
    }

    private void loadBaiduFeed() {
        try {
            // The first 16 hex characters of a dash-free random UUID, which has 32, become the
            // custom user id. Each load therefore gets a new id.
            String cuid = UUID.randomUUID().toString().replace("-", "").substring(0, 16);

            CPUWebAdRequestParam requestParam = new CPUWebAdRequestParam.Builder()
                    .setLpFontSize(CpuLpFontSize.REGULAR)
                    .setLpDarkMode(false)
                    .setSubChannelId("")
                    .setCustomUserId(cuid)
                    .build();
            CpuAdView cpuAdView = new CpuAdView(activity, "YOUR_BAIDU_APP_ID", 1094, requestParam);
            container.addView(cpuAdView);
            cpuAdView.requestData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView(View view) {
        try {
            // Any failure during setup is logged and swallowed. If it happens before
            // loadMiniConfig, no feed is requested.
            setImmersive(true);
            TextView viewById = (TextView) findView(R.id.statusbar);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewById.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            viewById.setLayoutParams(layoutParams);

            findView(R.id.iv_play).setOnClickListener(v -> MainActivity.openVideoTab(0));

            container = (FrameLayout) findView(R.id.fl_nr);
            loadMiniConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Only the draw widget is destroyed here; the Baidu view gets no explicit cleanup.
        super.onDestroy();
        if (widget != null) {
            widget.destroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A child fragment is not told when its parent is hidden or shown, so the change is passed
        // on by hand.
        if (widget != null && widget.getFragment() != null) {
            widget.getFragment().onHiddenChanged(hidden);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (widget != null && widget.getFragment() != null) {
            widget.getFragment().onPause();
        }

        // This request differs from the one in onResume only by end=1. Its callback is null, so
        // the reply is ignored.
        new HttpRequest(activity, null, "GET").request("https://api.service.example/api/v2/video/cost?type=mini&end=1", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (widget != null && widget.getFragment() != null) {
            widget.getFragment().onResume();
        }

        new HttpRequest(activity, null, "GET").request("https://api.service.example/api/v2/video/cost?type=mini", null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Passes the visibility hint on to the widget's fragment, which otherwise only sees its
        // own hint.
        if (widget != null && widget.getFragment() != null)
            widget.getFragment().setUserVisibleHint(isVisibleToUser);
    }
}
