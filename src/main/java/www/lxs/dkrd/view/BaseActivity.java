package www.lxs.dkrd.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.ArrayMap;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.math.BigDecimal;

import data.UpdateChecker;
import download.AppHelper;
import www.app.view.dialog.ClickAction;
import www.app.view.dialog.TipsDialog;
import www.lxs.dkrd.R;
import www.lxs.dkrd.net.HttpCallback;

/**
 * The host app's screens: {@link #onLoadContentView()} sets the layout, then {@link #onLoad}
 * fills it. Holds the helpers the screens share: HTML text by id, loose number and text
 * conversions, toasts and tip dialogs, and the profile refresh that hands the new profile to
 * {@link #setProFile}.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    public Context mContext;
    public Activity mActivity;

    protected abstract void onLoadContentView();

    protected abstract void onLoad(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        onLoadContentView();
        onLoad(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
    }

    /** Content under a transparent status bar; dark status bar text when asked. */
    public void setStatusBarFullTransparent(boolean darkText) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /** A status bar of this colour, with dark text and with the content under it when asked. */
    public void setStatusBar(int colorRes, boolean darkText, boolean underBar) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, colorRes));
        int flags = underBar ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : 0;
        if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public int diptopx(float dp) {
        return AppHelper.dpToPx(this, dp);
    }

    /** This screen handles the clicks of these views in {@link #onClick}. */
    public void setOnClickListener(int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient());
    }

    public void initListView(ListView listView, BaseAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void startActivity(Class<?> type) {
        startActivity(new Intent(this, type));
    }

    /** Sets the HTML text (any value) of the view with this id. */
    public void setText(int id, Object text) {
        html(findViewById(id), text);
    }

    public void setText(View parent, int id, Object text) {
        html(parent.findViewById(id), text);
    }

    public void setText(Window window, int id, Object text) {
        html(window.findViewById(id), text);
    }

    public void setText(Activity activity, int id, Object text) {
        html(activity.findViewById(id), text);
    }

    public static void html(View view, Object text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(Html.fromHtml(String.valueOf(text)));
        }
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

    /** The number without trailing zeros: 2.50 gives 2.5, 3.0 gives 3. */
    public String delzero(Object value) {
        try {
            return new BigDecimal(String.valueOf(value).trim()).stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return tostring(value);
        }
    }

    public void showToast(String text) {
        AppHelper.showToast(this, text);
    }

    /**
     * The tips popup (layout dialog_tips) as a dialog over this screen, with one button: it runs the
     * action's onOpen and onOpened, and closes the dialog itself when autoClose is set. Closing the
     * dialog (its close mark or back) runs onClose and onClosed.
     */
    public void showTipsDialog(String title, String message, String button, boolean autoClose, ClickAction action) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setOnCancelListener(d -> {
            if (action != null) {
                action.onClose();
                action.onClosed(dialog);
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_tips);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setText(window, R.id.title, title);
        setText(window, R.id.message, message);
        setText(window, R.id.btnOk, button);
        window.findViewById(R.id.dfk2).setOnClickListener(v -> dialog.cancel());
        window.findViewById(R.id.btnOk).setOnClickListener(v -> {
            if (autoClose) {
                dialog.dismiss();
            }
            if (action != null) {
                action.onOpen();
                action.onOpened(dialog);
            }
        });
    }

    /** The app's tips popup ({@link TipsDialog}) with this title and HTML message. */
    public void showCustomTipsDialog(String title, String message) {
        Intent intent = new Intent(this, TipsDialog.class);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        startActivity(intent);
    }

    /** Fetches the member profile, which lands in AppConfig.memberProfile and {@link #setProFile}. */
    public void updateuser() {
        new UpdateChecker(this, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> data) {
                if (!isFinishing()) {
                    setProFile(data);
                }
            }
        }).update();
    }

    /** Shows the refreshed profile; the screens that show it override this. */
    protected void setProFile(ArrayMap<String, Object> profile) {
    }
}
