package app.timer

import android.widget.TextView

/**
 * Told when a PinCountdownTimer runs out, with the text view it counted down in.
 */
fun interface CountdownCallback {
    fun onFinish(view: TextView?)
}
