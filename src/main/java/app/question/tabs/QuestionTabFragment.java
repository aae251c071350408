/*
 * Hosts a three-page ViewPager under three tab headers, plus a tips badge and a community-question
 * entry view. Header taps move the pager, and onPageSelected then restyles the headers through
 * updateTabs and points currentFragment at the cached page from getFragment. initViews must run
 * before initData, because initData drives the pager and header views through setCurrentTab and
 * updateTabs and must create questionService before updateTabs reaches the tips calls. The badge
 * state is cached in tipsState, loaded from or cleared on the server, and announced on MessageBus.
 * Returning from certain activities, or becoming visible again, refreshes whichever list page is
 * current.
 */
package app.question.tabs;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.activity.ActivityRegistry;
import app.api2.ApiClient;
import app.bus.MessageBus;
import app.callback4.ResultCallback;
import app.chart.list.ArticleListFragment;
import app.text2.StringHelper;
import app.ui.base.BaseFragment;
import app.widgets.DialogClickListener;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.util.concurrent.ConcurrentHashMap;

import move.incorporate.approximately.ie.WoundPastActivity;

import org.json.JSONObject;

import ixdano.remainder.FamilyStop;

import ui.dialog4.MessageDialog;

public class QuestionTabFragment extends BaseFragment implements View.OnClickListener {
    public ViewPager viewPager;
    public TextView timeTab;
    public TextView answersTab;
    public TextView myQuestionTab;

    public RelativeLayout timeTabLayout;
    public RelativeLayout answersTabLayout;
    public RelativeLayout myQuestionTabLayout;

    public View timeIndicator;
    public View answersIndicator;
    public View myQuestionIndicator;
    public View communityQuestionView;
    public View myQuestionTips;

    public ApiClient questionService;

    /**
     * Tab keys compared with the keys built in tabKeyOf, getFragment and updateTabs; selectedTab
     * is replaced by the launch argument in initViews and by every updateTabs call.
     */
    public String defaultTab = StringHelper.combine("", "");
    public String selectedTab = StringHelper.combine("", "");
    /**
     * The page that onRefresh acts on, set by onPageSelected and setCurrentTab; it is null when
     * the key matched no page.
     */
    public BaseFragment currentFragment = null;
    /**
     * Holds one fragment per tab key, so the pager adapter and the refresh logic always reach the
     * same instance for a tab.
     */
    public ConcurrentHashMap<String, BaseFragment> fragmentCache = new ConcurrentHashMap<>();
    /**
     * Badge state: 1 shows the badge. fetchTipsState skips the network when it is 1, and resetTips
     * skips it when it is 0.
     */
    public int tipsState = 0;

    public static QuestionTabFragment newInstance(String viewType) {
        QuestionTabFragment fragment = new QuestionTabFragment();
        Bundle args = new Bundle();
        // Stores viewType under the argument key that initViews reads back into selectedTab.
        args.putString(StringHelper.combine("", ""), viewType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.doubleadvantage;
    }

    @Override
    public void initViews() {
        // Without arguments, selectedTab keeps its initial value from the field initializer.
        if (getArguments() != null) {
            selectedTab = getArguments().getString(StringHelper.combine("", ""));
        }

        timeTab = (TextView) rootView.findViewById(R.id.tvTimeSelect);
        timeTabLayout = (RelativeLayout) rootView.findViewById(R.id.rlTimeSelect);
        timeIndicator = rootView.findViewById(R.id.viewTimeSelect);

        answersTab = (TextView) rootView.findViewById(R.id.tvAnswersSelect);
        answersTabLayout = (RelativeLayout) rootView.findViewById(R.id.rlAnswersSelect);
        answersIndicator = rootView.findViewById(R.id.viewAnswersSelect);

        myQuestionTab = (TextView) rootView.findViewById(R.id.tvMyQuestionSelect);
        myQuestionTabLayout = (RelativeLayout) rootView.findViewById(R.id.rlMyQuestionSelect);
        myQuestionIndicator = rootView.findViewById(R.id.viewMyQuestionSelect);

        timeTab.setOnClickListener(this);
        answersTab.setOnClickListener(this);
        myQuestionTab.setOnClickListener(this);

        communityQuestionView = rootView.findViewById(R.id.community_question_view);
        communityQuestionView.setOnClickListener(this);

        myQuestionTips = rootView.findViewById(R.id.myQuestionTips);

        viewPager = (ViewPager) rootView.findViewById(R.id.view_page);
        // With three pages, a limit of 3 keeps every page attached instead of destroying pages
        // that scroll off screen.
        viewPager.setOffscreenPageLimit(3);
        // The adapter builds its pages through getFragment, so pages come from fragmentCache and
        // match currentFragment.
        viewPager.setAdapter(new TabPagerAdapter(childManager));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Restyles the headers first, then points currentFragment at the same cached page
                // the adapter returned for this position.
                updateTabs(tabKeyAt(QuestionTabFragment.this, position));
                currentFragment = fragmentFor(QuestionTabFragment.this, tabKeyAt(QuestionTabFragment.this, position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Static forwarders to the instance methods, called from the pager listener and the adapter
     * with the enclosing instance passed in.
     */
    public static String tabKeyAt(QuestionTabFragment fragment, int position) {
        return fragment.tabKeyOf(position);
    }

    public static BaseFragment fragmentFor(QuestionTabFragment fragment, String tabKey) {
        return fragment.getFragment(tabKey);
    }

    /**
     * Maps pager positions 0 to 2 to tab keys; any other position falls through to the last
     * branch.
     */
    public final String tabKeyOf(int position) {
        if (position == 0) {
            return StringHelper.combine("", "");
        } else if (position == 1) {
            return StringHelper.combine("", "");
        } else if (position == 2) {
            return StringHelper.combine("", "");
        } else {
            return StringHelper.combine("", "");
        }
    }

    @Override
    public void initData() {

        questionService = new ApiClient(getActivity());

        // setCurrentTab moves the pager and sets currentFragment. updateTabs is then called
        // directly so that the header styling and badge follow selectedTab even without a
        // page-change callback.
        setCurrentTab(selectedTab);
        updateTabs(selectedTab);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 317 is the one used when opening the activity in onClick; a match on any of
        // these request or result codes reloads the current list page.
        if (requestCode == 317 || requestCode == 310 || resultCode == 200 || resultCode == 316) {
            onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Header taps only move the pager; styling and currentFragment follow through
        // onPageSelected.
        if (id == R.id.tvTimeSelect) {
            viewPager.setCurrentItem(0);

        } else if (id == R.id.tvAnswersSelect) {
            viewPager.setCurrentItem(1);

        } else if (id == R.id.tvMyQuestionSelect) {
            viewPager.setCurrentItem(2);

        } else if (id == R.id.community_question_view) {
            // Mode 1 opens a screen with request code 0, and mode 2 shows a confirm dialog. Any
            // other mode opens a screen with request 317, so its result triggers onRefresh in
            // onActivityResult.
            if (GTConfig.instance().getMode() == 1) {
                ActivityManager.openTransportationPerfectForResult(hostActivity, 0, "");
            } else if (GTConfig.instance().getMode() == 2) {
                MessageDialog.show3(hostActivity, QuiteRepresent.getAppString(R.string.cornerevening), QuiteRepresent.getAppString(R.string.atresolution),
                        new DialogClickListener() {
                            @Override
                            public void onConfirm(int from) {
                                // Looks up the registered activity by its simple class name plus
                                // FamilyStop.mainNum; if nothing is registered, confirming does
                                // nothing.
                                WoundPastActivity ft = (WoundPastActivity) ActivityRegistry.get(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
                                if (ft != null) {
                                    ft.switchTab(StringHelper.combine("", ""), "");
                                    ft.refreshHomeFragment();
                                }
                            }
                        });
            } else {
                ActivityManager.openPrayChristianTimed(hostActivity, 317, 2);
            }
        }
    }

    /**
     * Dispatches to whichever of the two list fragment types is current; a null or other current
     * page leaves the method with no effect, and any exception thrown during the refresh is caught
     * and dropped.
     */
    public final void onRefresh() {
        try {
            if (currentFragment != null && currentFragment instanceof ArticleListFragment) {
                ((ArticleListFragment) currentFragment).onRefresh();
            } else if (currentFragment != null && currentFragment instanceof ui.feed.ArticleListFragment) {
                BaseFragment button = currentFragment;
                if (button instanceof ui.feed.ArticleListFragment) {
                    ((ui.feed.ArticleListFragment) button).onRefresh();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the current list reloads and the badge state is
        // checked again.
        if (!hidden) {
            onRefresh();
            fetchTipsState();
        }
    }

    /**
     * Supplies the three pages from getFragment, so cached instances are reused rather than built
     * per call.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public FragmentManager fragmentManager;

        public TabPagerAdapter(FragmentManager fm) {
            // With this behavior, only the visible page reaches the resumed state; the other pages
            // stop at started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            fragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentFor(QuestionTabFragment.this, tabKeyAt(QuestionTabFragment.this, position));
        }

        @Override
        public int getCount() {
            // Three pages, matching positions 0 to 2 in tabKeyOf and onClick.
            return 3;
        }
    }

    /**
     * A cached state of 1 shows the badge without a request. Otherwise the service is queried with
     * code 1 and an int field is read from the JSON reply; optInt yields 0 when that field is
     * missing, which hides the badge. A failure leaves both the badge and tipsState unchanged.
     */
    public void fetchTipsState() {
        if (tipsState == 1) {
            myQuestionTips.setVisibility(View.VISIBLE);
        } else {
            questionService.reportWithCode(getActivity(), 1, new ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    JSONObject object = (JSONObject) result;
                    if (object != null) {
                        tipsState = object.optInt(StringHelper.combine("", ""));
                        if (tipsState == 1) {
                            myQuestionTips.setVisibility(View.VISIBLE);
                            // Other listeners on MessageBus receive the same visibility as a
                            // Boolean.
                            MessageBus.getDefault().post(StringHelper.combine("", ""), Boolean.TRUE);
                        } else {
                            myQuestionTips.setVisibility(View.GONE);
                            MessageBus.getDefault().post(StringHelper.combine("", ""), Boolean.FALSE);
                        }
                    }
                }

                @Override
                public void onFailure(String errorCode, String msg) {
                }
            });
        }
    }

    /**
     * Clears the badge. When the cached state is nonzero, it first submits to the service and
     * clears the state only on success, so a failed call keeps the state nonzero and the next call
     * tries again.
     */
    public void resetTips() {
        if (tipsState == 0) {
            myQuestionTips.setVisibility(View.GONE);
        } else {
            questionService.submitSimple(getActivity(), new ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    tipsState = 0;
                    myQuestionTips.setVisibility(View.GONE);
                    MessageBus.getDefault().post(StringHelper.combine("", ""), Boolean.FALSE);
                }

                @Override
                public void onFailure(String errorCode, String msg) {
                }
            });
        }
    }

    /**
     * A cache hit returns the stored instance. Otherwise a fragment is created and cached only for
     * a recognised non-empty key; an unknown or empty key returns null and caches nothing.
     */
    public final BaseFragment getFragment(String viewType) {
        if (fragmentCache.containsKey(viewType)) {
            return fragmentCache.get(viewType);
        } else if (!TextUtils.isEmpty(viewType) && viewType.equals(StringHelper.combine("", ""))) {
            BaseFragment fragment = ArticleListFragment.newInstance(viewType);
            fragmentCache.put(viewType, fragment);
            return fragment;
        } else if (!TextUtils.isEmpty(viewType) && viewType.equals(StringHelper.combine("", ""))) {
            BaseFragment fragment = ui.feed.ArticleListFragment.newInstance(viewType);
            fragmentCache.put(viewType, fragment);
            return fragment;
        } else if (!TextUtils.isEmpty(viewType) && viewType.equals(StringHelper.combine("", ""))) {
            BaseFragment fragment = ui.feed.ArticleListFragment.newInstance(viewType);
            fragmentCache.put(viewType, fragment);
            return fragment;
        } else {
            return null;
        }
    }

    /**
     * Resets all three headers to the default colour, typeface and hidden indicator, then
     * highlights only the matched tab.
     */
    public void updateTabs(String viewType) {
        selectedTab = viewType;

        timeTab.setTextColor(getResources().getColor(R.color.gunevaluation));
        answersTab.setTextColor(getResources().getColor(R.color.gunevaluation));
        myQuestionTab.setTextColor(getResources().getColor(R.color.gunevaluation));

        timeTab.setTypeface(Typeface.DEFAULT);
        answersTab.setTypeface(Typeface.DEFAULT);
        myQuestionTab.setTypeface(Typeface.DEFAULT);

        timeIndicator.setVisibility(View.GONE);
        answersIndicator.setVisibility(View.GONE);
        myQuestionIndicator.setVisibility(View.GONE);

        // The tab key is matched by its hash first, then by the key itself
        int tabIndex = -1;
        switch (viewType.hashCode()) {
            case -884407090:
                if (viewType.equals(StringHelper.combine("", ""))) {
                    tabIndex = 0;
                }
                break;
            case 1839224092:
                if (viewType.equals(StringHelper.combine("", ""))) {
                    tabIndex = 1;
                }
                break;
            case -1677852391:
                if (viewType.equals(StringHelper.combine("", ""))) {
                    tabIndex = 2;
                }
                break;
        }

        // tabIndex stays -1 when no case matched, so every header stays unselected and neither
        // tips call runs.
        switch (tabIndex) {
            case 0:
                timeTab.setTypeface(Typeface.DEFAULT_BOLD);
                timeTab.setTextColor(getResources().getColor(R.color.forwarddeputy));
                // The community-question entry is hidden on the first tab and shown on the other
                // two.
                communityQuestionView.setVisibility(View.GONE);
                timeIndicator.setVisibility(View.VISIBLE);
                fetchTipsState();
                break;
            case 1:
                answersTab.setTypeface(Typeface.DEFAULT_BOLD);
                answersTab.setTextColor(getResources().getColor(R.color.forwarddeputy));
                communityQuestionView.setVisibility(View.VISIBLE);
                answersIndicator.setVisibility(View.VISIBLE);
                fetchTipsState();
                break;
            case 2:
                myQuestionTab.setTypeface(Typeface.DEFAULT_BOLD);
                myQuestionTab.setTextColor(getResources().getColor(R.color.forwarddeputy));
                communityQuestionView.setVisibility(View.VISIBLE);
                myQuestionIndicator.setVisibility(View.VISIBLE);
                // Opening the third tab clears the badge instead of fetching it.
                resetTips();
                break;
        }
    }

    /**
     * A key that matches no position leaves the pager where it is, but currentFragment is still
     * reassigned from getFragment and may become null.
     */
    public void setCurrentTab(String viewType) {
        if (viewType.equals(StringHelper.combine("", ""))) {
            viewPager.setCurrentItem(0);
        } else if (viewType.equals(StringHelper.combine("", ""))) {
            viewPager.setCurrentItem(1);
        } else if (viewType.equals(StringHelper.combine("", ""))) {
            viewPager.setCurrentItem(2);
        }
        currentFragment = getFragment(viewType);
    }
}
