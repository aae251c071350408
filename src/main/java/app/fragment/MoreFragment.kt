/*
 * Shows the account tab, switching between two areas by AccountPrefs.isLoggedIn: a logged-out area
 * with two login entries, and a logged-in area with the masked phone and a logout button. A
 * settings list comes from ALTETOMoreViewModel. The view model gets the activity and fragment
 * before its settingList is observed. On every resume it receives the current login status while
 * the UI is redrawn to match. Logging out clears the stored login and switches straight to the
 * logged-out layout.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.adapter.ExtendAdapter
import app.binding.MoreFragmentBinding
import app.common.AccountPrefs
import app.common.ActivityNavigator
import app.common.CommonUtil
import com.ytjsapp.android.R
import com.melnorix.mktapp.model.home.HomeItem
import com.melnorix.mktapp.model.viewmodel.ALTETOMoreViewModel

class MoreFragment : BaseFragment() {
    private val binding: MoreFragmentBinding by lazy {
        MoreFragmentBinding.inflate(layoutInflater)
    }
    private val viewModel: ALTETOMoreViewModel by viewModels()

    private var adapter: ExtendAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.qrmy_more_fragment
    }

    override fun initViews() {
    }

    override fun initData() {

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewModel.setActivity(hostActivity)
        viewModel.setFragment(this)

        // Each emission of settingList replaces the adapter with a new ExtendAdapter built on that
        // list; observing with viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.settingList.observe(viewLifecycleOwner) { this.onSettingListChanged(it as MutableList<HomeItem>) }

        binding.moreToLogin.setOnClickListener { this.onAccountItemClick(it) }
        binding.moreToRegister.setOnClickListener { this.onOrderItemClick(it) }
        binding.moreLogoutBtn.setOnClickListener { this.onLogoutClick(it) }
        return binding.rootView
    }

    override fun onResume() {
        super.onResume()
        val loginStatus = AccountPrefs.instance.isLoggedIn
        viewModel.setStatus(loginStatus)
        updateLoginUi(loginStatus)

        hostActivity?.showBottomBar()
    }

    private fun onSettingListChanged(list: MutableList<HomeItem>) {
        adapter = ExtendAdapter(list)
        binding.moreSettingList.setAdapter(adapter)
    }

    /**
     * Both entries open login only when nobody is logged in, tagging it with MY_PAGE so
     * LoginFragment finishes with result 4. They differ only in the number passed: 0 here and 1
     * from onOrderItemClick.
     */
    private fun onAccountItemClick(v: View) {
        if (!AccountPrefs.instance.isLoggedIn) {
            ActivityNavigator.toLogin(hostActivity!!, 0, "MY_PAGE")
        }
    }

    private fun onOrderItemClick(v: View) {
        if (!AccountPrefs.instance.isLoggedIn) {
            ActivityNavigator.toLogin(hostActivity!!, 1, "MY_PAGE")
        }
    }

    private fun onLogoutClick(v: View) {
        AccountPrefs.instance.clearLogin()
        updateLoginUi(false)
    }

    /**
     * The two layouts are exclusive: logged in hides the logged-out area and shows logout and the
     * account area, and logged out does the reverse. With no stored account or phone, the phone
     * text is set to null.
     */
    private fun updateLoginUi(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            val account = AccountPrefs.instance.getLoginAccount()
            binding.moreNotLoginArea.visibility = View.GONE
            binding.moreLogoutBtn.visibility = View.VISIBLE
            binding.moreAfterLoginArea.visibility = View.VISIBLE
            val phone = account?.phone?.let { CommonUtil.maskPhone(it) }
            binding.moreAfterLoginPhone.text = phone
        } else {
            binding.moreNotLoginArea.visibility = View.VISIBLE
            binding.moreLogoutBtn.visibility = View.GONE
            binding.moreAfterLoginArea.visibility = View.GONE
        }
    }

    /**
     * Public entry that rereads the login flag and redraws, without updating the view model status
     * as onResume does.
     */
    fun refreshLoginUi() {
        val isLoggedIn = AccountPrefs.instance.isLoggedIn
        updateLoginUi(isLoggedIn)
    }
}
