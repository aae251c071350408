package app.timer

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.TextView

/**
 * Counts down the wait before a verification code may be sent again: each tick writes the seconds
 * left into the send view; at the end the callback puts its own text back.
 */
class PinCountdownTimer(
    private val activity: Activity?,
    private val view: TextView?,
    private val millisInFuture: Long,
    private val countDownInterval: Long,
    private val callback: CountdownCallback?
) {
    private val handler = Handler(Looper.getMainLooper())
    private var stopAt = 0L

    /** True before the first start and after the countdown ran out or was cancelled. */
    var isFinished: Boolean = true
        private set

    /** A code may be requested again once the countdown is not running. */
    val canResend: Boolean
        get() = isFinished

    private val tick = object : Runnable {
        override fun run() {
            val left = stopAt - SystemClock.elapsedRealtime()
            if (left <= 0) {
                isFinished = true
                if (activity != null && !activity.isFinishing) {
                    callback?.onFinish(view)
                }
                return
            }
            if (activity != null && !activity.isFinishing) {
                view?.movementMethod = null
                view?.text = "${(left + 999) / 1000}s"
            }
            handler.postDelayed(this, minOf(countDownInterval, left))
        }
    }

    /** Starts (or restarts) the countdown from the full time. */
    fun start() {
        handler.removeCallbacks(tick)
        isFinished = false
        stopAt = SystemClock.elapsedRealtime() + millisInFuture
        tick.run()
    }

    fun cancel() {
        handler.removeCallbacks(tick)
        isFinished = true
    }
}
