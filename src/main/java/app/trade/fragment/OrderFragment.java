/*
 * Edits the stop-loss and take-profit levels of one pending order and submits the change.
 * setArguments looks up the pending order by its ID and a related item by a second ID, and closes
 * the screen when either is missing. initViews then wires the StopLossProfitView and creates the
 * price controller that initData uses to fill defaults and preload stored stop values. Text edits,
 * focus changes and item updates post message 5006 to the handler, which refreshes the bottom view
 * and re-runs validation. isAnswerValid builds the request payload with a fresh sequence index,
 * advance hands it to NativeBridge, and onAnswerResult accepts only the reply whose seq matches
 * that index.
 */
package app.trade.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import bean.up.grass.imply.CampaignDistribute;

import bridge.NativeBridge;

import app.campaign4.CampaignCalculator;

import com.base.common.ConfigUtil;
import com.base.common.GTConfig;
import com.libs.base.AppActivities;

import common.resources.text.util.AppStrings;

import core.session.SessionState;

import util.time.DateFormatHelper;

import diagnostics.BugFenceHelper;

import app.ui.messagedialog.MessageDialog;

import hyh.ph.bn.R;

import app.tradelist.SoftKeyboardWatcher;

import listener.ItemClickListener;

import app.ui.touch.DebugLog;

import move.incorporate.approximately.ie.WoundPastActivity;

import numbers.NumberUtils;

import app.order.OrderManager;

import ui.popup4.ListPopupDialog;

import app.pricing.PriceConfig;

import ui.quiz.AnswerFragment;

import registry.ActivityRegistry;

import ui.trade.widget.stoploss.StopLossProfitView;

import widget.input.row.InputRow;

/**
 * initData relies on setArguments and initViews having run first, because it reads pendingItem and
 * writes to the views and controller those two set.
 */
public class OrderFragment extends AnswerFragment {
	public TextView productNameView, orderIdView, expirePriceView, expirePointView;
	public StopLossProfitView bottomView;//止盈止损
	public ListPopupDialog selectDialog;
	/**
	 * Stays 0 until setArguments reads it, and is replaced when the user picks another order in
	 * the select dialog.
	 */
	public int orderId = 0; // 选中的委托单ID
	/**
	 * Defaults to 2 when the argument is absent; only value 6 makes the order ID view clickable so
	 * the user can switch orders.
	 */
	public int orderType = 2; // 委托单类型
	/**
	 * Taken from the pending order, falling back to the selected item when that is empty; copied
	 * into currentItem when a matching reply arrives.
	 */
	public String orderNote; //备注
	/**
	 * Both messages refresh bottomView from controller, token and resultItem; 5006 also calls
	 * setSubmitEnabled(false) and re-validates. The field is set to null in onDestroy, hence the
	 * null checks wherever a message is posted.
	 */
	@SuppressLint("HandlerLeak") public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 5002:
					bottomView.refresh(controller, token, resultItem);
					break;
				case 5006:
					bottomView.refresh(controller, token, resultItem);
                    setSubmitEnabled(false);
					validateInput(OrderFragment.this);
					break;
			}
		}
	};
	/**
	 * Removing before sending merges rapid keystrokes into one queued 5006 refresh, while
	 * validation also runs at once so the error text does not wait for the handler.
	 */
	public final InputRow.TextChangeListener inputWatcher = new InputRow.TextChangeListener() {
		@Override
		public void onAfterTextChanged(EditText editText, Editable s) {
			if (handler != null) {
				handler.removeMessages(5006);
				handler.sendEmptyMessage(5006);
			}
			validateInput(OrderFragment.this);
		}
	};

	/**
	 * 3 while the win input has focus, 4 for the loss input, 0 before either has had focus; read
	 * by the keyboard callback in setupQuickAdjust.
	 */
	public int focusedField = 0;
	public String logTag = f9.a_2.a("", "");

	@Override public int getLayoutId() {
		return R.layout.fragment_order;
	}

	/**
	 * Reads the order ID, the question ID and the order type (default 2), resolves both items
	 * through OrderManager and restores the saved answer. If the pending order is missing, the
	 * question ID is 0 or resultItem is null, the host activity is finished; if that throws, the
	 * main activity is switched to a tab and popAllActivityExceptOne is called with its class
	 * name.
	 */
	@Override public void setArguments(Bundle args) {
		super.setArguments(args);
		if (args != null) {
			orderId = args.getInt(f9.a_2.a("", ""));
			questionId = args.getInt(f9.a_2.a("", ""));
			orderType = args.getInt(f9.a_2.a("", ""), 2);
			pendingItem = OrderManager.getInstance().findInList(orderId);
			selectedItem = OrderManager.getInstance().getById(questionId);
			restoreAnswer();
			// resultItem is checked after restoreAnswer runs, so its state after the restore
			// decides whether the screen closes.
			if (pendingItem == null || questionId == 0 || resultItem == null) {
				try {
					if (getActivity() != null) {
						getActivity().finish();
					} else {
						AppActivities.getSingleton().currentActivity().finish();
					}
				} catch (Exception e) {
					WoundPastActivity activity = (WoundPastActivity) ActivityRegistry.find(WoundPastActivity.class.getSimpleName() + SessionState.mainNum);
					if (activity != null) {
						activity.switchTab(f9.a_2.a("", ""), f9.a_2.a("", ""));
					}
					AppActivities.getSingleton().popAllActivityExceptOne(WoundPastActivity.class.getName());
				}
			}
		}
	}

	/**
	 * Besides finding views, creates the PriceConfig controller and sets sequence to 14; sequence
	 * is passed to NativeBridge.lookupValue and registered with each submitted index, so it has to
	 * be set before isAnswerValid runs.
	 */
	@Override public void initViews() {
		super.initViews();
		productNameView = (TextView) rootView.findViewById(R.id.proNameView);
        orderIdView = (TextView) rootView.findViewById(R.id.trade_order_id);
		orderIdView.setOnClickListener(this);
		bottomView = (StopLossProfitView) rootView.findViewById(R.id.bottom_view);
		expirePriceView = (TextView) rootView.findViewById(R.id.morder_title_expire_price);
		expirePointView = (TextView) rootView.findViewById(R.id.morder_title_expire_point);
		bottomView.setPriceTypeView(expirePriceView, expirePointView);
		confirmButton.setBackgroundResource(R.drawable.bg_confirm_button);
		// Mode 1 uses one label format and any other mode the default; hideLoading repeats this
		// choice to restore the label.
		if (GTConfig.instance().getMode() == 1) {
			confirmButton.setText(AppStrings.getAppString(R.string.confirm_format_mode_one, AppStrings.getAppString(R.string.confirm_action_name)));
		} else {
			confirmButton.setText(AppStrings.getAppString(R.string.confirm_format_default, AppStrings.getAppString(R.string.confirm_action_name)));
		}
		bottomView.setFocusChange(this);

		// Errors reported by the bottom view re-run validation so the message shown to the
		// listener stays current.
		bottomView.setErrorCheckLisenter(new StopLossProfitView.ErrorCheckListener() {
			@Override public void onErrorCheck() {
				validateInput(OrderFragment.this);
			}
		});
        controller = new PriceConfig();
        sequence = 14;
        bottomView.setFromType(StopLossProfitView.FromType.ORDER);
    }

	/**
	 * Fills the screen from pendingItem, so setArguments or the select dialog must have resolved
	 * it first; the select dialog calls this again after the user picks another order.
	 */
	@Override public void initData() {
		questionType = OrderManager.getInstance().getName(pendingItem);
		orderNote = OrderManager.getInstance().getDistName(pendingItem);
        if (TextUtils.isEmpty(orderNote)) {
            orderNote = OrderManager.getInstance().getDistName(selectedItem);
		}
		pageNumber = pendingItem.getInt(f9.a_2.a("", ""));
        token = pendingItem.getString(f9.a_2.a("", ""));
		productNameView.setText(questionType);
		orderIdView.setText(f9.a_2.a("", "") + orderId);

		// Type 6 shows the selector icon and accepts clicks; every other type clears the icon and
		// turns clicks off, so onClick cannot open the dialog.
		if (orderType == 6) {
			orderIdView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_order_select, 0);
			orderIdView.setClickable(true);
		} else {
			orderIdView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			orderIdView.setClickable(false);
		}
		// Recomputes resultItem defaults from the selected item and controller before
		// setProductInfo passes resultItem to the bottom view.
		CampaignCalculator.fillDistributeResultDefault(selectedItem, resultItem, controller, pendingItem.getInt(f9.a_2.a("", "")));
        bottomView.setDefaultLoss(questionId);
        bottomView.setProductInfo(controller, token, resultItem, pendingItem.getString(f9.a_2.a("", "")));

		// A stored stop value is preloaded only when it is non-null, non-empty and parses above
		// zero; "" or "0" leaves the field empty, while "1.25" is copied into currentItem and
		// shown in the loss field.
		if (pendingItem.getString(f9.a_2.a("", "")) != null && !pendingItem.getString(f9.a_2.a("", "")).isEmpty() && NumberUtils.toFloat(pendingItem.getString(f9.a_2.a("", ""))) > 0) {
			currentItem.putString(f9.a_2.a("", ""), pendingItem.getString(f9.a_2.a("", "")));
			bottomView.setLossValue(pendingItem.getString(f9.a_2.a("", "")));
		}

		// Same rule for the second stored value, which goes to the profit field instead.
		if (pendingItem.getString(f9.a_2.a("", "")) != null && !pendingItem.getString(f9.a_2.a("", "")).isEmpty() && NumberUtils.toFloat(pendingItem.getString(f9.a_2.a("", ""))) > 0) {
			currentItem.putString(f9.a_2.a("", ""), pendingItem.getString(f9.a_2.a("", "")));
			bottomView.setProfitValue(pendingItem.getString(f9.a_2.a("", "")));
		}

		setSubmitEnabled(true);
		setupQuickAdjust();
	}

	/**
	 * Restores the saved answer and queues a plain 5002 refresh, which does not re-validate.
	 */
	@Override public void onPageHidden() {
		super.onPageHidden();
		restoreAnswer();
        if (handler != null) {
			handler.removeMessages(5002);
            handler.sendEmptyMessage(5002);
		}
	}

	@Override public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.trade_order_id) {
			showSelectDialog();
		}
	}

	/**
	 * Clearing queued messages and then nulling the handler stops pending 5002 or 5006 refreshes
	 * from reaching bottomView after it is released.
	 */
	@Override public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
		handler = null;
		if (bottomView != null) {
			bottomView.release();
		}
	}

	/**
	 * The bottom view handles the focus change first, then input is re-validated and the focused
	 * field recorded; focus on any other view leaves focusedField unchanged.
	 */
	@Override public void onFocusChange(View arg0, boolean arg1) {
		bottomView.handleFocusChange(arg0, arg1);
		checkInput();
		DebugLog.log(logTag, f9.a_2.a("", "") + arg0.getId());
		if (arg0 == bottomView.getWinInput()) {
			focusedField = 3;
		} else if (arg0 == bottomView.getLossInput()) {
			focusedField = 4;
		}
	}

	/**
	 * Re-validates on becoming visible again, since checkInput reports to the listener only while
	 * the fragment is visible.
	 */
	@Override public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
            checkInput();
		}
	}

	/**
	 * Returns false when the bottom view reports an error, when CampaignCalculator.canProceed
	 * refuses, or when both range checks fail; otherwise fills payload and copies the entered
	 * values into currentItem. finishInput is called before any check.
	 */
	@Override public boolean isAnswerValid() {
		BugFenceHelper.getInstance().appendLog(f9.a_2.a("", ""), false, true);
		bottomView.finishInput();
		if (checkInput()) {
			return false;
		}

		if (!CampaignCalculator.canProceed(getActivity(), pendingItem.getInt(f9.a_2.a("", "")), pendingItem.getInt(f9.a_2.a("", "")), false)) {
			return false;
		}

            try {
                // Post-increment takes the current global sequence number and advances curSeq;
                // onAnswerResult later compares the reply's seq against this index.
                index = SessionState.curSeq++;
                SessionState.instance().addSeqList(index + "", sequence + "");
                payload.put(f9.a_2.a("", ""), pendingItem.getInt(f9.a_2.a("", "")));
                payload.put(f9.a_2.a("", ""), pendingItem.getInt(f9.a_2.a("", "")));
                payload.put(f9.a_2.a("", ""), pendingItem.getInt(f9.a_2.a("", "")));
                payload.put(f9.a_2.a("", ""), 2);
                payload.put(f9.a_2.a("", ""), pendingItem.getString(f9.a_2.a("", "")));
                payload.put(f9.a_2.a("", ""), pendingItem.getInt(f9.a_2.a("", "")));
                // Only the two prices go into the payload; the two point values are stored in
                // currentItem alone.
                String slPrice = bottomView.getLossPrice();// 止损价
                String spPrice = bottomView.getWinPrice();// 止盈价
                String slPoint = bottomView.getLossPoint();// 止损点
                String spPoint = bottomView.getWinPoint();// 止盈点
                payload.put(f9.a_2.a("", ""), slPrice);
                payload.put(f9.a_2.a("", ""), spPrice);
                payload.put(f9.a_2.a("", ""), index);
                // A price that parses to zero is stored as an empty string, so "0" and "" end up
                // the same in currentItem.
                if (!NumberUtils.isZero(NumberUtils.toFloat(payload.optString(f9.a_2.a("", ""))))) {
                    currentItem.putString(f9.a_2.a("", ""), payload.optString(f9.a_2.a("", "")));
                } else {
                    currentItem.putString(f9.a_2.a("", ""), "");
                }
                if (!NumberUtils.isZero(NumberUtils.toFloat(payload.optString(f9.a_2.a("", ""))))) {
                    currentItem.putString(f9.a_2.a("", ""), payload.optString(f9.a_2.a("", "")));
                } else {
                    currentItem.putString(f9.a_2.a("", ""), "");
                }

                // Rejects only when both range checks fail, so one in-range value is enough to
                // pass; on rejection a cached config message goes to the listener.
                if (NumberUtils.isOutOfRange(NumberUtils.toFloat(currentItem.getString(f9.a_2.a("", ""))), NumberUtils.toFloat(currentItem.getString(f9.a_2.a("", ""))),
                        resultItem.getInt(f9.a_2.a("", "")))
                        && NumberUtils.isOutOfRange(NumberUtils.toFloat(currentItem.getString(f9.a_2.a("", ""))), NumberUtils.toFloat(currentItem.getString(f9.a_2.a("", ""))),
                        resultItem.getInt(f9.a_2.a("", "")))) {
                    String msg = ConfigUtil.instance().getCacheConfig().optString(f9.a_2.a("", ""));
                    if (listener != null) {
                        listener.onMessage(msg);
                    }
                    return false;
                }

                currentItem.putBoolean(f9.a_2.a("", ""), bottomView.getPointType());

                // A point string ending in one fixed suffix gets another fixed suffix appended;
                // empty point strings are stored unchanged.
                if (!TextUtils.isEmpty(slPoint)) {
                    if (slPoint.endsWith(f9.a_2.a("", ""))) {
                        slPoint += f9.a_2.a("", "");
                    }
                }

                if (!TextUtils.isEmpty(spPoint)) {
                    if (spPoint.endsWith(f9.a_2.a("", ""))) {
                        spPoint += f9.a_2.a("", "");
                    }
                }

                currentItem.putString(f9.a_2.a("", ""), slPoint);
                currentItem.putString(f9.a_2.a("", ""), spPoint);

                currentItem.putString(f9.a_2.a("", ""), slPrice);
                currentItem.putString(f9.a_2.a("", ""), spPrice);
                currentItem.putString(f9.a_2.a("", ""), pendingItem.getString(f9.a_2.a("", "")));
                currentItem.putString(f9.a_2.a("", ""), AppStrings.getAppString(R.string.order_action_label));
                currentItem.putString(f9.a_2.a("", ""), f9.a_2.a("", ""));
                currentItem.putInt(f9.a_2.a("", ""), questionId);
                currentItem.putInt(f9.a_2.a("", ""), orderId);
                currentItem.putString(f9.a_2.a("", ""), questionType);
            } catch (Exception e) {
            }
		return true;
	}

	/**
	 * Restores the same mode-dependent label that initViews sets.
	 */
	@Override public void hideLoading() {
		super.hideLoading();
		if (GTConfig.instance().getMode() == 1) {
			confirmButton.setText(AppStrings.getAppString(R.string.confirm_format_mode_one, AppStrings.getAppString(R.string.confirm_action_name)));
		} else {
			confirmButton.setText(AppStrings.getAppString(R.string.confirm_format_default, AppStrings.getAppString(R.string.confirm_action_name)));
		}
	}

	/**
	 * Ignores replies whose seq differs from the index set in isAnswerValid, and null items. A
	 * matching reply fills currentItem with qid, name, note, a string field and a year-month date,
	 * pushes nonzero prices back to the bottom view and hands currentItem to the listener.
	 */
	@Override public void onAnswerResult(int seq, int qid, final CampaignDistribute item) {
		if (index == seq) {
			if (item == null) {
				return;
			}

			currentItem.putInt(f9.a_2.a("", ""), qid);
			currentItem.putString(f9.a_2.a("", ""), questionType);
			currentItem.putString(f9.a_2.a("", ""), orderNote);
			currentItem.putString(f9.a_2.a("", ""), item.getString(f9.a_2.a("", "")));
			currentItem.putString(f9.a_2.a("", ""), DateFormatHelper.getInstance().formatYearMonth(item.getInt(f9.a_2.a("", ""))));
			String slPrice = "", spPrice = "";
			// A price that parses to zero is stored empty and the local stays "", so updateValues
			// receives an empty string for it.
			if (!NumberUtils.isZero(NumberUtils.toFloat(item.getString(f9.a_2.a("", ""))))) {
				currentItem.putString(f9.a_2.a("", ""), item.getString(f9.a_2.a("", "")));
				slPrice = currentItem.getString(f9.a_2.a("", ""));
			} else {
				currentItem.putString(f9.a_2.a("", ""), "");
			}
			if (!NumberUtils.isZero(NumberUtils.toFloat(item.getString(f9.a_2.a("", ""))))) {
				currentItem.putString(f9.a_2.a("", ""), item.getString(f9.a_2.a("", "")));
				spPrice = currentItem.getString(f9.a_2.a("", ""));
			} else {
				currentItem.putString(f9.a_2.a("", ""), "");
			}

			if (bottomView != null) {
				bottomView.updateValues(questionId, slPrice, spPrice);
			}
			if (listener != null) {
				listener.onAnswerSelected(currentItem);
			}
			hideLoading();
		}
	}

	/**
	 * Handles only updates for the current question ID; defaults are then recomputed and a 5006
	 * refresh queued, but only once initViews has created controller.
	 */
	@Override public void onAnswerChanged(CampaignDistribute item) {
		super.onAnswerChanged(item);
		if(item == null || questionId != item.getInt(f9.a_2.a("", ""))){
			return;
		}
		selectedItem = item;

		if (controller != null) {
            CampaignCalculator.fillDistributeResultDefault(item, resultItem, controller, pendingItem.getInt(f9.a_2.a("", "")));
			if (handler != null) {
				handler.removeMessages(5006);
				handler.sendEmptyMessage(5006);
			}
		}
	}

	@Override public void advance() {
		// Passes sequence and the serialised payload to NativeBridge; a zero result leaves the
		// screen as it is. Any nonzero result clears the listener, hides loading and shows a
		// cached config message, with 97 reading a different key from all other codes.
		int nextId = NativeBridge.getInstance().lookupValue(sequence, payload.toString());
		if (nextId != 0) {
			if (listener != null) {
				listener.onCleared();
			}
			hideLoading();

			if (nextId == 97) {
				MessageDialog.showMessage(getActivity(), ConfigUtil.instance().getCacheConfig().optString(f9.a_2.a("", "")));
			} else {
				MessageDialog.showMessage(getActivity(), ConfigUtil.instance().getCacheConfig().optString(f9.a_2.a("", "")));
			}
		}
	}

	/**
	 * Sends the bottom view's error text to the listener only while visible, but returns true
	 * whenever that text is not exactly "", null included, so callers read true as an input error.
	 */
	public final boolean checkInput() {
		String result = bottomView.getErrorMessage();
		if (isVisible()) {
			if (listener != null) {
				listener.onMessage(result);
			}
		}
		return !"".equals(result);
	}

	/**
	 * Static wrapper called from the handler and the anonymous listeners.
	 */
	public static boolean validateInput(OrderFragment fragment) {
        return fragment.checkInput();
    }

	/**
	 * Builds the dialog on first use and reuses it later, reshowing it and calling releaseAdapter.
	 * Picking an order swaps pendingItem, orderId and questionId, re-resolves the selected item
	 * and re-runs restoreAnswer and initData so the screen reloads for that order; a null pick
	 * just dismisses the dialog.
	 */
	public void showSelectDialog() {
		if (selectDialog == null) {
			selectDialog = new ListPopupDialog(getActivity(), questionId, pendingItem.getInt(f9.a_2.a("", "")), new ItemClickListener() {
				@Override public void onItemClick(int i, CampaignDistribute distribute) {
					selectDialog.dismiss();
					if (distribute != null) {
						pendingItem = distribute;
						orderId = pendingItem.getInt(f9.a_2.a("", ""));
						questionId = pendingItem.getInt(f9.a_2.a("", ""));
						selectedItem = OrderManager.getInstance().getById(questionId);
						restoreAnswer();
						initData();
					}
				}
			});
			if (!selectDialog.isShowing()) {
				selectDialog.show();
			}
		} else {
			if (!selectDialog.isShowing()) {
				selectDialog.show();
			}
			selectDialog.releaseAdapter();
		}
	}

	/**
	 * When the keyboard appears, the focused field is adjusted within its limits: the point limits
	 * when point type is on, otherwise the win or loss price limits. Hiding the keyboard does
	 * nothing.
	 */
	public final void setupQuickAdjust() {
		SoftKeyboardWatcher.attach(getActivity(), new SoftKeyboardWatcher.KeyboardCallback() {
			@Override
			public void onKeyboardHidden(int keyboardHeight) {
			}

			@Override
			public void onKeyboardShown(int keyboardHeight) {
				DebugLog.log(logTag, f9.a_2.a("", "") + focusedField);
				// narrow the range of the focused input
				switch (focusedField) {
					case 3:
						CampaignCalculator.adjustValueWithinRange(false,
								bottomView.getPointType() ? bottomView.getTradeRangeModel().pointMin : bottomView.getTradeRangeModel().winMin,
								bottomView.getPointType() ? bottomView.getTradeRangeModel().pointMax : bottomView.getTradeRangeModel().winMax, bottomView.winField);
						break;
					case 4:
						CampaignCalculator.adjustValueWithinRange(false,
								bottomView.getPointType() ? bottomView.getTradeRangeModel().pointMin : bottomView.getTradeRangeModel().lossMin,
								bottomView.getPointType() ? bottomView.getTradeRangeModel().pointMax : bottomView.getTradeRangeModel().lossMax, bottomView.lossField);
						break;
				}
			}
		});
	}

	public void setSubmitEnabled(boolean enabled) {

	}
}
