/*
 * Hosts two child lists, a PageListFragment for product mode and a PageFragment for order mode,
 * and swaps between them with two toolbar buttons, saving the chosen mode in GTConfig. initData
 * reads the saved mode, inflates the toolbar through initOrderViews and then shows the matching
 * child. switchFragment adds a child under currentTag the first time, then only hides the previous
 * child and shows the new one, recording it in activeListFragment. Bus listeners registered in
 * onRetry push refreshes, item updates and a source type to the children. The toolbar's switch and
 * sort icon persist their state and push it into the children.
 */
package app.order3;

import afraid.most.around.spiritual.StyledTextView;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.ImageView;

import app.list.PageListFragment;
import app.order.OrderManager;
import app.promotion.PromotionManager;
import app.scheduler2.MainSchedulers;
import app.text2.StringHelper;
import app.ui.base.BaseFragment;
import app.ui.pagefragment.PageFragment;

import bus.RxBus;

import com.base.common.GTConfig;

import dialog.LoadingDialog;

import expand.market.abuse.owner.ResourceHelper;
import expand.market.former.scheme.TradeHomeFragment;

import famous.coverage.testing.speaker.SelectableButton;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import no.ClickGuard;

import ui.emptystate.BaseEmptyStateFragment;

import watch.capital.wage.wedding.ToggleSwitch;

public class ProductOrderFragment extends BaseFragment  {

    /**
     * Set by getProductFragment and reset to null by onEmpty; each use outside the getter checks
     * it for null first.
     */
    public PageListFragment productListFragment;
    /**
     * Set by getOrderFragment and reset to null by onEmpty; like the product child, it is
     * null-checked wherever else it is used.
     */
    public PageFragment orderListFragment;
    /**
     * Anchor for showTip's popup; it is found inside the inflated stub, so it stays null until
     * initOrderViews has run.
     */
    public View productOrderLayout;

    public SelectableButton orderButton;
    public SelectableButton productButton;
    public ToggleSwitch orderEasyType;
    public StyledTextView orderEasyTitle;
    public ImageView sortTypeView;
    /**
     * True shows the product child and false the order child. It is read from config in initData
     * and flipped by the two buttons, and each bus handler checks it to decide whether its event
     * applies.
     */
    public boolean productMode =false;
    /**
     * Root of the inflated stub; once it is non-null, initOrderViews skips inflation and wiring,
     * so the stub is inflated only once.
     */
    public View orderView;
    public PromotionManager presenter = null;
    /**
     * The child currently shown. switchFragment sets it last and hides it on the next switch; bus
     * handlers and the sort icon act on it.
     */
    public BaseEmptyStateFragment activeListFragment = null;
    /**
     * Overwritten by getOrderFragment or getProductFragment just before switchFragment uses it, so
     * it always names the child being requested.
     */
    public String currentTag = StringHelper.combine("","");
    public String secondaryTag = StringHelper.combine("","");

    /**
     * Stays -1 until a bus event or applyPreset sets it; each child is created with whatever value
     * it holds at that moment.
     */
    public int sourceType=-1;
    /**
     * Either 2 or 1 once the toggle has run; it is loaded in initOrderViews with 2 as the default.
     * A stored 5 would show the second icon, and the next click would turn it into 2.
     */
    public int sortType=2;

    /**
     * Attaches an empty Bundle so getArguments() on the new fragment returns an object rather than
     * null.
     */
    public static ProductOrderFragment newInstance(){

        ProductOrderFragment fragment = new ProductOrderFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.regulargenerally;
    }

    @Override
    public void initViews() {
        // Starts the page as visible; onHiddenChanged later keeps it equal to the inverse of the
        // hidden state.
        visibleFlag=true;
    }

    @Override
    public void initData() {
        presenter = new PromotionManager(getActivity());
        // The mode defaults to false, so with nothing saved the order child opens.
        productMode = GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), false);
        // Must follow the mode read, because it selects one of the two buttons from productMode;
        // it also leaves the toolbar hidden until an order-count event reveals it.
        initOrderViews();
        if (productMode) {
            showProductFragment();
        } else {
            showOrderFragment();
        }

    }

    /**
     * Registers six bus listeners through addSubscription. The first two act only while
     * productMode is true and the page is visible, and the fourth and fifth only while it is false
     * and the page is visible. The third first sets toolbar visibility from the order count and
     * then applies the order-side gate. The sixth forwards a source type to both children with no
     * gate.
     */
    @Override
    public void onRetry() {
        super.onRetry();
        addSubscription(
                RxBus.getInstance().toObservable(StringHelper.combine("",""),Bundle.class)
                        .q(MainSchedulers.mainThread())
                        .u(new ThrowingConsumer<Bundle>() {
                            @Override
                            public void accept(Bundle bundle) {
                                try {
                                    ProductOrderFragment fragment=ProductOrderFragment.this;
                                    // An event that arrives while the order child is shown or the
                                    // page is not visible is dropped here, not kept for later.
                                    if (!fragment.productMode || !fragment.isPageVisible()) {
                                        return;
                                    }
                                    if ( activeListFragment!=null)
                                    {
                                        activeListFragment.refreshEmptyView();
                                    }

                                } catch (Exception e) {
                                    // Any exception in the handler is printed and swallowed here,
                                    // so none leaves accept.
                                    e.printStackTrace();
                                }
                            }
                        }));

        addSubscription(
                RxBus.getInstance().toStickyObservable(StringHelper.combine("",""),Bundle.class)
                        .q(MainSchedulers.mainThread())
                        .u(new ThrowingConsumer<Bundle>() {
                            @Override
                            public void accept(Bundle bundle) {
                                try {
                                    ProductOrderFragment fragment=ProductOrderFragment.this;
                                    if (!fragment.productMode || !fragment.isPageVisible()) {
                                        return;
                                    }
                                    // The Bundle carries a list of positions; getIntegerArrayList
                                    // returns null if the key is absent or holds another type, and
                                    // that null is passed straight on.
                                    if (bundle!=null)
                                    {
                                        if (activeListFragment!=null)
                                        {
                                            activeListFragment.notifyItemsChanged(bundle.getIntegerArrayList(StringHelper.combine("","")));
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }));

        addSubscription(
                RxBus.getInstance().toObservable(StringHelper.combine("",""),Bundle.class)
                        .q(MainSchedulers.mainThread())
                        .u(new ThrowingConsumer<Bundle>() {
                            @Override
                            public void accept(Bundle bundle) {
                                try {

                                    // The order count sets the toolbar's visibility before the
                                    // mode gate below, so this runs even while the product child
                                    // is active or the page is hidden. One or more orders shows
                                    // it; zero hides it and dismisses any tip dialog.
                                    if (OrderManager.getInstance().orderList.getItemCount() > 0)
                                    {
                                        //显示我的订单
                                        if (orderView!=null)
                                        {
                                            orderView.setVisibility(View.VISIBLE);
                                        }
                                        if (visibleFlag)
                                        {
                                            getUserVisibleHint();
                                        }
                                    }else
                                    {
                                        //隐藏我的订单
                                        if (orderView!=null)
                                        {
                                            orderView.setVisibility(View.GONE);
                                        }
                                        if (tipDialog!=null)
                                        {
                                            // Only dismisses; tipDialog keeps its reference,
                                            // unlike dismissTip, which also clears it.
                                            tipDialog.dismiss();
                                        }
                                    }

                                    ProductOrderFragment fragment=ProductOrderFragment.this;
                                    // From here on, the handler applies only to the order child on
                                    // a visible page.
                                    if (fragment.productMode || !fragment.isPageVisible()) {
                                        return;
                                    }
                                    if ( activeListFragment!=null)
                                    {
                                        activeListFragment.refreshEmptyView();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }));


        addSubscription(
                RxBus.getInstance().toStickyObservable(StringHelper.combine("",""),Bundle.class)
                        .q(MainSchedulers.mainThread())
                        .u(new ThrowingConsumer<Bundle>() {
                            @Override
                            public void accept(Bundle bundle) {
                                try {
                                    ProductOrderFragment fragment=ProductOrderFragment.this;
                                    if (fragment.productMode || !fragment.isPageVisible()) {
                                        return;
                                    }
                                    if (bundle!=null)
                                    {
                                        if (activeListFragment!=null)
                                        {
                                            activeListFragment.notifyItemsChanged(bundle.getIntegerArrayList(StringHelper.combine("","")));
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }));

        addSubscription(
                RxBus.getInstance().toStickyObservable(StringHelper.combine("",""),Bundle.class)
                        .q(MainSchedulers.mainThread())
                        .u(new ThrowingConsumer<Bundle>() {
                            @Override
                            public void accept(Bundle bundle) {
                                try {
                                    ProductOrderFragment fragment=ProductOrderFragment.this;
                                    if (fragment.productMode || !fragment.isPageVisible()) {
                                        return;
                                    }
                                    if (bundle!=null)
                                    {

                                        if (activeListFragment!=null)
                                        {
                                            // Single-position update; getInt returns 0 when the
                                            // key is absent, so such a Bundle refreshes position
                                            // 0.
                                            activeListFragment.notifyItemChanged(bundle.getInt(StringHelper.combine("","")));
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }));

        addSubscription(
                RxBus.getInstance().toObservable(StringHelper.combine("",""), Integer.class)
                        .q(MainSchedulers.mainThread())
                        .u(new ThrowingConsumer<Integer>() {
                            @Override
                            public void accept(Integer type) {
                                try {
                                    // Stored first so that children created later start with this
                                    // type. Existing children get it through applyState, and a
                                    // TradeHomeFragment parent is asked to refresh its current
                                    // page.
                                    sourceType=type;
                                    if (orderListFragment!=null)
                                    {
                                        orderListFragment.applyState(type);
                                    }
                                    if (productListFragment!=null)
                                    {
                                        productListFragment.applyState(type);
                                    }
                                    if (ProductOrderFragment.this.getParentPage() instanceof TradeHomeFragment)
                                    {
                                        ((TradeHomeFragment)ProductOrderFragment.this.getParentPage()).refreshCurrentPage();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }));

    }

    /**
     * Removes both children in one transaction and clears both fields; commitAllowingStateLoss
     * lets the commit go through even after the host's state has been saved.
     */
    @Override
    public void onEmpty() {
        transaction = childManager.beginTransaction();
        if (orderListFragment!=null)
        {
            transaction.remove(orderListFragment);
            orderListFragment=null;
        }
        if (productListFragment!=null)
        {
            transaction.remove(productListFragment);
            productListFragment=null;
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Acts only in GTConfig mode 2, where it forces sourceType to 4 and pushes that to any
     * existing child; other modes change nothing.
     */
    public void applyPreset()
    {
        if (GTConfig.instance().getMode() == 2)
        {
            sourceType =  4;
            if (orderListFragment!=null)
            {
                orderListFragment.applyState(4);
            }
            if (productListFragment!=null)
            {
                productListFragment.applyState(sourceType);
            }
        }
    }

    /**
     * Set true by initViews and then by onHiddenChanged; the order-count handler reads it when
     * orders exist.
     */
    public boolean visibleFlag=false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visibleFlag = !hidden;
        if (visibleFlag)///显示当前tab
        {
            getUserVisibleHint();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Inflates and wires the toolbar on the first call only, restoring the sort type and switch
     * state from config. Every call, the first included, ends by hiding the toolbar.
     */
    public void initOrderViews() {
        if (orderView==null)
        {
            sortType=GTConfig.instance().getIntWithSuffix(StringHelper.combine("",""),2);
            // ViewStub.inflate can run only once; the orderView null check above keeps a second
            // call from reaching it.
            ViewStub stub = rootView.findViewById(R.id.view_stub_change);
            orderView = stub.inflate();
            productOrderLayout= orderView.findViewById(R.id.product_order_layout);
            orderButton = (SelectableButton) orderView.findViewById(R.id.order_btn);
            productButton = (SelectableButton) orderView.findViewById(R.id.product_btn);
            orderEasyType = (ToggleSwitch) orderView.findViewById(R.id.order_easy_type);
            orderEasyTitle = (StyledTextView)orderView.findViewById(R.id.order_easy_title);
            sortTypeView = (ImageView) orderView.findViewById(R.id.sort_type);
            if (sortType==2)
            {
                sortTypeView.setImageResource(R.mipmap.participatesubstance);
            }else
            {
                sortTypeView.setImageResource(R.mipmap.significanceoffense);
            }

            // Button selection mirrors productMode, so the mode must be read before this runs.
            if(productMode) {
                productButton.setSelected(true);
                orderButton.setSelected(false);
            }else{
                productButton.setSelected(false);
                orderButton.setSelected(true);
            }
            // The switch defaults to checked when nothing is stored. It is set before its listener
            // is attached below, so restoring it writes nothing back to config and leaves the
            // children untouched.
            orderEasyType.setChecked(GTConfig.instance().getBooleanRaw(StringHelper.combine("",""),true));
            if(orderEasyType.isChecked())
            {
                orderEasyTitle.setText(ResourceHelper.getAppString(R.string.bathroomnut));
            }else
            {
                orderEasyTitle.setText(ResourceHelper.getAppString(R.string.billaudience));
            }
            orderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignored when the order child is already shown, and also for clicks the
                    // fast-click guard rejects.
                    if(!productMode) {
                        return;
                    }

                    if (ClickGuard.isFastClick()) {
                        return;
                    }

                    productMode = false;
                    // The mode is saved before the switch, so the next initData reopens on this
                    // child.
                    GTConfig.instance().setBooleanValue(StringHelper.combine("",""),productMode);
                    productButton.setSelected(productMode);
                    orderButton.setSelected(!productMode);
                    showOrderFragment();
                }
            });
            productButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (productMode) {
                        return;
                    }

                    if (ClickGuard.isFastClick()) {
                        return;
                    }

                    productMode = true;
                    GTConfig.instance().setBooleanValue(StringHelper.combine("",""),productMode);
                    productButton.setSelected(productMode);
                    orderButton.setSelected(!productMode);
                    showProductFragment();
                }
            });
            orderEasyType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Saves the new state, updates the title, and sets canBind on each child
                    // adapter that exists, then asks each adapter to re-notify through
                    // notifyIfNotPartial.
                    GTConfig.instance().setBooleanValue(StringHelper.combine("",""),isChecked);
                    if(isChecked)
                    {
                        orderEasyTitle.setText(ResourceHelper.getAppString (R.string.bathroomnut));
                    }else
                    {
                        orderEasyTitle.setText(ResourceHelper.getAppString (R.string.billaudience));
                    }
                    if (orderListFragment!=null&&orderListFragment.adapter!=null)
                    {
                        orderListFragment.adapter.canBind=isChecked;
                        orderListFragment.adapter.notifyIfNotPartial();
                    }
                    if (productListFragment!=null&&productListFragment.adapter!=null)
                    {
                        productListFragment.adapter.canBind=isChecked;
                        productListFragment.adapter.notifyIfNotPartial();
                    }
                }
            });

            sortTypeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles between 2 and 1, persists the result and asks the active child to
                    // refresh.
                    if (sortType==2)
                    {
                        sortType=1;
                        sortTypeView.setImageResource(R.mipmap.significanceoffense);
                    }else
                    {
                        sortType=2;
                        sortTypeView.setImageResource(R.mipmap.participatesubstance);
                    }
                    GTConfig.instance().setIntWithSuffix(StringHelper.combine("",""),sortType);
                    activeListFragment.refreshEmptyView();
                }
            });
        }
        orderView.setVisibility(View.GONE);
    }

    /**
     * Nothing in this class creates it; showTip and the dismiss calls act only when it has been
     * assigned from outside.
     */
    public LoadingDialog tipDialog;
    /**
     * Dismisses the dialog and drops the reference, so a later showTip does nothing until it is
     * assigned again.
     */
    public void dismissTip() {
        if (tipDialog!=null)
        {
            tipDialog.dismiss();
            tipDialog = null;
        }
    }

    public void refreshIfEnabled() {
        // Mode 0 turns this refresh off; any other mode refreshes the active child if there is
        // one.
        if (GTConfig.instance().getMode() == 0)
        {
            return;
        }
        if ( activeListFragment!=null)
        {
            activeListFragment.refreshEmptyView();
        }
    }


    public void showTip()
    {
        if (tipDialog!=null)
        {
             // Shown at the bottom right of productOrderLayout, which exists only after
             // initOrderViews has inflated the stub.
             tipDialog.showAtPosition(productOrderLayout, ResourceHelper.getAppString(R.string.contributionwaste), LoadingDialog.POSITION_BOTTOM_RIGHT);
        }
    }

    /**
     * Gets the child FragmentManager lazily, adds showFragment under currentTag when needed, hides
     * the previously active child, shows the new one and records it. Callers set currentTag first
     * through the two getters.
     */
    public void switchFragment(BaseEmptyStateFragment showFragment) {

        if (childManager==null)
        {
            childManager=getChildFragmentManager();
        }
        transaction = childManager.beginTransaction();

        // A fragment already registered under the tag, or this instance already being added, skips
        // the add, so the show below then acts on the existing fragment.
        if (childManager.findFragmentByTag(currentTag)==null&&!showFragment.isAdded())
        {
            try {
                transaction.add(R.id.positionFragment, showFragment,currentTag);

            }catch (IllegalStateException e){

            }

        }

        // If showFragment is already the active child, it is hidden and then shown in the same
        // transaction and ends up visible.
        if ( activeListFragment!=null )
        {
            transaction.hide(activeListFragment);
        }

        transaction.show(showFragment);
        transaction.commitAllowingStateLoss();
        // Bus handlers and the sort icon find the visible child through this field rather than
        // through the fragment manager.
        activeListFragment =showFragment;

    }

    /**
     * Looks the child up by tag first, so an instance the manager already holds is reused and
     * refreshed; otherwise a new one is built with the current sourceType and added later by
     * switchFragment.
     */
    private PageFragment getOrderFragment() {
        currentTag = StringHelper.combine("","");
        orderListFragment = (PageFragment) childManager.findFragmentByTag(currentTag);

        if (orderListFragment == null) {
            orderListFragment = PageFragment.newInstance(sourceType);
        }else {
            orderListFragment.refreshEmptyView();
        }
        return orderListFragment;
    }

    /**
     * Same lookup-or-create steps as getOrderFragment, applied to the product child.
     */
    private PageListFragment getProductFragment() {
        currentTag = StringHelper.combine("","");
        productListFragment = (PageListFragment) childManager.findFragmentByTag(currentTag);
        if (productListFragment == null) {
            productListFragment = PageListFragment.newInstance(sourceType);
        }else {
            productListFragment.refreshEmptyView();
        }
        return productListFragment;
    }

    /**
     * 展示我的持仓页面
     */
    public void showOrderFragment() {
        BaseEmptyStateFragment showFragment;
        showFragment = getOrderFragment();
        switchFragment(showFragment);
    }
    /**
     * 展示商品持仓页面
     */
    public void showProductFragment() {
        BaseEmptyStateFragment showFragment;
        showFragment = getProductFragment();
        switchFragment(showFragment);
    }

    public int getSourceType() {
        return sourceType;
    }


}
