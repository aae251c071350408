/*
 * Sends log messages to the native RTC engine log. The tagged methods put a bracketed tag before
 * the text, and each severity method passes its own numeric level to nativeLog.
 */
package rtc.protocol;

import android.util.Log;

import io.agora.rtc.internal.RtcEngineImpl;

public class NativeLogger {
   public static void log(int level, String tag, String message) {
      RtcEngineImpl.nativeLog(level, "[" + tag + "] " + message);
   }

   public static void logFatal(String tag, String message) {
      log(2048, tag, message);
   }

   public static void logError(String tag, String message) {
      log(4, tag, message);
   }

   /**
    * Writes three entries at the error level: the message, the throwable's string form, and its
    * full stack trace.
    */
   public static void logException(String tag, String msg, Throwable e) {
      log(4, tag, msg);
      log(4, tag, e.toString());
      log(4, tag, Log.getStackTraceString(e));
   }

   public static void logWarn(String tag, String message) {
      log(2, tag, message);
   }

   public static void logDebug(String tag, String message) {
      log(1, tag, message);
   }

   /**
    * These two skip the tag prefix and pass the message through unchanged.
    */
   public static void logInfo(String message) {
      RtcEngineImpl.nativeLog(1, message);
   }

   public static void logWarning(String message) {
      RtcEngineImpl.nativeLog(2, message);
   }
}
