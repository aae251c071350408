package expand.market.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bank.BankApi;
import app.coupon2.RequestManager;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import run.would.first.RomanticBirth;

/**
 * The push settings list: a failed load (no server here) shows the empty state with its retry; the rows show each
 * setting's name and its switch. The screen is only created: its first request stores the device id under the empty
 * key that BaseActivity.onResume reads as a boolean.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunicateMotorActivityTest {

    @Test
    public void aFailedLoadShowsTheEmptyStateAndRowsShowTheirSwitches() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        CommunicateMotorActivity activity = Robolectric.buildActivity(CommunicateMotorActivity.class).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.noMessageLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.noMessageLayout.errorLayout.getVisibility());
        assertEquals(View.GONE, activity.noMessageLayout.titleView.getVisibility());
        assertEquals(View.GONE, activity.pushRecyclerView.getVisibility());
        assertEquals(View.GONE, activity.animLayout.getVisibility());

        RomanticBirth.PushBean.DetailListBean on = new RomanticBirth.PushBean.DetailListBean();
        on.typeName = "Price alerts";
        on.status = "";
        RomanticBirth.PushBean.DetailListBean off = new RomanticBirth.PushBean.DetailListBean();
        off.typeName = "News";
        off.status = "0";
        activity.adapter.O(Arrays.asList(on, off));
        assertEquals(2, activity.adapter.getItemCount());
        for (int i = 0; i < 2; i++) {
            w7.a_2 row = activity.adapter.createViewHolder(activity.pushRecyclerView, activity.adapter.getItemViewType(i));
            activity.adapter.bindViewHolder(row, i);
            assertEquals(i == 0 ? "Price alerts" : "News", ((TextView) row.itemView.findViewById(R.id.pushManagerTxt)).getText().toString());
            CheckBox box = row.itemView.findViewById(R.id.pushManagerSwitchBtn);
            assertEquals(i == 0, box.isChecked());
            assertTrue(box.getTag() == (i == 0 ? on : off));
        }
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFailedSwitchUpdateTurnsTheSwitchBackWithoutSendingAgain() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        CommunicateMotorActivity activity = Robolectric.buildActivity(CommunicateMotorActivity.class).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        final List<RequestManager.ResultCallback> sent = new ArrayList<>();
        activity.adapter.presenter = new BankApi(activity.requestHelper) {
            @Override
            public void submitForm(boolean enabled, String str, RequestManager.ResultCallback callback) {
                sent.add(callback);
            }
        };
        RomanticBirth.PushBean.DetailListBean off = new RomanticBirth.PushBean.DetailListBean();
        off.status = "0";
        activity.adapter.O(Arrays.asList(off));
        w7.a_2 row = activity.adapter.createViewHolder(activity.pushRecyclerView, activity.adapter.getItemViewType(0));
        activity.adapter.bindViewHolder(row, 0);
        CheckBox box = row.itemView.findViewById(R.id.pushManagerSwitchBtn);
        box.performClick();
        sent.get(0).onResult(new RequestManager.RequestResult(false, ""));
        assertFalse(box.isChecked());
        assertEquals(1, sent.size());
        assertEquals("0", off.status);
    }
}
