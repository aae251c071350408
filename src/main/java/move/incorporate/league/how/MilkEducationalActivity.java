/*
 * Full-screen image viewer that reads a list of image Uris and a start index from a bundle in the
 * launching Intent, then pages through them. Each page is inflated on demand, loaded with Glide
 * and labelled with its 1-based position and the total.
 */
package move.incorporate.league.how;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adapter.BasePagerAdapter;
import app.search.BaseActivity;
import app.text2.StringHelper;

import com.bumptech.glide.Glide;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.util.ArrayList;

import status.call.cholesterol.CanBut;

import watch.capital.gold.squeeze.SeedChange;

// 图片展示页面
public class MilkEducationalActivity extends BaseActivity {

	/**
	 * The adapter reads this list directly, so it must be set before setAdapter runs.
	 */
	public ArrayList<Uri> imageUris;
	public CanBut viewPager;
    public View closeButton;

	@Override
	public int getLayoutView() {
		return R.layout.adventurebrick;
	}

	@Override
	public void initLayoutView() {
		// The bundle, the list and the start index are all read under keys built by
		// StringHelper.combine, so a launcher must store them under the same keys.
		Bundle bundle = getIntent().getBundleExtra(StringHelper.combine("",""));
        imageUris = bundle.getParcelableArrayList(StringHelper.combine("",""));
		final int position = bundle.getInt(StringHelper.combine("",""));
		
		viewPager = findViewById(R.id.view_pager);
        closeButton = findViewById(R.id.close_btn);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v){
                MilkEducationalActivity.this.finish();
            }
        });

		viewPager.setAdapter(new PageAdapter());
		// Applied after the adapter is set so the pager has pages to select. For example, position
		// 2 opens the third image.
		viewPager.setCurrentItem(position);
	}

	public class PageAdapter extends BasePagerAdapter {

		@Override
		public int getCount() {
			return imageUris.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the inflated page view itself, so an identity check is
			// enough.
			return view == object;
		}

		@Override
        public Object instantiateItem(ViewGroup container, int position) {
			View view = View.inflate(MilkEducationalActivity.this, 
					R.layout.corporatebeing, null);
			SeedChange imageview = view.findViewById(R.id.photoview);
			TextView indicator = view.findViewById(R.id.indicator);
			final Uri uri = imageUris.get(position);

			Glide.with(MilkEducationalActivity.this).load(uri).into(imageview);
			// The indicator is 1-based: index 0 of a five-image list is shown with the values 1
			// and 5.
			indicator.setText(QuiteRepresent.getAppString(R.string.deeplysession, (position+1), imageUris.size()));
			container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return view;
		}

		@Override
        public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page view so pages the pager drops are detached from the container.
			container.removeView((View) object);
		}

	}

    @Override
    public void initViewData() {

    }
}
