package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnorix.mktapp.model.home.HomeItem
import com.ytjsapp.android.R

/**
 * Grid or list of picture entries (an image with an optional title); a tap runs the entry's route.
 */
class HomeItemAdapter(private val items: List<HomeItem>) :
    RecyclerView.Adapter<HomeItemAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.requireViewById(R.id.home_item_image)
        val title: TextView = view.requireViewById(R.id.home_item_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.shell_home_item, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.image.setImageResource(item.icon)
        holder.title.text = item.title
        holder.title.visibility = if (item.title.isEmpty()) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener { item.route() }
    }

    override fun getItemCount(): Int = items.size
}
