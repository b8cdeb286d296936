/*
 * Stand-in for the MetaSec device-security SDK's runtime holder (ms.bd.c.a), which no registry
 * serves: a() gives the runtime, b() the application it runs in.
 */
package ms.bd.c;

import android.content.Context;

final class a {
    private static final a INSTANCE = new a();

    static a a() {
        return INSTANCE;
    }

    /** The running application (the SDK is never handed one here). */
    Context b() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
