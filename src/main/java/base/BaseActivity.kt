package base

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.common.AccountPrefs
import app.dialog2.ConfirmCancelDialog
import app.dialog2.ConfirmDialog
import app.dialog2.LoadingDialog
import callback.Callback2
import com.ytjsapp.android.R

/**
 * Base of the metal-news screens (com.melnorix.mktapp) and of the Java screens that import
 * base.BaseActivity. It is the app's screen base (app.search.BaseActivity: setContentView(getLayoutView()),
 * initLayoutView, initViewData) with what these screens call on it: toasts and dialogs, the status
 * bar, the bottom tab bar and the fragment shown in R.id.contentFragment. Over app.base2.BaseActivity,
 * as the Java screens use its request session (session) and its onLoaded() hook. A real class, so
 * that Java screens can extend it; app.base.BaseActivity and app.activity.BaseActivity name it too.
 */
abstract class BaseActivity : app.base2.BaseActivity() {

    private var loadingDialog: LoadingDialog? = null
    private var shownFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The account store these screens read is opened with the first of them.
        if (AccountPrefs.instance.prefs == null) {
            AccountPrefs.initialize()
        }
        super.onCreate(savedInstanceState)
    }

    /** Called when the session's first load is done; the screens don't wait for it. */
    override fun onLoaded() {
    }

    override fun showLoading() {
        if (loadingDialog?.isShowing == true || isFinishing) {
            return
        }
        loadingDialog = LoadingDialog.show2(this)
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * A short toast; with an icon (and a background) it shows them beside the text.
     */
    fun showToast(message: String, iconRes: Int? = null, backgroundRes: Int = 0, duration: Int = Toast.LENGTH_SHORT) {
        val toast = Toast.makeText(this, message, duration)
        if (iconRes != null) {
            val layout = LinearLayout(this)
            layout.orientation = LinearLayout.HORIZONTAL
            layout.gravity = Gravity.CENTER_VERTICAL
            val pad = (12 * resources.displayMetrics.density).toInt()
            layout.setPadding(pad, pad, pad, pad)
            if (backgroundRes != 0) {
                layout.setBackgroundResource(backgroundRes)
            }
            val icon = ImageView(this)
            icon.setImageResource(iconRes)
            layout.addView(icon)
            val text = TextView(this)
            text.text = message
            text.setPadding(pad, 0, 0, 0)
            layout.addView(text)
            @Suppress("DEPRECATION")
            toast.view = layout
        }
        toast.show()
    }

    /** A message the user acknowledges with one button. */
    fun showMessage(message: String) {
        if (isFinishing) {
            return
        }
        ConfirmDialog.show(this, message, null).show()
    }

    /** A question answered with confirm or cancel. */
    fun showConfirmDialog(content: String, callback: Callback2?) {
        if (isFinishing) {
            return
        }
        ConfirmCancelDialog.show(this, content, callback).show()
    }

    fun setStatusBarColor(colorRes: Int) {
        window.statusBarColor = ContextCompat.getColor(this, colorRes)
    }

    @Suppress("DEPRECATION")
    fun setStatusBarDarkText(dark: Boolean) {
        val decor = window.decorView
        decor.systemUiVisibility = if (dark) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    fun showBottomBar() {
        setTabBarVisible(true)
    }

    /** Shows or hides the bottom tab bar of a screen that has one. */
    open fun setTabBarVisible(visible: Boolean) {
        findViewById<View>(R.id.wfgj_bottom_navigation)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows or hides the screen's header. */
    open fun setTitleBarVisible(visible: Boolean) {
        findViewById<View>(R.id.zldg_default_header)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Redraws the screen's content after a tab came back. */
    open fun refreshPage() {
        findViewById<View>(R.id.contentFragment)?.requestLayout()
    }

    /** Redraws the header after a tab came back. */
    open fun refreshTitle() {
        findViewById<View>(R.id.zldg_default_header)?.invalidate()
    }

    /** Called once the account was removed and the stored login cleared. */
    open fun onLogout() {
        finish()
    }

    fun goBack() {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Shows fragment in R.id.contentFragment, adding it the first time and hiding the one shown
     * before.
     */
    fun switchFragment(fragment: Fragment?, animate: Boolean = true) {
        if (fragment == null || fragment === shownFragment) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        if (animate) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        shownFragment?.let { transaction.hide(it) }
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(R.id.contentFragment, fragment, fragment.javaClass.simpleName)
        }
        transaction.commitAllowingStateLoss()
        shownFragment = fragment
    }

    /** Puts fragment in R.id.contentFragment in place of what was there. */
    fun replaceFragment(fragment: Fragment?, animate: Boolean = true) {
        if (fragment == null) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        if (animate) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        transaction.replace(R.id.contentFragment, fragment, fragment.javaClass.simpleName)
        transaction.commitAllowingStateLoss()
        shownFragment = fragment
    }

    fun popFragment() {
        supportFragmentManager.popBackStack()
    }

    fun getShownFragment(): Fragment? = shownFragment

    fun getHostFragmentManager(): FragmentManager? = mFragmentManager

    fun setHostFragmentManager(manager: FragmentManager?) {
        mFragmentManager = manager
    }

    fun getFragmentTransaction(): FragmentTransaction? = mFragmentTransaction

    fun setFragmentTransaction(transaction: FragmentTransaction?) {
        mFragmentTransaction = transaction
    }

    fun getFragmentTag(): String = mCurrentTag

    fun setFragmentTag(tag: String) {
        mCurrentTag = tag
    }
}
