/*
 * Shows campaign items in a RecyclerView, keeping only those whose type field equals the
 * fragment's type, and swaps in an empty view when none match. initViews reads type from the
 * arguments and attaches the adapter. showCampaigns rebuilds the adapter's data from a
 * FrustrationScholarship.
 */
package ui.recycler;

import afraid.most.around.spiritual.OppositionRock;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.text2.StringHelper;

import app.ui.base.BaseFragment;

import bean.up.grass.imply.CampaignDistribute;

import campaign.CampaignAdapter;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

public class CampaignListFragment extends BaseFragment {

    public int type = 1;

    public CampaignAdapter adapter;

    public RecyclerView recyclerView;
    public OppositionRock emptyView; // 空视图

    @Override
    public void initViews() {
        // getArguments must be non-null here or this throws. A missing key gives type 1.
        type = getArguments().getInt(StringHelper.combine("", ""), 1);

        adapter = new CampaignAdapter(hostActivity);

        recyclerView = rootView.findViewById(R.id.recycler_view_list);
        emptyView = rootView.findViewById(R.id.tv_empty);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.playcommercial;
    }

    public void showCampaigns(FrustrationScholarship scholarship) {
        // Clearing first makes each call replace the list rather than add to it. For example, with
        // type 2, only items whose value under the key is 2 are kept.
        adapter.data.clear();

        for (CampaignDistribute item : scholarship.getItems()) {
            if(item.getInt(StringHelper.combine("", "")) == type) {
                // 通过type进行筛选
                adapter.data.addItem(item);
            }
        }

        adapter.notifyDataSetChanged();

        if(adapter.data.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
