/*
 * An activity that shows two groups of menu items in a four-column grid with drag support. When
 * the mode is non-zero and stored JSON exists under keyPrefix keys, the items come from that JSON;
 * otherwise MenuDispatcher builds default lists. initLayoutView must run before initViewData,
 * because it creates recyclerView and dataHelper, and setupRecyclerView creates itemTouchHelper
 * before loadItems hands it to the adapter. The title's right button toggles edit mode, and
 * leaving edit mode saves both lists. An RxBus event reloads them, and both the back key and the
 * left button return result 205.
 */
package status.nor.cable.simple;

import app.search.BaseActivity;

import app.reorder.DistributeAdapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import bean.up.grass.imply.CampaignDistribute;

import bus.RxBus;

import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonUtils;

import app.home.menu.MenuDispatcher;

import org.json.JSONArray;

import scheduler.UiSchedulers;

import app.text2.StringHelper;

import app.ui.touch2.ItemTouchCallback;

import app.widgets.DialogClickListener;

public class CounselorSixActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public DistributeAdapter adapter;
    public ItemTouchHelper itemTouchHelper;
    public String prefixKey = StringHelper.combine("", "");

    /**
     * Builds the default menus and dispatches item clicks; created in initLayoutView.
     */
    public MenuDispatcher dataHelper;


    /**
     * The right title button is hidden in mode 0. Each list is parsed from stored JSON only when
     * that JSON is non-empty and the mode is non-zero, and a parse exception is swallowed. The
     * first call creates the adapter; later calls replace its data.
     */
    public final void loadItems() {
        if (GTConfig.instance().getMode() == 0) {
            mTitleBar.setRightButton(false);
        } else {
            mTitleBar.setRightButton(true);
        }
        List<CampaignDistribute> items = new ArrayList<>();
        if (!TextUtils.isEmpty(GTConfig.instance().getRawString(GTConfig.instance().keyPrefix + StringHelper.combine("", ""))) && GTConfig.instance().getMode() != 0) {
            try {
                JSONArray array = new JSONArray(GTConfig.instance().getRawString(GTConfig.instance().keyPrefix + StringHelper.combine("", "")));
                JsonUtils.collectItems(CampaignDistribute.addingTo(items), array);
            } catch (Exception e) {

            }
        } else {
            items = CampaignDistribute.listOf(dataHelper.buildTabMenu(GTConfig.instance().getMode() != 0));
        }
        List<CampaignDistribute> items2 = new ArrayList<>();
        if (!TextUtils.isEmpty(GTConfig.instance().getRawString(GTConfig.instance().keyPrefix + StringHelper.combine("", ""))) && GTConfig.instance().getMode() != 0) {
            try {
                JSONArray array = new JSONArray(GTConfig.instance().getRawString(GTConfig.instance().keyPrefix + StringHelper.combine("", "")));
                JsonUtils.collectItems(CampaignDistribute.addingTo(items2), array);
            } catch (Exception e) {

            }
        } else {
            // The conditional equals mode != 0, the same flag passed to buildTabMenu.
            items2 = CampaignDistribute.listOf(dataHelper.buildOptionMenu(GTConfig.instance().getMode() == 0 ? false : true));
        }
        // The adapter receives itemTouchHelper, so it must already exist when this first runs.
        if (adapter == null)
            adapter = new DistributeAdapter(this, itemTouchHelper, items, items2);
        else adapter.replaceData(items, items2);

    }

    /**
     * 初始化recyclerview
     */
    public final void setupRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        // 创建ItemTouchHelper
        ItemTouchCallback itemTouchHelperCallback = new ItemTouchCallback();
        itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        //附加到RecyclerView上
        itemTouchHelper.attachToRecyclerView(recyclerView);
        //设置数据

        loadItems();
        // In the four-column grid, view types 1 and 3 take one cell, so four share a row; every
        // other type spans the full width.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Relies on adapter, which loadItems assigned just before.
                int viewType = adapter.getItemViewType(position);
                // 类型 1 和 3 占一格，其余占满一行
                if (viewType == 1 || viewType == 3)
                    return 1;
                else return 4;
            }
        });
        //设置适配器
        recyclerView.setAdapter(adapter);
        //设置监听器
        adapter.setListener(new DistributeAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(View view, CampaignDistribute item) {

                dataHelper.handleItemClick(CounselorSixActivity.this, item, true);

            }
        });
    }

    /**
     * Static wrappers that forward to the instance methods; the anonymous listeners below call
     * them.
     */
    public static void persistSelectionStatic(CounselorSixActivity obj) {
        obj.saveSelection();
    }

    public static void reloadItemsStatic(CounselorSixActivity obj) {
        obj.loadItems();
    }

    /**
     * Both lists are written only when the primary list serialises to a non-empty string; the
     * secondary list is then written even if it is empty.
     */
    public final void saveSelection() {
        if (!FrustrationScholarship.toJson(adapter.primaryItems).equals("")) {
            GTConfig.instance().setRawString(GTConfig.instance().keyPrefix + StringHelper.combine("", ""), FrustrationScholarship.toJson(adapter.primaryItems));
            GTConfig.instance().setRawString(GTConfig.instance().keyPrefix + StringHelper.combine("", ""), FrustrationScholarship.toJson(adapter.secondaryItems));
        }
    }

    @Override
    public int getLayoutView() {
        return R.layout.elderlysurely;
    }

    @Override
    public void initLayoutView() {
        recyclerView = (RecyclerView) findViewById(R.id.recy);
        dataHelper = new MenuDispatcher();
        mTitleBar.setAppTitle(QuiteRepresent.getAppString(R.string.advisetheater));
        mTitleBar.setLeftResource("");
        mTitleBar.careerAround.setTextColorValue(getResources().getColor(R.color.accompanymeaning),
                getResources().getColor(R.color.accompanymeaning));
        mTitleBar.setRightResource(0, R.string.confusionsomehow);
        mTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onClick(int id) {
                // Same outcome as the back key: result 205, then finish.
                if (id == R.id.title_left_btn) {
                    setResult(205);
                    finish();
                } else if (id == R.id.title_right_btn) {
                    if (!adapter.editMode) {
                        adapter.enterEditMode(null);
                        mTitleBar.setRightResource(0, R.string.homelesscrucial);
                        mTitleBar.setAppTitle(QuiteRepresent.getAppString(R.string.confusionsomehow));
                    } else {
                        // Leaving edit mode needs at least 7 primary items; with 6, a toast
                        // appears, edit mode stays on and nothing is saved.
                        if (adapter.primaryItems.size() >= 7) {
                            persistSelectionStatic(CounselorSixActivity.this);
                            adapter.exitEditMode(null);
                            mTitleBar.setRightResource(0, R.string.confusionsomehow);
                            mTitleBar.setAppTitle(QuiteRepresent.getAppString(R.string.advisetheater));
                        } else {
                            showToastPopWindow(QuiteRepresent.getAppString(R.string.fifthkiss));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a child started with request 11 returns result 11, this activity passes 11 on to
        // its own caller and closes.
        if (requestCode == 11 && resultCode == 11) {
            setResult(11);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and always finishes with result 205.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(205);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initViewData() {
        ///获取资料
        setupRecyclerView();
    }

    @Override
    public void registerRxBus() {
        // The Boolean value is ignored; any event on this key reloads both lists on the main
        // thread and refreshes the grid.
        bindSubscription(RxBus.getInstance().toObservable(StringHelper.combine("", ""), Boolean.class)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean value) {
                        try {
                            reloadItemsStatic(CounselorSixActivity.this);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            // Exceptions are printed rather than rethrown, so one failed reload
                            // does not end the subscription.
                            e.printStackTrace();
                        }
                    }
                }));

    }
}
