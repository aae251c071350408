/*
 * A started service that downloads one file from a URL given in the start intent and writes it
 * under the storage directory from GTConfig. onStartCommand reads the URL and a registry key from
 * the extras, gets a Handler through ActivityRegistry, and starts a DownloadThread. The thread
 * reports through the ProgressTracker listener, which turns start, progress, error and finish
 * events into Handler messages with what values 0, 1, 2 and 3. The static isRunning and
 * isDownloading flags are shared by all instances, and a true isDownloading stops a new download
 * from starting.
 */
package move.adjustment.expansion;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.webkit.URLUtil;

import app.log2.LogUtil;
import app.search.BaseActivity;
import app.text2.StringHelper;
import com.base.common.BuildConfig_;
import com.base.common.GTConfig;
import com.libs.base.AppActivities;

import dialogs.loading.LoadingDialog;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

import registry.ActivityRegistry;

import progress.ProgressTracker;

public class ObligationTechnical extends Service {

	/**
	 * Set from the start intent and read by DownloadThread; a non-network URL ends the download
	 * with a toast.
	 */
	public String downloadUrl = null;

	/**
	 * Cleared when the download thread ends or the service is destroyed, and the listener drops
	 * its events once it is null.
	 */
	public Handler handler = null;

	/** download status **/
	public static boolean isRunning = false;
	/**
	 * Set to true before the transfer and reset to false only on the success path; onStartCommand
	 * ignores new requests while it is true.
	 */
	public static boolean isDownloading = false;

	/**
	 * 下载监听器
	 */
	public ProgressTracker listener = new ProgressTracker() {
		@Override
		public void onMessage(String message) {
			Message msg = new Message();
			msg.obj = message;
			// A message with what 2 carries the error text in obj.
			msg.what = 2;
			if (handler != null)
				handler.sendMessage(msg);
		}

		@Override
		public void onUpdate(int percent, long completedBytes,long totalBytes) {
			// The percentage is recomputed from bytes rather than taken from percent; for example,
			// 512 of 2048 bytes gives 512 * 100 / 2048 = 25.
			int percentage =  (int) (completedBytes * 100  / totalBytes);
			Message msg = new Message();
			msg.what = 1;
			msg.arg1 = percentage;
			Bundle bundle = new Bundle();
			// Both byte counts go into the Bundle under keys built by StringHelper.combine.
			bundle.putLong(StringHelper.combine("", ""), completedBytes); //当前已下载的数据
			bundle.putLong(StringHelper.combine("", ""), totalBytes);   //总共的数据
			msg.setData(bundle);
			if (handler != null)
				handler.sendMessage(msg);
		}

		@Override
		public void onStart() {
			isDownloading = true;
			if (handler != null)
				handler.sendEmptyMessage(0);
		}

		@Override
		public void onFinish() {
			if (handler != null)
				handler.sendEmptyMessage(3);
		}

	};

	/************************************************************************/
	/************************************************************************/
	public class DownloadThread extends Thread {
		@Override
		public void run() {
			super.run();
			download();
		}

		public final void download() {

			// 有效性验证
			if (!URLUtil.isNetworkUrl(downloadUrl)) {
				// This runs on the download thread, so the toast and the LoadingDialog dismissal
				// are posted to the current BaseActivity's UI thread.
				final BaseActivity activity = (BaseActivity) AppActivities.getSingleton().currentActivity();
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.showToastPopWindow(QuiteRepresent.getAppString(R.string.reflectionform));
						if (LoadingDialog.current() != null) {
							LoadingDialog.current().dismiss();
						}
					}
				});
				return;
			}

			try {
				URL url = new URL( downloadUrl );

				// 下载文件总大小标记
				int totalBytes = 0;

				isDownloading = true;
				//启动执行监听器start事件
				listener.start();

				// This connection is opened only to read the content length; the data is read
				// through a second stream from url.openStream. When the protocol equals the
				// StringHelper.combine string, the connection is cast to HttpsURLConnection, but
				// both branches do the same steps.
				if (url.getProtocol().equals(StringHelper.combine("", ""))) {
					HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
					conn.connect();
					totalBytes  = conn.getContentLength();
				} else {
					URLConnection conn = url.openConnection();
					conn.connect();
					totalBytes  = conn.getContentLength();
				}
				// getContentLength returns -1 when the server sends no length, and that value is
				// passed on unchanged.
				listener.setTotalBytes( totalBytes );


				InputStream is = new BufferedInputStream(url.openStream());
				String filenameWithPath = GTConfig.instance().getStorageDir() + StringHelper.combine("", "") + BuildConfig_.metaChannel;
				FileOutputStream fos = new FileOutputStream(filenameWithPath);

				// Copies in 64-byte chunks and reports each chunk's size to the listener before
				// writing it; read returns -1 at the end of the stream, which ends the loop.
				byte[] bytes = new byte[64];
				int count = 0;

				while ((count = is.read( bytes )) > 0){
					listener.addProgress( count );
					fos.write(bytes, 0, count);
				}
				is.close();
				fos.close();

				// Reached only when the whole stream was copied without an IOException; onFinish
				// then sends what 3.
				isDownloading = false;
				listener.onFinish();

			} catch (IOException e) {
				// An IOException sends an empty error message with what 2.
				listener.onMessage("");
			} finally {
				// The handler is released whether or not the download succeeded.
				if( handler != null ) {
					handler = null;
				}
			}
		}

	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if( handler != null ) {
			handler = null;
		}
		// Lets other code see through the static flag that the service has stopped.
		isRunning = false;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported, so the service is driven only by start intents.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		int result = super.onStartCommand(intent, flags, startId);
		isRunning = true;

		try {
			// A start request during an active download is ignored, and the URL and handler from
			// the first request are kept.
			if( !isDownloading ) {
				if (intent != null && intent.getExtras() != null) {
					Bundle bundle = intent.getExtras();
					downloadUrl = bundle.getString(StringHelper.combine("", ""));
					// The handler is looked up by a name carried in the extras, so the caller must
					// register it in ActivityRegistry before starting the service.
					handler = (Handler) ActivityRegistry.get(bundle.getString(StringHelper.combine("", "")));

					//操作下载线程
					new DownloadThread().start();
				}
			}

		} catch (Exception e) {
			LogUtil.trace( e );
		}

		return result;
	}

	@Override
	public ComponentName startService(Intent intent) {
		// Also marks the service as running when it starts another service through its own
		// context.
		isRunning = true;
		return super.startService(intent);
	}
}
