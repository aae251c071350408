/*
 * Hosts four bottom-navigation tabs, creating each tab's fragment on first use and swapping it in
 * through replaceFragment without animation. A tab can change in three ways: a tap in the
 * navigation adapter, a call to switchTab from other code, or a result under request code 1001.
 * Each way goes through a show method that sets currentIndex, and then the adapter's highlight is
 * updated to match. The back key first pops the fragment back stack and only offers to exit when
 * the stack is empty. Confirming the exit clears the stored mobile and password, then closes every
 * activity in the task.
 */
package com.melnorix.mktapp.ui.activity

import adapter.MainAdapter
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import base.BaseActivity
import callback.Callback2
import com.ytjsapp.android.R
import app.common.AccountPrefs
import app.binding.MainActivityBinding
import app.fragment.ClassFragment
import app.fragment.HomeFragment
import app.fragment.MetalQuoteFragment
import app.fragment.MoreFragment
import app.callback4.NetworkHelper

class ALTETOMainActivity : BaseActivity() {

    /**
     * Inflated lazily on first access, which happens at the setContentView call in onCreate,
     * before setupAdapter reads bottomNavigation.
     */
    private val binding by lazy { MainActivityBinding.inflate(layoutInflater) }

    /**
     * Each fragment field starts null, is created the first time its tab is shown and is reused on
     * later switches, so a fragment keeps its instance across tab changes.
     */
    private var homeFragment: HomeFragment? = null
    private var dataFragment: ClassFragment? = null
    private var detailFragment: MetalQuoteFragment? = null
    private var resultFragment: MoreFragment? = null

    /**
     * Holds the tab last shown; switchTab and onActivityResult pass it to the adapter so the
     * highlighted item matches the visible fragment.
     */
    private var currentIndex = 0 // 0:首页，1:资料，2:单据, 3:结果

    /**
     * Assigned only in setupAdapter; until then the null-safe calls on it do nothing.
     */
    private var adapter: MainAdapter? = null

    /*** 显示资料列表Fragment* @param value 可选参数：以 KEY_DATA_VALUE 传递给 Fragment 的初始值*/
    fun showDataFragment(value: String = "") {
        currentIndex = 1
        if (dataFragment == null) {
            dataFragment = ClassFragment()
        }
        // 将 value 通过参数传递给 Fragment
        val args = Bundle().apply {
            putString("KEY_DATA_VALUE", value)
        }
        dataFragment?.arguments = args

        replaceFragment(fragment = dataFragment, animate = false)
    }

    /*** 显示首页（Home）Fragment*/
    fun showHomeFragment() {
        currentIndex = 0
        if (homeFragment == null) {
            homeFragment = HomeFragment()
        }
        replaceFragment(fragment = homeFragment, animate = false)
    }

    /*** 显示结果（Results）Fragment*/
    fun showResultFragment() {
        currentIndex = 3
        if (resultFragment == null) {
            resultFragment = MoreFragment()
        }
        replaceFragment(fragment = resultFragment, animate = false)
    }

    /*** 显示单据列表Fragment* @param value 可选参数：以 KEY_DATA_VALUE 传递给 Fragment 的初始值*/
    fun showDetailFragment(value: String = "") {
        currentIndex = 2
        if (detailFragment == null) {
            detailFragment = MetalQuoteFragment()
        }
        // 将 value 通过参数传递给 Fragment
        val args = Bundle().apply {
            putString("KEY_DATA_VALUE", value)
        }
        detailFragment?.arguments = args

        replaceFragment(fragment = detailFragment, animate = false)
    }

    /*** 切换标签页*/
    fun switchTab(tabId: Int, params: String = "") {
        // Each branch's show method sets currentIndex again. An id outside 0 to 3 matches no
        // branch, so switchTab(5) changes no fragment but still passes 5 to setSelectedPosition.
        currentIndex = tabId
        when (tabId) {
            0 -> showHomeFragment()
            // Only tabs 1 and 2 receive params; tabs 0 and 3 ignore it.
            1 -> showDataFragment(params)
            2 -> showDetailFragment(params)
            3 -> showResultFragment()
        }
        // ✅ 更新选中状态
        adapter?.setSelectedPosition(currentIndex)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Result codes 1 to 3 switch tabs with an empty value. Code 4 refreshes the login UI
            // only if the results fragment has already been created. Any other code leaves the tab
            // as it is.
            1001 -> {
                when (resultCode) {
                    1 -> showHomeFragment()           // → 首页
                    2 -> showDataFragment()           // → 资料
                    3 -> showDetailFragment()         // → 详情
                    4 -> resultFragment?.refreshLoginUi()
                }
                // Runs for every result under 1001, so the highlight is reset to currentIndex even
                // when no tab changed.
                adapter?.setSelectedPosition(currentIndex)
            }
        }
    }

    override fun getLayoutView(): Int {
        return R.layout.xhsb_main_activity
    }

    override fun initLayoutView() {}

    /**
     * The content view is set from the binding before setupAdapter uses its views. Tab 0 is then
     * shown by default, and device info is reported through NetworkHelper.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupAdapter()
        showHomeFragment() // 默认加载首页
        NetworkHelper.reportDeviceInfo(this)
    }

    override fun initViewData() {}

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // ✅ 查是否有 Fragment 栈
            val stackCount = supportFragmentManager.backStackEntryCount
            // While the back stack has entries, the back key pops one and returns false without
            // showing the exit prompt.
            if (stackCount > 0) {
                popFragment() // 退回上一个 Fragment
                return false
            }
            showConfirmDialog(
                content = getString(R.string.zldg_main_exit_hint),
                callback = object : Callback2 {
                    override fun onConfirm() {
                        // 清空账号和密码
                        AccountPrefs.getInstance().password = ""
                        AccountPrefs.getInstance().mobile = ""
                        finishAffinity() // 关闭所有同Task的Activity
                    }

                    override fun onCancel() {}
                })
            // Returning true consumes the back key, so default handling does not run while the
            // dialog is open.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    // 设置底部导航栏
    private fun setupAdapter() {
        adapter = MainAdapter(this)
        binding.bottomNavigation.setAdapter(adapter)
        // Taps call the show methods with no value, so tabs 1 and 2 get an empty KEY_DATA_VALUE.
        // The highlight uses the tapped index directly.
        adapter?.setOnItemClickListener { _, _, index ->
            when (index) {
                0 -> showHomeFragment()
                1 -> showDataFragment()
                2 -> showDetailFragment()
                3 -> showResultFragment()
            }
            adapter?.setSelectedPosition(index)
        }
    }
}
