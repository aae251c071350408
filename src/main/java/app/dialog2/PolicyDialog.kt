/*
 * Presents the policy-consent prompt. The message text gets two clickable links, each passing
 * strings to ActivityNavigator.toWebView, and the agree and disagree buttons close the dialog and
 * report to an optional Callback2. show builds the dialog, sets the callback if given, then calls
 * setMessage, which hands the text to applyLinks to build the spans.
 */
package app.dialog2

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.PrivateDialogBinding
import app.common.ActivityNavigator
import com.ytjsapp.android.R
import v5.Callback2

class PolicyDialog(activity: Activity): Dialog(activity) {
    val binding by lazy {
        PrivateDialogBinding.inflate(layoutInflater)
    }
    private var callback: Callback2? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Neither the back key nor outside touches close it, so from the user's side only the two
        // buttons do.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.agreeButton.setOnClickListener { onConfirmClick(it) }
        binding.noAgreeButton.setOnClickListener { onCancelClick(it) }
    }

    fun applyLinks(activity: Activity, binding: PrivateDialogBinding, text: String) {
        val policyTitle = activity.getString(R.string.wfgj_company_title2)
        val privacyTitle = activity.getString(R.string.wfgj_company_title3)
        val sp = SpannableString(text)
        // Case-sensitive search for the first occurrence of each title.
        val start1 = text.indexOf(policyTitle, 0, false)
        val start2 = text.indexOf(privacyTitle, 0, false)
        // If either title is absent, returns with privacyContent left unchanged and no links set.
        if (start1 == -1 || start2 == -1) return
        // Each span covers four characters starting at the match, end exclusive; for example, a
        // title found at index 10 gets characters 10 to 13.
        sp.setSpan(PolicySpan(activity, this), start1, start1 + 4, SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(PrivacySpan(activity, this), start2, start2 + 4, SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.privacyContent.text = sp
        // LinkMovementMethod routes taps on the text to the spans' onClick.
        binding.privacyContent.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setCallback(callback: Callback2) {
        this.callback = callback
    }

    fun setMessage(activity: Activity, info: String) {
        applyLinks(activity, binding, info)
    }

    /**
     * Passes the title2 and fsjs_id_policy strings and "3" to ActivityNavigator.toWebView, then
     * sets the tapped TextView's highlight to the hyperlink color.
     */
    class PolicySpan(private val activity: Activity, private val dialog: PolicyDialog) : ClickableSpan() {
        override fun onClick(widget: View) {
            ActivityNavigator.toWebView(activity,
                activity.getString(R.string.wfgj_company_title2),
                activity.getString(R.string.fsjs_id_policy),
                "3")

            if (widget is TextView)
                widget.highlightColor = ContextCompat.getColor(dialog.context, R.color.zfhj_default_hyper_color)
        }

        /**
         * Draws the link in the hyperlink color, underlined and without a shadow.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(dialog.context, R.color.zfhj_default_hyper_color)
            ds.isUnderlineText = true
            ds.clearShadowLayer()
        }
    }

    /**
     * Works like PolicySpan but passes title3, fsjs_id_private and "2".
     */
    class PrivacySpan(private val activity: Activity, private val dialog: PolicyDialog) : ClickableSpan() {
        override fun onClick(widget: View) {
            ActivityNavigator.toWebView(activity,
                activity.getString(R.string.wfgj_company_title3),
                activity.getString(R.string.fsjs_id_private),
                "2")

            if (widget is TextView)
                widget.highlightColor = ContextCompat.getColor(dialog.context, R.color.zfhj_default_hyper_color)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(dialog.context, R.color.zfhj_default_hyper_color)
            ds.isUnderlineText = true
            ds.clearShadowLayer()
        }
    }

    companion object {
        /**
         * Both handlers dismiss first and then call the callback, which stays null unless
         * setCallback ran.
         */
        private fun PolicyDialog.onConfirmClick(v: View) {
            dismiss()
            callback?.onConfirm()
        }

        private fun PolicyDialog.onCancelClick(v: View) {
            dismiss()
            callback?.onCancel()
        }

        fun show(activity: Activity, message: String, callback: Callback2?): PolicyDialog {
            return PolicyDialog(activity).apply {
                callback?.let { setCallback(it) }
                setMessage(activity, message)
            }
        }
    }
}
