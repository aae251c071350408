/*
 * Holds small helpers: a rapid-click guard that keeps shared timing state, masking of host names
 * and phone numbers for display, and two checks on string content.
 */
package app.common

import android.text.TextUtils
import android.util.Log
import java.net.MalformedURLException
import java.net.URL
import java.util.regex.Pattern

/**
 * 公共处理类
 */
object CommonUtil {
    /**
     * Shared by every caller of isRapidClick, so a click anywhere can mark a click elsewhere
     * within 500 ms as rapid.
     */
    @JvmField
    var lastClickTime: Long = 0

    /**
     * 判断是否为快速点击
     */
    @JvmStatic
    val isRapidClick: Boolean
        get() {
            // Each read updates the timestamp, so it counts as a click. Reads at 1000 ms and 1300
            // ms give 300, which is rapid. The first read against 0 gives a huge interval, which
            // is not.
            val interval =
                System.currentTimeMillis() - lastClickTime
            lastClickTime = System.currentTimeMillis()
            return 0 <= interval && interval < 500
        }

    /**
     * 失败域名隐藏
     */
    @JvmStatic
    fun maskHostName(url: String?): String {
        try {
            val urlObj = URL(url)
            var host = urlObj.host
            if (urlObj.port != -1) {
                host = host + ":" + urlObj.port
            }
            Log.e("NHJYCommonUtil", "失败域名11：$host")
            if (!TextUtils.isEmpty(host)) {
                if (host.contains(".")) {
                    // Keeps at most three characters before the first dot. For abcdef.test.com the
                    // index is 6, so the result is abc******.test.com; for api.test.com the index
                    // is 3, so nothing is kept: ******.test.com.
                    val index = host.indexOf(".")
                    val length = host.length
                    val headString = host.substring(0, maxOf(0, index - 3))
                    val footString = host.substring(index, length)
                    val newHost = "$headString******$footString"
                    host = newHost
                }
                Log.e("NHJYCommonUtil", "失败域名2222：$host")
                return host
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        // Reached on a malformed URL or an empty host.
        return ""
    }

    /**
     * 手机号隐藏 中间4位
     */
    fun maskPhone(input: String): String {
        //手机号隐藏 中间4位
        if (input.length > 0 && input.length == 11) {
            // 13812345678 becomes 138****5678; any length other than 11 gives an empty string.
            return input.substring(0, 3) + "****" + input.substring(7)
        }
        return ""
    }

    fun isAlphanumeric(str: String): Boolean {
        val n = str.length
        var hasDigit = false
        var hasLetter = false
        for (i in 0 until n) {
            if (Character.isDigit(str[i])) {
                hasDigit = true
            } else if (Character.isLetter(str[i])) {
                hasLetter = true
            }
        }
        // Needs at least one digit and one letter, and only ASCII letters or digits.
        // Character.isLetter also counts non-ASCII letters, but the regex then rejects them.
        return hasDigit && hasLetter && str.matches("^[a-zA-Z0-9]+$".toRegex())
    }

    fun isAllDigits(str: String?): Boolean {
        // The * also matches an empty string, so "" counts as all digits.
        return Pattern.compile("[0-9]*").matcher(str).matches()
    }

}
