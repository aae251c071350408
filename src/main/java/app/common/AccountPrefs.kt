/*
 * Keeps login state and a per-account list of liked news items in one SharedPreferences file,
 * which the companion's initialize() opens on the shared instance. The login is stored as
 * ALTETOAccount JSON under LOGIN_ACCOUNT, and getLoginAccount parses it back on every call. Its
 * phone becomes the prefix of each key that putAccountString writes, so each account keeps its own
 * liked list. Read methods skip storage while prefs is unset, but every put method dereferences
 * prefs with !!, so initialize() must run first.
 */
package app.common

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnorix.mktapp.model.account.ALTETOAccount
import com.melnorix.mktapp.model.response.ALTETONewsItem
import expand.market.abuse.owner.QuiteRepresent

class AccountPrefs {
    /**
     * Null until initialize() assigns it; the put methods throw if it is still null.
     */
    var prefs: SharedPreferences? = null

    /**
     * Set by saveLogin and blanked by clearLogin, these two fields live only in memory and are
     * never read back from prefs.
     */
    var mobile: String = ""
    var password: String = ""

    /**
     * The subclass keeps the generic element type at runtime, so Gson builds ALTETONewsItem
     * objects instead of untyped maps.
     */
    private class LikeNewsTypeToken : TypeToken<ArrayList<ALTETONewsItem>>()

    /**
     * Does nothing when no one is logged in or an item with the same id is already stored;
     * otherwise it appends the item and rewrites the whole list as JSON.
     */
    fun addLikeNews(item: ALTETONewsItem) {
        Log.d("morgan", "addToLikeList: 1")
        if (null == getLoginAccount()) {
            return
        }
        Log.d("morgan", "addToLikeList: 2")
        val res = getLikeNewsList()
        Log.d("morgan", "addToLikeList: 3")
        for (obj in res) {
            if (obj.id == item.id) {
                return
            }
        }
        Log.d("morgan", "addToLikeList: 4")
        res.add(item)
        // 收藏
        Log.d("morgan", "addToLikeList: 5")
        putAccountString("SAVELIKENEWS", Gson().toJson(res))
    }


    fun getBoolean(type: String): Boolean {
        var liked = false
        prefs?.apply {
            // Comparing with true turns the nullable result of the safe call into a plain Boolean.
            liked = prefs?.getBoolean(type, false) == true
        }
        return liked
    }

    fun getBooleanOrDefault(type: String, default: Boolean): Boolean {
        var liked = default
        prefs?.apply {
            liked = prefs?.getBoolean(type, default) == true
        }
        return liked
    }

    /**
     * Parses the stored JSON again on each call, so callers get a new object every time.
     */
    fun getLoginAccount(): ALTETOAccount? {
        val accountStr = getString("LOGIN_ACCOUNT")
        val account = Gson().fromJson(accountStr, ALTETOAccount::class.java)
        return account
    }

    /**
     * Reads from the key phone + type, e.g. phone 13800000000 and type SAVELIKENEWS give
     * 13800000000SAVELIKENEWS; returns an empty string when no one is logged in.
     */
    fun getAccountString(type: String): String {
        var myValue = ""
        val account = getLoginAccount()
        if (null != account) {
            myValue = prefs!!.getString(account.phone + type, "").toString()
        }
        return myValue
    }

    /**
     * Returns a new mutable list each time; the add and remove methods change it and then write
     * the whole list back.
     */
    fun getLikeNewsList(): ArrayList<ALTETONewsItem> {
        val list = arrayListOf<ALTETONewsItem>()

        val loginAccount = getLoginAccount()
        val gson = Gson()
        if (null == loginAccount) {
            return list
        } else {
            val like = getAccountString("SAVELIKENEWS")
            return if (like.isEmpty()) {
                list
            } else {
                gson.fromJson<ArrayList<ALTETONewsItem>>(like, LikeNewsTypeToken().type)

            }
        }
    }

    fun getString(type: String): String {
        var string = ""
        prefs?.apply {
            string = prefs?.getString(type, "").toString()
        }
        return string
    }

    fun getStringOrDefault(type: String, default: String): String {
        var string = ""
        prefs?.apply {
            string = prefs?.getString(type, default).toString()
        }
        return string
    }

    /**
     * Leaves LOGIN_NAME, LOGIN_PASS and the phone-prefixed liked list in place, so the same phone
     * sees its likes again after the next login.
     */
    fun clearLogin() {
        mobile = ""
        password = ""
        putString("LOGIN_ACCOUNT", "")
        putBoolean("userHasBlack", false)
        putBoolean("LOGIN_STATUS", false)
    }

    /**
     * The whole list is written back only when an entry with the same id is found.
     */
    fun removeLikeNews(item: ALTETONewsItem) {
        if (getLoginAccount() == null) {
            return
        }
        var list = getLikeNewsList()
        var contains = false
        for (n in list) {
            if (n.id == item.id) {
                contains = true
            }
        }
        if (contains) {
            list.remove(item)
            putAccountString("SAVELIKENEWS", Gson().toJson(list))
        }
    }

    /**
     * LOGIN_PASS holds the password only when save_pass is true. userHasBlack is only ever set to
     * true here, and clearLogin is what resets it.
     */
    fun saveLogin(
        mobile: String,
        pass: String,
        save_pass: Boolean,
        hasBlank: String
    ) {
        this.mobile = mobile
        this.password = pass

        run {
            putString("LOGIN_NAME", mobile)
            if (save_pass) {
                putString("LOGIN_PASS", pass)
            } else {
                putString("LOGIN_PASS", "")
            }
            putBoolean("LOGIN_STATUS", true)
            val account = ALTETOAccount(null, mobile, pass)
            val user = Gson().toJson(account)
            putString("LOGIN_ACCOUNT", user)
            if (hasBlank == "1") {
                putBoolean("userHasBlack", true)
            }
        }
    }

    fun putBoolean(type: String, value: Boolean) {
        val edit = prefs!!.edit()
        edit.putBoolean(type, value)
        // apply() updates the in-memory values at once and writes to disk in the background.
        edit.apply()
    }

    /**
     * When no one is logged in the write is dropped without any signal.
     */
    fun putAccountString(type: String, value: String?) {
        val edit = prefs!!.edit()
        val account = getLoginAccount()
        if (null != account) {
            edit.putString(account.phone + type, value)
            edit.apply()
        }
    }

    fun putString(type: String, value: String) {
        val edit = prefs!!.edit()
        edit.putString(type, value)
        edit.apply()
    }

    /**
     * No method in this class writes userAlreadyInBside or userAllowVPN, so these two flags stay
     * false unless other code stores them.
     */
    val isUserInBside: Boolean
        get() = getBooleanOrDefault("userAlreadyInBside", false)

    val isUserBlacklisted: Boolean
        get() = getBooleanOrDefault("userHasBlack", false)

    val isLoggedIn: Boolean
        get() = getBooleanOrDefault("LOGIN_STATUS", false)

    val isVpnAllowed: Boolean
        get() = getBooleanOrDefault("userAllowVPN", false)

    /**
     * One shared instance; getInstance() gives Java callers the same object. initialize() is
     * synchronized and replaces prefs on each call.
     */
    companion object {
        @JvmField
        val instance = AccountPrefs()

        fun getInstance(): AccountPrefs = instance

        @Synchronized
        fun initialize(): AccountPrefs {
            // Uses the application context from QuiteRepresent.getApp() so the preferences do not
            // hold on to an activity.
            instance.prefs =
                QuiteRepresent.getApp().applicationContext.getSharedPreferences("ZLGT_SP", Context.MODE_PRIVATE)
            return instance
        }
    }

}
