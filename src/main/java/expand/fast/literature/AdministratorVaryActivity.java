/*
 * Shows one campaign distribute chosen by two intent indices, with a head view summarising it and
 * a CouponListFragment for the same indices, and keeps that summary current from RxBus events.
 * initLayoutView reads the indices before initViewData uses them. initViewData finishes when no
 * distribute exists; otherwise it creates currentOrder, orderCollection and contentFragment for
 * the bus handlers. Distribute events feed refreshStatistics, which recomputes totals into
 * currentOrder and rebinds the head view, while Bundle events tag or remove fragment items. Both
 * buttons ask the registered main activity to switch tabs, set result 120 and finish.
 */
package expand.fast.literature;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.search.BaseActivity;

import bean.up.grass.imply.CampaignDistribute;

import bus.RxBus;

import campaign.CampaignManager;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import move.incorporate.approximately.ie.WoundPastActivity;

import ixdano.remainder.FamilyStop;

import registry.ActivityRegistry;

import scandal.negotiation.thanks.effective.SupposedShore;

import scheduler.UiSchedulers;

import session.LogBuffer;

import app.text2.StringHelper;

import text.StringUtils;

import app.ui.timer.CouponListFragment;

import util.NumberUtils;

import app.widgets.DialogClickListener;

public class AdministratorVaryActivity extends BaseActivity {

	public CouponListFragment contentFragment;

	public SupposedShore headView;

	/**
	 * Both indices stay 0 when the intent lacks the extra; together they select the distribute and
	 * are passed on to the fragment.
	 */
	public int firstIndex = 0;
	public int secondIndex = 0;
	/**
	 * Summary shown in the head view; refreshStatistics overwrites its totals and sign flag each
	 * time an order is matched.
	 */
	public CampaignDistribute currentOrder;
	/**
	 * Every matched order is added and nothing here removes one, so totals cover all matches since
	 * initViewData.
	 */
	public FrustrationScholarship orderCollection;

	public String tag = StringHelper.combine("", "");
	/**
	 * Shared by both bus handlers and passed to removeItemAt, so each call gets a larger value
	 * than the one before.
	 */
	public int updateCount = 0;

	@Override
	public int getLayoutView() {
		return R.layout.pantransform;
	}

	@Override
	public void initLayoutView() {
		hasOrderDialog = true;
		Intent intent = getIntent();
		firstIndex = intent.getIntExtra(StringHelper.combine("", ""), 0);
		secondIndex = intent.getIntExtra(StringHelper.combine("", ""), 0);

		headView = (SupposedShore) findViewById(R.id.headViewLayout);

		findViewById(R.id.go_position_btn).setOnClickListener(this);
		findViewById(R.id.go_profit_btn).setOnClickListener(this);
	}

	@Override
	public void initViewData() {
		// If the lookup yields null the screen closes at once and none of the later fields are
		// set.
		CampaignDistribute data = CampaignDistribute.of(CampaignManager.getInstance().findDistribute(firstIndex, secondIndex));
		if (null == data) {
			finish();
			return;
		}
		currentOrder = new CampaignDistribute();
		currentOrder = data.copy();
		currentOrder.putString(StringHelper.combine("", ""), StringHelper.combine("", ""));
		currentOrder.putString(StringHelper.combine("", ""), StringHelper.combine("", ""));
		currentOrder.putString(StringHelper.combine("", ""), StringHelper.combine("", ""));
		currentOrder.putString(StringHelper.combine("", ""), StringHelper.combine("", ""));
		orderCollection = new FrustrationScholarship();
		if (null != headView) {
			headView.setTextTitle(QuiteRepresent.getAppString(R.string.professionbeginning), QuiteRepresent.getAppString(R.string.concernrifle));
			headView.bindDistributeWithType(currentOrder, StringHelper.combine("", ""));
		}
		mTitleBar.setAppTitle(R.string.discoverestablishment);
		mTitleBar.setBtnClickListener(new DialogClickListener() {
			@Override
			public void onBtnClick(int id) {
				if (id == R.id.title_left_btn) {
					finish();
				}
			}
		});
		contentFragment = CouponListFragment.newInstance(firstIndex, secondIndex);
		mCurrentTag = StringHelper.combine("", "");
		showFragment(contentFragment);
	}

	/**
	 * Adds orderModel, asks the fragment to update the item at the index stored in it, then
	 * recomputes every total from the whole collection.
	 */
	private void refreshStatistics(CampaignDistribute orderModel) {
		orderCollection.addItem(orderModel);
		updateCount++;
		if (null != contentFragment) {
			contentFragment.removeItemAt(orderModel.getInt(StringHelper.combine("", "")), updateCount);
		}
		// For items (pcs 10, price 5, volume 2) and (pcs -4, price 8, volume 3): pcs is 6, volumes
		// 5, and the volume-weighted average is (5×2 + 8×3) / 5 = 6.8.
		float pcs = 0;
		float avg_price = 0;
		float volumes = 0;
		float all_price = 0;
		for (CampaignDistribute data : orderCollection.getItems()) {
			float tmp_item_pcs = StringUtils.toFloat(data.getString(StringHelper.combine("", "")));
			float tmp_item_avg_price = StringUtils.toFloat(data.getString(StringHelper.combine("", "")));
			float tmp_item_volumes = StringUtils.toFloat(data.getString(StringHelper.combine("", "")));
			pcs += tmp_item_pcs;
			avg_price += tmp_item_avg_price * tmp_item_volumes;
			volumes += tmp_item_volumes;
			// all_price sums the product of two further fields per item; profit_rate is then 100 ×
			// pcs / all_price, e.g. 100 × 6 / 200 = 3.
			all_price += StringUtils.toFloat(data.getString(StringHelper.combine("", ""))) * StringUtils.toFloat(data.getString(StringHelper.combine("", "")));
		}
		avg_price /= volumes;
		float profit_rate = 100f * pcs / all_price;
		// When all_price is zero at two decimals, the rate is forced to 0 instead of keeping the
		// division's result.
		if (NumberUtils.isEqual(all_price, 0.00d, 2)) {
			profit_rate = 0;
		}
		// Sign flag is 1 for positive pcs, -1 for negative and 0 when pcs rounds to zero at two
		// decimals, so 0.004 counts as 0.
		if (NumberUtils.isGreater((double) pcs, 0.00d, 2)) {
			currentOrder.putInt(StringHelper.combine("", ""), 1);
		}
		else if (NumberUtils.isLess((double) pcs, 0.00d, 2)) {
			currentOrder.putInt(StringHelper.combine("", ""), -1);
		}
		else {
			currentOrder.putInt(StringHelper.combine("", ""), 0);
		}
		currentOrder.putString(StringHelper.combine("", ""), NumberUtils.format((double) pcs, 2));
		// The average uses a precision read from an int field of currentOrder; the other totals
		// use two decimals.
		currentOrder.putString(StringHelper.combine("", ""), NumberUtils.format((double) avg_price, currentOrder.getInt(StringHelper.combine("", ""))));
		currentOrder.putString(StringHelper.combine("", ""), NumberUtils.format((double) profit_rate, 2));
		currentOrder.putString(StringHelper.combine("", ""), NumberUtils.format((double) volumes, 2));

		if (null != headView) {
			headView.bindDistributeWithType(currentOrder, currentOrder.getString(StringHelper.combine("", "")));
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.go_position_btn) {
			// The main activity is looked up by class name plus FamilyStop.mainNum; if it is not
			// registered, no tab switch happens, but the result is still set and the screen
			// closes.
			WoundPastActivity mainActivity = (WoundPastActivity) ActivityRegistry.get(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
			if (null != mainActivity) {
				mainActivity.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
			}
			setResult(120);
			finish();
		}
		else if (v.getId() == R.id.go_profit_btn) {
			WoundPastActivity mainActivity = (WoundPastActivity) ActivityRegistry.get(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
			if (null != mainActivity) {
				mainActivity.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
			}
			setResult(120);
			finish();
		}
	}

	@Override
	public void registerRxBus() {
		// On the main thread, the item at the match's index is flagged, fields are exchanged both
		// ways, and the match goes to refreshStatistics; any exception drops the event.
		bindSubscription(RxBus.getDefault().toObservable(StringHelper.combine("", ""), CampaignDistribute.class)
			.observeOn(UiSchedulers.mainThread())
			.subscribe(new ThrowingConsumer<CampaignDistribute>() {
				@Override
				public void accept(CampaignDistribute match) {
					try {
						if (null == match || null == match) {
							return;
						}
						if (null == contentFragment) {
							return;
						}
						LogBuffer.getInstance().log(StringHelper.combine("", ""), false, true);
						CampaignDistribute orderModel = contentFragment.getItem(match.getInt(StringHelper.combine("", "")));
						if (null == orderModel) {
							return;
						}
						// orderModel first takes a value from match, then match takes two from
						// orderModel, so refreshStatistics sees the merged data.
						orderModel.putInt(StringHelper.combine("", ""), 1);
						orderModel.putString(StringHelper.combine("", ""), match.getString(StringHelper.combine("", "")));
						match.putString(StringHelper.combine("", ""), orderModel.getString(StringHelper.combine("", "")));
						match.putString(StringHelper.combine("", ""), orderModel.getString(StringHelper.combine("", "")));
						refreshStatistics(match);
					}
					catch (Exception ex) {
						// a failed update is ignored
					}
				}
			}));
		bindSubscription(RxBus.getDefault().toObservable(StringHelper.combine("", ""), Bundle.class)
			.observeOn(UiSchedulers.mainThread())
			.subscribe(new ThrowingConsumer<Bundle>() {
				@Override
				public void accept(Bundle bundle) {
					if (null == bundle) {
						return;
					}
					// Bundles carrying another fragment's seq are ignored.
					int msgSeq = bundle.getInt(StringHelper.combine("", ""));
					if (null == contentFragment || msgSeq != contentFragment.seq) {
						return;
					}
					LogBuffer.getInstance().log(StringHelper.combine("", ""), false, true);

					int purchase_type = bundle.getInt(StringHelper.combine("", ""));
					int buy_seq = bundle.getInt(StringHelper.combine("", ""));
					// A type of 0 removes the item identified by buy_seq; any other type is used
					// as the index of the item to update.
					if (purchase_type == 0) {
						if (null != contentFragment) {
							contentFragment.removeItem(buy_seq);
						}
						return;
					}
					CampaignDistribute orderModel = contentFragment.getItem(purchase_type);
					if (null == orderModel) {
						return;
					}

					updateCount++;
					// buy_seq is stored as text, and the status int 2 marks this path apart from
					// the distribute handler's 1.
					orderModel.putString(StringHelper.combine("", ""), "" + buy_seq);
					orderModel.putInt(StringHelper.combine("", ""), 2);
					if (null != contentFragment) {
						contentFragment.removeItemAt(purchase_type, updateCount);
					}
				}
			}));
	}
}
