/*
 * Shows a list of feedback records from a FrustrationScholarship as RecyclerView rows, each with a
 * type label, a month-day time and an unread badge. The constructor parses a JSON config string
 * from GTConfig once. onBindViewHolder then uses that config to turn each record's type string
 * into display text. Tapping a row hides its badge at once and opens a detail screen through
 * ActivityManager with the record's int id.
 */
package feedback2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.text2.StringHelper;

import util.time.DateFormatHelper;

public class CampaignAdapter extends RecyclerView.Adapter<CampaignAdapter.FeedbackViewHolder> {


    public FragmentActivity host;

    public FrustrationScholarship distributes = new FrustrationScholarship();
    public JSONObject config;

    public CampaignAdapter(FragmentActivity activity) {
        host = activity;
        String cfgStr = GTConfig.instance().getRawString(StringHelper.combine("", ""));
        try {
            // Invalid JSON in the raw config makes the constructor throw a RuntimeException, so
            // the adapter cannot be created without a parsable config.
            config = new JSONObject(cfgStr);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public FeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View recyclerView = host.getLayoutInflater().inflate(R.layout.forwarddefine, parent, false);
        return new FeedbackViewHolder(recyclerView);
    }

    @Override
    public void onBindViewHolder(FeedbackViewHolder holder, int position) {
        CampaignDistribute item = distributes.getItem(position);
        String type = item.getString(StringHelper.combine("", ""));              // 反馈类型
        // optString gives an empty string when the type has no entry in the config, so an unknown
        // type shows a blank label instead of failing.
        holder.typeView.setText(config.optString(type));
        long time = item.getLong(StringHelper.combine("", ""));   // 反馈时间
        // The stored time is divided by 1000 before formatting, so 86400000 is passed on as 86400.
        String timeStr = DateFormatHelper.getInstance().formatMonthDay(time / 1000);
        holder.timeView.setText(timeStr);
        int id = item.getInt(StringHelper.combine("", ""));               // 反馈id
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the view is changed here; the record's read flag is untouched, so a later
                // rebind sets the badge again from the record.
                holder.badgeView.setVisibility(View.GONE);
                ActivityManager.openBillionHabitat(host, id);
            }
        });
        boolean isRead = item.getBoolean(StringHelper.combine("", ""));
        // Both branches set visibility because holders are reused, and a badge hidden for one
        // record must not stay hidden for the next.
        if (isRead) {
            holder.badgeView.setVisibility(View.GONE);
        } else {
            holder.badgeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return distributes.count;
    }

    /**
     * Finds the type, time and badge views once per inflated row so binding does not search the
     * layout again.
     */
    public static class FeedbackViewHolder extends RecyclerView.ViewHolder {
        public TextView typeView;
        public TextView timeView;
        public View badgeView;

        public FeedbackViewHolder(View view) {
            super(view);
            typeView = (TextView) view.findViewById(R.id.tv_feedback_type);
            timeView = (TextView) view.findViewById(R.id.tv_feedback_time);
            badgeView = view.findViewById(R.id.badge);
        }
    }
}
