/*
 * Feeds a RecyclerView with timestamped messages held in a FrustrationScholarship, showing each
 * message's time and text and a date header. The header is hidden when an entry falls on the same
 * day as the one before it. setData adds to the held list, while replaceData resets the list
 * first; both refresh the whole list. Timestamps are stored as millisecond strings and parsed with
 * Long.valueOf. They are then formatted with datePattern through DateUtils to compare days, and
 * with SimpleDateFormat for the visible header. Rows are inflated from comfortableout through the
 * host activity's inflater and held in TimelineViewHolder.
 */
package app.dialogue.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bean.up.grass.imply.CampaignDistribute;

import app.search.BaseActivity;
import app.filter.dates.DateUtils;
import app.text2.StringHelper;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

import run.would.poetry.abroad.ProbablyRub;

import util.time.DateFormatHelper;

public class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The row's own date string and getDateHeader both use this one pattern, so their outputs can
     * be compared by prefix.
     */
    public String datePattern = StringHelper.combine("", "");
    public BaseActivity host;
    public FrustrationScholarship dataSet;
    public int selectedPosition;
    public String[] yearLabels;
    public ConcurrentHashMap<Integer, String> labelCache;

    public TimelineAdapter(BaseActivity host) {
        this.selectedPosition = 0;
        this.labelCache = new ConcurrentHashMap<>();
        this.host = host;
        this.dataSet = new FrustrationScholarship();
        this.yearLabels = this.host.getResources().getStringArray(R.array.injuryyear);
    }

    public void setData(FrustrationScholarship campaignMessageList) {
        // Unlike replaceData, the held list is not reset first.
        dataSet.mergeFrom(campaignMessageList);
        notifyDataSetChanged();
    }

    public CampaignDistribute getItem(int position) {
        // Negative or out-of-range positions give null instead of throwing; with 5 items, position
        // 5 gives null.
        if (dataSet != null && position >= 0 && dataSet.getItemCount() > position) {
            return dataSet.getItem(position);
        }
        return null;
    }

    /**
     * Reads the timestamp of the last item; an empty timestamp field gives 0.
     */
    public long getLastTimestamp() {
        CampaignDistribute message = getItem(getItemCount() - 1);
        String temp = message.getString(StringHelper.combine("", ""));
        return !TextUtils.isEmpty(temp) ? Long.valueOf(temp) : 0L;
    }

    /**
     * Takes the first 10 characters of the previous item's formatted date as a day key. Position
     * 0, a missing timestamp, or a formatted string of 10 characters or fewer all give null; a
     * 19-character string keeps only its first 10.
     */
    public final String getDateHeader(int position) {
        if (position <= 0) return null;
        CampaignDistribute m = getItem(position - 1);
        String temp = m.getString(StringHelper.combine("", ""));
        if (TextUtils.isEmpty(temp)) {
            return null;
        }
        Date date = new Date(Long.valueOf(temp));
        String dateStr = DateUtils.formatDate(datePattern, date);
        return dateStr != null && dateStr.length() > 10 ? dateStr.substring(0, 10) : null;
    }

    public void replaceData(FrustrationScholarship campaignMessageList) {
        dataSet.reset();
        dataSet.mergeFrom(campaignMessageList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final TimelineViewHolder viewHolder = (TimelineViewHolder) holder;
        final CampaignDistribute message = getItem(position);
        if (message == null) return;
        String temp;
        temp = message.getString(StringHelper.combine("", ""));
        // A row with no timestamp is left unbound and keeps whatever the recycled view showed.
        if (TextUtils.isEmpty(temp)) return;

        final Date date = new Date(Long.valueOf(temp));
        final String dateStr = DateUtils.formatDate(datePattern, date);

        final String messageStr;
        temp = message.getString(StringHelper.combine("", ""));
        // Text is set only when present; otherwise the content view keeps its earlier text.
        if (!TextUtils.isEmpty(temp) && !TextUtils.isEmpty(temp)) {
            messageStr = temp;
            viewHolder.contentView.setConvertText(true, messageStr);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        viewHolder.timeText.setText(DateFormatHelper.getInstance().formatCompactTimeValue(date));

        // Position 0 always shows the header. Later rows also hide it when the previous day key is
        // null, not only when this row's formatted date starts with that key.
        String lastDate = getDateHeader(position);

        // The date header is hidden when the previous item falls on the same day
        if (position != 0 && (lastDate == null || dateStr.startsWith(lastDate))) {
            viewHolder.dateText.setVisibility(View.GONE);
        } else {
            viewHolder.dateText.setVisibility(View.VISIBLE);
            // A new formatter is built per shown header from its own pattern, separate from
            // datePattern, and gives the visible header text.
            SimpleDateFormat formatter = new SimpleDateFormat(StringHelper.combine("", ""));
            String dateStr2 = formatter.format(date);
            viewHolder.dateText.setText(dateStr2);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataSet == null ? 0 : dataSet.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = host.getLayoutInflater().inflate(R.layout.comfortableout, parent, false);
        return new TimelineViewHolder(view);
    }

    /**
     * Holds one row's views; the content view's expand and collapse hint texts and image display
     * are set once here, not on every bind.
     */
    public static class TimelineViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView timeText;
        public ProbablyRub contentView;
        public View topLine;
        public TextView typeText;
        public TextView expandStateText;

        public TimelineViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
            dateText = itemView.findViewById(R.id.tv_date);
            topLine = itemView.findViewById(R.id.tv_line_top);
            typeText = itemView.findViewById(R.id.tv_type);
            expandStateText = itemView.findViewById(R.id.expandable_state_text);
            contentView = itemView.findViewById(R.id.etv_content);
            contentView.setExpandCollapseHintText(QuiteRepresent.getAppString(R.string.observerstir), QuiteRepresent.getAppString(R.string.newconstruction));
            contentView.setShowImage(true);
        }
    }
}
