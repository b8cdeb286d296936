package download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads an app that a web page offers (a WebView's download link) through the system's
 * download manager, starting when it is made.
 */
public class ApkDownloader {

    public final long downloadId;

    /** The file is named after the id unless a name is given; hidden downloads show no notification. */
    public ApkDownloader(Context context, String id, String url, String name, boolean hidden) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, name == null ? id + ".apk" : name);
        request.setNotificationVisibility(hidden ? DownloadManager.Request.VISIBILITY_HIDDEN
                : DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = manager.enqueue(request);
    }
}
