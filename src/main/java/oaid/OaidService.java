/*
 * Declares a Binder interface for registering and unregistering a callback with a remote service.
 * OaidServiceProxy wraps the remote IBinder and turns each call into one synchronous transaction:
 * code 3 registers and code 2 unregisters. Each call writes the interface descriptor and the
 * callback's binder into a request parcel. It then reads any remote exception from the reply and
 * recycles both parcels.
 */
package oaid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OaidService extends IInterface {
    void registerCallback(OaidCallback oaidCallback) throws RemoteException;

    void unregisterCallback(OaidCallback oaidCallback) throws RemoteException;

    abstract class OaidServiceStub extends Binder implements OaidService {
        public static final int resultCode = 0;

        public static class OaidServiceProxy implements OaidService {
            public IBinder remote;
            public OaidServiceProxy(IBinder iBinder) {
                remote = iBinder;
            }
            @Override
            public IBinder asBinder() {
                return remote;
            }
            @Override
            public void registerCallback(OaidCallback oaidCallback) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
                    // A null callback is sent as a null binder. A non-null callback must be an
                    // OaidCallbackStub, or the cast throws ClassCastException before anything is
                    // sent.
                    obtain.writeStrongBinder(oaidCallback != null ? (OaidCallback.OaidCallbackStub) oaidCallback : null);
                    if (!remote.transact(3, obtain, obtain2, 0)) {
                        int OaidServiceStub_resultCode = resultCode;
                    }
                    // Rethrows, on this side, an exception that the remote side wrote into the
                    // reply.
                    obtain2.readException();
                } finally {
                    // The finally block returns both parcels to the pool even when the transaction
                    // or readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            @Override
            public void unregisterCallback(OaidCallback oaidCallback) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
                    // Sends the same payload as registerCallback; only the transaction code
                    // differs.
                    obtain.writeStrongBinder(oaidCallback != null ? (OaidCallback.OaidCallbackStub) oaidCallback : null);
                    if (!remote.transact(2, obtain, obtain2, 0)) {
                        int OaidServiceStub_resultCode = resultCode;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
