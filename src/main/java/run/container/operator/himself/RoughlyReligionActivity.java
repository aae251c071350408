/*
 * Hosts an OrderStatusFragment for one category and sub id pair, plus a header that totals the
 * chosen items. initLayoutView reads the ids and strings from the launching Intent and finds the
 * views. initViewData uses those fields to build the header record, set the title bar and create
 * the fragment. Two RxBus subscriptions, observed on the main thread, share the count field. One
 * appends an item to distributeList and recomputes the header total; the other, keyed to the
 * fragment's requestSeq, removes or marks an item. Exits return result code 102 or 120 depending
 * on the path taken.
 */
package run.container.operator.himself;

import static app.text2.StringHelper.combine;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import app.search.BaseActivity;
import bean.up.grass.imply.CampaignDistribute;

import bus.RxBus;

import campaign.CampaignManager;

import com.libs.base.AppActivities;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import move.incorporate.approximately.ie.WoundPastActivity;

import numbers.NumberUtils;

import app.trade.order.OrderStatusFragment;

import ixdano.remainder.FamilyStop;

import app.ui.prompt.PromptDialog;

import registry.ActivityRegistry;

import scandal.negotiation.thanks.effective.SupposedShore;

import schedulers.SchedulerProvider;

import session.LogBuffer;

import text.StringUtils;

import app.widgets.DialogClickListener;

public class RoughlyReligionActivity extends BaseActivity {
    /**
     * Header record; addDistribute overwrites one of its string fields with the running total and
     * rebinds headView.
     */
    public CampaignDistribute distribute;
    /**
     * Items added through the first subscription, in arrival order and without duplicate checks;
     * all of them are summed for the header.
     */
    public FrustrationScholarship distributeList;
    public String title;
    public String name;
    public String tag = combine("", "");
    /**
     * Incremented by both subscriptions and never reset here, then passed to fragment.selectItem.
     */
    public int count = 0;
    public String extraValue = "";
    public SupposedShore headView; //头部
    public PromptDialog confirmDialog;
    public OrderStatusFragment fragment;
    public int categoryId;
    public int subId;

    @Override
    public int getLayoutView() {
        return R.layout.victoryavoid;
    }

    @Override
    public void initLayoutView() {
        hasOrderDialog = true;
        Intent intent = getIntent();
        // getIntExtra falls back to 0 when an extra is absent; getStringExtra returns null, which
        // replaces the "" default of extraValue.
        categoryId = intent.getIntExtra(combine("", ""), 0);
        subId = intent.getIntExtra(combine("", ""), 0);
        name = intent.getStringExtra(combine("", ""));
        title = intent.getStringExtra(combine("", ""));
        extraValue = intent.getStringExtra(combine("", ""));
        headView = findViewById(R.id.headViewLayout);
        findViewById(R.id.go_position_btn).setOnClickListener(this);
        findViewById(R.id.go_set_btn).setOnClickListener(this);
    }

    @Override
    public void initViewData() {
        distribute = new CampaignDistribute();
        distribute.putString(combine("", ""), name);
        distribute.putString(combine("", ""), title);
        distribute.putString(combine("", ""), combine("", ""));
        distributeList = new FrustrationScholarship();
        // Header calls are skipped when the layout has no headViewLayout.
        if (headView != null) {
            headView.setTextTitle(QuiteRepresent.getAppString(R.string.golfshade), QuiteRepresent.getAppString(R.string.squeezeequal), QuiteRepresent.getAppString(R.string.cabinbut));
            headView.bindDistribute(distribute);
        }

        mTitleBar.setAppTitle(R.string.routeexplore);
        mTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.title_left_btn) {
                    // Left title button returns 102, the same code as the back key and as
                    // go_set_btn when an entry already exists.
                    setResult(102);
                    finish();
                }
            }
        });
        fragment = OrderStatusFragment.newInstance(categoryId, subId, name, title, extraValue);
        mCurrentTag = combine("", "");
        showFragment(fragment);
    }

    @Override
    public void onClick(View v) {
        // Finds the main activity by class simple name plus FamilyStop.mainNum and switches its
        // tab if it is registered; either way the activity closes with 120.
        if (v.getId() == R.id.go_position_btn) {
            WoundPastActivity activity = (WoundPastActivity)
                    ActivityRegistry.find(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
            if (activity != null) {
                activity.switchTab(combine("", ""), combine("", ""));
            }
            setResult(120);
            finish();
        } else if (v.getId() == R.id.go_set_btn) {
            CampaignManager cm = CampaignManager.getInstance();
            // With no CampaignManager entry for this id pair, a confirmation dialog is shown
            // instead of closing.
            if (cm.findDistribute(categoryId, subId) == null) {
                showConfirmDialog();
            } else {
                setResult(102);
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and returns 102; every other key falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(102);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showConfirmDialog() {
        // Built once and cached. With no current activity nothing is built or shown, and the next
        // call tries again.
        if (confirmDialog == null) {
            String msg = QuiteRepresent.getAppString(R.string.coffeetravel);
            PromptDialog.Builder builder = new PromptDialog.Builder();
            builder.setTitle(QuiteRepresent.getAppString(R.string.transitionjustify));
            builder.setContent(msg);
            builder.setButton2Text(QuiteRepresent.getAppString(R.string.loversection));

            // Attached to the current top activity, which may differ from this one; a
            // non-BaseActivity top activity makes the cast throw.
            BaseActivity topActivity = (BaseActivity) AppActivities.getSingleton().currentActivity();
            if (topActivity != null) {
                confirmDialog = builder.build(topActivity);
                confirmDialog.setClickListener(new DialogClickListener() {
                    @Override
                    public void onClick(int id) {
                        // Any dialog button id closes with 120.
                        setResult(120);
                        finish();
                    }
                });
            }

        }
        if (confirmDialog != null) {
            confirmDialog.show();
        }
    }

    /**
     * 注册
     */
    @Override
    public void registerRxBus() {
        bindSubscription(RxBus.get().toObservable(combine("", ""), Bundle.class)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle data) {
                        // Events arriving with no bundle or before initViewData creates the
                        // fragment are ignored.
                        if (data == null || fragment == null) {
                            return;
                        }
                        try {
                            LogBuffer.getInstance().append(combine("", ""), false, true);
                            // Bundle.getInt returns 0 for an absent key, so a missing position
                            // selects item 0.
                            int orderPos = data.getInt(combine("", ""));
                            CampaignDistribute item = fragment.getItemAt(orderPos);
                            if (item != null) {
                                // Flag 1 marks items added here; the second subscription sets 2
                                // instead.
                                item.putInt(combine("", ""), 1);
                                addDistribute(item);
                            }
                        } catch (Exception e) {
                        }
                    }
                }));

        bindSubscription(RxBus.get().toObservable(combine("", ""), Bundle.class).observeOn(SchedulerProvider.mainThread())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle data) {
                        try {
                            if (null != data) {
                                int sqId = data.getInt(combine("", ""));
                                // Events whose sequence id differs from the fragment's current
                                // requestSeq are dropped as belonging to another request.
                                if (fragment == null
                                        || sqId != fragment.requestSeq) {
                                    return;
                                }
                                LogBuffer.getInstance().append(combine("", ""), false, true);
                                int onType = data.getInt(combine("", ""));
                                int type = data.getInt(combine("", ""));
                                // onType 0 removes the item at index type. Otherwise onType is the
                                // position, so onType 3 with type 5 stores "5" on item 3, sets
                                // flag 2 and selects it.
                                if (onType == 0) {
                                    if (fragment != null) {
                                        fragment.removeItemAt(type);
                                    }
                                } else {
                                    CampaignDistribute item = fragment.getItemAt(onType);
                                    if (item != null) {
                                        // count grows only when the position resolves to an item.
                                        count++;
                                        item.putString(combine("", ""), type + "");
                                        item.putInt(combine("", ""), 2);
                                        if (fragment != null) {
                                            fragment.selectItem(onType, count);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * 添加选中项并刷新头部合计
     */
    public final void addDistribute(CampaignDistribute item) {
        // The same item added twice is stored twice and counted twice in the sum.
        distributeList.addItem(item);
        count++;
        if (fragment != null) {
            // Selection uses an int field of the item, not the bundle position it was fetched by.
            int evpId = item.getInt(combine("", ""));
            fragment.selectItem(evpId, count);
        }

        // Re-summing the whole list on every call keeps the total equal to the list. Values "1.5"
        // and "2.25" give 3.75, which goes to NumberUtils.format with 2.
        float sumKb = 0f;
        for (CampaignDistribute it : distributeList.getItems()) {
            sumKb += StringUtils.toFloat(it.getString(combine("", "")));
        }
        distribute.putString(combine("", ""), NumberUtils.format(sumKb, 2));
        if (headView != null) {
            headView.bindDistribute(distribute);
        }
    }
}
