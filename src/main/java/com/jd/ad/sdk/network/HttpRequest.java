package com.jd.ad.sdk.network;

import com.jd.ad.sdk.executor.ThreadPools;

import java.io.IOException;

/** One HTTP exchange; its callback is called on the thread that ran it. */
public class HttpRequest {

    /** The code onFailure gets when no response came (connect, timeout, I/O). */
    public static final int NETWORK_ERROR = -1;

    public interface Callback {
        void onResponse(HttpResponse response);

        void onFailure(int code, String error);
    }

    public static class Builder {
        private String url;
        private ByteRequestBody body;
        private Transport transport;
        private int connectTimeout;
        private int readTimeout;
        private Callback callback;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder body(ByteRequestBody body) {
            this.body = body;
            return this;
        }

        public Builder transport(Transport transport) {
            this.transport = transport;
            return this;
        }

        public Builder connectTimeout(int millis) {
            this.connectTimeout = millis;
            return this;
        }

        public Builder readTimeout(int millis) {
            this.readTimeout = millis;
            return this;
        }

        public Builder callback(Callback callback) {
            this.callback = callback;
            return this;
        }

        /** Runs the exchange on the request pool ("gw"). */
        public void execute() {
            ThreadPools.requestExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    Builder.this.run();
                }
            });
        }

        /** Runs the exchange on this thread. */
        public void run() {
            HttpResponse response;
            try {
                response = transport.send(url, body, connectTimeout, readTimeout);
            } catch (IOException | RuntimeException e) {
                callback.onFailure(NETWORK_ERROR, String.valueOf(e.getMessage()));
                return;
            }
            callback.onResponse(response);
        }
    }
}
