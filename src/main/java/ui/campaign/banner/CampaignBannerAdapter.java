/*
 * Abstract banner adapter whose pages each inflate one layout that holds a title text and an icon
 * image. Subclasses do the per-page binding. bindItem is a helper they can call: it tags the page
 * view with its ProductItem and fills the title and icon from fields read off that item.
 */
package ui.campaign.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.text2.StringHelper;

import bean.up.grass.imply.ProductItem;

import com.youth.banner.adapter.BannerAdapter;

import expand.market.abuse.owner.BaseApplication;

import hyh.ph.bn.R;

import image.assets.AssetBitmaps;

import java.util.List;

public abstract class CampaignBannerAdapter<T> extends BannerAdapter<T, CampaignBannerAdapter.CampaignHolder> {

    public LayoutInflater inflater;

    @Override
    public CampaignHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The inflater field is replaced each time a holder is created.
        inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.mayorliterally, parent,false);
        // Replaces the inflated layout params so each page fills the banner in both directions.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new CampaignHolder(itemView);
    }

    public void bindItem(CampaignHolder holder, ProductItem item, int position, Context context)
    {
        // The tag lets click handlers get the ProductItem back from the page view.
        holder.itemView.setTag(item);
        holder.title.setText(item.getString( StringHelper.combine( "",""  )));

        String uri = item.getString( StringHelper.combine( "",""  ));
        // The bitmap is decoded from an asset path through the application context, on the thread
        // that binds the page.
        holder.icon.setImageBitmap(AssetBitmaps.loadBitmap(BaseApplication.getApp(),uri));
    }

    public class CampaignHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon;
        public CampaignHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title_view1);
            icon = view.findViewById(R.id.tv_icon_view);
        }
    }

    public CampaignBannerAdapter(List<T> datas) {
        super(datas);
    }
}
