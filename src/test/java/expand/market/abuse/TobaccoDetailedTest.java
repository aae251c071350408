package expand.market.abuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TobaccoDetailedTest {

    @Test
    public void aTappedTabTurnsThePagerAndIsShownSelected() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        final String[] titles = {"One", "Two", "Three"};
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        TobaccoDetailed tabs = new TobaccoDetailed(activity);
        tabs.setOnIsAverageWeight(true);
        tabs.setViewPager(pager);
        final List<Integer> tapped = new ArrayList<>();
        tabs.setClickChangeListener(new TobaccoDetailed.ClickChangeListener() {
            @Override
            public void onChange(int position) {
                tapped.add(position);
            }
        });

        assertEquals(3, tabs.tabsLayout.getChildCount());
        assertEquals("Two", ((TextView) tabs.tabsLayout.getChildAt(1)).getText().toString());

        tabs.tabsLayout.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(1, tapped.size());
        assertTrue(tabs.tabsLayout.getChildAt(2).isSelected());
    }
}
