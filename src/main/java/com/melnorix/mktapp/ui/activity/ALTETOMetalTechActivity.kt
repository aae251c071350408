/*
 * Shows seven process tiles, each an image with an empty text and a click action. The action looks
 * up that process's title string and calls toMetalStream with the title and the matching content
 * layout id. The list is built once in onCreate and handed to a HomeItemAdapter on metalTechList.
 * onResume sets the status bar color again each time the activity resumes.
 */
package com.melnorix.mktapp.ui.activity

import adapter.HomeItemAdapter
import android.os.Bundle
import base.BaseActivity
import com.ytjsapp.android.R
import com.melnorix.mktapp.model.home.HomeItem
import common.toMetalStream
import app.binding.MetalTechListBinding
import java.util.ArrayList

class ALTETOMetalTechActivity : BaseActivity() {

    private val binding by lazy { MetalTechListBinding.inflate(layoutInflater) }

    /**
     * lateinit, assigned only at the end of setupList, so reading it before onCreate has run
     * throws.
     */
    private lateinit var adapter: HomeItemAdapter

    override fun getLayoutView(): Int {
        return R.layout.alteto_metal_tech_activity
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
        // Tiles appear in the order they are added; each pairs the image numbered 1 to 7 with one
        // process.
        val list = ArrayList<HomeItem>()
        
        list.add(HomeItem(
            R.mipmap.baike_metal_tech_1, "") {
                // For example, tapping the first tile reads the profile extrusion title at that
                // moment and passes it to toMetalStream with alteto_profile_extrusion_fragment.
                val metalTitle = getString(R.string.alteto_profile_extrusion_title)
                toMetalStream(metalTitle, R.layout.alteto_profile_extrusion_fragment)
            }
        )

        list.add(HomeItem(
            R.mipmap.baike_metal_tech_2, "") {
                val metalTitle = getString(R.string.alteto_die_casting_title)
                toMetalStream(metalTitle, R.layout.alteto_die_casting_fragment)
            }
        )

        list.add(HomeItem(
            R.mipmap.baike_metal_tech_3, "") {
                val metalTitle = getString(R.string.alteto_stamping_process_title)
                toMetalStream(metalTitle, R.layout.alteto_stamping_process_fragment)
            }
        )

        list.add(HomeItem(
            R.mipmap.baike_metal_tech_4, "") {
                val metalTitle = getString(R.string.alteto_cnc_art_title)
                toMetalStream(metalTitle, R.layout.alteto_cnc_art_fragment)
            }
        )

        list.add(HomeItem(
            R.mipmap.baike_metal_tech_5, "") {
                val metalTitle = getString(R.string.alteto_powder_process_title)
                toMetalStream(metalTitle, R.layout.alteto_powder_process_fragment)
            }
        )

        list.add(HomeItem(
            R.mipmap.baike_metal_tech_6, "") {
                val metalTitle = getString(R.string.alteto_polish_process_title)
                toMetalStream(metalTitle, R.layout.alteto_polish_process_fragment)
            }
        )

        list.add(HomeItem(
            R.mipmap.baike_metal_tech_7, "") {
                val metalTitle = getString(R.string.alteto_sand_blasting_title)
                toMetalStream(metalTitle, R.layout.alteto_sand_blasting_fragment)
            }
        )

        // The list is complete before the adapter is created and is not modified afterwards.
        adapter = HomeItemAdapter(list)
        binding.metalTechList.adapter = adapter
    }
}
