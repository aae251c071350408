/*
 * Feeds a RecyclerView from a DataItemList and picks one of two row layouts for the whole list
 * from the listType given at construction. The image row shows a title, a comment, a time and up
 * to two tip labels; the text row shows a title, a time and a rounded-corner icon. setData adds
 * items to the held list and resetData clears it first, and both call notifyDataSetChanged so
 * visible rows rebind. Rows whose item id is in selectedPositions get a highlight color. Each row
 * stores its adapter position in its tag, and the click handlers read that tag back to pass the
 * position and the item to the ItemClickListener.
 */
package app.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bean.up.grass.imply.DataItem;

import bridge.NativeBridge;

import image.RoundCornersTransform;

import app.text2.StringHelper;
import app.theme.TrendTheme;
import util.time.DateFormatHelper;

import com.bumptech.glide.Glide;

import famous.coverage.secretary.instance.DataItemList;

import hyh.ph.bn.R;

import listener.ItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public class NewsListAdapter extends RecyclerView.Adapter {

    /**
     * Created once in the constructor and never replaced by setData or resetData, which copy items
     * into it through mergeFrom.
     */
    public DataItemList dataSet;
    public LayoutInflater inflater = null;
    public ItemClickListener listener = null;

    /**
     * The bind methods compare each entry with an id field read from the item, not with an adapter
     * position. The constructor passes this same list instance to NativeBridge.
     */
    public ArrayList<Integer> selectedPositions = null;

    /**
     * No duplicate check is made. isSelected needs only one match, so repeated ids just make the
     * list longer.
     */
    public void addSelected(int position) {
        selectedPositions.add(position);
    }

    public Context context;
    public ConcurrentHashMap<Integer, String> stringCache = new ConcurrentHashMap<>();

    public SimpleDateFormat dateFormat = new SimpleDateFormat(StringHelper.combine("", ""));
    public Date currentDate = new Date();

    /**
     * The Activity is used as the inflater source and as the Context for resources and Glide.
     * onCreateViewHolder and onBindViewHolder both compare listType, so it decides the row layout
     * for every row.
     */
    public NewsListAdapter(Activity activity, String adId, String listType, ItemClickListener listener) {
        inflater = activity.getLayoutInflater();
        this.listener = listener;
        dataSet = new DataItemList();
        context = activity;
        selectedPositions = new ArrayList<>();
        this.listType = listType;
        // Passes the list object itself, so NativeBridge holds the same list that addSelected
        // later fills.
        NativeBridge.getInstance().setIds(1, adId, selectedPositions);
    }

    /**
     * Does not clear first, so the result is whatever mergeFrom makes of the items already held
     * plus the new ones. resetData clears before merging.
     */
    public void setData(DataItemList dataSet) {
        this.dataSet.mergeFrom(dataSet);
        notifyDataSetChanged();
    }

    /**
     * Returns null for a null list or any position outside 0..count-1, for example -1 or the count
     * itself. Bind and click code can then test for null instead of hitting an index error.
     */
    public bean.up.grass.imply.CampaignDistribute getItem(int position) {
        if (dataSet == null) {
            return null;
        } else if (position < 0 || position >= dataSet.getItemCount()) {
            return null;
        }
        return dataSet.getItem(position);
    }


    public String listType = "";

    /**
     * Scans the list one entry at a time and returns false when the list is null or empty. Each
     * Integer is unboxed to int, so the comparison is by value.
     */
    public final boolean isSelected(int id) {
        if (selectedPositions != null && selectedPositions.size() > 0) {
            for (int i = 0; i < selectedPositions.size(); i++) {
                int pos = selectedPositions.get(i);
                if (pos == id) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clears the held list before merging, so afterwards it holds only what mergeFrom takes from
     * the argument.
     */
    public void resetData(DataItemList dataSet) {
        this.dataSet.reset();
        this.dataSet.mergeFrom(dataSet);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        if (dataSet != null) {
            return dataSet.getItemCount();
        }
        return 0;
    }


    /**
     * Works only on holders that onCreateViewHolder built with the image layout. A
     * TextItemViewHolder here fails the cast with a ClassCastException.
     */
    public final void bindNewsItem(RecyclerView.ViewHolder holder, int position) {
        ImageItemViewHolder viewHolder = (ImageItemViewHolder) holder;
        DataItem newsItem = getItem(position);
        if (newsItem != null) {
            // The click handler reads this tag back, so it must be set on every bind to stay
            // correct when views are recycled.
            viewHolder.itemView.setTag(position);
            viewHolder.title.setText(newsItem.getString(StringHelper.combine("", "")));
            viewHolder.comment.setText(newsItem.getString(StringHelper.combine("", "")));
            long time = newsItem.getLong(StringHelper.combine("", ""));
            // Divides the stored long by 1000 before formatting, so 1700000000000 is passed as
            // 1700000000. Integer division drops any remainder.
            String timeStr = DateFormatHelper.getInstance().formatYearMonth(time / 1000);
            viewHolder.time.setText(timeStr);


            // Both branches set the colors of the title and the comment. Without that, a recycled
            // view would keep the highlight color from the previous item.
            boolean selected = isSelected(newsItem.getInt(StringHelper.combine("", "")));
            if (selected) {
                viewHolder.title.setTextColor(context.getResources().getColor(R.color.collectdaily));
                viewHolder.comment.setTextColor(context.getResources().getColor(R.color.collectdaily));
            } else {
                viewHolder.title.setTextColor(TrendTheme.getInstance().colorB);
                viewHolder.comment.setTextColor(context.getResources().getColor(R.color.forwarddeputy));
            }

            // Splits the tip on spaces and shows the first two pieces. "Hot New" fills tip and
            // tip2, while "Hot" or "Hot " (split drops trailing empty pieces) shows only tip. An
            // empty or null value hides both labels. " x" splits into "" and "x", so tip shows
            // empty text, and anything after the second piece is dropped.
            String tip = newsItem.getString(StringHelper.combine("", ""));
            if (!TextUtils.isEmpty(tip)) {
                if (tip.contains(" ")) {
                    String[] strs = tip.split(" ");
                    if (strs.length > 1) {
                        viewHolder.tip.setText(strs[0]);
                        viewHolder.tip2.setText(strs[1]);
                        viewHolder.tip.setVisibility(View.VISIBLE);
                        viewHolder.tip2.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tip.setText(strs[0]);
                        viewHolder.tip.setVisibility(View.VISIBLE);
                        viewHolder.tip2.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.tip.setText(tip);
                    viewHolder.tip.setVisibility(View.VISIBLE);
                    viewHolder.tip2.setVisibility(View.GONE);
                }
            } else {
                viewHolder.tip.setVisibility(View.GONE);
                viewHolder.tip2.setVisibility(View.GONE);
            }


            // Glide shows the same drawable as a placeholder while loading and on failure. Loading
            // into the view replaces any request a previous item queued for that view.
            String url = newsItem.getString(StringHelper.combine("", ""));
            Glide.with(context)
                    .load(url)
                    .placeholder(R.mipmap.belowshell)
                    .error(R.mipmap.belowshell)
                    .into(viewHolder.icon);
        }
    }

    /**
     * The text-layout counterpart of bindNewsItem: there are no comment or tip fields, and the
     * icon is drawn with rounded corners.
     */
    public final void bindTextItem(RecyclerView.ViewHolder holder, int position) {
        TextItemViewHolder viewHolder = (TextItemViewHolder) holder;
        DataItem newsItem = getItem(position);
        if (newsItem != null) {
            viewHolder.itemView.setTag(position);
            viewHolder.title.setText(newsItem.getString(StringHelper.combine("", "")));

            long time = newsItem.getLong(StringHelper.combine("", ""));
            String timeStr = DateFormatHelper.getInstance().formatYearMonth(time / 1000);
            viewHolder.time.setText(timeStr);


            boolean selected = isSelected(newsItem.getInt(StringHelper.combine("", "")));
            if (selected) {
                viewHolder.title.setTextColor(context.getResources().getColor(R.color.collectdaily));
            } else {
                viewHolder.title.setTextColor(TrendTheme.getInstance().colorB);
            }


            String url = newsItem.getString(StringHelper.combine("", ""));
            Glide.with(context)
                    .load(url)
                    .placeholder(R.mipmap.belowshell)
                    .transform(new RoundCornersTransform(context, 2))//设置圆角弧度
                    .error(R.mipmap.belowshell)
                    .into(viewHolder.icon);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Must use the same listType test as onCreateViewHolder. If the two differ, a holder of
        // one type reaches the other bind method and the cast fails.
        if (this.listType.equals(StringHelper.combine("", ""))) {
            bindNewsItem(holder, position);
        } else {
            bindTextItem(holder, position);

        }

    }

    /**
     * Uses the position as the id, so an item's id changes whenever items are added or removed
     * before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot set to false because the RecyclerView attaches row views
        // itself.
        if (this.listType.equals(StringHelper.combine("", ""))) {
            View view = inflater.inflate(R.layout.chipintensity, parent, false);
            ImageItemViewHolder imageItemViewHolder = new ImageItemViewHolder(view);
            return imageItemViewHolder;
        } else {
            View view = inflater.inflate(R.layout.awaywall, parent, false);
            TextItemViewHolder holder = new TextItemViewHolder(view);
            return holder;
        }
    }

    public class ImageItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title, time, comment, tip, tip2;

        public ImageItemViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.img_icon);
            title = (TextView) itemView.findViewById(R.id.tv_news_title);
            time = (TextView) itemView.findViewById(R.id.tv_news_time);
            comment = (TextView) itemView.findViewById(R.id.tv_news_comment);
            tip = (TextView) itemView.findViewById(R.id.tv_item_tip);
            tip2 = (TextView) itemView.findViewById(R.id.tv_item_tip_2);

            // The listener is set on the inner item_layout view, not on the row root, so only taps
            // inside that child are caught.
            itemView.findViewById(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v);
                }
            });
        }


        /**
         * Takes the position from the tag set at bind time and looks the item up again, so the
         * item is null if that position is now out of range.
         */
        public void onItemClick(View view) {
            if (listener != null) {
                int position = (int) itemView.getTag();
                listener.onItemClick(position, getItem(position));
            }
        }
    }

    /**
     * Uses the same click path as ImageItemViewHolder, for the text layout.
     */
    public class TextItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title, time;

        public TextItemViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.img_icon);
            title = (TextView) itemView.findViewById(R.id.tv_news_title);
            time = (TextView) itemView.findViewById(R.id.tv_news_time);

            itemView.findViewById(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v);
                }
            });
        }


        public void onItemClick(View view) {
            if (listener != null) {
                int position = (int) itemView.getTag();
                listener.onItemClick(position, getItem(position));
            }
        }
    }

}
