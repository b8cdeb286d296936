/*
 * Stand-in for the China Mobile one-tap login SDK (com.cmic.geo.sdk), which no registry serves.
 * A sign-in service: it answers every request that login is unavailable. Only the members the
 * project calls, under the names its code uses.
 */
package com.cmic.geo.sdk.e;

import android.content.Context;

import com.cmic.geo.sdk.a_2;

/** Runs a request task (at once, on the caller's thread). */
public class n {
    public static void a(a task) {
        task.a();
    }

    public abstract static class a {
        protected final Context context;
        protected final a_2 params;

        public a(Context context, a_2 params) {
            this.context = context;
            this.params = params;
        }

        protected abstract void a();
    }
}
