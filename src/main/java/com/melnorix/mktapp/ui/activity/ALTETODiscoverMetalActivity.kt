/*
 * Reuses the account-setting layout to show news for channel code "1004", with a title taken from
 * a string resource. Each onResume calls loadNews. The first successful fetch fills newsList and
 * creates the adapter. Later resumes skip the request and only pass the liked-news list from
 * AccountPrefs to the existing adapter again.
 */
package com.melnorix.mktapp.ui.activity

import android.os.Bundle
import app.adapter.NewsListAdapter
import app.account.api.AccountApi
import app.base.BaseActivity
import app.binding.AccountSettingBinding
import app.remote.api.NewsCallback
import app.common.AccountPrefs
import com.ytjsapp.android.R
import com.melnorix.mktapp.model.response.ALTETONewsItem
import com.melnorix.mktapp.model.response.ALTETONewsResponse
import expand.market.abuse.owner.QuiteRepresent

class ALTETODiscoverMetalActivity : BaseActivity() {

    val binding by lazy { AccountSettingBinding.inflate(layoutInflater) }

    override fun getLayoutView(): Int = R.layout.qrmy_account_setting_activity
    override fun initLayoutView() {}
    override fun initViewData() {}

    private val newsList : ArrayList<ALTETONewsItem> = arrayListOf()
    private var adapter : NewsListAdapter? = null
    private fun loadNews(){
        // onFailRes does nothing, so after a failed fetch the list stays empty and the next resume
        // requests again.
        if (newsList.isEmpty()){
            AccountApi.fetchNews(this,"1004",object : NewsCallback {
                override fun onSuccessNews(response: ALTETONewsResponse) {
                    newsList.clear()
                    newsList.addAll(response.ch_msg)

                    // The adapter is created and bound once. Later responses go through updateData
                    // with the same newsList instance.
                    if (adapter == null){
                        adapter = NewsListAdapter(this@ALTETODiscoverMetalActivity,newsList)
                        binding.accountList.adapter = adapter
                    }else{
                        adapter?.updateData(newsList)
                    }
                    // The liked list is read after the news data is in place, then handed to the
                    // adapter.
                    val favorList = AccountPrefs.getInstance().getLikeNewsList()
                    adapter?.setData(favorList)
                }
                override fun onFailRes(code: Int, msg: String) {

                }
            })
        }else{
            val favorList = AccountPrefs.getInstance().getLikeNewsList()
            adapter?.setData(favorList)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)

        binding.defaultHeader.setTitle(QuiteRepresent.getAppString(R.string.qrmy_more_title1))
    }

    override fun onResume() {
        super.onResume()
        setStatusBarColor(udesk.udeskasr.R.color.white)
        loadNews()
    }
}
