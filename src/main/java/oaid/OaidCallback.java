package oaid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The callback a client hands the OAID service ({@link OaidService}) when it registers; the stub is
 * the binder the service calls back on.
 */
public interface OaidCallback extends IInterface {

    abstract class OaidCallbackStub extends Binder implements OaidCallback {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
