package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SettingItemBinding
import com.melnorix.mktapp.model.home.HomeItem
import com.ytjsapp.android.R

/**
 * Settings-style rows: icon (when set), title and an arrow. Type 0 rows open something on tap;
 * type 1 rows show the app version and type 2 rows the version code, without an arrow.
 */
class ExtendAdapter(private val items: MutableList<HomeItem>) :
    RecyclerView.Adapter<ExtendAdapter.Holder>() {

    class Holder(val binding: SettingItemBinding) : RecyclerView.ViewHolder(binding.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.shell_setting_item, parent, false)
        return Holder(SettingItemBinding.bind(view))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        if (item.icon != 0) {
            binding.settingIcon.visibility = View.VISIBLE
            binding.settingIcon.setImageResource(item.icon)
        } else {
            binding.settingIcon.visibility = View.GONE
        }
        binding.settingText.text = item.title
        if (item.type == 0) {
            binding.settingInfo.visibility = View.GONE
            binding.settingImage.visibility = View.VISIBLE
        } else {
            val context = binding.rootView.context
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            binding.settingInfo.visibility = View.VISIBLE
            @Suppress("DEPRECATION")
            binding.settingInfo.text = if (item.type == 1) "V${info.versionName}" else "${info.versionCode}"
            binding.settingImage.visibility = View.GONE
        }
        binding.rootView.setOnClickListener { item.route() }
    }

    override fun getItemCount(): Int = items.size
}
