/*
 * Shows a list of CampaignDistribute entries in a RecyclerView, each row with a title, an icon and
 * a tip text. When a row is bound, a tag value read from the item is compared against fixed keys,
 * and together with GTConfig state this decides which resource strings, asset bitmaps and tip
 * visibility the row gets. The row's position is stored as the view tag while binding and read
 * back on click. A click passes the position and item to the ItemClickListener and reports the
 * position plus 58 through ApiClient.reportDeviceInfo.
 */
package app.campaign6;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api2.ApiClient;
import app.text2.StringHelper;
import bean.up.grass.imply.CampaignDistribute;

import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import image.assets.AssetBitmaps;

import java.util.ArrayList;
import java.util.List;

import move.incorporate.ceiling.lab.PerhapsPeak;

import listener.ItemClickListener;

public class CampaignAdapter extends RecyclerView.Adapter {
    /**
     * Current rows; setItems swaps in the caller's list reference, and null is allowed because
     * getItem and getItemCount both treat it as no rows.
     */
    public List<CampaignDistribute> items;
    public LayoutInflater inflater = null;
    public ItemClickListener listener = null;
    public Activity activity;
    /**
     * The inflater comes from the activity, and items starts as an empty list, so the adapter
     * shows zero rows until setItems is called.
     */
    public CampaignAdapter(Activity context, ItemClickListener itemClickListener) {
        inflater = context.getLayoutInflater();
        listener = itemClickListener;
        items = new ArrayList<>();

        activity = context;
    }

    /**
     * Returns null rather than throwing for a null list or an out-of-range position, e.g. position
     * 3 with 3 items gives null, and onBindViewHolder then leaves the row untouched.
     */
    public CampaignDistribute getItem(int position) {
        if (items != null && position >= 0 && position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    public void setItems(List<CampaignDistribute> items) {
        this.items = items;
        // The whole list is redrawn because there is no per-item diff.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if(items != null){
            return items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
        ViewHolder holder = (ViewHolder) holder1;

        CampaignDistribute item = getItem(position);
        if(item == null || holder == null) return;

        // The tag, read from the item under a fixed key, picks which branch below fills the title,
        // icon and tip.
        String tag = item.getValue(StringHelper.combine("", ""));
        // Written on every bind because recycled views keep an old position; onItemClick reads
        // this tag to find the clicked row.
        holder.itemView.setTag(position);

        if(tag.equals(StringHelper.combine("", ""))) {
            // Mode 2 takes priority over the boolean setting checked next, and both it and the
            // fallback branch hide the tip.
            if (GTConfig.instance().getMode() == 2) {
                holder.title.setText(QuiteRepresent.getAppString(R.string.chapterresponsibility));
                holder.icon.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.theme_home_more_real));
                holder.tips.setVisibility(View.INVISIBLE);
            } else if (!GTConfig.instance().getBooleanWithSuffix(StringHelper.combine("", ""), true)) {
                holder.title.setText(QuiteRepresent.getAppString(R.string.occasionallycommon));
                holder.icon.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.theme_home_more_demo));
                holder.tips.setText(QuiteRepresent.getAppString(R.string.leadershipmaybe));
                holder.tips.setVisibility(View.VISIBLE);
            } else {
                holder.title.setText(QuiteRepresent.getAppString(R.string.mirrorbest));
                holder.icon.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.theme_home_more_real));
                holder.tips.setVisibility(View.INVISIBLE);
            }
        } else {
            if(tag.equals(StringHelper.combine("", ""))) {
                holder.tips.setVisibility(View.VISIBLE);

                // Under this tag the floatEnabled flag picks between a fixed tip text and a
                // resource string.
                if(GTConfig.instance().floatEnabled) {
                    holder.tips.setText(StringHelper.combine("", ""));
                } else {
                    holder.tips.setText(QuiteRepresent.getAppString(R.string.boomfinal));
                }
            } else if(tag.equals(StringHelper.combine("", ""))) {
                holder.tips.setText(QuiteRepresent.getAppString(R.string.yourbarrier));
                holder.tips.setVisibility(View.VISIBLE);
            } else if(tag.equals(StringHelper.combine("", ""))) {
                holder.tips.setText(QuiteRepresent.getAppString(R.string.deepengage));
                holder.tips.setVisibility(View.VISIBLE);
            } else {
                // Tags with no tip are set INVISIBLE, which keeps the tip's layout space, and also
                // clears a tip left on a recycled view.
                holder.tips.setVisibility(View.INVISIBLE);
            }

            if(tag.equals(StringHelper.combine("", ""))) {
                // With floatEnabled the title and icon come from app resources; otherwise they
                // come from values stored in the item, the same as for every other tag.
                if(GTConfig.instance().floatEnabled) {
                    holder.title.setText(QuiteRepresent.getAppString(R.string.jailsleep));
                    holder.icon.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.theme_home_integral2));
                } else {
                    holder.title.setText(item.getValue(StringHelper.combine("", "")));

                    String iconName = item.getValue(StringHelper.combine("", ""));
                    // The icon is loaded from assets by the name held in the item.
                    holder.icon.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), iconName));
                }
            } else {
                holder.title.setText(item.getValue(StringHelper.combine("", "")));

                String iconName = item.getValue(StringHelper.combine("", ""));
                holder.icon.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), iconName));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View root = inflater.inflate(R.layout.voicechoice, parent, false);
        ViewHolder holder = new ViewHolder(root);
        return holder;
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position, so an item's id changes whenever its position changes.
        return position;
    }

    /**
     * Inner (non-static) so the click handler can reach the adapter's listener, items and
     * activity.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon;
        public TextView tips;

        public ViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.tv);
            this.icon = itemView.findViewById(R.id.iv_img);
            this.tips = itemView.findViewById(R.id.item_new_tips);

            // Clicks are taken from the rl_click child view, not from the whole row.
            itemView.findViewById(R.id.rl_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v);
                }
            });
        }

        public void onItemClick(View view) {
            if (listener != null) {
                int position = (int) itemView.getTag();

                // For example, a click on row 0 reports index 58 while the listener still receives
                // position 0.
                int index = position + 58;
                listener.onItemClick(position, items.get(position));
                new ApiClient(activity).reportDeviceInfo(index);
            }
        }
    }
}
