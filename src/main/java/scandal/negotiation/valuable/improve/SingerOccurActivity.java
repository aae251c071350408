/*
 * An activity showing three tab titles over a three-page ViewPager, where tapping a title or
 * swiping changes the page and titleSelect restyles the titles so at most one appears bold,
 * colored and underlined. Pages are RefreshableFragment instances that getFragment creates on
 * first request and caches in fragmentMap under the tag from getFragmentTag, so the adapter, the
 * page listener and initViewData all share the same instances. The views must be bound by
 * initLayoutView before initViewData, titleSelect or onClick use them. When a started activity
 * returns result code 211, page 1 is selected and, 500 ms later, each cached fragment is asked to
 * refresh.
 */
package scandal.negotiation.valuable.improve;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.search.BaseActivity;
import app.text2.StringHelper;
import refresh.RefreshableFragment;
import app.ui.base.BaseFragment;

import expand.market.abuse.owner.QuiteRepresent;
import expand.market.again.mystery.ChinesePublication;

import hyh.ph.bn.R;

import java.util.concurrent.ConcurrentHashMap;

public class SingerOccurActivity extends BaseActivity {

    public String TAG = StringHelper.combine("", "");
    public ChinesePublication titleBar;

    public TextView tvUnusedSelect; // 未使用
    public TextView tvUsedSelect; // 已使用
    public TextView tvExpiredSelect; // 已失效

    public RelativeLayout rlUnusedSelect; // 未使用
    public RelativeLayout rlUsedSelect; // 已使用
    public RelativeLayout rlExpiredSelect; // 已失效

    public View viewUnusedSelect; // 未使用
    public View viewUsedSelect; // 已使用
    public View viewExpiredSelect; // 已失效

    public ViewPager viewPager;

    /**
     * Holds the fragment of the selected page; set by initViewData and by onPageSelected.
     */
    public BaseFragment mCurrentFragment = null;
    /**
     * Last tag passed to titleSelect.
     */
    public String mCurrentTag = StringHelper.combine("", "");

    /**
     * Tag-to-fragment cache that owns the page instances, so repeated lookups return one object
     * per tag instead of building a new fragment.
     */
    public ConcurrentHashMap<String, BaseFragment> fragmentMap = new ConcurrentHashMap<>();

    @Override
    public int getLayoutView() {
        return R.layout.rootprivate;
    }

    @Override
    public void initLayoutView() {
        titleBar = findViewById(R.id.common_title_bar);

        //未使用
        tvUnusedSelect = findViewById(R.id.tvUnusedSelect);
        rlUnusedSelect = findViewById(R.id.rlUnusedSelect);
        viewUnusedSelect = findViewById(R.id.viewUnusedSelect);

        // 已使用
        tvUsedSelect = findViewById(R.id.tvUsedSelect);
        rlUsedSelect = findViewById(R.id.rlUsedSelect);
        viewUsedSelect = findViewById(R.id.viewUsedSelect);

        // 已失效
        tvExpiredSelect = findViewById(R.id.tvExpiredSelect);
        rlExpiredSelect = findViewById(R.id.rlExpiredSelect);
        viewExpiredSelect = findViewById(R.id.viewExpiredSelect);

        // 设置监听
        tvUnusedSelect.setOnClickListener(this);
        tvUsedSelect.setOnClickListener(this);
        tvExpiredSelect.setOnClickListener(this);

        viewPager = findViewById(R.id.view_page);
        // With only three pages, a limit of 3 keeps every created page attached, so switching tabs
        // never destroys a fragment's view.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new SingerOccurPagerAdapter(getSupportFragmentManager()));

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires on swipes and also when setCurrentItem changes the page, keeping title
                // styling and mCurrentFragment in step with the visible page.
                String tag = getFragmentTag(position);
                titleSelect(tag);
                mCurrentFragment = getFragment(getFragmentTag(position), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initViewData() {
        titleBar.setAppTitle(QuiteRepresent.getAppString(R.string.alterroad));

        // Creating page 0 here fills the cache before the adapter asks, so getItem(0) later
        // returns this same instance. setCurrentItem(0) on page 0 does not change the page and
        // fires no onPageSelected, hence the direct titleSelect call.
        mCurrentFragment = getFragment(getFragmentTag(0), 0);
        viewPager.setCurrentItem(0);
        titleSelect(mCurrentTag);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvUnusedSelect) {
            // When the page changes, setCurrentItem fires onPageSelected first, so the titleSelect
            // call below runs after the listener's and its tag is the one left in mCurrentTag.
            viewPager.setCurrentItem(0);
            titleSelect(StringHelper.combine("", ""));
        } else if (id == R.id.tvUsedSelect) {
            viewPager.setCurrentItem(1);
            titleSelect(StringHelper.combine("", ""));
        } else if (id == R.id.tvExpiredSelect) {
            viewPager.setCurrentItem(2);
            titleSelect(StringHelper.combine("", ""));
        }
    }

    public void titleSelect(String mFragmentTag) {
        mCurrentTag = mFragmentTag;

        // All three titles are reset to the plain style first, so the previously selected one does
        // not stay highlighted; the switch below then highlights at most one.
        tvUnusedSelect.setTextColor(getResources().getColor(R.color.discussfinance));
        tvUsedSelect.setTextColor(getResources().getColor(R.color.discussfinance));
        tvExpiredSelect.setTextColor(getResources().getColor(R.color.discussfinance));

        tvUnusedSelect.setTypeface(Typeface.DEFAULT);
        tvUsedSelect.setTypeface(Typeface.DEFAULT);
        tvExpiredSelect.setTypeface(Typeface.DEFAULT);

        viewUnusedSelect.setVisibility(View.GONE);
        viewUsedSelect.setVisibility(View.GONE);
        viewExpiredSelect.setVisibility(View.GONE);

        // 按标签的哈希值和内容确定选中的标题
        int index;
        // Matches the tag by hash code and then confirms with equals, because two different
        // strings can share a hash. Any tag that fails both steps gives index -1, leaving all
        // titles plain with no underline shown.
        switch (mFragmentTag.hashCode()) {
            case -840170026:
                index = mFragmentTag.equals(StringHelper.combine("", "")) ? 0 : -1;
                break;
            case 3599293:
                index = mFragmentTag.equals(StringHelper.combine("", "")) ? 1 : -1;
                break;
            case -1309235419:
                index = mFragmentTag.equals(StringHelper.combine("", "")) ? 2 : -1;
                break;
            default:
                index = -1;
                break;
        }

        switch (index) {
            case 0:
                tvUnusedSelect.setTypeface(Typeface.DEFAULT_BOLD);
                tvUnusedSelect.setTextColor(getResources().getColor(R.color.rainwhisper));
                viewUnusedSelect.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvUsedSelect.setTypeface(Typeface.DEFAULT_BOLD);
                tvUsedSelect.setTextColor(getResources().getColor(R.color.rainwhisper));
                viewUsedSelect.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvExpiredSelect.setTypeface(Typeface.DEFAULT_BOLD);
                tvExpiredSelect.setTextColor(getResources().getColor(R.color.rainwhisper));
                viewExpiredSelect.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 更新标题数量: 未使用 / 已使用 / 已失效
     */
    public void updateTitleNumber(int unusedCount, int usedCount, int expiredCount) {
        // Returns quietly if called before initLayoutView has bound the views.
        if (tvUnusedSelect == null || tvUsedSelect == null || tvExpiredSelect == null) return;
        // Each label is built as resource text, a separator string, the count and a closing
        // string; for example unusedCount 5 places 5 between the two separator strings.
        tvUnusedSelect.setText(QuiteRepresent.getAppString(R.string.datamotivation) + StringHelper.combine("", "") + unusedCount + StringHelper.combine("", ""));
        tvUsedSelect.setText(QuiteRepresent.getAppString(R.string.figurelatin) + StringHelper.combine("", "") + usedCount + StringHelper.combine("", ""));
        tvExpiredSelect.setText(QuiteRepresent.getAppString(R.string.talkdominant) + StringHelper.combine("", "") + expiredCount + StringHelper.combine("", ""));
    }


    public final String getFragmentTag(int pos) {
        // A position outside 0 to 2 keeps this initial value.
        String tag = StringHelper.combine("", "");
        switch (pos) {
            case 0:
                tag = StringHelper.combine("", "");
                break;
            case 1:
                tag = StringHelper.combine("", "");
                break;
            case 2:
                tag = StringHelper.combine("", "");
                break;
        }
        return tag;
    }

    /**
     * 获取fragment，不存在时创建并缓存
     *
     * @param tag
     */
    public final BaseFragment getFragment(String tag, int i) {
        // A cache hit returns the stored fragment without checking i. On a miss, a fragment is
        // built and cached only when the tag matches one of the three branches; it receives
        // getFragmentTag(i) rather than tag. An empty or unmatched tag returns null and caches
        // nothing.
        if (fragmentMap.containsKey(tag)) {
            return fragmentMap.get(tag);
        } else { // 不存在
            if (!TextUtils.isEmpty(tag) && tag.equals(StringHelper.combine("", ""))) {
                BaseFragment fragment = RefreshableFragment.newInstance(getFragmentTag(i));
                fragmentMap.put(tag, fragment);
                return fragment;
            } else if (!TextUtils.isEmpty(tag) && tag.equals(StringHelper.combine("", ""))) {
                BaseFragment fragment = RefreshableFragment.newInstance(getFragmentTag(i));
                fragmentMap.put(tag, fragment);
                return fragment;
            } else if (!TextUtils.isEmpty(tag) && tag.equals(StringHelper.combine("", ""))) {
                BaseFragment fragment = RefreshableFragment.newInstance(getFragmentTag(i));
                fragmentMap.put(tag, fragment);
                return fragment;
            }
        }
        return null;
    }

    /**
     * 定义ViewPager适配器
     */
    public class SingerOccurPagerAdapter extends FragmentPagerAdapter {

        public FragmentManager fragmentManager;

        public SingerOccurPagerAdapter(FragmentManager fm) {
            // With this behavior only the visible page reaches the resumed state; the other
            // attached pages stop at started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when its manager holds no fragment for the
            // position, and the returned fragment is then added; routing through getFragment keeps
            // that instance identical to the one in fragmentMap.
            return getFragment(getFragmentTag(position), position);
        }

        @Override
        public int getCount() {
            // Fixed at three to match the three titles and the positions 0 to 2 that
            // getFragmentTag handles.
            return 3;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 211 triggers the switch and refresh; other results are passed to the
        // superclass and otherwise ignored.
        if (resultCode == 211) {
            // viewPager is assigned in initLayoutView, so it is checked before use.
            if (viewPager != null) {
                // Page 1 matches the tvUsedSelect title in onClick.
                viewPager.setCurrentItem(1);  // 选中已使用
                // The 500 ms delay gives the page switch time to start before the fragments
                // reload.
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each check refreshes one cached fragment only if it exists and is
                        // non-null; the cast holds because getFragment stores only
                        // RefreshableFragment instances. Any exception from a cast or refresh is
                        // caught and dropped, so this delayed task does not end the activity.
                        try {
                            if (fragmentMap.containsKey(StringHelper.combine("", "")) && fragmentMap.get(StringHelper.combine("", "")) != null) {
                                ((RefreshableFragment) fragmentMap.get(StringHelper.combine("", ""))).onRefresh();
                            }
                            if (fragmentMap.containsKey(StringHelper.combine("", "")) && fragmentMap.get(StringHelper.combine("", "")) != null) {
                                ((RefreshableFragment) fragmentMap.get(StringHelper.combine("", ""))).onRefresh();
                            }
                            if (fragmentMap.containsKey(StringHelper.combine("", "")) && fragmentMap.get(StringHelper.combine("", "")) != null) {
                                ((RefreshableFragment) fragmentMap.get(StringHelper.combine("", ""))).onRefresh();
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }, 500);
            }
        }
    }
}
