/*
 * Minimal Binder interface shell. asInterface returns null for a null binder. When the binder has
 * a local implementation under the given descriptor, it returns that. Otherwise it returns a proxy
 * that only wraps the IBinder and returns it from asBinder.
 */
package app.zalridex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ZalriDexInterface extends IInterface {
    abstract class ZalriDexStub extends Binder implements ZalriDexInterface {
        public static ZalriDexInterface asInterface(IBinder service) {
            if (service == null) {
                return null;
            }
            IInterface localInterface = service.queryLocalInterface("com.bun.lib.ZalriDexInterface");
            return localInterface != null && localInterface instanceof ZalriDexInterface ? (ZalriDexInterface) localInterface
                    : new ZalriDexProxy(service);
        }

        /**
         * The proxy adds no methods, so any transaction has to go through its public binder field.
         */
        public static class ZalriDexProxy implements ZalriDexInterface {
            public IBinder binder;

            public ZalriDexProxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }
        }

    }
}
