package app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsItemBinding
import app.common.ActivityNavigator
import com.bumptech.glide.Glide
import com.melnorix.mktapp.model.response.ALTETONewsItem
import com.ytjsapp.android.R

/**
 * News rows: picture, title and a heart when the logged-in user keeps the item. A tap opens the
 * news page (key "5": the page can add it to or remove it from the collection).
 */
open class NewsListAdapter(
    private val activity: Activity,
    items: List<ALTETONewsItem>
) : RecyclerView.Adapter<NewsListAdapter.Holder>() {

    private val news = ArrayList<ALTETONewsItem>(items)
    private val likedIds = HashSet<Int>()

    class Holder(val binding: NewsItemBinding) : RecyclerView.ViewHolder(binding.rootView)

    /** Shows list in place of the rows shown so far. */
    fun updateData(list: List<ALTETONewsItem>) {
        news.clear()
        news.addAll(list)
        notifyDataSetChanged()
    }

    /** Marks the rows the user keeps. */
    fun setData(likes: List<ALTETONewsItem>) {
        likedIds.clear()
        likes.forEach { likedIds.add(it.id) }
        notifyDataSetChanged()
    }

    fun updateLikes(likes: List<ALTETONewsItem>) {
        setData(likes)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.shell_news_item, parent, false)
        return Holder(NewsItemBinding.bind(view))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = news[position]
        val binding = holder.binding
        binding.newsText.text = item.title ?: item.summary
        if (item.image.isNullOrEmpty()) {
            binding.newsImage.setImageResource(R.mipmap.news_dummy)
        } else {
            Glide.with(activity).load(item.image).placeholder(R.mipmap.news_dummy).into(binding.newsImage)
        }
        binding.newsLike.visibility = if (likedIds.contains(item.id)) View.VISIBLE else View.GONE
        binding.newsDivider.visibility = if (position == news.size - 1) View.GONE else View.VISIBLE
        binding.rootView.setOnClickListener { onItemClick(item) }
    }

    protected open fun onItemClick(item: ALTETONewsItem) {
        ActivityNavigator.toWeb(activity, item.title, item, "5")
    }

    override fun getItemCount(): Int = news.size
}
