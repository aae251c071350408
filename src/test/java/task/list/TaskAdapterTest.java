package task.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.search.BaseActivity;
import app.widgets.DialogClickListener;
import bean.up.grass.imply.CampaignDistribute;
import click.ClickGuard;
import expand.market.abuse.owner.QuiteRepresent;
import famous.coverage.secretary.instance.FrustrationScholarship;
import hyh.ph.bn.R;

/** The limited-time tasks of the home task card (run.would.count.combine.CellShip): rows show each task; a member's tap
 *  on a running task tells the card, a guest's tap opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class TaskAdapterTest {

    int mode = GTConfig.instance().mode;

    @After
    public void restore() {
        GTConfig.instance().mode = mode;
    }

    @Test
    public void rowsShowTheTasksAndATapTellsTheCardOrAsksAGuestToLogIn() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        TaskAdapter adapter = new TaskAdapter(host, new RecyclerView(host));
        final int[] told = {0};
        adapter.setClickListener(new DialogClickListener() {
            @Override public void onBtnClick(int type) { told[0]++; }
        });
        FrustrationScholarship tasks = new FrustrationScholarship();
        for (int i = 0; i < 2; i++) {
            CampaignDistribute task = new CampaignDistribute();
            // one value under the hidden key: a running task (1) whose deadline text is long enough to be read
            task.put("", "0000001");
            tasks.addItem(task);
        }
        adapter.setTasks(tasks);
        assertEquals(2, adapter.getItemCount());

        FrameLayout parent = new FrameLayout(host);
        TaskAdapter.TaskHolder first = (TaskAdapter.TaskHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        TaskAdapter.TaskHolder last = (TaskAdapter.TaskHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(last, 1);
        assertEquals("0000001", first.title.getText().toString());
        assertEquals("0000001", first.subtitle.getText().toString());
        assertEquals(View.VISIBLE, first.divider.getVisibility());
        assertEquals(View.GONE, last.divider.getVisibility());

        GTConfig.instance().mode = 1;
        ClickGuard.lastClickTime = 0L;
        first.contentLayout.performClick();
        assertEquals(1, told[0]);

        GTConfig.instance().mode = 0;
        ClickGuard.lastClickTime = 0L;
        last.contentLayout.performClick();
        Intent next = null;
        for (int i = 0; i < 60 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(host).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(ActivityManager.PRAY_CHRISTIAN, next.getComponent().getClassName());
        assertEquals(1, told[0]);
        adapter.release();
    }

    /** A screen to hold the list. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
