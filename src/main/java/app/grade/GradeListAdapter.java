/*
 * Shows a fixed list of eight grade entries in a RecyclerView and opens a confirmation dialog when
 * one is tapped. buildDistributions fills the shared DataBundleList once, from the constructor.
 * Each bundle holds two image names, two string resource ids and a boolean flag. bindItem fetches
 * the bundle for a position, tags the row with that position and passes the bundle to bindGrade,
 * which sets the title, the asset icon and a theme colour. A row tap reads the tag back, fetches
 * the same bundle through getDistribute and hands it to showDialog.
 */
package app.grade;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.text2.StringHelper;

import bean.up.grass.imply.DataBundle;

import expand.market.abuse.owner.AppHolder;

import famous.coverage.secretary.instance.DataBundleList;

import hyh.ph.bn.R;

import image.assets.AssetBitmaps;

import app.theme.TrendTheme;

import java.util.List;

import move.incorporate.ceiling.lab.ImageNames;

import dialog.ConfirmDialog;

import ui.adapter.BaseRecyclerAdapter;

public class GradeListAdapter extends BaseRecyclerAdapter {

    /**
     * Backing list for every row; getItemCount and getDistribute read it, and buildDistributions
     * is the only method here that fills it.
     */
    public DataBundleList scholarship;
    public Context context;
    public int spanCount;
    /**
     * Holds the most recent dialog from showDialog; each tap replaces the reference with a new
     * ConfirmDialog.
     */
    public ConfirmDialog dialog;

    /**
     * The list is built here, so the adapter already reports eight rows when the RecyclerView
     * first asks for its item count.
     */
    public GradeListAdapter(Context context, RecyclerView recyclerView, int spanCount) {
        super(context, recyclerView);
        this.context = context;
        this.spanCount = spanCount;
        buildDistributions();
    }

    @Override
    public void initData() {
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.peerease;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new GradeViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // getDistribute returns null for an out-of-range position or a null entry, and such a row
        // is left unbound and untagged.
        DataBundle distribute = this.getDistribute(position);
        GradeViewHolder gradeHolder = (GradeViewHolder) holder;

        if (distribute != null) {
            // The click listener in GradeViewHolder is created once per holder, so the position is
            // stored on the row view; recycled holders get a fresh tag on each bind, and a tap
            // resolves to the position last bound to that row.
            gradeHolder.itemView.setTag(position);
            bindGrade(gradeHolder, distribute);
        }
    }

    @Override
    public void bindItemWithPayloads(RecyclerView.ViewHolder holder, List payloads) {
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (scholarship != null) {
            return scholarship.getItemCount();
        }
        return 0;
    }

    public DataBundle getDistribute(int position) {
        // Negative positions and positions at or past the end are rejected; with eight entries,
        // only 0 to 7 return a bundle.
        if (position >= 0 && position < scholarship.getItemCount()) {
            if (scholarship != null && scholarship.getItem(position) != null) {
                return scholarship.getItem(position);
            }
        }
        return null;
    }

    /**
     * Entries are added in the order their rows appear. Each bundle gets an image name ending in
     * _gray, its counterpart without that suffix, two string resource ids and a true flag, all
     * under keys built by StringHelper.combine.
     */
    public final void buildDistributions() {
        if (scholarship == null) {
            scholarship = new DataBundleList();
        }
        // The existing list object is reused and reset before adding, rather than replaced.
        scholarship.reset();

        DataBundle orderItem0 = new DataBundle();
        orderItem0.putString(StringHelper.combine("", ""), ImageNames.lk_grade_order_open_gray);
        orderItem0.putString(StringHelper.combine("", ""), ImageNames.lk_grade_order_open);
        orderItem0.putInt(StringHelper.combine("", ""), R.string.sharpoperator);
        orderItem0.putInt(StringHelper.combine("", ""), R.string.audiencetemporary);
        orderItem0.putBoolean(StringHelper.combine("", ""), true);
        scholarship.addItem(orderItem0);

        DataBundle orderItem1 = new DataBundle();
        orderItem1.putString(StringHelper.combine("", ""), ImageNames.lk_grade_week_gray);
        orderItem1.putString(StringHelper.combine("", ""), ImageNames.lk_grade_week);
        orderItem1.putInt(StringHelper.combine("", ""), R.string.studentpray);
        orderItem1.putInt(StringHelper.combine("", ""), R.string.modeholiday);
        orderItem1.putBoolean(StringHelper.combine("", ""), true);
        scholarship.addItem(orderItem1);

        DataBundle itemUpgrade = new DataBundle();
        itemUpgrade.putString(StringHelper.combine("", ""), ImageNames.lk_grade_updrade_gray);
        itemUpgrade.putString(StringHelper.combine("", ""), ImageNames.lk_grade_updrade);
        itemUpgrade.putInt(StringHelper.combine("", ""), R.string.shinemodify);
        itemUpgrade.putInt(StringHelper.combine("", ""), R.string.respondpublisher);
        itemUpgrade.putBoolean(StringHelper.combine("", ""), true);
        scholarship.addItem(itemUpgrade);

        DataBundle itemHold = new DataBundle();
        itemHold.putString(StringHelper.combine("", ""), ImageNames.lk_grade_hold_level_gray);
        itemHold.putString(StringHelper.combine("", ""), ImageNames.lk_grade_hold_level);
        itemHold.putInt(StringHelper.combine("", ""), R.string.militarydrive);
        itemHold.putInt(StringHelper.combine("", ""), R.string.steadymarket);
        itemHold.putBoolean(StringHelper.combine("", ""), true);
        scholarship.addItem(itemHold);

        DataBundle itemCouponUpgrade = new DataBundle();
        itemCouponUpgrade.putString(StringHelper.combine("", ""), ImageNames.lk_grade_upgrade_coupon_gray);
        itemCouponUpgrade.putString(StringHelper.combine("", ""), ImageNames.lk_grade_upgrade_coupon);
        itemCouponUpgrade.putInt(StringHelper.combine("", ""), R.string.strangervessel);
        itemCouponUpgrade.putInt(StringHelper.combine("", ""), R.string.editiongenetic);
        itemCouponUpgrade.putBoolean(StringHelper.combine("", ""), true);
        scholarship.addItem(itemCouponUpgrade);

        DataBundle birthItem = new DataBundle();
        birthItem.putString(StringHelper.combine("", ""), ImageNames.lk_grade_birth_gray);
        birthItem.putString(StringHelper.combine("", ""), ImageNames.lk_grade_birth);
        birthItem.putInt(StringHelper.combine("", ""), R.string.efficientmean);
        birthItem.putInt(StringHelper.combine("", ""), R.string.frequenttesting);
        birthItem.putBoolean(StringHelper.combine("", ""), true);
        scholarship.addItem(birthItem);

        DataBundle giftItem = new DataBundle();
        giftItem.putString(StringHelper.combine("", ""), ImageNames.lk_grade_interest_gray);
        giftItem.putString(StringHelper.combine("", ""), ImageNames.lk_grade_interest);
        giftItem.putInt(StringHelper.combine("", ""), R.string.dirtyrather);
        giftItem.putInt(StringHelper.combine("", ""), R.string.settleaide);
        giftItem.putBoolean(StringHelper.combine("", ""), true);
        scholarship.addItem(giftItem);

        DataBundle couponItem = new DataBundle();
        couponItem.putString(StringHelper.combine("", ""), ImageNames.lk_grade_coupon_gray);
        couponItem.putString(StringHelper.combine("", ""), ImageNames.lk_grade_coupon);
        couponItem.putInt(StringHelper.combine("", ""), R.string.moveweek);
        couponItem.putInt(StringHelper.combine("", ""), R.string.coastdrink);
        couponItem.putBoolean(StringHelper.combine("", ""), true);
        scholarship.addItem(couponItem);
    }

    public final void showDialog(DataBundle distribute) {
        // With a null context, a tap does nothing.
        if (context != null) {
            // The dialog receives a string entry of the bundle, where buildDistributions stores
            // only image names as strings. It also gets two stored resource ids turned into text
            // by AppHolder.getAppString, plus the reservationspirit layout.
            dialog = new ConfirmDialog(context,
                    distribute.getString(StringHelper.combine("", "")),
                    AppHolder.getAppString(distribute.getInt(StringHelper.combine("", ""))),
                    AppHolder.getAppString(distribute.getInt(StringHelper.combine("", ""))),
                    R.layout.reservationspirit);
            dialog.show();
        }
    }

    public final void bindGrade(GradeViewHolder holder, DataBundle item) {
        // The title is resolved from its resource id at bind time, on every rebind.
        holder.titleView.setText(AppHolder.getAppString(item.getInt(StringHelper.combine("", ""))));
        String iconName = item.getString(StringHelper.combine("", ""));
        // The icon is decoded from assets by name on every bind, using the application object from
        // AppHolder rather than the adapter's context.
        Bitmap bitmap = AssetBitmaps.loadBitmap(AppHolder.getApp(), iconName);
        holder.icon.setImageBitmap(bitmap);

        // The stored flag picks the colour: true gives colorB and false gives colorH, both read
        // from TrendTheme when the row is bound.
        if (item.getBoolean(StringHelper.combine("", ""))) {
            holder.titleView.setTextColor(TrendTheme.getInstance().colorB);
        } else {
            holder.titleView.setTextColor(TrendTheme.getInstance().colorH);
        }
    }

    /**
     * This is an inner, non-static class, so its click listener can call the adapter's
     * getDistribute and showDialog directly.
     */
    public class GradeViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView titleView;

        public GradeViewHolder(final View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_icon);
            titleView = itemView.findViewById(R.id.item_title);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bundle is looked up again rather than captured, so the listener set once
                    // here serves whatever position the holder currently shows.
                    int position = (int) itemView.getTag();
                    DataBundle distribute = getDistribute(position);
                    if (distribute != null) {
                        showDialog(distribute);
                    }
                }
            });
        }
    }
}
