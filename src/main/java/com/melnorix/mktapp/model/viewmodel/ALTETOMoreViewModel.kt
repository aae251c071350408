/*
 * Builds the fixed menu for the more screen: eight HomeItem entries, each pairing an icon and a
 * localized title with a click action, published once through settingList when the view model is
 * created. The actions read baseActivity only when tapped, so setActivity must be called before
 * any entry is clicked, while loginStatus is exposed separately for observers.
 */
package com.melnorix.mktapp.model.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import base.BaseActivity

import com.ytjsapp.android.R
import com.melnorix.mktapp.model.home.HomeItem

import app.fragment.MoreFragment

import expand.market.abuse.owner.QuiteRepresent

import app.common.ActivityNavigator
import app.common.AccountPrefs

class ALTETOMoreViewModel(application: Application) : AndroidViewModel(application) {
    
    private val _settingList = MutableLiveData<List<HomeItem>>()
    val settingList: LiveData<List<HomeItem>> = _settingList
    private val _loginStatus = MutableLiveData<Boolean>()
    val loginStatus: LiveData<Boolean> = _loginStatus
    
    var baseActivity: BaseActivity? = null
    var moreFragment: MoreFragment? = null
    
    fun setActivity(activity: BaseActivity?) {
        this.baseActivity = activity
    }
    
    fun setFragment(fragment: MoreFragment) {
        this.moreFragment = fragment
    }
    
    /**
     * Uses setValue, so it must be called on the main thread; observers receive the new value at
     * once.
     */
    fun setStatus(status: Boolean) {
        _loginStatus.value = status
    }

    var type = 0

    /**
     * Runs before setActivity can be called; the lambdas read the property at tap time, so they
     * see the activity set later.
     */
    init {
        updateInfoLayout()
    }

    private fun updateInfoLayout() {
        val items = mutableListOf<HomeItem>()
        items.add(HomeItem(R.mipmap.more_icon_1, QuiteRepresent.getAppString(R.string.qrmy_more_title1)) {
            ActivityNavigator.toDiscoverMetal(baseActivity!!)
        })
        items.add(HomeItem(R.mipmap.more_icon_2, QuiteRepresent.getAppString(R.string.qrmy_more_title2)) {
            ActivityNavigator.toMetalExtend(baseActivity!!)
        })
        items.add(HomeItem(R.mipmap.more_icon_3, QuiteRepresent.getAppString(R.string.qrmy_more_title3)) {
            // Login is checked at tap time, so a login made after the list was built still opens
            // the collection; otherwise the login screen opens with 0 and the MY_PAGE tag.
            if (AccountPrefs.getInstance().isLoggedIn) {
                ActivityNavigator.toMyCollection(baseActivity!!)
            } else {
                ActivityNavigator.toLogin(baseActivity!!, 0, "MY_PAGE")
            }
        })
        items.add(HomeItem(R.mipmap.more_icon_4, QuiteRepresent.getAppString(R.string.qrmy_more_title4)) {
            ActivityNavigator.toAccountSettings(baseActivity!!)
        })
        items.add(HomeItem(R.mipmap.more_icon_5, QuiteRepresent.getAppString(R.string.qrmy_more_title5)) {
            ActivityNavigator.toVersion(baseActivity!!)
        })
        items.add(HomeItem(R.mipmap.more_icon_6, QuiteRepresent.getAppString(R.string.qrmy_more_title6)) {
            ActivityNavigator.toCompany(baseActivity!!)
        })
        items.add(HomeItem(R.mipmap.more_icon_7, QuiteRepresent.getAppString(R.string.qrmy_more_title7)) {
            ActivityNavigator.toGiveOpinion(baseActivity!!)
        })
        // Unlike the others, this entry passes an extra argument, 1, and an empty action, so
        // tapping it does nothing here.
        items.add(HomeItem(R.mipmap.more_icon_8, QuiteRepresent.getAppString(R.string.qrmy_more_title8), 1, {
        } ))

        // postValue delivers the list to observers asynchronously on the main thread.
        _settingList.postValue(items)
    }
}
