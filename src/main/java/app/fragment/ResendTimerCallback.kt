/*
 * When the countdown ends, restores the fragment's clickable resend link through setupResendHint.
 */
package app.fragment

import android.widget.TextView
import app.timer.CountdownCallback

internal class ResendTimerCallback(val fragment:RegisterFragment) : CountdownCallback{
    override fun onFinish(view: TextView?) {
        fragment.setupResendHint()
    }
}
