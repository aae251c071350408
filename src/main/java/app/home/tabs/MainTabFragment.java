/*
 * Hosts a four-tab home screen whose child fragments are created on first use and swapped inside
 * R.id.contentFragment. The tab key in currentTab drives it: onCreate or selectTab map a requested
 * tab string to a key, and showTab stores it, restyles the title buttons, asks getTabFragment for
 * the matching child and hands that child to switchFragment. switchFragment adds the child under
 * the key as its tag, hides the previous child and shows the new one. Title clicks go through
 * onTabClicked, while visibility changes and activity results are passed on to children that
 * already exist.
 */
package app.home.tabs;

import app.trade.page.TradeUtil;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.device2.DeviceHelper;
import app.json.JsonUtils;
import app.promotion.PromotionManager;
import app.question.tabs.QuestionTabFragment;
import app.stock.list.DistributeListFragment;
import app.text2.StringHelper;
import app.ui.base.BaseFragment;
import flow.CampaignFlow;
import paged.PagedListFragment;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import web.page.WebPageFragment;

import expand.market.abuse.owner.QuiteRepresent;
import expand.market.former.stupid.LearnPublic;

import hyh.ph.bn.R;

/**
 * 首页主tab页
 */
public class MainTabFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Key of the selected tab; showTab must set it before switchFragment runs, because
	 * switchFragment uses it as the fragment tag.
	 */
	public String currentTab = StringHelper.combine("", "");
	/**
	 * Child now on screen; switchFragment hides it before showing the next one, and
	 * onActivityResult compares against it by identity to route a result.
	 */
	public BaseFragment currentFragment = null;

	public View statusBarView;

	public TextView tabButton1, tabButton2, tabButton3, tabButton4;

	public View tabIndicator1, tabIndicator2, tabIndicator3, tabIndicator4;

	public TextView rightButton;
	
	public View newTipsView;
	
	public View notifyLayout;

	public LearnPublic notifyTitleView;
	
	
	public View tabLayout4View;

	/**
	 * Each tab's child stays null until getTabFragment first needs it and is reused on later
	 * switches, so a tab keeps its state while another is shown.
	 */
	public QuestionTabFragment secondTabFragment = null;
	public WebPageFragment campaignFragment = null;
	public PagedListFragment thirdTabFragment;
	/**
	 * Holds only the most recent transaction; switchFragment replaces it on every call.
	 */
	public FragmentTransaction transaction;
	public DistributeListFragment fourthTabFragment;

	/**
	 * Raw tab request from the arguments or from selectTab; it is passed on as argTab so the
	 * chosen child can pick its own inner page.
	 */
	public String initialTab = StringHelper.combine("", "");

	public PromotionManager statusHelper = null;

	/**
	 * Stores both tab strings in the argument bundle that onCreate reads back.
	 */
	public static MainTabFragment newInstance(String currentTab, String argTab) {
		MainTabFragment fragment = new MainTabFragment();
		Bundle args = new Bundle();
		args.putString(StringHelper.combine("", ""), currentTab);
		args.putString(StringHelper.combine("", ""), argTab);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Order matters: the key is stored first, because updateTabColors, getTabFragment and
	 * switchFragment all read the field currentTab rather than a parameter.
	 */
	public void showTab(String tabIdx, String argTab) {
		currentTab = tabIdx;
		this.updateTabColors();

		BaseFragment fragment = this.getTabFragment(tabIdx, argTab);

		this.switchFragment(fragment);
	}

	@Override
	public void initViews() {

		statusBarView = rootView.findViewById(R.id.statu_view_height);

		tabButton1 = (TextView) rootView.findViewById(R.id.title_tab_btn1);
		tabButton2 = (TextView) rootView.findViewById(R.id.title_tab_btn2);
		tabButton3 = (TextView) rootView.findViewById(R.id.title_tab_btn3);
		tabButton4 = (TextView) rootView.findViewById(R.id.title_tab_btn4);

		tabIndicator1 = rootView.findViewById(R.id.v_btn1);
		tabIndicator2 = rootView.findViewById(R.id.v_btn2);
		tabIndicator3 = rootView.findViewById(R.id.v_btn3);
		tabIndicator4 = rootView.findViewById(R.id.v_btn4);

		rightButton = (TextView) rootView.findViewById(R.id.title_right_btn);
		newTipsView = rootView.findViewById(R.id.item_new_tips);
		tabLayout4View = rootView.findViewById(R.id.title_tab_layout4);
		
		// All five title buttons share this fragment as listener; onTabClicked tells them apart by
		// view id.
		tabButton1.setOnClickListener(this);
		tabButton2.setOnClickListener(this);
		tabButton3.setOnClickListener(this);
		tabButton4.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		notifyLayout = rootView.findViewById(R.id.notify_layout);
		notifyTitleView = (LearnPublic) rootView.findViewById(R.id.notify_title_view);

		statusHelper = new PromotionManager(getActivity());

		// Runs last, once statusBarView has been looked up.
		adjustStatusBarHeight();

	}

	@Override
	public void initData() {
		// Shows the tab chosen in onCreate and passes initialTab through, so an inner page request
		// is honoured on first display.
		showTab(currentTab, initialTab);
		onPageReady();
	}

	@Override
	public void onRetry() {
	}

	@Override
	public void onPageReady() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only the child on screen is involved: the second tab gets the result itself, the fourth
		// tab just reloads its data, and with any other tab showing the result goes no further.
		if(secondTabFragment != null && currentFragment == secondTabFragment){
			secondTabFragment.onActivityResult(requestCode, resultCode, data);
		}
		else if(fourthTabFragment != null && currentFragment == fourthTabFragment){
			fourthTabFragment.refreshData();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.miracleui;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without arguments currentTab keeps its field default.
		if (getArguments() != null) {
			currentTab = getArguments().getString(StringHelper.combine("", ""));
			initialTab = getArguments().getString(StringHelper.combine("", ""));

			// Every branch, including a null or empty request, leaves currentTab holding a tab
			// key; selectTab repeats this same mapping for later requests.
			if (initialTab == null || initialTab.length() < 1) // null
			{
				currentTab = StringHelper.combine("", "");
			} else if (initialTab.equals(StringHelper.combine("", ""))
					|| initialTab.equals(StringHelper.combine("", ""))
					|| initialTab.equals(StringHelper.combine("", ""))) {
				currentTab = StringHelper.combine("", "");
			} else if (initialTab.equals(StringHelper.combine("", ""))) {
				currentTab = StringHelper.combine("", "");
			}

			else {
				currentTab = StringHelper.combine("", "");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// Returns the rootView field after the base call; this method inflates nothing itself.
		return rootView;
	}


	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Each child created so far is told of the change, whether or not it is the one shown.
		if (secondTabFragment != null){
			secondTabFragment.onHiddenChanged(hidden);
		}
		if(campaignFragment != null){
			campaignFragment.onHiddenChanged(hidden);
		}
		if (thirdTabFragment != null) {
			thirdTabFragment.onHiddenChanged(hidden);
		}
		if (fourthTabFragment != null){
			fourthTabFragment.onHiddenChanged(hidden);
		}
		// Notification flipping stops while this fragment is hidden and restarts when it is shown
		// again.
		if(!hidden){
			if (notifyTitleView != null)
				notifyTitleView.startFlipping();
		}
		else {
			if (notifyTitleView != null)
				notifyTitleView.stopFlipping();
		}
	}

	@Override
	public void onPause(){
		super.onPause();
		// Flipping stops on pause so it does not run while the screen is in the background.
		if (notifyTitleView != null)
			notifyTitleView.stopFlipping();
	}
	
	
	@Override
	public void onResume(){
		super.onResume();
		// Flipping restarts on resume only when the fragment is not hidden; otherwise
		// onHiddenChanged restarts it once the fragment is shown.
		if(!isHidden()){
			if (notifyTitleView != null)
				notifyTitleView.startFlipping();
		}
	}
	
	
	// Update color of tab.
	public final void updateTabColors() {
		// One branch highlights the selected tab: its text takes the forwarddeputy colour and bold
		// type and its indicator shows, while the other three get gunevaluation, normal type and
		// INVISIBLE indicators, which keep their space in the row. If currentTab matches no
		// branch, nothing changes.
		if (currentTab.equals(StringHelper.combine("", ""))) {
			tabButton1.setTextColor(getResources().getColor(
					R.color.forwarddeputy));
			tabButton2
					.setTextColor(getResources().getColor(R.color.gunevaluation));
			tabButton3
					.setTextColor(getResources().getColor(R.color.gunevaluation));
			tabButton4
					.setTextColor(getResources().getColor(R.color.gunevaluation));
			
			tabButton1.setTypeface(Typeface.DEFAULT_BOLD);
			tabButton2.setTypeface(Typeface.DEFAULT);
			tabButton3.setTypeface(Typeface.DEFAULT);
			tabButton4.setTypeface(Typeface.DEFAULT);

			tabIndicator1.setVisibility(View.VISIBLE);
			tabIndicator2.setVisibility(View.INVISIBLE);
			tabIndicator3.setVisibility(View.INVISIBLE);
			tabIndicator4.setVisibility(View.INVISIBLE);
		} else if (currentTab.equals(StringHelper.combine("", ""))) {
			tabButton1
					.setTextColor(getResources().getColor(R.color.gunevaluation));
			tabButton2.setTextColor(getResources().getColor(
					R.color.forwarddeputy));
			tabButton3
					.setTextColor(getResources().getColor(R.color.gunevaluation));
			tabButton4
					.setTextColor(getResources().getColor(R.color.gunevaluation));
			
			tabButton1.setTypeface(Typeface.DEFAULT);
			tabButton2.setTypeface(Typeface.DEFAULT_BOLD);
			tabButton3.setTypeface(Typeface.DEFAULT);
			tabButton4.setTypeface(Typeface.DEFAULT);

			tabIndicator1.setVisibility(View.INVISIBLE);
			tabIndicator2.setVisibility(View.VISIBLE);
			tabIndicator3.setVisibility(View.INVISIBLE);
			tabIndicator4.setVisibility(View.INVISIBLE);
		} else if (currentTab.equals(StringHelper.combine("", ""))) {
			tabButton1
					.setTextColor(getResources().getColor(R.color.gunevaluation));
			tabButton2
					.setTextColor(getResources().getColor(R.color.gunevaluation));
			tabButton3.setTextColor(getResources().getColor(
					R.color.forwarddeputy));
			tabButton4
					.setTextColor(getResources().getColor(R.color.gunevaluation));
			
			tabButton1.setTypeface(Typeface.DEFAULT);
			tabButton2.setTypeface(Typeface.DEFAULT);
			tabButton3.setTypeface(Typeface.DEFAULT_BOLD);
			tabButton4.setTypeface(Typeface.DEFAULT);

			tabIndicator1.setVisibility(View.INVISIBLE);
			tabIndicator2.setVisibility(View.INVISIBLE);
			tabIndicator3.setVisibility(View.VISIBLE);
			tabIndicator4.setVisibility(View.INVISIBLE);
		}
		else if (currentTab.equals(StringHelper.combine("", ""))) {
			tabButton1
					.setTextColor(getResources().getColor(R.color.gunevaluation));
			tabButton2
					.setTextColor(getResources().getColor(R.color.gunevaluation));
			tabButton3
					.setTextColor(getResources().getColor(R.color.gunevaluation));
			tabButton4
					.setTextColor(getResources().getColor(R.color.forwarddeputy));
			
			tabButton1.setTypeface(Typeface.DEFAULT);
			tabButton2.setTypeface(Typeface.DEFAULT);
			tabButton3.setTypeface(Typeface.DEFAULT);
			tabButton4.setTypeface(Typeface.DEFAULT_BOLD);

			tabIndicator1.setVisibility(View.INVISIBLE);
			tabIndicator2.setVisibility(View.INVISIBLE);
			tabIndicator3.setVisibility(View.INVISIBLE);
			tabIndicator4.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v) {
		onTabClicked(v);
	}

	public void onTabClicked(View view) {
		// Rapid repeated taps are dropped before any tab logic runs.
		if (TradeUtil.isRapidClick()) {
			return;
		}

		int vId = view.getId();
		if (vId == R.id.title_tab_btn1) {
			// Tapping the tab already shown does nothing; otherwise the tab is shown with an empty
			// argTab, which leaves an existing child on its current inner page.
			if (!currentTab.equals(StringHelper.combine("", ""))){
				showTab(StringHelper.combine("", ""), "");
			}
		} else if (vId == R.id.title_tab_btn2) {
			if (!currentTab.equals(StringHelper.combine("", ""))){
				showTab(StringHelper.combine("", ""), "");
			}
		} else if (vId == R.id.title_tab_btn3) {
			if (!currentTab.equals(StringHelper.combine("", ""))){
				showTab(StringHelper.combine("", ""), "");
			}
		}  else if (vId == R.id.title_tab_btn4) {
			if (!currentTab.equals(StringHelper.combine("", ""))){
				showTab(StringHelper.combine("", ""), "");
			}
		} else if (vId == R.id.title_right_btn) {

			// In mode 2 the right button starts a CampaignFlow without a view and returns; in any
			// other mode it opens a screen through ActivityManager for a result.
			if (GTConfig.instance().getMode() == 2){

				new CampaignFlow(getActivity()).startFlowNoView(1, StringHelper.combine("", ""));

				return;
			}

			ActivityManager.openTruthServeForResult(getActivity());

		}
	}

	/**
	 * Builds the web tab's arguments: a CampaignDistribute holding three strings (one from the
	 * bedgroup resource) and three flags set to true, false and false, stored in the bundle as a
	 * parcelable.
	 */
	public final Bundle buildCampaignArgs() {
		Bundle arg = new Bundle();
		CampaignDistribute assetDistribute = new CampaignDistribute();
		assetDistribute.putString(StringHelper.combine("", ""), StringHelper.combine("", ""));
		assetDistribute.putString(StringHelper.combine("", ""),
				QuiteRepresent.getAppString(R.string.bedgroup));
		assetDistribute.putString(StringHelper.combine("", ""),
				StringHelper.combine("", ""));
		assetDistribute.putBoolean(StringHelper.combine("", ""), true);
		assetDistribute.putBoolean(StringHelper.combine("", ""), false);
		assetDistribute.putBoolean(StringHelper.combine("", ""), false);
		arg.putParcelable(StringHelper.combine("", ""), assetDistribute);

		return arg;
	}

	/**
	 * Branches on the field this.currentTab, which showTab has just set; the parameter of the same
	 * name is not read. For a key no branch matches, the child already shown is returned.
	 */
	public final BaseFragment getTabFragment(String currentTab, String argTab) {
		BaseFragment fragment = this.currentFragment;

		// The web page child is returned at once and ignores argTab; its arguments are set only
		// when it is created.
		if (this.currentTab.equals(StringHelper.combine("", ""))) {
			if (campaignFragment == null) {
				campaignFragment = new WebPageFragment();
				Bundle args = buildCampaignArgs();
				campaignFragment.setArguments(args);
			}
			return campaignFragment;
		} else if (this.currentTab.equals(StringHelper.combine("", ""))) {
			if (secondTabFragment == null) {
				// A new question child starts on argTab, or on a default key when argTab is empty;
				// an existing one moves only when argTab is non-empty.
				secondTabFragment = QuestionTabFragment
						.newInstance(TextUtils.isEmpty(argTab) ? StringHelper
								.combine("", "") : argTab);
			} else {
				if (!TextUtils.isEmpty(argTab))
					secondTabFragment.setCurrentTab(argTab);
			}

			fragment = secondTabFragment;
		}
		else if (this.currentTab.equals(StringHelper.combine("", ""))) {
			if (thirdTabFragment == null) {
				thirdTabFragment = PagedListFragment.newInstance();
				// The start index goes into the bundle the child already has from newInstance. It
				// stays 0 unless argTab is non-empty and JsonUtils.matchesPattern accepts it: an
				// empty argTab gives 0, and an argTab of 2 that passes the pattern gives index 2.
				Bundle args = thirdTabFragment.getArguments();
				int index = 0;
				if (!TextUtils.isEmpty(argTab) && JsonUtils.matchesPattern(argTab)) {
					index = Integer.valueOf(argTab);
				}
				args.putInt(StringHelper.combine("", ""), index);
				thirdTabFragment.setArguments(args);
			}else {
				// For an existing child the index changes only on an accepted argTab, so an empty
				// request keeps its current page.
				if (!TextUtils.isEmpty(argTab) && JsonUtils.matchesPattern(argTab)) {
					int index = Integer.valueOf(argTab);
					thirdTabFragment.setCurrentIndex(index);
				}

			}
			fragment = thirdTabFragment;
		}
		else if (this.currentTab.equals(StringHelper.combine("", ""))) {
			if (fourthTabFragment == null) {
				// The fourth child gets no arguments and ignores argTab.
				fourthTabFragment = new DistributeListFragment();
			}
			fragment = fourthTabFragment;
		}
		return fragment;
	}
	public final void adjustStatusBarHeight() {
		// Sets the spacer to the status bar height reported by DeviceHelper, so the tab row below
		// it starts under the status bar.
		ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();

		int statusHeight = DeviceHelper.getInstance().getStatusBarHeight(
				statusBarView);
		lp.height = statusHeight;
		statusBarView.setLayoutParams(lp);

	}

	/**
	 * Switches tabs from outside: maps the request to a key just as onCreate does, then shows that
	 * tab and passes the raw request on as argTab.
	 */
	public void selectTab(String tab) {
		initialTab = tab;

		if (initialTab == null || initialTab.length() < 1) // null
		{
			currentTab = StringHelper.combine("", "");
		} else if (initialTab.equals(StringHelper.combine("", ""))
				|| initialTab.equals(StringHelper.combine("", ""))
				|| initialTab.equals(StringHelper.combine("", ""))) {
			currentTab = StringHelper.combine("", "");
		} else if (initialTab.equals(StringHelper.combine("", ""))) {
			currentTab = StringHelper.combine("", "");
		}

		else {
			currentTab = StringHelper.combine("", "");
		}

		showTab(currentTab, tab);

	}

	public void switchFragment(BaseFragment toFrag) {
		// The child fragment manager is fetched when first needed and kept in the inherited field.
		if (childManager == null)
			childManager = getChildFragmentManager();

		transaction = childManager.beginTransaction();
		// The child is added only when no fragment has this tag and it is not already added; an
		// IllegalStateException from add is swallowed, so the hide and show below still run.
		if (childManager.findFragmentByTag(currentTab) == null && !toFrag.isAdded()){
			try {
				transaction.add(R.id.contentFragment, toFrag, currentTab);
			} catch (IllegalStateException e) {
				// Ignore this exception.
			}
		}
		// When the target is the child already shown, the hide is followed by a show in the same
		// transaction, so it stays visible.
		if (currentFragment != null) {
			transaction.hide(currentFragment);
		}
		transaction.show(toFrag);
		// commitAllowingStateLoss lets the switch go through even after the state has been saved,
		// though the change may then be lost when the state is restored.
		transaction.commitAllowingStateLoss();

		// Recorded after the commit, so the next switch hides this child.
		this.currentFragment = toFrag;

	}
}
