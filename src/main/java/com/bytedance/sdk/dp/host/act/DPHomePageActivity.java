package com.bytedance.sdk.dp.host.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.internal.event.RefreshEvent;
import com.bytedance.sdk.dp.userhome.UserHomePageFragment;
import com.bytedance.sdk.dp.utils.InnerManager;

/** The user's own home page (favourite videos and follows), opened from a page of the SDK; back in front, it reloads its counts. */
public class DPHomePageActivity extends FragmentActivity {
    private static DPWidgetUserProfileParam sParam;
    private static String sSourcePage;

    /** {@code sourcePage} "fromDrawFragment" when the draw page opens it. */
    public static void open(String sourcePage, DPWidgetUserProfileParam param) {
        sSourcePage = sourcePage;
        sParam = param;
        Context context = InnerManager.getContext();
        context.startActivity(new Intent(context, DPHomePageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(android.R.id.primary);
        setContentView(root);
        UserHomePageFragment page = new UserHomePageFragment();
        page.setParams(sParam == null ? DPWidgetUserProfileParam.get() : sParam, null);
        page.setSourcePage(sSourcePage);
        getSupportFragmentManager().beginTransaction().replace(root.getId(), page.getFragment()).commitNow();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        new RefreshEvent().enqueue();
    }
}
