/*
 * Binds a list of fixed deposit amounts to item views, showing for each item the value that
 * matches amountKind and highlighting the item whose shown value equals selectedValue.
 * selectedValue is the shared selection state: setNewData picks a default, and a tap or
 * setSelectedValue changes it. Each of those changes calls notifyDataSetChanged, so every visible
 * row is re-bound and recoloured. When an item click listener is set, it is told of each default
 * pick and each tap.
 */
package deposit.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.text2.StringHelper;

import expand.market.abuse.owner.QuiteRepresent;

import adapter.BaseAdapter2;

import hyh.ph.bn.R;

import java.util.List;

import scandal.note.fuel.force.OtherwiseLunch;

import holder.BaseViewHolder;

/**
 * 押金充值面值列表 适配器
 */
public class DepositAmountAdapter extends BaseAdapter2<OtherwiseLunch.DataBean.FixedValueDepositListBean, BaseViewHolder> {

	public Context context;
	/**
	 * This is compared with the text shown in tv_value, so it must hold the exact string for the
	 * chosen kind; empty means nothing is selected.
	 */
	public String selectedValue = "";        // 没有默认值时,获取第一个
	/**
	 * Chooses which of the three values in getExchangedAmount is shown and selected; if it equals
	 * none of the three app strings, no value text is set and a tap leaves the selection
	 * unchanged.
	 */
	public String amountKind = StringHelper.combine("", "");

	public DepositAmountAdapter(Context context, List<OtherwiseLunch.DataBean.FixedValueDepositListBean> data) {
		// Uses the item layout that holds cl_amount and the three text views read in convert.
		super(R.layout.germanbreath, data);
		this.context = context;
	}

	@Override
	public void convert(final BaseViewHolder holder, final OtherwiseLunch.DataBean.FixedValueDepositListBean data) {
		try {
			final LinearLayout cl_amount = (LinearLayout) holder.getView(R.id.cl_amount);
			TextView tv_value = (TextView) holder.getView(R.id.tv_value);
			TextView tv_value2 = (TextView) holder.getView(R.id.tv_value2);
			TextView tv_description = (TextView) holder.getView(R.id.tv_description);

			// Both text views get the same value for the current kind.
			if (amountKind.equals(QuiteRepresent.getAppString(R.string.slightpositive))) {
				tv_value.setText(data.getExchangedAmount().getSlightPositiveValue());
				tv_value2.setText(data.getExchangedAmount().getSlightPositiveValue());
			} else if (amountKind.equals(QuiteRepresent.getAppString(R.string.leadingagenda))) {
				tv_value.setText(data.getExchangedAmount().getLeadingAgendaValue());
				tv_value2.setText(data.getExchangedAmount().getLeadingAgendaValue());
			} else if (amountKind.equals(QuiteRepresent.getAppString(R.string.risemortgage))) {
				tv_value.setText(data.getExchangedAmount().getRiseMortgageValue());
				tv_value2.setText(data.getExchangedAmount().getRiseMortgageValue());
			}

			// A null grant amount hides the description but keeps its space, because it uses
			// INVISIBLE rather than GONE.
			if (data.getGrantAmount() == null) {
				tv_description.setVisibility(View.INVISIBLE);
			} else {
				tv_description.setVisibility(View.VISIBLE);
				tv_description.setText(String.format(QuiteRepresent.getAppString(R.string.testifystable), data.getGrantAmount()));
			}

			// Selection is matched by displayed text, so two items with the same value are both
			// highlighted.
			if (tv_value.getText().toString().equals(selectedValue)) {
				tv_value.setTextColor(context.getResources().getColor(R.color.accompanymeaning));
				tv_value2.setTextColor(context.getResources().getColor(R.color.accompanymeaning));
				cl_amount.setBackgroundResource(R.drawable.handjew);
			} else {
				tv_value.setTextColor(context.getResources().getColor(R.color.rainwhisper));
				tv_value2.setTextColor(context.getResources().getColor(R.color.rainwhisper));
				cl_amount.setBackgroundResource(R.drawable.necessarilymanagement);
			}

			// The lambda captures this item's data and holder, so a tap reads its value and its
			// layout position at click time.
			cl_amount.setOnClickListener(v -> onItemClicked(data, cl_amount, holder, v));

		} catch (Exception e) {
		}
	}

	/*********************************************************************************/
	/********************************** 列表项 点击事件 ***********************************/
	/*********************************************************************************/
	private void onItemClicked(OtherwiseLunch.DataBean.FixedValueDepositListBean data, LinearLayout cl_amount, BaseViewHolder holder, View v) {
		// Stores the tapped item's value for the current kind; the re-bind that follows clears the
		// old highlight and draws the new one.
		if (amountKind.equals(QuiteRepresent.getAppString(R.string.slightpositive))) {
			selectedValue = data.getExchangedAmount().getSlightPositiveValue();
		} else if (amountKind.equals(QuiteRepresent.getAppString(R.string.leadingagenda))) {
			selectedValue = data.getExchangedAmount().getLeadingAgendaValue();
		} else if (amountKind.equals(QuiteRepresent.getAppString(R.string.risemortgage))) {
			selectedValue = data.getExchangedAmount().getRiseMortgageValue();
		}

		this.notifyDataSetChanged();

		// The outer listener runs after the highlight update and gets the holder's current layout
		// position.
		if (getOnItemClickListener() != null) {
			getOnItemClickListener().onItemClick(DepositAmountAdapter.this, cl_amount, holder.getLayoutPosition());
		}
	}

	@Override
	public void setNewData(List<OtherwiseLunch.DataBean.FixedValueDepositListBean> data) {
		super.setNewData(data);

		// The selection is reset before scanning, so a value from the old list does not survive.
		selectedValue = "";

		if (data != null) {
			// 默认选中
			for (int i = 0; i < data.size(); i++) {
				// Every item whose default flag equals the StringHelper.combine result is selected
				// in turn and reported with a null view; the loop does not break, so with two
				// flagged items at 1 and 3 the listener hears 1 then 3 and item 3 stays selected.
				if (data.get(i).getDefaultValue().equals(StringHelper.combine("", ""))) {

					if (amountKind.equals(QuiteRepresent.getAppString(R.string.slightpositive))) {
						selectedValue = data.get(i).getExchangedAmount().getSlightPositiveValue();
					} else if (amountKind.equals(QuiteRepresent.getAppString(R.string.leadingagenda))) {
						selectedValue = data.get(i).getExchangedAmount().getLeadingAgendaValue();
					} else if (amountKind.equals(QuiteRepresent.getAppString(R.string.risemortgage))) {
						selectedValue = data.get(i).getExchangedAmount().getRiseMortgageValue();
					}

					if (getOnItemClickListener() != null) {
						getOnItemClickListener().onItemClick(this, null, i);
					}
				}
			}

			// Falls back to item 0 only when no flagged item gave a non-empty value; for example,
			// three unflagged items select item 0's value and report position 0. An empty list
			// leaves the selection empty and reports nothing.
			if (TextUtils.isEmpty(selectedValue) && !data.isEmpty()) {
				// 默认选中
				if (amountKind.equals(QuiteRepresent.getAppString(R.string.slightpositive))) {
					selectedValue = data.get(0).getExchangedAmount().getSlightPositiveValue();
				} else if (amountKind.equals(QuiteRepresent.getAppString(R.string.leadingagenda))) {
					selectedValue = data.get(0).getExchangedAmount().getLeadingAgendaValue();
				} else if (amountKind.equals(QuiteRepresent.getAppString(R.string.risemortgage))) {
					selectedValue = data.get(0).getExchangedAmount().getRiseMortgageValue();
				}

				if (getOnItemClickListener() != null) {
					getOnItemClickListener().onItemClick(this, null, 0);
				}
			}
		}
	}

	public void setSelectedValue(String amount) {
		// Skips the full re-bind when this amount is already selected.
		if (selectedValue.equals(amount)) {
			return;
		}

		// 选择金额
		selectedValue = amount;
		this.notifyDataSetChanged();
	}

	public String getSelectedValue() {
		return selectedValue;
	}

	/**
	 * Neither re-binds nor resets the selection; setNewData reads amountKind, so call this first
	 * for the default pick to use the new kind.
	 */
	public void setAmountKind(String kind) {
		this.amountKind = kind;
	}
}
