/*
 * Shows three image tiles, each with an empty text. A tile's click action looks up a title string
 * and calls toMetalStream with that title and a content layout id. The list is built once in
 * onCreate and given to a HomeItemAdapter on metalDataList. onResume resets the status bar color
 * each time the activity comes back to the front.
 */
package com.melnorix.mktapp.ui.activity

import adapter.HomeItemAdapter
import android.os.Bundle
import base.BaseActivity
import com.ytjsapp.android.R
import com.melnorix.mktapp.model.home.HomeItem
import common.toMetalStream
import app.binding.MetalDataActivityBinding
import java.util.ArrayList

class ALTETOMetalDataActivity : BaseActivity() {

    private val binding by lazy { MetalDataActivityBinding.inflate(layoutInflater) }

    /**
     * lateinit and assigned only in setupList, so it is unusable before onCreate has run.
     */
    private lateinit var adapter: HomeItemAdapter

    override fun getLayoutView(): Int {
        return R.layout.alteto_metal_data_activity
    }

    override fun initLayoutView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupList()
    }

    override fun onResume() {
        super.onResume()
        setStatusBarColor(udesk.udeskasr.R.color.white)
    }

    override fun initViewData() {

    }

    private fun setupList() {
        val list = ArrayList<HomeItem>()

        list.add(HomeItem(
            R.mipmap.baike_metal_data_1, "") {
                // The title is resolved when the tile is clicked, not when the list is built.
                val metalTitle = getString(R.string.alteto_metal_top_title)
                toMetalStream(metalTitle, R.layout.alteto_top_data_fragment)
            }
        )

        list.add(HomeItem(
            R.mipmap.baike_metal_data_2, "") {
                val metalTitle = getString(R.string.alteto_metal_middle_title)
                toMetalStream(metalTitle, R.layout.alteto_middle_data_fragment)
            }
        )

        list.add(HomeItem(
            R.mipmap.baike_metal_data_3, "") {
                val metalTitle = getString(R.string.alteto_metal_bottom_title)
                toMetalStream(metalTitle, R.layout.alteto_bottom_data_fragment)
            }
        )

        // The adapter is created once over this three-item list; the list is not changed
        // afterwards.
        adapter = HomeItemAdapter(list)
        binding.metalDataList.adapter = adapter
    }
}
