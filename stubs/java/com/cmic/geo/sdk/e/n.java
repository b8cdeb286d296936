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

    /** One request's task; the project's subclass holds what it needs. */
    public abstract static class a {
        public a(Context context, a_2 params) {
        }

        protected abstract void a();
    }
}
