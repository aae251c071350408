package app.ui.distribute;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;
import famous.coverage.secretary.instance.FrustrationScholarship;

/** The week of sign-in days on the sign-in page (status.offensive.airport.TruthServeActivity): each day shows its points
 *  and its label; a signed day shows as signed. */
@RunWith(RobolectricTestRunner.class)
public class DistributeListAdapterTest {

    @Test
    public void eachDayShowsItsPointsAndLabel() {
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DistributeListAdapter adapter = new DistributeListAdapter(host);
        FrustrationScholarship week = new FrustrationScholarship();
        for (String day : new String[]{"0", "1", "3", "9"}) {
            CampaignDistribute item = new CampaignDistribute();
            item.put("", day);
            week.addItem(item);
        }
        adapter.setData(week);
        assertEquals(4, adapter.getItemCount());

        String[] labels = {"comedypolitical", "barrelhelicopter", "judgedramatic", "concentrationvacation"};
        FrameLayout parent = new FrameLayout(host);
        for (int i = 0; i < 4; i++) {
            DistributeListAdapter.ItemViewHolder row = (DistributeListAdapter.ItemViewHolder) adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(row, i);
            assertEquals(week.getItem(i).getString(""), row.pointValue.getText().toString());
            assertEquals(labels[i], row.weekValue.getText().toString());
        }
    }
}
