package status.nor.resist.some;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 与 ViewPager 联动的页签条：页签文字取自各页标题，点页签翻到该页，当前页签高亮（日/夜两种配色）。
 */
public class PoemPart extends HorizontalScrollView {

    public static final int DAY_SELECTED = Color.parseColor("#E0A030");
    public static final int DAY_NORMAL = Color.parseColor("#666666");
    public static final int NIGHT_SELECTED = Color.parseColor("#F0C060");
    public static final int NIGHT_NORMAL = Color.parseColor("#AAAAAA");

    public final LinearLayout tabsLayout;
    public ViewPager viewPager;
    public boolean averageWeight = true;

    public PoemPart(Context context) {
        this(context, null);
    }

    public PoemPart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsLayout = new LinearLayout(context);
        tabsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 页签是否平分宽度（否则按文字宽度排列）。 */
    public void setOnIsAverageWeight(boolean average) {
        this.averageWeight = average;
        setFillViewport(average);
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        tabsLayout.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            LinearLayout.LayoutParams lp = averageWeight
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            tabsLayout.addView(tab, lp);
        }
        selectTab(pager.getCurrentItem(), false);
    }

    public void selectTab(int position, boolean night) {
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabsLayout.getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? (night ? NIGHT_SELECTED : DAY_SELECTED) : (night ? NIGHT_NORMAL : DAY_NORMAL));
            tab.getPaint().setFakeBoldText(selected);
            tab.invalidate();
            if (selected) {
                final View target = tab;
                post(new Runnable() {
                    @Override
                    public void run() {
                        smoothScrollTo(target.getLeft() - (getWidth() - target.getWidth()) / 2, 0);
                    }
                });
            }
        }
    }

    /** Marks the tab at the position as the current one (day colours). */
    public void setCurrentTab(int position) {
        selectTab(position, false);
    }
}
