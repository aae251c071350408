/*
 * Shows a fixed set of ten metal-type tiles, each an icon with a click action that opens a detail
 * page with a title and a web address. onCreate installs the lazily inflated binding's root view
 * and then calls loadMetalTypes once. That method builds the items in order and hands them to a
 * HomeItemAdapter on the bound list. onResume only recolours the status bar, so the tiles are not
 * rebuilt when the screen returns.
 */
package com.melnorix.mktapp.ui.activity

import android.os.Bundle
import app.adapter.HomeItemAdapter
import app.base.BaseActivity
import app.binding.MetalTypeListBinding
import app.common.ActivityNavigator
import com.ytjsapp.android.R
import com.melnorix.mktapp.model.home.HomeItem

class ALTETOMetalTypeActivity : BaseActivity() {
    /**
     * Inflated on first access, which is the setContentView call in onCreate, so loadMetalTypes
     * later fills views that are already on screen.
     */
    private val binding: MetalTypeListBinding by lazy { MetalTypeListBinding.inflate(layoutInflater) }
    /**
     * Assigned only in loadMetalTypes; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: HomeItemAdapter

    override fun getLayoutView(): Int {
        return R.layout.alteto_metal_type_activity
    }

    override fun initLayoutView() {}

    override fun initViewData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Runs after setContentView so that binding.metalTypeList belongs to the displayed
        // hierarchy when the adapter is attached.
        loadMetalTypes()
    }

    override fun onResume() {
        super.onResume()
        setStatusBarColor(R.color.white)
    }

    /**
     * Builds a new list on every call, and a repeat call replaces the adapter. Each route lambda
     * captures this activity as the navigation context. Add order sets tile order: index 0 uses
     * icon 1 and index 9 uses icon 10.
     */
    fun loadMetalTypes() {
        val list = mutableListOf<HomeItem>()
        // The empty second argument leaves the tile without text, so only the icon tells the
        // entries apart.
        list.add( HomeItem(icon = R.mipmap.baike_metal_type_1, "", route = {
            ActivityNavigator.toBaikeDetail(
                this,
                "金",
                "https://baike.sogou.com/v115439.htm?fromTitle=%E9%87%91"
            )
        }))
        list.add( HomeItem(icon = R.mipmap.baike_metal_type_2, "", route = {
            ActivityNavigator.toBaikeDetail(
                this,
                "银",
                "https://baike.sogou.com/v101534569.htm?fromTitle=%E9%93%B6"
            )
        }))
        list.add( HomeItem(icon = R.mipmap.baike_metal_type_3, "", route = {
            ActivityNavigator.toBaikeDetail(
                this,
                "铜",
                "https://baike.sogou.com/v16826.htm?fromTitle=%E9%93%9C"
            )
        }))
        list.add( HomeItem(icon = R.mipmap.baike_metal_type_4, "", route = {
            ActivityNavigator.toBaikeDetail(
                this,
                "铁",
                "https://baike.sogou.com/v64421346.htm?fromTitle=%E9%93%81"
            )
        }))
        list.add( HomeItem(icon = R.mipmap.baike_metal_type_5, "", route = {
            ActivityNavigator.toBaikeDetail(
                this,
                "铝",
                "https://baike.sogou.com/v16832.htm?fromTitle=%E9%93%9D"
            )
        }))
        list.add( HomeItem(icon = R.mipmap.baike_metal_type_6, "", route = {
            ActivityNavigator.toBaikeDetail(
                this,
                "锡",
                "https://baike.sogou.com/v115722.htm?fromTitle=%E9%94%A1"
            )
        }))
        list.add( HomeItem(icon = R.mipmap.baike_metal_type_7, "", route = {
            ActivityNavigator.toBaikeDetail(
                this,
                "镍",
                "https://baike.sogou.com/v104746.htm?fromTitle=%E9%95%8D"
            )
        }))
        list.add( HomeItem(icon = R.mipmap.baike_metal_type_8, "", route = {
            ActivityNavigator.toBaikeDetail(
                this,
                "铅",
                "https://baike.sogou.com/v64491084.htm?fromTitle=%E9%93%85"
            )
        }))
        list.add( HomeItem(icon = R.mipmap.baike_metal_type_9, "", route = {
            ActivityNavigator.toBaikeDetail(
                this,
                "锌",
                "https://baike.sogou.com/v85502.htm?fromTitle=%E9%94%8C"
            )
        }))
        list.add( HomeItem(icon = R.mipmap.baike_metal_type_10, "", route = {
            ActivityNavigator.toBaikeDetail(
                this,
                "碳",
                "https://baike.sogou.com/v72726.htm?&fromTitle=%E7%A2%B3"
            )
        }))

        // Kept in the field so other members can reach the adapter after loading.
        adapter = HomeItemAdapter(list)
        binding.metalTypeList.adapter = adapter
    }
}
