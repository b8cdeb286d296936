package com.jd.ad.sdk.loader;

public class LoaderFactory {
    public enum Holder {
        INSTANCE;

        public AdLoader getLoader() {
            return AdLoader.getInstance();
        }
    }
}
