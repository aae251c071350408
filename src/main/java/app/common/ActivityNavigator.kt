/*
 * Starts each screen from one place by building an explicit Intent for the target activity and
 * adding the extras that screen reads. Screens that report back are started for a result: login
 * uses request code 1001, while baike detail, user info, web view and web all share 1000. A
 * caller's onActivityResult therefore cannot tell those four apart by request code alone. The same
 * extra name can carry different types: "key" is a String for baike detail, web view and web, but
 * an Int for metal stream. Every method is @JvmStatic, so Java code calls ActivityNavigator.toX
 * directly.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.melnorix.mktapp.model.response.ALTETONewsItem
import com.melnorix.mktapp.ui.activity.ALTETOAccountSettingActivity
import com.melnorix.mktapp.ui.activity.ALTETOBaikeDetailActivity
import com.melnorix.mktapp.ui.activity.ALTETOCompanyActivity
import com.melnorix.mktapp.ui.activity.ALTETODiscoverMetalActivity
import com.melnorix.mktapp.ui.activity.ALTETOForgetPwdActivity
import com.melnorix.mktapp.ui.activity.ALTETOGiveOpinionActivity
import com.melnorix.mktapp.ui.activity.ALTETOLoginActivity
import com.melnorix.mktapp.ui.activity.ALTETOMainActivity
import com.melnorix.mktapp.ui.activity.ALTETOMetalDataActivity
import com.melnorix.mktapp.ui.activity.ALTETOMetalExtendActivity
import com.melnorix.mktapp.ui.activity.ALTETOMetalStreamActivity
import com.melnorix.mktapp.ui.activity.ALTETOMetalTechActivity
import com.melnorix.mktapp.ui.activity.ALTETOMetalTypeActivity
import com.melnorix.mktapp.ui.activity.ALTETOMyCollectionActivity
import com.melnorix.mktapp.ui.activity.ALTETOUserInfoActivity
import com.melnorix.mktapp.ui.activity.ALTETOVersionActivity
import com.melnorix.mktapp.ui.activity.ALTETOWebActivity
import com.melnorix.mktapp.ui.activity.ALTETOWebViewActivity

/**
 * Methods that take only a context start their screen with no extras and expect no result.
 */
object ActivityNavigator {
    @JvmStatic
    fun toAccountSettings(context: Activity) {
        val intent = Intent()
        intent.setClass(context, ALTETOAccountSettingActivity::class.java)
        context.startActivity(intent)
    }

    @JvmStatic
    fun toBaikeDetail(context: Activity, title: String, url: String) {
        val intent = Intent()
        intent.setClass(context, ALTETOBaikeDetailActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("key", url)
        context.startActivityForResult(intent, 1000)
    }

    @JvmStatic
    fun toCompany(context: Activity) {
        val intent = Intent()
        intent.setClass(context, ALTETOCompanyActivity::class.java)
        context.startActivity(intent)
    }

    @JvmStatic
    fun toDiscoverMetal(context: Activity) {
        val intent = Intent()
        intent.setClass(context, ALTETODiscoverMetalActivity::class.java)
        context.startActivity(intent)
    }

    @JvmStatic
    fun toForgetPwd(activity: Activity) {
        val intent = Intent()
        intent.setClass(activity, ALTETOForgetPwdActivity::class.java)
        activity.startActivity(intent)
    }

    @JvmStatic
    fun toLogin(activity: Activity, index: Int, fromPage: String) {
        val intent = Intent()
        intent.setClass(activity, ALTETOLoginActivity::class.java)
        intent.putExtra("INIT_PAGE", index)
        intent.putExtra("FROM_PAGE", fromPage)
        activity.startActivityForResult(intent, 1001)
    }

    @JvmStatic
    fun toMain(context: Context) {
        val intent = Intent()
        intent.setClass(context, ALTETOMainActivity::class.java)
        context.startActivity(intent)
    }

    @JvmStatic
    fun toMetalData(context: Activity) {
        val intent = Intent()
        intent.setClass(context, ALTETOMetalDataActivity::class.java)
        context.startActivity(intent)
    }

    @JvmStatic
    fun toMetalExtend(context: Activity) {
        val intent = Intent()
        intent.setClass(context, ALTETOMetalExtendActivity::class.java)
        context.startActivity(intent)
    }

    @JvmStatic
    fun toMetalStream(context: Activity, title: String, key: Int) {
        val intent = Intent()
        intent.setClass(context, ALTETOMetalStreamActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("key", key)
        context.startActivity(intent)
    }

    @JvmStatic
    fun toMetalTech(context: Activity) {
        val intent = Intent()
        intent.setClass(context, ALTETOMetalTechActivity::class.java)
        context.startActivity(intent)
    }

    @JvmStatic
    fun toMetalType(context: Activity) {
        val intent = Intent()
        intent.setClass(context, ALTETOMetalTypeActivity::class.java)
        context.startActivity(intent)
    }

    @JvmStatic
    fun toMyCollection(context: Activity) {
        val intent = Intent()
        intent.setClass(context, ALTETOMyCollectionActivity::class.java)
        context.startActivity(intent)
    }

    @JvmStatic
    fun toGiveOpinion(context: Activity) {
        val intent = Intent()
        intent.setClass(context, ALTETOGiveOpinionActivity::class.java)
        context.startActivity(intent)
    }

    @JvmStatic
    fun toUserInfo(
        context: Activity, mobile: String?, pass: String?, updateCustomerUuid: String?
    ) {
        val intent = Intent()
        intent.setClass(context, ALTETOUserInfoActivity::class.java)
        intent.putExtra("mobile", mobile)
        intent.putExtra("pass", pass)
        intent.putExtra("updateCustomerUuid", updateCustomerUuid)
        context.startActivityForResult(intent, 1000)
    }

    @JvmStatic
    fun toVersion(context: Activity) {
        val intent = Intent()
        intent.setClass(context, ALTETOVersionActivity::class.java)
        context.startActivity(intent)
    }

    @JvmStatic
    fun toWebView(context: Activity, title: String?, url: String?, key: String?) {
        val intent = Intent()
        intent.setClass(context, ALTETOWebViewActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("id", url)
        intent.putExtra("key", key)
        context.startActivityForResult(intent, 1000)
    }

    @JvmStatic
    fun toWeb(context: Activity, title: String?, item: ALTETONewsItem, key: String?) {
        val intent = Intent()
        intent.setClass(context, ALTETOWebActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("item", item)
        intent.putExtra("key", key)
        context.startActivityForResult(intent, 1000)
    }
}
