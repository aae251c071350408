package com.base.act;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A scroll view that tells its listener when a scroll reaches the bottom of its content (no layout uses it yet). */
@RunWith(RobolectricTestRunner.class)
public class ScrollBottomScrollViewTest {

    @Test
    public void onlyAScrollToTheBottomIsReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScrollBottomScrollView scroll = new ScrollBottomScrollView(activity);
        View content = new View(activity);
        content.setMinimumHeight(1000);
        scroll.addView(content, new LinearLayout.LayoutParams(100, 1000));
        scroll.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 100, 400);
        final int[] reached = {0};
        scroll.setScrollBottomListener(() -> reached[0]++);

        scroll.scrollTo(0, 300);
        assertEquals(0, reached[0]);
        scroll.scrollTo(0, 600);
        assertEquals(1, reached[0]);
    }
}
