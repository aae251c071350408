package app.pointdialog;

import static org.junit.Assert.assertEquals;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.search.BaseActivity;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The task centre's points dialog (taskcenter.TaskAdapter.showResultDialog): it fills both of its headings. */
@RunWith(RobolectricTestRunner.class)
public class PointDialogTest {

    @Test
    public void bothHeadingsShow() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        PointDialog dialog = new PointDialog(host, "Check-in", "10", 2);
        dialog.show();
        ShadowLooper.idleMainLooper();
        assertEquals(host.getString(R.string.fifteenongoing), dialog.titleView1.getText().toString());
        assertEquals(host.getString(R.string.raceeffective), dialog.titleView2.getText().toString());
        dialog.dismiss();
    }

    /** A screen to hold the dialog. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
