/*
 * Feeds a RecyclerView of news records that are all held in one RecordList. appendData merges more
 * records in, and replaceData resets the list first; both redraw the whole list. Each row shows a
 * name, a title, a comment and a reformatted time. The name is replaced by a stock's name when the
 * record carries a code that OrderManager resolves. Tapping a row reads its position from the tag
 * set during binding and opens the news detail for that record's id.
 */
package app.news;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.order.OrderManager;
import app.text2.StringHelper;

import bean.up.grass.imply.DataRecord;

import com.base.common.ActivityManager;

import famous.coverage.secretary.instance.RecordList;

import hyh.ph.bn.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 资讯Adapter
 */
public class NewsAdapter extends RecyclerView.Adapter {

    public RecordList dataSet;

    public LayoutInflater inflater = null;

    public boolean compact = false;

    public Context context;

    /**
     * The inflater comes from the activity, and the stored context is cast back to Activity when a
     * detail screen is opened.
     */
    public NewsAdapter(Activity context, boolean compact) {
        inflater = context.getLayoutInflater();
        dataSet = new RecordList();
        this.context = context;
        this.compact = compact;

    }

    /**
     * Keeps the existing records and adds the new ones, then redraws every row.
     */
    public void appendData(RecordList sourceData) {
        dataSet.mergeFrom(sourceData);
        notifyDataSetChanged();
    }


    /**
     * Parses the string with one pattern and formats it with another; if either step throws, the
     * input string is returned unchanged, so an unparseable time still shows as raw text.
     */
    public final String formatDate(String dateString) {
        String dateStrReturn = dateString;

        // 解析时间
        SimpleDateFormat sdfFrom = new SimpleDateFormat(
                StringHelper.combine("",
                        ""));

        try {
            Date dateResult = sdfFrom.parse(dateString);
            // 显示的时间
            SimpleDateFormat sdfShow = new SimpleDateFormat(
                    StringHelper.combine("",
                            ""));
            dateStrReturn = sdfShow.format(dateResult);
        } catch (Exception e) {
        }

        return dateStrReturn;
    }

    /**
     * Returns null for out-of-range positions, so both binding and click handling can meet a stale
     * position without failing.
     */
    public DataRecord getItem(int position) {
        if (dataSet != null) {
            if (position >= 0 && position < dataSet.getItemCount()) {
                return dataSet.getItem(position);
            }
        }
        return null;
    }

    public void replaceData(RecordList sourceData) {
        // The list is reset before merging, so the new data replaces the old instead of extending
        // it.
        dataSet.reset();
        dataSet.mergeFrom(sourceData);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (dataSet != null) {
            return dataSet.getItemCount();
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.subjectpatient, parent,
                false);
        NewsViewHolder holder = new NewsViewHolder(view);
        return holder;
    }

    /**
     * Ids are simply positions, so the id of a record changes when rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public final void bindItem(RecyclerView.ViewHolder viewholder,
                               int position) {

        NewsViewHolder holder = (NewsViewHolder) viewholder;

        DataRecord item = getItem(position);
        if (item != null) {

            // The position is stored in the tag so that the click handler can look the record up
            // again.
            holder.itemView.setTag(position);

            holder.nameView.setText(item
                    .getString(StringHelper.combine("",
                            "")));
            String stock_code = item
                    .getString(StringHelper
                            .combine("", ""));
            // An empty or null code keeps the name taken from the record itself.
            if (!TextUtils.isEmpty(stock_code)) {
                DataRecord stock = OrderManager
                        .getInstance()
                        .findFirstByCode(
                                stock_code);
                // When OrderManager finds no match, the name set above stays.
                if (stock != null) {
                    holder.nameView
                            .setText(stock
                                    .getString(StringHelper
                                            .combine(
                                                    "",
                                                    "")));
                }
            }

            holder.titleView.setText(item.getString(StringHelper.combine(
                    "", "")));
            holder.commentView.setText(item
                    .getString(StringHelper
                            .combine("", "")));
            // Shows the raw string whenever formatDate cannot parse it.
            holder.timeView.setText(formatDate(item
                    .getString(StringHelper
                            .combine("", ""))));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        bindItem(holder, position);
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        // TextView
        public TextView titleView;
        public TextView commentView;
        public TextView timeView;
        public TextView nameView;
        public View contentLayout;

        public View divier;


        public NewsViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView
                    .findViewById(R.id.tv_news_title);
            timeView = (TextView) itemView
                    .findViewById(R.id.tv_news_time);
            commentView = (TextView) itemView.findViewById(R.id.tv_news_comment);
            nameView = (TextView) itemView.findViewById(R.id.tv_news_name);

            divier = itemView.findViewById(R.id.divier);


            contentLayout = itemView.findViewById(R.id.content_layout);
            contentLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onItemClick(v);
                }
            });

        }

        public void onItemClick(View v) {
            // Uses the position tag from bindItem rather than the holder's adapter position.
            int position = (Integer) itemView.getTag();
            DataRecord item = NewsAdapter.this.getItem(position);
            if (item != null) {
                // Only the content layout is wired to this handler, so this check passes for every
                // tap that reaches it.
                if (v.getId() == R.id.content_layout) {
                    ActivityManager.openNewsDetail((Activity) context, item
                            .getInt(StringHelper.combine(
                                    "", "")));
                }
            }

        }

    }

}
