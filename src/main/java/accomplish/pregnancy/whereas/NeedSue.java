/*
 * Abstract receiver for server responses, declaring two onServerResponse forms, one with encoded
 * string data and one with an object payload, with requestId in different positions. It also keeps
 * a static registry that maps command strings to Android Handlers, which callers add, look up and
 * remove.
 */
package accomplish.pregnancy.whereas;

import android.os.Handler;

import app.text2.StringHelper;

import java.util.HashMap;

public abstract class NeedSue
{
  /**
   * Static, so one map is shared by every instance; adding again for the same cmd replaces the
   * earlier handler.
   */
  public static HashMap<String, Handler> jniCallbackHandlerList = new HashMap<String, Handler>();

  public static NeedSue instance = null;

  public abstract void onServerResponse(int direction, int command, int requestId,
    int resultCode, String encodedData);

  public abstract void onServerResponse(int direction, int command, Object data,
    int resultCode, int requestId);

  public void addJniCallBackHandler(String cmd, Handler handler)
  {
    // A null cmd or handler is ignored without registering anything.
    if (cmd != null && handler != null)
    {
      System.out.println(StringHelper.combine("", "") + cmd);

      jniCallbackHandlerList.put(cmd, handler);
    }
  }

  public Handler getHandler(String cmd)
  {
    if (jniCallbackHandlerList.containsKey(cmd))
    {
      return jniCallbackHandlerList.get(cmd);
    }
    // Returns null when no handler is registered for cmd.
    return null;
  }

  public void removeJniCallBackHandler(String cmd)
  {
    System.out.println(StringHelper.combine("", "") + cmd);

    jniCallbackHandlerList.remove(cmd);
  }
}
