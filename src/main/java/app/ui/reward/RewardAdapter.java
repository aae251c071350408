/*
 * Recycler adapter that lists reward coupons (ThusEngine.DataBeanX.DataBean items) and lets the
 * viewer claim them. setItems replaces the list and appendItems extends it. bindItem stores each
 * row's position in the item view's tag, and the row button's click handler reads it back to fetch
 * the bean through getItem. The button's look depends on whether viewerId equals ownerId and on
 * the coupon's receive status. A click on an item whose status matches the checked value shows an
 * install tip when coinCount is zero or less, and otherwise calls claimReward, which reports the
 * coupon id through ApiClient and, on a success code, shows an amount dialog and posts a
 * CampaignDistribute event on RxBus.
 */
package app.ui.reward;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api2.ApiClient;
import app.callback4.ResultCallback;
import app.json.JsonUtils;
import app.search.BaseActivity;
import app.text2.StringHelper;
import app.trade.widget.ToastUtil;
import app.ui.tipdialog.TipDialog;
import app.widgets.DialogClickListener;

import bean.up.grass.imply.CampaignDistribute;

import bus.RxBus;

import com.base.common.ActivityManager;
import com.base.common.CommonDialog2;
import com.libs.base.AppActivities;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.util.List;

import org.json.JSONObject;

import scandal.note.listen.sky.ThusEngine;

import ui.adapter.BaseRecyclerAdapter;

public class RewardAdapter extends BaseRecyclerAdapter {
    public Context context;
    /**
     * Null until setItems runs; getItemCount then reports zero rows.
     */
    public List<ThusEngine.DataBeanX.DataBean> dataList;
    public TipDialog popupDialog;
    public ApiClient api;
    public int viewerId;
    /**
     * When ownerId and viewerId differ, bindRewardItem draws the action button in one fixed style
     * whatever the receive status.
     */
    public int ownerId;
    /**
     * Starts at 0, so until getItemCountSetCoin passes a positive count, every qualifying click
     * opens the install tip instead of claiming.
     */
    public int coinCount = 0;

    public RewardAdapter(Context context, RecyclerView recyclerview, int viewerId, int ownerId) {
        super(context, recyclerview);
        this.context = context;
        this.viewerId = viewerId;
        this.ownerId = ownerId;
        this.api = new ApiClient(this.context);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows rather than an exception.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.stirlink;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new RewardViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // getItem returns null for out-of-range positions and null entries, and such rows skip
        // binding, including the tag.
        ThusEngine.DataBeanX.DataBean obj = getItem(position);
        RewardViewHolder rewardViewHolder = (RewardViewHolder) holder;
        if (obj != null) {
            // The tag is how the click handler finds the row; it is rewritten on every bind
            // because a recycled holder shows different positions over time.
            holder.itemView.setTag(position);
            bindRewardItem(rewardViewHolder, obj);
        }
    }

    @Override
    public void bindItemWithPayloads(RecyclerView.ViewHolder rawHolder, List localList) {

    }

    public void appendItems(List<ThusEngine.DataBeanX.DataBean> items) {
        // Adds to the same list instance given to setItems, so setItems must have run first with a
        // mutable list; addAll on an unmodifiable list throws UnsupportedOperationException.
        dataList.addAll(items);
        notifyDataSetChanged();
    }

    public ThusEngine.DataBeanX.DataBean getItem(int position) {
        // Example: with 3 items, position 3 fails the range test and null is returned; a stored
        // null entry also yields null.
        if (position >= 0 && position < dataList.size() && dataList != null && dataList.get(position) != null) {
            return dataList.get(position);
        } else {
            return null;
        }
    }

    public class RewardViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView typeView;
        public TextView moneyView;
        public TextView subMoneyView;
        public TextView actionButton;

        public RewardViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_title);
            typeView = itemView.findViewById(R.id.item_type);
            moneyView = itemView.findViewById(R.id.item_money);
            subMoneyView = itemView.findViewById(R.id.item_submoney);
            actionButton = itemView.findViewById(R.id.item_btn);
            // The listener is attached once per holder and reads the tag at click time, so it acts
            // on the position most recently bound, not the one at creation.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (Integer) itemView.getTag();
                    ThusEngine.DataBeanX.DataBean bean = getItem(pos);
                    if (bean != null && bean.getReceiveStatus().equals(StringHelper.combine("", ""))) {
                        // Example: with coinCount 0 a click shows the install dialog and returns,
                        // and no API call is made.
                        if (coinCount <= 0) {
                            showInstallDialog(bean);
                            return;
                        }

                        claimReward(bean);
                    }
                }
            });
        }
    }

    public void setItems(List<ThusEngine.DataBeanX.DataBean> items) {
        // Keeps the caller's list reference and leaves the refresh to notifyIfNotPartial.
        dataList = items;
        notifyIfNotPartial();
    }


    public final void claimReward(ThusEngine.DataBeanX.DataBean bean) {
        // Both callback paths end with UI feedback: onSuccess shows a dialog or toast, and onError
        // shows a toast.
        this.api.reportValue(bean.getCouponId(), new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                String sData = (String) data;

                // Replies that isJsonWrapped rejects are dropped without feedback.
                if (JsonUtils.isJsonWrapped(sData)) {
                    try {
                        JSONObject jsonObject = new JSONObject(sData);
                        // optString returns a default instead of throwing when the key is absent,
                        // so a missing code falls into the failure toast.
                        String code = jsonObject.optString(StringHelper.combine("", ""));

                        if (code.equals(StringHelper.combine("", ""))) {
                            // Stays as initialised if the coupon type and discount method match
                            // none of the branches; the dialog then formats that value.
                            String moneyStr = "";
                            // Amount formatting follows the same branches as bindRewardItem: one
                            // discount method prefixes the discount amount, the other appends a
                            // suffix to the percent value.
                            if (bean.getCouponType().equals(StringHelper.combine("", ""))) {
                                if (bean.getDiscountMethod().equals(StringHelper.combine("", ""))) {
                                    moneyStr = StringHelper.combine("", "") + bean.getDiscountAmount();
                                } else if (bean.getDiscountMethod().equals(StringHelper.combine("", ""))) {
                                    moneyStr = bean.getPercentVal() + StringHelper.combine("", "");
                                }
                            } else if (bean.getCouponType().equals(StringHelper.combine("", ""))) {
                                moneyStr = StringHelper.combine("", "") + bean.getDiscountAmount();
                            }

                            showRewardDialog(QuiteRepresent.getAppString(R.string.equaldivide, moneyStr));
                            // Posted only on the success path, after the dialog is shown, so
                            // subscribers to this RxBus key hear only of successful claims.
                            RxBus.getInstance().post(StringHelper.combine("", ""), new CampaignDistribute());

                        } else {
                            // A non-success code gives the same toast as a transport error in
                            // onError.
                            ToastUtil.showToast(host, QuiteRepresent.getAppString(R.string.formallucky));
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onError(String error, String errorMessage) {
                ToastUtil.showToast(host, QuiteRepresent.getAppString(R.string.formallucky));
            }
        });
    }

    public void showInstallDialog(ThusEngine.DataBeanX.DataBean bean) {
        TipDialog.Builder builder = new TipDialog.Builder();
        builder.setSubtitle(QuiteRepresent.getAppString(R.string.installcompetitor));

        // The current activity is cast to BaseActivity; when there is none, no dialog is built and
        // popupDialog keeps its old value.
        BaseActivity activity = (BaseActivity) AppActivities.getSingleton().currentActivity();
        if (activity != null) {
            popupDialog = builder.build(activity);
            popupDialog.show();
        }
    }

    /**
     * Despite its name this only sets coinCount, which is the sole input to the claim-or-install
     * branch in the click handler.
     */
    public void getItemCountSetCoin(int coinCount) {
        this.coinCount = coinCount;
    }


    public final void showRewardDialog(String amount) {
        CommonDialog2.Builder builder = new CommonDialog2.Builder();
        builder.setIconRes(R.mipmap.capsix);
        builder.setTitle(QuiteRepresent.getAppString(R.string.smilereceive));
        builder.setContent(amount);
        builder.setButton3Text(QuiteRepresent.getAppString(R.string.chiefpose));
        builder.setButton1Text(QuiteRepresent.getAppString(R.string.faithconstitutional));
        // Built on the adapter's context; the button1 handler casts that context to Activity, so
        // this path needs an Activity context.
        CommonDialog2 dialog = builder.build(context);
        dialog.setOnButtonClickListener(new DialogClickListener() {
            @Override
            public void onClick(int index) {
                // Every button dismisses the dialog; only the view id tv_dialog_btn1 goes on to
                // call openSingerOccur.
                dialog.dismiss();
                if (index == R.id.tv_dialog_btn1) {
                    ActivityManager.openSingerOccur((Activity) context);
                    return;
                }
            }
        });
        dialog.show();
        dialog.contentView.setTextColor(context.getResources().getColor(R.color.hisregion));
    }

    public final void bindRewardItem(RewardViewHolder holder, ThusEngine.DataBeanX.DataBean bean) {
        holder.titleView.setText(bean.getCouponName());
        holder.subMoneyView.setText(bean.getSubTitle());
        // The coupon type picks the type label and the amount format; a type or method matching no
        // branch leaves those views as they were.
        if (bean.getCouponType().equals(StringHelper.combine("", ""))) {
            holder.typeView.setText(QuiteRepresent.getAppString(R.string.communicatesimilar, QuiteRepresent.getAppString(R.string.motherthreaten)));
            if (bean.getDiscountMethod().equals(StringHelper.combine("", ""))) {
                String amount = bean.getDiscountAmount();
                holder.moneyView.setText(StringHelper.combine("", "") + amount);
            } else if (bean.getDiscountMethod().equals(StringHelper.combine("", ""))) {
                String percent = bean.getPercentVal();
                holder.moneyView.setText(percent + StringHelper.combine("", ""));
            }
        } else if (bean.getCouponType().equals(StringHelper.combine("", ""))) {
            holder.typeView.setText(QuiteRepresent.getAppString(R.string.communicatesimilar, QuiteRepresent.getAppString(R.string.controversyblock)));
            String amount = bean.getDiscountAmount();
            holder.moneyView.setText(StringHelper.combine("", "") + amount);
        }

        if (ownerId != viewerId) {
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.leafregardless));
            holder.actionButton.setText(QuiteRepresent.getAppString(R.string.wifekick));
            holder.actionButton.setBackgroundResource(R.mipmap.forgun);
        } else {
            // For the owner, the receive status picks between two styles, and the same status
            // check in the click handler decides whether a click does anything.
            if (bean.getReceiveStatus().equals(StringHelper.combine("", ""))) {
                holder.actionButton.setTextColor(context.getResources().getColor(R.color.assertanniversary));
                holder.actionButton.setText(QuiteRepresent.getAppString(R.string.tailafford));
                holder.actionButton.setBackgroundColor(context.getResources().getColor(R.color.fulloil));
            } else {
                holder.actionButton.setTextColor(context.getResources().getColor(R.color.framenut));
                holder.actionButton.setText(QuiteRepresent.getAppString(R.string.actuallymmhmm));
                holder.actionButton.setBackgroundResource(R.mipmap.shadownetwork);
            }
        }
    }
}
