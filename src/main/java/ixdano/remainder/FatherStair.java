/*
 * Exposes native methods through one lazily created shared instance. Every method declared here is
 * native, so its behaviour lives in the two libraries the static initializer loads. Loading
 * happens when the class is initialized, which comes before instance() or any method call can run.
 * A library that cannot be found therefore fails at first use of the class. The arguments pass
 * straight to native code: primitives, strings, lists, an int array, an AssetManager, a NeedSue
 * object and plain Objects.
 */
package ixdano.remainder;

import accomplish.pregnancy.whereas.NeedSue;

import android.content.res.AssetManager;

import app.text2.StringHelper;

import java.util.ArrayList;

public class FatherStair {

    /**
     * Public and static, so code can also assign it directly without going through instance().
     */
    public static FatherStair instance;

    /**
     * Creates the object on the first call and returns that same object on later calls.
     */
    public static FatherStair instance() {
        if (null == instance) {
            instance = new FatherStair();
        }
        return instance;
    }

    /**
     * A native method resolves its native symbol on first call; if no symbol matches, the call
     * throws UnsatisfiedLinkError.
     */
    public native int O0O0O00(String text);

    public native String O0O0O0O(String text, int value);

    public native int O0O0Oo(int first, int second);

    public native String O0OO();

    public native int O0OO0O0(int value);

    public native int O0OO0OO(int value);

    public native boolean O0OOO(String text);

    public native String O0OOo0();

    public native int O0o0oo0(int first, int second, int third, int fourth, int fifth);

    public native void OO00O00(int first, int second);

    public native void OO00O0O(boolean flag, String first, String second);

    public native void OO0O0(int value);

    public native void OO0O00(int value);

    public native void OO0O00O();

    public native void OO0O0O0(String text, Object data, int value);

    /**
     * Nine positional ints with no grouping, so every caller must supply them in the order the
     * native side reads them.
     */
    public native void OO0OO0(int value1, int value2, int value3, int value4, int value5, int value6, int value7, int value8, int value9);

    public native void OO0OO00(int value1, int value2, int value3, int value4, int value5, int value6, int value7);

    public native int OO0OO0O(int first, int second, int third, int fourth, int fifth, ArrayList list);

    public native void OO0OOO0(int value);

    public native void OO0Oo(String text);

    public native String OOO0000(int first, int second);

    public native String OOO00OO(String text);

    public native int OOO0O00();

    public native void OOOO000(int value);

    public native void Oo0OOO(Object data, int value);

    public native int Oo0OoOO(int first, int second, ArrayList list);

    public native String Ooo0Oo0(int value);

    public native void OooO0(String text);

    public native void Oooo0Oo(boolean flag);

    public native String getHostIP();

    public native int o0O00OO0(String text);

    public native void o0O00OOo(int first, int second, int third);

    public native int o0O0O0OO(String text, int value);

    public native int o0O0OO00(int first, int second, int third, int fourth, String text, int fifth);

    public native String o0O0OOOO();

    public native void o0OOO000(int value, String text, ArrayList<Integer> values);

    public native void o0OoO00(String first, String second);

    public native boolean o0OoO00o(int first, String text, int second);

    public native int o0oO0O0O(int value);

    public native int o0oO0Oo0(int value);

    public native boolean o0oO0oOo(String text);

    public native void o0ooo0O0(int first, String text, int second);

    public native int oO00O0OO(int value, String text);

    public native void oO0O000O();

    public native void oO0O00O0(String text, Object data, int value);

    public native void oO0O0Ooo(Object data);

    public native int oO0Oo00o(int first, int second, int third, Object data);

    public native int oO0OoO0o(int value, Object data);

    public native void oO0OoOOo(int first, int second, long longValue, int third, int fourth);

    public native int oOO0OOO0();

    public native String oOO0o00O();

    public native void oOOO00OO(int value);

    public native void oOOO0O0O(boolean flag);

    public native void oOOO0Oo0();

    public native String oOo000oO(int value);

    public native String oOo00O0o(int value);

    public native int oOo0o0O0(int value);

    public native String oOo0o0oo(String text);

    public native void oOo0oooo(int value);

    public native void ooOOO000(int[] values);

    public native void ooOOO0OO(NeedSue needSue);

    public native void ooOo00o(int value);

    public native String ooo00O0(int value);

    public native void ooo0ooo(int value, boolean flag);

    public native void oooO0oOo(int first, int second);

    /**
     * Hands the app's AssetManager object to native code, along with three strings.
     */
    public native void oooOoo(String first, String second, AssetManager assetManager, String third);

    public native int ooooOO0O(String text);

    static {
        // System.loadLibrary maps each name to a platform library file and throws
        // UnsatisfiedLinkError if it is not found. The two libraries load in this order.
        System.loadLibrary(StringHelper.codec("", ""));
        System.loadLibrary(StringHelper.codec("", ""));
    }
}
