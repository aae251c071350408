package run.would.bet.pound;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pager that takes the height of the page it shows. */
@RunWith(RobolectricTestRunner.class)
public class MuslimPanelTest {

    @Test
    public void aLaterPageGivesThePagerItsHeight() {
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MuslimPanel panel = new MuslimPanel(host);
        panel.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 5; }
            @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object object) { return view == object; }
            @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(host);
                page.setMinimumHeight(100 * (position + 1));
                container.addView(page);
                return page;
            }
            @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        host.setContentView(panel);
        panel.setCurrentItem(2, false);
        // page 0 is dropped, pages 1 to 3 are kept: the third child is page 3, the page shown is 2
        panel.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(300, panel.getMeasuredHeight());
    }
}
