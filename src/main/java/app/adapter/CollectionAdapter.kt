package app.adapter

import android.app.Activity
import com.melnorix.mktapp.model.response.ALTETONewsItem

/**
 * The user's kept news, shown as news rows, each with its heart.
 */
class CollectionAdapter(activity: Activity, list: List<ALTETONewsItem>) : NewsListAdapter(activity, list) {
    init {
        setData(list)
    }
}
