/*
 * Shows a full-screen ViewPager of guide pages whose images are named in an options JSON object.
 * initLayoutView reads that config, sets imageNames, pageCount and the root background, and sets
 * up the page indicator. initViewData then inflates one page per name, so it depends on those
 * fields. Leaving through the tips view or the last page's start button opens the next screen and
 * finishes this activity.
 */
package scandal.soil.column;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.search.BaseActivity;
import app.device2.DeviceHelper;
import app.probe.ImageRequest;
import app.config.ConfigReader;
import app.text2.StringHelper;

import com.base.common.ActivityManager;

import hyh.ph.bn.R;

import java.util.ArrayList;

import guard.ClickGuard;

import org.json.JSONObject;

import watch.capital.pay.competition.ComedySaving;

public class VentureConstantlyActivity extends BaseActivity {

	public ComedySaving pageIndicator; //引导图下部的滚位置点Views
	public ViewPager guidePager;
	public View tipsView;
	/**
	 * Replaced by imageNames.length in initLayoutView, so the starting value only holds until
	 * then.
	 */
	public int pageCount = 4; //有多少个引导画面
	public ArrayList<View> pageViews;
	public GuidePagerAdapter pagerAdapter = null;
	public JSONObject config;
	public View rootLayout;
	public View statusBarView;

	/**
	 * While false, the pager's touch listener consumes every touch, which blocks swiping.
	 */
	public boolean scrollEnabled=true;

	public String[] imageNames;


	public final void adjustStatusBarHeight() { // 适配状态栏的高度
		ViewGroup.LayoutParams statusBarViewParams = statusBarView
			   .getLayoutParams();
	    // The spacer view is sized to the measured status-bar height, so the content below it
	    // starts beneath the bar.
	    statusBarViewParams.height = DeviceHelper.getInstance().getStatusBarHeight(statusBarView);
		statusBarView.setLayoutParams(statusBarViewParams);
	}

	@Override
	public void initLayoutView() {
		statusBarView = findViewById(R.id.statu_view_height);
		this.pageIndicator = (ComedySaving)findViewById(R.id.scrollPoints);
		this.guidePager = (ViewPager) findViewById(R.id.userhelp_page);
		this.tipsView = (View)findViewById(R.id.tips_view);
		this.rootLayout = (View)findViewById(R.id.page_root_layout);
		this.tipsView.setOnClickListener(this);
		ConfigReader cfg = new ConfigReader();
		config=cfg.getOptionsObject();
		// A null config gives an empty name array, so pageCount becomes 0 and no pages are built.
		if(config!=null){
			String imgNames=config.optString(StringHelper.combine("", ""));
			// Without the separator the whole string is one name. For example, a value with no
			// separator yields one page.
			if(imgNames.contains(StringHelper.combine("", ""))){
				imageNames=imgNames.split(StringHelper.combine("", ""));
			}else{
				imageNames=new String[1];
				imageNames[0]=imgNames;
			}
			String loadingImgName = config.optString(StringHelper.combine("", ""));
			// getIdentifier returns 0 when no matching resource exists, and
			// setBackgroundResource(0) then removes the background.
			int resId= getResources().getIdentifier(getPackageName()+StringHelper.combine("", "")+loadingImgName, null, null);
			rootLayout.setBackgroundResource(resId);
		}else{
			imageNames=new String[0];
		}

		pageCount=imageNames.length;

		adjustStatusBarHeight();
		this.pageIndicator.setVisibility(View.VISIBLE);
		// The indicator gets one point per page and starts on index 0, matching the pager's first
		// page.
		this.pageIndicator.initPoints(this, pageCount, 0, R.drawable.brickstorage, R.drawable.capdry, false);
		guidePager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return !scrollEnabled;
			}
		});
		this.guidePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			@Override
			public void onPageScrollStateChanged(int state) {
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageSelected(int position) {
				// Keeps the highlighted point in step with the page the user lands on.
				pageIndicator.setCurrentPoint(position);
			}
		});
	}

	@Override
	public void initViewData() {

		this.pageViews = new ArrayList<View>();
		String[] imgName=this.imageNames;
		LayoutInflater layoutInflater = getLayoutInflater();

		// Runs once per image name. imgName[i] is read inside the loop, so pageCount must not
		// exceed imageNames.length.
		for (int i = 0; i < pageCount; i++) {
			View pageView = layoutInflater.inflate(R.layout.formaffair, null);
			ImageView imageView = (ImageView) pageView.findViewById(R.id.imageview);
			ImageView tvStart = (ImageView) pageView.findViewById(R.id.tv_start);
			TextView tvStartHint= (TextView) pageView.findViewById(R.id.tv_start_hint);
			if(config!=null){
				String startImgName = config.optString(StringHelper.combine("", ""));
				String startHintText = config.optString(StringHelper.combine("", ""));
				int startImgResId = getResources().getIdentifier(getPackageName() + StringHelper.combine("", "") + startImgName, null, null);
				tvStart.setImageResource(startImgResId);
				tvStartHint.setText(startHintText);
			}
			int resId= getResources().getIdentifier(getPackageName()+StringHelper.combine("", "")+imgName[i], null, null);
			imageView.setImageResource(resId);

			// Only the final page shows the start button. For example, with 3 images only index 2
			// shows it.
			if (i == pageCount - 1) {
				tvStart.setVisibility(View.VISIBLE);
			} else {
				tvStart.setVisibility(View.GONE);
			}

			tvStart.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Rapid repeat taps are dropped, so the next screen is not opened twice.
					if(ClickGuard.isFastClick())return;
					ActivityManager.openWoundPastClearTop(VentureConstantlyActivity.this, StringHelper.combine("", ""), 0);

					// Finishing removes the guide from the back stack, so Back does not return to
					// it.
					finish();
				}
			});
			this.pageViews.add(pageView);
		}

		this.pagerAdapter = new GuidePagerAdapter();
		this.guidePager.setAdapter(this.pagerAdapter);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tips_view:
				if(ClickGuard.isFastClick())return;
				ActivityManager.openWoundPastClearTop(this, StringHelper.combine("", ""), 0);
				finish();
				break;
		}

	}

	@Override
	public void finish() {
		super.finish();

	}

	@Override
	public int getLayoutView() {
		return R.layout.tiredlast;
	}

	@Override
	public void setActivityParam() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	public void onDestroy(){
		super.onDestroy();

	}

	/**
	 * Serves the page views built up front in initViewData. Each view is added and removed as it
	 * is, and also serves as its own key, which is why isViewFromObject compares by identity.
	 */
	public class GuidePagerAdapter extends PagerAdapter {

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(pageViews.get(position));
		}

		@Override
		public int getCount() {
	
			return pageViews.size();
		}

		@Override
		public int getItemPosition(Object object) {
	
			// The default result reports positions as unchanged, so the pager does not rebuild
			// pages when notified.
			return super.getItemPosition(object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
	
		}

	}
	
	@Override
	public void initImmersionBar() {
		// Makes the system bar transparent with light rather than dark icons, so the full-screen
		// guide images show under it.
		ImageRequest.with(mContext)
				.setDarkFont(false)
				.transparentBar()
				.apply();
	}

}
