/*
 * Shows a fixed list of metal price quotes built in code. onCreateView calls loadQuotes, which
 * fills a QuoteAdapter and attaches it to the binding's quoteList, and then returns the binding
 * root. The binding is inflated lazily from the fragment's own layoutInflater, not from the
 * inflater passed to onCreateView. onResume asks the host activity to show and refresh its title
 * bar.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.QuoteAdapter
import app.binding.PracticeFragmentBinding
import com.ytjsapp.android.R
import com.melnorix.mktapp.model.record.QuoteItem

class MetalQuoteFragment : BaseFragment() {

    private var adapter: QuoteAdapter? = null
    /**
     * Lazy, so one binding is created per fragment instance and the same root is returned if
     * onCreateView runs again; no container is attached at inflation.
     */
    private val binding by lazy { PracticeFragmentBinding.inflate(this.layoutInflater) }

    override fun getLayoutId(): Int {
        return R.layout.qrmy_practice_fragment
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    private fun loadQuotes() {
        // The quotes are constant strings, not fetched, so the list is identical on every view
        // creation.
        val list = ArrayList<QuoteItem>()
        list.add(QuoteItem("铜", "70270-70310", "+120", "元/吨"))
        list.add(QuoteItem("铝", "19590-19630", "+120", "元/吨"))
        list.add(QuoteItem("锌", "21410-22410", "+1900", "元/吨"))
        list.add(QuoteItem("铅", "16500-16600", "-900", "元/吨"))
        list.add(QuoteItem("锡", "217000-218500", "-170", "元/吨"))
        list.add(QuoteItem("镍", "124850-125850", "+1000", "元/吨"))
        list.add(QuoteItem("铁", "6500-8200", "+1000", "元/吨"))


        // 创建Adapter并绑定到列表
        val listAdapter = QuoteAdapter(list)
        binding.quoteList.adapter = listAdapter
        // Kept in the field as well as on the list.
        adapter =listAdapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        loadQuotes()
        return binding.rootView
    }
    override fun onResume() {
        super.onResume()
        hostActivity?.setTitleBarVisible(true)
        hostActivity?.refreshTitle()
    }
}
