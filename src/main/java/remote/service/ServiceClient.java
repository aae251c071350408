/*
 * Binds to a remote AIDL service and wraps two of its calls. connect saves the context and
 * callback, builds a ServiceConnection that sets the shared service field when the binder arrives
 * and clears it on disconnect, then asks the system to bind. queryVersion and isReady reach the
 * remote side only while that field is non-null, so they give answers only after the callback has
 * fired. Logging goes through logInfo and logError, which print only when DEBUG is true.
 */
package remote.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import aidl.RemoteService;
import app.text2.StringHelper;

public class ServiceClient {


    public static String TAG = StringHelper.combine("", "");

    public static boolean DEBUG = false;

    public Context context = null;
    public ServiceCallback callback = null;
    /**
     * Null until onServiceConnected runs and set back to null on disconnect; each remote call
     * checks it first.
     */
    public RemoteService service ;
    public ServiceConnection connection ;

    /**
     * connect fixes T to String; onResult receives this client so the receiver can start querying
     * from inside the callback.
     */
    public static interface ServiceCallback<T>
    {
        public abstract void onResult(T data, ServiceClient client ) ;
    }

    /**
     * 注册服务
     * @param context 上下文
     * @param callback 回调
     * @return 1 绑定成功，-1 失败
     */
    public int connect(Context context, final ServiceCallback<String> callback)
    {
        if(context == null)
            throw new NullPointerException(StringHelper.combine("", ""));

        this.context = context ;
        this.callback = callback ;

        // The connection's methods run later, when the system reports back, so service is still
        // null when connect returns.
        connection = new ServiceConnection() {
            @Override
            public synchronized void onServiceConnected(ComponentName name, IBinder iBinder) {
                // asInterface turns the raw binder into the typed proxy that queryVersion and
                // isReady call.
                service = RemoteService.RemoteServiceStub.asInterface(iBinder) ;
                // Reads the outer field at connection time rather than the captured parameter, so
                // assigning a new callback before the bind completes changes who is notified.
                if(ServiceClient.this.callback!=null)
                {
                    ServiceClient.this.callback.onResult(StringHelper.combine("", ""),ServiceClient.this);
                }
                logInfo(StringHelper.combine("", ""));
            }
            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
                logInfo(StringHelper.combine("", ""));
            }
        } ;

        Intent intent = new Intent();
        intent.setClassName(StringHelper.combine("", ""), StringHelper.combine("", ""));

        // BIND_AUTO_CREATE lets the system start the service if it is not running; true means only
        // that the bind request was accepted, not that the service is connected yet.
        boolean ret=context.bindService(intent, connection, context.BIND_AUTO_CREATE);

        if(ret)
        {
            logInfo(StringHelper.combine("", ""));
            return 1 ;
        }
        else
        {
            logInfo(StringHelper.combine("", ""));
            return -1 ;
        }
    }

    /**
     * 查询远程服务版本
     */
    public String queryVersion()
    {
        // Stays null when the service is not bound or the remote call fails, so callers must treat
        // null as "no answer".
        String version = null;


		// A null context means connect was never called, which is reported by throwing rather than
		// by returning null.
		if(this.context==null)
		{
			logError(StringHelper.combine("", ""));
			throw new IllegalArgumentException(StringHelper.combine("", ""));
		}

		try
		{
			if(service != null)
			{
				version = service.getVersion();
			}
		}catch(RemoteException re)
		{
			logError(StringHelper.combine("", ""));
			re.printStackTrace();
		}

		return version ;
    }

    /**
     * 是否已经准备好
     */
    public boolean isReady()
    {
        // False covers both "not bound yet" and a failed remote call.
        boolean ret = false ;

        try
        {
	        if(service != null)
	        {
		        logInfo(StringHelper.combine("", ""));
		        ret = service.isReady();
	        }
        }catch(RemoteException re)
        {
            logError(StringHelper.combine("", ""));
        }

        return ret ;

    }



    public final void logInfo(String message)
    {
        if(DEBUG)
            Log.i(TAG,message);
    }

    public final void logError(String messgae)
    {
        if(DEBUG)
            Log.e(TAG,messgae);
    }



}
