package app.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductItemBinding
import com.melnorix.mktapp.model.record.QuoteItem
import com.ytjsapp.android.R

/**
 * Metal quote rows: name, price range, change (red when up, green when down) and unit.
 */
class QuoteAdapter(private val items: List<QuoteItem>) : RecyclerView.Adapter<QuoteAdapter.Holder>() {

    class Holder(val binding: ProductItemBinding) : RecyclerView.ViewHolder(binding.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.shell_product_item, parent, false)
        return Holder(ProductItemBinding.bind(view))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.productName.text = item.name
        holder.binding.priceRange.text = item.priceRange
        holder.binding.changePercent.text = item.change
        holder.binding.changePercent.setTextColor(
            if (item.change.startsWith("-")) Color.parseColor("#1AA034") else Color.parseColor("#E53935")
        )
        holder.binding.unit.text = item.unit
    }

    override fun getItemCount(): Int = items.size
}
