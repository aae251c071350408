/*
 * Builds the account-settings entries as HomeItems and publishes them through accountList. The
 * list is built once, in init, so whether the deregister entry appears depends on the login state
 * when the ViewModel is created. Each entry carries a click lambda that reaches the screen through
 * baseActivity, which the host supplies with setActivity.
 */
package com.melnorix.mktapp.model.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import base.BaseActivity

import com.melnorix.mktapp.model.home.HomeItem
import com.melnorix.mktapp.model.response.ALTETOResponse
import com.ytjsapp.android.R

import app.account.api.AccountApi
import app.common.AccountPrefs
import common.toForgetPwd
import app.remote.api.ResponseCallback

import expand.market.abuse.owner.QuiteRepresent

import callback.Callback2

class ALTETOAccountViewModel(application: Application) : AndroidViewModel(application) {

    private val _accountList = MutableLiveData<List<HomeItem>>()
    val accountList: LiveData<List<HomeItem>> get() = _accountList

    /**
     * Both entry click lambdas dereference this with !!, so it must be non-null before any entry
     * is tapped. The network callbacks use ?. and skip their UI work if it has been cleared by
     * then.
     */
    var baseActivity: BaseActivity? = null

    init {
        updateInfoLayout()
    }

    private fun updateInfoLayout() {
        val newList = mutableListOf<HomeItem>()

        val accountPassword = HomeItem(R.mipmap.account_password, QuiteRepresent.getAppString(R.string.qrmy_account_title1)) {
            baseActivity!!.toForgetPwd()
        }
        newList.add(accountPassword)
        // The deregister entry is only offered to a logged-in user
        if (AccountPrefs.getInstance().isLoggedIn) {
            val deRegiste = HomeItem(R.mipmap.more_icon_9, QuiteRepresent.getAppString(R.string.qrmy_more_title9)) {
                baseActivity!!.showConfirmDialog(baseActivity!!.getString(R.string.fsjs_more_deregister_confirm), object : Callback2 {
                    override fun onConfirm() {
                        // With no stored login account, confirming does nothing. Otherwise the
                        // stored phone and password go to loginByPassword. Code 0 clears the saved
                        // login and logs out, and any other code shows the response message if
                        // there is one.
                        AccountPrefs.getInstance().getLoginAccount()?.let {
                            AccountApi.loginByPassword(baseActivity, it.phone, it.password, object : ResponseCallback {
                                override fun onSuccessRes(response: ALTETOResponse) {
                                    if (response.code == 0) {
                                        AccountPrefs.getInstance().clearLogin()
                                        baseActivity?.onLogout()
                                    } else {
                                        response.message?.let {
                                            baseActivity?.showToast(it)
                                        }
                                    }
                                }
                                override fun onFailRes(code: Int, message: String) {
                                    baseActivity?.showToast(message)
                                }
                            })
                        }
                    }

                    // Cancelling only dismisses the dialog; nothing else happens.
                    override fun onCancel() {

                    }

                })
            }
            newList.add(deRegiste)
        }

        // postValue hands the list to observers on the main thread later, not during construction.
        _accountList.postValue(newList)
    }

    fun setActivity(activity: BaseActivity?) {
        this.baseActivity = activity
    }
}
