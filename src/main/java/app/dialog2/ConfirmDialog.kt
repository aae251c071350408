/*
 * Shows a single-button notice. The message goes into contentText, and the button closes the
 * dialog and then calls onConfirm on the Callback2 if one was set.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import app.binding.InfoDialogBinding
import v5.Callback2

// 确认提示框
class ConfirmDialog(context: Context): Dialog(context) {
    val binding by lazy {
        InfoDialogBinding.inflate(layoutInflater)
    }
    /**
     * Null unless setCallback ran; the companion's show sets it only for a non-null argument.
     */
    private var callback: Callback2? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Cancelable, so the back key closes the dialog without any callback call.
        setCancelable(true)
        binding.agreeButton.setOnClickListener { onConfirmClick(it) }
    }

    fun setCallback(callback: Callback2) {
        this.callback = callback
    }

    fun setMessage(info: String) {
        binding.contentText.text = info
    }

    companion object {
        /**
         * Reached only from agreeButton's click listener; it dismisses before notifying.
         */
        private fun ConfirmDialog.onConfirmClick(v: View) {
            dismiss()
            callback?.onConfirm()
        }

        fun show(context: Context, message: String, callback: Callback2?): ConfirmDialog {
            return ConfirmDialog(context).apply {
                callback?.let { setCallback(it) }
                setMessage(message)
            }
        }
    }
}
