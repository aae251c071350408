/*
 * Builds the three-row list for the version screen when the view model is created and publishes it
 * through versionList. The second and third rows show a blue alert toast or a green success toast
 * on the activity set through setActivity.
 */
package com.melnorix.mktapp.model.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import base.BaseActivity

import com.ytjsapp.android.R
import com.melnorix.mktapp.model.home.HomeItem

import expand.market.abuse.owner.QuiteRepresent

class ALTETOVersionViewModel(application: Application) : AndroidViewModel(application) {
    
    private val _versionList = MutableLiveData<List<HomeItem>>()
    val versionList: LiveData<List<HomeItem>> = _versionList
    
    var baseActivity: BaseActivity? = null
    
    fun setActivity(activity: BaseActivity?) {
        this.baseActivity = activity
    }

    init {
        updateInfoLayout()
    }

    private fun updateInfoLayout() {
        val items = mutableListOf<HomeItem>()
        // The first row passes 2 and an empty action, so it reacts to no tap.
        items.add(HomeItem(R.mipmap.version_icon_1, QuiteRepresent.getAppString(R.string.qrmy_version_title1), 2, {
        } ))
        items.add(HomeItem(R.mipmap.version_icon_2, QuiteRepresent.getAppString(R.string.qrmy_version_title2)) {
            // Because of the ?. call, a tap before setActivity does nothing instead of throwing.
            baseActivity?.showToast(
                QuiteRepresent.getAppString(R.string.qrmy_version_content2),
                R.mipmap.toast_alert,
                R.drawable.qrmy_toast_bg_blue,
                0
            )
        })
        items.add(HomeItem(R.mipmap.version_icon_3, QuiteRepresent.getAppString(R.string.qrmy_version_title3)) {
            baseActivity?.showToast(
                QuiteRepresent.getAppString(R.string.qrmy_version_content3),
                R.mipmap.toast_success,
                R.drawable.qrmy_toast_bg_green,
                0
            )
        })
        // Posted rather than set, so observers receive the list on the main thread after
        // construction returns.
        _versionList.postValue(items)
    }
}
