/*
 * Builds the three company-information entries once, in init, and publishes them through
 * companyList. Tapping an entry opens a web view with that entry's own title, a string resource
 * value and a fixed code. The entries have no icon (0), and their clicks rely on setActivity
 * having been called first.
 */
package com.melnorix.mktapp.model.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import base.BaseActivity

import com.melnorix.mktapp.model.home.HomeItem
import com.ytjsapp.android.R

import common.toWebView

import expand.market.abuse.owner.QuiteRepresent

class ALTETOCompanyViewModel(application: Application) : AndroidViewModel(application) {

    private val _companyList = MutableLiveData<List<HomeItem>>()
    val companyList: LiveData<List<HomeItem>> get() = _companyList

    /**
     * The click lambdas dereference this with !!, so a tap before setActivity has supplied a
     * non-null activity throws.
     */
    var baseActivity: BaseActivity? = null

    init {
        updateInfoLayout()
    }

    private fun updateInfoLayout() {
        val newList = mutableListOf<HomeItem>()

        val fsjs_company_title_1 = HomeItem(0, QuiteRepresent.getAppString(R.string.wfgj_company_title1)) {
            baseActivity!!.toWebView(
                QuiteRepresent.getAppString(
                    R.string.wfgj_company_title1
                ), QuiteRepresent.getAppString(R.string.fsjs_id_about), "1"
            )
        }
        newList.add(fsjs_company_title_1)

        val fsjs_company_title_2 = HomeItem(0, QuiteRepresent.getAppString(R.string.wfgj_company_title2)) {
            baseActivity!!.toWebView(
                QuiteRepresent.getAppString(
                    R.string.wfgj_company_title2
                ), QuiteRepresent.getAppString(R.string.fsjs_id_policy), "3"
            )
        }
        newList.add(fsjs_company_title_2)

        // The codes passed are "1", "3" and "2" in list order, so this third entry sends "2", not
        // "3".
        val fsjs_company_title_3 = HomeItem(0, QuiteRepresent.getAppString(R.string.wfgj_company_title3)) {
            baseActivity!!.toWebView(
                QuiteRepresent.getAppString(
                    R.string.wfgj_company_title3
                ), QuiteRepresent.getAppString(R.string.fsjs_id_private), "2"
            )
        }
        newList.add(fsjs_company_title_3)

        // Posted asynchronously; observers receive the list on the main thread.
        _companyList.postValue(newList)
    }

    fun setActivity(activity: BaseActivity?) {
        this.baseActivity = activity
    }
}
