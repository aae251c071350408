package adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TabItemBinding
import com.melnorix.mktapp.model.tab.TabModel
import com.ytjsapp.android.R

/**
 * The main screen's bottom tabs (home, class, quotes, more); the selected one shows its active icon.
 */
class MainAdapter(private val activity: Activity) : RecyclerView.Adapter<MainAdapter.Holder>() {

    private val tabs = listOf(
        TabModel("home", R.mipmap.icon_nav_home_active, R.mipmap.icon_nav_home_default),
        TabModel("class", R.mipmap.icon_nav_class_active, R.mipmap.icon_nav_class_default),
        TabModel("practice", R.mipmap.icon_nav_practice_active, R.mipmap.icon_nav_practice_default),
        TabModel("more", R.mipmap.icon_nav_more_active, R.mipmap.icon_nav_more_default)
    )
    private var selectedPosition = 0
    private var listener: ((MainAdapter, View, Int) -> Unit)? = null

    class Holder(val binding: TabItemBinding) : RecyclerView.ViewHolder(binding.rootView)

    fun setOnItemClickListener(listener: (MainAdapter, View, Int) -> Unit) {
        this.listener = listener
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(activity).inflate(R.layout.shell_tab_item, parent, false)
        return Holder(TabItemBinding.bind(view))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val tab = tabs[position]
        holder.binding.tabIcon.setImageResource(
            if (position == selectedPosition) tab.activeImage else tab.inActiveImage
        )
        holder.binding.tabIcon.contentDescription = tab.title
        holder.binding.rootView.setOnClickListener { v ->
            listener?.invoke(this, v, holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount(): Int = tabs.size
}
