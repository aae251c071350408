/*
 * Gets an identifier for this app from a bound IdentifierService, passing the package name, a hex
 * digest of the app's first signing certificate and a caller-supplied app id. fetchIdentifier
 * binds the service on first use and blocks a worker thread until the connection callback notifies
 * lock or three seconds pass; later calls reuse the bound service. The package name and digest are
 * computed once and cached in fields. A bind failure, a remote error or an empty answer each
 * yields an empty string.
 */
package app.signature;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import app.identifier.IdentifierService;
import app.text2.StringHelper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureVerifier {

    /**
     * Set by the connection callback and cleared on disconnect; null means not bound.
     */
    public IdentifierService service;
    public String packageName;
    public String signature;

    /**
     * fetchIdentifier waits on this monitor, and onServiceConnected notifies it.
     */
    public final Object lock = new Object();

    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder serviceBinder) {
            service = IdentifierService.Stub.asInterface(serviceBinder);
            synchronized (lock) {
                // Wakes the thread blocked in fetchIdentifier as soon as the binder arrives.
                lock.notify();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    private SignatureVerifier() {
        this.service = null;
        this.packageName = null;
        this.signature = null;
    }

    /**
     * Synchronized on the instance, so concurrent callers take turns, even during the bind wait.
     * lock.wait releases only lock, not this monitor.
     */
    public synchronized String fetchIdentifier(Context context, String appId) {
        // Refuses the main thread, because the call can block for up to three seconds waiting on
        // the binding.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(StringHelper.combine("", ""));
        }
        if (service == null) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(StringHelper.combine("", ""), StringHelper.combine("", "")));
            intent.setAction(StringHelper.combine("", ""));
            // bindService returns false when the service cannot be found or bound. Then there is
            // no wait, and the empty result follows.
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                // Wait up to three seconds for the service connection
                synchronized (lock) {
                    try {
                        lock.wait(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // If the connection arrives after the timeout, this call still returns empty, but
            // service is then set and a later call uses it directly.
            if (service == null) {
                return "";
            }
            try {
                return queryService(context, appId);
            } catch (RemoteException e) {
                e.printStackTrace();
                return "";
            }
        }

        try {
            return queryService(context, appId);
        } catch (RemoteException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * True when the package named by the combined string is installed with a version code of at
     * least 1. The long version code is read on API 28 and up, the int field before that.
     */
    public boolean isPackageInstalled(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(StringHelper.combine("", ""), 0);
            if (Build.VERSION.SDK_INT >= 28) {
                return info != null && info.getLongVersionCode() >= 1;
            } else {
                return info != null && info.versionCode >= 1;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public final String queryService(Context context, String appId) throws RemoteException {
        // Only ever set here, to this app's own package name, and then reused.
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }

        // Computed once: the first signature's bytes are hashed with the algorithm named by
        // StringHelper.combine and written as lowercase hex.
        if (TextUtils.isEmpty(signature)) {
            Signature[] signatures = null;
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                signatures = packageInfo.signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            String sig = null;
            if (signatures != null && signatures.length > 0) {
                byte[] sigBytes = signatures[0].toByteArray();
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance(StringHelper.combine("", ""));
                    if (messageDigest != null) {
                        byte[] digest = messageDigest.digest(sigBytes);
                        StringBuilder sb = new StringBuilder();
                        for (byte b : digest) {
                            // OR-ing with 0x100 forces three hex digits, and substring(1, 3) drops
                            // the leading 1 to keep two. For example, byte 0x0A gives 0x10A, then
                            // "10a", then "0a".
                            sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
                        }
                        sig = sb.toString();
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            // When no digest can be made, signature stays null. TextUtils.isEmpty treats null as
            // empty, so the next call tries again.
            signature = sig;
        }

        // Relies on asInterface having returned the Proxy type, which it does for a binder from
        // another process.
        String result = ((IdentifierService.Stub.Proxy) service).getId(packageName, signature, appId);

        // A null or empty reply becomes an empty string.
        return TextUtils.isEmpty(result) ? "" : result;
    }

    // Lazily created shared instance
    public static class Holder {
        /**
         * The private constructor leaves every field null, so the service is bound and the package
         * name and digest are computed on first use. All callers share this one instance and its
         * cached values.
         */
        public static final SignatureVerifier instance = new SignatureVerifier();
    }
}
