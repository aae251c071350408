/*
 * Shows a floating window holding a paged product list, and keeps the list and pager in step with
 * events arriving on RxBus. initViews binds the views, restores the expanded or collapsed state
 * from PreferenceStore, attaches a ProductListAdapter, sends the merged selected ids to
 * NativeBridge, then subscribes to events and computes the page count. Paging state lives in
 * static fields that refreshPages, updatePageButtons and onClick all read and write; the current
 * page reaches the adapter through setFilterType. Every subscription goes into presenter, which
 * release clears.
 */
package app.floatlist;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bean.up.grass.imply.CampaignDistribute;

import expand.market.abuse.owner.QuiteRepresent;
import expand.market.finance.moreover.SucceedCommand;

import bus.RxBus;

import app.floating.window.FloatingWindow;
import app.order.OrderManager;
import app.orders.PreferenceStore;
import app.scheduler2.MainSchedulers;
import app.text2.StringHelper;
import app.trade.page.TradeUtil;
import app.collection.SelectedItems;
import bridge.NativeBridge;
import disposable.Disposable;
import disposable.DisposableContainer;
import functional.ThrowingConsumer;
import image.assets.AssetBitmaps;
import ui.quiz.ProductListAdapter;

import hyh.ph.bn.R;

import move.incorporate.ceiling.lab.PerhapsPeak;

public class FloatPanel extends FloatingWindow implements View.OnClickListener {
    public ProductListAdapter adapter;
    public RecyclerView productList;
    /**
     * These three fields are static, so every FloatPanel instance shares them; initViews reloads
     * floatExpanded from preferences, and refreshPages resets currentPage to 1.
     */
    public static boolean floatExpanded = true;
    public static int currentPage = 1;
    public static int pageCount = 1;
    public ImageView preBtn;
    public ImageView nextBtn;
    public TextView curPageText;
    public TextView totalPageText;

    public View expandLayout;
    public ImageView expandBtn;
    public ImageView floatLogo;
    /**
     * Holds every subscription made in subscribeAll; addListener creates it on first use, so it
     * stays null until initViews has run.
     */
    public DisposableContainer presenter;

    public FloatPanel(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.birdshoulder;
    }

    @Override
    public void release() {
        // The base release runs first, then the subscriptions are cleared so no bus event can
        // reach this panel's views afterwards.
        super.release();
        if (presenter != null) {
            presenter.clear();
        }
    }

    @Override
    public void initViews() {
        this.touchRecord = view.findViewById(R.id.float_view_layout);

        productList = view.findViewById(R.id.lv_product_list);
        expandBtn = view.findViewById(R.id.expend_btn);
        preBtn = view.findViewById(R.id.pre_btn);
        nextBtn = view.findViewById(R.id.next_btn);
        curPageText = view.findViewById(R.id.tv_cur_page);
        totalPageText = view.findViewById(R.id.tv_total_page);
        expandLayout = view.findViewById(R.id.expend_layout);
        floatLogo = view.findViewById(R.id.float_logo);
        floatLogo.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.lg_quote_float_logo));


        expandBtn.setOnClickListener(this);
        preBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);

        // Restores the saved state, defaulting to expanded when nothing is stored; the icon and
        // visibility chosen here must match the two branches in toggleFloat.
        floatExpanded = PreferenceStore.getInstance().getBoolean(StringHelper.combine("","")
                , true);
        if (floatExpanded) {
            expandBtn.setImageResource(R.mipmap.kingstair);
            expandLayout.setVisibility(View.VISIBLE);
        } else {
            expandBtn.setImageResource(R.mipmap.windtrace);
            expandLayout.setVisibility(View.GONE);
        }

        SucceedCommand slm = new SucceedCommand(context);
        productList.setLayoutManager(slm);
        adapter = new ProductListAdapter(context);
        productList.setAdapter(adapter);
        NativeBridge.getInstance().submitCampaigns(OrderManager.getInstance().mergeSelectedIds());
        // Subscriptions are attached before refreshPages, and refreshPages needs the page views
        // and the adapter created above, so initViews must run before any paging call.
        subscribeAll();
        refreshPages();
    }

    /**
     * Creates the container lazily and adds the subscription to it, so a later release can dispose
     * of it together with the others.
     */
    public void addListener(Disposable event) {
        if (presenter == null) {
            presenter = new DisposableContainer();
        }
        presenter.add(event);
    }

    public void refreshPages() {
        int itemCount = SelectedItems.getInstance().size();
        // The stored value must parse as a positive integer, because Integer.valueOf throws on
        // text that is not a number and the modulo below throws on zero.
        int cpage = Integer.valueOf(PreferenceStore.getInstance().getString(StringHelper.combine("","")
                , StringHelper.combine("","")));

        // page count, rounded up
        if (itemCount % cpage == 0) {
            pageCount = itemCount / cpage;
        } else {
            pageCount = itemCount / cpage + 1;
        }
        // Any change in item count sends the view back to the first page, so the current page can
        // never end up past the new pageCount.
        currentPage = 1;

        totalPageText.setText(StringHelper.combine("","") + pageCount);
        updatePageButtons();
    }

    /**
     * The previous button is enabled only above page 1 and the next button only below pageCount;
     * the adapter is then told the page number through setFilterType.
     */
    public final void updatePageButtons() {
        curPageText.setText(currentPage + "");
        if (currentPage > 1) {
            preBtn.setEnabled(true);
        } else {
            preBtn.setEnabled(false);
        }
        if (currentPage < pageCount) {
            nextBtn.setEnabled(true);
        } else {
            nextBtn.setEnabled(false);
        }
        if (adapter != null) {
            adapter.setFilterType(currentPage);
        }
    }


    /**
     * Flips and saves the shared flag at once, so the next initViews restores the same state; the
     * adapter is told whether to show percentages so its rows match the layout.
     */
    public final void toggleFloat() {
        floatExpanded = !floatExpanded;
        PreferenceStore.getInstance().putBoolean(StringHelper.combine("","")
                , floatExpanded);
        if (floatExpanded) {

            expandBtn.setImageResource(R.mipmap.kingstair);
            expandLayout.setVisibility(View.VISIBLE);
        } else {
            expandBtn.setImageResource(R.mipmap.windtrace);
            expandLayout.setVisibility(View.GONE);
        }
        if (adapter != null) {
            adapter.setShowPercent(floatExpanded);
        }
    }

    /**
     * Registers six handlers, each delivered on the main thread. Most of them reload the adapter;
     * one passes an int field of a CampaignDistribute to refreshItem, and the last recomputes the
     * pages.
     */
    public final void subscribeAll() {
        addListener(RxBus.getInstance().observeSticky(StringHelper.combine("",""), Bundle.class)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle model) {
                        // The exception is caught and printed inside the handler, so a failing
                        // reload stays within this call and does not reach the event stream.
                        try {
                            if (adapter != null) {
                                adapter.reloadData();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }));
        addListener(RxBus.getInstance().observeSticky(StringHelper.combine("",""), Bundle.class)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle model) {
                        try {
                            if (adapter != null) {
                                adapter.reloadData();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }));

        addListener(RxBus.getInstance().observe(StringHelper.combine("",""), CampaignDistribute.class)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<CampaignDistribute>() {
                    @Override
                    public void accept(CampaignDistribute model) {
                        try {
                            if (adapter != null) {
                                adapter.reloadData();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }));
        addListener(RxBus.getInstance().observe(StringHelper.combine("",""), CampaignDistribute.class)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<CampaignDistribute>() {
                    @Override
                    public void accept(CampaignDistribute model) {
                        // A null event is dropped before the int field is read from it.
                        if(model == null){
                            return;
                        }
                        try {
                            if (adapter != null) {
                                adapter.refreshItem(model.getIntValue(StringHelper.combine("","")));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }));


        addListener(RxBus.getInstance().observe(StringHelper.combine("",""), String.class)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<String>() {
                    @Override
                    public void accept(String event) {
                        try {
                            if (adapter != null) {
                                adapter.reloadData();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));

        addListener(RxBus.getInstance().observe(StringHelper.combine("",""), String.class)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<String>() {
                    @Override
                    public void accept(String event) {
                        try {
                            // This event changes how many items there are, so the page count is
                            // recomputed and the view returns to page 1.
                            refreshPages();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));

    }

    @Override
    public void onClick(View v) {
        // Clicks that TradeUtil judges too close to the previous one are ignored, so a double tap
        // cannot move two pages.
        if (TradeUtil.isRapidClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.expend_btn) {
            toggleFloat();

        } else if (i == R.id.pre_btn) {
            // The page is clamped to at least 1, even though the previous button is already
            // disabled on page 1.
            currentPage--;
            if (currentPage < 1) {
                currentPage = 1;
            }
            updatePageButtons();

        } else if (i == R.id.next_btn) {
            currentPage++;
            // The page is clamped to pageCount, which keeps currentPage inside the range that
            // updatePageButtons reports.
            if (currentPage > pageCount) {
                currentPage = pageCount;
            }
            updatePageButtons();

        }
    }


}
