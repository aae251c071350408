/*
 * Runs an order screen with two tabs, each backed by a fragment that is created on demand or
 * re-attached from the fragment manager by its tag. setActivityParam reads the intent's bundle
 * into the order id, state and flags, and buildFragmentArgs hands them to each fragment. Fragment
 * listeners store the chosen order in pendingOrder and post message 2 or 3 to the inherited
 * handler. Results come back through onOrderResult and onOrderReady, which show dialogs whose
 * buttons can switch a tab on the registered main activity, set result 120 and finish. RxBus
 * events keep mode, the order status and the title current.
 */
package scheme.sugar.soup.whisper;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import bean.up.grass.imply.CampaignDistribute;

import app.dialog.CampaignDialog;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import hyh.ph.bn.R;

import move.incorporate.approximately.ie.WoundPastActivity;
import move.incorporate.ceiling.lab.PerhapsPeak;
import move.incorporate.difficulty.origin.PoliticallyDeliver;

import ixdano.remainder.FamilyStop;

import scandal.negotiation.education.CommercialAppoint;

import status.movie.concrete.successfully.AssureCow;

import app.ui.orderactivity.OrderBaseActivity;
import app.widgets.DialogClickListener;
import app.calendar2.ProfitDialog;
import session.LogBuffer;
import app.ui.touch.DebugLog;
import app.log2.LogUtil;
import app.order.OrderManager;
import app.text2.StringHelper;
import bus.RxBus;
import functional.ThrowingConsumer;
import image.assets.AssetBitmaps;
import registry.ActivityRegistry;
import trade.AMarketExpectParticular;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MajorityKissActivity extends OrderBaseActivity {
	/**
	 * Stays null until initLeftFragment creates it or showLeftTab adopts one found by tag. It is
	 * kept when the user switches tabs, so both fragments can be live at once.
	 */
	public AssureCow leftFragment;

	public PoliticallyDeliver rightFragment;

	/**
	 * Dialog shown by onOrderResult. It is built only while this field is null and is reused until
	 * its dismiss listener clears the field.
	 */
	public ProfitDialog pageDialog;

	/**
	 * Dialog shown by onOrderReady, with the same build-once and clear-on-dismiss cycle as
	 * pageDialog.
	 */
	public CampaignDialog confirmDialog5;

	public String logTag = StringHelper.combine("", "");

	/**
	 * Starts at -1 until the integer RxBus event sets it. It is written into every distribute
	 * before a dialog gets it. Values 1 to 3 change what the ready dialog's second button does.
	 */
	public int mode = -1;

	public String extraValue = "";
	/**
	 * Read from the intent bundle. When true, the close and second buttons finish without
	 * switching the main tab or setting result 120.
	 */
	public boolean skipMainSwitch = false;

	public String eventKey = StringHelper.combine("", "");

	/**
	 * Set from orderInfo at start and from each RxBus order event. It is passed on when the title
	 * opens the order screen for a result.
	 */
	public int distributeStatus = 0;

	/**
	 * Both init methods are final but build through these two public factories, so a subclass can
	 * swap in different fragment instances.
	 */
	public AssureCow newLeftFragment() {
		return new AssureCow();
	}

	public PoliticallyDeliver newRightFragment() {
		return new PoliticallyDeliver();
	}

	/**
	 * Does nothing if the title bar or the distribute is null. Otherwise it also replaces orderId,
	 * so later title-button lookups and fragment arguments use the new order.
	 */
	public void updateTitle(CampaignDistribute distribute) {
		if (mTitleBar != null && distribute != null) {
			mTitleBar.setAppTitle(OrderManager.getInstance().getName(distribute));
			orderId = distribute.getInt(StringHelper.combine("", ""));
		}
	}

	@Override
	public void onTitleButtonClick(int viewId) {
		if (viewId == R.id.title_right_btn) {
			// Looks up the current orderId again at click time. If OrderManager has no entry, the
			// click is ignored.
			CampaignDistribute distribute = OrderManager.getInstance().getById(orderId);
			if (distribute != null) {
				ActivityManager.openComedyUnderstandingNewTask(mContext, distribute.getInt(StringHelper.combine("", "")), distribute.getInt(StringHelper.combine("", "")), 5, null);
			}
		} else if (viewId == R.id.app_title) {
			// Both fragment types open the same screen with the same arguments. If no fragment is
			// current yet, the title click does nothing.
			if (mCurrentFragment != null && mCurrentFragment instanceof AssureCow) {
				ActivityManager.openRiverFounderForResult(mContext, eventKey, orderId, distributeStatus);
			} else if (mCurrentFragment != null && mCurrentFragment instanceof PoliticallyDeliver) {
				ActivityManager.openRiverFounderForResult(mContext, eventKey, orderId, distributeStatus);
			}

		}
	}

	public void showLeftTab() {
		long a = System.currentTimeMillis();
		DebugLog.log(logTag, StringHelper.combine("", ""));

		// Sets the tab mode and tag before the lookup, because the lookup below and later checks
		// against mCurrentTag depend on them.
		orderMode = StringHelper.combine("", "");
		mCurrentTag = StringHelper.combine("", "");
		AssureCow lastFragment = (AssureCow) mFragmentManager.findFragmentByTag(mCurrentTag);

		// After recreation the fragment manager may already hold a fragment under this tag.
		// Reusing it avoids attaching a second copy. A new fragment is built only when neither the
		// manager nor the field has one.
		if (lastFragment == null) {
			if (leftFragment == null) {
				initLeftFragment();
			}
		} else {
			leftFragment = lastFragment;
		}

		showFragment(leftFragment);

		// Elapsed time in milliseconds. For example, a = 1000 and b = 1012 logs 12.
		long b = System.currentTimeMillis();
		long c = b - a;
		Log.d(logTag, StringHelper.combine("", "") + c);
	}
	/**
	 * Same lookup-or-create flow as showLeftTab for the right fragment, with extra logging instead
	 * of timing.
	 */
	public void showRightTab() {
		DebugLog.log(logTag, StringHelper.combine("", ""));

		orderMode = StringHelper.combine("", "");
		mCurrentTag = StringHelper.combine("", "");
		PoliticallyDeliver lastFragment = (PoliticallyDeliver) mFragmentManager.findFragmentByTag(mCurrentTag);

		if (lastFragment == null) {
			if (rightFragment == null) {
				DebugLog.log(logTag, StringHelper.combine("", ""));
				initRightFragment();
			} else {
				DebugLog.log(logTag, StringHelper.combine("", ""));
			}
		} else {
			rightFragment = lastFragment;
		}

		showFragment(rightFragment);
	}

	/**
	 * Forwards only to fragments that exist. Once both tabs have been opened, both refresh.
	 */
	@Override
	public void refreshOrder() {
		if(leftFragment != null) {
			leftFragment.refresh();
		}
		if(rightFragment != null)
			rightFragment.refresh();
	}

	@Override
	public void initLayoutView() {
		super.initLayoutView();

		// Restores the tag written by onSaveInstanceState, so loadData reopens the tab that was
		// showing.
		if (savedInstanceState != null) {
			mCurrentTag = savedInstanceState.getString(StringHelper.combine("", ""));
		}

		onSendQuote();
		mTitleBar.setAppTitle(OrderManager.getInstance().getName(orderInfo));
		mTitleBar.appTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.besidescontemporary, 0);
		mTitleBar.setRightBitmap(AssetBitmaps.loadBitmap(this, PerhapsPeak.a_icon_kline), 0);

		tabTitle.setVisibility(View.VISIBLE);
		// Each tab click logs to LogBuffer and then calls the matching show method, which also
		// updates mCurrentTag.
		tabTitle.setBtnClickListener(new DialogClickListener() {
			@Override
			public void onClick(int viewId) {
				if (viewId == R.id.main_top_left_tab) {
					LogBuffer.getInstance().append(StringHelper.combine("", ""), false, false);

					showLeftTab();

				} else if (viewId == R.id.main_top_right_tab) {

					System.currentTimeMillis();

					LogBuffer.getInstance().append(StringHelper.combine("", ""), false, false);

					showRightTab();

					System.currentTimeMillis();
				}
			}
		});
	}

	@Override
	public void initViewData() {

	}

	@Override
	public void loadData() {
		// An empty tag, or a tag equal to this fixed key, opens the left tab. Any other tag opens
		// the right tab. The tab highlight is selected to match the fragment shown.
		if (!TextUtils.isEmpty(mCurrentTag) && !mCurrentTag.equals(StringHelper.combine("", ""))) {
			tabTitle.selectTab(R.id.main_top_right_tab);
			showRightTab();
		} else {
			tabTitle.selectTab(R.id.main_top_left_tab);
			showLeftTab();
		}
	}

	/**
	 * Forwards the order change to whichever fragments have been created.
	 */
	@Override
	public void onOrderUpdated(CampaignDistribute distribute) {
		if(leftFragment != null)
			leftFragment.onAnswerChanged(distribute);
		if(rightFragment != null)
			rightFragment.onAnswerChanged(distribute);
	}

	@Override
	public void onOrderResult(final CampaignDistribute distribute) {
		LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
		// The special dialog needs three things: the distribute string matches a fixed key,
		// GTConfig mode is 1, and the flag pair allows it. On the first call both flags are false,
		// so it passes. Both flags are then set true, and because appointTriggered stays true,
		// later matching results pass again.
		if (StringHelper.combine("", "").equals(distribute.getString(StringHelper.combine("", "")))&&(GTConfig.instance().appointTriggered||!GTConfig.instance().appointShown)&&GTConfig.instance().getMode()==1) {
			GTConfig.instance().appointTriggered = true;
			CommercialAppoint dialog = new CommercialAppoint(this, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The main activity is found in the registry under its simple class name plus
					// FamilyStop.mainNum. If nothing is registered, the tab switch is skipped but
					// the screen still finishes.
					WoundPastActivity mainActivity = (WoundPastActivity) ActivityRegistry.get(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
					if (mCurrentTag.equals(StringHelper.combine("", ""))) {
						if (mainActivity != null) {
							mainActivity.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
						}
					} else if (mCurrentTag.equals(StringHelper.combine("", ""))) {
						if (mainActivity != null) {
							mainActivity.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
						}
					}

					MajorityKissActivity.this.setResult(120);
					MajorityKissActivity.this.finish();
				}
			}, 5);
			// Persists a flag through GTConfig and marks the dialog as shown in memory.
			GTConfig.instance().setBooleanWithSuffix(StringHelper.combine("", ""), true);
			GTConfig.instance().appointShown = true;
		} else {

			DebugLog.log(logTag, StringHelper.combine("", ""));

			// Stores the current mode in the distribute before the dialog is built or shown.
			distribute.putInt(StringHelper.combine("", ""), mode);

			if (pageDialog == null) {

				// skipMainSwitch is written into the distribute only when the dialog is first
				// built. While the dialog is held, later results reuse it as is.
				distribute.putBoolean(StringHelper.combine("", ""), skipMainSwitch);

				pageDialog = new ProfitDialog(mContext, distribute, new DialogClickListener() {

					@Override
					public void onClick(int viewId) {
						LogBuffer.getInstance().append(StringHelper.combine("", ""), false, false);
						// Close button: unless skipMainSwitch is set, it switches the main
						// activity to the tab matching mCurrentTag and sets result 120. It
						// finishes in both cases.
						if (viewId == R.id.icon_view_close) {
							LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);

							LogUtil.infoTag(logTag, mCurrentTag + StringHelper.combine("", "") + skipMainSwitch);
							if (!skipMainSwitch) {
								WoundPastActivity mainActivity = (WoundPastActivity) ActivityRegistry.get(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
								if (mCurrentTag.equals(StringHelper.combine("", ""))) {
									if (mainActivity != null) {
										mainActivity.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
									}
								} else if (mCurrentTag.equals(StringHelper.combine("", ""))) {
									if (mainActivity != null) {
										mainActivity.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
									}
								}

								MajorityKissActivity.this.setResult(120);

							} else {
								LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
							}
							MajorityKissActivity.this.finish();
						} else if (viewId == R.id.tv_dialog_btn2) {
							if (!skipMainSwitch) {
								WoundPastActivity mainActivity = (WoundPastActivity) ActivityRegistry.get(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
								if (mCurrentTag.equals(StringHelper.combine("", ""))) {
									if (mainActivity != null) {
										LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
										mainActivity.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
									}
								} else if (mCurrentTag.equals(StringHelper.combine("", ""))) {
									if (mainActivity != null) {
										LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
										mainActivity.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
									}
								}

								MajorityKissActivity.this.setResult(120);

							} else {
								LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
							}

							MajorityKissActivity.this.finish();

						} else if (viewId == R.id.tv_dialog_btn1) {
							WoundPastActivity mainActivity = (WoundPastActivity) ActivityRegistry.get(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
							if (mCurrentTag.equals(StringHelper.combine("", ""))) {
								if (mainActivity != null) {
									LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
									mainActivity.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
								}
							} else if (mCurrentTag.equals(StringHelper.combine("", ""))) {
								if (mainActivity != null) {
									LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
									mainActivity.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
								}
							}
							MajorityKissActivity.this.setResult(120);
							MajorityKissActivity.this.finish();

						}
					}
				});
			}
			pageDialog.show();
			// Clearing the field on dismiss lets the next result build a fresh dialog around its
			// own distribute.
			pageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if (pageDialog != null) {
						pageDialog.cancel();
						pageDialog = null;
					}
				}
			});
			// Hides any message that a fragment listener put in the title view while the dialog is
			// up.
			titleView.setVisibility(View.GONE);
		}

	}

	@Override
	public void onOrderReady(final CampaignDistribute distribute) {
		LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);

		distribute.putInt(StringHelper.combine("", ""), mode);
		if (confirmDialog5 == null) {

			confirmDialog5 = new CampaignDialog(mContext, distribute, new DialogClickListener() {

				@Override
				public void onClick(int viewId) {

					LogBuffer.getInstance().append(StringHelper.combine("", ""), false, false);

					LogUtil.infoTag(logTag, mCurrentTag + StringHelper.combine("", "") + skipMainSwitch);
					if (viewId == R.id.icon_view_close) {
						if (!skipMainSwitch) {
							WoundPastActivity mainActivity = (WoundPastActivity) ActivityRegistry.get(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
							if (mCurrentTag.equals(StringHelper.combine("", ""))) {
								if (mainActivity != null) {
									LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
									mainActivity.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
								}
							} else if (mCurrentTag.equals(StringHelper.combine("", ""))) {
								if (mainActivity != null) {
									LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
									mainActivity.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
								}
							}
							MajorityKissActivity.this.setResult(120);
						} else {
							LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
						}

						MajorityKissActivity.this.finish();
					} else if (viewId == R.id.tv_dialog_btn1) {
						LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);

						// A tag equal to the left key submits through the left fragment. Any other
						// tag goes to the right one. A fragment that has not been created is
						// skipped.
						if (mCurrentTag.equals(StringHelper.combine("", ""))) {
							if (leftFragment != null) {
								leftFragment.submit();
							}
						} else {
							if (rightFragment != null) {
								rightFragment.submit();
							}
						}

					} else if (viewId == R.id.tv_dialog_btn2) {
						// The second button acts only when this int in the distribute is 39. For
						// any other value the click does nothing and the dialog stays up.
						if (distribute.getInt(StringHelper.combine("", "")) == 39) {
							WoundPastActivity mainActivity = (WoundPastActivity) ActivityRegistry.get(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
							// With mode 1, 2 or 3, it opens another screen for a result instead of
							// switching tabs and does not set 120. It finishes either way.
							if (mode == 1||mode==2||mode==3) {
								LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
								ActivityManager.openTruthServeForResult(MajorityKissActivity.this.mContext);
							} else {
								if (mCurrentTag.equals(StringHelper.combine("", ""))) {
									if (mainActivity != null) {
										LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
										mainActivity.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
									}
								} else if (mCurrentTag.equals(StringHelper.combine("", ""))) {
									if (mainActivity != null) {
										LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
										mainActivity.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
									}
								}
								MajorityKissActivity.this.setResult(120);
							}
							MajorityKissActivity.this.finish();
						}

					}
				}
			});
		}
		// The dismiss listener is set on every call, after show, and clears the field so the next
		// ready event builds a new dialog.
		confirmDialog5.show();
		confirmDialog5.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (confirmDialog5 != null) {
					confirmDialog5.cancel();
					confirmDialog5 = null;
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result codes 1 and 2 on request 101 are forwarded to the fragment of the current tab.
		// For example, request 101, result 2, on the left tag calls applyModeAndStyle(2).
		super.onActivityResult(requestCode, resultCode, data);

		DebugLog.log(logTag, StringHelper.combine("", "") + requestCode);
		DebugLog.log(logTag, StringHelper.combine("", "") + resultCode);
		DebugLog.log(logTag, StringHelper.combine("", "") + mCurrentTag);
		if(requestCode ==101&& resultCode ==1){
			if (mCurrentTag.equals(StringHelper.combine("", ""))) {
				leftFragment.applyModeAndStyle(1);
			} else if (mCurrentTag.equals(StringHelper.combine("", ""))) {
				rightFragment.applyTradeMode(1);
			}
		}else if(requestCode ==101&& resultCode ==2){
			if (mCurrentTag.equals(StringHelper.combine("", ""))) {
				leftFragment.applyModeAndStyle(2);
			} else if (mCurrentTag.equals(StringHelper.combine("", ""))) {
				rightFragment.applyTradeMode(2);
			}
		}
		// result 120 closes this screen as well
		if(resultCode == 120){
			finish();
		}

	}

	@Override
	public void onDestroy() {
		// Dismisses and drops both dialogs, so none is left attached to a destroyed activity
		// window.
		super.onDestroy();

		if (pageDialog != null) {
			pageDialog.dismiss();
			pageDialog = null;
		}
		if (confirmDialog5 != null) {
			confirmDialog5.dismiss();
			confirmDialog5 = null;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stores only the current tab tag, which initLayoutView reads back on recreation.
		if (outState != null) {
			outState.putString(StringHelper.combine("", ""), mCurrentTag);
			LogUtil.info(StringHelper.combine("", "") + mCurrentTag);
		}
	}

	/**
	 * Builds the left fragment with the shared arguments. Its listener turns fragment events into
	 * pendingOrder updates, handler messages and loading or title-text changes.
	 */
	public final void initLeftFragment() {
		leftFragment = newLeftFragment();
		Bundle bundle = buildFragmentArgs();
		leftFragment.setArguments(bundle);
		leftFragment.setListener(new AMarketExpectParticular.AnswerListener() {
			@Override
			public void onAnswerSelected(CampaignDistribute distribute) {
				LogUtil.info(StringHelper.combine("", ""));
				// The holder is updated before the message is posted, so the handler sees this
				// distribute when message 2 runs.
				pendingOrder.holder().update(distribute);
				messageHandler.sendEmptyMessage(2);
			}

			@Override
			public void onAnswerSubmitted(CampaignDistribute distribute) {
				LogUtil.info(StringHelper.combine("", ""));
				// Clears both paused and resumedFlag before posting message 3. The right
				// fragment's listener clears only paused.
				paused = false;
				resumedFlag = false;
				pendingOrder.holder().update(distribute);
				messageHandler.sendEmptyMessage(3);

			}

			@Override
			public void onBeforeSubmit() {
				// When the tag matches this key, it returns without showing loading. Otherwise
				// loading is shown until onCleared hides it.
				if (mCurrentTag.equals(StringHelper.combine("", "")) && mCurrentTag.equals(StringHelper.combine("", ""))) {
					return;
				}
				DebugLog.log(logTag, StringHelper.combine("", ""));
				showLoading();
			}

			@Override
			public void onMessage(String mess) {
				// Shows the text only when it is non-empty and the tag matches neither key. An
				// empty message hides the title view.
				if (!"".equals(mess) && !mCurrentTag.equals(StringHelper.combine("", "")) && !mCurrentTag.equals(StringHelper.combine("", ""))) {
					titleView.setText(mess);
					titleView.setVisibility(View.VISIBLE);
				} else {
					titleView.setVisibility(View.GONE);
				}
			}

			@Override
			public void onCleared() {
				hideLoading();
			}
		});
	}

	/**
	 * Mirror of initLeftFragment for the right fragment, using the same arguments and the same
	 * listener rules.
	 */
	public final void initRightFragment() {
		DebugLog.log(logTag, StringHelper.combine("", ""));
		rightFragment = newRightFragment();
		Bundle bundle = buildFragmentArgs();
		rightFragment.setArguments(bundle);
		rightFragment.setListener(new AMarketExpectParticular.AnswerListener() {
			@Override
			public void onAnswerSelected(CampaignDistribute distribute) {
				DebugLog.log(logTag, StringHelper.combine("", ""));
				pendingOrder.holder().update(distribute);
				messageHandler.sendEmptyMessage(2);
			}

			@Override
			public void onAnswerSubmitted(CampaignDistribute distribute) {
				DebugLog.log(logTag, StringHelper.combine("", ""));
				paused = false;
				pendingOrder.holder().update(distribute);
				messageHandler.sendEmptyMessage(3);
			}

			@Override
			public void onBeforeSubmit() {
				DebugLog.log(logTag, StringHelper.combine("", ""));
				if (mCurrentTag.equals(StringHelper.combine("", "")) && mCurrentTag.equals(StringHelper.combine("", ""))) {

					return;
				}
				DebugLog.log(logTag, StringHelper.combine("", ""));
				showLoading();
			}

			@Override
			public void onMessage(String mess) {

				if (!"".equals(mess) && !mCurrentTag.equals(StringHelper.combine("", "")) && !mCurrentTag.equals(StringHelper.combine("", ""))) {
					titleView.setText(mess);
					titleView.setVisibility(View.VISIBLE);
				} else {
					titleView.setVisibility(View.GONE);
				}
			}

			@Override
			public void onCleared() {
				hideLoading();
			}
		});
	}

	@Override
	public void registerRxBus() {
		super.registerRxBus();
		// Integer events on this key update mode on the main thread. The new value is read the
		// next time a dialog is prepared.
		bindSubscription(RxBus.getInstance().observe(StringHelper.combine("", ""), Integer.class).q(AndroidSchedulers.mainThread()).u(new ThrowingConsumer<Integer>() {
			@Override
			public void accept(Integer event) {
				LogUtil.infoTag(logTag, StringHelper.combine("", "") + event);
				mode = event.intValue();
			}
		}));
		// The key is suffixed with eventKey, so only events for this screen's key arrive. Each
		// event updates the status, title and quote, then reaches both fragments. Exceptions are
		// printed and swallowed here.
		bindSubscription(RxBus.getInstance().observeKey((StringHelper.combine("", "") + eventKey), CampaignDistribute.class).q(AndroidSchedulers.mainThread()).u(new ThrowingConsumer<CampaignDistribute>() {
			@Override
			public void accept(CampaignDistribute distribute) {
				try {
					distributeStatus = distribute.getInt(StringHelper.combine("", ""));
					updateTitle(distribute);
					onSendQuote();
					if (leftFragment != null)
						leftFragment.applyCampaign(distribute);
					if (rightFragment != null)
						rightFragment.setCampaign(distribute);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}));
	}

	public final Bundle buildFragmentArgs() {
		// Takes the intent's bundle extra and writes the current orderId, state and extraValue
		// into it. A fragment created later therefore gets any orderId set by updateTitle.
		Bundle bundle = getIntent().getBundleExtra(StringHelper.combine("", ""));
		bundle.putInt(StringHelper.combine("", ""), orderId);
		bundle.putInt(StringHelper.combine("", ""), state);
		bundle.putString(StringHelper.combine("", ""), extraValue);
		return bundle;
	}

	@Override
	public void setActivityParam() {
		// Reads status, orderId, state, extraValue and skipMainSwitch from the intent's bundle,
		// and lineCount from the intent itself with a default of 14. distributeStatus is set only
		// when the stored order has that key, otherwise it keeps 0.
		super.setActivityParam();
		if (getIntent() != null) {
			Bundle bundle = getIntent().getBundleExtra(StringHelper.combine("", ""));
			status = bundle.getInt(StringHelper.combine("", ""), 0);
			orderId = bundle.getInt(StringHelper.combine("", ""), 0);
			orderInfo = OrderManager.getInstance().getById(orderId);
			lineCount = getIntent().getIntExtra(StringHelper.combine("", ""), 14);
			if (orderInfo != null && orderInfo.containsKey(StringHelper.combine("", ""))) {
				distributeStatus = orderInfo.getInt(StringHelper.combine("", ""));
			}
			state = bundle.getInt(StringHelper.combine("", ""));
			extraValue = bundle.getString(StringHelper.combine("", ""));

			skipMainSwitch = bundle.getBoolean(StringHelper.combine("", ""));
			LogUtil.infoTag(logTag, StringHelper.combine("", "") + orderId + StringHelper.combine("", "") + status + StringHelper.combine("", "") + lineCount);
		}
	}

}
