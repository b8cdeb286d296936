package com.bytedance.sdk.dp.host.core.base;

/** Loads a page's data; each load ends in a result its page observes. */
public class BaseViewModel {

    public enum Status {
        SUCCESS, FAILED
    }

    /** A load's status, data and extra (whether more pages follow). */
    public static class Result<T> {
        private final Status status;
        private final T data;
        private final Object extra;

        public Result(Status status, T data, Object extra) {
            this.status = status;
            this.data = data;
            this.extra = extra;
        }

        public Status getStatus() {
            return status;
        }

        public T getData() {
            return data;
        }

        public Object getExtra() {
            return extra;
        }
    }
}
