/*
 * Abstract base for order screens. It keeps a busy state in which showLoading shows the loading
 * layout and clears ready, and hideLoading hides it and sets ready again. A Handler turns messages
 * 2, 3 and 5 into the subclass hooks onOrderResult, onOrderReady and loadData. RxBus subscriptions
 * refresh or update the order, pass answers and size changes to an AnswerFragment, or open the
 * confirm dialog. onSendQuote gathers the related order ids and subscribes to their quotes. The
 * static current field holds the live instance from onCreate until finish or onDestroy, and the
 * back key asks through a dialog before leaving while the screen is busy.
 */
package app.ui.orderactivity;

import app.widgets.TabTitleView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.order.OrderData;
import bean.up.grass.imply.CampaignDistribute;

import com.base.common.GTConfig;

import app.common.AppGlobals;

import hyh.ph.bn.R;

import java.util.ArrayList;

import app.search.BaseActivity;
import app.ui.touch.DebugLog;
import app.widgets.DialogClickListener;
import app.order.OrderManager;
import app.promo.PromoDialog;
import app.dialog.DialogUtil;
import app.text2.StringHelper;
import app.rx.RxBus;
import app.scheduler2.UiSchedulers;
import app.quote.QuoteManager;
import functional.ThrowingConsumer;
import ui.quiz.AnswerFragment;

/**
 * 页面基类
 */
public abstract class OrderBaseActivity extends BaseActivity{

    /**
     * Called first by the Bundle RxBus handler, and by the OrderData handler when the order
     * matches orderId.
     */
    public abstract void refreshOrder();
    
    /**
     * Called for message 3 only while ready is true and handled is still false.
     */
    public abstract void onOrderReady(CampaignDistribute data);
    
    /**
     * Runs at the end of initLayoutView, after the views are found, and again for message 5.
     */
    public abstract void loadData();
    
    /**
     * Called for message 2 with pendingOrder passed through CampaignDistribute.of.
     */
    public abstract void onOrderResult(CampaignDistribute data);
    
    /***【订单刷新】**/
    public void onOrderUpdated(CampaignDistribute order){}

    /** A long press on the chart started (true) or ended. */
    public void onRefreshState(Boolean isLongPress) {}

	public String tag= StringHelper.combine("","");
	
	public View loadingLayout;
	
	public TextView titleView;
	///【页面标题】
	public TabTitleView tabTitle;
	
	/**
	 * Compared with each OrderData posted on the bus and used as the seed id in onSendQuote.
	 */
	public int orderId;
	
	public boolean autoConfirm = false;	
	
	public String orderMode = StringHelper.combine("","");

	public int status = 0;
	
	///【加载标识】
	public boolean ready = true;
	
	///【UI消息发送的订单数据】
	public OrderData pendingOrder = new OrderData();
	
	///【订单对话框】
	public PromoDialog confirmDialog;

	/**
	 * Set to 1010 in showConfirmDialog, the same code the size-change handler uses to request the
	 * confirm dialog.
	 */
	public int resultCode = 0;
	
	public boolean paused = false;
	
	public boolean resumedFlag = false;
	
	public String message = "";
	
	public int lineCount = 14;
	
	public int state = 1;

	/**
	 * While null, both OrderData handlers ignore every event and onSendQuote adds no related id.
	 */
	public CampaignDistribute orderInfo;
	
	/**
	 * Set to true just before showConfirmDialog runs; once true, message 3 never calls
	 * onOrderReady again for this instance.
	 */
	public boolean handled = false;
	/** The order form may still be sent (a form turns it off while it sends). */
	public boolean enabled = true;

	///【按消息类型刷新界面或重新加载】
	@SuppressLint("HandlerLeak")
	public Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DebugLog.log(tag, StringHelper.combine("","") + msg.what);
			// Messages 2 and 3 call hideLoading first, which sets ready back to true before it is
			// tested. Any other what value is logged and ignored.
			switch (msg.what) {
				case 2:
					hideLoading();
					if (ready) {
						onOrderResult(CampaignDistribute.of(pendingOrder));
					}
					break;
				case 3:
					hideLoading();
					DebugLog.log(tag, StringHelper.combine("","") + ready);
					if (ready) {
						DebugLog.log(tag, StringHelper.combine("","") + pendingOrder);
						if (!handled) {
							onOrderReady(CampaignDistribute.of(pendingOrder));
						}
					}
					break;
				case 5:
					loadData();
					break;
			}
		}
	};

    @Override
    public int getLayoutView() {
        return R.layout.primeupon;
    }

    ///【当前页面对象】 
	public static OrderBaseActivity current;

	public DialogUtil exitDialog;
	/**
	 * 【显示繁忙状态】
	 */
	@Override
	public void showLoading() {
		// Changes nothing unless mCurrentTag differs from both compared strings. loadingLayout is
		// used here without a null check, so initLayoutView must have run first.
		if(!mCurrentTag.equals(StringHelper.combine("","")) && !mCurrentTag.equals(StringHelper.combine("",""))) {
			loadingLayout.setVisibility(View.VISIBLE);
			ready = false;
		}
	}
	
	/**
	 * 【取消繁忙状态】
	 */
	@Override
	public void hideLoading() {
		// This runs from onDestroy and finish, which can happen before initLayoutView has found
		// the layout.
		if(loadingLayout != null) {
			loadingLayout.setVisibility(View.GONE);
		}
		this.ready = true;
	}
	
	@Override
	public void initLayoutView() {
		titleView = findViewById(R.id.morder_alarm_title);
		loadingLayout = findViewById(R.id.loading_progress_layout);
		tabTitle = findViewById(R.id.main_tab_title_trade);
		// The left button leaves the screen. The right button and the title both go to
		// onTitleButtonClick, which does nothing unless a subclass overrides it.
		mTitleBar.setBtnClickListener(new DialogClickListener() {
			@Override
			public void onClick(int id) {
				if (id == R.id.title_left_btn) {//【返回】
					exitActivity();
				} else if (id == R.id.title_right_btn) {
					OrderBaseActivity.this.onTitleButtonClick(id);
				} else if (id == R.id.app_title) {
					OrderBaseActivity.this.onTitleButtonClick(id);
				}
			}
		});
			
		// Both views send their clicks to this activity's own click handling.
		loadingLayout.setOnClickListener(this);
		titleView.setOnClickListener(this);

		loadData();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        current = this;
		this.ready = true;
		this.paused = false;
		this.resumedFlag = false;
		hasOrderDialog = true;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
        current = null;
		// Dropping queued messages keeps the hooks for messages 2, 3 and 5 from firing after the
		// screen ends. The null check makes the second of finish and onDestroy a no-op here.
		if (this.messageHandler != null) {
			this.messageHandler.removeCallbacksAndMessages(null);
			this.messageHandler = null;
		}
		hideLoading();
	}

	@Override
	public void finish() {
		super.finish();
		current = null;
		if (this.messageHandler != null) {
			this.messageHandler.removeCallbacksAndMessages(null);
			this.messageHandler = null;
		}
		hideLoading();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child that returns 120 makes this screen return 120 and finish too, so the code passes
		// down a chain of such screens. For example, if C returns 120 to B, B returns 120 to A.
		if (resultCode == 120) {
			setResult(120);
			finish();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While busy, back opens the exit dialog instead of leaving. The dialog is created
			// once and then reused. The key is consumed in both branches.
			if (!ready) {
				//繁忙时先询问是否退出
				if (exitDialog == null) {
					(exitDialog = createExitDialog(this)).show();
				}
				// When the dialog has just been created, it is already showing, so show is not
				// called a second time.
				if (!exitDialog.isShowing()) {
					exitDialog.show();
				}
			} else {
				exitActivity();
			}
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	
	/**
	 * 【返回】
	 */
	public void exitActivity() {
		this.finish();
	}

	public void onFlagChanged(Boolean flag) {}

	public void onTitleButtonClick(int id) {}

	/**
	 * Only the positive button finishes the activity; any other id does nothing here.
	 */
	public DialogUtil createExitDialog(Activity activity) {
		return DialogUtil.create(activity, AppGlobals.getAppString(R.string.treatcold),
				AppGlobals.getAppString(R.string.collectionhappen), new DialogClickListener() {
			@Override
			public void onClick(int id) {
				if (id == R.id.action_btn_pos) {
					OrderBaseActivity.this.finish();
				}
			}
		});
	}

	public void showConfirmDialog(Bundle bundle) {
		// Acts only when the current fragment is an AnswerFragment whose index equals the int in
		// the bundle. It then ends the busy state and sets resultCode to 1010. Unless silentMode
		// is on, it shows the promo dialog, which is built once with the orderMode and autoConfirm
		// in force at that first call.
		if (mCurrentFragment instanceof AnswerFragment
				&& ((AnswerFragment) mCurrentFragment).index == bundle.getInt(StringHelper.combine("",""))) {
			hideLoading();
			resultCode = 1010;
			if (!GTConfig.instance().silentMode) {
				if (confirmDialog == null) {
					(confirmDialog = new PromoDialog(this, orderMode, autoConfirm)).show();
				} else {
					confirmDialog.show();
				}
			}
		}
	}

	/**
	 * Example: if collectIdsWith(7) gives [7, 8] and orderInfo's related id is 3, the list becomes
	 * [7, 8, 3]. If collectIdsWith(7) is empty and collectIdsWith(3) gives [3, 4], orderId is
	 * appended to make [3, 4, 7]. If both are empty, or the related id is 0, the null or empty
	 * list goes to subscribeQuotes as it is.
	 */
	@Override
	public void onSendQuote() {
		//先获取数据
		ArrayList<Integer> orderIds = OrderManager.getInstance().collectIdsWith(orderId);
		if(orderIds == null || orderIds.size() == 0){//主单未获取到，上下文可能持有的有主单ID
			if (this.orderInfo != null ) {
				int relatedId = orderInfo.getInt(StringHelper.combine("",""));
				if (relatedId != 0) {
					orderIds = OrderManager.getInstance().collectIdsWith(relatedId);
					if (orderIds != null && orderIds.size() > 0 && !orderIds.contains(orderId)) {
						orderIds.add(Integer.valueOf(orderId));
					}
				}
			}
		} else {
			if (this.orderInfo != null) {
				int relatedId = orderInfo.getInt(StringHelper.combine("",""));
				if (relatedId != 0 && !orderIds.contains(relatedId)) {
					orderIds.add(Integer.valueOf(relatedId));
				}
			}
			if (!orderIds.contains(orderId)) {
				orderIds.add(Integer.valueOf(orderId));
			}
		}
		QuoteManager.getInstance().subscribeQuotes(orderIds);
	}

	@Override
	public void registerRxBus() {
		super.registerRxBus();
		// The bundle's content is not read. Any event on this channel refreshes the order and, if
		// OrderManager has it, reports it through onOrderUpdated.
		bindSubscription(RxBus.getInstance().toStickyObservable(StringHelper.combine("",""), Bundle.class)
				.observeOn(UiSchedulers.mainThread()).subscribe(new ThrowingConsumer<Bundle>() {
					@Override
					public void accept(Bundle bundle) {
						// Each handler catches its own exceptions, so a failure in one event does
						// not end the subscription.
						try {
							refreshOrder();
							OrderData order = OrderManager.getInstance().getOrder(orderId);
							if (order != null) {
								onOrderUpdated(CampaignDistribute.of(order));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}));
		// refreshOrder runs only for this screen's own order, but onOrderUpdated also runs when
		// the posted order's int matches orderInfo's related int.
		bindSubscription(RxBus.getInstance().toObservable(StringHelper.combine("",""), OrderData.class)
				.observeOn(UiSchedulers.mainThread()).subscribe(new ThrowingConsumer<OrderData>() {
					@Override
					public void accept(OrderData order) {
						try {
							if (order != null && orderInfo != null) {
								if (order.getInt(StringHelper.combine("","")) == orderId) {
									refreshOrder();
								}
								if (order.getInt(StringHelper.combine("","")) == orderId
										|| orderInfo.getInt(StringHelper.combine("",""))
										== order.getInt(StringHelper.combine("",""))) {
									onOrderUpdated(CampaignDistribute.of(order));
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}));
		// Uses the same match as the previous handler but calls onOrderUpdated without
		// refreshOrder.
		bindSubscription(RxBus.getInstance().toObservable(StringHelper.combine("",""), OrderData.class)
				.observeOn(UiSchedulers.mainThread()).subscribe(new ThrowingConsumer<OrderData>() {
					@Override
					public void accept(OrderData order) {
						try {
							if (order != null && orderInfo != null) {
								if (order.getInt(StringHelper.combine("","")) == orderId
										|| orderInfo.getInt(StringHelper.combine("",""))
										== order.getInt(StringHelper.combine("",""))) {
									onOrderUpdated(CampaignDistribute.of(order));
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}));
		// Sends two bundle ints and the wrapped parcelable to the AnswerFragment's onAnswerResult.
		// The event is dropped when another fragment is showing.
		bindSubscription(RxBus.getInstance().toObservable(StringHelper.combine("",""), Bundle.class)
				.observeOn(UiSchedulers.mainThread()).subscribe(new ThrowingConsumer<Bundle>() {
					@Override
					public void accept(Bundle bundle) {
						if (bundle != null) {
							try {
								if (mCurrentFragment instanceof AnswerFragment) {
									((AnswerFragment) mCurrentFragment)
											.onAnswerResult(bundle.getInt(StringHelper.combine("","")),
											bundle.getInt(StringHelper.combine("","")),
											bean.up.grass.imply.CampaignDistribute.of((model.DataItem) bundle.getParcelable(StringHelper.combine("",""))));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}));
		bindSubscription(RxBus.getInstance().toObservable(StringHelper.combine("",""), Bundle.class)
				.observeOn(UiSchedulers.mainThread()).subscribe(new ThrowingConsumer<Bundle>() {
					@Override
					public void accept(Bundle bundle) {
						if (bundle != null) {
							try {
								if (mCurrentFragment instanceof AnswerFragment) {
									// The value 1010 is a request for the confirm dialog. Any
									// other value is sent to the fragment as a size change with
									// the two ints.
									if (bundle.getInt(StringHelper.combine("","")) != 1010) {
										mCurrentFragment.onSizeChanged(bundle.getInt(StringHelper.combine("","")),
												bundle.getInt(StringHelper.combine("","")));
									} else {
										DebugLog.log(tag, StringHelper.combine("",""));
										handled = true;
										showConfirmDialog(bundle);
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}));
	}
}
