/*
 * Shows a list of CampaignDistribute date items in a RecyclerView, picking each cell's background
 * and text color from an integer status read from the item. A tap on a cell goes to the
 * ItemClickListener. A status 4 cell tapped while remaining is positive instead opens a
 * ConcernDialog and then makes an ApiClient request. The row position is stored as the cell view's
 * tag in bindItem and read back in onItemClick. A successful request decrements remaining, marks
 * the item as status 1 with the current time, rebinds that row and posts the raw response on
 * RxBus. The context must be a BaseActivity, because the loading and toast helpers cast it to one.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api2.ApiClient;
import bean.up.grass.imply.CampaignDistribute;
import bus.RxBus;
import callback.ResultCallback;
import click.ClickGuard;
import com.base.common.GTConfig;
import app.widgets.DialogClickListener;
import dialogs.loading.LoadingDialog;
import expand.market.abuse.owner.QuiteRepresent;
import famous.coverage.secretary.instance.FrustrationScholarship;
import hyh.ph.bn.R;
import app.json.JsonUtils;
import listener.ItemClickListener;
import org.json.JSONException;
import org.json.JSONObject;
import app.api.ConcernDialog;
import app.text2.StringHelper;
import util.time.DateFormatHelper;
import app.search.BaseActivity;

public class DateListAdapter extends RecyclerView.Adapter {

    /**
     * Taken from the activity in the constructor and used only to inflate cell layouts in
     * onCreateViewHolder.
     */
    public LayoutInflater inflater = null;
    public   ItemClickListener listener;
    /**
     * While this is above zero, status 4 cells get their own background and a tap asks to redeem;
     * each successful redeem lowers it by one.
     */
    public int remaining=0;

    /**
     * Created in the constructor and refilled by replaceItems, so it is not null once the adapter
     * exists.
     */
    public FrustrationScholarship items;
    public Context context;


    /**
     * Returns null for positions outside the container, for example -1 or a position equal to
     * getItemCount; every caller here checks for null.
     */
    public CampaignDistribute getItem(int position) {
        if (items != null && position >= 0 && position < items.getItemCount()) {
            return items.getItem(position);
        }

        return null;
    }


    public DateListAdapter(Activity context, int remaining) {

        inflater = context.getLayoutInflater();
        items = new FrustrationScholarship();
        this.context = context;
        this.remaining=remaining;
    }

    /**
     * Clears the adapter's own container and merges the given one into it rather than storing the
     * passed object, then asks every row to rebind.
     */
    public void replaceItems(FrustrationScholarship items) {
        this.items.reset();
        this.items.mergeFrom(items);
        this.notifyDataSetChanged();
    }


    /**
     * Does nothing for a position with no item, so that cell keeps whatever tag and styling it had
     * before.
     */
    public final void bindItem(RecyclerView.ViewHolder holder, final int position) {
        DateViewHolder viewHolder = (DateViewHolder) holder;
        CampaignDistribute model = getItem(position);
        if (model != null) {
            // onItemClick reads this tag back to find the item under a tapped cell.
            viewHolder.itemView.setTag(position);

            // Reads the date text from the item; a value shorter than two characters gets a fixed
            // prefix from StringHelper.combine in front of it.
            String date = model.getString(StringHelper.combine("", ""));

            if(date.length()<2)
                date=StringHelper.combine("", "")+date;
            viewHolder.dateText.setText(date);
            // Visibility is reset on every bind because holders are recycled, and a holder last
            // used for a status 2 or 3 cell still has its text hidden.
            viewHolder.dateText.setVisibility(View.VISIBLE);

            // For status 1, the stored time and the current time are both formatted with
            // DateFormatHelper; equal strings pick the "today" background, otherwise the raw
            // millis decide future or past.
            if(model.getInt(StringHelper.combine("", ""))==1){
                String todayStr=DateFormatHelper.getInstance().formatDateTime(System.currentTimeMillis());
                String luckyStr= DateFormatHelper.getInstance().formatDateTime(model.getLong( StringHelper.combine("", "")));
                if(todayStr.equals(luckyStr)){
                    viewHolder.itemLayout.setBackgroundResource(R.mipmap.boundarysales);
                    viewHolder.dateText.setTextColor(this.context.getResources().getColor(R.color.forwarddeputy));
                }else{
                    // A stored time greater than the current millis counts as a future date.
                    if(System.currentTimeMillis()<model.getLong(StringHelper.combine("", ""))){
                        //未来日期
                        viewHolder.itemLayout.setBackgroundResource(R.mipmap.explanationworks);
                        viewHolder.dateText.setTextColor(Color.parseColor(StringHelper.combine("", "")));
                    }else{
                        viewHolder.itemLayout.setBackgroundResource(R.mipmap.tirefreeze);
                        viewHolder.dateText.setTextColor(this.context.getResources().getColor(R.color.forwarddeputy));
                    }
                }



            }else if(model.getInt(StringHelper.combine("", ""))==2||
                    model.getInt(StringHelper.combine("", ""))==3){
                // Statuses 2 and 3 share one background and show no date text.
                viewHolder.itemLayout.setBackgroundResource(R.mipmap.soundcaptain);
                viewHolder.dateText.setVisibility(View.GONE);
            }
            else if(model.getInt(StringHelper.combine("", ""))==4){
                // Status 4 depends on the adapter-wide remaining count, not on anything in the
                // item itself.
                if(remaining>0){
                    viewHolder.itemLayout.setBackgroundResource(R.mipmap.connectioninterpretation);
                    viewHolder.dateText.setTextColor(this.context.getResources().getColor(R.color.forwarddeputy));
                }else{
                    viewHolder.itemLayout.setBackgroundResource(R.mipmap.jacketviolate);
                    viewHolder.dateText.setTextColor(Color.parseColor(StringHelper.combine("", "")));
                }

            }
            else{
                // Any other status value falls through to this default styling.
                viewHolder.itemLayout.setBackgroundResource(R.mipmap.explanationworks);
                viewHolder.dateText.setTextColor(Color.parseColor(StringHelper.combine("", "")));
            }

        }

    }

    @Override
    public int getItemCount() {
        return items != null ? items.getItemCount() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the returned view itself.
        View view = inflater.inflate(R.layout.pretendimmigrant, parent, false);
        RecyclerView.ViewHolder holder = new DateViewHolder(view);
        return holder;
    }

    /**
     * 设置点击事件监听器
     *
     * @param listener
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an item's id changes whenever its position does.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, position);
    }


    public class DateViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText;
        public View itemLayout;

        public DateViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_layout);
            dateText = (TextView) itemView.findViewById(R.id.tv_date_value);
            // The shared typeface from GTConfig is applied once per holder when one is set, not on
            // every bind.
            if(GTConfig.instance().typeface!=null){
                dateText.setTypeface(GTConfig.instance().typeface);
            }

            // Only itemLayout listens for clicks, so taps outside it inside the cell do nothing.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v);
                }
            });
        }

        /**
         * Routes a tap: rapid repeats are dropped by ClickGuard, then a status 4 item with
         * remaining above zero goes to confirmRedeem, and every other item goes to the listener.
         * With no listener set, neither path runs.
         */
        public void onItemClick(View view) {
            if (ClickGuard.isFastClick()) {
                return;
            }
            int position = (int) itemView.getTag();
            CampaignDistribute item = DateListAdapter.this.getItem(position);
            if (item != null && DateListAdapter.this.listener != null) {
                if(item.getInt(StringHelper.combine("", ""))==4){
                    if(DateListAdapter.this.remaining>0){
                        confirmRedeem(position,item);
                    }else{
                        DateListAdapter.this.listener.onItemClick(position,item);
                    }

                }else{
                    DateListAdapter.this.listener.onItemClick(position,item);
                }

            }

        }

        /**
         * Opens a ConcernDialog for the item. The button index is not checked, so every onClick
         * from the dialog leads to redeem with an int read from the item.
         */
        public final void confirmRedeem(final int position, final CampaignDistribute item){
            LoadingDialog calendarPickerDialog = new ConcernDialog(DateListAdapter.this.context,item);
            calendarPickerDialog.setClickListener(new DialogClickListener() {
                @Override
                public void onClick(int buttonIndex) {

                    redeem(position,item,item.getInt( StringHelper.combine("", "")));
                }
            });
            calendarPickerDialog.show();



        }

        /**
         * Skips the call when context is null; otherwise context must be a BaseActivity.
         */
        public final void hideLoading2() {
            if (DateListAdapter.this.context != null) {
                ((BaseActivity) DateListAdapter.this.context).hideLoading();
            }

        }

        public final void showLoading3(){
            if (DateListAdapter.this.context != null) {
                ((BaseActivity) DateListAdapter.this.context).showLoading();
            }

        }

        /**
         * Shows the activity's loading indicator, then asks ApiClient for the given index. The
         * callback treats the response as a String.
         */
        public final void redeem(final int position, final CampaignDistribute item, int index){
            ApiClient client = new ApiClient(context);
            showLoading3();
            client.fetchByIndex(index, new ResultCallback() {
                @Override
                public void onSuccess(Object response) {
                    String str=(String) response;
                    // The loading indicator is hidden before parsing, so it closes even when the
                    // body is not JSON or fails to parse.
                    hideLoading2();
                    // Only bodies that JsonUtils.isJsonWrapped accepts are parsed. A
                    // JSONException, or a code that does not match, ends the call with no change
                    // and no toast.
                    if(JsonUtils.isJsonWrapped(str)){
                        JSONObject jsonObject=null;
                        try {
                            jsonObject=new JSONObject(str);
                            String code=jsonObject.getString( StringHelper.combine("", ""));
                            if(code.equals(StringHelper.combine("", ""))){
                                // After a match, the count drops and the item becomes status 1
                                // with the current time as its stored value.
                                remaining--;
                                item.setInt(StringHelper.combine("", ""),1);

                                item.setString(StringHelper.combine("", ""),System.currentTimeMillis()+"");
                                // Rebinding this one row sends it through the status 1 branch of
                                // bindItem. Other status 4 rows keep their old styling until they
                                // are bound again.
                                notifyItemChanged(position);
                                ((BaseActivity) DateListAdapter.this.context).showToastPopWindow(QuiteRepresent.getAppString(R.string.wisetransportation));

                                // Posts the whole response string on RxBus under a fixed tag from
                                // StringHelper.combine.
                                RxBus.getInstance().post(StringHelper.combine("", ""),str);
                            }
                        }catch (JSONException e){
                        }
                    }



                }

                @Override
                public void onFailure(String url, String errorMessage) {
                    // A failed request closes the loading indicator and shows a toast; the item
                    // and remaining are left unchanged.
                    hideLoading2();
                    ((BaseActivity) DateListAdapter.this.context).showToastPopWindow(QuiteRepresent.getAppString(R.string.poetryrelationship));


                }
            });

        }
    }

}
