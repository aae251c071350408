/*
 * Edits a list of items with per-row checkboxes, a select-all toggle, a delete button with a
 * highlighted count label, and drag support. A single item count decides whether the empty layout
 * or the delete layout shows. selectedCount and selectAllPending are shared by three paths that
 * all recompute the button and label: the checkbox handler, the adapter's SelectionListener and an
 * RxBus handler. Deleting removes the checked rows, persists the adapter and reports its
 * removedIds through ApiClient. The right title button and the back key both submit OrderManager's
 * display ids before finishing. A result of 120 from a child screen is passed back up.
 */
package run.would.count.himself;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api2.ApiClient;
import app.order.OrderManager;
import app.recycler.callback.ViewHolderBinder;
import scheduler.UiSchedulers;
import app.search.BaseActivity;
import app.text2.StringHelper;
import app.theme.TrendTheme;
import app.widgets.DialogClickListener;
import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;

import expand.market.abuse.owner.QuiteRepresent;
import expand.market.again.mystery.ChinesePublication;

import bus.RxBus;

import functional.ThrowingConsumer;

import height.physician.know.dust.CareerAround;

import hyh.ph.bn.R;

import productlist.EditableProductAdapter;

import network.NetworkUtil;

import touch.SwipeDragCallback;

public class PostProfessorActivity extends BaseActivity implements ViewHolderBinder {


    public RecyclerView recyclerView;

    public CareerAround selectAllCheckBox;
    public TextView deleteButton;
    public TextView deleteCountText;
    public View emptyLayout;
    public View deleteLayout;
    public TextView emptyIcon;
    public EditableProductAdapter adapter;
    public ItemTouchHelper itemTouchHelper;

    /**
     * Set true when the adapter reports fewer checked rows than items, and false once all are
     * checked or select-all is applied. It decides whether tapping a selected checkbox clears
     * every row or only recounts.
     */
    public boolean selectAllPending = false;
    /**
     * Mirrors the adapter's checked count; the label and delete button are refreshed from it after
     * each change.
     */
    public int selectedCount = 0;

    @Override
    public int getLayoutView() {
        return R.layout.skindevote;
    }

    @Override
    public void initLayoutView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        selectAllCheckBox = (CareerAround) findViewById(R.id.checkbox);
        deleteButton = (TextView) findViewById(R.id.del_optional);
        deleteCountText = (TextView) findViewById(R.id.del_num);
        emptyIcon = (TextView) findViewById(R.id.empty_icon);
        emptyLayout = findViewById(R.id.empty_layout);
        deleteLayout = findViewById(R.id.delete_layout);

        // Assigned here to the inherited field, so the title bar calls below act on this layout's
        // bar.
        mTitleBar = (ChinesePublication) findViewById(R.id.common_title_bar);
        mTitleBar.setAppTitle(QuiteRepresent.getAppString(R.string.faultseem));

        mTitleBar.setLeftResource(0, R.string.resolvewake);
        mTitleBar.setRightResource(R.string.arrivething);

        // The same colour is passed for both states, so the right button's text colour does not
        // change.
        mTitleBar.rightButton.setTextColorValue(getResources().getColor(R.color.breathegaze), getResources().getColor(R.color.breathegaze));
        mTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onBtnClick(int viewId) {
                if (viewId == R.id.title_left_btn)
                    ActivityManager.openMountCompeteForResult(PostProfessorActivity.this);

                else if (viewId == R.id.title_right_btn) {
                    // Uses presenter without a null check; presenter is created in initViewData,
                    // and the back key checks for null first.
                    presenter.submitIdList(OrderManager.getInstance().getDisplayIds());
                    PostProfessorActivity.this.finish();
                }
            }
        });

        // Starts disabled with the placeholder text; it is re-enabled only when a selection count
        // above zero arrives.
        deleteButton.setEnabled(false);
        deleteButton.setTextColor(TrendTheme.getInstance().colorC);
        deleteButton.setText(QuiteRepresent.getAppString(R.string.terrorcoalition));
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);

    }


    public ApiClient presenter;

    @Override
    public void initViewData() {
        // Created before any listener below can use it.
        presenter = new ApiClient(mContext);

        // This activity is passed as the adapter's second argument and implements
        // ViewHolderBinder, which links rows to bindHolder.
        adapter = new EditableProductAdapter(this, this);
        recyclerView.setAdapter(adapter);
        if (adapter.getItemCount() > 0) {
            emptyLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.GONE);
        }
        emptyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.openMountCompeteForResult(PostProfessorActivity.this);
            }
        });
        // The callback is given the adapter so swipe and drag gestures act on its rows.
        SwipeDragCallback callback = new SwipeDragCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selectAllCheckBox.isSelected()) { //将要全部选中
                    selectAllPending = false;
                    adapter.setAllChecked(true);
                    // Every row now counts as checked, e.g. 5 items gives selectedCount 5.
                    selectedCount = adapter.getItemCount();
                    selectAllCheckBox.setSelected(true);
                    selectAllCheckBox.setImageResource(R.mipmap.properpepper);
                } else {
                    if (!selectAllPending) { //取消了全选
                        adapter.setAllChecked(false);
                        selectedCount = 0;
                    } else {
                        // Keeps whatever rows remain checked instead of clearing them.
                        selectedCount = adapter.countSelected();
                    }
                    selectAllCheckBox.setSelected(false);
                    selectAllCheckBox.setImageResource(R.mipmap.thingperiod);
                }
                // The text is reset only on the disabled branch; when enabled, only the colour
                // changes.
                if (selectedCount > 0) {
                    deleteButton.setEnabled(true);
                    deleteButton.setTextColor(TrendTheme.getInstance().chartNeutralColor);
                } else {
                    deleteButton.setEnabled(false);
                    deleteButton.setTextColor(TrendTheme.getInstance().colorC);
                    deleteButton.setText(QuiteRepresent.getAppString(R.string.terrorcoalition));
                }
                updateDeleteCount(selectedCount);

            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no connection, a tap does nothing: no rows are removed and nothing is
                // reported.
                if (!NetworkUtil.isConnected())
                    return;
                // Removal happens first, so the item count checked below reflects the list after
                // deletion.
                adapter.removeSelected();
                deleteButton.setEnabled(false);
                deleteButton.setTextColor(TrendTheme.getInstance().colorC);
                deleteButton.setText(QuiteRepresent.getAppString(R.string.terrorcoalition));
                selectAllCheckBox.setSelected(false);
                selectAllCheckBox.setImageResource(R.mipmap.thingperiod);
                if (adapter.getItemCount() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    deleteLayout.setVisibility(View.GONE);
                }
                if (adapter != null)
                    adapter.persist(true);
                updateDeleteCount(0);
                presenter.reportIds(adapter.removedIds);
            }
        });
        adapter.setListener(new EditableProductAdapter.SelectionListener() {
            @Override
            public void onCountChanged(int count) {
                selectedCount = count;
                // Example: with 4 items, a count of 3 clears the checkbox and marks
                // selectAllPending, while a count of 4 selects it.
                if (count < adapter.getItemCount()) {
                    selectAllPending = true;
                    selectAllCheckBox.setSelected(false);
                    selectAllCheckBox.setImageResource(R.mipmap.thingperiod);
                } else {
                    selectAllCheckBox.setSelected(true);
                    selectAllPending = false;
                    selectAllCheckBox.setImageResource(R.mipmap.properpepper);
                }

                if (count > 0) {
                    deleteButton.setEnabled(true);
                    deleteButton.setTextColor(TrendTheme.getInstance().chartNeutralColor);
                } else {
                    deleteButton.setEnabled(false);
                    deleteButton.setTextColor(TrendTheme.getInstance().colorC);
                    deleteButton.setText(QuiteRepresent.getAppString(R.string.terrorcoalition));
                }
                updateDeleteCount(count);
            }
        });

        // Shows a count of 0 before any selection is made.
        updateDeleteCount(0);
    }

    /**
     * Reloads the adapter's data and toggles the layouts, but leaves selectedCount, the checkbox
     * and the delete button as they are.
     */
    public final void refreshEmptyState() {
        if (adapter != null) {
            adapter.reload();
            if (adapter.getItemCount() > 0) {
                emptyLayout.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                deleteLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void updateDeleteCount(int count) {
        String full = QuiteRepresent.getAppString(R.string.newface, count + "");
        // highlight the count, which ends one character before the end of the text
        int end = full.length() - 1;
        int start = end - String.valueOf(count).length();

        SpannableStringBuilder style = new SpannableStringBuilder(full);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.accompanymeaning)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        deleteCountText.setText(style);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes result 120 back up and closes this screen, so the whole chain can unwind.
        if (resultCode == 120){
            setResult(120);
            finish();
        }
    }

    /**
     * 捕抓返回键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        switch (keyCode) {
            //捕获back键
            case KeyEvent.KEYCODE_BACK:
            {
                if (presenter != null) {
                    // The id list is submitted before finishing; if presenter was never created,
                    // the screen still finishes.
                    presenter.submitIdList(OrderManager.getInstance().getDisplayIds());
                }
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void registerRxBus() {
        // Each Bundle event on this channel only triggers refreshEmptyState; exceptions are
        // printed and the subscription keeps running.
        bindSubscription(RxBus.getDefault().register(StringHelper.combine("",""),Bundle.class).observeOn(UiSchedulers.mainThread()).subscribe(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(Bundle event) {
                try {
                    refreshEmptyState();
                } catch(Exception e1) {
                    e1.printStackTrace();
                }
            }
        }));
        bindSubscription(RxBus.getDefault().toObservable(StringHelper.combine("",""), CampaignDistribute.class).observeOn(UiSchedulers.mainThread()).subscribe(new ThrowingConsumer<CampaignDistribute>() {
            @Override
            public void accept(CampaignDistribute event) {
                try {
                    refreshEmptyState();
                } catch(Exception e1) {
                    e1.printStackTrace();
                }
            }
        }));
        bindSubscription(RxBus.getDefault().toObservable(StringHelper.combine("",""), CampaignDistribute.class).observeOn(UiSchedulers.mainThread()).subscribe(new ThrowingConsumer<CampaignDistribute>() {
            @Override
            public void accept(CampaignDistribute event) {
                try {
                    if (adapter == null || event == null)
                        return;
                    // A flag of 1 adds the event's item; any other value removes the item whose id
                    // the event carries.
                    if(event.getInt(StringHelper.combine("","")) == 1) {
                        adapter.addItem(event);
                        if (selectAllCheckBox.isSelected()) {
                            // Re-applies select-all, so a newly added item is checked as well
                            // while the checkbox is selected.
                            adapter.setAllChecked(true);
                        }
                    } else {
                        adapter.removeById(event.getInt(StringHelper.combine("", "")));
                    }
                    // Recounts from the adapter, not incrementally, because an add or remove can
                    // change the number of checked rows.
                    selectedCount = adapter.countSelected();
                    if (selectedCount > 0) {
                        deleteButton.setEnabled(true);
                        deleteButton.setTextColor(TrendTheme.getInstance().chartNeutralColor);
                    } else {
                        deleteButton.setEnabled(false);
                        deleteButton.setTextColor(TrendTheme.getInstance().colorC);
                        deleteButton.setText(QuiteRepresent.getAppString(R.string.terrorcoalition));
                    }
                    updateDeleteCount(selectedCount);
                    if (adapter.getItemCount() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        deleteLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        deleteLayout.setVisibility(View.GONE);
                    }
                } catch(Exception e1) {
                    e1.printStackTrace();
                }
            }
        }));
        bindSubscription(RxBus.getDefault().register(StringHelper.combine("",""),Bundle.class).observeOn(UiSchedulers.mainThread()).subscribe(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(Bundle event) {
                try {
                    refreshEmptyState();
                } catch(Exception e1) {
                    e1.printStackTrace();
                }
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the screen returns to the foreground, not only on first start.
        onSendQuote();
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder) {
        // Starts a drag on the given row through the helper attached in initViewData; this must be
        // called after initViewData, since itemTouchHelper is null before then.
        itemTouchHelper.startDrag(holder);
    }
}
