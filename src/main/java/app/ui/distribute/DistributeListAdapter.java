/*
 * Binds CampaignDistribute items, held in a FrustrationScholarship, to RecyclerView rows. The
 * RecyclerView calls onCreateViewHolder to inflate a row and wrap it in ItemViewHolder, then
 * onBindViewHolder, which hands off to bindItem; bindItem fetches the item through getItem and
 * sets the point text, week text, backgrounds and colours. setData works on the same
 * FrustrationScholarship object created in the constructor and reports the whole list as changed,
 * while getItemCount and getItem both take their bound from scholarship.h().
 */
package app.ui.distribute;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.text2.StringHelper;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

public class DistributeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater = null;
    public FrustrationScholarship scholarship;
    public Context context;

    /**
     * The activity supplies both the inflater and the Context used for colour lookups in bindItem;
     * scholarship is created here and never reassigned in this class.
     */
    public DistributeListAdapter(Activity activity) {
        inflater = activity.getLayoutInflater();
        scholarship = new FrustrationScholarship();
        context = activity;
    }

    public CampaignDistribute getItem(int position) {
        // Returns null when scholarship is null or the position lies outside 0 up to but not
        // including scholarship.h(); bindItem then leaves that row as it was.
        if (scholarship == null || position < 0 || position >= scholarship.h()) {
            return null;
        }
        return scholarship.j(position);
    }

    /**
     * Set new data.
     */
    public void setData(FrustrationScholarship newScholarship) {
        // f runs on the existing object before e receives the new one; notifyDataSetChanged then
        // rebinds every visible row, since no finer change is reported.
        scholarship.f();
        scholarship.e(newScholarship);
        notifyDataSetChanged();
    }

    public final void bindItem(final RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only returns ItemViewHolder.
        DistributeListAdapter.ItemViewHolder holder = (DistributeListAdapter.ItemViewHolder) viewHolder;
        CampaignDistribute item = getItem(position);
        if (item == null) {
            return;
        }
        // Stores the bound position on the row view so it can be read back with getTag.
        holder.itemView.setTag(position);

        // Concatenating with an empty string turns the int result into decimal text, so a result
        // of 12 shows as 12.
        String value = "" + item.h(StringHelper.combine("", ""));
        holder.pointValue.setText(value);

        //类型字符串
        int type = item.h(StringHelper.combine("", ""));
        int resId;
        // Results 0 and 2 to 6 pick their own string; 1 and any other value, such as -1 or 9, land
        // on concentrationvacation, so resId is always assigned before it is used.
        switch (type) {
            case 0:
                resId = R.string.comedypolitical;
                break;
            case 1:
            default:
                resId = R.string.concentrationvacation;
                break;
            case 2:
                resId = R.string.truthcollect;
                break;
            case 3:
                resId = R.string.judgedramatic;
                break;
            case 4:
                resId = R.string.rejectbomb;
                break;
            case 5:
                resId = R.string.awarenesspole;
                break;
            case 6:
                resId = R.string.woodenprovider;
                break;
        }

        // A result of 0 selects the competegear and seerepresentation look with its colours; every
        // other result selects the partnershiptherefore and clearlytouch look.
        if (item.h(StringHelper.combine("", "")) == 0) {
            holder.itemLayout.setBackgroundResource(R.drawable.competegear);
            holder.pointValue.setBackgroundResource(R.mipmap.seerepresentation);
            holder.pointValue.setTextColor(context.getResources().getColor(R.color.typicallyinto));
            holder.weekValue.setTextColor(context.getResources().getColor(R.color.discussfinance));
        } else {
            holder.itemLayout.setBackgroundResource(R.drawable.partnershiptherefore);
            holder.pointValue.setBackgroundResource(R.mipmap.clearlytouch);
            holder.pointValue.setTextColor(context.getResources().getColor(R.color.normalstand));
            holder.weekValue.setTextColor(context.getResources().getColor(R.color.forwarddeputy));
        }

        // Must come after the block above: for a result of 1 it replaces the weekValue colour
        // chosen there with normalstand and shows barrelhelicopter instead of the text from resId.
        if (item.h(StringHelper.combine("", "")) == 1) {
            holder.weekValue.setText(QuiteRepresent.getAppString(R.string.barrelhelicopter));
            holder.weekValue.setTextColor(context.getResources().getColor(R.color.normalstand));
        } else {
            holder.weekValue.setText(QuiteRepresent.getAppString(resId));
        }

    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public View itemLayout;
        public TextView pointValue;
        public TextView weekValue;

        public ItemViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.item_layout);
            pointValue = (TextView) view.findViewById(R.id.point_value);
            weekValue = (TextView) view.findViewById(R.id.week_value);

            // The shared typeface is applied only to pointValue and only when GTConfig holds one;
            // otherwise the layout's own font remains.
            if (GTConfig.instance().typeface != null) {
                pointValue.setTypeface(GTConfig.instance().typeface);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (scholarship != null) {
            return scholarship.h();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the layout parameters.
        View convertView = inflater.inflate(R.layout.asidetry, parent, false);
        return new ItemViewHolder(convertView);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they do not follow an item when setData changes the list.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, position);
    }
}
