/*
 * Shows two tabs over a ViewPager, each holding a CampaignListFragment; the two differ only in an
 * int argument, 1 for the first and 0 for the second. One fetchPage request fills a single list
 * that is then handed to both fragments. The starting page comes from an intent extra, and a
 * page-change listener keeps the tab strip on the same page as the pager. initLayoutView must run
 * first, since initViewData's callback uses the fragments it creates.
 */
package expand.market.finance.meal;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;
import app.search.BaseActivity;
import callback.ResultCallback;
import ui.recycler.CampaignListFragment;
import app.ui.base.BaseFragment;
import app.json.JsonUtils;
import app.text2.StringHelper;

import bean.up.grass.imply.CampaignDistribute;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import org.json.JSONArray;
import org.json.JSONObject;

import pager.ScholarshipPagerAdapter;

import status.nor.resist.some.PoemPart;

public class FingerRespondActivity extends BaseActivity {

    public CampaignListFragment firstFragment;
    public CampaignListFragment secondFragment;
    public FrustrationScholarship pageList = new FrustrationScholarship();
    public PoemPart tabLayout;
    public ScholarshipPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public ApiClient dataRequester = new ApiClient();
    public FrustrationScholarship resultList = new FrustrationScholarship();

    @Override
    public void initLayoutView() {
        // A missing extra starts the pager on the first page, position 0.
        int initPosition = getIntent().getIntExtra(StringHelper.combine("", ""), 0);
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
        findViewById(R.id.title_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Both fragments are kept in fields so the page factory always returns these same
        // instances and initViewData can pass them data later.
        firstFragment = new CampaignListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(StringHelper.combine("", ""), 1);
        firstFragment.setArguments(bundle);

        secondFragment = new CampaignListFragment();
        bundle = new Bundle();
        bundle.putInt(StringHelper.combine("", ""), 0);
        secondFragment.setArguments(bundle);

        // Each tab entry stores its title string under the same key; the order of addItem fixes
        // the tab order, so tab is position 0 and tab2 position 1.
        CampaignDistribute tab = new CampaignDistribute();
        tab.put(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.criticalequal));
        CampaignDistribute tab2 = new CampaignDistribute();
        tab2.put(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.innocentinfection));
        pageList.addItem(tab);
        pageList.addItem(tab2);

        // Position 0 maps to firstFragment and every other position to secondFragment; with two
        // entries in pageList that means position 1.
        pagerAdapter = new ScholarshipPagerAdapter(mFragmentManager, pageList, new ScholarshipPagerAdapter.PageFactory() {
            @Override
            public BaseFragment create(String page, int position) {
                if (position == 0) {
                    return firstFragment;
                } else {
                    return secondFragment;
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the tab strip whenever the pager's page changes, for example after a
                // swipe.
                tabLayout.setCurrentTab(viewPager.getCurrentItem());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter is set before setCurrentItem so the starting position refers to existing
        // pages.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(initPosition);

        tabLayout.setViewPager(viewPager);
        // Puts the tab strip on the pager's starting page after the two are linked.
        tabLayout.setCurrentTab(viewPager.getCurrentItem());
    }

    @Override
    public int getLayoutView() {
        return R.layout.fieldkitchen;
    }


    @Override
    public void initViewData() {
        // The reply's array, when present, is added to resultList before both fragments are shown
        // it; a missing array still shows them the list as it is.
        dataRequester.fetchPage(this, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONArray dataList = data.optJSONArray(StringHelper.combine("", ""));
                if (dataList != null) {
                    JsonUtils.addScholarshipStrings(resultList, dataList);
                }
                // Both tabs share the same loaded list
                firstFragment.showCampaigns(resultList);
                secondFragment.showCampaigns(resultList);
            }

            @Override
            public void onError(String code, String message) {
                // On failure the fragments get nothing, and only the error message is shown in a
                // popup.
                showToastPopWindow(message);
            }
        });
    }
}
