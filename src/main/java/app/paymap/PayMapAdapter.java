/*
 * A list adapter for pay channels that highlights one selected row and shows a badge on some rows.
 * The selected row is a position in selectedPosition. It is first found by matching channel ids
 * against a given channel in the constructor or in setDataAndSelect, and later set by row clicks
 * or setSelectedPosition. convert styles each row from that position. The list passed to
 * setDataBeans decides which rows other than the first get the second badge.
 */
package app.paymap;

import accomplish.brain.flesh.poetry.PayMapResponse;

import adapter.BaseAdapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import expand.market.abuse.owner.AppResources;

import hyh.ph.bn.R;

import java.util.List;

import scandal.note.listen.sky.ThusEngine;

public class PayMapAdapter extends BaseAdapter2<PayMapResponse.Data.PayMap, w7.a_2> {

    public Context context;
    /**
     * -1 means no row is highlighted. The id scans do not stop at the first match, so when several
     * channels share the id, the last one wins.
     */
    public int selectedPosition = -1;
    public List<ThusEngine.DataBeanX.DataBean> dataBeans;

    public PayMapAdapter(Context context, List<PayMapResponse.Data.PayMap> payMapList,PayMapResponse.Data.PayMap payMap) {
        super(R.layout.lapcontribution, payMapList);
        this.context = context;
        // A null list or a null channel leaves no row selected.
        if (payMapList != null&&payMap!=null) {
            for (int i = 0; i < payMapList.size(); i++) {
                if (payMapList.get(i).getId() == payMap.getId())
                    selectedPosition = i;
            }
        }

    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void convert(w7.a_2 helper, PayMapResponse.Data.PayMap item) {
        try {
            TextView tv_title = (TextView) helper.c(R.id.tv_title);
            TextView tv_title2 = (TextView) helper.c(R.id.tv_title2);
            TextView tv_desc = (TextView) helper.c(R.id.tv_desc);
            LinearLayout linearLayout = (LinearLayout) helper.c(R.id.cl_content);
            TextView tv_recommend = (TextView) helper.c(R.id.tv_recommend);
            // The first row always gets the first badge. Other rows get the second badge only if
            // some data bean supports their id; otherwise the badge is hidden.
            if (helper.getLayoutPosition() == 0) {
                tv_recommend.setText(AppResources.getAppString(R.string.meatguy));
                tv_recommend.setBackgroundResource(R.drawable.implementworth);
                tv_recommend.setVisibility(View.VISIBLE);
            } else if (hasMatchingBean(item)) {
                tv_recommend.setText(AppResources.getAppString(R.string.lungtablespoon));
                tv_recommend.setBackgroundResource(R.drawable.bathroomstraight);
                tv_recommend.setVisibility(View.VISIBLE);
            } else {
                tv_recommend.setVisibility(View.GONE);
            }
            tv_title.setText(item.getName());
            tv_title2.setText(item.getName());
            // A non-empty description shows the second title with the description under it;
            // otherwise only the first title shows.
            if (!item.getDesc().isEmpty()) {
                tv_desc.setText(item.getDesc());
                tv_desc.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.GONE);
                tv_title2.setVisibility(View.VISIBLE);
            } else {
                tv_desc.setText("");
                tv_desc.setVisibility(View.GONE);
                tv_title.setVisibility(View.VISIBLE);
                tv_title2.setVisibility(View.GONE);
            }
            //设置选中状态的样式变化
            if (helper.getLayoutPosition() == selectedPosition) {
                tv_title.setTextColor(context.getResources().getColor(R.color.accompanymeaning));
                tv_title2.setTextColor(context.getResources().getColor(R.color.accompanymeaning));
                linearLayout.setBackgroundResource(R.drawable.handjew);
            } else {
                tv_title.setTextColor(context.getResources().getColor(R.color.gunevaluation));
                tv_title2.setTextColor(context.getResources().getColor(R.color.gunevaluation));
                linearLayout.setBackgroundResource(R.drawable.allsurface);
            }
            // The listener is set again on every bind, so it always reads the holder's current
            // position.
            linearLayout.setOnClickListener(view -> onItemClicked(helper, linearLayout, view));
        } catch (Exception e) {

        }


    }

    /**
     * Stores the clicked position and redraws all rows so the previous highlight clears, then
     * reports the new position to any registered item listener.
     */
    private void onItemClicked(w7.a_2 helper, LinearLayout linearLayout, View view) {
        selectedPosition = helper.getLayoutPosition();
        notifyDataSetChanged();
        if (getItemClickListener() != null) {
            getItemClickListener().onItemClick(this, linearLayout, selectedPosition);
        }

    }

    /**
     * Returns false for a null or empty bean list; otherwise returns true at the first bean that
     * supports this channel's id.
     */
    public final boolean hasMatchingBean(PayMapResponse.Data.PayMap item) {
        if (dataBeans != null && dataBeans.size() > 0) {
            for (ThusEngine.DataBeanX.DataBean dataBean : dataBeans) {
                if (dataBean.isGatewayIdSupported(item.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Replaces the rows, then looks for the channel by id. When nothing matches, the previous
     * selectedPosition is kept.
     */
    public void setDataAndSelect(List<PayMapResponse.Data.PayMap> payMapList, PayMapResponse.Data.PayMap payMap) {
        super.setNewData(payMapList);
        if (payMapList != null&&payMap!=null) {
            for (int i = 0; i < payMapList.size(); i++) {
                if (payMapList.get(i).getId() == payMap.getId())
                    selectedPosition = i;
            }
        }
    }

    /**
     * Takes any index without a range check; -1 clears the highlight.
     */
    public void setSelectedPosition(int payPosition) {
        selectedPosition = payPosition;
        notifyDataSetChanged();
    }


    /** The pay channels listed. */
    public List<PayMapResponse.Data.PayMap> getPayMaps() {
        return getData();
    }

    /**
     * Triggers no redraw, so the badges change on the next bind.
     */
    public void setDataBeans(List<ThusEngine.DataBeanX.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }


}
