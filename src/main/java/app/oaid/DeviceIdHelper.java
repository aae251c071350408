/*
 * Gets a system binder through reflection and queries it with raw transaction codes for an
 * identifier string and a support flag. The constructor first reads a string through a reflected
 * two-argument static method, and fetches the binder only when that string contains a given
 * marker. Any exception during these steps is logged and leaves binder null. getOaid then returns
 * null and isSupported returns false, so callers can call them without checking first.
 */
package app.oaid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import app.text2.StringHelper;

import java.lang.reflect.Method;

public class DeviceIdHelper {
    public IBinder binder = null;
    public final static String SERVICE_NAME = StringHelper.combine("", "");
    /**
     * Codes passed to IBinder.transact. Only the support code and the identifier code are used by
     * the methods here.
     */
    public static int TRANSACTION_isSupported = 2;
    public static int TRANSACTION_getUdid = 3;
    public static int TRANSACTION_getOaid = 4;
    public static int TRANSACTION_getVaid = 5;
    public static int TRANSACTION_getUniqueId = 6;
    public static int TRANSACTION_getAppIds = 7;


    public DeviceIdHelper() {
        try {
            Class localClass1 = Class.forName(StringHelper.combine("", ""));
            Object localObject = localClass1.getMethod(StringHelper.combine("", ""),
                    new Class[]{String.class, String.class})
                    .invoke(localClass1, new Object[]{StringHelper.combine("", ""), ""});

            if (((String) localObject).contains(StringHelper.combine("", ""))) {
                Class localClass2 = Class.forName(StringHelper.combine("", ""));
                Method localMethod = localClass2.getDeclaredMethod(StringHelper.combine("", ""),
                        new Class[]{String.class});

                if (localMethod != null) {
                    Object localObject2 = localMethod.invoke(null, new Object[]{StringHelper.combine("", "")});
                    // The reflected lookup's result is cast to IBinder. Any failure here is caught
                    // below and leaves binder null.
                    binder = ((IBinder) localObject2);
                }
            }
        } catch (Exception e) {
            Log.e(StringHelper.combine("", ""),
                    StringHelper.combine("", ""), e);
        }
    }

    public String getOaid() {
        if (binder != null) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String result = null;
            try {
                // Sends an empty request parcel and reads a single string from the reply. A
                // RemoteException leaves the result null.
                binder.transact(TRANSACTION_getOaid, data, reply, 0);
                result = reply.readString();
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                // The finally block returns both parcels to the pool even when transact throws.
                data.recycle();
                reply.recycle();
            }
            return result;
        }
        return null;
    }

    public boolean isSupported() {
        if (binder != null) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean isSupport = false;
            try {
                binder.transact(TRANSACTION_isSupported, data, reply, 0);
                // Support holds only when the first int in the reply is exactly 1. Any other
                // value, including 0, gives false.
                isSupport = reply.readInt() == 1;
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                data.recycle();
                reply.recycle();
            }
            return isSupport;
        }
        return false;
    }

}
