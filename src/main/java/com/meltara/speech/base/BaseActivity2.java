package com.meltara.speech.base;

import android.app.Activity;
import android.os.Bundle;

import com.meltara.speech.dialog.LoadingDialog;
import com.meltara.speech.util.AdCloseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the SDK's pages: it joins the advert's page stack that a close finishes, tells
 * whether the page is in front, and runs the work queued while it was not.
 */
public class BaseActivity2 extends Activity {
    /** True between onResume and onPause. */
    public boolean ready;
    /** True between onStart and onStop. */
    public boolean isForeground;
    /** Work to run on the next resume, e.g. a dialog that could not be shown in the background. */
    public List<Runnable> pendingTasks = new ArrayList<>();
    public LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdCloseHandler.SingletonHolder.INSTANCE.activities.add(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isForeground = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ready = true;
        List<Runnable> tasks = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ready = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isForeground = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
        AdCloseHandler.SingletonHolder.INSTANCE.activities.remove(this);
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
