/*
 * Bridges Java calls to a native logging library through JNI, and checks before each native call
 * that the library loaded. Calls must follow an order: init sets the initialized flag, which debug
 * and open require, and open sets the opened flag, which write and flush require. Each native call
 * that returns an int passes the result to reportStatus, and an UnsatisfiedLinkError is caught and
 * replaced by a fixed negative code. Negative codes go to the one registered status listener, and
 * some repeated codes are suppressed through a shared synchronized set.
 */
package com.networkbench.agent.impl.logtrack;

import app.text2.StringHelper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

class CLoganProtocol implements LoganProtocolHandler {

	private static final String TAG = StringHelper.combine("", "");

	/**
	 * The only listener; setOnLoganProtocolStatus replaces it, and while it is null every status
	 * is dropped.
	 */
	private OnLoganProtocolStatus statusListener;

	private static CLoganProtocol instance;
	/**
	 * Set once nbslog_init returns without a link error and never reset, so native init runs at
	 * most once per object.
	 */
	private boolean initialized;
	
	private boolean opened;
	/**
	 * Native库是否加载
	 */
	private static boolean libraryLoaded;
	/**
	 * Codes already delivered under the once-only rule in reportStatus; entries are only added,
	 * never cleared.
	 */
	private Set<Integer> reportedErrorCodes  = Collections.synchronizedSet(new HashSet<Integer>());
	
	
	public static boolean isLibraryLoaded() {
		return libraryLoaded;
	}
	
	public CLoganProtocol() {
		
	}
	
	/**
	 * 获取 CLoganProtocol实例
	 */
	public static CLoganProtocol getInstance() {
		// The second null check inside the lock stops a thread that waited on the lock from
		// creating a second instance.
		if (instance == null) {
			synchronized (CLoganProtocol.class) {
				if (instance == null) {
					instance = new CLoganProtocol();
				}
			}
		}
		return instance;
	}

	/**
	 * 是否在LogCat中输出调试信息
	 */
	@Override
	public void logan_debug(boolean debug) {

		// Before init or without the library the call is ignored and no status is reported.
		if (!initialized || !libraryLoaded) {
			return;
		}
		try {
			nbslog_debug(debug);
		} catch (UnsatisfiedLinkError e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * 写入本地文件
	 */
	@Override
	public void logan_flush() {
		if (!opened || !libraryLoaded) {
			return;
		}
		try {
			nbslog_flush();
			return;
		} catch (UnsatisfiedLinkError e1) {
			e1.printStackTrace();
		}
	}

	
	/**
	 * 初始化Logan
	 */
	@Override
	public void logan_init(String cachePath, String dirPath, int maxfile, String key, String withNowTime) {
		
		// Repeat calls return without reaching native code or reporting anything.
		if (initialized) {
			return;
		}
		// A missing library is reported as -5020 instead of calling native code, which could only
		// throw.
		if (!libraryLoaded) {
			reportStatus(StringHelper.combine("", ""), 
					LoganErrors.ErrorCodes.ERROR_CODE_5020);
			return;
		}
		
		try {
			int res = nbslog_init(cachePath, dirPath, maxfile, key, withNowTime);
			// Set even when res is negative, so a failed native init still blocks any later
			// attempt.
			initialized = true;
			reportStatus(StringHelper.combine("", ""), res);
			return; 
		} catch (UnsatisfiedLinkError e1) {
			e1.printStackTrace();
		}
		// Reached only after a link error, which is reported as -1060.
		reportStatus(StringHelper.combine("", ""), 
				LoganErrors.ErrorCodes.ERROR_CODE_1060);
	}

	
	/**
	 * 打开APP的日志
	 */
	@Override
	public void logan_open(String path) {

		if (!initialized || !libraryLoaded) {
			return;
		}
		try {
			int res = nbslog_open(path);
			// Set whatever res holds, so write and flush are enabled even after a negative open
			// result.
			opened = true;
			reportStatus(StringHelper.combine("", ""), res);
			return;
		} catch (UnsatisfiedLinkError e1) {
			e1.printStackTrace();
		}
		reportStatus(StringHelper.combine("", ""), 
				LoganErrors.ErrorCodes.ERROR_CODE_2070);
	}

	
	/**
	 * 写入日志
	 */
	@Override
	public void logan_write(String modelName, String log, long local_time,
			String tname, String thread_id, String file, String line,
			int func, int flag) {
		
		if (!opened || !libraryLoaded) {
			return;
		}
		
		try {
			int res = nbslog_write(modelName, log, local_time, tname, thread_id, file, line, func, flag);
			// Only -4010 is held back unless Logan.reportAllStatus is set: res -4010 with the flag
			// off reports nothing, while res -4020 always goes on to reportStatus.
			if (res != LoganErrors.ErrorCodes.ERROR_CODE_4010 || Logan.reportAllStatus) {
				reportStatus(StringHelper.combine("", ""), res);
			}
			return;
		} catch (UnsatisfiedLinkError e1) {
			e1.printStackTrace();
		}
		reportStatus(StringHelper.combine("", ""), 
				LoganErrors.ErrorCodes.ERROR_CODE_4060);
	}

	/**
	 * Codes of zero or above count as success and are dropped. When the fixed string ends with
	 * functionName, each code except -4060 reaches the listener once: the first -4020 is added and
	 * delivered, and a second -4020 returns early. -4060 is delivered every time.
	 */
	private void reportStatus(String functionName, int code) {
		if (code >= 0) {
			return;
		}
		
		if (StringHelper.combine("", "").endsWith(functionName)) {
			// 除 -4060 外，同一错误码只上报一次
			if (code != LoganErrors.ErrorCodes.ERROR_CODE_4060) {
				if (reportedErrorCodes.contains(code)) {
					return;
				}
				reportedErrorCodes.add(code);
			}
		}
		
		if (statusListener != null) {
			statusListener.loganProtocolStatus(
					functionName, code);
		}
	}
	
	/**
	 * native方法，用来对接 C语言库函数
	 */
	private native void nbslog_debug(boolean debug);

	private native void nbslog_flush();

	private native int nbslog_init(String cache_path, String path, int max_file, String key, String iv);

	private native int nbslog_open(String path);

	private native int nbslog_write(String type_name, String log, long local_time, String tname, String thread_id, 
			String file, String line, int func, int flag);

	@Override
	public void setOnLoganProtocolStatus(OnLoganProtocolStatus listener) {
		this.statusListener = listener;
	}
	
	
	static {
		try {
			System.loadLibrary(StringHelper.combine("", ""));
			libraryLoaded = true;
		} catch (Throwable t) {
			t.printStackTrace();
			libraryLoaded = false;
		}
	}
	
}
