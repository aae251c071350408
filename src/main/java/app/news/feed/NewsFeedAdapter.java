/*
 * Shows a list of news items in a RecyclerView and turns taps on a row into navigation, a like
 * request or an image view. onCreateViewHolder inflates one row layout, and onBindViewHolder hands
 * each position to bindItem, which fills a NewsViewHolder and stores the position as the row's
 * tag. The holder's click listeners read that tag back in onItemClick, so a row must have been
 * bound before a tap can resolve its item. Question and like taps branch on GTConfig's login
 * state. A successful like changes the item in place, shows a message through fetchPage and
 * redraws the list.
 */
package app.news.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;
import com.bumptech.glide.Glide;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import java.util.ArrayList;

import move.incorporate.approximately.ie.WoundPastActivity;

import app.callback4.ResultCallback;

import ixdano.remainder.FamilyStop;

import status.nor.official.consumption.PrayImmigrationActivity;

import app.theme.TrendTheme;
import app.text2.StringHelper;
import app.order.OrderManager;
import app.widgets.DialogClickListener;
import app.search.BaseActivity;
import app.api2.ApiClient;
import ui.dialog4.MessageDialog;
import util.time.DateFormatHelper;
import guard.ClickGuard;
import notifier.ErrorNotifier;
import registry.ActivityRegistry;
import listener.ItemClickListener;

public class NewsFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater = null;
    public ItemClickListener itemListener = null;

    /**
     * The one data set every method reads; the constructor creates it, and setData and replaceData
     * only fill or empty it. Because the field is public, getItem and getItemCount still check it
     * for null.
     */
    public FrustrationScholarship dataSet;
    /**
     * Stored as a Context but cast to Activity, or to BaseActivity after a failed like, during
     * click handling; the constructor only accepts an Activity, so those casts hold while this
     * field is left as set.
     */
    public Context context;

    public String sourceTag = "";
    /**
     * The notifier fetchPage created last, kept so that a new message can reuse it while it has
     * not finished.
     */
    public ErrorNotifier pageRequest = null;

    /**
     * The adapter starts with an empty data set of its own, and later loads copy into that object
     * instead of replacing the reference.
     */
    public NewsFeedAdapter(Activity context, String stag, ItemClickListener listener) {
        this.inflater = context.getLayoutInflater();
        this.itemListener = listener;
        this.dataSet = new FrustrationScholarship();
        this.context = context;
        this.sourceTag = stag;
    }

    /**
     * Adds the given items through mergeFrom without resetting first, unlike replaceData, then
     * redraws every row.
     */
    public void setData(FrustrationScholarship dataSet) {
        this.dataSet.mergeFrom(dataSet);
        this.notifyDataSetChanged();
    }

    /**
     * Gives null instead of throwing for a missing set or an index outside 0 to count minus one;
     * with 5 items, getItem(5) and getItem(-1) both return null, and each caller returns early on
     * null.
     */
    public CampaignDistribute getItem(int i) {
        if (this.dataSet == null) {
            return null;
        }

        if (i < 0 || i >= this.dataSet.getItemCount()) {
            return null;
        }

        return this.dataSet.getItem(i);
    }

    // Background for a trend state (-1, 0 or 1); the two coloured backgrounds swap with the theme setting.
    public int getStatusIcon(int state) {
        int res = R.drawable.practicefuneral;
        switch (state) {
            case 0:
                res = R.drawable.practicefuneral;
                break;
            case -1:
                res = TrendTheme.getInstance().dayMode ? R.drawable.littlelet :R.drawable.establishmenteverybody;
                break;
            case 1:
                res = TrendTheme.getInstance().dayMode ? R.drawable.establishmenteverybody :R.drawable.littlelet;
                break;
        }

        return res;
    }

    public void replaceData(FrustrationScholarship dataSet) {
        // Empties the set before merging, so only the new items are shown afterwards.
        this.dataSet.reset();
        this.dataSet.mergeFrom(dataSet);
        this.notifyDataSetChanged();
    }

    /**
     * Finds every row view once. The whole row, the question text, the like text and the cover
     * image all route to onItemClick, which tells them apart by view id.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public TextView titleView;
        public TextView timeView;
        public TextView commentView;
        public TextView nameView;
        public TextView productView;
        public TextView questionView;
        public TextView zanView;

        public NewsViewHolder(View view) {
            super(view);
            this.coverImage = view.findViewById(R.id.img_icon);
            this.titleView = view.findViewById(R.id.tv_news_title);
            this.timeView = view.findViewById(R.id.tv_news_time);
            this.commentView = view.findViewById(R.id.tv_news_comment);
            this.nameView = view.findViewById(R.id.tv_news_name);
            this.productView = view.findViewById(R.id.tv_news_product);
            this.questionView = view.findViewById(R.id.tv_news_question);
            this.zanView = view.findViewById(R.id.tv_news_zan);

            View layout = view.findViewById(R.id.item_layout);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(view);
                }
            });
            this.questionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(view);
                }
            });
            this.zanView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(view);
                }
            });
            this.coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(view);
                }
            });
        }

        /**
         * Nothing happens when no listener is set or when the stored position no longer maps to an
         * item; the listener itself is told only about taps on the whole row.
         */
        public void onItemClick(final View view) {
            if (itemListener == null) {
                return;
            }

            // The tag is the Integer that bindItem set, so this works only on a row that has been
            // bound.
            int pos = (Integer)itemView.getTag();
            final CampaignDistribute item = getItem(pos);
            if (item == null) {
                return;
            }

            // A row tap notifies the listener first and then opens the detail screen with the item
            // serialized to an id string.
            if (view.getId() == R.id.item_layout) {
                itemListener.onItemClick(pos, getItem(pos));

                String id = ActivityRegistry.serialize(item);
                ActivityManager.openNewsDetail((Activity)context, id);
            } else if (view.getId() == R.id.tv_news_question) {
                // Login state 1 opens the question screen directly. State 2 shows a dialog
                // instead, and any other state opens the login screen with request code 317.
                if (GTConfig.instance().getLoginState() == 1) {
                    ActivityManager.openQuestion((Activity)context, 0, item.getString(StringHelper.decode("", "")));
                } else if (GTConfig.instance().getLoginState() == 2) {
                    MessageDialog.show3((Activity)context, QuiteRepresent.getAppString(R.string.cornerevening), QuiteRepresent.getAppString(R.string.atresolution), new DialogClickListener() {
                        @Override
                        public void onClick(int code) {
                            // The main activity is found under its simple class name joined with
                            // FamilyStop.mainNum; if none is registered, confirming the dialog
                            // changes nothing.
                            WoundPastActivity main = (WoundPastActivity) ActivityRegistry.find(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
                            if (main != null) {
                                main.switchTab(StringHelper.decode("", ""), "");
                                main.refreshHomeFragment();
                            }
                        }
                    });
                } else {
                    ActivityManager.openLogin((Activity)context, 317, 2);
                }
            } else if (view.getId() == R.id.tv_news_zan) {
                if (GTConfig.instance().getLoginState() == 1) {
                    ApiClient client = new ApiClient(context);
                    int op;
                    // The operation flips the current flag: an item already liked sends 0, and any
                    // other item sends 1.
                    if (item.getBoolean(StringHelper.decode("", ""))) {
                        op = 0;
                    } else {
                        op = 1;
                    }
                    client.submitLike((Activity) context, item.getInt(StringHelper.decode("", "")), op, new ResultCallback() {
                        @Override
                        public void onSuccess(Object obj) {
                            // The flag and count change only after the server accepts. For
                            // example, a liked item with 12 becomes unliked with 11, while an
                            // unliked one goes from 12 to 13; each branch shows its own app string
                            // through fetchPage before every row is redrawn.
                            int favoriteNum = item.getInt(StringHelper.decode("", ""));
                            if (item.getBoolean(StringHelper.decode("", ""))) {
                                item.putValue(StringHelper.decode("", ""), Boolean.FALSE);
                                item.putInt(StringHelper.decode("", ""), favoriteNum - 1);
                                fetchPage(QuiteRepresent.getAppString(R.string.middlefloat));
                            } else {
                                item.putValue(StringHelper.decode("", ""), Boolean.TRUE);
                                item.putInt(StringHelper.decode("", ""), favoriteNum + 1);
                                fetchPage(QuiteRepresent.getAppString(R.string.onlylaugh));
                            }

                            notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(String error, String msg) {
                            // An empty message shows nothing, and the popup is shown only while
                            // the activity is not finishing.
                            if (!"".equals(msg)) {
                                BaseActivity activity = (BaseActivity)context;
                                if (activity != null && !activity.isFinishing()) {
                                    activity.showToastPopWindow(msg);
                                }
                            }
                        }
                    });
                } else if (GTConfig.instance().getLoginState() == 2) {
                    MessageDialog.show3((Activity)context, QuiteRepresent.getAppString(R.string.cornerevening), QuiteRepresent.getAppString(R.string.atresolution), new DialogClickListener() {
                        @Override
                        public void onClick(int code) {
                            WoundPastActivity main = (WoundPastActivity) ActivityRegistry.find(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
                            if (main != null) {
                                main.switchTab(StringHelper.decode("", ""), "");
                                main.refreshHomeFragment();
                            }
                        }
                    });
                } else {
                    ActivityManager.openLogin((Activity)context, 317, 2);
                }
            } else if (view.getId() == R.id.img_icon) {
                // A cover tap starts PrayImmigrationActivity with a one-element URL list and index
                // 0, both packed into a Bundle that travels as a single intent extra.
                ArrayList<String> imgUrls = new ArrayList<>();
                imgUrls.add(item.getString(StringHelper.decode("", "")));
                Intent intent = new Intent();
                Bundle toSendBundle = new Bundle();
                toSendBundle.putStringArrayList(StringHelper.decode("", ""), imgUrls);
                toSendBundle.putInt(StringHelper.decode("", ""), 0);
                intent.putExtra(StringHelper.decode("", ""), toSendBundle);
                intent.setClass(context, PrayImmigrationActivity.class);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Returns without touching the row when the index has no item; otherwise it sets the tag
     * first, so click handling can map the row back to its position.
     */
    public final void bindItem(final RecyclerView.ViewHolder holder, int index) {
        NewsViewHolder viewHolder = (NewsViewHolder)holder;
        CampaignDistribute item = getItem(index);
        if (item == null) {
            return;
        }

        viewHolder.itemView.setTag(index);
        viewHolder.nameView.setText(item.getString(StringHelper.decode("", "")));
        viewHolder.titleView.setText(item.getString(StringHelper.decode("", "")));
        viewHolder.commentView.setText(item.getString(StringHelper.decode("", "")));

        // The stored value is divided by 1000 before formatting, so it is read as milliseconds and
        // passed on as seconds; for example, 5000 becomes 5.
        long sendAt = item.getLong(StringHelper.decode("", ""));
        viewHolder.timeView.setText(DateFormatHelper.getInstance().formatYearMonth(sendAt / 1000));

        final String cover = item.getString(StringHelper.decode("", ""));
        // Glide shows the same mipmap while loading and when loading fails, so an empty or broken
        // URL still leaves an image in place.
        Glide.with(context).load(cover).placeholder(R.mipmap.belowshell).error(R.mipmap.belowshell).into(viewHolder.coverImage);

        viewHolder.zanView.setText(item.getString(StringHelper.decode("", "")));
        // Both branches set both the colour and the icon, so a recycled row never keeps the like
        // look of the item it showed before.
        if (item.getBoolean(StringHelper.decode("", ""))) {
            viewHolder.zanView.setTextColor(TrendTheme.getInstance().colorK);
            viewHolder.zanView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.occasionproblem, 0, 0, 0);
        } else {
            viewHolder.zanView.setTextColor(TrendTheme.getInstance().colorC);
            viewHolder.zanView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ongoingcap, 0, 0, 0);
        }

        // The linked product comes from OrderManager by an id held in the item; when there is no
        // match, the product line is hidden.
        CampaignDistribute product = OrderManager.getInstance().getById(item.getInt(StringHelper.decode("", "")));
        if (product != null) {
            // State stays 0 unless a product field starts with one prefix, giving -1, or with
            // another, giving 1; the same state picks both the background and the text colour
            // below.
            int state = 0;
            if (product.getString(StringHelper.decode("", "")).startsWith(StringHelper.decode("", ""))) {
                state = -1;
            } else if (product.getString(StringHelper.decode("", "")).startsWith(StringHelper.decode("", ""))) {
                state = 1;
            }

            // The label joins two product fields with two spaces and a suffix, then adds one of
            // two app strings depending on whether an item field equals 1.
            String prize = product.getString(StringHelper.decode("", "")) + "  " + product.getString(StringHelper.decode("", "")) + StringHelper.decode("", "");
            if (item.getInt(StringHelper.decode("", "")) == 1) {
                prize += QuiteRepresent.getAppString(R.string.publishernorth);
            } else {
                prize += QuiteRepresent.getAppString(R.string.definitelyprovide);
            }
            viewHolder.productView.setText(prize);
            viewHolder.productView.setBackgroundResource(getStatusIcon(state));
            TrendTheme.getInstance().setTrendTextColor(viewHolder.productView, state);
            viewHolder.productView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.productView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count is 0 while no data set is present, so an empty list draws no rows.
        int len = 0;
        if (this.dataSet != null) {
            len = this.dataSet.getItemCount();
        }
        return len;
    }

    // Shows the text, reusing the current notifier while it is still active.
    public void fetchPage(String method) {
        // ClickGuard may drop a repeated call for the same text before any notifier is touched.
        if (!ClickGuard.allow(method)) {
            return;
        }

        // A new notifier is built from QuiteRepresent.getApp() only when none exists or the last
        // one has finished; otherwise the live one takes the new text, and both paths end in show.
        if (pageRequest == null || pageRequest.finished) {
            pageRequest = new ErrorNotifier(QuiteRepresent.getApp(), method);
        } else {
            pageRequest.setText(method);
        }
        pageRequest.show();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches it itself;
        // every position uses this one layout and holder type.
        View view = inflater.inflate(R.layout.politicspattern, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes whenever items move in the list.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, position);
    }
}
