/*
 * Feeds a RecyclerView with eight rows whose content depends on an integer level that is negative,
 * zero or positive. loadItems fills a shared BundleList with one ValueBundle per row, each holding
 * two asset names, two string resource ids and a flag. bindItem reads a title id, an icon asset
 * and the flag back out to fill an ItemHolder. It also stores the row position as the item view's
 * tag, which the holder's click listener reads to find the bundle and open a ConfirmDialog.
 * setLevel reruns loadItems before calling the base adapter's notifyIfNotPartial.
 */
package app.grade.picker;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.text2.StringHelper;
import app.theme.TrendTheme;
import bean.up.grass.imply.ValueBundle;

import expand.market.abuse.owner.AppHelper;

import famous.coverage.secretary.instance.BundleList;

import hyh.ph.bn.R;

import image.assets.AssetBitmaps;

import java.util.List;

import move.incorporate.ceiling.lab.AssetNames;

import dialog.ConfirmDialog;
import ui.adapter.BaseRecyclerAdapter;

/**
 * Adapter over a fixed eight-row list whose contents are rebuilt in place whenever the level
 * changes through setLevel.
 */
public class GradeAdapter extends BaseRecyclerAdapter
{

    /**
     * Chooses which of the three row sets loadItems builds: below zero, exactly zero, or above
     * zero. Assigning it directly does not rebuild the list; setLevel does both.
     */
    public int level;

    /**
     * Backing list of row bundles, created on the first loadItems and then reused on each reload.
     * While it is null, getItemCount reports zero.
     */
    public BundleList items;

    /**
     * Used only to build the confirm dialog; showPopup does nothing when it is null.
     */
    public Context context;
    /**
     * Holds the most recently shown dialog; each tap replaces this reference, and this class never
     * dismisses or clears it.
     */
    public ConfirmDialog popup;

    /**
     * The base constructor runs first. The level must be assigned before loadItems, because
     * loadItems branches on it.
     */
    public GradeAdapter(Context context, RecyclerView rv, int level)
    {
        super(context, rv);

        this.context = context;
        this.level = level;

        // Fills items right away so the adapter already has rows when the RecyclerView first asks
        // for a count.
        loadItems();
    }

    @Override
    public int getItemLayoutId()
    {
        // Layout inflated for every row; ItemHolder expects it to contain the item_icon and
        // item_title views.
        return R.layout.aheadmodel;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType)
    {
        // viewType is ignored, so every row gets an ItemHolder, which also installs the row's
        // click listener.
        ItemHolder holder = new ItemHolder(itemView);

        return holder;
    }

    /**
     * Left empty: the row data comes from loadItems, called from the constructor and from
     * setLevel.
     */
    @Override
    public void initData()
    {

    }

    @Override
    public int getItemCount()
    {
        // Covers the window before loadItems has created the list by reporting zero rows.
        return items != null ? items.getItemCount() : 0;
    }


    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position)
    {
        // Out-of-range positions give null here, and such a row is left exactly as it was.
        ValueBundle item = getItem(position);
        ItemHolder itemHolder = (ItemHolder) holder;

        // The tag written below is what the click listener in ItemHolder reads back to find the
        // bundle. It is rewritten on every bind, so a recycled view carries its current position.
        if (item != null)
        {
            //设置tag（定位）
            itemHolder.itemView.setTag(position);

            // Fills the icon, the title text and the title colour from the bundle.
            bindHolder(itemHolder, item);
        }
    }

    /**
     * Payload-based partial rebinding does nothing; rows change only through the full bindItem
     * path.
     */
    @Override
    public void bindItemWithPayloads(RecyclerView.ViewHolder holder, List payloads)
    {

    }


    /**
     * Returns the bundle at position, or null when the position is negative, past the end, or
     * holds no bundle. Example: with eight rows, position 8 fails position < 8 and returns null.
     */
    public ValueBundle getItem(int position)
    {
        if (position >= 0 && position < items.getItemCount() && items != null && items.getItem(position) != null)
        {
            return items.getItem(position);
        } else
        {
            return null;
        }
    }

    /**
     * Rebuilds the rows for the current level. All three branches add eight bundles with the same
     * asset groups in the same order (order_open, week, updrade, hold_level, upgrade_coupon,
     * birth, interest, coupon), each with a true flag, so row positions line up across levels. The
     * branches differ in their text ids and in which rows pair a gray asset with a normal one.
     */
    public final void loadItems()
    {
        // Created only once; later calls reuse the same instance.
        if (items == null)
        {
            items = new BundleList();
        }
        // reset runs before any addItem on every call, so the list object stays the same across
        // reloads while its contents are rebuilt.
        items.reset();

        // Negative level: all eight rows pair a gray asset with a normal one in their two string
        // slots.
        if (level < 0)
        {
            // Each bundle gets two strings, two ints and then a boolean under keys from
            // StringHelper.combine. bindHolder and showPopup read them back by key, not by
            // insertion order.
            ValueBundle item = new ValueBundle();

            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_order_open_gray);
            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_order_open);
            item.putInt(StringHelper.combine("", ""), R.string.sharpoperator);
            item.putInt(StringHelper.combine("", ""), R.string.audiencetemporary);
            item.putBoolean(StringHelper.combine("", ""), true);

            items.addItem(item);

            // A new ValueBundle is created for each row, so the rows never share entries even
            // though the variable is reused.
            item = new ValueBundle();

            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_week_gray);
            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_week);
            item.putInt(StringHelper.combine("", ""), R.string.studentpray);
            item.putInt(StringHelper.combine("", ""), R.string.modeholiday);
            item.putBoolean(StringHelper.combine("", ""), true);

            items.addItem(item);

            item = new ValueBundle();

            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_updrade_gray);
            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_updrade);
            item.putInt(StringHelper.combine("", ""), R.string.shinemodify);
            item.putInt(StringHelper.combine("", ""), R.string.respondpublisher);
            item.putBoolean(StringHelper.combine("", ""), true);

            items.addItem(item);

            item = new ValueBundle();

            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_hold_level_gray);
            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_hold_level);
            item.putInt(StringHelper.combine("", ""), R.string.militarydrive);
            item.putInt(StringHelper.combine("", ""), R.string.steadymarket);
            item.putBoolean(StringHelper.combine("", ""), true);

            items.addItem(item);

            item = new ValueBundle();

            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_upgrade_coupon_gray);
            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_upgrade_coupon);
            item.putInt(StringHelper.combine("", ""), R.string.strangervessel);
            item.putInt(StringHelper.combine("", ""), R.string.editiongenetic);
            item.putBoolean(StringHelper.combine("", ""), true);

            items.addItem(item);

            item = new ValueBundle();

            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_birth_gray);
            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_birth);
            item.putInt(StringHelper.combine("", ""), R.string.efficientmean);
            item.putInt(StringHelper.combine("", ""), R.string.frequenttesting);
            item.putBoolean(StringHelper.combine("", ""), true);

            items.addItem(item);

            item = new ValueBundle();

            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_interest_gray);
            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_interest);
            item.putInt(StringHelper.combine("", ""), R.string.dirtyrather);
            item.putInt(StringHelper.combine("", ""), R.string.settleaide);
            item.putBoolean(StringHelper.combine("", ""), true);

            items.addItem(item);

            item = new ValueBundle();

            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_coupon_gray);
            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_coupon);
            item.putInt(StringHelper.combine("", ""), R.string.moveweek);
            item.putInt(StringHelper.combine("", ""), R.string.coastdrink);
            item.putBoolean(StringHelper.combine("", ""), true);

            items.addItem(item);
        } else if (level == 0)
        {
            // Level zero: only the first row and the interest row keep a gray-and-normal asset
            // pair; the other six repeat the normal asset in both string slots.
            ValueBundle item = new ValueBundle();

            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_order_open_gray);
            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_order_open);
            item.putInt(StringHelper.combine("", ""), R.string.instructiondance);
            item.putInt(StringHelper.combine("", ""), R.string.acknowledgeoperation);
            item.putBoolean(StringHelper.combine("", ""), true);

            items.addItem(item);

            item = new ValueBundle();

            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_week);
            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_week);
            item.putInt(StringHelper.combine("", ""), R.string.craftartistic);
            item.putInt(StringHelper.combine("", ""), R.string.intenseeither);
            item.putBoolean(StringHelper.combine("", ""), true);

            items.addItem(item);

            item = new ValueBundle();

            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_updrade);
            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_updrade);
            item.putInt(StringHelper.combine("", ""), R.string.steelaway);
            item.putInt(StringHelper.combine("", ""), R.string.interpretationlover);
            item.putBoolean(StringHelper.combine("", ""), true);

            items.addItem(item);

            item = new ValueBundle();

            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_hold_level);
            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_hold_level);
            item.putInt(StringHelper.combine("", ""), R.string.lotsluck);
            item.putInt(StringHelper.combine("", ""), R.string.safetyblame);
            item.putBoolean(StringHelper.combine("", ""), true);

            items.addItem(item);

            item = new ValueBundle();

            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_upgrade_coupon);
            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_upgrade_coupon);
            item.putInt(StringHelper.combine("", ""), R.string.mustpray);
            item.putInt(StringHelper.combine("", ""), R.string.snapstreet);
            item.putBoolean(StringHelper.combine("", ""), true);

            items.addItem(item);

            item = new ValueBundle();

            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_birth);
            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_birth);
            item.putInt(StringHelper.combine("", ""), R.string.scopeinfluence);
            item.putInt(StringHelper.combine("", ""), R.string.smilepoor);
            item.putBoolean(StringHelper.combine("", ""), true);

            items.addItem(item);

            item = new ValueBundle();

            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_interest_gray);
            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_interest);
            item.putInt(StringHelper.combine("", ""), R.string.blameteenager);
            item.putInt(StringHelper.combine("", ""), R.string.bankproof);
            item.putBoolean(StringHelper.combine("", ""), true);

            items.addItem(item);

            item = new ValueBundle();

            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_coupon);
            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_coupon);
            item.putInt(StringHelper.combine("", ""), R.string.remarkablethousand);
            item.putInt(StringHelper.combine("", ""), R.string.pregnantaside);
            item.putBoolean(StringHelper.combine("", ""), true);

            items.addItem(item);
        } else
        {
            // Positive level: every row repeats the normal asset in both string slots and uses a
            // third set of text ids.
            ValueBundle item = new ValueBundle();

            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_order_open);
            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_order_open);
            item.putInt(StringHelper.combine("", ""), R.string.skinflat);
            item.putInt(StringHelper.combine("", ""), R.string.findingvision);
            item.putBoolean(StringHelper.combine("", ""), true);

            items.addItem(item);

            item = new ValueBundle();

            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_week);
            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_week);
            item.putInt(StringHelper.combine("", ""), R.string.fourthhigh);
            item.putInt(StringHelper.combine("", ""), R.string.fundamentalsnow);
            item.putBoolean(StringHelper.combine("", ""), true);

            items.addItem(item);

            item = new ValueBundle();

            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_updrade);
            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_updrade);
            item.putInt(StringHelper.combine("", ""), R.string.everywherebody);
            item.putInt(StringHelper.combine("", ""), R.string.fastformal);
            item.putBoolean(StringHelper.combine("", ""), true);

            items.addItem(item);

            item = new ValueBundle();

            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_hold_level);
            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_hold_level);
            item.putInt(StringHelper.combine("", ""), R.string.westernstudent);
            item.putInt(StringHelper.combine("", ""), R.string.featureenvironment);
            item.putBoolean(StringHelper.combine("", ""), true);

            items.addItem(item);

            item = new ValueBundle();

            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_upgrade_coupon);
            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_upgrade_coupon);
            item.putInt(StringHelper.combine("", ""), R.string.mereswear);
            item.putInt(StringHelper.combine("", ""), R.string.portionrussian);
            item.putBoolean(StringHelper.combine("", ""), true);

            items.addItem(item);

            item = new ValueBundle();

            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_birth);
            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_birth);
            item.putInt(StringHelper.combine("", ""), R.string.attorneykick);
            item.putInt(StringHelper.combine("", ""), R.string.unableinternal);
            item.putBoolean(StringHelper.combine("", ""), true);

            items.addItem(item);

            item = new ValueBundle();

            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_interest);
            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_interest);
            item.putInt(StringHelper.combine("", ""), R.string.vegetablevulnerable);
            item.putInt(StringHelper.combine("", ""), R.string.lemonstress);
            item.putBoolean(StringHelper.combine("", ""), true);

            items.addItem(item);

            item = new ValueBundle();

            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_coupon);
            item.putString(StringHelper.combine("", ""), AssetNames.lk_grade_coupon);
            item.putInt(StringHelper.combine("", ""), R.string.asianupdate);
            item.putInt(StringHelper.combine("", ""), R.string.atmosphereworker);
            item.putBoolean(StringHelper.combine("", ""), true);

            items.addItem(item);
        }
    }

    /**
     * Changes the level and rebuilds the rows in one step; use this rather than writing level
     * directly.
     */
    public void setLevel(int level)
    {
        this.level = level;
        loadItems();
        // Runs after loadItems so the base adapter is notified only once the new rows are in
        // place.
        notifyIfNotPartial();
    }

    /**
     * Builds and shows a new ConfirmDialog from the tapped row's bundle, using one string entry
     * and two string resources resolved through AppHelper, with the reservationspirit layout.
     */
    public final void showPopup(final ValueBundle item)
    {
        // Without a context no dialog is built and the tap has no effect.
        if (context != null)
        {
            popup = new ConfirmDialog(context, item.getString(StringHelper.combine("", "")), AppHelper.getAppString(item.getInt(StringHelper.combine("", ""))), AppHelper.getAppString(item.getInt(StringHelper.combine("", ""))), R.layout.reservationspirit);
            popup.show();
        }
    }

    /**
     * Sets the title text from a string resource id in the bundle, loads the icon from an asset
     * name through AssetBitmaps, and then colours the title.
     */
    public final void bindHolder(ItemHolder holder, ValueBundle item)
    {
        holder.title.setText(AppHelper.getAppString(item.getInt(StringHelper.combine("", ""))));

        String url = item.getString(StringHelper.combine("", ""));
        // The bitmap is loaded on every bind using the application object from AppHelper, not the
        // adapter's context.
        holder.icon.setImageBitmap(AssetBitmaps.loadBitmap(AppHelper.getApp(), url));

        // the flag picks the title colour from the theme
        if (item.getBoolean(StringHelper.combine("", "")))
        {
            holder.title.setTextColor(TrendTheme.getInstance().highlightColor);
        } else
        {
            holder.title.setTextColor(TrendTheme.getInstance().normalColor);
        }
    }

    /**
     * A non-static inner class, so its click listener can call the adapter's getItem and
     * showPopup.
     */
    public class ItemHolder extends RecyclerView.ViewHolder
    {
        public ImageView icon;
        public TextView title;

        public ItemHolder(final View itemView)
        {
            super(itemView);

            // Both lookups depend on the layout from getItemLayoutId containing these ids.
            this.icon = (ImageView) itemView.findViewById(R.id.item_icon);
            this.title = (TextView) itemView.findViewById(R.id.item_title);

            // The listener is installed once per holder and reads the position from the tag at
            // click time, so it still points at the right row after the holder is rebound.
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The tag was set in bindItem; the cast unboxes the Integer stored there.
                    int position = (int) itemView.getTag();
                    ValueBundle item = getItem(position);

                    // getItem returns null for a stale or out-of-range position, and then the tap
                    // is ignored.
                    if (item != null)
                    {
                        showPopup(item);
                    }
                }
            });
        }
    }
}
