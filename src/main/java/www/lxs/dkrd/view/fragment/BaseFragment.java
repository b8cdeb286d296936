package www.lxs.dkrd.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import data.UpdateChecker;
import download.AppHelper;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.view.BaseActivity;

/**
 * The tabs' fragments: the layout of {@link #getLayoutId()}, handed to {@link #initView(View)}.
 * Holds the same helpers as {@link BaseActivity} (HTML text by id, conversions, the profile
 * refresh that hands the new profile to {@link #setProFile}).
 */
public abstract class BaseFragment extends Fragment {

    public Activity activity;
    public Context context;
    protected View rootView;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView(rootView);
        return rootView;
    }

    public <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    /** The screen's content under a transparent status bar (true), or below it (false). */
    public void setImmersive(boolean immersive) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(immersive ? Color.TRANSPARENT : Color.BLACK);
        window.getDecorView().setSystemUiVisibility(immersive
                ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : 0);
    }

    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient());
    }

    public void startActivity(Class<?> type) {
        startActivity(new Intent(activity, type));
    }

    /** Sets the HTML text (any value) of the view with this id. */
    public void setText(int id, Object text) {
        BaseActivity.html(rootView.findViewById(id), text);
    }

    public void setText(View parent, int id, Object text) {
        BaseActivity.html(parent.findViewById(id), text);
    }

    public void setText(Window window, int id, Object text) {
        BaseActivity.html(window.findViewById(id), text);
    }

    public void setText(Activity activity, int id, Object text) {
        BaseActivity.html(activity.findViewById(id), text);
    }

    /** The value as a whole number: 0 when it is none, "12.8" gives 12. */
    public int parseint(Object value) {
        try {
            return value instanceof Number ? ((Number) value).intValue() : (int) Double.parseDouble(String.valueOf(value).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The value as text, "" for none. */
    public String tostring(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** Whether the value is none, blank or "null". */
    public boolean strempty(Object value) {
        return value == null || AppHelper.isEmptyString(String.valueOf(value));
    }

    /** Fetches the member profile, which lands in AppConfig.memberProfile and {@link #setProFile}. */
    public void updateuser() {
        new UpdateChecker(activity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> data) {
                if (isAdded()) {
                    setProFile(data);
                }
            }
        }).update();
    }

    /** Shows the refreshed profile; the tabs that show it override this. */
    protected void setProFile(ArrayMap<String, Object> profile) {
    }
}
