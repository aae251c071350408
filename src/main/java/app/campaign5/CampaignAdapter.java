/*
 * Shows a scrollable list of records held in one FrustrationScholarship, where each row has a
 * title, a count, a time, a rounded image, a status badge and a line of clickable linked entries.
 * Data arrives through addScholarships (merge) or resetScholarships (clear then merge), and both
 * redraw the whole list. A full bind runs bindItem, then bindView, then bindTags, then bindLink,
 * which adds spans to the inherited helper. notifyItemsInRange posts partial updates that carry
 * the record as payload, so bindItemWithPayloads rebuilds only the link line. Row clicks are
 * routed by the configured mode.
 */
package app.campaign5;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.libs.base.AppActivities;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import move.incorporate.approximately.ie.WoundPastActivity;

import org.json.JSONArray;
import org.json.JSONException;

import ixdano.remainder.FamilyStop;

import ui.adapter.BaseRecyclerAdapter;
import ui.dialog4.MessageDialog;
import image.RoundCornersTransform;
import app.json.JsonUtils;
import app.widgets.DialogClickListener;
import network.NetworkUtil;
import app.order.OrderManager;
import app.ui.prompt.PromptDialog;
import registry.ActivityRegistry;
import app.text2.StringHelper;
import app.theme.TrendTheme;
import util.time.DateFormatHelper;
import app.trade.page.TradeUtil;
import app.search.BaseActivity;

/**
 * Keeps one data holder and reads every row from it by position.
 */
public class CampaignAdapter extends BaseRecyclerAdapter {
    public Context context;
    /**
     * Created non-null and never reassigned here; incoming data is merged into this same instance,
     * so callers' holders are not kept.
     */
    public FrustrationScholarship scholarship = new FrustrationScholarship();
    /**
     * Built lazily by showDialog and then reused for later prompts.
     */
    public PromptDialog dialog;

    public CampaignAdapter(Activity activity, RecyclerView recyclerView) {
        super(activity, recyclerView);
        // The activity is kept as a Context and cast back to Activity or BaseActivity during click
        // handling, so the adapter must be built with an activity of a type that allows those
        // casts.
        context = activity;
    }

    @Override
    public int getItemCount() {
        if (null != scholarship) {
            return scholarship.getItemCount();
        }
        return 0;
    }

    // Set while an item is being bound so that range refreshes are skipped
    public boolean binding = false;

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        final CampaignDistribute event = getItem(position);
        binding = true;
        if (null != event) {
            // The position tag is what onItemClick later reads to find the row's record; the
            // second tag stores the holder itself under a view id key.
            holder.itemView.setTag(position);
            holder.itemView.setTag(R.id.title_view, holder);
            bindView(holder, position);
        }
        binding = false;
    }

    @Override
    public void bindItemWithPayloads(RecyclerView.ViewHolder holder, List payloads) {
        binding = true;
        // Expects at least one payload, with the first being the record passed by
        // notifyItemChanged in notifyItemsInRange, and only the link line is redrawn.
        CampaignDistribute event = (CampaignDistribute) payloads.get(0);
        if (null != event) {
            bindTags(holder, event);
        }
        binding = false;
    }

    public void addScholarships(FrustrationScholarship scholarship) {
        this.scholarship.mergeFrom(scholarship);
        notifyDataSetChanged();
    }

    /**
     * Returns null for any position outside the data, for example -1, or 5 when there are five
     * items, so callers must check the result.
     */
    public CampaignDistribute getItem(int position) {
        if (null != scholarship) {
            if (position >= 0 && position < scholarship.getItemCount()) {
                return scholarship.getItem(position);
            }
        }
        return null;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.saleperfectly;
    }

    /**
     * For each record, reads a JSON array of keys, looks each key up in OrderManager and collects
     * an int field from every record it finds. Keys with no match are skipped, so a record whose
     * array is ["a","b"] with only "a" known adds one id. A parse failure stops only that record's
     * array, and the outer loop goes on with the next record.
     */
    public ArrayList<Integer> getRelatedIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        if (null != scholarship) {
            for (int i = 0; i < scholarship.getItemCount(); i++) {
                CampaignDistribute distribute = scholarship.getItem(i);
                if (null != distribute) {
                    String lotids = distribute.getString(StringHelper.combine("", ""));
                    // Parses only non-empty text that JsonUtils reports as JSON-wrapped; all other
                    // text adds nothing.
                    if (!TextUtils.isEmpty(lotids) && JsonUtils.isJsonWrapped(lotids)) {
                        try {
                            JSONArray lotidsJson = new JSONArray(lotids);
                            for (int j = 0; j < lotidsJson.length(); j++) {
                                String lotid = lotidsJson.optString(j);
                                CampaignDistribute lotPro = OrderManager.getInstance().getByKey(lotid);
                                if (null != lotPro) {
                                    ids.add(lotPro.getInt(StringHelper.combine("", "")));
                                }
                            }
                        } catch (JSONException ignored) {
                        }
                    }
                }
            }
        }
        return ids;
    }

    /**
     * Requests a payload redraw for every row whose raw key text contains the given record's id as
     * decimal text and whose adapter position lies in startIndex..endIndex inclusive. For example,
     * with a range of 1 to 3, data indexes 0, 1 and 2 qualify. Nothing is posted while binding is
     * true.
     */
    public void notifyItemsInRange(CampaignDistribute lotPro, int startIndex, int endIndex) {
        if (!binding) {
            for (int i = 0; i < scholarship.getItemCount(); i++) {
                CampaignDistribute distribute = scholarship.getItem(i);
                if (null != distribute) {
                    String lotids = distribute.getString(StringHelper.combine("", ""));
                    if (lotids.contains(lotPro.getInt(StringHelper.combine("", "")) + "")) {
                        // Adapter positions are offset by one from the data index
                        int act = i + 1;
                        if (act >= startIndex && act <= endIndex) {
                            // Passing the record as payload routes the redraw to
                            // bindItemWithPayloads instead of a full bind.
                            notifyItemChanged(act, distribute);
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the link line in the shared helper, which is cleared first so spans from a
     * previously bound row do not carry over. Arrays with more than one key go through the loop,
     * and otherwise only index 0 is looked up. setText runs after the try, so links added before a
     * failure are still shown.
     */
    public final void bindTags(RecyclerView.ViewHolder holder, CampaignDistribute distribute) {
        ItemHolder itemHolder = (ItemHolder) holder;
        if (null != distribute) {
            String lotids = distribute.getString(StringHelper.combine("", ""));
            if (!TextUtils.isEmpty(lotids) && JsonUtils.isJsonWrapped(lotids)) {
                try {
                    JSONArray lotidsJson = new JSONArray(lotids);
                    helper.clear();
                    if (lotidsJson.length() > 1) {
                        for (int j = 0; j < lotidsJson.length(); j++) {
                            String lotid = lotidsJson.optString(j);
                            CampaignDistribute lotPro = OrderManager.getInstance().getByKey(lotid);
                            if (null != lotPro) {
                                bindLink(lotPro);
                            }
                        }
                    } else {
                        String lotid = lotidsJson.optString(0);
                        CampaignDistribute lotPro = OrderManager.getInstance().getByKey(lotid);
                        if (null != lotPro) {
                            bindLink(lotPro);
                        }
                    }
                } catch (JSONException ignored) {
                }
                itemHolder.proView.setText(helper.build());
            } else {
                // Empty or non-JSON key text blanks the line, so a recycled row does not show the
                // old row's links.
                itemHolder.proView.setText("");
            }
            // Without LinkMovementMethod the clickable spans set by bindLink would not receive
            // touches.
            itemHolder.proView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void resetScholarships(FrustrationScholarship scholarship) {
        this.scholarship.reset();
        this.scholarship.mergeFrom(scholarship);
        notifyDataSetChanged();
    }

    public final void bindLink(CampaignDistribute distribute) {
        // Each entry's text starts with three spaces, then two fields joined by a space and a
        // fixed suffix; the whole string is the key for the colour and click spans.
        String s = "   " + distribute.getString(StringHelper.combine("", ""));
        String text = s + " " + distribute.getString(StringHelper.combine("", "")) + StringHelper.combine("", "");
        // Chooses -1 when the field starts with the first prefix, 1 when it starts with the
        // second, and 0 otherwise; the first test wins if both match. TrendTheme maps the value to
        // a colour.
        final int actColor = distribute.getString(StringHelper.combine("", "")).startsWith(StringHelper.combine("", ""))
                ? -1
                : (distribute.getString(StringHelper.combine("", "")).startsWith(StringHelper.combine("", "")) ? 1 : 0);
        helper.setColor(text, TrendTheme.getInstance().getTrendColor(actColor));
        helper.setClickListener(text, new DialogClickListener() {
            @Override
            public void onClick(int index) {
                // Tapping an entry opens a screen in a new task, using the inherited host and two
                // int fields of the linked record.
                ActivityManager.openComedyUnderstandingNewTask(host, distribute.getInt(StringHelper.combine("", "")), distribute.getInt(StringHelper.combine("", "")), 0, null);
            }
        });
    }

    /**
     * Fills every view of a row from the record at this position and finishes with the link line.
     */
    public final void bindView(final RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        final CampaignDistribute event = getItem(position);
        if (null != event) {
            itemHolder.titleView.setText(event.getString(StringHelper.combine("", "")));
            itemHolder.numView.setText(QuiteRepresent.getAppString(R.string.planningmarried, String.valueOf(event.getInt(StringHelper.combine("", "")))));
            String date = event.getString(StringHelper.combine("", ""));
            // The pattern comes from StringHelper; if parsing fails, timeView keeps whatever text
            // it already had.
            SimpleDateFormat sdf = new SimpleDateFormat(StringHelper.combine("", ""));
            try {
                // Shift the parsed time by eight hours
                long time = sdf.parse(date).getTime() + 8 * 3600 * 1000L;
                itemHolder.timeView.setText(DateFormatHelper.getInstance().formatDate(time));
            } catch (ParseException ignore) {
            }
            // Corners are rounded with radius 6, and one drawable serves as both placeholder and
            // error image.
            RequestBuilder<Drawable> builder = Glide.with(context).load(event.getString(StringHelper.combine("", ""))).transform(new RoundCornersTransform(context, 6));
            builder.placeholder(R.mipmap.belowshell).error(R.mipmap.belowshell).into(itemHolder.imageView);
            int status = event.getInt(StringHelper.combine("", ""));
            // Hidden first because rows are recycled; only the status 1 branch makes it visible
            // again.
            itemHolder.hotImageView.setVisibility(View.GONE);
            // Checks run in order: status 3, then status 1, then a comparison of two int fields
            // with >=, else the last badge. For example, status 2 with both fields equal to 10
            // gets the third badge.
            if (status == 3) {
                itemHolder.statusView.setText(QuiteRepresent.getAppString(R.string.preventproduct));
                itemHolder.statusView.setTextColor(context.getResources().getColor(R.color.discussfinance));
                itemHolder.statusView.setBackgroundResource(R.drawable.brokencontext);
            } else if (status == 1) {
                itemHolder.statusView.setText(QuiteRepresent.getAppString(R.string.pastwarning));
                itemHolder.statusView.setTextColor(context.getResources().getColor(R.color.framenut));
                itemHolder.statusView.setBackgroundResource(R.drawable.pitchsector);
                itemHolder.hotImageView.setVisibility(View.VISIBLE);
            } else if (event.getInt(StringHelper.combine("", "")) >= event.getInt(StringHelper.combine("", ""))) {
                itemHolder.statusView.setText(QuiteRepresent.getAppString(R.string.quitmath));
                itemHolder.statusView.setTextColor(context.getResources().getColor(R.color.framenut));
                itemHolder.statusView.setBackgroundResource(R.drawable.increasedreputation);
            } else {
                itemHolder.statusView.setText(QuiteRepresent.getAppString(R.string.overcometerrible));
                itemHolder.statusView.setTextColor(context.getResources().getColor(R.color.framenut));
                itemHolder.statusView.setBackgroundResource(R.drawable.heartcop);
            }

            // Both branches set visibility so that a recycled row never keeps the previous row's
            // state.
            if (event.getBoolean(StringHelper.combine("", ""))) {
                itemHolder.title2View.setVisibility(View.VISIBLE);
            } else {
                itemHolder.title2View.setVisibility(View.GONE);
            }
            bindTags(holder, event);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new ItemHolder(view);
    }

    @Override
    public void initData() {

    }

    /**
     * Ids equal positions, so an item's id changes whenever items before it are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * An inner, non-static class so it can reach getItem, context and showDialog of the adapter.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public View rootLayout;
        public ImageView imageView;
        public TextView titleView;
        public TextView statusView;
        public TextView title2View;
        public TextView proView;
        public TextView numView;
        public TextView timeView;
        public ImageView hotImageView;

        public ItemHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.root_layout);
            titleView = itemView.findViewById(R.id.title_view);
            imageView = itemView.findViewById(R.id.image_view);
            numView = itemView.findViewById(R.id.title_num_view);
            timeView = itemView.findViewById(R.id.title_time_view);
            statusView = itemView.findViewById(R.id.title_status_view);
            proView = itemView.findViewById(R.id.title_pro_view);
            title2View = itemView.findViewById(R.id.title2_view);
            hotImageView = itemView.findViewById(R.id.iv_hot);
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(view);
                }
            });
        }

        /**
         * Stops with a toast when offline and ignores rapid repeat taps, then finds the record
         * through the position tag. In mode 1, when the first int field is at least the second,
         * the boolean field decides between opening the record and showing the prompt; otherwise
         * the record opens. Mode 2 shows a message dialog, and any other mode opens a fixed
         * screen.
         */
        public void onItemClick(View view) {
            if (!NetworkUtil.isConnected()) {
                ((BaseActivity) context).showToastPopWindow(QuiteRepresent.getAppString(R.string.avoidalter));
                return;
            }
            if (TradeUtil.isRapidClick()) {
                return;
            }
            // Relies on bindItem having set an Integer tag on this row before it can be clicked.
            int position = (int) itemView.getTag();
            CampaignDistribute distribute = getItem(position);
            if (null != distribute) {
                if (GTConfig.instance().getMode() == 1) {
                    if (distribute.getInt(StringHelper.combine("", "")) >= distribute.getInt(StringHelper.combine("", ""))) {
                        if (distribute.getBoolean(StringHelper.combine("", ""))) {
                            ActivityManager.openLiftWesternForResult((Activity) context, distribute);
                        } else {
                            showDialog();
                        }
                    } else {
                        ActivityManager.openLiftWesternForResult((Activity) context, distribute);
                    }
                } else if (GTConfig.instance().getMode() == 2) {
                    MessageDialog.showDialog((Activity) context, QuiteRepresent.getAppString(R.string.cornerevening), QuiteRepresent.getAppString(R.string.atresolution), new DialogClickListener() {
                        @Override
                        public void onClick(int index) {
                            // The main activity is found by its simple class name plus
                            // FamilyStop.mainNum; if it is not registered, the click does nothing.
                            WoundPastActivity fMainActivity = (WoundPastActivity) ActivityRegistry.getActivity(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
                            if (null != fMainActivity) {
                                fMainActivity.switchTab(StringHelper.combine("", ""), "");
                                fMainActivity.refreshHomeFragment();
                            }
                        }
                    });
                } else {
                    ActivityManager.openPrayChristianTimed((Activity) context, 317, 2);
                }
            }
        }

    }

    /**
     * Builds the prompt once, against whichever activity AppActivities reports as current rather
     * than this adapter's context. If no activity is current, nothing is shown, and building is
     * tried again on the next call.
     */
    public final void showDialog() {
        if (dialog == null) {
            String message = QuiteRepresent.getAppString(R.string.effectivetea);
            PromptDialog.Builder builder = new PromptDialog.Builder();
            builder.setTitle(QuiteRepresent.getAppString(R.string.transitionjustify));
            builder.setContent(message);
            builder.setButton2Text(QuiteRepresent.getAppString(R.string.systemjewish));

            BaseActivity activity = (BaseActivity) AppActivities.getSingleton().currentActivity();
            if (null != activity) {
                dialog = builder.build(activity);
            }
        }
        if (null != dialog) {
            dialog.show();
        }
    }
}
