/*
 * Shows a row of category tabs built from a menu list above a RecyclerView whose
 * ProductListAdapter lists data for the selected product type and sub-type. setProductInfo stores
 * the type, sub-type and key and then builds the tabs; which menu is used depends on a config
 * switch, the key and the app mode. Tapping a tab moves the selection styling, reloads the list
 * for the new type and sends that type's ids to the native bridge. An RxBus subscription made at
 * construction pushes single item updates into the adapter while the view is flagged as not
 * visible, and it is disposed when the view is detached.
 */
package scandal.negotiation.tool.tree;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import bean.unlike.GrantThat;
import bean.up.grass.imply.CampaignDistribute;

import bridge.NativeBridge;

import bus.RxBus;

import app.campaign2.CampaignTracker;

import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import device.DeviceInfo;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R$color;
import hyh.ph.bn.R$id;
import hyh.ph.bn.R$layout;

import listener.ItemClickListener;

import io.reactivex.disposables.Disposable;

import app.home.menu.MenuDispatcher;

import io.reactivex.functions.Consumer;

import app.order.OrderManager;

import app.product.list.ProductListAdapter;

import app.device2.DeviceHelper;

import app.settings.SettingsStore;

import app.text2.StringHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 产品分类视图：顶部为分类标签，下方为产品列表
 */
public class ImproveBesides extends LinearLayout {

    public View statusView;
    public Activity activity;
    public LinearLayout typeContainer;
    public GrantThat childTypeList;
    public ImageView returnButton;
    /**
     * The selected tab's type number: it is compared with each menu item's int to mark a tab as
     * selected, and refreshAdapter uses it to choose the data source.
     */
    public int productType;
    public int subType;
    public String productKey;
    public FrustrationScholarship productList;
    public String defaultText = StringHelper.combine("", "");
    public ProductListAdapter adapter;
    /**
     * The list last loaded by refreshAdapter and passed to the adapter.
     */
    public FrustrationScholarship currentData;
    public ItemClickListener clickListener;
    public MenuDispatcher dataManager;
    /**
     * Starts true, so bus updates are ignored until setVisible(false) is called.
     */
    public boolean visible=true;
    public View rootLayout;
    public View topDividerView;
    /**
     * Non-null only while the bus subscription is live; onDetachedFromWindow disposes it and sets
     * it back to null.
     */
    public Disposable loadDisposable;

    public ImproveBesides(Context context) {
        super(context);
        initView(context);
    }

    public ImproveBesides(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImproveBesides(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        // The context must be an Activity, because this cast throws ClassCastException for any
        // other context, such as a wrapped one.
        this.activity = (Activity) context;
        View root = LayoutInflater.from(context).inflate(R$layout.keeprise, this, true);
        bindViews(root);
    }


    /**
     * 生成分类标签并刷新产品列表
     */
    public final void loadProductList() {
        // A new MenuDispatcher replaces dataManager on every load, and DeviceInfo.init runs each
        // time too.
        dataManager = new MenuDispatcher();
        DeviceInfo.init();
        if(ConfigUtil.instance().isEnabled()) {
            // productKey must be set before this runs, which setProductInfo ensures, because
            // equals is called on it whenever the config is enabled.
            if(productKey.equals(StringHelper.combine("", ""))) {
                productList = MenuDispatcher.buildDefaultMenu();
            } else if(productKey.equals(StringHelper.combine("", ""))) {
                productList = new FrustrationScholarship();
                FrustrationScholarship lastAuthCampaigns = MenuDispatcher.loadMenuForMode();
                // Items from loadMenuForMode are copied over unless their string value equals
                // either of two excluded strings.
                for(int i = 0; i < lastAuthCampaigns.getItemCount(); i++) {
                    String distribute = lastAuthCampaigns.getItem(i).getString(StringHelper.combine("", ""));
                    if(!distribute.equals(StringHelper.combine("", "")) && !distribute.equals(StringHelper.combine("", ""))) {
                        productList.addItem(lastAuthCampaigns.getItem(i));
                    }
                }
            } else {
                productList = MenuDispatcher.loadMenuForMode();
                // In mode 0, or when OrderManager has no display ids, the first item whose string
                // matches is removed; break stops after that one removal, so the item that shifts
                // into index i is never skipped.
                if(GTConfig.instance().getMode() == 0 || OrderManager.getInstance().displayIds.size() == 0) {
                    if(productList.getItemCount() > 0)
                        for(int i = 0; i < productList.getItemCount(); i++) {
                            if(productList.getItem(i).getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                                productList.removeItemAt(i);
                                break;
                            }
                        }
                }
            }
        } else {
            // When the config is disabled, the default menu is used whatever the key is.
            productList = MenuDispatcher.loadDefaultMenu();
        }
        //填充产品
        typeContainer.removeAllViews();
        // The tabs are cleared just above so that repeated loads do not stack, and one tab is
        // inflated for each menu item; with no parent given to inflate, the item's root layout
        // attributes are not applied and addView gives it default LinearLayout params.
        for(int j = 0; j < productList.getItemCount(); j++) {
            LinearLayout typeItem = (LinearLayout) LayoutInflater.from(activity).inflate(R$layout.skillinsight, null);
            View selected = typeItem.findViewById(R$id.view_all_pro_under);
            TextView textName = (TextView) typeItem.findViewById(R$id.view_all_pro_name);
            View clickLy=typeItem.findViewById(R$id.view_all_pro_name_layout);
            textName.setText(productList.getItem(j).getString(StringHelper.combine("", "")));
            // The tab whose int equals productType starts bold and underlined with the
            // forwarddeputy colour; all others start plain and keep their underline space as
            // INVISIBLE.
            if(productType == productList.getItem(j).getInt(StringHelper.combine("", ""))) {
                selected.setSelected(true);
                selected.setVisibility(VISIBLE);
                textName.setTextColor(getResources().getColor(R$color.forwarddeputy));
                textName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                selected.setSelected(false);
                selected.setVisibility(INVISIBLE);
                textName.setTextColor(getResources().getColor(R$color.gunevaluation));
                textName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            typeContainer.addView(typeItem);

            // position is copied into a final local so that each tab's listener keeps its own
            // index.
            final int position=j;
            clickLy.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap restyles every tab by its index in typeContainer, which matches the
                    // menu order only because the tabs were added in that order after
                    // removeAllViews.
                    for(int index = 0; index < productList.getItemCount(); index++) {
                        TextView textName = (TextView) typeContainer.getChildAt(index).findViewById(R$id.view_all_pro_name);
                        View selected = typeContainer.getChildAt(index).findViewById(R$id.view_all_pro_under);
                        if (index == position) {
                            selected.setSelected(true);
                            selected.setVisibility(VISIBLE);
                            textName.setTextColor(getResources().getColor(R$color.forwarddeputy));
                            textName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            selected.setSelected(false);
                            selected.setVisibility(INVISIBLE);
                            textName.setTextColor(getResources().getColor(R$color.gunevaluation));
                            textName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                        // productType is read from the tapped item and not from the loop index, so
                        // the list reloads for the tapped tab's type.
                        productType = productList.getItem(position).getInt(StringHelper.combine("", ""));
                        refreshAdapter();
                    }
                    // The ids for the new type are persisted once, after the loop.
                    persistSelection();
                }
            });
        }
        // The list is filled for the initial productType even before any tab is tapped.
        refreshAdapter();
    }

    public void refreshAdapter() {
        // Types 14 and 16 come from their own sources; any other type is loaded by filtering
        // OrderManager on the type as a string, so type 3 filters on "3".
        if(productType==14){
            currentData= OrderManager.getInstance().pruneHeld();
        }else if(productType==16){
            currentData= CampaignTracker.getScholarship();
        }else{
            currentData= OrderManager.getInstance().loadFiltered(""+ productType);
        }
        // Type 7 data is loaded by the filter first and then passed through splitByType.
        if(productType == 7)
            currentData= OrderManager.getInstance().splitByType(currentData);
        // The adapter is normally non-null, since bindViews creates it during construction.
        if(adapter != null) {
            adapter.setMode(productType, subType);
            adapter.setDataSource(currentData);
        }
    }

    public void bindViews(View root) {
        // Looking up on this works because inflate attached the layout to this view, so root and
        // this are the same view.
        statusView = findViewById(R$id.statu_view_height);
        typeContainer = (LinearLayout) root.findViewById(R$id.ll_all_pro_type);
        childTypeList = (GrantThat) root.findViewById(R$id.rl_all_pro_child_type);
        returnButton = (ImageView) root.findViewById(R$id.iv_all_pro_return);
        rootLayout = root.findViewById(R$id.root_layout);
        topDividerView = root.findViewById(R$id.divider_view_top);
         //按状态栏高度设置占位视图的宽度
        adjustStatusBarHeight();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        childTypeList.setLayoutManager(layoutManager);
        adapter = new ProductListAdapter(activity);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int i, CampaignDistribute object) {
                // The sub-type is applied and the list refreshed first, and then the item goes to
                // the outer listener with position 0, whatever index was tapped.
                onSubTypeChanged(object.getInt(StringHelper.combine("", "")));
                // 子类型触发点击事件
                if(clickListener != null)
                    clickListener.onItemClick(0, object);
            }
        });
        childTypeList.setAdapter(adapter);
        // The subscription is made only from the constructors, so a view that is detached and
        // attached again gets no new subscription.
        if (loadDisposable == null) {
            loadDisposable = RxBus.getDefault().toObservable(StringHelper.combine("", ""), CampaignDistribute.class).q(AndroidSchedulers.mainThread()).u(new Consumer<CampaignDistribute>() {
                @Override
                public void accept(CampaignDistribute distribute) {
                    try {
                        // Updates are applied only while the view is flagged as not visible and
                        // the item is non-null; exceptions are printed so that one bad event does
                        // not end the subscription.
                        if (adapter != null&&!visible) {
                            if(distribute!=null) {
                                adapter.updateItem(distribute);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public void setVisible(boolean visible){
        this.visible=visible;
        // Hiding saves the current type's ids and refreshes the list; showing only sets the flag.
        if(!visible) {
            persistSelection();
            if (adapter != null)
                adapter.refresh();
        }
    }

    /**
     * 二级菜单类型变化是触发
     */
    public void onSubTypeChanged(int subType) {
        this.subType = subType;
        // The adapter is used without a null check, which relies on bindViews having created it.
        adapter.setMode(productType, subType);
        adapter.refresh();
    }

    /**
     * 按状态栏高度设置占位视图的宽度
     */
    public final void adjustStatusBarHeight() {
        int statusHeight = DeviceHelper.getInstance().getStatusBarHeight(statusView);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        // The status bar height goes into the width; the placeholder's height stays as the layout
        // sets it.
        layoutParams.width = statusHeight;
        statusView.setLayoutParams(layoutParams);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing and then clearing the field keeps a second detach from disposing it again.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
    }

    public void setOScreen() {
        // Exactly one of the status placeholder and the top divider is shown: the divider for the
        // primary kind, the placeholder otherwise.
        if(SettingsStore.getInstance().isPrimaryKind()) {
            statusView.setVisibility(GONE);
            topDividerView.setVisibility(VISIBLE);
        } else {
            topDividerView.setVisibility(GONE);
            statusView.setVisibility(VISIBLE);
        }
    }
    /**
     * All three values are stored before loadProductList, which reads productType to mark the
     * selected tab and productKey to choose the menu.
     */
    public void setProductInfo(int type,int subType,String pk){
        this.productType=type;
        this.subType=subType;
        this.productKey=pk;
        loadProductList();
        refreshAdapter();
    }
    public void setClickListener (ItemClickListener clickListener){
        this.clickListener=clickListener;
    }

    public void persistSelection() {
        // Sends OrderManager's ids for the current type, passed as a string, to the native bridge;
        // this runs after a tab tap and when the view is hidden.
        NativeBridge.getInstance().submitCampaigns(OrderManager.getInstance().filterIds(""+ productType));
    }
}
