/*
 * Defines an IInterface for fetching an identifier string over Binder. The stub's asInterface
 * returns the local implementation when the binder lives in this process and otherwise wraps it in
 * a proxy. The proxy writes the interface token, sends transaction 3 and reads back the string. If
 * the remote side reports the transaction as unhandled and a default implementation is set, the
 * call goes to that default instead.
 */
package app.oaid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.text2.StringHelper;

public interface OaidInterface extends IInterface {
    String getOAID() throws RemoteException;

    abstract class OaidStub extends Binder implements OaidInterface {
        public static final String DESCRIPTOR = StringHelper.combine("", "");


        public static OaidInterface asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface returns non-null only for an in-process binder registered under
            // DESCRIPTOR, which skips the parcel round trip.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof OaidInterface))) {
                return ((OaidInterface) iin);
            }
            return new OaidStub.OaidProxy(obj);
        }


        public static class OaidProxy implements OaidInterface {
            public IBinder mRemote;

            public OaidProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getOAID() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(StringHelper.combine("", ""));
                    boolean _status = mRemote.transact(OaidStub.TRANSACTION_getOAID, _data, _reply, 0);
                    if (!_status && OaidStub.getDefaultImpl() != null) {
                        return OaidStub.getDefaultImpl().getOAID();
                    }
                    // readException rethrows any exception the remote side wrote into the reply,
                    // before the string is read.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Static, so one value serves every proxy. getDefaultImpl reads it, and leaving it
             * null turns the fallback off.
             */
            public static OaidInterface sDefaultImpl;
        }

        static final int TRANSACTION_getOAID = 3;


        public static OaidInterface getDefaultImpl() {
            return OaidStub.OaidProxy.sDefaultImpl;
        }
    }
}
