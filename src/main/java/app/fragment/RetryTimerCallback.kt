/*
 * Attached to requestVerifyCode's timer; when it finishes, it rebuilds the clickable resend link.
 */
package app.fragment

import android.widget.TextView
import app.timer.CountdownCallback

internal class RetryTimerCallback(val fragment: RegisterFragment) : CountdownCallback {
    override fun onFinish(view: TextView?) {
        fragment.setupResendHint()
    }
}
