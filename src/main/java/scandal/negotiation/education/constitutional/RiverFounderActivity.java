/*
 * A side panel, 300 density units wide and placed at the left, that shows a row of type tabs above
 * a list of items for the selected type. onCreate calls initLayoutView, which reads selectedType,
 * selectedPosition and sourceTag from an intent bundle, loads data through refreshData, then calls
 * initView. initView finds the views, attaches the adapter and subscribes once to RxBus; it then
 * calls initData, which builds the tabs. Picking a tab changes selectedType, reloads distributions
 * and sends that type's ids through NativeBridge. Bus events redraw matching rows. Clicking a row
 * stamps it with selectedType and posts it on a channel keyed with sourceTag.
 */
package scandal.negotiation.education.constitutional;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;

import bean.unlike.GrantThat;
import bean.up.grass.imply.CampaignDistribute;
import bean.up.standing.item.EmotionPorch;

import bridge.NativeBridge;

import bus.RxBus;

import app.campaign2.CampaignTracker;

import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import app.device2.DeviceHelper;

import disposable.Disposable;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;
import famous.coverage.testing.speaker.CalculateRegime;

import functional.ThrowingConsumer;

import guard.ClickGuard;

import hyh.ph.bn.R;

import info.DeviceInfo;

import java.util.List;

import app.home.menu.MenuDispatcher;

import app.order.OrderManager;

import app.probe.ImageRequest;

import app.scheduler2.AndroidSchedulers;

import app.settings.SettingsStore;

import app.text2.StringHelper;

import app.theme.TrendTheme;

public class RiverFounderActivity extends BaseFragment {
    public LinearLayout typeLayout;
    public GrantThat childTypeList;
    public ImageView returnButton;
    public EmotionPorch drawer;
    /**
     * Bus subscription made in initView only when this is null; finish disposes it.
     */
    public Disposable subscription;
    public MenuDispatcher dataManager;

    /**
     * Comes from the bundle; it picks the menu source in initData and is appended to the key that
     * onItemClick posts on.
     */
    public String sourceTag;
    /**
     * Id of the active tab. Types 14 and 16 have their own data sources, and type 7 adds group
     * headers to the list.
     */
    public int selectedType;
    public FrustrationScholarship typeList;
    /**
     * Rows shown by the adapter, which reads this field directly, so replacing it in refreshData
     * is enough once the adapter is notified.
     */
    public FrustrationScholarship distributions;
    public RiverFounderActivity.DistributionAdapter adapter;
    public View rootLayout;

    public View dividerTop;
    /**
     * Compared in bindItem with a field of each item, not with a list index, to pick the
     * highlighted row.
     */
    public int selectedPosition = 0;
    public String defaultTag = StringHelper.combine("", "");

    @Override
    public void finish() {
        super.finish();
        // Disposing stops bus events from reaching the adapter after the panel closes; setting
        // null lets a later initView subscribe again.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
    }

    /**
     * Reloads the list for the selected type; types 14 and 16 have their own sources,
     * type 7 is regrouped after loading.
     */
    public void refreshData() {
        if (selectedType == 14) {
            distributions = OrderManager.getInstance().pruneHeld();
        } else if (selectedType == 16) {
            distributions = CampaignTracker.getScholarship();
        } else {
            // Every other type is loaded by a filter made from selectedType as a string, for
            // example "3" for type 3.
            distributions = OrderManager.getInstance().loadFiltered("" + selectedType);
        }

        // Type 7 comes through the general branch above and is then regrouped, which bindItem
        // relies on to draw section headers.
        if (selectedType == 7) {
            distributions = OrderManager.getInstance().splitByType(distributions);
        }
        // adapter is still null on the first call from initLayoutView, which runs before initView,
        // so only the data is loaded then.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void selectPosition(int position) {
        selectedPosition = position;
        // refresh skips notifying while a bind is in progress.
        adapter.refresh();
    }

    public final void initData() {
        dataManager = new MenuDispatcher();
        DeviceInfo.init();
        // Under the feature flag, sourceTag picks one of three menu sources; otherwise the default
        // menu is loaded.
        if (ConfigUtil.instance().isFeatureThree()) {
            if (sourceTag.equals(StringHelper.combine("", ""))) {
                typeList = MenuDispatcher.buildDefaultMenu();
            } else if (sourceTag.equals(StringHelper.combine("", ""))) {
                typeList = new FrustrationScholarship();
                FrustrationScholarship loadMenuListType8 = MenuDispatcher.loadMenuForMode();
                for (int i = 0; i < loadMenuListType8.getItemCount(); i++) {
                    String typeName = loadMenuListType8.getItem(i).getString(StringHelper.combine("", ""));
                    // The second menu is copied, keeping only items whose name field matches
                    // neither excluded value.
                    if (!typeName.equals(StringHelper.combine("", "")) && !typeName.equals(StringHelper.combine("", ""))) {
                        typeList.addItem(loadMenuListType8.getItem(i));
                    }
                }
            } else {
                typeList = MenuDispatcher.loadMenuForMode();
                int mode = GTConfig.instance().getMode();
                // In mode 0, or when displayIds is empty, the first item with a matching name
                // field is removed. The break stops the loop there, so removal cannot shift
                // indices mid-scan.
                if ((mode == 0 || OrderManager.getInstance().displayIds.size() == 0) && typeList.getItemCount() > 0) {
                    for (int j = 0; j < typeList.getItemCount(); j++) {
                        if (typeList.getItem(j).getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                            typeList.removeItemAt(j);
                            break;
                        }
                    }
                }

            }
        } else {
            typeList = MenuDispatcher.loadDefaultMenu();
        }

        // Old tabs are cleared so a repeated call does not add a second set.
        typeLayout.removeAllViews();
        for (int i = 0; i < typeList.getItemCount(); i++) {
            LinearLayout selectTypeRL = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.skillinsight, null);
            View divide_under_view = selectTypeRL.findViewById(R.id.view_all_pro_under);
            TextView itemTextView = (TextView) selectTypeRL.findViewById(R.id.view_all_pro_name);
            View textFrame = selectTypeRL.findViewById(R.id.view_all_pro_name_layout);
            itemTextView.setText(typeList.getItem(i).getString(StringHelper.combine("", "")));
            // The tab whose id field equals selectedType starts highlighted: bold, accent color,
            // underline visible.
            if (selectedType == typeList.getItem(i).getInt(StringHelper.combine("", ""))) {
                divide_under_view.setSelected(true);
                divide_under_view.setVisibility(View.VISIBLE);
                itemTextView.setTextColor(getResources().getColor(R.color.forwarddeputy));
                itemTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                divide_under_view.setSelected(false);
                divide_under_view.setVisibility(View.INVISIBLE);
                itemTextView.setTextColor(getResources().getColor(R.color.gunevaluation));
                itemTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            typeLayout.addView(selectTypeRL);
            // n keeps this tab's index for the click listener below.
            final int n = i;
            textFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every tab is restyled so that only tab n is highlighted, and selectedType
                    // takes tab n's id before the list reloads.
                    for (int form = 0; form < typeList.getItemCount(); form++) {
                        TextView textView = (TextView) typeLayout.getChildAt(form).findViewById(R.id.view_all_pro_name);
                        View divide_under_view = typeLayout.getChildAt(form).findViewById(R.id.view_all_pro_under);
                        if (form == n) {
                            divide_under_view.setSelected(true);
                            divide_under_view.setVisibility(View.VISIBLE);
                            textView.setTextColor(getResources().getColor(R.color.forwarddeputy));
                            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            divide_under_view.setSelected(false);
                            divide_under_view.setVisibility(View.INVISIBLE);
                            textView.setTextColor(getResources().getColor(R.color.gunevaluation));
                            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }

                        selectedType = typeList.getItem(n).getInt(StringHelper.combine("", ""));
                        refreshData();
                    }
                    // After the switch, the ids for the new type are sent.
                    onSendQuote();
                }
            });
        }
        // First load for the type taken from the bundle; the adapter exists now, so the list is
        // notified.
        refreshData();
    }

    public final void initLayoutView() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra(StringHelper.combine("", ""));
            // Without the bundle, the method returns before initView, so no views, adapter or
            // subscription are set up.
            if (bundle == null) {
                return;
            }
            selectedType = bundle.getInt(StringHelper.combine("", ""), 0);
            selectedPosition = bundle.getInt(StringHelper.combine("", ""), 0);
            sourceTag = bundle.getString(StringHelper.combine("", ""));
            refreshData();
            initView();
            onSendQuote();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before getDrawer and initLayoutView, since both use it.
        setContentView(getLayoutView());
        drawer = getDrawer();
        drawer.setEnableGesture(true);
        // The gesture edge is 300 density units; at density 3 that is 900 px.
        drawer.setEdgeSize((int) (DeviceHelper.getInstance().getDensity(this) * 300));
        drawer.setShadow(R.drawable.charitygallery, 2);
        initImmersionBar();
        initLayoutView();
    }


    public void initImmersionBar() {
        ImageRequest.with(this).init().statusBarDark(true).navigationBarDark(true).apply();
    }

    public int getLayoutView() {
        return R.layout.mealvisible;
    }

    @Override
    public void onBackPressed() {
        // Back press is handled by injectAndStart rather than by the default.
        injectAndStart();
    }

    public void initView() {
        typeLayout = (LinearLayout) findViewById(R.id.ll_all_pro_type);
        childTypeList = (GrantThat) findViewById(R.id.rl_all_pro_child_type);
        returnButton = (ImageView) findViewById(R.id.iv_all_pro_return);
        rootLayout = findViewById(R.id.root_layout);
        dividerTop = findViewById(R.id.divider_view_top);
        // The top divider shows only when isPrimaryKind is true.
        if (SettingsStore.getInstance().isPrimaryKind()) {
            dividerTop.setVisibility(View.VISIBLE);
        } else {
            dividerTop.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        childTypeList.setLayoutManager(layoutManager);
        adapter = new DistributionAdapter(this);
        childTypeList.setAdapter(adapter);

        // The check keeps a second initView call from stacking subscriptions.
        if (subscription == null) {
            // Events are handed to the main thread, so adapter notifications run on the UI thread.
            subscription = RxBus.getInstance().observe(StringHelper.combine("", ""), CampaignDistribute.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ThrowingConsumer<CampaignDistribute>() {
                        @Override
                        public void accept(CampaignDistribute screenItem) {
                            // Any exception from a pushed item is printed and dropped inside the
                            // consumer.
                            try {
                                if (adapter != null && screenItem != null) {
                                    RiverFounderActivity.DistributionAdapter.pushItem(adapter, screenItem);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
        // initData runs last because it fills typeLayout and notifies the adapter, both set just
        // above.
        initData();

    }

    @Override
    public void onResume() {
        super.onResume();
        drawer.setEdgeTrackingEnabled(2);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The panel is 300 density units wide, plus the status bar height when isPrimaryKind is
        // false. Density 2 with a 48 px bar gives 648 px.
        int width = (int) (DeviceHelper.getInstance().getDensity(this) * 300);
        if (!SettingsStore.getInstance().isPrimaryKind()) {
            width += DeviceHelper.getInstance().getStatusBarHeight(rootLayout);
        }
        getWindow().setLayout(width, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.LEFT);
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.fulloil));
        // Window animations are set on every SDK level except 26.
        if (Build.VERSION.SDK_INT != 26) {
            getWindow().setWindowAnimations(R.style.LeftAnimation);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what ImageRequest holds for this screen.
        ImageRequest.with(this).recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // An ACTION_UP that reaches this handler also calls injectAndStart, and the event
            // still goes to super.
            case MotionEvent.ACTION_UP:
                injectAndStart();
                break;
        }
        return super.onTouchEvent(event);

    }

    /**
     * Sends the quote request for the selected type*/
    public void onSendQuote() {
        // The ids come from filterIds with selectedType as a string.
        NativeBridge.getInstance().submitCampaigns(OrderManager.getInstance().filterIds("" + selectedType));
    }

    /**
     * Has no list of its own; count and items come from the outer distributions, so they follow
     * refreshData.
     */
    public class DistributionAdapter extends RecyclerView.Adapter {
        public LayoutInflater inflater;
        /**
         * True during either onBindViewHolder, so that refresh and refreshItem skip notifications
         * triggered from inside a bind.
         */
        public boolean bindingInProgress = false;

        public DistributionAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            bindingInProgress = false;
        }

        public CampaignDistribute getItem(int index) {
            // Out-of-range indexes return null, and onBindViewHolder then leaves the holder
            // unbound.
            if (index < 0 || index >= distributions.getItemCount()) {
                return null;
            }
            if (distributions == null || distributions.getItem(index) == null) {
                return null;
            }
            return distributions.getItem(index);
        }

        public void refresh() {
            if (!bindingInProgress) {
                notifyDataSetChanged();
            }

        }

        public final void refreshItem(CampaignDistribute screenItem) {
            if (!bindingInProgress) {
                // A linear scan finds the first row whose key field equals the pushed item's. That
                // row is notified with the stored row, not the pushed one, as the payload; if
                // nothing matches, nothing is notified.
                int length = distributions.getItemCount();
                for (int i = 0; i < length; i++) {
                    CampaignDistribute itemI = distributions.getItem(i);
                    if (itemI.getInt(StringHelper.combine("", "")) == screenItem.getInt(StringHelper.combine("", ""))) {
                        notifyItemChanged(i, itemI);
                        break;
                    }
                }
            }
        }

        /**
         * 更新Item内容
         * */
        public void bindItem(DistributionViewHolder viewHolder, CampaignDistribute screenObj) {
            // An alignment of 0 draws the row in colorC and shows the close status label; any
            // other value uses colorB for the name and hides the label.
            int alignment = screenObj.getInt(StringHelper.combine("", ""));

            if (alignment == 0) {
                viewHolder.typeIcon.setTextColor(TrendTheme.getInstance().colorC);
                viewHolder.subTypeIcon.setTextColor(TrendTheme.getInstance().colorC);
                viewHolder.closeStatusView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.typeIcon.setTextColor(TrendTheme.getInstance().colorB);
                viewHolder.subTypeIcon.setTextColor(TrendTheme.getInstance().colorC);
                viewHolder.closeStatusView.setVisibility(View.GONE);
            }

            viewHolder.typeIcon.setText(OrderManager.getInstance().getName(screenObj));

            viewHolder.subTypeIcon.setText(OrderManager.getInstance().getDistName(screenObj));

            // assetKind is -1 or 1 depending on which prefix the string field starts with, else 0.
            // It picks the trend color for the percent text.
            int assetKind = 0;
            if (screenObj.getString(StringHelper.combine("", "")).startsWith(StringHelper.combine("", ""))) assetKind = -1;
            else if (screenObj.getString(StringHelper.combine("", "")).startsWith(StringHelper.combine("", ""))) {
                assetKind = 1;
            }

            viewHolder.percentView.setText(screenObj.getString(StringHelper.combine("", "")) + StringHelper.combine("", ""));

            if (alignment == 0) {
                viewHolder.percentView.setTextColor(TrendTheme.getInstance().colorC);
            } else {
                viewHolder.percentView.setTextColor(TrendTheme.getInstance().getTrendColor(assetKind));
            }

            viewHolder.priceView.setText(screenObj.getString(StringHelper.combine("", "")));

            if (alignment == 0) {
                viewHolder.priceView.setTextColor(TrendTheme.getInstance().colorC);
            } else {
                viewHolder.priceView.setTextColor(TrendTheme.getInstance().getTrendColor(screenObj.getInt(StringHelper.combine("", ""))));
            }

            int numOrder = OrderManager.getInstance().getCount(screenObj.getInt(StringHelper.combine("", "")));
            // Counts above 99 show a fixed string instead of the number; zero or less hides the
            // badge.
            if (numOrder > 0) {
                if (numOrder > 99) {
                    viewHolder.orderNumView.setText(StringHelper.combine("", ""));
                } else {
                    viewHolder.orderNumView.setText("" + numOrder);
                }
                viewHolder.orderNumView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.orderNumView.setVisibility(View.GONE);
            }


            // For type 7, a header is shown on row 0 and on any row whose variety differs from the
            // row before. Varieties [1, 1, 2] give headers on rows 0 and 2; variety 1 uses one
            // label and every other value uses the second.
            if (selectedType == 7) {
                int currentVariety = screenObj.getInt(StringHelper.combine("", ""));
                if (viewHolder.getAdapterPosition() == 0) {
                    //第一个
                    viewHolder.typeContainer.setVisibility(View.VISIBLE);
                    if (currentVariety == 1) {
                        viewHolder.typeName.setText(QuiteRepresent.getAppString(R.string.corebarrier));
                    } else {
                        viewHolder.typeName.setText(QuiteRepresent.getAppString(R.string.constanttable));
                    }

                } else {
                    //非第一个 对比前面的
                    CampaignDistribute lastBean = distributions.getItem(viewHolder.getAdapterPosition() - 1);
                    if (lastBean.getInt(StringHelper.combine("", "")) == currentVariety) {
                        viewHolder.typeContainer.setVisibility(View.GONE);
                    } else {
                        viewHolder.typeContainer.setVisibility(View.VISIBLE);
                        if (currentVariety == 1) {
                            viewHolder.typeName.setText(QuiteRepresent.getAppString(R.string.corebarrier));
                        } else {
                            viewHolder.typeName.setText(QuiteRepresent.getAppString(R.string.constanttable));
                        }

                    }
                }

            } else {

                viewHolder.typeContainer.setVisibility(View.GONE);
            }

            // The row whose field equals selectedPosition gets the highlight color; every other
            // row gets the normal background.
            if (selectedPosition == screenObj.getInt(StringHelper.combine("", ""))) {
                viewHolder.itemLayout.setBackgroundColor(Color.parseColor(StringHelper.combine("", "")));
            } else {
                viewHolder.itemLayout.setBackgroundColor(getResources().getColor(R.color.framenut));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The flag is raised for the bind and then lowered, whether or not an item exists at
            // that position.
            bindingInProgress = true;
            CampaignDistribute screenItem = getItem(position);
            DistributionViewHolder viewHolder = (DistributionViewHolder) holder;
            if (screenItem != null) {
                // The tag is what onItemClick reads back on click.
                viewHolder.itemView.setTag(screenItem);
                bindItem(viewHolder, screenItem);
            }
            bindingInProgress = false;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.bendtowards, parent, false);
            return new DistributionViewHolder(itemView);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are simply positions.
            return position;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
            bindingInProgress = true;
            // With no payload this is a full bind. Otherwise the first payload, the row passed by
            // refreshItem, is bound in place of a list lookup.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                CampaignDistribute diff = (CampaignDistribute) payloads.get(0);
                DistributionViewHolder viewHolder = (DistributionViewHolder) holder;
                if (null != diff) {
                    viewHolder.itemView.setTag(diff);
                    bindItem(viewHolder, diff);
                }
            }
            bindingInProgress = false;
        }

        public static void pushItem(DistributionAdapter screenDistribute, CampaignDistribute screenItem) {
            screenDistribute.refreshItem(screenItem);
        }

        @Override
        public int getItemCount() {
            // Gives 0 before any data has loaded.
            return distributions == null ? 0 : distributions.getItemCount();
        }
    }

    public class DistributionViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public CalculateRegime typeIcon;
        public CalculateRegime subTypeIcon;
        public TextView orderNumView;
        public TextView priceView;
        public TextView percentView;
        public TextView closeStatusView;
        public LinearLayout typeContainer;
        public TextView typeName;
        public TextView typeCount;

        public DistributionViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        public void bindViews(View view) {
            typeIcon = (CalculateRegime) view.findViewById(R.id.item_select_type);
            subTypeIcon = (CalculateRegime) view.findViewById(R.id.item_select_type_sub);
            itemLayout = (RelativeLayout) view.findViewById(R.id.ll_product_item);
            typeContainer = (LinearLayout) view.findViewById(R.id.ll_product_item_type);
            typeName = (TextView) view.findViewById(R.id.tv_product_name_item_type);
            typeCount = (TextView) view.findViewById(R.id.tv_product_item_type);
            priceView = (TextView) view.findViewById(R.id.new_price);
            percentView = (TextView) view.findViewById(R.id.percent_view);
            closeStatusView = (TextView) view.findViewById(R.id.close_status_view);
            orderNumView = (TextView) itemView.findViewById(R.id.trade_prd_order_num);

            // The configured typeface, if set, applies only to the price and percent text.
            if (GTConfig.instance().typeFace != null) {
                priceView.setTypeface(GTConfig.instance().typeFace);
                percentView.setTypeface(GTConfig.instance().typeFace);
            }
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick();
                }
            });
        }

        public void onItemClick() {
            // ClickGuard filters out rapid repeat clicks.
            if (!ClickGuard.isFastClick()) {
                injectAndStart();
                CampaignDistribute screenObj = (CampaignDistribute) itemView.getTag();
                // The row is stamped with the current type, highlighted, and posted on the key
                // ending in sourceTag.
                screenObj.setInt(StringHelper.combine("", ""), selectedType);
                selectPosition(screenObj.getInt(StringHelper.combine("", "")));
                RxBus.getInstance().post(StringHelper.combine("", "") + sourceTag, screenObj);
            }
        }
    }


}
