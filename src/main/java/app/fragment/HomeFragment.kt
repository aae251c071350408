/*
 * Shows the home tab: four entry buttons either switch the host's tab or open another screen
 * through ActivityNavigator, and a news list is filled from AccountApi. Each resume restyles the
 * status bar, shows the bottom bar and calls loadNews. loadNews fetches only while newsItems is
 * empty; otherwise it only pushes the saved liked-news list into the existing adapter.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.api.AccountApi
import app.adapter.NewsListAdapter
import app.binding.HomeFragmentBinding
import app.common.AccountPrefs
import app.common.ActivityNavigator
import app.remote.api.NewsCallback
import com.ytjsapp.android.R
import com.melnorix.mktapp.model.response.ALTETONewsItem
import com.melnorix.mktapp.model.response.ALTETONewsResponse
import com.melnorix.mktapp.ui.activity.ALTETOMainActivity

//首页
class HomeFragment : BaseFragment() {
    /**
     * Inflated on first access and then kept for the fragment instance, so onCreateView always
     * returns the same root view.
     */
    private val binding: HomeFragmentBinding by lazy {
        HomeFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Backing list handed to NewsListAdapter. Its emptiness decides whether loadNews goes to the
     * network, so a failed or empty fetch leaves it empty and the next resume tries again.
     */
    val newsItems = ArrayList<ALTETONewsItem>()
    var newsAdapter: NewsListAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.qrmy_home_fragment
    }

    override fun initViews() {
    }

    override fun initData() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.homeToBaike.setOnClickListener {
            onTabOneClick(it)
        }
        binding.homeToDiscover.setOnClickListener {
            onDetailClick(it)
        }
        binding.homeToQuote.setOnClickListener {
            onTabTwoClick(it)
        }
        binding.homeToData.setOnClickListener {
            onServiceClick(it)
        }
        return binding.rootView
    }

    override fun onResume() {
        super.onResume()
        hostActivity?.setStatusBarDarkText(true)
        hostActivity?.showBottomBar()
        loadNews()
    }

    /**
     * The host must be an ALTETOMainActivity or null: a null host skips the call, while any other
     * host type makes the cast throw.
     */
    private fun onTabOneClick(view: View) {
        (hostActivity as ALTETOMainActivity?)?.switchTab(1)
    }

    private fun onTabTwoClick(view: View) {
        (hostActivity as ALTETOMainActivity?)?.switchTab(2)
    }

    private fun onDetailClick(view: View) {
        hostActivity?.let { ActivityNavigator.toDiscoverMetal(it) }
    }

    private fun onServiceClick(view: View) {
        hostActivity?.let { ActivityNavigator.toMetalData(it) }
    }

    private fun loadNews() {
        // First resume: the fetch runs, and success replaces the list with response.ch_msg. The
        // first success builds the adapter, and later successes call updateData.
        if (newsItems.isEmpty()) {
            AccountApi.fetchNews(hostActivity, "1004", object : NewsCallback {
                override fun onSuccessNews(response: ALTETONewsResponse) {
                    newsItems.clear()
                    newsItems.addAll(response.ch_msg)
                    if (newsAdapter == null) {
                        newsAdapter = NewsListAdapter(hostActivity!!, newsItems)
                        binding.homeNewsList.setAdapter(newsAdapter)
                    } else {
                        newsAdapter?.updateData(newsItems)
                    }
                }

                override fun onFailRes(code: Int, message: String) {
                }

            })
        } else {
            // Likes can change on other screens, so each later resume reloads them from
            // AccountPrefs instead of fetching the news again.
            val likes = AccountPrefs.instance.getLikeNewsList()
            newsAdapter?.updateLikes(likes)
        }
    }
}
