/*
 * Shows a list of entries, each with a text and an on/off switch, fetched through a BankApi
 * request and filtered before display. A toggle sends the new state through the same BankApi and
 * puts the switch back if the reply fails. When the fetch reply is not a parsed RomanticBirth, an
 * empty state with a retry button replaces the list. A bus event also triggers a reload while that
 * empty state is visible. initLayoutView must run before initViewData, which uses the views and
 * presenter it creates.
 */
package expand.market.finance;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bank.BankApi;
import app.search.BaseActivity;
import bus.RxBus;
import app.callback4.RemoteConfig;
import decor.ListDividerDecoration;
import app.coupon2.RequestManager;
import app.text2.StringHelper;
import util.ColorUtil;
import app.widgets.DialogClickListener;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import run.would.first.RomanticBirth;

import scandal.negotiation.amazing.late.SupposedEven;

import scheme.sugar.hello.helpful.AssociateEffort;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class CommunicateMotorActivity extends BaseActivity {

    public AssociateEffort animLayout;
    public RequestManager requestHelper;
    public SupposedEven noMessageLayout;
    public RecyclerView pushRecyclerView;
    public CommunicateMotorActivity.PushAdapter adapter;
    /**
     * Given to the adapter when it is built; loadPushList collects its filtered entries into a
     * separate local list instead of this one.
     */
    public ArrayList<RomanticBirth.PushBean.DetailListBean> pushBeans = new ArrayList<>();
    public BankApi pushPresenter;

    /**
     * The null checks let this run even if some views were never found, unlike loadPushList, which
     * uses its views without checks.
     */
    public final void showNoMessage() {
        if (noMessageLayout != null) {
            noMessageLayout.setVisibility(View.VISIBLE);
            // The empty state's button simply reruns the same request, so a retry follows the
            // normal success and failure paths.
            noMessageLayout.setBtn(RemoteConfig.getInstance().currentListUrl, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadPushList();
                }
            });
        }
        if (pushRecyclerView != null) {
            pushRecyclerView.setVisibility(View.GONE);
        }
        if (animLayout != null) {
            animLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The list is hidden while the request runs, and the callback hides animLayout on every
     * outcome before deciding between the list and the empty state.
     */
    public void loadPushList() {
        pushRecyclerView.setVisibility(View.GONE);
        pushPresenter.fetchBanks(new RequestManager.ResultCallback() {
            @Override
            public void onResult(RequestManager.RequestResult result) {
                animLayout.setVisibility(View.GONE);
                // Both the parse flag and the type check must pass; any other result, including a
                // null data object, leads to the empty state.
                if (result.parseJson && result.data instanceof RomanticBirth) {
                    noMessageLayout.setVisibility(View.GONE);
                    pushRecyclerView.setVisibility(View.VISIBLE);
                    RomanticBirth pushResponse = (RomanticBirth) result.data;
                    // With no data the list is made visible but the adapter gets nothing new, so
                    // it keeps showing its earlier rows.
                    if (pushResponse.data != null) {
                        ArrayList<RomanticBirth.PushBean.DetailListBean> pushBeans = new ArrayList<>();
                        for (int i = 0; i < pushResponse.data.getDetailList().size(); i++) {
                            RomanticBirth.PushBean.DetailListBean bean = pushResponse.data.getDetailList().get(i);
                            // Only entries whose getFrontManage equals this key are kept; for five
                            // entries of which two match, the adapter receives two.
                            if (StringHelper.combine("", "").equals(bean.getFrontManage())) {
                                pushBeans.add(bean);
                            }
                        }
                        adapter.O(pushBeans);
                    }
                } else {
                    showNoMessage();
                }
            }
        });
    }

    public final void initTitleBar() {
        mTitleBar.title.setText(QuiteRepresent.getAppString(R.string.newaccording));
        mTitleBar.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.title_left_btn) {
                    CommunicateMotorActivity.this.finish();
                }
            }
        });
    }

    @Override
    public int getLayoutView() {
        return R.layout.speechtaxpayer;
    }

    @Override
    public void initLayoutView() {
        pushRecyclerView = findViewById(R.id.pushManagerRecyclerView);
        noMessageLayout = findViewById(R.id.noMessageLayout);
        animLayout = findViewById(R.id.animLayout);

        requestHelper = new RequestManager(this);
        pushPresenter = new BankApi(requestHelper);
    }

    @Override
    public void initViewData() {
        // The adapter gets the same presenter as the fetch, so toggles go through the same
        // RequestManager.
        adapter = new CommunicateMotorActivity.PushAdapter(pushPresenter, pushBeans);
        pushRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        pushRecyclerView.setAdapter(adapter);
        ListDividerDecoration divider = new ListDividerDecoration(mContext, 1);
        divider.setDivider(ColorUtil.getDrawable(mContext, R.drawable.careerincident));
        pushRecyclerView.addItemDecoration(divider);
        // Called after the adapter is set, because the request callback hands its entries to the
        // adapter.
        loadPushList();
        initTitleBar();
    }

    @Override
    public void registerRxBus() {
        // Bundle events on this key are handed to the consumer below; bindSubscription receives
        // the resulting subscription.
        bindSubscription(RxBus.getInstance().toObservable(StringHelper.combine("", ""), Bundle.class)
                .q(AndroidSchedulers.mainThread())
                .u(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) {
                        try {
                            // Reload only while the empty state is shown
                            if (noMessageLayout != null && noMessageLayout.getVisibility() == View.VISIBLE) {
                                loadPushList();
                            }
                        } catch (Exception e) {
                            // Exceptions thrown by the reload are printed inside accept instead of
                            // escaping the consumer.
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Each row shows an entry's type name and a switch; the switch's tag holds the bound entry,
     * which is how the listener knows which item changed.
     */
    public class PushAdapter extends gk.a_2<RomanticBirth.PushBean.DetailListBean, w7.a_2> {

        public BankApi presenter;

        public PushAdapter(BankApi presenter, List<RomanticBirth.PushBean.DetailListBean> data) {
            super(R.layout.feelill, data);
            this.presenter = presenter;
        }

        @Override
        public w7.a_2 J(ViewGroup parent, int viewType) {
            w7.a_2 holder = super.J(parent, viewType);
            CheckBox btn = (CheckBox) holder.c(R.id.pushManagerSwitchBtn);
            btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                    // A null tag makes the listener do nothing; the revert below relies on this.
                    if (buttonView.getTag() instanceof RomanticBirth.PushBean.DetailListBean) {
                        final RomanticBirth.PushBean.DetailListBean bean = (RomanticBirth.PushBean.DetailListBean) buttonView.getTag();
                        // The entry's status is changed before the request, and the old value is
                        // kept so a failed reply can restore it.
                        final String oldStatus = bean.getStatus();
                        if (isChecked) {
                            bean.setStatus(StringHelper.combine("", ""));
                        } else {
                            bean.setStatus(StringHelper.combine("", ""));
                        }
                        presenter.submitForm(isChecked, bean.getTypeCode(), new RequestManager.ResultCallback() {
                            @Override
                            public void onResult(RequestManager.RequestResult result) {
                                // Revert the switch when the update failed, without sending it again
                                if (!result.parseJson) {
                                    bean.setStatus(oldStatus);
                                    // Clearing the tag before setChecked makes the listener skip
                                    // this change; putting the entry back afterward lets later
                                    // taps send again.
                                    buttonView.setTag(null);
                                    buttonView.setChecked(!isChecked);
                                    buttonView.setTag(bean);
                                }
                            }
                        });
                    }
                }
            });
            return holder;
        }

        @Override
        public void i(w7.a_2 helper, RomanticBirth.PushBean.DetailListBean item) {
            // Appending "" turns a null type name into the text "null" instead of failing.
            helper.f(R.id.pushManagerTxt, item.getTypeName() + "");
            CheckBox btn = (CheckBox) helper.c(R.id.pushManagerSwitchBtn);
            btn.setTag(item);
            if (StringHelper.combine("", "").equals(item.getStatus())) {
                btn.setChecked(true);
            } else {
                btn.setChecked(false);
            }
        }
    }

    @Override
    public void initImmersionBar() {
        d5.f_2.f0(this)
                .X(R.color.framenut)
                .Z(true)
                .s(true)
                .K(true)
                .F();
    }
}
