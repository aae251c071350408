/*
 * Shows a full-screen, non-cancelable loading overlay that closes itself 20 seconds (20 * 1000 ms)
 * after show unless dismissed earlier. show schedules that timeout on a main-looper Handler kept
 * in a field. dismiss clears all of that Handler's pending work, so a manual dismiss also cancels
 * the timer.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.view.Window
import app.binding.LoadingProgressBinding

class LoadingDialog(context: Context): Dialog(context) {
    val binding by lazy {
        LoadingProgressBinding.inflate(layoutInflater)
    }
    /**
     * Set by show and reset to null by dismiss, whether the timeout or a caller triggers it.
     */
    private var handler: Handler? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The back key cannot close it; only dismiss or the timeout does.
        setCancelable(false)
    }

    override fun show() {
        super.show()
        Handler(Looper.getMainLooper()).apply { this@LoadingDialog.handler = this }
            .postDelayed({
                dismissSelf()
            }, 20 * 1000)
    }

    override fun dismiss() {
        super.dismiss()
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    companion object {
        private fun LoadingDialog.dismissSelf() {
            dismiss()
        }

        fun show2(context: Context): LoadingDialog {
            return LoadingDialog(context).apply { show() }
        }
    }
}
