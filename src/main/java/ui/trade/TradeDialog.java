/*
 * Bottom-sheet dialog that shows order summaries for one tradeId in two tabs and keeps a collapsed
 * bar in anchorView in step with them. The constructor sizes the window, then initContent inflates
 * the layout, attaches the BottomSheetBehavior and runs bindViews. bindViews looks up views in
 * both the dialog and anchorView, adds the list footer and selects tab 1. refreshData pulls both
 * summaries from OrderManager, feeds the selected one to TradeListAdapter and fills counts, lots
 * and profits. onClick routes every tap, either closing the dialog, switching tabs or handing the
 * view id to the DialogClickListener.
 */
package ui.trade;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.base.common.GTConfig;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.libs.base.AppActivities;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import app.order.OrderManager;
import app.text2.StringHelper;
import app.theme.TrendTheme;
import app.widgets.DialogClickListener;
import app.device2.DeviceHelper;
import app.registry.ActivityRegistry;
import app.number.NumberUtils;
import app.adapter.TradeListAdapter;

import move.incorporate.approximately.ie.WoundPastActivity;
import move.incorporate.league.injury.SacredCommunication;

import ixdano.remainder.FamilyStop;

public class TradeDialog extends Dialog implements View.OnClickListener {
    public Context context = null;
    /**
     * Collapsed bar that sits outside the dialog's own layout; bindViews finds the bottom total,
     * switch icon, collapsed text and position text inside it, so it must contain those ids.
     */
    public View anchorView;
    public View scrollLayout;
    /**
     * Root of the sheet, set in initContent before bindViews attaches a click listener to it, and
     * reused by show to rebuild the sheet behaviour.
     */
    public View dialogLayout = null;
    public FragmentActivity activity;
    public View topDivider;//矩形分割线
    public View contentLayout;//内容区
    public TextView emptyTitle, emptyFootText;
    public View emptyLayout, warnView, buyPriceLayout, sellPriceLayout;
    /**
     * Id passed to OrderManager on each refreshData; changing it affects only the next refresh.
     */
    public int tradeId;
    public SacredCommunication
            listView;
    public TradeListAdapter adapter;
    public TextView collapsedPositionText, collapsedText;
    public RelativeLayout collapsedLayout;
    public TextView buyLotText, sellLotText, buyProfitText, sellProfitText, totalProfitText;
    public View layout1 = null;
    public TextView footText;
    public TextView totalProfitBottom;
    public TextView buyLotText2, sellLotText2;
    public ImageView switchIcon, switchUpIcon;
    public View headView;
    public View bottomDivider;
    public TextView positionText1, positionText2;
    public View positionLine1, positionLine2, positionBuyLayout1, positionBuyLayout2;
    /**
     * 1 selects the zs summary and 2 the zse summary; selectTab sets it, and refreshData,
     * applyTheme and both navigation handlers branch on it.
     */
    public int selectedTab = 1;
    public DialogClickListener listener;
    /**
     * Holds the flag last given to applyTheme; when true, applyTheme and selectTab use the first
     * colour of each pair.
     */
    public boolean darkMode = false;
    public BottomSheetBehavior sheetBehavior;//弹出窗口动画

    public TradeDialog(Context context, View anchorView, int orderId) {
        super(context, R.style.BottomAnimDialogStyle2);
        // The cast requires a FragmentActivity. activity is assigned before setupWindow because
        // that method measures the screen through it.
        this.activity = (FragmentActivity) context;
        this.context = context;
        this.tradeId = orderId;
        this.anchorView = anchorView;
        // Window sizing comes before initContent, which builds and binds the views.
        setupWindow();
        initContent();
    }

    /**
     * Delegates to the adapter's reset and does nothing before bindViews has created the adapter.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.reset();
        }
    }

    public void bindViews(View view) {
        listView = (SacredCommunication) view.findViewById(R.id.lv_expandable);
        emptyTitle = (TextView) view.findViewById(R.id.empty_title);
        emptyLayout = view.findViewById(R.id.empty_layout);
        emptyFootText = (TextView) view.findViewById(R.id.empty_foot_text);
        topDivider = view.findViewById(R.id.top_divide);
        contentLayout = view.findViewById(R.id.content_layout);
        scrollLayout = view.findViewById(R.id.scroll_layout);
        layout1 = view.findViewById(R.id.layout1);
        warnView = view.findViewById(R.id.warn_set1);
        sellPriceLayout = view.findViewById(R.id.sell_price_layout1);
        buyPriceLayout = view.findViewById(R.id.buy_price_layout1);
        headView = view.findViewById(R.id.head_view);
        // The header row itself takes no clicks; its tab labels and icon get their own listeners
        // further down.
        headView.setClickable(false);
        headView.setEnabled(false);
        buyLotText = (TextView) headView.findViewById(R.id.tv_buy_lot);
        sellLotText = (TextView) headView.findViewById(R.id.tv_sell_lot);
        buyProfitText = (TextView) headView.findViewById(R.id.tv_buy_profit);
        sellProfitText = (TextView) headView.findViewById(R.id.tv_sell_profit);
        totalProfitText = (TextView) headView.findViewById(R.id.tv_total_profit);
        switchUpIcon = (ImageView) headView.findViewById(R.id.iv_switch_up);
        bottomDivider = headView.findViewById(R.id.divide_bottom1);
        positionText1 = (TextView) headView.findViewById(R.id.position_text1);
        positionText2 = (TextView) headView.findViewById(R.id.position_text2);
        positionLine1 = headView.findViewById(R.id.position_text_line1);
        positionLine2 = headView.findViewById(R.id.position_text_line2);
        positionBuyLayout1 = headView.findViewById(R.id.position_buy_layout1);
        positionBuyLayout2 = headView.findViewById(R.id.position_buy_layout2);
        buyLotText2 = (TextView) headView.findViewById(R.id.tv_buy_lot2);
        sellLotText2 = (TextView) headView.findViewById(R.id.tv_sell_lot2);
        totalProfitBottom = (TextView) anchorView.findViewById(R.id.tv_total_profit_bottom);
        collapsedLayout = (RelativeLayout) anchorView.findViewById(R.id.rl_collapsed);
        collapsedText = (TextView) anchorView.findViewById(R.id.tv_collapsed_text);
        switchIcon = (ImageView) anchorView.findViewById(R.id.iv_switch);
        collapsedPositionText = (TextView) anchorView.findViewById(R.id.position_text);
        // The footer is inflated without a parent and appended to the list, and its own click
        // listener below handles taps on it.
        View footView = activity.getLayoutInflater().inflate(R.layout.professionaltrue, null);
        footText = (TextView) footView.findViewById(R.id.chart_quote_foot_text);
        listView.addFooterView(footView);

        adapter = new TradeListAdapter(activity, listView);
        listView.setAdapter(adapter);
        listView.setListViewHeightBasedOnChildren();
        // When a shared typeface is configured, it is applied to every number field in the header
        // and to the bottom total.
        if (GTConfig.instance().typeface != null) {
            buyLotText.setTypeface(GTConfig.instance().typeface);
            sellLotText.setTypeface(GTConfig.instance().typeface);
            buyProfitText.setTypeface(GTConfig.instance().typeface);
            sellProfitText.setTypeface(GTConfig.instance().typeface);
            totalProfitText.setTypeface(GTConfig.instance().typeface);
            totalProfitBottom.setTypeface(GTConfig.instance().typeface);
            buyLotText2.setTypeface(GTConfig.instance().typeface);
            sellLotText2.setTypeface(GTConfig.instance().typeface);
        }
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves only WoundPastActivity on the stack and looks up its registered instance
                // by simple name plus FamilyStop.mainNum. That instance is asked to switch to the
                // tab matching selectedTab, then this dialog's activity finishes. If no instance
                // is registered, only the stack pop and finish happen.
                AppActivities.getSingleton().popAllActivityExceptOne(WoundPastActivity.class.getName());
                WoundPastActivity tA = (WoundPastActivity) ActivityRegistry.get(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
                if (tA != null) {
                    if (selectedTab == 1) {
                        tA.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
                    } else {
                        tA.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
                    }
                }
                activity.finish();
            }
        });
        switchIcon.setOnClickListener(this);
        switchUpIcon.setOnClickListener(this);
        layout1.setOnClickListener(this);
        dialogLayout.setOnClickListener(this);
        warnView.setOnClickListener(this);
        buyPriceLayout.setOnClickListener(this);
        sellPriceLayout.setOnClickListener(this);
        positionText1.setOnClickListener(this);
        positionText2.setOnClickListener(this);
        emptyFootText.setOnClickListener(this);
        // Starts on tab 1. It must run last, because it writes to footText, emptyTitle,
        // emptyFootText and the tab labels found above.
        selectTab(positionText1);

    }

    /**
     * If the inflater is null, nothing is inflated, bound or added, and every view field stays
     * null.
     */
    public void initContent() {
        final LayoutInflater flater = getLayoutInflater();
        if (flater != null) {
            View v = flater.inflate(R.layout.deadcustom, null, false);
            dialogLayout = v.findViewById(R.id.dialog_layout);
            // The behaviour is attached, starting the sheet expanded, before the views are bound
            // and the content is added to the dialog.
            setupBehavior(dialogLayout);
            bindViews(v);
            addContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Stores the flag and picks one of two colour sets for the collapsed bar, dividers,
     * backgrounds, footer, scroll area and switch icons. The adapter receives the same flag.
     */
    public void applyTheme(boolean isDayMode) {
        darkMode = isDayMode;
        if (darkMode) {
            collapsedText.setTextColor(context.getResources().getColor(R.color.dependshop));
            topDivider.setBackgroundColor(context.getResources().getColor(R.color.decreasecalculate));
            contentLayout.setBackgroundResource(R.drawable.swingfilm);
            anchorView.setBackgroundResource(R.drawable.labelway);
            bottomDivider.setBackgroundColor(context.getResources().getColor(R.color.decreasecalculate));
            footText.setTextColor(context.getResources().getColor(R.color.collectdaily));
            switchIcon.setImageResource(R.mipmap.nearbyforest);
            switchUpIcon.setImageResource(R.mipmap.collectionrelationship);
            collapsedPositionText.setTextColor(context.getResources().getColor(R.color.framenut));
            scrollLayout.setBackgroundColor(context.getResources().getColor(R.color.showfactory));
        } else {
            collapsedText.setTextColor(context.getResources().getColor(R.color.collectdaily));
            topDivider.setBackgroundColor(context.getResources().getColor(R.color.depthdesert));
            contentLayout.setBackgroundResource(R.drawable.dealertherefore);
            anchorView.setBackgroundResource(R.drawable.exposureefficient);
            footText.setTextColor(context.getResources().getColor(R.color.forwarddeputy));
            bottomDivider.setBackgroundColor(context.getResources().getColor(R.color.depthdesert));
            switchIcon.setImageResource(R.mipmap.existingdistant);
            switchUpIcon.setImageResource(R.mipmap.practiceinstruction);
            collapsedPositionText.setTextColor(context.getResources().getColor(R.color.forwarddeputy));
            scrollLayout.setBackgroundColor(context.getResources().getColor(R.color.framenut));
        }
        if (adapter != null) {
            adapter.setDayMode(darkMode);
        }
        // Tab label colours repeat selectTab's rule: the selected label gets the mode colour, the
        // other a fixed colour.
        if (selectedTab == 1) {
            if (darkMode) {
                positionText1.setTextColor(context.getResources().getColor(R.color.framenut));
            } else {
                positionText1.setTextColor(context.getResources().getColor(R.color.forwarddeputy));
            }
            positionText2.setTextColor(context.getResources().getColor(R.color.gunevaluation));

        } else {
            if (darkMode) {
                positionText2.setTextColor(context.getResources().getColor(R.color.framenut));
            } else {
                positionText2.setTextColor(context.getResources().getColor(R.color.forwarddeputy));
            }
            positionText1.setTextColor(context.getResources().getColor(R.color.gunevaluation));

        }
    }

    /**
     * Returns false and changes nothing when both summaries are empty. Otherwise it sets the
     * adapter state and swaps in the selected tab's data, unless onlyProfitLayout is set. It then
     * toggles the list and empty views and fills the header and collapsed bar from both summaries,
     * returning true.
     */
    public boolean refreshData(final boolean onlyProfitLayout) {
        FrustrationScholarship zs = OrderManager.getInstance().buildSummary(tradeId);
        FrustrationScholarship zse = OrderManager.getInstance().buildSummaryE(tradeId);


        if (zs.size() < 1 && zse.size() < 1) {
            return false;
        }
        adapter.setState(selectedTab);
        // With onlyProfitLayout the adapter keeps its current data and is only told to redraw, and
        // the list and empty views keep their visibility.
        if (onlyProfitLayout) {
            adapter.notifyDataSetChanged();
        } else {
            if (selectedTab == 1) {
                adapter.setData(zs);
            } else {
                adapter.setData(zse);
            }

            // An empty selected tab hides the list and that tab's header block and shows the empty
            // layout, even when the other tab has entries.
            if (adapter.getCount() > 0) {
                listView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                if (selectedTab == 1) {
                    positionBuyLayout1.setVisibility(View.VISIBLE);
                } else {
                    positionBuyLayout2.setVisibility(View.VISIBLE);
                }
            } else {
                listView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                if (selectedTab == 1) {
                    positionBuyLayout1.setVisibility(View.GONE);
                } else {
                    positionBuyLayout2.setVisibility(View.GONE);
                }
            }
        }
        double totalPrice = NumberUtils.parseDouble(zs.config.get(StringHelper.combine("", "")));
        double buyLotNum = NumberUtils.parseDouble(zs.config.get(StringHelper.combine("", "")));
        double buyPrice = NumberUtils.parseDouble(zs.config.get(StringHelper.combine("", "")));
        double sellLotNum = NumberUtils.parseDouble(zs.config.get(StringHelper.combine("", "")));
        double sellPrice = NumberUtils.parseDouble(zs.config.get(StringHelper.combine("", "")));
        double buyLotNum2 = NumberUtils.parseDouble(zse.config.get(StringHelper.combine("", "")));
        double sellLotNum2 = NumberUtils.parseDouble(zse.config.get(StringHelper.combine("", "")));
        // Counts are the sizes of the two summaries, and above 99 a fixed combined string replaces
        // the number. For example, sizes 120 and 3 show that string and 3.
        int buyCount = zs.size();
        int sellCount = zse.size();
        String buyCountText = buyCount + "";
        String sellCountText = sellCount + "";
        if (buyCount > 99) {
            buyCountText = StringHelper.combine("", "");
        }
        if (sellCount > 99) {
            sellCountText = StringHelper.combine("", "");
        }
        collapsedPositionText.setText(QuiteRepresent.getAppString(R.string.ninewitness, buyCountText, sellCountText));
        positionText1.setText(QuiteRepresent.getAppString(R.string.everywherespeed, buyCountText));
        positionText2.setText(QuiteRepresent.getAppString(R.string.amazingjuice, sellCountText));
        totalProfitText.setText(NumberUtils.format(totalPrice, 2));
        totalProfitBottom.setText(NumberUtils.format(totalPrice, 2));
        // The sign of each amount picks the trend colour: positive gives 1, negative -1 and zero
        // 0, so a total of -12.5 gives status -1.
        int status = 0;
        if (totalPrice > 0) {
            status = 1;
        } else if (totalPrice < 0) {
            status = -1;
        }
        TrendTheme.getInstance().setTrendTextColor(totalProfitText, status);
        TrendTheme.getInstance().setTrendTextColor(totalProfitBottom, status);
        buyLotText.setText(QuiteRepresent.getAppString(R.string.baseballsucceed, NumberUtils.format(buyLotNum, 2)));
        sellLotText.setText(QuiteRepresent.getAppString(R.string.errorprofit, NumberUtils.format(sellLotNum, 2)));
        buyLotText2.setText(QuiteRepresent.getAppString(R.string.aidreform, NumberUtils.format(buyLotNum2, 2)));
        sellLotText2.setText(QuiteRepresent.getAppString(R.string.neverelectronic, NumberUtils.format(sellLotNum2, 2)));
        // Each side's profit uses the same sign rule with its own status, reset to 0 before each
        // check.
        buyProfitText.setText(NumberUtils.format(buyPrice, 2));
        status = 0;
        if (buyPrice > 0) {
            status = 1;
        } else if (buyPrice < 0) {
            status = -1;
        }
        TrendTheme.getInstance().setTrendTextColor(buyProfitText, status);
        sellProfitText.setText(NumberUtils.format(sellPrice, 2));
        status = 0;
        if (sellPrice > 0) {
            status = 1;
        } else if (sellPrice < 0) {
            status = -1;
        }
        TrendTheme.getInstance().setTrendTextColor(sellProfitText, status);
        return true;
    }

    /**
     * Dismisses only while showing, so calling it on a hidden dialog does nothing.
     */
    public void dismissIfShowing(boolean closeTradeButton) {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * 设置弹出窗口动画
     */
    public void setupBehavior(View v) {
        if (v == null) {
            return;
        }
        // BottomSheetBehavior.from throws unless v is a child of a CoordinatorLayout that carries
        // this behaviour.
        sheetBehavior = BottomSheetBehavior.from(v);
        // A peek height of 0 with hiding allowed leaves nothing visible when collapsed, so the
        // callback below turns collapsing into dismiss.
        sheetBehavior.setPeekHeight(0);
        sheetBehavior.setHideable(true);
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    dismiss();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
    }

    public void setupWindow() {

        // The window is pinned to the bottom at full width and is as tall as the screen minus the
        // status bar; a 2340 px screen with an 80 px status bar gives 2260.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            int statusHeight = DeviceHelper.getInstance().getStatusBarHeight(window.getDecorView());
            int windowsHeight = DeviceHelper.getInstance().getScreenHeight(activity) - statusHeight;
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = windowsHeight;
            params.y = DeviceHelper.getInstance().dpToPx(0f, activity);
            window.setAttributes(params);
            // The bottom slide animation is applied on every SDK level except API 26.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                getWindow().setWindowAnimations(R.style.BottomAnimation);
            }
        }
    }

    /**
     * position_text1 selects tab 1 and any other view selects tab 2. Each tab sets its own footer
     * and empty-state texts, underline, header block and label colours. It loads no data; onClick
     * calls refreshData right after.
     */
    public void selectTab(View v) {
        if (v.getId() == R.id.position_text1) {
            selectedTab = 1;
            footText.setText(QuiteRepresent.getAppString(R.string.sentencewonder));
            emptyFootText.setText(QuiteRepresent.getAppString(R.string.sentencewonder));
            emptyTitle.setText(QuiteRepresent.getAppString(R.string.traditionhalf));
            positionLine1.setVisibility(View.VISIBLE);
            positionLine2.setVisibility(View.GONE);
            positionBuyLayout1.setVisibility(View.VISIBLE);
            positionBuyLayout2.setVisibility(View.GONE);
            if (darkMode) {
                positionText1.setTextColor(context.getResources().getColor(R.color.framenut));
            } else {
                positionText1.setTextColor(context.getResources().getColor(R.color.forwarddeputy));
            }
            positionText2.setTextColor(context.getResources().getColor(R.color.gunevaluation));

        } else {
            selectedTab = 2;
            footText.setText(QuiteRepresent.getAppString(R.string.movementcelebrity));
            emptyFootText.setText(QuiteRepresent.getAppString(R.string.movementcelebrity));
            emptyTitle.setText(QuiteRepresent.getAppString(R.string.yellowsomehow));
            positionLine2.setVisibility(View.VISIBLE);
            positionLine1.setVisibility(View.GONE);
            positionBuyLayout1.setVisibility(View.GONE);
            positionBuyLayout2.setVisibility(View.VISIBLE);
            if (darkMode) {
                positionText2.setTextColor(context.getResources().getColor(R.color.framenut));
            } else {
                positionText2.setTextColor(context.getResources().getColor(R.color.forwarddeputy));
            }
            positionText1.setTextColor(context.getResources().getColor(R.color.gunevaluation));

        }
    }

    @Override
    public void onClick(View v) {
        // The switch icon shows or dismisses the dialog depending on whether the list is currently
        // visible on screen.
        if (v.getId() == R.id.iv_switch) {
            if (!listView.isShown()) {
                show();
            } else {
                dismiss();
            }
        } else if (v.getId() == R.id.iv_switch_up || v.getId() == R.id.layout1 || v.getId() == R.id.dialog_layout) {
            dismiss();
        } else if (v.getId() == R.id.warn_set1 || v.getId() == R.id.buy_price_layout1 || v.getId() == R.id.sell_price_layout1) {
            dismiss();
            if (listener != null) {
                listener.onDialogClick(v.getId());
            }
        } else if (v.getId() == R.id.position_text1 || v.getId() == R.id.position_text2) {
            // selectTab updates selectedTab before refreshData(false), so the new tab's summary is
            // loaded into the adapter.
            selectTab(v);
            refreshData(false);
        } else if (v.getId() == R.id.empty_foot_text) {
            AppActivities.getSingleton().popAllActivityExceptOne(WoundPastActivity.class.getName());
            WoundPastActivity tA = (WoundPastActivity) ActivityRegistry.get(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
            if (tA != null) {
                if (selectedTab == 1) {
                    tA.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
                } else {
                    tA.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
                }
            }
            activity.finish();
        }
    }

    @Override
    public void show() {
        // Shows only while the activity is not finishing. The behaviour is rebuilt first, so each
        // showing starts expanded, and any exception while showing ends in dismiss.
        try {
            if (activity != null && !activity.isFinishing()) {
                setupBehavior(dialogLayout);
                super.show();
            }
        } catch (Exception e) {
            dismiss();
        }
    }

    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect at the next refreshData; the current lists are not reloaded.
     */
    public void setTradeId(int tradeId) {
        this.tradeId = tradeId;
    }
}
