/*
 * Bottom sheet that lists trade entries for a source and target id pair. The confirm button closes
 * it and opens the next screen for the same pair, while a checkbox stores a boolean preference on
 * every change. The context must be a FragmentActivity, and refreshAdapter reloads the list once
 * it has been built.
 */
package product.list;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.search.BaseActivity;
import app.device2.DeviceHelper;
import app.ui.bottomsheet.BottomAnimDialog;
import app.text2.StringHelper;
import app.trade.list5.TradeListAdapter;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import hyh.ph.bn.R;

import no.ClickGuard;

import session.LogBuffer;

/**
 * 底部列表选择弹窗
 */
public class WalletSelectDialog extends BottomAnimDialog {

	public RecyclerView listView;
	public RecyclerView.Adapter adapter;

	/**
	 * Both ids go to TradeListAdapter and to the screen opened on confirm.
	 */
	public int sourceId;
	public int targetId;

	public WalletSelectDialog(Context context, int sourceId, int targetId) {
		super(context, R.style.BottomAnimDialogStyle);

		// The cast throws ClassCastException for any context that is not a FragmentActivity.
		host = (FragmentActivity) context;

		// The ids are assigned before the setup calls because bindViews reads them when it builds
		// the adapter.
		this.sourceId = sourceId;
		this.targetId = targetId;

		this.setupContent();
		this.configureWindow();
		this.initContentView();
	}

	@Override
	public void setupContent() {
		layoutRes = R.layout.stomachlegislation;
	}

	@Override
	public void bindViews(View view) {

		listView = view.findViewById(R.id.pop_list);
		adapter = new TradeListAdapter(host, listView, sourceId, targetId, false);
		listView.setAdapter(adapter);

		final LinearLayoutManager layoutManager = new LinearLayoutManager(host);
		listView.setLayoutManager(layoutManager);
		// Lists with more than three items get a fixed height of 180 dp, e.g. 540 px at density
		// 3.0; shorter lists keep the layout height.
		if (adapter.getItemCount() > 3) {
			listView.getLayoutParams().height = (int) (180 * DeviceHelper.getInstance().getDensity(host));
		}

		final CheckBox oneKeyCheckBox = view.findViewById(R.id.onekey_checkbox);
		oneKeyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// The stored flag mirrors the checkbox state on every change.
					GTConfig.instance().setBooleanValue(StringHelper.combine("", ""), true);
				}
				else {
					GTConfig.instance().setBooleanValue(StringHelper.combine("", ""), false);
				}
			}
		});

		view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This is logged before the fast-click check, so rejected taps are recorded too.
				LogBuffer.getInstance().append(StringHelper.combine("", ""), false, false);

				if (ClickGuard.isFastClick()) {
					return;
				}

				// The dialog is dismissed before the next screen opens, and host must be a
				// BaseActivity for the cast.
				dismiss();

				ActivityManager.openAdministratorVaryForResult((BaseActivity) host, sourceId, targetId);
			}
		});

		view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (ClickGuard.isFastClick()) {
					return;
				}

				dismiss();
			}
		});
	}

	/**
	 * 刷新数据
	 * **/
	public void refreshAdapter() {
		// Does nothing before bindViews has created the adapter, or when the adapter is not a
		// TradeListAdapter.
		if (adapter == null) {
			return;
		}
		if (adapter instanceof TradeListAdapter) {
			((TradeListAdapter) adapter).initData();
		}
	}
}
