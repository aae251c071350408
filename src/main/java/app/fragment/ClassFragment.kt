/*
 * Category screen that lists three icon entries through HomeItemAdapter, each opening a different
 * screen via ActivityNavigator. It overrides onCreateView to return the view-binding root, which
 * bypasses the base class inflation and its initViews/initData calls. Each time it resumes, it
 * asks the host activity to show its tab bar and refresh.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.HomeItemAdapter
import app.binding.ClassFragmentBinding
import app.common.ActivityNavigator
import com.melnorix.mktapp.model.home.HomeItem
import com.ytjsapp.android.R
import java.util.ArrayList

/**
 * 分类
 */
class ClassFragment : BaseFragment() {

    /**
     * Built lazily on first access, which happens in setupItems. The same binding object is
     * returned on every later onCreateView.
     */
    val binding by lazy { ClassFragmentBinding.inflate(layoutInflater) }

    override fun getLayoutId(): Int = R.layout.qrmy_class_fragment
    lateinit var adapter: HomeItemAdapter

    private fun setupItems() {
        val configs = ArrayList<HomeItem>()
        // Titles are empty, so each entry is told apart only by its icon. Each click lambda does
        // nothing when getHostActivity() returns null.
        configs.add(HomeItem(R.mipmap.baike_icon_1, "") {
            getHostActivity()?.let { ActivityNavigator.toMetalType(it) }
        })
        configs.add(HomeItem(R.mipmap.baike_icon_2, "") {
            getHostActivity()?.let { ActivityNavigator.toMetalTech(it) }
        })
        configs.add(HomeItem(R.mipmap.baike_icon_3, "") {
            getHostActivity()?.let { ActivityNavigator.toMetalData(it) }
        })
        // A new adapter is built and attached on every onCreateView call.
        adapter = HomeItemAdapter(configs)
        binding.homeClassList.adapter=adapter
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setupItems()
        return binding.rootView
    }


    override fun initViews() {}
    override fun initData() {}

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the tab bar is shown again and the host reloads each time this
        // screen comes back to the foreground.
        getHostActivity()?.setTabBarVisible(true)
        getHostActivity()?.refreshPage()
    }
}
