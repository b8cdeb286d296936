/*
 * Proxy over an IBinder. a() sends transaction code 1 with only an interface token and reads one
 * String from the reply.
 */
package ms.bd.c;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class y1 implements IInterface {
    private IBinder a;

    public y1(IBinder iBinder) {
        this.a = iBinder;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    public String a() {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken((String) k_2.a(16777217, 0, 0L, "", new byte[0]));
            this.a.transact(1, obtain, obtain2, 0);
            // readException rethrows an exception sent back in the reply; the catch turns any
            // failure into null, and finally recycles both parcels.
            obtain2.readException();
            return obtain2.readString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
