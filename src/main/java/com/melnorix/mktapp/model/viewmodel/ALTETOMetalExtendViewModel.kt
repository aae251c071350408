/*
 * Builds two metal entries once, in init, and publishes them through metalList. Tapping an entry
 * opens a stream screen with its title and a layout resource. Unlike the other ViewModels here,
 * the clicks use a safe call, so a tap before setActivity does nothing instead of throwing.
 */
package com.melnorix.mktapp.model.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import base.BaseActivity

import com.melnorix.mktapp.model.home.HomeItem
import com.ytjsapp.android.R

import common.toMetalStream

import expand.market.abuse.owner.QuiteRepresent

class ALTETOMetalExtendViewModel(application: Application) : AndroidViewModel(application) {

    private val _metalList = MutableLiveData<List<HomeItem>>()
    val metalList: LiveData<List<HomeItem>> get() = _metalList

    var baseActivity: BaseActivity? = null

    init {
        updateInfoLayout()
    }

    private fun updateInfoLayout() {
        val newList = mutableListOf<HomeItem>()

        val fsjs_company_title_1 = HomeItem(0, QuiteRepresent.getAppString(R.string.alteto_metal_title1)) {
            // Each entry passes toMetalStream a different fragment layout, so the two targets
            // differ only in title and layout.
            baseActivity?.toMetalStream(
                QuiteRepresent.getAppString(R.string.alteto_metal_title1), R.layout.alteto_metal_divide_fragment)
        }
        newList.add(fsjs_company_title_1)

        val fsjs_company_title_2 = HomeItem(0, QuiteRepresent.getAppString(R.string.alteto_metal_title2)) {
            baseActivity?.toMetalStream(
                QuiteRepresent.getAppString(R.string.alteto_metal_title2), R.layout.alteto_metal_company_fragment)
        }
        newList.add(fsjs_company_title_2)

        // Posted asynchronously, so observers get the two entries after construction finishes.
        _metalList.postValue(newList)
    }

    fun setActivity(activity: BaseActivity?) {
        this.baseActivity = activity
    }
}
