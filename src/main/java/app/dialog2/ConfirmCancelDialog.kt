/*
 * Shows a two-button prompt whose text comes from setMessage. Each button closes the dialog and
 * then reports the choice to an optional Callback2. The companion's show builds the dialog,
 * attaches the callback only when one is given, and sets the message.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import app.binding.ConfirmDialogBinding
import v5.Callback2

class ConfirmCancelDialog(context: Context): Dialog(context) {
    val binding by lazy {
        ConfirmDialogBinding.inflate(layoutInflater)
    }
    /**
     * Stays null until setCallback runs; until then the buttons only dismiss.
     */
    private var callback: Callback2? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.rootView)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(true)
        binding.btAgree.setOnClickListener { onConfirmClick(it) }
        binding.btnCancel.setOnClickListener { onCancelClick(it) }
    }

    fun setCallback(callback: Callback2) {
        this.callback = callback
    }

    fun setMessage(info: String) {
        binding.tvContent.text = info
    }

    companion object {
        /**
         * Dismisses before calling back. The back key or an outside touch cancels the dialog
         * without reaching either handler, so no callback method runs then.
         */
        private fun ConfirmCancelDialog.onConfirmClick(v: View) {
            dismiss()
            callback?.onConfirm()
        }

        private fun ConfirmCancelDialog.onCancelClick(v: View) {
            dismiss()
            callback?.onCancel()
        }

        fun show(context: Context, message: String, callback: Callback2?): ConfirmCancelDialog {
            return ConfirmCancelDialog(context).apply {
                callback?.let { setCallback(it) }
                setMessage(message)
            }
        }
    }
}
