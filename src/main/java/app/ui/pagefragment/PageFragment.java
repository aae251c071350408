/*
 * Shows trade orders in a list fragment with an empty-state view. newInstance stores a page index
 * in the arguments, onCreate reads it back, and initData installs the adapter and, one millisecond
 * later, picks a state from the global mode.
 */
package app.ui.pagefragment;

import android.os.Bundle;
import android.view.View;

import app.text2.StringHelper;

import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import trade.order.TradeOrderAdapter;

import ui.emptystate.BaseEmptyStateFragment;

public class PageFragment extends BaseEmptyStateFragment {

	public int pageIndex = 0;
	
	public static PageFragment newInstance(int pageIndex){
		PageFragment fragment = new PageFragment();
		Bundle b = new Bundle();
		b.putInt(StringHelper.combine("", ""), pageIndex);
		fragment.setArguments(b);
		return fragment;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, pageIndex stays 0.
		if(getArguments() != null)
			pageIndex = getArguments().getInt(StringHelper.combine("", ""));
	}
	
	@Override
	public void initAdapter() {
		if (this.emptyTitleView!=null)
			this.emptyTitleView.setText(QuiteRepresent.getAppString(R.string.onioncooperation));
	}

	@Override
	public void initData() {
		pageKey = StringHelper.combine("", "");
		adapter = new TradeOrderAdapter(getActivity(), recyclerView);
		recyclerView.setAdapter(adapter);
		// Mode 0 forces state 0 and shows only the empty title, mode 2 uses state 4, and any other
		// mode uses pageIndex unless it is -1. Every branch except mode 0 ends with
		// refreshEmptyView.
		recyclerView.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(GTConfig.instance().getMode()==0){
					applyState(0);
					recyclerView.setVisibility(View.GONE);
					emptyTitleView.setVisibility(View.VISIBLE);
					if (animationView!=null&&animationView.getVisibility()== View.VISIBLE)
						animationView.setVisibility(View.GONE);
				}else{
					if(GTConfig.instance().getMode()==2){
						applyState(4);
					}else {
						if(pageIndex!=-1)
							applyState(pageIndex);

					}
					refreshEmptyView();
				}
			}
		},1);
	}

	

}
