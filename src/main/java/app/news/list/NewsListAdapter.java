/*
 * A RecyclerView adapter holding a FrustrationScholarship collection, binding each entry into a
 * NewsViewHolder row. setData clears the collection and merges in a new batch, appendData merges a
 * batch onto the end, and both redraw the whole list. bindItem stores each row's position in its
 * view tag, which the row's click handler reads to fetch the item and open it through
 * ActivityManager. The night-mode flag is read at bind time; setNightMode does not redraw, so it
 * affects only rows bound afterwards.
 */
package app.news.list;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;

import famous.coverage.secretary.instance.FrustrationScholarship;

import app.order.OrderManager;

import app.text2.StringHelper;

import hyh.ph.bn.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewsListAdapter extends RecyclerView.Adapter {

    /**
     * Created in the constructor and then only reset and merged, so getItemCount sees a non-null
     * collection.
     */
    public FrustrationScholarship scholarships;
    public LayoutInflater inflater;
    public Context context;
    public boolean nightMode;

    public NewsListAdapter(Activity activity, boolean nightMode) {
        inflater = null;
        this.nightMode = false;
        inflater = activity.getLayoutInflater();
        scholarships = new FrustrationScholarship();
        context = activity;
        this.nightMode = nightMode;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    /**
     * The incoming batch is merged into the adapter's own collection after a reset, not stored as
     * the new collection.
     */
    public void setData(FrustrationScholarship scholarships) {
        this.scholarships.reset();
        this.scholarships.mergeFrom(scholarships);
        this.notifyDataSetChanged();
    }

    public void appendData(FrustrationScholarship scholarships) {
        this.scholarships.mergeFrom(scholarships);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (scholarships != null) {
            return scholarships.getItemCount();
        }
        return 0;
    }

    /**
     * Returns null for a negative or past-the-end position, which bindItem and onItemClick treat
     * as "skip".
     */
    public CampaignDistribute getItem(int position) {
        if (scholarships != null && position >= 0 && position < scholarships.getItemCount()) {
            return scholarships.getItem(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // Reformats the date text; the original text is kept when it cannot be parsed.
    public final String formatDate(String date) {
        // A new formatter is created on each call, parsing with one pattern and formatting with
        // another; a null or unparseable date falls into the catch and comes back unchanged.
        SimpleDateFormat sdf = new SimpleDateFormat(StringHelper.combine("", ""));
        Date d;
        try {
            d = sdf.parse(date);
            sdf = new SimpleDateFormat(StringHelper.combine("", ""));
            return sdf.format(d);
        } catch (Exception e) {
            return date;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public final void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        NewsViewHolder holder = (NewsViewHolder) viewHolder;
        CampaignDistribute item = getItem(position);
        if (item == null) {
            return;
        }
        // The position stored in the tag is what onItemClick later reads to find the row's item.
        holder.itemView.setTag(position);
        // The source label is shown only on the first row.
        if (position == 0) {
            holder.sourceView.setVisibility(View.VISIBLE);
        } else {
            holder.sourceView.setVisibility(View.GONE);
        }

        if (nightMode) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.framenut));
            holder.titleView.setTextColor(context.getResources().getColor(R.color.revealstupid));
            holder.contentLayout.setBackgroundResource(R.drawable.recoveryregardless);
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.forwarddeputy));
            holder.titleView.setTextColor(context.getResources().getColor(R.color.forwarddeputy));
            holder.contentLayout.setBackgroundResource(R.drawable.averagerelease);
        }

        // The raw value is shown first and replaced by the matching category's value only when the
        // code is non-empty and OrderManager finds a match.
        holder.nameView.setText(item.getString(StringHelper.combine("", "")));
        String name = item.getString(StringHelper.combine("", ""));
        if (!TextUtils.isEmpty(name)) {
            CampaignDistribute category = OrderManager.getInstance().findFirstByCode(name);
            if (category != null) {
                holder.nameView.setText(category.getString(StringHelper.combine("", "")));
            }
        }
        holder.titleView.setText(item.getString(StringHelper.combine("", "")));
        holder.commentView.setText(item.getString(StringHelper.combine("", "")));
        holder.timeView.setText(formatDate(item.getString(StringHelper.combine("", ""))));
    }

    /**
     * Declared as an inner class so the click handler can call getItem and use the adapter's
     * context.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView timeView;
        public TextView commentView;
        public TextView nameView;
        public View divider;
        public View contentLayout;
        public TextView sourceView;

        public NewsViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_news_title);
            timeView = (TextView) itemView.findViewById(R.id.tv_news_time);
            commentView = (TextView) itemView.findViewById(R.id.tv_news_comment);
            nameView = (TextView) itemView.findViewById(R.id.tv_news_name);
            divider = itemView.findViewById(R.id.divier);
            contentLayout = itemView.findViewById(R.id.content_layout);
            sourceView = (TextView) itemView.findViewById(R.id.tv_source);

            contentLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onItemClick(view);
                }
            });
        }

        public void onItemClick(View view) {
            // The tag holds the position as of the last bind, so a row whose item has since gone
            // returns early through getItem's null.
            int position = (Integer) itemView.getTag();
            CampaignDistribute item = getItem(position);
            if (item == null) {
                return;
            }
            if (view.getId() == R.id.content_layout) {
                ActivityManager.openImplyChaseForResult((Activity) context, item.getValue(StringHelper.combine("", "")));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching it, since RecyclerView attaches
        // it itself.
        View child = inflater.inflate(R.layout.pickenjoy, parent, false);
        return new NewsViewHolder(child);
    }
}
