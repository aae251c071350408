/*
 * Binds CampaignDistribute records into banner pages and opens a detail dialog when a page's type
 * label is tapped. onCreateHolder inflates the page layout and wraps it in CampaignViewHolder,
 * which looks up the child views and wires the type label's click. bindHolder fills those views
 * through keyed lookups on the record and stores the record as the item view's tag. The click
 * handler reads that tag back and passes it to showDetailDialog, so a page is only clickable to
 * useful effect after it has been bound.
 */
package app.signin2;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bean.up.grass.imply.CampaignDistribute;

import com.libs.base.AppActivities;
import com.youth.banner.adapter.BannerAdapter;

import app.guard.ClickGuard;
import app.search.BaseActivity;
import app.text2.StringHelper;
import app.ui.distribute.DistributeDialog;
import hyh.ph.bn.R;

import java.util.List;

public abstract class CampaignBannerAdapter<T> extends BannerAdapter<T, CampaignBannerAdapter.CampaignViewHolder> {

    /**
     * Reassigned from the parent's context on every onCreateHolder call.
     */
    public LayoutInflater inflater;

    /**
     * Holds the most recently built dialog; each showDetailDialog call that reaches build replaces
     * it.
     */
    public DistributeDialog dialog;

    public CampaignBannerAdapter(List<T> datas) {
        super(datas);
    }
    @Override
    public CampaignBannerAdapter<T>.CampaignViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.brieflyexample, parent, false);
        // Replaces the params set by inflate so each page fills the banner in both directions.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new CampaignViewHolder(view);
    }
    public void bindHolder(CampaignViewHolder holder, CampaignDistribute advertDistributeInfo, int position,
                           Context context) {
        // onContentClick reads this tag back, so it must be set before the page can open a dialog.
        holder.itemView.setTag(advertDistributeInfo);
        // stype decides below whether the title gets a colored span.
        int stype = advertDistributeInfo.getInt(StringHelper.combine("", ""));
        holder.typeText.setText(advertDistributeInfo.getString(StringHelper.combine("", "")));
        holder.typeText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                advertDistributeInfo.getInt(StringHelper.combine("", "")), 0);
        
        // TextUtils.isEmpty is true for both null and "", so the time label is hidden in either
        // case rather than shown blank.
        if (TextUtils.isEmpty(advertDistributeInfo.getString(StringHelper.combine("", "")))) {
            
            holder.timeText.setVisibility(View.GONE);
            
        } else {
            
            holder.timeText.setText(advertDistributeInfo.getString(StringHelper.combine("", "")));
            holder.timeText.setVisibility(View.VISIBLE);
        }
        
        String title = advertDistributeInfo.getString( StringHelper.combine("","") ) ;
        // index marks where the colored span ends; if the substring is absent the span runs to the
        // end, e.g. a 10-char title gives index 10 and colors characters 4 to 9.
        int index = title.indexOf(StringHelper.combine("", "")) ;
        if(index == -1)
            index = title.length() ;
        
        SpannableString spString = new SpannableString(title);
        // The span always starts at character 4, so the title needs index of at least 4; only
        // stype 3 and 4 add a span, and any other value leaves the title uncolored.
        if (stype == 3) {
            spString.setSpan(new ForegroundColorSpan(Color.parseColor(StringHelper.combine("","")))  , 4, index,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if ( stype == 4) {
            spString.setSpan(new ForegroundColorSpan(Color.parseColor(StringHelper.combine("", "")))  , 4, index,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        
        holder.titleText.setText(spString);
        holder.tipsText.setText(advertDistributeInfo.getString(StringHelper.combine("", "")));
        holder.iconView.setImageResource(advertDistributeInfo.getInt(StringHelper.combine("", "")));
        holder.topLayout.setBackgroundResource(advertDistributeInfo.getInt(StringHelper.combine("", "")));
        // Each value read here is a color resource id resolved through the context's resources.
        holder.typeText.setTextColor(context.getResources().getColor(advertDistributeInfo.getInt(StringHelper.combine("", ""))));
        holder.timeText.setTextColor(context.getResources().getColor(advertDistributeInfo.getInt(StringHelper.combine("", ""))));
        holder.titleText.setTextColor(context.getResources().getColor(advertDistributeInfo.getInt(StringHelper.combine("", ""))));
        holder.tipsText.setTextColor(context.getResources().getColor(advertDistributeInfo.getInt(StringHelper.combine("", ""))));
    }
    /**
     * Inner, not static, so its click handler can call showDetailDialog on the adapter that
     * created it.
     */
    public class CampaignViewHolder extends RecyclerView.ViewHolder {

        public View topLayout ;
        public TextView typeText ;
        public TextView timeText;
        public TextView titleText;
        public TextView tipsText;
        public ImageView iconView;
        public CampaignViewHolder(View itemView) {
            super(itemView);
            
            this.topLayout = itemView.findViewById(R.id.top_layout1) ;
            this.typeText = (TextView) itemView.findViewById(R.id.tv_account_type);
            this.timeText = (TextView) itemView.findViewById(R.id.tv_account_time);
            this.titleText = (TextView) itemView.findViewById(R.id.tv_account_title);
            this.tipsText = (TextView) itemView.findViewById(R.id.tv_account_tips);
            this.iconView = (ImageView) itemView.findViewById(R.id.tv_account_icon);
            
            // Only the type label is clickable, not the whole page.
            this.typeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onContentClick(v);
                }
            });
        }
        public void onContentClick(View v) {
            // Taps arriving too soon after the previous one are dropped by ClickGuard.
            if (ClickGuard.isFastClick()) {
                return;
            }
            
            // The tag is null until bindHolder has run for this holder, in which case nothing
            // opens.
            final CampaignDistribute info = (CampaignDistribute) this.itemView.getTag() ;
            if (info != null) {
            	showDetailDialog(info);
            }
        }
        
    }
    /**
     * 显示详情对话框
     */
    public  void showDetailDialog(CampaignDistribute info) {
        // The builder is filled from the record before the activity check, so that work is
        // discarded if no activity is current.
        final DistributeDialog.Builder builder = new DistributeDialog.Builder() ;
        builder.setTitle(info.getString(StringHelper.combine("", ""))) ;
        builder.setSubvalue1(info.getString(StringHelper.combine("", ""))) ;
        builder.setSubvalue2(info.getString(StringHelper.combine("", ""))) ;
        builder.setTips(info.getString(StringHelper.combine("", ""))) ;
        builder.setStyle(info.getInt(StringHelper.combine("", ""))) ;
        // The dialog is built against whatever activity AppActivities reports as current, cast to
        // BaseActivity; with none, the method returns and the dialog field keeps its prior value.
        BaseActivity act = (BaseActivity) AppActivities.getSingleton().currentActivity() ;
        if(act == null)
            return ;
        
        dialog = builder.build(act) ;
        dialog.show();
    }
    
}
