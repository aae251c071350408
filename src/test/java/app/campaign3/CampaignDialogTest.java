package app.campaign3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bean.up.grass.imply.CampaignDistribute;
import famous.coverage.secretary.instance.FrustrationScholarship;
import hyh.ph.bn.R;

@RunWith(RobolectricTestRunner.class)
public class CampaignDialogTest {

    @Test
    public void theSheetListsTheOptionsAndHandsOnTheOneClicked() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrustrationScholarship options = new FrustrationScholarship();
        for (String name : new String[]{"North", "South"}) {
            CampaignDistribute option = new CampaignDistribute();
            option.putString("", name);
            options.addItem(option);
        }
        final CampaignDistribute[] chosen = {null};
        CampaignDialog dialog = new CampaignDialog(host, "Pick", options, 1, campaign -> chosen[0] = campaign);
        dialog.show();
        dialog.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        dialog.recyclerView.layout(0, 0, 1080, 1920);

        assertEquals("South", ((TextView) dialog.recyclerView.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        dialog.recyclerView.getChildAt(1).findViewById(R.id.cl_main).performClick();

        assertSame(options.getItem(1), chosen[0]);
        assertFalse(dialog.isShowing());
    }
}
