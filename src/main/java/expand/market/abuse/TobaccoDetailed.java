package expand.market.abuse;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs for a ViewPager, one per page with the page's title: a tapped tab turns the pager
 * to its page; the selected tab is shown bold in the accent colour.
 */
public class TobaccoDetailed extends HorizontalScrollView {

    /** Told when a tab is tapped. */
    public interface ClickChangeListener {
        void onChange(int position);
    }

    public static final int COLOR_NORMAL = Color.parseColor("#666666");
    public static final int COLOR_SELECTED = Color.parseColor("#E53935");

    public final LinearLayout tabsLayout;
    public ViewPager viewPager;
    public ClickChangeListener clickChangeListener;
    public boolean averageWeight = false;
    public boolean quoteTabWidth = false;
    public int selected = 0;

    public TobaccoDetailed(Context context) {
        this(context, null);
    }

    public TobaccoDetailed(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabsLayout = new LinearLayout(context);
        tabsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Tabs share the width equally. */
    public void setOnIsAverageWeight(boolean average) {
        averageWeight = average;
        buildTabs();
    }

    /** Tabs of the quote pages: each at least a quarter of the width. */
    public void setOnQuoteTabWidth() {
        quoteTabWidth = true;
        buildTabs();
    }

    public void setClickChangeListener(ClickChangeListener listener) {
        clickChangeListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        buildTabs();
    }

    public final void buildTabs() {
        tabsLayout.removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        float density = getResources().getDisplayMetrics().density;
        int width = getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            int pad = (int) (12 * density);
            tab.setPadding(pad, 0, pad, 0);
            if (quoteTabWidth) {
                tab.setMinWidth(width / 4);
            }
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickChangeListener != null) {
                        clickChangeListener.onChange(position);
                    }
                    viewPager.setCurrentItem(position);
                    selectTab(position);
                }
            });
            LinearLayout.LayoutParams params = averageWeight
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tabsLayout.addView(tab, params);
        }
        selectTab(viewPager.getCurrentItem());
    }

    public void selectTab(int position) {
        selected = position;
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabsLayout.getChildAt(i);
            boolean on = i == position;
            tab.setTextColor(on ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTypeface(null, on ? Typeface.BOLD : Typeface.NORMAL);
            tab.setSelected(on);
        }
        View tab = tabsLayout.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    public void selectTabIndex(int position) {
        selectTab(position);
    }

    public void setCurrentTab(int position) {
        selectTab(position);
    }

}
