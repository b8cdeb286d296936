package app.http;

import android.content.Context;

import app.error.ApiException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * Runs requests: onStart, the HTTP call through {@link HttpClient}, then onSuccess or onFailure.
 * Queued requests wait in {@link RequestComparator} order for one worker thread.
 */
public class HttpManager {
    private static HttpManager instance;
    private final Context context;
    @SuppressWarnings("unchecked")
    private final PriorityBlockingQueue<BaseRequest> queue = new PriorityBlockingQueue<>(11, new RequestComparator());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private HttpManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized HttpManager getInstance(Context context) {
        if (instance == null) {
            instance = new HttpManager(context);
        }
        return instance;
    }

    /**
     * Queues the request for the worker thread when {@code async}, else runs it on the calling
     * thread.
     */
    public void submit(BaseRequest request, boolean async) {
        if (!async) {
            run(request);
            return;
        }
        queue.add(request);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                HttpManager.this.run(queue.poll());
            }
        });
    }

    /**
     * A request that reports a failure from onStart is re-enabled by it and is not sent. An
     * ApiException thrown by the request's own callbacks goes to its listener.
     */
    private void run(BaseRequest request) {
        try {
            request.setEnabled(false);
            request.onStart();
            if (request.isEnabled()) {
                return;
            }
            request.onSuccess(HttpClient.getInstance(context).execute(null, request));
        } catch (ApiException e) {
            try {
                request.onFailure(e);
            } catch (ApiException thrown) {
                if (request.getListener() != null) {
                    request.getListener().onFailure(thrown);
                }
            }
        }
    }
}
