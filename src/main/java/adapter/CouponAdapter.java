package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.text2.StringHelper;

import bean.up.grass.imply.CampaignDistribute;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

/**
 * 活动奖励里的优惠券列表：每行显示券名、类型、金额与说明。
 */
public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponHolder> {

    public Context context;
    public FrustrationScholarship campaign;
    public String mode;

    public CouponAdapter(Context context, FrustrationScholarship campaign, String mode) {
        this.context = context;
        this.campaign = campaign;
        this.mode = mode;
    }

    public CampaignDistribute getItem(int position) {
        if (campaign == null || position < 0 || position >= campaign.getItemCount()) {
            return null;
        }
        return campaign.getItem(position);
    }

    @Override
    public int getItemCount() {
        return campaign == null ? 0 : campaign.getItemCount();
    }

    @Override
    public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wastesport, parent, false);
        return new CouponHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponHolder holder, int position) {
        CampaignDistribute item = getItem(position);
        if (item == null) {
            return;
        }
        holder.couponNameView.setText(item.getString(StringHelper.combine("", "")));
        holder.couponTypeView.setText(item.getString(StringHelper.combine("", "")));
        holder.priceView.setText(item.getString(StringHelper.combine("", "")));
        holder.priceHintView.setText(item.getString(StringHelper.combine("", "")));
        holder.couponTimeView.setText(item.getString(StringHelper.combine("", "")));
        holder.statusView.setVisibility(View.GONE);
    }

    public static class CouponHolder extends RecyclerView.ViewHolder {

        public TextView priceView;
        public TextView priceHintView;
        public TextView couponNameView;
        public TextView couponTypeView;
        public TextView couponTimeView;
        public ImageView backgroundView;
        public ImageView statusView;

        public CouponHolder(View itemView) {
            super(itemView);
            priceView = itemView.findViewById(R.id.tv_price_item);
            priceHintView = itemView.findViewById(R.id.tv_price_hint_item);
            couponNameView = itemView.findViewById(R.id.tv_coupon_name);
            couponTypeView = itemView.findViewById(R.id.tv_coupon_name_type);
            couponTimeView = itemView.findViewById(R.id.tv_coupon_name_time);
            backgroundView = itemView.findViewById(R.id.iv_bg_coupon);
            statusView = itemView.findViewById(R.id.iv_status_item);
        }
    }
}
