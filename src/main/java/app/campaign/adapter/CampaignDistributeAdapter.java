/*
 * Binds each CampaignDistribute item into a row inflated from R.layout.regularafford. One value
 * read from the item becomes the title, and another is formatted to two decimal places and placed
 * into a localized string template.
 */
package app.campaign.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.adapter.BaseAdapter2;
import app.base.holder.BaseViewHolder;
import app.number.NumberUtils;
import app.text2.StringHelper;

import bean.up.grass.imply.CampaignDistribute;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.util.List;

public class CampaignDistributeAdapter extends BaseAdapter2<CampaignDistribute, BaseViewHolder> {

    public Context context;

    public CampaignDistributeAdapter(Context context, List<CampaignDistribute> mData) {
        super(R.layout.regularafford, mData);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, CampaignDistribute item) {
        // Any exception during binding, such as a missing view or a value that cannot be
        // formatted, is swallowed, so the row may be left partly updated or keep its previous
        // text.
        try {
            ConstraintLayout clAmount= (ConstraintLayout) helper.findView(R.id.cl_amount);
            TextView tvTitle = (TextView) helper.findView(R.id.tv_title);
            TextView tvValue = (TextView) helper.findView(R.id.tv_value);
            tvTitle.setText(item.get(StringHelper.combine("", "")));
            // NumberUtils.formatDecimal is called with 2 decimal places before the result is
            // inserted into the agendaspecific template.
            tvValue.setText(QuiteRepresent.getAppString(R.string.agendaspecific, NumberUtils.formatDecimal(item.get(StringHelper.combine("", "")), 2)));

        } catch (Exception ignored) {
        }
    }


    @Override
    public void setData(List<CampaignDistribute> data) {
        super.setData(data);
    }
}
