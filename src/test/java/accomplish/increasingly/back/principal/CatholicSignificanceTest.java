package accomplish.increasingly.back.principal;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bean.up.grass.imply.CampaignDistribute;
import famous.coverage.secretary.instance.FrustrationScholarship;

/** The label cloud: each entry of its content becomes a label. */
@RunWith(RobolectricTestRunner.class)
public class CatholicSignificanceTest {

    @Test
    public void labelsAreMadeWithoutABackgroundOrTextColourAttribute() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CatholicSignificance cloud = new CatholicSignificance(host, Robolectric.buildAttributeSet().build());
        FrustrationScholarship content = new FrustrationScholarship();
        CampaignDistribute entry = new CampaignDistribute();
        entry.put("", "Gold");
        content.addItem(entry);
        cloud.setSonContent(content);

        cloud.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        assertEquals(1, cloud.labels.size());
        assertEquals("Gold", cloud.labels.get(0).getText().toString());
    }
}
