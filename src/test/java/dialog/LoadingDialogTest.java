package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import app.device2.DeviceHelper;
import app.widgets.DialogClickListener;
import hyh.ph.bn.R;

/** The guide bubble beside a view (DistributeListFragment, ClothingPureActivity, ProductOrderFragment, the upgrade page). */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    static View anchorIn(Activity activity) {
        FrameLayout root = new FrameLayout(activity);
        View anchor = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(200, 48);
        params.leftMargin = 30;
        params.topMargin = 300;
        root.addView(anchor, params);
        activity.setContentView(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return anchor;
    }

    @Test
    public void theBubbleShowsItsTextBesideTheViewAndATapOrOneBackReportsOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = anchorIn(activity);
        final List<Integer> clicks = new ArrayList<>();
        LoadingDialog bubble = new LoadingDialog(activity);
        bubble.showWithMargin(anchor, "Swipe to see more", LoadingDialog.POSITION_LEFT, 40);
        bubble.setListener(new DialogClickListener() {
            @Override
            public void onClick(int which) {
                clicks.add(which);
            }
        });
        bubble.show();

        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        assertEquals("Swipe to see more", bubble.tipsView.getText().toString());
        assertEquals(at[1] + 48, ((FrameLayout.LayoutParams) bubble.tipsLayout.getLayoutParams()).topMargin);
        RelativeLayout.LayoutParams tip = (RelativeLayout.LayoutParams) bubble.tipsView.getLayoutParams();
        assertEquals(40, tip.leftMargin);
        assertEquals(RelativeLayout.TRUE, tip.getRules()[RelativeLayout.ALIGN_PARENT_LEFT]);
        assertEquals(R.drawable.chamberdiversity, Shadows.shadowOf(bubble.tipsView.getBackground()).getCreatedFromResId());

        bubble.tipsView.performClick();
        bubble.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        bubble.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(2, clicks.size());
        // a tap on the highlighted view reports too; a tap elsewhere on the dim does not
        bubble.rootLayout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
        bubble.rootLayout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 500, at[1] + 500, 0));
        assertEquals(3, clicks.size());
        assertTrue(bubble.isShowing());

        // without a listener a tap closes it
        bubble.setListener(null);
        bubble.clickLayout.performClick();
        assertFalse(bubble.isShowing());
    }

    @Test
    public void eachPlacementSetsItsMargins() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = anchorIn(activity);
        int[] at = new int[2];
        anchor.getLocationInWindow(at);

        LoadingDialog below = new LoadingDialog(activity);
        below.showAtPosition(anchor, "a", LoadingDialog.POSITION_BOTTOM_LEFT);
        assertEquals(at[1] + 48, ((FrameLayout.LayoutParams) below.tipsLayout.getLayoutParams()).topMargin);
        assertEquals(at[0], ((RelativeLayout.LayoutParams) below.tipsView.getLayoutParams()).leftMargin);

        LoadingDialog above = new LoadingDialog(activity);
        above.showWithMargin(anchor, "b", LoadingDialog.POSITION_TOP_RIGHT_ALT, 120);
        assertEquals(at[1] - DeviceHelper.getInstance().dpToPx(65f, activity),
                ((FrameLayout.LayoutParams) above.tipsLayout.getLayoutParams()).topMargin);
        RelativeLayout.LayoutParams right = (RelativeLayout.LayoutParams) above.tipsView.getLayoutParams();
        assertEquals(120, right.rightMargin);
        assertEquals(RelativeLayout.TRUE, right.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(R.drawable.incidentstrip, Shadows.shadowOf(above.tipsView.getBackground()).getCreatedFromResId());
    }
}
