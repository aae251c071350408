/*
 * Adapter that shows a list of orders in a RecyclerView and turns each row's order state into an
 * icon, texts and an action button. Rows are read from the FrustrationScholarship set passed to
 * setData, and bindItem passes each row through getItem to bindItemView, which uses
 * buildStatusItem for the icon and picks the button style from tabType, currentTab and the row's
 * state. Tapping the icon opens a ConfirmDialog that explains the state. Tapping the button either
 * opens another screen or calls requestRefund or requestCancel. After a matching server reply,
 * those two post an RxBus event and show a CommonDialog2 on the UI thread.
 */
package app.order2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.CommonDialog2;
import com.base.common.ConfigUtil;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import app.api2.ApiClient;
import callback.ResultCallback;
import app.json.JsonUtils;
import app.text2.StringHelper;
import app.trade.widget.ToastUtil;
import app.widgets.DialogClickListener;
import image.assets.AssetBitmaps;
import popup.ConfirmDialog;
import ui.adapter.BaseRecyclerAdapter;
import bus.RxBus;

import java.util.List;

import move.incorporate.ceiling.lab.PerhapsPeak;

import org.json.JSONObject;

/**
 * Each row is bound from a CampaignDistribute record. The two tab fields are compared during
 * binding, so they must be set before the list is drawn.
 */
public class OrderListAdapter extends BaseRecyclerAdapter {

    /**
     * Backing data, null until setData is called. While it is null, getItemCount reports 0 rows.
     */
    public FrustrationScholarship dataSet;

    /**
     * Used for resources and dialogs. Navigation and runOnUiThread cast it to Activity, so those
     * paths need an Activity here.
     */
    public Context context;

    /**
     * Holds the dialog from the most recent icon tap; each tap replaces it with a new one.
     */
    public ConfirmDialog dialog;

    /**
     * Tab this list belongs to, fixed at construction. bindItemView disables the button on every
     * row when it differs from tabType.
     */
    public int currentTab;

    /**
     * Tab category. It changes on each setData and picks the text set in buildStatusItem: 2, 3, or
     * any other value.
     */
    public int tabType;

    /**
     * One network client per adapter, shared by requestRefund and requestCancel.
     */
    public ApiClient api;


    /**
     * The constructor sets tabType from type, and a later setData call may overwrite it.
     */
    public OrderListAdapter(Context context, RecyclerView recyclerView, int currentTab, int type) {
        super(context, recyclerView);
        this.context = context;
        this.currentTab = currentTab;
        this.tabType = type;
        api = new ApiClient(context);
    }


    @Override
    public int getItemLayoutId() {
        // Every row uses this layout. ItemViewHolder expects the item_icon, item_title, item_time,
        // item_money and item_btn ids in it.
        return R.layout.proudprior;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getItemCount() {
        return dataSet != null ? dataSet.getItemCount() : 0;
    }


    @Override
    public RecyclerView.ViewHolder createViewHolder(View v, int viewType) {
        // viewType is ignored, so all rows share one holder type.
        return new ItemViewHolder(v);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // getItem returns null for an out-of-range position or a missing entry. In that case the
        // row is not bound and keeps whatever a recycled view last showed.
        CampaignDistribute message = getItem(position);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        if (message != null) {
            // The position tag is how both click listeners find their record again. It is
            // refreshed on every bind so that recycled holders point at their current row.
            viewHolder.itemView.setTag(position);
            bindItemView(viewHolder, message);
        }
    }

    @Override
    public void bindItemWithPayloads(RecyclerView.ViewHolder holder, List payloads) {

    }


    /**
     * Returns null instead of throwing for a negative position, a position at or past the count,
     * or a null entry. For example, with 3 items, position 3 returns null.
     */
    public CampaignDistribute getItem(int position) {
        if (position < 0 || position >= dataSet.getItemCount()) {
            return null;
        }
        if (dataSet != null && dataSet.getItem(position) != null) {
            return dataSet.getItem(position);
        }
        return null;

    }

    /**
     * Looks up the row views once and installs both click listeners once per holder. Because of
     * this, the listeners must read the current position from the tag rather than capture it.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView time;
        public TextView money;
        public TextView button;

        public ItemViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.item_icon);
            title = (TextView) itemView.findViewById(R.id.item_title);
            time = (TextView) itemView.findViewById(R.id.item_time);
            money = (TextView) itemView.findViewById(R.id.item_money);
            button = (TextView) itemView.findViewById(R.id.item_btn);

            // Icon tap: rebuilds the status item from the record's state field and shows its
            // explanation dialog.
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag was set in bindItem, so it always holds the position of the latest
                    // bind.
                    int pos = (int) itemView.getTag();
                    //获得当前条目状态 弹窗提示
                    CampaignDistribute message = getItem(pos);
                    if (message != null) {
                        showReservationDialog(buildStatusItem(message.getString(StringHelper.combine("", ""))));
                    }
                }
            });
            // Button tap: compares the record's state field against constants in order, and the
            // first match decides the action. A state that matches none does nothing, even when
            // the button is clickable.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) itemView.getTag();
                    CampaignDistribute message = getItem(pos);
                    if (message != null) {
                        if (message.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                            // Opens a screen with both the list's tab and the current tabType.
                            ActivityManager.openAttentionSmart(context, currentTab, tabType);
                        } else if (message.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                            ActivityManager.openLowerRoad(context, currentTab);
                        } else if (message.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))
                                || message.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))
                                || message.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                            // Three different states all lead to the refund request.
                            requestRefund(message);
                        } else if (message.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))
                                || message.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                            // Two states lead to the cancel request.
                            requestCancel(message);
                        } else if (message.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                            // Builds an argument record holding a fixed value, a URL read from the
                            // loaded remote config and a true flag, then opens a page with it. If
                            // the config has no such key, optString yields an empty URL.
                            CampaignDistribute params = new CampaignDistribute();
                            String url = ConfigUtil.instance().mConfigObject.optString(StringHelper.combine("", ""));
                            params.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
                            params.put(StringHelper.combine("", ""), url);
                            params.putBoolean(StringHelper.combine("", ""), true);
                            ActivityManager.openCognitiveSlideDefault((Activity) context, params);
                        }
                    }
                }
            });
        }
    }


    /**
     * Replaces the data and the tab type together so that buildStatusItem and the button rules use
     * the new tab during the following redraw.
     */
    public void setData(int tabType, FrustrationScholarship dataSet) {
        this.dataSet = dataSet;
        this.tabType = tabType;
        notifyIfNotPartial();
    }

    /**
     * Builds a placeholder record whose order ID comes from a string resource, with fixed values
     * for the other fields and two fields left empty.
     */
    public CampaignDistribute buildSample() {
        CampaignDistribute message = new CampaignDistribute();
        String orderID = QuiteRepresent.getAppString(R.string.sustainconsciousness);
        message.put(StringHelper.combine("", ""), orderID);
        message.put(StringHelper.combine("", ""), "");
        message.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
        message.put(StringHelper.combine("", ""), "");
        message.put(StringHelper.combine("", ""), StringHelper.combine("", ""));

        return message;
    }

    /**
     * Maps an order state to a status record. The same asset image name goes under two keys, and
     * two string resource ids are chosen by tabType. For example, the third state with tabType 3
     * gives image lk_grade_updrade with texts steelaway and interpretationlover. A state that
     * matches no branch returns an empty record.
     */
    public final CampaignDistribute buildStatusItem(String orderState) {
        CampaignDistribute orderStateItem = new CampaignDistribute();
        if (orderState.equals(StringHelper.combine("", ""))) {
            orderStateItem.put(StringHelper.combine("", ""), PerhapsPeak.lk_grade_order_open);
            orderStateItem.put(StringHelper.combine("", ""), PerhapsPeak.lk_grade_order_open);
            // Each state branch repeats the same three-way split: tabType 2, tabType 3, and every
            // other value.
            if (tabType == 2) {
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.sharpoperator);
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.audiencetemporary);
            } else if (tabType == 3) {
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.instructiondance);
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.acknowledgeoperation);
            } else {
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.skinflat);
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.findingvision);
            }
        } else if (orderState.equals(StringHelper.combine("", ""))) {
            orderStateItem.put(StringHelper.combine("", ""), PerhapsPeak.lk_grade_week);
            orderStateItem.put(StringHelper.combine("", ""), PerhapsPeak.lk_grade_week);
            if (tabType == 2) {
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.studentpray);
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.modeholiday);
            } else if (tabType == 3) {
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.craftartistic);
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.intenseeither);
            } else {
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.fourthhigh);
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.fundamentalsnow);
            }
        } else if (orderState.equals(StringHelper.combine("", ""))) {
            orderStateItem.put(StringHelper.combine("", ""), PerhapsPeak.lk_grade_updrade);
            orderStateItem.put(StringHelper.combine("", ""), PerhapsPeak.lk_grade_updrade);
            if (tabType == 2) {
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.shinemodify);
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.respondpublisher);
            } else if (tabType == 3) {
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.steelaway);
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.interpretationlover);
            } else {
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.everywherebody);
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.fastformal);
            }
        } else if (orderState.equals(StringHelper.combine("", ""))) {
            orderStateItem.put(StringHelper.combine("", ""), PerhapsPeak.lk_grade_hold_level);
            orderStateItem.put(StringHelper.combine("", ""), PerhapsPeak.lk_grade_hold_level);
            if (tabType == 2) {
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.militarydrive);
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.steadymarket);
            } else if (tabType == 3) {
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.lotsluck);
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.safetyblame);
            } else {
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.westernstudent);
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.featureenvironment);
            }
        } else if (orderState.equals(StringHelper.combine("", ""))) {
            orderStateItem.put(StringHelper.combine("", ""), PerhapsPeak.lk_grade_upgrade_coupon);
            orderStateItem.put(StringHelper.combine("", ""), PerhapsPeak.lk_grade_upgrade_coupon);
            if (tabType == 2) {
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.strangervessel);
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.editiongenetic);
            } else if (tabType == 3) {
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.mustpray);
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.snapstreet);
            } else {
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.mereswear);
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.portionrussian);
            }
        } else if (orderState.equals(StringHelper.combine("", ""))) {
            orderStateItem.put(StringHelper.combine("", ""), PerhapsPeak.lk_grade_birth);
            orderStateItem.put(StringHelper.combine("", ""), PerhapsPeak.lk_grade_birth);
            if (tabType == 2) {
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.efficientmean);
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.frequenttesting);
            } else if (tabType == 3) {
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.scopeinfluence);
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.smilepoor);
            } else {
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.attorneykick);
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.unableinternal);
            }
        } else if (orderState.equals(StringHelper.combine("", ""))) {
            orderStateItem.put(StringHelper.combine("", ""), PerhapsPeak.lk_grade_interest);
            orderStateItem.put(StringHelper.combine("", ""), PerhapsPeak.lk_grade_interest);
            if (tabType == 2) {
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.dirtyrather);
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.settleaide);
            } else if (tabType == 3) {
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.blameteenager);
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.bankproof);
            } else {
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.vegetablevulnerable);
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.lemonstress);
            }
        } else if (orderState.equals(StringHelper.combine("", ""))) {
            orderStateItem.put(StringHelper.combine("", ""), PerhapsPeak.lk_grade_coupon);
            orderStateItem.put(StringHelper.combine("", ""), PerhapsPeak.lk_grade_coupon);
            if (tabType == 2) {
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.moveweek);
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.coastdrink);
            } else if (tabType == 3) {
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.remarkablethousand);
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.pregnantaside);
            } else {
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.asianupdate);
                orderStateItem.putInt(StringHelper.combine("", ""), R.string.atmosphereworker);
            }
        }
        // The record is created fresh on each call, so callers may keep or change it without
        // affecting other rows.
        return orderStateItem;

    }


    /**
     * 显示状态说明弹窗
     */
    public final void showReservationDialog(CampaignDistribute item) {
        // Without a context nothing is shown and dialog keeps its previous value.
        if (context != null) {
            // The title is read as a string, while the two text fields are read as resource ids
            // and resolved here. This matches the putInt calls in buildStatusItem.
            dialog = new ConfirmDialog(context, item.getString(StringHelper.combine("", "")),
                    QuiteRepresent.getAppString(item.getInt(StringHelper.combine("", ""))),
                    QuiteRepresent.getAppString(item.getInt(StringHelper.combine("", ""))),
                    R.layout.reservationspirit);
            dialog.show();
        }

    }


    /**
     * Fills one row: the icon from the status image, the title, the amount, an optional time, and
     * then the button style.
     */
    public final void bindItemView(ItemViewHolder holder, CampaignDistribute message) {
        // The status record is rebuilt on every bind, only to get the icon's asset name.
        CampaignDistribute state = buildStatusItem(message.getString(StringHelper.combine("", "")));
        String imageName = state.getString(StringHelper.combine("", ""));

        // The bitmap is loaded by asset name on each bind, through the application context rather
        // than the adapter's context.
        Bitmap bitmap = AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), imageName);
        holder.icon.setImageBitmap(bitmap);
        holder.title.setText(message.getString(StringHelper.combine("", "")));

        // The amount text has three cases. An empty field is shown as is. One state shows two
        // fields joined together. Any other value gets the app currency sign from editionprinciple
        // as a prefix.
        if (TextUtils.isEmpty(message.getString(StringHelper.combine("", "")))) {
            holder.money.setText(message.getString(StringHelper.combine("", "")));
        } else if (message.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
            holder.money.setText(
                    message.getString(StringHelper.combine("", ""))
                            + message.getString(StringHelper.combine("", "")));
        } else {
            String appCurrencySign = QuiteRepresent.getAppString(R.string.editionprinciple);
            holder.money.setText(appCurrencySign + message.getString(StringHelper.combine("", "")));
        }
        // Rows with no time value hide the time view altogether instead of showing an empty line.
        if (TextUtils.isEmpty(message.getString(StringHelper.combine("", "")))) {
            holder.time.setVisibility(View.GONE);
        } else {
            // The time is inserted into the noiselandscape format string.
            holder.time.setText(
                    QuiteRepresent.getAppString(R.string.noiselandscape,
                            message.getString(StringHelper.combine("", ""))));
            // Visibility is set back explicitly because a recycled holder may still carry GONE
            // from an earlier row.
            holder.time.setVisibility(View.VISIBLE);
        }

        // A row outside the list's own tab always gets the grey disabled style, whatever its
        // state.
        if (tabType != currentTab) {
            holder.button.setTextColor(context.getResources().getColor(R.color.leafregardless));
            holder.button.setText(QuiteRepresent.getAppString(R.string.wifekick));
            holder.button.setBackgroundResource(R.mipmap.forgun);
            // Every branch sets clickability explicitly so a recycled holder never keeps the last
            // row's setting.
            holder.button.setClickable(false);
        } else {
            // Within the list's own tab the style follows the state: two states are clickable, and
            // two are shown as not clickable.
            if (message.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                holder.button.setTextColor(context.getResources().getColor(R.color.framenut));
                holder.button.setText(QuiteRepresent.getAppString(R.string.actuallymmhmm));
                holder.button.setBackgroundResource(R.mipmap.shadownetwork);
                holder.button.setClickable(true);
            } else if (message.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                holder.button.setTextColor(context.getResources().getColor(R.color.assertanniversary));
                holder.button.setText(QuiteRepresent.getAppString(R.string.tailafford));
                holder.button.setBackgroundColor(context.getResources().getColor(R.color.fulloil));
                holder.button.setClickable(false);
            } else if (message.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                holder.button.setTextColor(context.getResources().getColor(R.color.leafregardless));
                holder.button.setText(QuiteRepresent.getAppString(R.string.wifekick));
                holder.button.setBackgroundResource(R.mipmap.forgun);
                holder.button.setClickable(false);
            } else {
                holder.button.setTextColor(context.getResources().getColor(R.color.framenut));
                holder.button.setText(QuiteRepresent.getAppString(R.string.streamweigh));
                holder.button.setBackgroundResource(R.mipmap.speechuncle);
                holder.button.setClickable(true);
            }

        }

    }


    /**
     * Shows the result dialog after a refund or cancel. The caller's text becomes the content, and
     * orderState picks where the confirm button leads.
     */
    public final void showConfirmDialog(String title, final int orderState, final String orderID) {
        final CommonDialog2.Builder build = new CommonDialog2.Builder();
        build.setIconRes(R.mipmap.capsix);
        build.setTitle(QuiteRepresent.getAppString(R.string.smilereceive));
        build.setContent(title);
        build.setButton3Text(QuiteRepresent.getAppString(R.string.chiefpose));
        build.setButton1Text(QuiteRepresent.getAppString(R.string.faithconstitutional));
        // Built with the adapter's context, so it appears over that screen.
        final CommonDialog2 dialog = build.build(context);
        dialog.setClickListener(new DialogClickListener() {
            @Override
            public void onClick(int which) {
                // Every button closes the dialog first. Only button 1 then navigates.
                dialog.dismiss();
                if (which == R.id.tv_dialog_btn1) {
                    // Refund passes 15, which opens openFinishBarrier with argument 4. Cancel
                    // passes 16, which falls through to openSingerOccur.
                    if (orderState == 15) {
                        ActivityManager.openFinishBarrier((Activity) context, 4);
                    } else {
                        ActivityManager.openSingerOccur((Activity) context);
                    }

                }
            }
        });

        dialog.show();
        // The content text colour is set after show().
        dialog.contentView.setTextColor(context.getResources().getColor(R.color.hisregion));
    }


    /**
     * Sends the record's integer id through submitIndex. The UI reacts only when the reply is JSON
     * and its message field equals the expected value. Other messages, and any exception raised
     * while parsing, end the callback with no feedback.
     */
    public final void requestRefund(final CampaignDistribute item) {
        api.submitIndex(item.getInt(StringHelper.combine("", "")), new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // The callback data must be a String, otherwise this cast throws.
                String jsonStr = (String) data;
                if (JsonUtils.isJsonWrapped(jsonStr)) {
                    try {
                        // JsonUtils.isJsonWrapped is checked first, so only text it accepts
                        // reaches the JSONObject parser.
                        JSONObject resonseObject = new JSONObject(jsonStr);
                        String msg = resonseObject.optString(StringHelper.combine("", ""));
                        if (msg.equals(StringHelper.combine("", ""))) {
                            // The event is posted before the dialog so that subscribers react even
                            // if the dialog never shows. The dialog itself goes through
                            // runOnUiThread so it runs on the main thread whichever thread
                            // delivers the callback.
                            RxBus.getInstance().post(StringHelper.combine("", ""), new CampaignDistribute());
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The content text combines the constantlyscared format with
                                    // the currency sign and the record's amount field. Passing 15
                                    // makes the confirm button open the finish screen.
                                    showConfirmDialog(
                                            QuiteRepresent.getAppString(R.string.constantlyscared, QuiteRepresent.getAppString(R.string.editionprinciple) + item.getString(StringHelper.combine("", ""))),
                                            15, "");
                                }
                            });

                        }
                    } catch (Exception e) {
                    }

                }
            }

            @Override
            public void onFailure(String errType, String errMsg) {
                // A failed request shows the same generic toast that requestCancel uses.
                ToastUtil.showToast(host, QuiteRepresent.getAppString(R.string.formallucky));
            }
        });
    }

    /**
     * Works like requestRefund but sends through reportValue and passes 16 to the dialog. It also
     * shows a toast when the message does not match.
     */
    public final void requestCancel(final CampaignDistribute item) {
        api.reportValue(item.getInt(StringHelper.combine("", "")), new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                String jsonStr = (String) data;
                if (JsonUtils.isJsonWrapped(jsonStr)) {
                    try {
                        JSONObject resonseObject = new JSONObject(jsonStr);
                        String msg = resonseObject.optString(StringHelper.combine("", ""));
                        if (msg.equals(StringHelper.combine("", ""))) {
                            RxBus.getInstance().post(StringHelper.combine("", ""), new CampaignDistribute());
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Uses the equaldivide format with the currency sign and the
                                    // amount field, and passes 16 so confirm opens
                                    // openSingerOccur.
                                    showConfirmDialog(QuiteRepresent.getAppString(R.string.equaldivide, QuiteRepresent.getAppString(R.string.editionprinciple) + item.getString(StringHelper.combine("", ""))), 16, "");
                                }
                            });
                        } else {
                            // Unlike the refund path, a reply with an unexpected message tells the
                            // user the request failed.
                            ToastUtil.showToast(host, QuiteRepresent.getAppString(R.string.formallucky));
                        }
                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void onFailure(String errType, String errMsg) {
                // A transport failure shows the same message as a rejected reply.
                ToastUtil.showToast(host, QuiteRepresent.getAppString(R.string.formallucky));

            }
        });
    }

}
