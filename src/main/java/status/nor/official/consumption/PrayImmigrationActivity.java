/*
 * Shows a swipeable set of images whose URLs and starting index arrive in a bundle on the
 * launching intent. initLayoutView reads those values, wires the close button to finish the
 * activity, then installs ImagePagerAdapter. That adapter inflates one page per URL, loads the
 * image into it with Glide and labels it with its position.
 */
package status.nor.official.consumption;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import adapter.BasePagerAdapter;
import app.search.BaseActivity;
import app.text2.StringHelper;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.util.ArrayList;

import status.call.cholesterol.CanBut;

import watch.capital.gold.squeeze.SeedChange;

public class PrayImmigrationActivity extends BaseActivity {

    public CanBut viewPager;
    public View closeButton;
    public ArrayList<String> imageUrls;

    @Override
    public int getLayoutView() {
        return R.layout.adventurebrick;
    }

    @Override
    public void initLayoutView() {
        // Expects the intent to carry this bundle holding the URL list and the start index; the
        // keys come from StringHelper.combine.
        Bundle extras = getIntent().getBundleExtra(StringHelper.combine("", ""));

        imageUrls = extras.getStringArrayList(StringHelper.combine("", ""));
        int currentPos = extras.getInt(StringHelper.combine("", ""));

        viewPager = (CanBut) findViewById(R.id.view_pager);
        closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewPager.setAdapter(new ImagePagerAdapter());
        // Applied after the adapter is set, so the index refers to pages that adapter supplies.
        viewPager.setCurrentItem(currentPos);
    }

    @Override
    public void initViewData() {

    }

    public class ImagePagerAdapter extends BasePagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = View.inflate(PrayImmigrationActivity.this, R.layout.corporatebeing, null);
            final SeedChange photoView = (SeedChange) itemView.findViewById(R.id.photoview);
            final TextView indicator = (TextView) itemView.findViewById(R.id.indicator);
            // Positions run from 0 to getCount minus one, so each maps straight to an index in
            // imageUrls.
            String url = imageUrls.get(position);
            Glide.with(PrayImmigrationActivity.this).load(url).into(photoView);
            // The label is one-based: position 0 with 5 URLs passes 1 and 5 to the format string.
            indicator.setText(QuiteRepresent.getAppString(R.string.deeplysession, position + 1, imageUrls.size()));
            container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated page view itself as the key, so an identity
            // comparison is enough.
            return view == object;
        }
    }
}
