/*
 * Minimal Binder interface for an OpenID service. asInterface returns null for a null binder. When
 * the binder has a local implementation under the given descriptor, it returns that. Otherwise it
 * returns a proxy that only wraps the IBinder and exposes it through asBinder.
 */
package app.openid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface OpenIdInterface extends IInterface {
    abstract class OpenIdStub extends Binder implements OpenIdInterface {
        public static OpenIdInterface asInterface(IBinder service) {
            if (service == null) {
                return null;
            }
            IInterface localInterface = service.queryLocalInterface("com.heytap.openid.IOpenID");
            return localInterface != null && localInterface instanceof OpenIdInterface ? (OpenIdInterface) localInterface
                    : new OpenIdProxy(service);
        }

        /**
         * The proxy declares no calls of its own, so callers transact on its binder directly.
         */
        public static class OpenIdProxy implements OpenIdInterface {
            public IBinder binder;

            public OpenIdProxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }
        }

    }
}
