package campaign;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.text2.StringHelper;

import bean.up.grass.imply.CampaignDistribute;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

/**
 * The campaigns of one kind: each row shows the campaign's title and its period.
 */
public class CampaignAdapter extends RecyclerView.Adapter<CampaignAdapter.CampaignViewHolder> {

    public final LayoutInflater inflater;
    public final FrustrationScholarship data = new FrustrationScholarship();

    public CampaignAdapter(Activity activity) {
        inflater = activity.getLayoutInflater();
    }

    @Override
    public CampaignViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CampaignViewHolder(inflater.inflate(R.layout.small_campaign_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CampaignViewHolder holder, int position) {
        CampaignDistribute item = data.getItem(position);
        holder.titleView.setText(item.getValue(StringHelper.combine("", "")));
        holder.timeView.setText(item.getValue(StringHelper.combine("", "")));
    }

    @Override
    public int getItemCount() {
        return data.getItemCount();
    }

    public static class CampaignViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView timeView;

        public CampaignViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.small_campaign_title);
            timeView = view.findViewById(R.id.small_campaign_time);
        }
    }
}
